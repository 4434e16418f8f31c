/*
 * Holds author search results as AuthorMo entries that can be passed through an Android Parcel.
 * writeToParcel writes the five fields in a fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR builds new instances from a Parcel.
 */
package com.bralerio.sdk.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralerio.sdk.model.BaseMo;

import java.util.List;

public class SearchAuthorListResp extends BaseResponse {

    public List<AuthorMo> result;

    public static class AuthorMo extends BaseMo implements Parcelable {
        public String facePicUrl;
        public String name;
        public int totalPageCount;
        public String id;
        public int totalCount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is facePicUrl, name, totalPageCount, id, totalCount; the Parcel
            // constructor must read in this exact order, or values shift into the wrong fields.
            dest.writeString(this.facePicUrl);
            dest.writeString(this.name);
            dest.writeInt(this.totalPageCount);
            dest.writeString(this.id);
            dest.writeInt(this.totalCount);
        }

        public AuthorMo() {
        }

        /**
         * Reads fields in the order writeToParcel wrote them; add any new field to both methods at
         * the same position.
         */
        protected AuthorMo(Parcel in) {
            this.facePicUrl = in.readString();
            this.name = in.readString();
            this.totalPageCount = in.readInt();
            this.id = in.readString();
            this.totalCount = in.readInt();
        }

        /**
         * Parcelable needs this static CREATOR to rebuild AuthorMo objects and arrays when reading
         * them from a Parcel.
         */
        public static final Parcelable.Creator<AuthorMo> CREATOR = new Parcelable.Creator<AuthorMo>() {
            @Override
            public AuthorMo createFromParcel(Parcel source) {
                return new AuthorMo(source);
            }

            @Override
            public AuthorMo[] newArray(int size) {
                return new AuthorMo[size];
            }
        };
    }
}
