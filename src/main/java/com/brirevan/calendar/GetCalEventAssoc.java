package com.brirevan.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is responsible for getting or implementing or managing all the parcelable methods.
 * This generally used or works as the Custom Java Bean.
 * This feature can use to pass your object of custom class from one activity to another.
 */
public class GetCalEventAssoc implements Parcelable{
    /** holds the value */
    public  int ID,ROW_NUM,POSITION_IN_ROW,BOX_ID;
    /** holds the value */
    public  String EVENT_DATE,EVENT_TEXT,EVENT_TEXT_COLOR,LANGUAGE_ID,IMAGE_URL;
    /**
     * Constructor for the class
     * @param id holds value
     * @param row_num holds value
     * @param position_in_row holds value
     * @param event_date holds value
     * @param event_text holds value
     * @param event_text_color holds value
     * @param language holds value
     * @param image_url holds value
     * @param box_id holds value
     */
    GetCalEventAssoc(int id, int row_num, int position_in_row, String event_date, String event_text,
                     String event_text_color, String language, String image_url, int box_id) {
        // The language argument is stored in LANGUAGE_ID.
        ID = id;
        ROW_NUM = row_num;
        POSITION_IN_ROW = position_in_row;
        EVENT_DATE = event_date;
        EVENT_TEXT = event_text;
        EVENT_TEXT_COLOR = event_text_color;
        LANGUAGE_ID = language;
        IMAGE_URL = image_url;
        BOX_ID = box_id;
    }

    /**
     * map all members from the parcel in the order they were written
     * @param in the parcel to read from
     */
    protected GetCalEventAssoc(Parcel in) {
        // The read order must match writeToParcel exactly: three ints, five Strings, then BOX_ID
        // as the last int. A field added to one method must be added at the same place in the
        // other.
        ID = in.readInt();
        ROW_NUM = in.readInt();
        POSITION_IN_ROW = in.readInt();
        EVENT_DATE = in.readString();
        EVENT_TEXT = in.readString();
        EVENT_TEXT_COLOR = in.readString();
        LANGUAGE_ID = in.readString();
        IMAGE_URL = in.readString();
        BOX_ID = in.readInt();
    }
    /**
     * Creator is a required field that will be used when unpacking your Parcelable from a Parcel.
     * CREATOR - an instance of the Parcelable.Creator interface.
     */
    public static final Creator<GetCalEventAssoc> CREATOR = new Creator<GetCalEventAssoc>() {
        /**
         * read the GetCalEventAssoc reference
         * @param in the GetCalEventAssoc in parcel format
         * @return read the GetCalEventAssoc
         */
        @Override
        public GetCalEventAssoc createFromParcel(Parcel in) {
            // Rebuilds the object through the Parcel constructor, which reads the fields in the
            // written order.
            return new GetCalEventAssoc(in);
        }
        /**
         * get the array of GetCalEventAssoc
         * @param size size of the array
         * @return array of GetCalEventAssoc
         */
        @Override
        public GetCalEventAssoc[] newArray(int size) {
            return new GetCalEventAssoc[size];
        }
    };
    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. For example, if the object will include a file descriptor in the output of writeToParcel(Parcel, int), the return value of this method must include the CONTENTS_FILE_DESCRIPTOR bit.
     * @return  0 by default
     */
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
    /**
     * Flatten this object in to a Parcel.
     *
     * @see #describeContents()
     * @param outParcel Get parcel
     * @param i write flags
     */
    @Override
    public void writeToParcel(Parcel outParcel, int i) {
        // The write order mirrors the Parcel constructor; BOX_ID must stay last in both.
        outParcel.writeInt(ID);
        outParcel.writeInt(ROW_NUM);
        outParcel.writeInt(POSITION_IN_ROW);
        outParcel.writeString(EVENT_DATE);
        outParcel.writeString(EVENT_TEXT);
        outParcel.writeString(EVENT_TEXT_COLOR);
        outParcel.writeString(LANGUAGE_ID);
        outParcel.writeString(IMAGE_URL);
        outParcel.writeInt(BOX_ID);
    }
}
