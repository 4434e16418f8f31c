/*
 * Status fields plus one event ResultBean that extends BaseMo. In it, positionPicUrl is a small
 * object rather than a list, and only one of its picture URLs is kept.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.BaseMo;
import com.google.gson.annotations.SerializedName;

public class EventGetEventDetailResponse extends BaseResponse {


    public ResultBean result;


    public static class ResultBean extends BaseMo {

        public int approveClose;
        public int positionCount;
        public String isAnnounced;
        public String totalName;
        public String id;
        public int day;
        public String description;


        public String enterAddress;
        public String enterTime;
        public String enabled;
        public String name;
        public int repoCount;
        public int repoLikedCount;
        public int isJoin;
        public String logoPicUrl;

        public PositionPicUrlBean positionPicUrl;

        public static class PositionPicUrlBean {

            /**
             * Gson maps the JSON key "0" onto firstPicUrl, since "0" cannot be a Java field name.
             * Any other keys in that object have no field and are dropped.
             */
            @SerializedName("0")
            public String firstPicUrl;
        }
    }
}
