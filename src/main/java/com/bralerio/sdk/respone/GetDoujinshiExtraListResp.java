/*
 * Status fields plus a list of ExtraMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.ExtraMo;

import java.util.List;

public class GetDoujinshiExtraListResp extends BaseResponse {

    public List<ExtraMo> result;

}
