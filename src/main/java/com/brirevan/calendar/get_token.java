/*
 * Carries an id, a token string and a user id string, and can be written to and rebuilt from a
 * Parcel so it can travel in intents or bundles.
 */
package com.brirevan.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class get_token implements Parcelable {

    public int id;
    public String token;
    public String user_id;

    get_token(int id, String token , String user_id) {
        this.id=id;
        this.token=token;
        this.user_id=user_id;
    }

    /**
     * Read order id, token, user_id must match writeToParcel exactly, or values land in the wrong
     * fields.
     */
    protected get_token(Parcel in) {
        id = in.readInt();
        token = in.readString();
        user_id = in.readString();
    }

    public static final Creator<get_token> CREATOR = new Creator<get_token>() {
        @Override
        public get_token createFromParcel(Parcel in) {
            return new get_token(in);
        }

        @Override
        public get_token[] newArray(int size) {
            return new get_token[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(token);
        dest.writeString(user_id);
    }
}
