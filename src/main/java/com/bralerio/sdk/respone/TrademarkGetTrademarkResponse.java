package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.TrademarkMo;

/**
 * One trademark as a TrademarkMo; in the sample, enabled is a boolean.
 */
public class TrademarkGetTrademarkResponse extends BaseResponse {

    /**
     * id : 7
     * context : 内容
     * name : KIWI
     * enabled : true
     */

    public TrademarkMo result;
}
