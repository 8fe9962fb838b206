package com.brirevan.calendar.model;

/**
 * One event of row 2 of a calendar box: its type ("txt" or "img"), position, value and text colour.
 */
public class Row2Item {
	private String type;
	private int pos;
	private String val;
	private String txtcolor;
	private int id;

	public Row2Item(String type, int pos, String val, String txtcolor, int id) {
		this.type = type;
		this.pos = pos;
		this.val = val;
		this.txtcolor = txtcolor;
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public int getPos() {
		return pos;
	}

	public String getVal() {
		return val;
	}

	public String getTxtcolor() {
		return txtcolor;
	}
}
