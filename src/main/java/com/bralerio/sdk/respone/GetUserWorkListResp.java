/*
 * Holds a user's works grouped by month. Each ResultBean carries a month label, a totalCount and
 * that month's works as WorksListBean entries.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetUserWorkListResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean {
        /**
         * month : 7月
         * totalCount : 3
         */

        public String month;
        public int totalCount;
        public List<WorksListBean> worksList;

        public static class WorksListBean {
            /**
             * id : 3468
             * context :
             * isLiked : false
             * likedCount : 1
             * type : 1
             * isRecommend : false
             * objType : 1
             * month : 7月
             * viewType : 2
             */

            public int id;
            public int userId;
            public String name;
            public String userName;
            public String context;
            public boolean isLiked;
            public int likedCount;
            public int type;
            public boolean isRecommend;
            public int objId;
            public int objType;
            public String month;
            /**
             * Starts at 1, so an entry keeps viewType 1 unless another value is assigned; the
             * sample shows 2.
             */
            public int viewType = 1;
            public List<String> picList;
        }
    }
}
