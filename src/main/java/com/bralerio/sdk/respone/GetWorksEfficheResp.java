package com.bralerio.sdk.respone;

import java.util.List;

public class GetWorksEfficheResp extends BaseResponse {

    /**
     * id : 3
     * name : 游戏开发指南-Unity 5.x从入门到精通
     * facePicUrl :
     * updateTime :
     * createTime :
     * context :
     * isLogin : false
     * isLiked : false
     * likedCount : 0
     * picList : []
     * type : 1
     * tag :
     * isRecommend : false
     * objType : 1
     * discussCount : 0
     * objId : 1
     * userId : 473
     */
    public List<ResultBean> result;

    /**
     * One works entry; picList is List<?> because the sample only shows an empty array, so its
     * element type is unchecked.
     */
    public static class ResultBean  {

        public int id;
        public String name;
        public String userName;
        public String facePicUrl;
        public String updateTime;
        public String createTime;
        public String context;
        /**
         * isLogin is a per-entry value taken from the payload.
         */
        public boolean isLogin;
        public boolean isLiked;
        public int likedCount;
        public int type;
        public String tag;
        public boolean isRecommend;
        public int objType;
        public int discussCount;
        public int objId;
        public int userId;
        public List<?> picList;
    }
}
