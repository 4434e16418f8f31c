/*
 * Wraps one ResultBean of unread and remaining counters for the message screen, covering letters,
 * serials, events, discussions, works, users, subscriptions, join messages, invites, applications,
 * friend approvals and new fans. Every counter is an int, so any field that is not set reads as 0.
 */
package com.bralerio.sdk.respone;

/**
 * 获取开业后消息界面的红点未读信息和小类别未读数量接口
 */

public class MessageUncheckedResp extends BaseResponse {


    /**
     * result : {"letterCount":0,"serialCount":0,"eventMessageCount":0,"discussMessageCurrentCount":test,"worksMessageCurrentCount":1,"userMessageCount":0,"newSubscriptCount":0,"nmUnCheckedCount":0,"evUnCheckedCount":0,"aWUnCheckedCount":0,"joinMessageCount":10,"djsCombineInviteCount":1,"djsCombineApplyCount":1,"receiveApproveFrendCount":4,"myNewFansCount":4,"contentRemainCountOfCollectedSerial":100,"contentRemainCountOfCollectedPlanning":100}
     * code : 200
     * message : 成功
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * letterCount : 0
         * serialCount : 0
         * eventMessageCount : 0
         * discussMessageCurrentCount : test
         * worksMessageCurrentCount : 1
         * userMessageCount : 0
         * newSubscriptCount : 0
         * nmUnCheckedCount : 0
         * evUnCheckedCount : 0
         * aWUnCheckedCount : 0
         * joinMessageCount : 10
         * djsCombineInviteCount : 1
         * djsCombineApplyCount : 1
         * receiveApproveFrendCount : 4
         * myNewFansCount : 4
         * contentRemainCountOfCollectedSerial : 100
         * contentRemainCountOfCollectedPlanning : 100
         */

        public int letterCount;
        public int serialCount;
        public int eventMessageCount;
        public int discussMessageCurrentCount;
        public int worksMessageCurrentCount;
        public int userMessageCount;
        public int newSubscriptCount;
        /**
         * Three separate counters; any combined unread total has to be added up by the caller.
         */
        public int nmUnCheckedCount;
        public int evUnCheckedCount;
        public int aWUnCheckedCount;
        public int joinMessageCount;
        public int djsCombineInviteCount;
        public int djsCombineApplyCount;
        public int receiveApproveFrendCount;
        public int myNewFansCount;
        /**
         * The sample gives 100 for both remaining-content counters.
         */
        public int contentRemainCountOfCollectedSerial;
        public int contentRemainCountOfCollectedPlanning;
    }
}
