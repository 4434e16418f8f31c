/*
 * Gson turns each entry of the reply into a ResultBean in result. A bean is flattened to a Parcel
 * as its int id followed by its String name, and the protected constructor reads the two back in
 * that order.
 */
package com.bralerio.sdk.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 摊位专区列表
 */

public class GetSectionTypeAllListResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean implements Parcelable {

        public int id;
        public String name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writing and reading must keep the same order, or the name would be read as the id's
            // bytes and the other way round.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        /**
         * Android looks this field up by name to rebuild beans, singly or in arrays, from a
         * Parcel.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
