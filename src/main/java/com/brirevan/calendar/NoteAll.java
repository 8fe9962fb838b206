package com.brirevan.calendar;

/**
 * One important note as the NOTES table and the backend hold it.
 */
public class NoteAll {

    public String NOTE_ID;
    public String TITLE;
    public String TEXT;
    public String USER_NAME;
    public String DATE_OF_NOTE;
    public int VERSION_NO;

    NoteAll(String NOTE_ID, String TITLE, String TEXT, String USER_NAME, String DATE_OF_NOTE, int VERSION_NO) {
        this.NOTE_ID = NOTE_ID;
        this.TITLE = TITLE;
        this.TEXT = TEXT;
        this.USER_NAME = USER_NAME;
        this.DATE_OF_NOTE = DATE_OF_NOTE;
        this.VERSION_NO = VERSION_NO;
    }
}
