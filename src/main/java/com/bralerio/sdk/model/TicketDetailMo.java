/*
 * Holds one ticket type's details, counts and price, and parcels all thirteen fields. It
 * implements Parcelable directly, without BaseMo.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketDetailMo implements Parcelable {

    public String ticketMainDescription;
    public String ticketMainPicUrl;
    public String mobile;
    public String description;
    public String ticketMainName;
    public String ticketTypeName;
    public String type;

    /**
     * price is a double, so a value such as 0.1 is carried as a binary approximation; writeDouble
     * and readDouble keep exactly the same bits.
     */
    public double price;

    public int userRemainCount;
    public int userHavingCount;
    public int ticketTypeId;
    public int remainCount;
    public int userBuyCount;


    public TicketDetailMo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order differs from the declarations: the two ticketMain strings, then price, then
        // the two user counts, then the rest. The Parcel constructor mirrors this order.
        dest.writeString(this.ticketMainDescription);
        dest.writeString(this.ticketMainPicUrl);
        dest.writeDouble(this.price);
        dest.writeInt(this.userRemainCount);
        dest.writeInt(this.userHavingCount);
        dest.writeString(this.mobile);
        dest.writeString(this.description);
        dest.writeString(this.ticketMainName);
        dest.writeInt(this.ticketTypeId);
        dest.writeString(this.ticketTypeName);
        dest.writeString(this.type);
        dest.writeInt(this.remainCount);
        dest.writeInt(this.userBuyCount);

    }

    /**
     * Reads price with readDouble at the third position, matching writeDouble. Reading it as any
     * other type would misalign every later field.
     */
    protected TicketDetailMo(Parcel in) {
        this.ticketMainDescription = in.readString();
        this.ticketMainPicUrl = in.readString();
        this.price = in.readDouble();
        this.userRemainCount = in.readInt();
        this.userHavingCount = in.readInt();
        this.mobile = in.readString();
        this.description = in.readString();
        this.ticketMainName = in.readString();
        this.ticketTypeId = in.readInt();
        this.ticketTypeName = in.readString();
        this.type = in.readString();
        this.remainCount = in.readInt();
        this.userBuyCount = in.readInt();
    }

    public static final Parcelable.Creator<TicketDetailMo> CREATOR = new Parcelable.Creator<TicketDetailMo>() {
        @Override
        public TicketDetailMo createFromParcel(Parcel source) {
            return new TicketDetailMo(source);
        }

        @Override
        public TicketDetailMo[] newArray(int size) {
            return new TicketDetailMo[size];
        }
    };
}
