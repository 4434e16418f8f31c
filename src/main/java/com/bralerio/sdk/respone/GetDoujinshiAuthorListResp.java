/*
 * Status fields plus a list of author entries. userId and doujinshiId are strings here, while
 * doujinshiCount, likedCount and authorEnabled are ints.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetDoujinshiAuthorListResp extends BaseResponse {


    public List<ResultBean> result;


    public static class ResultBean {

        public int doujinshiCount;
        public String facePicUrl;
        public String name;
        public int authorEnabled;
        public String doujinshiId;
        public String userId;
        public String url;
        public int likedCount;
    }
}
