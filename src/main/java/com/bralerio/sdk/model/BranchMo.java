/*
 * Parcelable model of a branch, made of an id and a name.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BranchMo extends BaseMo implements Parcelable {

    public int id;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: id first as an int,
        // then name as a string. Swapping them would misread the parcel.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public BranchMo() {
    }

    protected BranchMo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Used by Parcel.createTypedArrayList to rebuild lists of branches, as CompanyMo does.
     */
    public static final Parcelable.Creator<BranchMo> CREATOR = new Parcelable.Creator<BranchMo>() {
        @Override
        public BranchMo createFromParcel(Parcel source) {
            return new BranchMo(source);
        }

        @Override
        public BranchMo[] newArray(int size) {
            return new BranchMo[size];
        }
    };
}
