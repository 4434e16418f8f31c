/*
 * Carries the ticket activity list as TicketMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.TicketMo;

import java.util.List;

/**
 * 获取购票界面的活动列表接口
 */

public class GetTicketListResponse extends BaseResponse {

    public List<TicketMo> result;

}
