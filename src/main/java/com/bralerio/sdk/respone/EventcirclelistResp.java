/*
 * Status fields plus a list of circle entries, each with a string circleId, a picture URL and page
 * and item totals.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class EventcirclelistResp extends BaseResponse {


    public List<ResultBean> result;

    public static class ResultBean {

        public int totalPageCount;
        public String picUrl;
        public String circleId;
        public int totalCount;


    }
}
