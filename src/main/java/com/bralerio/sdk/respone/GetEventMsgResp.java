/*
 * Status fields wrapping a ResultBean1 whose list holds the ResultBean messages, so entries are
 * reached through result.list. The list can be absent, so check for null before use.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetEventMsgResp extends BaseResponse {

    public ResultBean1 result;

    public static class ResultBean1 {

        public List<ResultBean> list;
    }

    public static class ResultBean {

        public String content;
        public String objId;
        public String sendId;
        public long createTime;
        public String eventName;
        public int type;
        public String totalEventName;
        /**
         * eventId is typed Object, so it can hold a value of any type, and callers must check its
         * runtime type before using it.
         */
        public Object eventId;
        public int id;
        public String name;
        public String sendPicUrl;
    }
}
