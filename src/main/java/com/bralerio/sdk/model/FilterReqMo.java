/*
 * Carries one field and value pair chosen as a filter, and parcels it as field then value.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterReqMo implements Parcelable {

    public String field;
    public String value;

    /**
     * The only public constructor takes both strings. Neither is checked, so either may be null,
     * and a null is written and read back as null.
     */
    public FilterReqMo(String field, String value) {
        this.field = field;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.field);
        dest.writeString(this.value);
    }

    protected FilterReqMo(Parcel in) {
        this.field = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<FilterReqMo> CREATOR = new Parcelable.Creator<FilterReqMo>() {
        @Override
        public FilterReqMo createFromParcel(Parcel source) {
            return new FilterReqMo(source);
        }

        @Override
        public FilterReqMo[] newArray(int size) {
            return new FilterReqMo[size];
        }
    };
}
