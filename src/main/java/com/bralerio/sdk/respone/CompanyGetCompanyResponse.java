/*
 * Pairs the inherited status fields with a single CompanyMo result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.CompanyMo;

public class CompanyGetCompanyResponse extends BaseResponse {

    public CompanyMo result;
}
