/*
 * Extends BaseResponse with a result field holding a list of EventMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.EventMo;

import java.util.List;

public class WannagolistResp extends BaseResponse {
    public List<EventMo> result;
}
