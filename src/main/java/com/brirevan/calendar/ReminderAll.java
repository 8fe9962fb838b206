/*
 * Holds one reminder's fields and lets Android pass it between components as a Parcelable:
 * writeToParcel flattens the fields, and the Parcel constructor, reached through CREATOR, rebuilds
 * them.
 */
package com.brirevan.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class ReminderAll implements Parcelable {

    public String id;
    public String text;
    public String dateOfReminder;
    public String username;
    public int VERSION_NO;
    public int reminder_status;

    /**
     * Android's unmarshalling calls this to rebuild instances and to allocate typed arrays of
     * them.
     */
    public static final Creator<ReminderAll> CREATOR = new Creator<ReminderAll>() {
        @Override
        public ReminderAll createFromParcel(Parcel in) {
            return new ReminderAll(in);
        }

        @Override
        public ReminderAll[] newArray(int size) {
            return new ReminderAll[size];
        }
    };

    ReminderAll(String id, String text, String dateOfReminder, String username, int VERSION_NO, int reminder_status){
        this.id=id;
        this.text=text;
        this.dateOfReminder=dateOfReminder;
        this.username=username;
        this.VERSION_NO=VERSION_NO;
        this.reminder_status=reminder_status;
    }

    /**
     * Reads must follow writeToParcel's order exactly, four strings then two ints; reordering
     * either side shifts every later field.
     */
    protected ReminderAll(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.dateOfReminder=in.readString();
        this.username=in.readString();
        this.VERSION_NO=in.readInt();
        this.reminder_status=in.readInt();
    }


    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(dateOfReminder);
        dest.writeString(username);
        dest.writeInt(VERSION_NO);
        dest.writeInt(reminder_status);
    }
}
