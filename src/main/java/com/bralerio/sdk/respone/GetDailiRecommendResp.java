/*
 * Status fields plus one recommended entry: its author, text, picture and worksId, its like count,
 * and the isLiked and isRecommend flags.
 */
package com.bralerio.sdk.respone;

public class GetDailiRecommendResp extends BaseResponse {


    public ResultBean result;


    public static class ResultBean {

        public int userId;
        public String name;
        public boolean isLiked;
        public String picUrl;
        public boolean isRecommend;
        public int id;
        public String context;
        public int worksId;
        public int likedCount;
        public String userName;
    }
}
