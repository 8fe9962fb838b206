/*
 * Holds a date string, event text and box id, and carries them through a Parcel so they can be
 * passed between Android components.
 */
package com.brirevan.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class Calendar_event implements Parcelable {

    public String boxFullDate;
    public String EVENT_TEXT;
    public int BOX_ID;

    Calendar_event(String boxFullDate, String EVENT_TEXT, int BOX_ID) {

        this.boxFullDate = boxFullDate;
        this.EVENT_TEXT = EVENT_TEXT;
        this.BOX_ID = BOX_ID;

    }

    /**
     * Reads the fields in the same order writeToParcel writes them, string, string, int; changing
     * one order without the other mixes up the fields.
     */
    protected Calendar_event(Parcel in) {
        boxFullDate = in.readString();
        EVENT_TEXT = in.readString();
        BOX_ID = in.readInt();
    }

    /**
     * The Parcelable mechanism uses CREATOR to rebuild single objects and arrays.
     */
    public static final Creator<Calendar_event> CREATOR = new Creator<Calendar_event>() {
        @Override
        public Calendar_event createFromParcel(Parcel in) {
            return new Calendar_event(in);
        }

        @Override
        public Calendar_event[] newArray(int size) {
            return new Calendar_event[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boxFullDate);
        dest.writeString(EVENT_TEXT);
        dest.writeInt(BOX_ID);
    }
}
