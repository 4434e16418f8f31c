/*
 * Carries a list of PatentMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.PatentMo;

import java.util.List;

public class SearchPatentResp extends BaseResponse {
    public List<PatentMo> result;
}
