/*
 * Holds a message list response: the inherited BaseResponse fields plus a list of ResultBean
 * entries, each with ids, text, a face URL and a time string.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetMessageListResp extends BaseResponse {

    /**
     * id : 1
     * content : 要留空位
     * objUserFaceUrl : url2
     * objId : 5
     * userId : 6
     * creatTime : 1501070163
     */

    public List<ResultBean> result;

    public static class ResultBean {
        public int id;
        public String content;
        public String name;
        public String objUserFaceUrl;
        public int objId;
        public int userId;
        public String creatTime;
        /**
         * Not in the sample record above, so it stays false unless set.
         */
        public boolean isChecked;
    }
}
