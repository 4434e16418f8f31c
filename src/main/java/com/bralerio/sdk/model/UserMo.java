/*
 * Holds a user's account data, including a token, and parcels all ten fields in declaration order.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMo extends BaseMo implements Parcelable {

    public int telValidType;
    public String faceurl;
    public String nickname;
    public String mobile;
    public String tel;
    /**
     * id is a string here, while UserDetailMo keeps id as an int.
     */
    public String id;
    public int likedCount;
    public String circlename;

    public String token;
    public int enabled;

    public UserMo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.telValidType);
        dest.writeString(this.faceurl);
        dest.writeString(this.nickname);
        dest.writeString(this.mobile);
        dest.writeString(this.tel);
        dest.writeString(this.id);
        dest.writeInt(this.likedCount);
        dest.writeString(this.circlename);
        dest.writeString(this.token);
        dest.writeInt(this.enabled);
    }

    /**
     * Reads in declaration order, which matches writeToParcel. A field added to the class must go
     * into both methods at the same position, or every later value shifts.
     */
    protected UserMo(Parcel in) {
        this.telValidType = in.readInt();
        this.faceurl = in.readString();
        this.nickname = in.readString();
        this.mobile = in.readString();
        this.tel = in.readString();
        this.id = in.readString();
        this.likedCount = in.readInt();
        this.circlename = in.readString();
        this.token = in.readString();
        this.enabled = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild UserMo instances and arrays from a Parcel.
     */
    public static final Creator<UserMo> CREATOR = new Creator<UserMo>() {
        @Override
        public UserMo createFromParcel(Parcel source) {
            return new UserMo(source);
        }

        @Override
        public UserMo[] newArray(int size) {
            return new UserMo[size];
        }
    };
}
