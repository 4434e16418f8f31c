/*
 * Holds a named piece of extra content as two strings and parcels them as extraName then
 * extraContent.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraMo extends BaseMo implements Parcelable {

    public ExtraMo() {
    }

    public String extraName;
    public String extraContent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extraName);
        dest.writeString(this.extraContent);
    }

    /**
     * Must read in the same order as writeToParcel, because a Parcel carries no field names.
     */
    protected ExtraMo(Parcel in) {
        this.extraName = in.readString();
        this.extraContent = in.readString();
    }

    public static final Parcelable.Creator<ExtraMo> CREATOR = new Parcelable.Creator<ExtraMo>() {
        @Override
        public ExtraMo createFromParcel(Parcel source) {
            return new ExtraMo(source);
        }

        @Override
        public ExtraMo[] newArray(int size) {
            return new ExtraMo[size];
        }
    };
}
