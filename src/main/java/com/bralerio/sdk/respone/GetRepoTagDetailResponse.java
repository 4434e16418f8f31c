/*
 * Wraps a single tag summary: its name, picture URL, work count and subscription flag.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.BaseMo;

public class GetRepoTagDetailResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean extends BaseMo {
        /**
         * tag : 所有作品
         * picUrl :
         * repoCount : 203
         * objType : 0
         * isSubscript : false
         */

        public String tag;
        public String picUrl;
        public int repoCount;
        /**
         * Stays false when no value is set.
         */
        public boolean isSubscript;
    }
}
