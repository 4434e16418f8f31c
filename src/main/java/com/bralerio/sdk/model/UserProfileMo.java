/*
 * Carries a user's profile as public fields and makes it Parcelable so it can be passed between
 * Android components. writeToParcel flattens the fields in a fixed order, and the protected Parcel
 * constructor reads them back in exactly that order. CREATOR is the entry point the platform calls
 * to rebuild single instances and arrays.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileMo extends BaseMo implements Parcelable {


    public String backgroundUrl;
    public String qq;
    public int telValidType;
    public String sex;
    public int likedCount;
    public String circlename;
    public String trueName;
    public String faceUrl;
    public String nickname;
    public String uIdentity;
    public String tel;
    public int id;
    public int circleId;
    public String email;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.qq);
        dest.writeInt(this.telValidType);
        dest.writeString(this.sex);
        dest.writeInt(this.likedCount);
        dest.writeString(this.circlename);
        dest.writeString(this.trueName);
        dest.writeString(this.faceUrl);
        dest.writeString(this.nickname);
        dest.writeString(this.uIdentity);
        dest.writeString(this.tel);
        dest.writeInt(this.id);
        dest.writeInt(this.circleId);
        dest.writeString(this.email);
    }

    public UserProfileMo() {
    }

    /**
     * Reads each value in the same sequence writeToParcel wrote it. A string written as null comes
     * back as null, and ints come back unchanged.
     */
    protected UserProfileMo(Parcel in) {
        this.backgroundUrl = in.readString();
        this.qq = in.readString();
        this.telValidType = in.readInt();
        this.sex = in.readString();
        this.likedCount = in.readInt();
        this.circlename = in.readString();
        this.trueName = in.readString();
        this.faceUrl = in.readString();
        this.nickname = in.readString();
        this.uIdentity = in.readString();
        this.tel = in.readString();
        this.id = in.readInt();
        this.circleId = in.readInt();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<UserProfileMo> CREATOR = new Parcelable.Creator<UserProfileMo>() {
        public UserProfileMo createFromParcel(Parcel source) {
            return new UserProfileMo(source);
        }

        public UserProfileMo[] newArray(int size) {
            return new UserProfileMo[size];
        }
    };
}
