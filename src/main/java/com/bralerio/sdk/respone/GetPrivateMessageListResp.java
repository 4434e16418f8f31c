/*
 * Carries a list of MessageMo entries as the BaseResponse result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.MessageMo;

import java.util.List;

/**
 * 通信列表接口
 */

public class GetPrivateMessageListResp extends BaseResponse {

    public List<MessageMo> result;

}
