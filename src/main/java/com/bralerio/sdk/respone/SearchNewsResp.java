/*
 * Carries a list of NewsMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.NewsMo;

import java.util.List;

public class SearchNewsResp extends BaseResponse {

    public List<NewsMo> result;
}
