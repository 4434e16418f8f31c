/*
 * Wraps one user's basic profile: name, id and face picture, the circle's name and picture, two 2D
 * URL fields, and collect, member and follower counts as ints.
 */
package com.bralerio.sdk.respone;

public class GetUserBasicResp extends BaseResponse {

    public ResultBean result;

    public static class ResultBean  {
        /**
         * collectUserCount : 8
         * circleMemberCount : 0
         * followMyCircleCount : 0
         * followMeCount : 141
         */

        public String circlePicUrl;
        public String circleName;
        public int collectUserCount;
        public String circle2DUrl;
        public String user2DUrl;
        public int circleMemberCount;
        public int followMyCircleCount;
        public int followMeCount;
        public String name;
        public int userId;
        public String facePicUrl;
    }
}
