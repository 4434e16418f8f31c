package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.WorksMo;

import java.util.List;

public class TagGetWorksListResp extends BaseResponse {


    /**
     * extraRes : null
     * total : 9
     * currentPage : 0
     * pageCount : 1
     * code : 200
     * message : 成功
     */

    public ResultBean result;

    /**
     * Same paging wrapper as the other TagGet responses; list holds WorksMo and extraRes is an
     * untyped Object.
     */
    public static class ResultBean {
        /**
         * extraRes : null
         * total : 9
         * currentPage : 0
         * pageCount : 1
         */

        public Object extraRes;
        public int total;
        public int currentPage;
        public int pageCount;
        public List<WorksMo> list;
        public boolean split;
    }
}
