/*
 * Parcelable model of a doujinshi listing with its nested EventData records. writeToParcel and the
 * protected constructor move fields in one shared order that differs from declaration order.
 * Booleans travel as a single byte, and eventList is carried through EventData.CREATOR.
 * CacheOfflineMo rebuilds its item list through this class's CREATOR, so this layout is also part
 * of that class's layout.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoujinshiMo extends BaseMo implements Parcelable {

    public int id;
    public int doujinshiId;
    public int circleId;
    public int hotCount;
    public String enterTime;
    public String picUrl;
    public int userId;
    public String position;
    public String positionName;
    public String userName;
    public String coverPicUrl;
    public String orgCoverPicUrl;
    public int doujinshiLikedCount;
    public String type;
    public String name;
    public String themeAlias;
    public String tag;
    public String intro;
    public String url;
    public String shareUrl;
    public boolean isliked;
    public String faceUrl;
    public boolean isConsigment;
    public int repoCount;
    public int repoLikedCount;
    public String eventName;
    public String eventShortName;
    public List<EventData> eventList;
    public int sellStatusCode;
    public String sellStatus;
    public String doujinshiName;
    public String enterAddress;
    public String outAuthorName;
    public String doujinshi2DCode;
    public String circleName;
    public String nickname;

    public DoujinshiMo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: the constructor must read the same fields in the
        // same order with the same types. circleId, hotCount, circleName and nickname are not
        // written, so an instance rebuilt from a Parcel holds 0 or null for them.
        dest.writeInt(this.id);
        dest.writeString(this.doujinshiName);
        dest.writeString(this.sellStatus);
        dest.writeInt(this.sellStatusCode);
        dest.writeString(this.enterTime);
        dest.writeString(this.enterAddress);
        dest.writeString(this.picUrl);
        dest.writeInt(this.doujinshiId);
        dest.writeInt(this.userId);
        dest.writeString(this.position);
        dest.writeString(this.positionName);
        dest.writeString(this.userName);
        dest.writeString(this.faceUrl);
        dest.writeString(this.coverPicUrl);
        dest.writeString(this.orgCoverPicUrl);
        dest.writeInt(this.doujinshiLikedCount);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.outAuthorName);
        dest.writeString(this.themeAlias);
        dest.writeString(this.tag);
        dest.writeString(this.intro);
        dest.writeString(this.url);
        dest.writeString(this.shareUrl);
        // Booleans are written as a byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.isliked ? (byte) 1 : (byte) 0);
        dest.writeString(this.doujinshi2DCode);
        dest.writeByte(this.isConsigment ? (byte) 1 : (byte) 0);
        dest.writeInt(this.repoCount);
        dest.writeInt(this.repoLikedCount);
        // Written as a size and then each EventData, or -1 for a null list, which
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.eventList);
        dest.writeString(this.eventName);
        dest.writeString(this.eventShortName);
    }

    /**
     * Reads in the same sequence writeToParcel wrote. For example, the second read is
     * doujinshiName as a string, matching the second write, not doujinshiId as in the field list.
     */
    protected DoujinshiMo(Parcel in) {
        this.id = in.readInt();
        this.doujinshiName = in.readString();
        this.sellStatus = in.readString();
        this.sellStatusCode = in.readInt();
        this.enterTime = in.readString();
        this.enterAddress = in.readString();
        this.picUrl = in.readString();
        this.doujinshiId = in.readInt();
        this.userId = in.readInt();
        this.position = in.readString();
        this.positionName = in.readString();
        this.userName = in.readString();
        this.faceUrl = in.readString();
        this.coverPicUrl = in.readString();
        this.orgCoverPicUrl = in.readString();
        this.doujinshiLikedCount = in.readInt();
        this.type = in.readString();
        this.name = in.readString();
        this.outAuthorName = in.readString();
        this.themeAlias = in.readString();
        this.tag = in.readString();
        this.intro = in.readString();
        this.url = in.readString();
        this.shareUrl = in.readString();
        this.isliked = in.readByte() != 0;
        this.doujinshi2DCode = in.readString();
        this.isConsigment = in.readByte() != 0;
        this.repoCount = in.readInt();
        this.repoLikedCount = in.readInt();
        // EventData.CREATOR must match the element type written by writeTypedList, or eventName
        // and eventShortName after it would be misread.
        this.eventList = in.createTypedArrayList(EventData.CREATOR);
        this.eventName = in.readString();
        this.eventShortName = in.readString();
    }

    /**
     * Used by Parcel to rebuild DoujinshiMo objects, including the lists inside CacheOfflineMo.
     */
    public static final Creator<DoujinshiMo> CREATOR = new Creator<DoujinshiMo>() {
        @Override
        public DoujinshiMo createFromParcel(Parcel source) {
            return new DoujinshiMo(source);
        }

        @Override
        public DoujinshiMo[] newArray(int size) {
            return new DoujinshiMo[size];
        }
    };

    /**
     * Parcelable event entry nested in a doujinshi, with ids, day, names, position, picture URLs
     * and two flags.
     */
    public static class EventData implements Parcelable {
        //是否想买
        public boolean wannaBuy;
        //是否活动结束
        public boolean isOverEndTime;
        //doujinId
        public int doujinshiId;
        public int eventId;
        public int day;
        public String positionName;
        public String eventName;
        public String eventShortName;
        /**
         * A String here, whereas the outer DoujinshiMo.circleId is an int.
         */
        public String circleId;
        public String position;
        public String circleName;
        public String circlePicUrl;
        public String eventPicUrl;

        public EventData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in a fixed order that puts the two flags last, isOverEndTime then wannaBuy,
            // each as one byte. The constructor below must read in this same order.
            dest.writeInt(this.doujinshiId);
            dest.writeInt(this.eventId);
            dest.writeString(this.eventName);
            dest.writeString(this.eventShortName);
            dest.writeInt(this.day);
            dest.writeString(this.eventPicUrl);
            dest.writeString(this.circleId);
            dest.writeString(this.circleName);
            dest.writeString(this.position);
            dest.writeString(this.positionName);
            dest.writeString(this.circlePicUrl);
            dest.writeByte(this.isOverEndTime ? (byte) 1 : (byte) 0);
            dest.writeByte(this.wannaBuy ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel step by step; reading wannaBuy before isOverEndTime would swap the
         * two flags without any error.
         */
        protected EventData(Parcel in) {
            this.doujinshiId = in.readInt();
            this.eventId = in.readInt();
            this.eventName = in.readString();
            this.eventShortName = in.readString();
            this.day = in.readInt();
            this.eventPicUrl = in.readString();
            this.circleId = in.readString();
            this.circleName = in.readString();
            this.position = in.readString();
            this.positionName = in.readString();
            this.circlePicUrl = in.readString();
            this.isOverEndTime = in.readByte() != 0;
            this.wannaBuy = in.readByte() != 0;
        }

        /**
         * Passed to createTypedArrayList when DoujinshiMo rebuilds eventList.
         */
        public static final Creator<EventData> CREATOR = new Creator<EventData>() {
            @Override
            public EventData createFromParcel(Parcel source) {
                return new EventData(source);
            }

            @Override
            public EventData[] newArray(int size) {
                return new EventData[size];
            }
        };
    }

}
