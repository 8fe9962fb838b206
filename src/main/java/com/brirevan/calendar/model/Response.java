/*
 * Mutable record for a single calendar box, holding date strings, type, colors, image fields,
 * position numbers and two lists of row items. Values enter through the eleven-argument
 * constructor or through setters, and leave through getters. No method validates or derives
 * anything, so callers own the consistency of what they store.
 */
package com.brirevan.calendar.model;

import java.util.List;

public class Response{
	private int id;
	private String date;
	private String boxType;
	private String imageData;
	private List<Row1Item> row1;
	private List<Row2Item> row2;
	private int boxNo;
	private int noOfBox;
	private String boxDateColor;
	private String boxColor;
	private String monthYear;
	private String imageUrl;
	private String boxFullDate;

	/**
	 * The no-argument constructor leaves every reference field null and both ints at 0, for
	 * callers that fill the object through setters.
	 */
	public Response() {

	}

	/**
	 * Sets every field except row1 and row2, which stay null until setRow1 and setRow2 are called.
	 */
	public Response(int id, String date, String boxType, String imageData, int boxNo, int noOfBox, String boxDateColor, String boxColor, String monthYear, String imageUrl, String boxFullDate) {
		this.id = id;
		this.date = date;
		this.boxType = boxType;
		this.imageData = imageData;
		this.boxNo = boxNo;
		this.noOfBox = noOfBox;
		this.boxDateColor = boxDateColor;
		this.boxColor = boxColor;
		this.monthYear = monthYear;
		this.imageUrl = imageUrl;
		this.boxFullDate = boxFullDate;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setBoxType(String boxType){
		this.boxType = boxType;
	}

	public String getBoxType(){
		return boxType;
	}

	public void setImageData(String imageData){
		this.imageData = imageData;
	}

	public String getImageData(){
		return imageData;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public void setRow1(List<Row1Item> row1){
		this.row1 = row1;
	}

	public List<Row1Item> getRow1(){
		return row1;
	}

	public void setRow2(List<Row2Item> row2){
		this.row2 = row2;
	}

	public List<Row2Item> getRow2(){
		return row2;
	}

	public void setBoxNo(int boxNo){
		this.boxNo = boxNo;
	}

	public int getBoxNo(){
		return boxNo;
	}

	public void setNoOfBox(int noOfBox){
		this.noOfBox = noOfBox;
	}

	public int getNoOfBox(){
		return noOfBox;
	}

	public void setBoxDateColor(String boxDateColor){
		this.boxDateColor = boxDateColor;
	}

	public String getBoxDateColor(){
		return boxDateColor;
	}

	public void setBoxColor(String boxColor){
		this.boxColor = boxColor;
	}

	public String getBoxColor(){
		return boxColor;
	}

	public void setMonthYear(String monthYear){
		this.monthYear = monthYear;
	}

	public String getMonthYear(){
		return monthYear;
	}

	public void setBoxFullDate(String boxFullDate){
		this.boxFullDate = boxFullDate;
	}

	public String getBoxFullDate(){
		return boxFullDate;
	}

	/**
	 * Prints only date, boxType, row1, row2, boxNo and noOfBox, under snake_case keys. The id,
	 * image fields, colors, monthYear and boxFullDate are left out. The lists appear through
	 * List.toString inside quotes, and a null list prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Response{" + 
			"date = '" + date + '\'' + 
			",box_type = '" + boxType + '\'' + 
			",row_1 = '" + row1 + '\'' + 
			",row_2 = '" + row2 + '\'' + 
			",box_no = '" + boxNo + '\'' + 
			",no_of_box = '" + noOfBox + '\'' + 
			"}";
		}
}
