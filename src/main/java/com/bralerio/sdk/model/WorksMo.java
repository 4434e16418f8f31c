/*
 * Carries one works entry and makes it Parcelable: counters, flags, text, a picture list and a
 * nested WorkUserMo author. writeToParcel writes each field in a fixed order, and WorksMo(Parcel)
 * reads them back in that same order. The picture list goes through Parcel's list methods, and
 * user goes through WorkUserMo's own parcel code. CREATOR rebuilds instances, and WorkUserMo
 * follows the same write/read pairing for its four fields.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralerio.sdk.WorksrepoGetrepoResp;

import java.util.ArrayList;
import java.util.List;

public class WorksMo extends BaseMo implements Parcelable {

    public int objRepoCount;
    public boolean isRecommend;
    public boolean isLiked;
    public int likedCount;
    public String objName;
    public int type;
    public String userName;
    public int userId;
    public String objContext;
    public int discussCount;
    public String objPicUrl;
    public String facePicUrl;
    public String name;
    public String context;
    public int objId;
    public int id;
    public String tag;
    public int objType;
    /**
     * picList is written with writeList, which sends each element through Parcel.writeValue, so
     * every PicBean must be a type that writeValue accepts.
     */
    public List<WorksrepoGetrepoResp.PicBean> picList;
    public String nickname;
    public long createTime;
    public long updateTime;
    public int collectCount;
    public int recommendCount;
    public String picUrl;
    public boolean collect;
    public boolean recommend;
    public WorkUserMo user;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.objRepoCount);
        dest.writeByte(this.isRecommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likedCount);
        dest.writeString(this.objName);
        dest.writeInt(this.type);
        dest.writeString(this.userName);
        dest.writeInt(this.userId);
        dest.writeString(this.objContext);
        dest.writeInt(this.discussCount);
        dest.writeString(this.objPicUrl);
        dest.writeString(this.facePicUrl);
        dest.writeString(this.name);
        dest.writeString(this.context);
        dest.writeInt(this.objId);
        dest.writeInt(this.id);
        dest.writeString(this.tag);
        dest.writeInt(this.objType);
        dest.writeList(this.picList);
        dest.writeString(this.nickname);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.recommendCount);
        dest.writeString(this.picUrl);
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        // writeParcelable stores the object's class name before its fields, so a null user is also
        // encoded and is read back as null.
        dest.writeParcelable(this.user, flags);
    }

    public WorksMo() {
    }

    protected WorksMo(Parcel in) {
        this.objRepoCount = in.readInt();
        this.isRecommend = in.readByte() != 0;
        this.isLiked = in.readByte() != 0;
        this.likedCount = in.readInt();
        this.objName = in.readString();
        this.type = in.readInt();
        this.userName = in.readString();
        this.userId = in.readInt();
        this.objContext = in.readString();
        this.discussCount = in.readInt();
        this.objPicUrl = in.readString();
        this.facePicUrl = in.readString();
        this.name = in.readString();
        this.context = in.readString();
        this.objId = in.readInt();
        this.id = in.readInt();
        this.tag = in.readString();
        this.objType = in.readInt();
        // picList is given a fresh list before readList fills it, so after unparceling it is never
        // null.
        this.picList = new ArrayList<>();
        // The PicBean class loader lets readList resolve the element type when the parcel is read
        // back.
        in.readList(this.picList, WorksrepoGetrepoResp.PicBean.class.getClassLoader());
        this.nickname = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.collectCount = in.readInt();
        this.recommendCount = in.readInt();
        this.picUrl = in.readString();
        this.collect = in.readByte() != 0;
        this.recommend = in.readByte() != 0;
        // readParcelable uses WorkUserMo's class loader to find the CREATOR for the class name
        // that writeParcelable stored.
        this.user = in.readParcelable(WorkUserMo.class.getClassLoader());
    }

    public static final Parcelable.Creator<WorksMo> CREATOR = new Parcelable.Creator<WorksMo>() {
        public WorksMo createFromParcel(Parcel source) {
            return new WorksMo(source);
        }

        public WorksMo[] newArray(int size) {
            return new WorksMo[size];
        }
    };

    /**
     * Author of a works entry. Its writeToParcel and WorkUserMo(Parcel) must keep facePicUrl,
     * nickname, id and backgroundPicUrl in the same order.
     */
    public static class WorkUserMo implements Parcelable {

        public String facePicUrl;
        public String nickname;
        public int id;
        public String backgroundPicUrl;

        public WorkUserMo() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.facePicUrl);
            dest.writeString(this.nickname);
            dest.writeInt(this.id);
            dest.writeString(this.backgroundPicUrl);
        }

        protected WorkUserMo(Parcel in) {
            this.facePicUrl = in.readString();
            this.nickname = in.readString();
            this.id = in.readInt();
            this.backgroundPicUrl = in.readString();
        }

        public static final Parcelable.Creator<WorkUserMo> CREATOR = new Parcelable.Creator<WorkUserMo>() {
            public WorkUserMo createFromParcel(Parcel source) {
                return new WorkUserMo(source);
            }

            public WorkUserMo[] newArray(int size) {
                return new WorkUserMo[size];
            }
        };
    }

}
