/*
 * Extends BaseResponse with a result field holding a list of LostTradeMarksMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.LostTradeMarksMo;

import java.util.List;

public class WarningLostTradeMarksResponse extends BaseResponse {

    public List<LostTradeMarksMo> result;
}
