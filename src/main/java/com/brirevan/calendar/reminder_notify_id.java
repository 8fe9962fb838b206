/*
 * Wraps a single string id in a Parcelable so it can be passed between Android components. The
 * Parcel constructor reads back the one string that writeToParcel writes.
 */
package com.brirevan.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class reminder_notify_id implements Parcelable {

    public String id;

    /**
     * Package-private, so outside this package instances come only from CREATOR.
     */
    reminder_notify_id(String id)
    {
        this.id = id;
    }


    protected reminder_notify_id(Parcel in) {
        id = in.readString();
    }

    public static final Creator<reminder_notify_id> CREATOR = new Creator<reminder_notify_id>() {
        @Override
        public reminder_notify_id createFromParcel(Parcel in) {
            return new reminder_notify_id(in);
        }

        @Override
        public reminder_notify_id[] newArray(int size) {
            return new reminder_notify_id[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is the only field written, matching the single readString in the Parcel
        // constructor.
        dest.writeString(id);
    }
}
