/*
 * Carries the TicketPayWXMo returned when a ticket is bought with WeChat Pay.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.TicketPayWXMo;

/**
 * 购票并微信支付接口
 */

public class TicketBuyticketResp extends BaseResponse {
    public TicketPayWXMo result;
}
