/*
 * Holds one policy record and parcels all thirteen of its fields. writeToParcel and the private
 * Parcel constructor share one order, which follows the declarations with strings, ints and longs
 * interleaved. CREATOR is the only way for outside code to reach that constructor.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyMo extends BaseMo implements Parcelable {

    /**
     * area : 北京
     * content : 1.支持优秀创新人才申报专利和商标
     * createTime : 0
     * id : 1
     * industry :
     * keyword :
     * objectId : 111
     * showFlag : 0
     * title : 北京市东城区人民政府办公室关于强化知识产权保护的意见
     * type : 1
     * updateTime : 1501758720000
     */

    public String area;
    public String content;
    /**
     * createTime and updateTime are longs and travel as writeLong values, so the full 64-bit
     * number survives parceling.
     */
    public long createTime;
    public int id;
    public String industry;
    public String keyword;
    public String objectId;
    /**
     * showFlag is an int while type is a string, even though the sample above shows both as
     * digits.
     */
    public int showFlag;
    public String title;
    public String type;
    public long updateTime;
    public String imgUrl;
    public String imgLink;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.industry);
        dest.writeString(this.keyword);
        dest.writeString(this.objectId);
        dest.writeInt(this.showFlag);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeLong(this.updateTime);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgLink);
    }

    public PolicyMo() {
    }

    /**
     * Private, so only CREATOR builds instances from a Parcel. Reading a long where an int was
     * written would shift every value that follows.
     */
    private PolicyMo(Parcel in) {
        this.area = in.readString();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.id = in.readInt();
        this.industry = in.readString();
        this.keyword = in.readString();
        this.objectId = in.readString();
        this.showFlag = in.readInt();
        this.title = in.readString();
        this.type = in.readString();
        this.updateTime = in.readLong();
        this.imgUrl = in.readString();
        this.imgLink = in.readString();
    }

    public static final Parcelable.Creator<PolicyMo> CREATOR = new Parcelable.Creator<PolicyMo>() {
        @Override
        public PolicyMo createFromParcel(Parcel source) {
            return new PolicyMo(source);
        }

        @Override
        public PolicyMo[] newArray(int size) {
            return new PolicyMo[size];
        }
    };
}
