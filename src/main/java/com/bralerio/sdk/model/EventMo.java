/*
 * Holds one event record as plain public fields and lets Android carry it between components as a
 * Parcel. writeToParcel flattens a fixed set of fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The position in the
 * stream, not the name, ties each value to its field, so the two lists have to change together. A
 * field in neither list keeps its default after a round trip: null, 0 or false.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventMo extends BaseMo implements Parcelable {

    public String eventId;
    public String eventName;
    public String name;
    public String picUrl;
    public String appPicUrl;
    public String logoPicUrl;
    public String positionPicUrl;
    public String description;
    public String rule;
    public String enterAddress;
    public String enterTime;
    public String endTime;
    public String tbSellLink;
    public String totalName;
    public String type;
    public String enabled;

    public int typeId;
    public int day;
    public int eventMainId;
    public int id;
    public int isJoin;
    public int isExclusive;
    public int priority;
    public int wannaGoCount;


    public int circleCount;
    public int doujinshiCount;

    public int approveClose;
    public int approveClosed;
    public int approveClosedCode;
    public int haveTicketCode;

    public String shortName;

    public int worksCount;
    public int repoCount;
    public int repoLikedCount;
    public int positionCount;


    public boolean isWannaGo;



    // 用户登录状态
    public boolean isLogin;

    public String ticketEnabled;


    public String isAnnounced;
    /**
     * PositionIsAnnouncedCode and PositionIsAnnounced are separate fields from
     * positionIsAnnouncedCode and positionIsAnnounced below; they differ only in the case of the
     * first letter, and each of the four is written and read on its own.
     */
    public int PositionIsAnnouncedCode;
    public String PositionIsAnnounced;
    public int ticketEnabledCode;
    public int totalPageCount;

    public String positionEnabled;
    public String positionIsAnnounced;
    public int positionIsAnnouncedCode;
    public int positionEnabledCode;
    public int totalCount;
    /**
     * WannaGoEnabled, capitalised, is an int and is separate from the boolean isWannaGo; both
     * travel in the Parcel.
     */
    public int WannaGoEnabled;

    /**
     * Leaves strings null, numbers 0 and booleans false, for callers that fill the fields after
     * construction.
     */
    public EventMo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declarations, and the Parcel constructor must
        // read exactly this sequence. A new field goes at the same position in both methods.
        dest.writeString(this.eventName);
        dest.writeString(this.picUrl);
        dest.writeInt(this.typeId);
        dest.writeInt(this.doujinshiCount);
        dest.writeInt(this.circleCount);
        dest.writeString(this.positionIsAnnounced);
        dest.writeInt(this.positionIsAnnouncedCode);
        dest.writeInt(this.isExclusive);
        dest.writeInt(this.priority);
        dest.writeString(this.eventId);
        dest.writeString(this.enterAddress);
        dest.writeString(this.tbSellLink);
        dest.writeString(this.description);
        dest.writeString(this.rule);
        // true is written as byte 1 and false as byte 0; isLogin below uses the same encoding.
        dest.writeByte(this.isWannaGo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isJoin);
        dest.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.eventMainId);
        dest.writeString(this.name);
        dest.writeString(this.positionPicUrl);
        dest.writeInt(this.WannaGoEnabled);
        dest.writeInt(this.wannaGoCount);
        dest.writeString(this.enterTime);
        dest.writeString(this.endTime);
        dest.writeString(this.logoPicUrl);
        dest.writeString(this.type);
        dest.writeInt(this.positionEnabledCode);
        dest.writeInt(this.totalCount);
        dest.writeString(this.positionEnabled);
        dest.writeInt(this.PositionIsAnnouncedCode);
        dest.writeString(this.PositionIsAnnounced);
        dest.writeInt(this.ticketEnabledCode);
        dest.writeInt(this.totalPageCount);
        dest.writeString(this.ticketEnabled);
        dest.writeInt(this.worksCount);
        dest.writeInt(this.repoCount);
        dest.writeInt(this.repoLikedCount);
        dest.writeInt(this.positionCount);
        dest.writeString(this.enabled);
        dest.writeString(this.isAnnounced);
        dest.writeInt(this.id);
        dest.writeString(this.totalName);
        dest.writeInt(this.day);
        dest.writeInt(this.approveClose);
        dest.writeString(this.shortName);
    }

    /**
     * Reads values back by position only. The third value is an int taken as typeId, so if one
     * string were skipped, every later field would get its neighbour's value or a misread type.
     */
    protected EventMo(Parcel in) {
        this.eventName = in.readString();
        this.picUrl = in.readString();
        this.typeId = in.readInt();
        this.doujinshiCount = in.readInt();
        this.circleCount = in.readInt();
        this.positionIsAnnounced = in.readString();
        this.positionIsAnnouncedCode = in.readInt();
        this.isExclusive = in.readInt();
        this.priority = in.readInt();
        this.eventId = in.readString();
        this.enterAddress = in.readString();
        this.tbSellLink = in.readString();
        this.description = in.readString();
        this.rule = in.readString();
        // Any non-zero byte counts as true, which matches the 1 written by writeToParcel.
        this.isWannaGo = in.readByte() != 0;
        this.isJoin = in.readInt();
        this.isLogin = in.readByte() != 0;
        this.eventMainId = in.readInt();
        this.name = in.readString();
        this.positionPicUrl = in.readString();
        this.WannaGoEnabled = in.readInt();
        this.wannaGoCount = in.readInt();
        this.enterTime = in.readString();
        this.endTime = in.readString();
        this.logoPicUrl = in.readString();
        this.type = in.readString();
        this.positionEnabledCode = in.readInt();
        this.totalCount = in.readInt();
        this.positionEnabled = in.readString();
        this.PositionIsAnnouncedCode = in.readInt();
        this.PositionIsAnnounced = in.readString();
        this.ticketEnabledCode = in.readInt();
        this.totalPageCount = in.readInt();
        this.ticketEnabled = in.readString();
        this.worksCount = in.readInt();
        this.repoCount = in.readInt();
        this.repoLikedCount = in.readInt();
        this.positionCount = in.readInt();
        this.enabled = in.readString();
        this.isAnnounced = in.readString();
        this.id = in.readInt();
        this.totalName = in.readString();
        this.day = in.readInt();
        this.approveClose = in.readInt();
        this.shortName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild EventMo objects and arrays from a
     * Parcel; createFromParcel hands the Parcel to the protected constructor.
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
