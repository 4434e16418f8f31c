/*
 * Status fields plus a list of FilterInfoMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.FilterInfoMo;

import java.util.List;

public class FilterInfoResp extends BaseResponse {

    public List<FilterInfoMo> result;

}
