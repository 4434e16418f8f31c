/*
 * Status fields plus one page of DoujinshiMo entries in list, alongside currentPage, pageCount and
 * total.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

public class DoujinshiListResp extends BaseResponse {


    public ResultBean result;


    public static class ResultBean {

        public int currentPage;
        public int pageCount;
        public int total;
        public List<DoujinshiMo> list;

    }
}
