package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.PolicyMo;

/**
 * One policy as a PolicyMo; the sample shows publisher can be null.
 */
public class PolicyGetPolicyByIdResponse extends BaseResponse {

    /**
     * id : 13
     * name : 新名11
     * context : wwwwww22
     * publisher : null
     */

    public PolicyMo result;

}
