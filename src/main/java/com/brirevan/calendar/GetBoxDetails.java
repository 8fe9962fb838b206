package com.brirevan.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is responsible for getting or implementing or managing all the parcelable methods.
 * This generally used or works as the Custom Java Bean.
 * This feature can use to pass your object of custom class from one activity to another.
 */
public class GetBoxDetails implements Parcelable{
    /** holds the value */
    public  int ID,BOX_NUM;
    /** holds the value */
    public  String TYPE,BOX_COLOR,MONTH,DATE_OF_BOX_DATA,BOX_DATE_COLOR,DATE_OF_BOX;
    /** holds the value */
    public  int NO_OF_BOXES,IMAGE_ID;

    /**
     * Constructor for the class
     * @param id holds value
     * @param type holds value
     * @param no_boxes holds value
     * @param box_num holds value
     * @param image_id holds value
     * @param date_of_box holds value
     * @param box_color holds value
     * @param box_date_color holds value
     * @param date_of_box_data holds value
     * @param month holds value
     */
    GetBoxDetails(int id, String type, int no_boxes, int box_num, int image_id, String date_of_box, String box_color,
                  String box_date_color, String date_of_box_data, String month) {
        // The constructor argument order (id, type, no_boxes, box_num, image_id, date_of_box,
        // box_color, box_date_color, date_of_box_data, month) differs from the field declaration
        // order, so callers must follow the parameter list.
        ID = id;
        TYPE = type;
        NO_OF_BOXES = no_boxes;
        BOX_NUM = box_num;
        IMAGE_ID = image_id;
        DATE_OF_BOX = date_of_box;
        BOX_COLOR = box_color;
        BOX_DATE_COLOR = box_date_color;
        DATE_OF_BOX_DATA = date_of_box_data;
        MONTH = month;
    }

    /**
     * map all members from the parcel in the order they were written
     * @param in the parcel to read from
     */
    protected GetBoxDetails(Parcel in) {
        // The read order must match writeToParcel exactly: int, String, three ints, then five
        // Strings. A field added to one method must be added at the same place in the other.
        ID = in.readInt();
        TYPE = in.readString();
        NO_OF_BOXES = in.readInt();
        BOX_NUM = in.readInt();
        IMAGE_ID = in.readInt();
        DATE_OF_BOX = in.readString();
        BOX_COLOR = in.readString();
        BOX_DATE_COLOR = in.readString();
        DATE_OF_BOX_DATA = in.readString();
        MONTH = in.readString();
    }
    /**
     * Creator is a required field that will be used when unpacking your Parcelable from a Parcel.
     * CREATOR - an instance of the Parcelable.Creator interface.
     */
    public static final Creator<GetBoxDetails> CREATOR = new Creator<GetBoxDetails>() {
        /**
         * read the GetBoxDetails reference
         * @param in the GetBoxDetails in parcel format
         * @return read the GetBoxDetails
         */
        @Override
        public GetBoxDetails createFromParcel(Parcel in) {
            // Rebuilds the object through the Parcel constructor, which reads the fields in the
            // written order.
            return new GetBoxDetails(in);
        }

        /**
         * get the array of GetBoxDetails
         * @param size size of the array
         * @return array of GetBoxDetails
         */
        @Override
        public GetBoxDetails[] newArray(int size) {
            return new GetBoxDetails[size];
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
     * @param flags write flags
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // The write order mirrors the Parcel constructor; changing one without the other shifts
        // every later field.
        outParcel.writeInt(ID);
        outParcel.writeString(TYPE);
        outParcel.writeInt(NO_OF_BOXES);
        outParcel.writeInt(BOX_NUM);
        outParcel.writeInt(IMAGE_ID);
        outParcel.writeString(DATE_OF_BOX);
        outParcel.writeString(BOX_COLOR);
        outParcel.writeString(BOX_DATE_COLOR);
        outParcel.writeString(DATE_OF_BOX_DATA);
        outParcel.writeString(MONTH);
    }
}
