/*
 * Carries a list of NewestTagMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.NewestTagMo;

import java.util.List;

public class Getnewesttag2Resp extends BaseResponse {
    public List<NewestTagMo> result;
}
