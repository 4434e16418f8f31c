/*
 * Carries order results as a list of TicketOrderMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.TicketOrderMo;

import java.util.List;

/**
 * 获取订单结果接口
 */

public class TicketGetorderResp extends BaseResponse {
    public List<TicketOrderMo> result;
}
