/*
 * Wraps a list of CircleMo entries alongside the inherited status fields. CircleMo is Parcelable
 * and nests two Parcelable bean lists, one of members and one of doujinshi. Its writeToParcel
 * writes the scalar fields in a fixed order and then both lists through writeTypedList.
 * CircleMo(Parcel) reads them in the same order and rebuilds each list through the element class's
 * CREATOR. Each bean class pairs its writeToParcel with a matching Parcel constructor.
 */
package com.bralerio.sdk.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralerio.sdk.model.BaseMo;

import java.util.List;

public class CircleGetcircleListResp extends BaseResponse {


    public List<CircleMo> result;

    public static class CircleMo extends BaseMo implements Parcelable {


        public int hotCount;
        public String name;
        public int totalPageCount;
        public String section;
        /**
         * id is a String here, while CircleMemberListBean.userId is an int, so the two kinds of id
         * cannot be compared directly.
         */
        public String id;
        public int doujinshiCount;
        public String position;
        public int totalCount;
        public String logoPicUrl;
        public List<CircleMemberListBean> circleMemberList;
        public List<CircleDouojinshiBean> doujinshiList;

        public CircleMo() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.hotCount);
            dest.writeString(this.name);
            dest.writeInt(this.totalPageCount);
            dest.writeString(this.section);
            dest.writeString(this.id);
            dest.writeInt(this.doujinshiCount);
            dest.writeString(this.position);
            dest.writeInt(this.totalCount);
            dest.writeString(this.logoPicUrl);
            // writeTypedList stores the element count and then each element's own writeToParcel
            // output; a null list is stored as a negative count.
            dest.writeTypedList(this.circleMemberList);
            dest.writeTypedList(this.doujinshiList);
        }

        protected CircleMo(Parcel in) {
            this.hotCount = in.readInt();
            this.name = in.readString();
            this.totalPageCount = in.readInt();
            this.section = in.readString();
            this.id = in.readString();
            this.doujinshiCount = in.readInt();
            this.position = in.readString();
            this.totalCount = in.readInt();
            this.logoPicUrl = in.readString();
            // createTypedArrayList builds a new ArrayList through the given CREATOR, or returns
            // null when the list was written as null. Either list can therefore still be null
            // after unparceling.
            this.circleMemberList = in.createTypedArrayList(CircleMemberListBean.CREATOR);
            this.doujinshiList = in.createTypedArrayList(CircleDouojinshiBean.CREATOR);
        }

        /**
         * Must stay public, static, final and named CREATOR, because the platform looks it up by
         * that name when rebuilding nested or array values.
         */
        public static final Parcelable.Creator<CircleMo> CREATOR = new Parcelable.Creator<CircleMo>() {
            public CircleMo createFromParcel(Parcel source) {
                return new CircleMo(source);
            }

            public CircleMo[] newArray(int size) {
                return new CircleMo[size];
            }
        };

        /**
         * Doujinshi reference inside a circle. Its writeToParcel and Parcel constructor both
         * handle doujinshiId first, then name.
         */
        public static class CircleDouojinshiBean implements Parcelable {

            public String doujinshiId;
            public String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.doujinshiId);
                dest.writeString(this.name);
            }

            public CircleDouojinshiBean() {
            }

            protected CircleDouojinshiBean(Parcel in) {
                this.doujinshiId = in.readString();
                this.name = in.readString();
            }

            public static final Parcelable.Creator<CircleDouojinshiBean> CREATOR = new Parcelable.Creator<CircleDouojinshiBean>() {
                public CircleDouojinshiBean createFromParcel(Parcel source) {
                    return new CircleDouojinshiBean(source);
                }

                public CircleDouojinshiBean[] newArray(int size) {
                    return new CircleDouojinshiBean[size];
                }
            };
        }

        /**
         * Member inside a circle, parcelled as facePicUrl, userName, then userId, in that order on
         * both sides.
         */
        public static class CircleMemberListBean implements Parcelable {

            public String facePicUrl;
            public String userName;
            public int userId;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.facePicUrl);
                dest.writeString(this.userName);
                dest.writeInt(this.userId);
            }

            public CircleMemberListBean() {
            }

            protected CircleMemberListBean(Parcel in) {
                this.facePicUrl = in.readString();
                this.userName = in.readString();
                this.userId = in.readInt();
            }

            public static final Parcelable.Creator<CircleMemberListBean> CREATOR = new Parcelable.Creator<CircleMemberListBean>() {
                public CircleMemberListBean createFromParcel(Parcel source) {
                    return new CircleMemberListBean(source);
                }

                public CircleMemberListBean[] newArray(int size) {
                    return new CircleMemberListBean[size];
                }
            };
        }
    }
}
