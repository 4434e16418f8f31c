/*
 * Wraps one item with its name, picture, context, id, liked count and the id and type of its
 * object.
 */
package com.bralerio.sdk.respone;

public class GethotestResp extends BaseResponse {

    public ResultBean result;

    public static class ResultBean  {
        /**
         * objType : 1
         * likedCount : 141
         * id : 5
         */

        public String name;
        public String picUrl;
        public int objId;
        public int objType;
        public int likedCount;
        public String context;
        public int id;
    }
}
