/*
 * Status fields plus a list of entries, each pairing an id with a name.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class EventMainTypeResp extends BaseResponse {


    public List<ResultBean> result;

    public static class ResultBean {

        public int id;
        public String name;
    }
}
