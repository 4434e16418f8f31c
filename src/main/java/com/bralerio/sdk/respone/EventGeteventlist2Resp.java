/*
 * Status fields plus one page of EventMo entries, with currentPage, pageCount and total.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.EventMo;

import java.util.List;

public class EventGeteventlist2Resp extends BaseResponse {


    public ResultBean result;


    public static class ResultBean {

        public int currentPage;
        public int pageCount;
        public int total;
        public List<EventMo> list;
    }
}
