/*
 * Holds one investor entry with id, amount, name and type, all kept as strings, and parcels the
 * four in that order.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvestorMo extends BaseMo implements Parcelable {

    public InvestorMo() {
    }

    public String id;
    /**
     * amount is a string, so it is passed on exactly as written, with no numeric parsing or
     * rounding here.
     */
    public String amount;
    public String name;
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.amount);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    /**
     * Reads the four strings back in the order they were written.
     */
    protected InvestorMo(Parcel in) {
        this.id = in.readString();
        this.amount = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }

    public static final Creator<InvestorMo> CREATOR = new Creator<InvestorMo>() {
        @Override
        public InvestorMo createFromParcel(Parcel source) {
            return new InvestorMo(source);
        }

        @Override
        public InvestorMo[] newArray(int size) {
            return new InvestorMo[size];
        }
    };
}
