/*
 * Status fields plus a list of picture entries, each holding both a url and an orgUrl.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetDoujinshiSamplePicResp extends BaseResponse {


    public List<ResultBean> result;


    public static class ResultBean {

        public String orgUrl;
        public String url;
    }
}
