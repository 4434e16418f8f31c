/*
 * Lists entries, each with a type, totalPageCount and a DoujinshiMo or WorksMo; the sample shows
 * works null for type 0.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.WorksMo;

import java.util.List;

public class GetWorksrepoGetrepotaResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean {
        /**
         * type : 0
         * totalPageCount : 1
         * works : null
         */

        public int type;
        public DoujinshiMo doujinshi;
        public int totalPageCount;
        public WorksMo works;
    }
}
