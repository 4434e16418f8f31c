/*
 * Carries the ticket type list as TicketDetailMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.TicketDetailMo;

import java.util.List;

/**
 * 获取购票界面的票的类型接口
 */

public class GettickettypeResponse extends BaseResponse {
    public List<TicketDetailMo> result;
}
