/*
 * Parcelable record of an offline cache entry for an event: identifiers, timing and place strings,
 * and the list of DoujinshiMo items cached with it.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 离线缓存结构
 */
public class CacheOfflineMo extends BaseMo implements Parcelable {

    public int cacheType;

    public int eventId;

    public String eventName;

    public List<DoujinshiMo> data;

    public long updateTime;

    public String startTime;

    public String address;

    public String position;

    public CacheOfflineMo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go into the parcel in a fixed order that differs from their declaration order,
        // with cacheType seventh. The Parcel constructor reads in exactly this order, so any new
        // field must be added at the same position in both.
        dest.writeInt(this.eventId);
        dest.writeString(this.eventName);
        dest.writeTypedList(this.data);
        dest.writeLong(this.updateTime);
        dest.writeString(this.startTime);
        dest.writeString(this.address);
        dest.writeInt(this.cacheType);
        dest.writeString(this.position);

    }

    protected CacheOfflineMo(Parcel in) {
        this.eventId = in.readInt();
        this.eventName = in.readString();
        // Each element is rebuilt through DoujinshiMo.CREATOR, so this class depends on
        // DoujinshiMo's own parcel layout. A list written as null comes back null.
        this.data = in.createTypedArrayList(DoujinshiMo.CREATOR);
        this.updateTime = in.readLong();
        this.startTime = in.readString();
        this.address = in.readString();
        this.cacheType = in.readInt();
        this.position = in.readString();
    }

    public static final Creator<CacheOfflineMo> CREATOR = new Creator<CacheOfflineMo>() {
        @Override
        public CacheOfflineMo createFromParcel(Parcel source) {
            return new CacheOfflineMo(source);
        }

        @Override
        public CacheOfflineMo[] newArray(int size) {
            return new CacheOfflineMo[size];
        }
    };
}
