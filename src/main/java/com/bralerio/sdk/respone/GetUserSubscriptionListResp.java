/*
 * Lists subscriptions, each with a picture URL, tag, repoCount and objType.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetUserSubscriptionListResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean {
        /**
         * repoCount : 2
         * objType : 1
         */

        public String picUrl;
        public String tag;
        public int repoCount;
        public int objType;
    }
}
