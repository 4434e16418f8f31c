/*
 * Holds a page of newest works as ResultBean entries, each with author and object ids, name,
 * context, like state and totalPageCount, plus its pictures as PicBean objects.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class NewestWorksListResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean {
        /**
         * id : 106
         * userId : 7
         * objId : 0
         * objType : 1
         * name : 11
         * context :
         * type : 1
         * isLiked : false
         * likedCount : 0
         * picList : [{"id":"8","picUrl":"url"},{"id":"9","picUrl":"url11"}]
         * isRecommend : false
         * totalPageCount : 1
         */

        public int id;
        public int userId;
        public int objId;
        public int objType;
        public String name;
        public String context;
        public int type;
        public boolean isLiked;
        public int likedCount;
        public String userName;
        public boolean isRecommend;
        public int totalPageCount;
        /**
         * Pictures here are PicBean objects with an id and a URL, as in the sample with ids 8 and
         * 9, not plain strings.
         */
        public List<PicBean> picList;
    }
    /**
     * 批图片对象
     */
    public static class PicBean {
        /**
         * id : 8
         * picUrl : url
         */

        public String id;
        /**
         * Image URL for this picture; its id is a String.
         */
        public String picUrl;
    }
}
