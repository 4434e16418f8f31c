/*
 * Holds a list of private message records, each extending BaseMo and combining sender details,
 * content and send time with unread, total and page counts.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.BaseMo;

import java.util.List;

/**
 * 通信详情接口
 */

public class GetPrivateMessageResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean extends BaseMo {
        /**
         * id : 3
         * sendUserId : 164
         * content : true
         * createTime : 08-02 09:21
         * unCheckedCount : 0
         * totalCount : 4
         */

        public int id;
        /**
         * A String although the sample value 164 is numeric, so compare it as text.
         */
        public String sendUserId;
        //发送人姓名
        public String sendUserName;
        //消息内容
        public String content;
        //发送人头像
        public String sendUserFacePicUrl;
        //发送时间
        public String createTime;
        //未读的消息条数
        public int unCheckedCount;
        //总消息条数
        public int totalCount;
        //总页数
        public int totalPageCount;
    }
}
