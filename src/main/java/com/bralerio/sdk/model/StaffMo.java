/*
 * Holds a name and a list of staff names, and parcels both.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StaffMo extends BaseMo implements Parcelable {
    public String name;
    public List<String> staffName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeStringList records the list length, or -1 for null, and then each string.
        // createStringArrayList reads this back as a new ArrayList, or as null.
        dest.writeStringList(this.staffName);
    }

    public StaffMo() {
    }

    protected StaffMo(Parcel in) {
        this.name = in.readString();
        this.staffName = in.createStringArrayList();
    }

    public static final Parcelable.Creator<StaffMo> CREATOR = new Parcelable.Creator<StaffMo>() {
        @Override
        public StaffMo createFromParcel(Parcel source) {
            return new StaffMo(source);
        }

        @Override
        public StaffMo[] newArray(int size) {
            return new StaffMo[size];
        }
    };
}
