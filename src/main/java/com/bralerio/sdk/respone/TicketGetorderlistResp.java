/*
 * Lists a user's orders. Each ResultBean has order id, activity name, state fields, a ticket time
 * window as longs, price and counts, and its tickets as TicketOrderMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.TicketOrderMo;

import java.util.List;

/**
 * 获取用户订单列表接口
 */

public class TicketGetorderlistResp extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean {

        public String orderId;
        public String name;//活动名字
        public boolean orderCheck;
        public String description;
        public String enabled;
        public int enabledCode;
        public long ticketEndTime;
        public long ticketStartTime;
        public String type;//门票类型
        /**
         * Price in fen: 1500 means 15.00 yuan, so divide by 100 for display.
         */
        public int totalPrice;//门票售价，单位：分
        public int ticketCount;//门票数量
        public int realTicketCount;//门票的实际数量

        public List<TicketOrderMo> ticketList;

    }
}
