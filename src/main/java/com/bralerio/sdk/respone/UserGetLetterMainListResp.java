/*
 * Extends BaseResponse with a result field holding a list of MessageMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.MessageMo;

import java.util.List;

public class UserGetLetterMainListResp extends  BaseResponse {
    public List<MessageMo> result;
}
