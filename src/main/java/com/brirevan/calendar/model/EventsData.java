/*
 * Holds one event record as a mutable value object. The constructor fills all eleven fields at
 * once, and each field then has its own getter and setter with no checks, so any value, null
 * strings included, is stored and returned as given. No field is derived from another, so a setter
 * changes only its own field.
 */
package com.brirevan.calendar.model;

public class EventsData {
	private String eventCode;
	private int dd;
	private int mm;
	private String boxDate;
	private String eventNotice;
	private int yyyy;
	private String eventName;
	private String eventType;
	/**
	 * jaapCount is kept as a String, not a number, so a caller needing arithmetic must parse it;
	 * null or non-numeric text is accepted.
	 */
	private String jaapCount;
	private int boxId;
	private String jaapCountMainScreen;

	/**
	 * Arguments are positional and several share a type, so swapping two same-typed ones compiles
	 * silently; callers must keep this exact order.
	 */
	public EventsData(String eventCode, int dd, int mm, String boxDate,
			String eventNotice, int yyyy, String eventName, String eventType,
			String jaapCount, int boxId, String jaapCountMainScreen) {
		super();
		this.eventCode = eventCode;
		this.dd = dd;
		this.mm = mm;
		this.boxDate = boxDate;
		this.eventNotice = eventNotice;
		this.yyyy = yyyy;
		this.eventName = eventName;
		this.eventType = eventType;
		this.jaapCount = jaapCount;
		this.boxId = boxId;
		this.jaapCountMainScreen = jaapCountMainScreen;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setDd(int dd) {
		this.dd = dd;
	}

	public int getDd() {
		return dd;
	}

	public void setMm(int mm) {
		this.mm = mm;
	}

	public int getMm() {
		return mm;
	}

	public void setBoxDate(String boxDate) {
		this.boxDate = boxDate;
	}

	public String getBoxDate() {
		return boxDate;
	}

	public void setEventNotice(String eventNotice) {
		this.eventNotice = eventNotice;
	}

	public String getEventNotice() {
		return eventNotice;
	}

	public void setYyyy(int yyyy) {
		this.yyyy = yyyy;
	}

	public int getYyyy() {
		return yyyy;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getEventType() {
		return eventType;
	}

	public void setJaapCount(String jaapCount) {
		this.jaapCount = jaapCount;
	}

	public String getJaapCount() {
		return jaapCount;
	}

	public void setBoxId(int boxId) {
		this.boxId = boxId;
	}

	public int getBoxId() {
		return boxId;
	}

	public void setJaapCountMainScreen(String jaapCountMainScreen) {
		this.jaapCountMainScreen = jaapCountMainScreen;
	}

	public String getJaapCountMainScreen() {
		return jaapCountMainScreen;
	}

}
