/*
 * Lists recommended items with picture, name, context, tag, repoCount and object id and type.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class RecommendlistResp extends BaseResponse {

    public List<ResultBean> result;

    /**
     * id : 23
     * context :
     * objId : 1563
     * objType : 0
     * tag :
     * repoCount : 2
     */
    public static class ResultBean {
        public String picUrl;
        public String name;
        public int id;
        public String context;
        public int objId;
        public int objType;
        public String tag;
        public int repoCount;
    }
}
