/*
 * Wraps one work record with author details, like state, tag, repoCount and the id and type of its
 * object.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetWorksRepoResp extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        /**
         * id : 3
         * context :
         * isLiked : false
         * likedCount : 0
         * picList : []
         * type : 1
         * isRecommend : true
         * tag : 游戏
         * repoCount : 8
         * objId : 1
         * objType : 1
         */

        public int id;
        public String name;
        public int userId;
        public String userName;
        public String facePicUrl;
        public String context;
        public boolean isLiked;
        public int likedCount;
        public int type;
        public boolean isRecommend;
        public String tag;
        public int repoCount;
        public int objId;
        public int objType;
        /**
         * Image URLs as strings; the sample shows an empty list.
         */
        public List<String> picList;
    }
}
