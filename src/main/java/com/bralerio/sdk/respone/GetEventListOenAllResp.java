/*
 * Status fields plus an unpaged list of EventMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.EventMo;

import java.util.List;

public class GetEventListOenAllResp extends BaseResponse {



    public List<EventMo> result;


}
