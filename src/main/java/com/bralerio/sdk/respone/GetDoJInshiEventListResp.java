/*
 * Status fields plus a list of DoujinshiMo.EventData entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

public class GetDoJInshiEventListResp extends BaseResponse {

    public List<DoujinshiMo.EventData> result;

}
