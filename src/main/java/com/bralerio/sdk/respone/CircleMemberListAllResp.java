/*
 * Holds a list of ResultBean rows alongside the status fields. Each row combines a user's face
 * picture, nickname and enabled value with circle details and counts.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class CircleMemberListAllResp extends BaseResponse {


    public List<ResultBean> result;

    public static class ResultBean {

        public String facePicUrl;
        public String nickname;
        public int circleId;
        public int userId;
        public String circleLogoPicUrl;
        public int circleMemberCount;
        public int circleCount;
        public String circleName;
        public int userEnabled;
    }
}
