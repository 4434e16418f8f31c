/*
 * Carries a list of TrademarkMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.TrademarkMo;

import java.util.List;

public class SearchTrademarkResp extends BaseResponse {
    public List<TrademarkMo> result;
}
