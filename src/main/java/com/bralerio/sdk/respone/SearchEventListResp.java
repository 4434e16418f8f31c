/*
 * Holds event search results as EventMo entries that can travel through an Android Parcel.
 * writeToParcel flattens the fifteen fields in a fixed order and the protected Parcel constructor
 * reads them back in that order; CREATOR calls that constructor and sizes arrays. Both methods
 * must change together whenever a field is added, removed or moved.
 */
package com.bralerio.sdk.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralerio.sdk.model.BaseMo;

import java.util.List;

public class SearchEventListResp extends BaseResponse {

    /**
     * enterAddress : 沈阳市和平区沈阳市
     * positionCount : 1
     * name :
     * isAnnounced : false
     * totalPageCount : 1
     * id : 1030
     * eventName :
     * totalName :
     * totalCount : 1
     * day : 4
     * enterTime : 01.01日—2017.01.02日 (3天)
     * enabled : true
     * totalEventName :
     * position : 2号馆
     */

    public List<EventMo> result;

    public static class EventMo extends BaseMo implements Parcelable {
        public String enterAddress;
        public int positionCount;
        public String name;
        /**
         * A String, not a boolean, though the sample shows false; it is parcelled with
         * writeString, as is enabled.
         */
        public String isAnnounced;
        public int totalPageCount;
        public int id;
        public String eventName;
        public String totalName;
        /**
         * Capitalised PicUrl, unlike picUrl in other classes; it is written and read as the ninth
         * value.
         */
        public String PicUrl;
        public int totalCount;
        public int day;
        public String enterTime;
        public String enabled;
        public String totalEventName;
        public String position;

        /**
         * No-argument constructor for building an empty event; fields start as null or 0.
         */
        public EventMo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.enterAddress);
            dest.writeInt(this.positionCount);
            dest.writeString(this.name);
            dest.writeString(this.isAnnounced);
            dest.writeInt(this.totalPageCount);
            dest.writeInt(this.id);
            dest.writeString(this.eventName);
            dest.writeString(this.totalName);
            dest.writeString(this.PicUrl);
            dest.writeInt(this.totalCount);
            dest.writeInt(this.day);
            dest.writeString(this.enterTime);
            dest.writeString(this.enabled);
            dest.writeString(this.totalEventName);
            dest.writeString(this.position);
        }

        /**
         * Reads in the same order writeToParcel wrote, so each value lands in its own field.
         */
        protected EventMo(Parcel in) {
            this.enterAddress = in.readString();
            this.positionCount = in.readInt();
            this.name = in.readString();
            this.isAnnounced = in.readString();
            this.totalPageCount = in.readInt();
            this.id = in.readInt();
            this.eventName = in.readString();
            this.totalName = in.readString();
            this.PicUrl = in.readString();
            this.totalCount = in.readInt();
            this.day = in.readInt();
            this.enterTime = in.readString();
            this.enabled = in.readString();
            this.totalEventName = in.readString();
            this.position = in.readString();
        }

        /**
         * Parcelable needs this static CREATOR to rebuild EventMo objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<EventMo> CREATOR = new Parcelable.Creator<EventMo>() {
            @Override
            public EventMo createFromParcel(Parcel source) {
                return new EventMo(source);
            }

            @Override
            public EventMo[] newArray(int size) {
                return new EventMo[size];
            }
        };
    }
}
