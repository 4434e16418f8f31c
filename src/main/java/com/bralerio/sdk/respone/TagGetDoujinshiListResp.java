/*
 * Wraps one page of DoujinshiMo entries with paging totals and an extra object.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

public class TagGetDoujinshiListResp extends BaseResponse {


    /**
     * extraRes : null
     * total : 30
     * currentPage : 0
     * pageCount : 2
     * code : 200
     * message : 成功
     */

    public ResultBean result;

    public static class ResultBean {
        public Object extraRes;
        public int total;
        /**
         * The sample gives currentPage 0 with pageCount 2, so pages count from 0.
         */
        public int currentPage;
        public int pageCount;
        public List<DoujinshiMo> list;
        public boolean split;
    }
}
