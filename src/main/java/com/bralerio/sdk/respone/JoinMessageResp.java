package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.ManagerMessageMo;

import java.util.List;

/**
 * In the sample, creatTime is month-day-time text and isCheck is a boolean.
 */
public class JoinMessageResp extends BaseResponse {
    /**
     * id : 13
     * actionId : 3
     * senderId : 473
     * actionType : 1
     * creatTime : 07-26 13:36
     * content : users  申请添加你为好友
     * isCheck : false
     * objType : 1
     * objUserId : 473
     * objUserType : 0
     */

    public List<ManagerMessageMo> result;
}
