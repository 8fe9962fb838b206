package com.brirevan.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is responsible for getting or implementing or managing all the parcelable methods.
 * This generally used or works as the Custom Java Bean.
 * This feature can use to pass your object of custom class from one activity to another.
 */
public class GetCalendarData implements Parcelable{
   /** holds the value */
    public  String header_text,main_title,date_info,Ptime,day,image;
    /**holds the integer value*/
    public int isadd,mdate,month,year;

    /**
     * Constructor for the class
     * @param header_text get the header
     * @param main_title - get the main Title
     * @param date_info - get the date
     * @param ptime -get the time
     * @param mdate - get the date
     * @param month -get the month
     * @param year -get the year
     * @param isadd -get the value
     * @param day -get the day
     * @param image -get the image
     */
    GetCalendarData(String header_text, String main_title, String date_info, String ptime, int mdate, int month,
                    int year, int isadd, String day, String image) {
        // The ptime argument is stored in the Ptime field.
        this.header_text = header_text;
        this.main_title = main_title;
        this.date_info = date_info;
        this.Ptime = ptime;
        this.mdate = mdate;
        this.month = month;
        this.year = year;
        this.isadd = isadd;
        this.day = day;
        this.image = image;
    }

    /**
     * map all members from the parcel in the order they were written
     * @param in the parcel to read from
     */
    protected GetCalendarData(Parcel in) {
        // The read order must match writeToParcel exactly: four Strings, four ints (mdate, month,
        // year, isadd), then two Strings.
        header_text = in.readString();
        main_title = in.readString();
        date_info = in.readString();
        Ptime = in.readString();
        mdate = in.readInt();
        month = in.readInt();
        year = in.readInt();
        isadd = in.readInt();
        day = in.readString();
        image = in.readString();
    }

    /**
     * Required by Parcelable to recreate GetCalendarData objects and arrays from a Parcel.
     */
    public static final Creator<GetCalendarData> CREATOR = new Creator<GetCalendarData>() {
        /**
         * Get the Data of GetCalendarData object by passing parcel in func input parameter
         * @param in the GetCalendarData in parcel format
         * @return Simple get the value
         */
        @Override
        public GetCalendarData createFromParcel(Parcel in) {
            return new GetCalendarData(in);
        }

        /**
         * Get the Data of GetCalendarData object by passing some integer return GetCalendarData array
         * @param size size of the array
         * @return GetCalendarData array
         */
        @Override
        public GetCalendarData[] newArray(int size) {
            return new GetCalendarData[size];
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
        // The write order mirrors the Parcel constructor; changing one without the other shifts
        // every later field.
        outParcel.writeString(header_text);
        outParcel.writeString(main_title);
        outParcel.writeString(date_info);
        outParcel.writeString(Ptime);
        outParcel.writeInt(mdate);
        outParcel.writeInt(month);
        outParcel.writeInt(year);
        outParcel.writeInt(isadd);
        outParcel.writeString(day);
        outParcel.writeString(image);
    }
}
