/*
 * Carries a list of CompanyMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.CompanyMo;

import java.util.List;

public class SearchCompanyResp extends BaseResponse {

    public List<CompanyMo> result;
}
