/*
 * Status fields plus a single EventMo result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.EventMo;

public class GetEventDetailResponse extends BaseResponse {

    public EventMo result;


}
