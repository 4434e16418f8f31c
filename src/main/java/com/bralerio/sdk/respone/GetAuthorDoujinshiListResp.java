/*
 * Status fields plus one page of DoujinshiMo entries, with currentPage, pageCount and total.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

public class GetAuthorDoujinshiListResp extends BaseResponse {


    public ResultBean result;


    public static class ResultBean {

        public int currentPage;
        public int pageCount;
        public int total;
        public List<DoujinshiMo> list;

    }
}
