/*
 * Plain holder for one box's advertiser data: a company name, an image URL, a company URL and an
 * integer box id. Each field is read and written through its own getter and setter with no checks,
 * and toString prints all four, quoting even the numeric id.
 */
package com.brirevan.calendar.model;

public class AdvtDataInBox{
	private String companyName;
	private String imageUrl;
	private String companyUrl;
	private int boxId;

	public void setCompanyName(String companyName){
		this.companyName = companyName;
	}

	public String getCompanyName(){
		return companyName;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public void setCompanyUrl(String companyUrl){
		this.companyUrl = companyUrl;
	}

	public String getCompanyUrl(){
		return companyUrl;
	}

	public void setBoxId(int boxId){
		this.boxId = boxId;
	}

	public int getBoxId(){
		return boxId;
	}

	@Override
 	public String toString(){
		return 
			"AdvtDataInBox{" + 
			"companyName = '" + companyName + '\'' + 
			",imageUrl = '" + imageUrl + '\'' + 
			",companyUrl = '" + companyUrl + '\'' + 
			",boxId = '" + boxId + '\'' + 
			"}";
		}
}
