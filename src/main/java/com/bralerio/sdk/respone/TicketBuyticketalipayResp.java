/*
 * Carries the TicketPayAliMo returned when a ticket is bought with Alipay.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.TicketPayAliMo;

/**
 * 购票并支付宝付款接口
 */

public class TicketBuyticketalipayResp extends BaseResponse {
    public TicketPayAliMo result;
}
