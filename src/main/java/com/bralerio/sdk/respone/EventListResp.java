/*
 * Status fields plus a list of OffLineEventMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.OffLineEventMo;

import java.util.List;

public class EventListResp extends BaseResponse {


    public List<OffLineEventMo> result;
}
