/*
 * Holds one festival entry: an id, the full date and its date, month and day parts, a name, a tag,
 * a language and a revision number. It can be flattened into a Parcel and rebuilt from one so
 * Android can pass it between components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order. CREATOR is what the platform calls to rebuild single instances and
 * arrays.
 */
package com.brirevan.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class festivals implements Parcelable {
    public int id;
    public String festivalFullDate;
    public String festivalDate;
    public String festivalMonth;
    public String festivalDay;
    public String festivalName;
    public String festivalTag;
    public String language;
    public int revisionNo;

    /**
     * Package-private, so outside this package instances arrive only through CREATOR.
     */
    festivals(int id, String festivalFullDate,String festivalDate,String festivalMonth,String festivalDay,String festivalName,String festivalTag, String language, int revisionNo)
    {
        this.id = id;
        this.festivalFullDate = festivalFullDate;
        this.festivalDate = festivalDate;
        this.festivalMonth = festivalMonth;
        this.festivalDay = festivalDay;
        this.festivalName = festivalName;
        this.festivalTag = festivalTag;
        this.language = language;
        this.revisionNo = revisionNo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, seven strings, then an
     * int. Adding or moving a field in only one of the two places shifts every later value into
     * the wrong field.
     */
    protected festivals(Parcel in) {
        id = in.readInt();
        festivalFullDate = in.readString();
        festivalDate = in.readString();
        festivalMonth = in.readString();
        festivalDay = in.readString();
        festivalName = in.readString();
        festivalTag = in.readString();
        language = in.readString();
        revisionNo = in.readInt();
    }

    /**
     * The platform looks up this static field by name when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<festivals> CREATOR = new Creator<festivals>() {
        @Override
        public festivals createFromParcel(Parcel in) {
            return new festivals(in);
        }

        @Override
        public festivals[] newArray(int size) {
            return new festivals[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(festivalFullDate);
        dest.writeString(festivalDate);
        dest.writeString(festivalMonth);
        dest.writeString(festivalDay);
        dest.writeString(festivalName);
        dest.writeString(festivalTag);
        dest.writeString(language);
        dest.writeInt(revisionNo);

    }
}
