/*
 * Carries a list of PolicyMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.PolicyMo;

import java.util.List;

public class SearchPolicyResp extends BaseResponse {

    public List<PolicyMo> result;
}
