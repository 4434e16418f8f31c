/*
 * Carries a list of DoujinshiMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

public class Getcircledoujinshilist2Resp extends BaseResponse {
    public List<DoujinshiMo> result;
}
