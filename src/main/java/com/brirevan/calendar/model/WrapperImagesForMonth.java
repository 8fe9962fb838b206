/*
 * Holds one month's advertisement placements as flat strings. For each of the top, bottom, right
 * and date-popup spots there is an image URL, a company name and a company URL, plus a month-bar
 * image URL and the monthYear label the set belongs to. Every field has a matching getter and
 * setter that store and return the value unchanged with no checks, so any field never set reads as
 * null.
 */
package com.brirevan.calendar.model;

public class WrapperImagesForMonth{
	/**
	 * The date-popup image URL, company URL and company name are three separate fields set
	 * independently, so any one may be null while the others are filled.
	 */
	private String datePopupImageUrl;
	private String datePopupCompanyUrl;
	private String bottomCompanyName;
	private String topImageUrl;
	private String rightCompanyName;
	private String bottomImageUrl;
	private String datePopupCompanyName;
	/**
	 * This is the only image field with no matching company name or company URL.
	 */
	private String monthBarImageUrl;
	private String rightCompanyUrl;
	private String topCompanyName;
	/**
	 * Holds whatever month label the caller stores; nothing in this class parses or checks its
	 * format.
	 */
	private String monthYear;
	private String bottomCompanyUrl;
	private String topCompanyUrl;
	private String rightImageUrl;

	public void setDatePopupImageUrl(String datePopupImageUrl){
		this.datePopupImageUrl = datePopupImageUrl;
	}

	public String getDatePopupImageUrl(){
		return datePopupImageUrl;
	}

	public void setDatePopupCompanyUrl(String datePopupCompanyUrl){
		this.datePopupCompanyUrl = datePopupCompanyUrl;
	}

	public String getDatePopupCompanyUrl(){
		return datePopupCompanyUrl;
	}

	public void setBottomCompanyName(String bottomCompanyName){
		this.bottomCompanyName = bottomCompanyName;
	}

	public String getBottomCompanyName(){
		return bottomCompanyName;
	}

	public void setTopImageUrl(String topImageUrl){
		this.topImageUrl = topImageUrl;
	}

	public String getTopImageUrl(){
		return topImageUrl;
	}

	public void setRightCompanyName(String rightCompanyName){
		this.rightCompanyName = rightCompanyName;
	}

	public String getRightCompanyName(){
		return rightCompanyName;
	}

	public void setBottomImageUrl(String bottomImageUrl){
		this.bottomImageUrl = bottomImageUrl;
	}

	public String getBottomImageUrl(){
		return bottomImageUrl;
	}

	public void setDatePopupCompanyName(String datePopupCompanyName){
		this.datePopupCompanyName = datePopupCompanyName;
	}

	public String getDatePopupCompanyName(){
		return datePopupCompanyName;
	}

	public void setMonthBarImageUrl(String monthBarImageUrl){
		this.monthBarImageUrl = monthBarImageUrl;
	}

	public String getMonthBarImageUrl(){
		return monthBarImageUrl;
	}

	public void setRightCompanyUrl(String rightCompanyUrl){
		this.rightCompanyUrl = rightCompanyUrl;
	}

	public String getRightCompanyUrl(){
		return rightCompanyUrl;
	}

	public void setTopCompanyName(String topCompanyName){
		this.topCompanyName = topCompanyName;
	}

	public String getTopCompanyName(){
		return topCompanyName;
	}

	public void setMonthYear(String monthYear){
		this.monthYear = monthYear;
	}

	public String getMonthYear(){
		return monthYear;
	}

	public void setBottomCompanyUrl(String bottomCompanyUrl){
		this.bottomCompanyUrl = bottomCompanyUrl;
	}

	public String getBottomCompanyUrl(){
		return bottomCompanyUrl;
	}

	public void setTopCompanyUrl(String topCompanyUrl){
		this.topCompanyUrl = topCompanyUrl;
	}

	public String getTopCompanyUrl(){
		return topCompanyUrl;
	}

	public void setRightImageUrl(String rightImageUrl){
		this.rightImageUrl = rightImageUrl;
	}

	public String getRightImageUrl(){
		return rightImageUrl;
	}

	/**
	 * Lists all fourteen fields in declaration order, each value in single quotes, so a null field
	 * shows as 'null' instead of being skipped.
	 */
	@Override
 	public String toString(){
		return 
			"WrapperImagesForMonth{" + 
			"datePopupImageUrl = '" + datePopupImageUrl + '\'' + 
			",datePopupCompanyUrl = '" + datePopupCompanyUrl + '\'' + 
			",bottomCompanyName = '" + bottomCompanyName + '\'' + 
			",topImageUrl = '" + topImageUrl + '\'' + 
			",rightCompanyName = '" + rightCompanyName + '\'' + 
			",bottomImageUrl = '" + bottomImageUrl + '\'' + 
			",datePopupCompanyName = '" + datePopupCompanyName + '\'' + 
			",monthBarImageUrl = '" + monthBarImageUrl + '\'' + 
			",rightCompanyUrl = '" + rightCompanyUrl + '\'' + 
			",topCompanyName = '" + topCompanyName + '\'' + 
			",monthYear = '" + monthYear + '\'' + 
			",bottomCompanyUrl = '" + bottomCompanyUrl + '\'' + 
			",topCompanyUrl = '" + topCompanyUrl + '\'' + 
			",rightImageUrl = '" + rightImageUrl + '\'' + 
			"}";
		}
}
