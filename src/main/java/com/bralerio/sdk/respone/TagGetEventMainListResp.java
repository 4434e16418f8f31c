package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.EventMo;

import java.util.List;

/**
 * 该接口获取PC端排行榜页面的列表数据
 */

public class TagGetEventMainListResp extends BaseResponse {


    /**
     * extraRes : null
     * total : 61
     * currentPage : 0
     * pageCount : 6
     * code : 200
     * message : 成功
     */

    public ResultBean result;

    /**
     * Same paging wrapper as TagGetDoujinshiListResp, with EventMo from the model package rather
     * than SearchEventListResp.EventMo.
     */
    public static class ResultBean {
        /**
         * extraRes : null
         * total : 61
         * currentPage : 0
         * pageCount : 6
         */
        public Object extraRes;
        public int total;
        public int currentPage;
        public int pageCount;
        public List<EventMo> list;
        public boolean split;
    }
}
