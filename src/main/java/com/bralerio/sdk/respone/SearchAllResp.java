/*
 * Carries a list of AllSearchMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.AllSearchMo;

import java.util.List;

public class SearchAllResp extends BaseResponse {
    public List<AllSearchMo> result;
}
