/*
 * Extends BaseResponse with a result list of ResultBean entries, each a flat record made only of
 * plain public fields.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class UserGetcollectedUserMessageListResp extends BaseResponse {
    public List<ResultBean> result;

    /**
     * Holds values only, with public fields and no accessors, so callers read and set each field
     * directly.
     */
    public static class ResultBean {

        public int id;
        public boolean isChecked;
        public String name;
        public String objId;
        public int objIdType;
        public String objPicUrl;
        public String sendCircleName;
        public int sendId;
        public int sendIdType;
        public String sendPicUrl;
        public String sendTag;
        public String sendUserName;
        public int userId;
        public String context;
        public String creatTime;
    }
}
