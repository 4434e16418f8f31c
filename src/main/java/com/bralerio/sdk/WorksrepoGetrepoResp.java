/*
 * Response model holding a list of result entries. Each entry carries owner, text, tag, counters,
 * like and recommend flags, and its own picture list of id and URL pairs.
 */
package com.bralerio.sdk;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.respone.BaseResponse;

import java.util.List;

public class WorksrepoGetrepoResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean extends BaseMo {

        public int id;
        public int objType;
        public int objId;
        public String context;
        public String tag;
        public int type;
        public String facePicUrl;
        public int userId;
        public String userName;
        public String name;
        public int repoCount;
        public int discussCount;
        public int likedCount;
        public boolean isLiked;
        public boolean isRecommend;
        /**
         * This page count sits on every entry rather than on the response itself.
         */
        public int totalPageCount;
        public List<PicBean> picList;
    }

    /**
     * Unlike ResultBean, this nested type does not extend BaseMo.
     */
    public static class PicBean {

        public String id;
        public String picUrl;
        public String midUrl;
    }
}
