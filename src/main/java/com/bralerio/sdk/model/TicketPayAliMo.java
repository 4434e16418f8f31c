/*
 * Holds the order info string and trade number for a payment.
 */
package com.bralerio.sdk.model;

public class TicketPayAliMo extends BaseMo {

    public String orderInfo;
    public String outTradeNo;
}
