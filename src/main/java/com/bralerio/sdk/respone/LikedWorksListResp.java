/*
 * Holds liked works grouped by month. Each ResultBean has a month label, a totalCount and that
 * month's works as WorksListBean entries with author, object and like details.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class LikedWorksListResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean  {
        /**
         * month : 7月
         * totalCount : 2
         */

        public String month;
        public int totalCount;
        public List<WorksListBean> worksList;

        public static class WorksListBean {
            /**
             * id : 44
             * objId : 20
             * objType : 1
             * context :
             * type : 2
             * isLiked : false
             * likedCount : 0
             * isRecommend : false
             * picList : []
             * month : 7月
             * viewType : 3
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
            public String month;
            /**
             * Starts at 1 and keeps that value unless another is assigned; the sample shows 3.
             */
            public int viewType = 1;
            /**
             * Element type is left open; the sample shows an empty list.
             */
            public List<?> picList;
        }
    }
}
