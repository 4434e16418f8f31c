/*
 * Carries a list of AttentionMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.AttentionMo;

import java.util.List;

public class MyAttenionResp extends BaseResponse {

    public List<AttentionMo> result;
}
