package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.PatentMo;

/**
 * One patent as a PatentMo; the sample shows publisher can be null.
 */
public class PatentGetPatentResponse extends BaseResponse {

    /**
     * id : 9
     * name : 专利名
     * context : 专利description
     * publisher : null
     * enabled : true
     */

    public PatentMo result;

}
