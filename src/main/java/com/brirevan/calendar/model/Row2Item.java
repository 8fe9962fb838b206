package com.brirevan.calendar.model;

/**
 * One event of row 2 of a calendar box; it carries the same fields as a row-1 event.
 */
public class Row2Item extends Row1Item {

	public Row2Item(String type, int pos, String val, String txtcolor, int id) {
		super(type, pos, val, txtcolor, id);
	}
}
