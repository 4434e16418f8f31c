/*
 * Holds a list of ResultBean entries, each with a type, a totalPageCount and a DoujinshiMo or a
 * WorksBean. The sample shows type 0 with works null, so check each object for null before reading
 * it.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

/**
 * 获得标签详情接口
 */
public class GetRepoTagResponse extends BaseResponse {

    public List<ResultBean> result;

    public static class WorksBean extends BaseMo {
        public int id;
        public int userId;
        public String name;
        public String userName;
        public String facePicUrl;
        public String context;
        public boolean isLiked;
        public int likedCount;
        public int type;
        public boolean isRecommend;
        public int objId;
        public String objName;
        public String objPicUrl;
        public String objContext;
        public int objType;
        public int objRepoCount;
        public String tag;
        public int discussCount;
        /**
         * Image URLs for the work, as plain strings.
         */
        public List<String> picList;
    }

    public static class ResultBean extends BaseMo {
        /**
         * type : 0
         * totalPageCount : 3
         * works : null
         */

        public int type;
        public DoujinshiMo doujinshi;
        public int totalPageCount;
        public WorksBean works;
    }
}
