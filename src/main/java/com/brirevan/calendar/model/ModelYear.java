/*
 * Pairs a text label with an int number; with no constructor, they hold null and 0 until their
 * setters run.
 */
package com.brirevan.calendar.model;

public class ModelYear {
	private String yearLabel;
	private int yearNum;
	
	public void setYearLabel(String yearLabel) {
		this.yearLabel = yearLabel;
	}
	public String getYearLabel() {
		return yearLabel;
	}
	public void setYearNum(int yearNum) {
		this.yearNum = yearNum;
	}
	public int getYearNum() {
		return yearNum;
	}	
}
