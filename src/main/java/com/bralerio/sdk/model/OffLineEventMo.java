/*
 * Holds a short event record of name, pictures, total name, id and day, and parcels all six
 * fields.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OffLineEventMo extends BaseMo implements Parcelable {

    public String name;
    public String midPicUrl;
    public String totalName;
    public String logoPicUrl;

    public int id;
    public int day;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order interleaves strings and ints: name, midPicUrl, id, totalName, day,
        // logoPicUrl. The Parcel constructor reads in exactly this order.
        dest.writeString(this.name);
        dest.writeString(this.midPicUrl);
        dest.writeInt(this.id);
        dest.writeString(this.totalName);
        dest.writeInt(this.day);
        dest.writeString(this.logoPicUrl);
    }

    /**
     * Leaves the strings null and id and day at 0.
     */
    public OffLineEventMo() {
    }

    protected OffLineEventMo(Parcel in) {
        this.name = in.readString();
        this.midPicUrl = in.readString();
        this.id = in.readInt();
        this.totalName = in.readString();
        this.day = in.readInt();
        this.logoPicUrl = in.readString();
    }

    public static final Parcelable.Creator<OffLineEventMo> CREATOR = new Parcelable.Creator<OffLineEventMo>() {
        @Override
        public OffLineEventMo createFromParcel(Parcel source) {
            return new OffLineEventMo(source);
        }

        @Override
        public OffLineEventMo[] newArray(int size) {
            return new OffLineEventMo[size];
        }
    };
}
