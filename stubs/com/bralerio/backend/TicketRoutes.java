// Stand-in backend replacement for the app's own server (which cannot be had): ticket sales.
// Orders are created unpaid; no payment can complete here and nothing in this server marks an
// order paid, so only orders already paid in seed.json show their tickets.
package com.bralerio.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bralerio.backend.Views.m;

final class TicketRoutes {
    private TicketRoutes() {
    }

    static void register(Map<String, BackendServer.Route> r, Store s) {
        r.put("/api/ticket/getticketmainlist.do", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.TicketMain t : Views.page(s.ticketMains, q.pageIndex(), q.pageSize(20))) {
                int price = Integer.MAX_VALUE;
                for (Store.TicketType x : s.ticketTypes) if (x.ticketMainId == t.id) price = Math.min(price, x.price);
                rows.add(m("id", t.id, "name", t.name, "eventName", t.eventName, "type", t.type, "price", price == Integer.MAX_VALUE ? 0 : price,
                        "coverPicUrl", s.fileUrl(t.coverPicUrl), "picUrl", s.fileUrl(t.picUrl), "description", t.description));
            }
            return rows;
        });

        r.put("/api/ticket/gettickettype.do", q -> {
            Store.TicketMain main = q.str("ticketmainid") != null ? s.ticketMain(q.num("ticketmainid")) : byEventName(s, q.str("eventname", "").trim());
            if (main == null) throw new BackendServer.Fail("-99999", "暂无门票");
            Store.User u = s.user(q.subjectId());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.TicketType t : s.ticketTypes) {
                if (t.ticketMainId != main.id) continue;
                rows.add(m("ticketTypeId", t.id, "ticketTypeName", t.name, "type", t.type, "price", (double) t.price,
                        "remainCount", Math.max(0, t.stock - s.paidTickets(0, t.id)), "userRemainCount", t.perUserLimit,
                        "userHavingCount", u == null ? 0 : s.paidTickets(u.id, t.id), "userBuyCount", 0, "description", t.description,
                        "mobile", u == null ? "" : u.mobile, "ticketMainName", main.name, "ticketMainPicUrl", s.fileUrl(main.coverPicUrl),
                        "ticketMainDescription", main.description));
            }
            if (rows.isEmpty()) throw new BackendServer.Fail("-99999", "暂无门票");
            return rows;
        });

        r.put("/api/ticket/buyticket.do", q -> {
            Store.Order o = order(s, q, "wechat");
            String nonce = s.randomHex(8);
            String timestamp = String.valueOf(o.createdAt / 1000);
            // The appid, partnerid and prepayid fields are left empty and sign is just a SHA-256
            // of the nonce, order id and timestamp, so a WeChat Pay client cannot start a payment
            // from this reply, unlike a real prepay reply, whose ids come from WeChat.
            return m("orderid", o.id, "timestamp", timestamp, "appid", "", "package", "Sign=WXPay", "noncestr", nonce,
                    "partnerid", "", "prepayid", "", "sign", Store.hash(nonce, o.id + timestamp));
        });

        r.put("/api/ticket/buyticketalipay.do", q -> {
            Store.Order o = order(s, q, "alipay");
            Store.TicketType t = s.ticketType(o.ticketTypeId);
            // orderInfo holds only the trade number, the price divided by 100 with two decimals
            // (12800 gives 128.00) and the subject, with no app id or signature, so the Alipay SDK
            // cannot pay from it as it would from a server-signed order string.
            return m("orderInfo", "out_trade_no=" + o.id + "&total_amount=" + String.format("%.2f", o.totalPrice / 100.0) + "&subject=" + t.name,
                    "outTradeNo", o.id);
        });

        BackendServer.Route orderList = q -> {
            Store.User u = q.need();
            boolean paidOnly = q.num("enabled") == 1;
            List<Store.Order> all = new ArrayList<>();
            for (Store.Order o : s.orders) if (o.userId == u.id && (!paidOnly || o.status == 1)) all.add(o);
            all.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order o : Views.page(all, q.pageIndex(), q.pageSize(20))) {
                Store.TicketType t = s.ticketType(o.ticketTypeId);
                Store.TicketMain tm = s.ticketMain(t.ticketMainId);
                Store.EventMain m = s.main(tm.eventMainId);
                rows.add(m("orderId", o.id, "name", tm.eventName, "type", t.name, "ticketStartTime", m.start, "ticketEndTime", s.end(m),
                        "ticketCount", o.count, "ticketList", tickets(s, o), "description", t.description,
                        "enabled", o.status == 1 ? "已支付" : "未支付", "enabledCode", o.status, "orderCheck", false,
                        "totalPrice", o.totalPrice, "realTicketCount", o.status == 1 ? o.tickets.size() : 0));
            }
            return rows;
        };
        r.put("/api/ticket/getorderlist2.do", orderList);
        r.put("/api/ticket/getorderlist.do", orderList);

        r.put("/api/ticket/getorder.do", q -> {
            Store.User u = q.need();
            Store.Order o = s.order(q.str("orderid", "").trim());
            if (o == null || o.userId != u.id) throw new BackendServer.Fail("-99999", "订单不存在");
            return tickets(s, o);
        });
    }

    private static Store.TicketMain byEventName(Store s, String name) {
        for (Store.TicketMain t : s.ticketMains) if (t.eventName.equals(name) || t.name.equals(name)) return t;
        for (Store.Event e : s.events) {
            if (!e.name.equals(name) && !e.totalName.equals(name)) continue;
            for (Store.TicketMain t : s.ticketMains) if (t.eventMainId == e.eventMainId) return t;
        }
        return null;
    }

    /** Creates an unpaid order for the session user after the stock and per-user checks. */
    private static Store.Order order(Store s, Req q, String payMethod) {
        Store.User u = q.need();
        Store.TicketType t = s.ticketType(q.num("tickettypeid"));
        if (t == null) throw new BackendServer.Fail("-99999", "票种不存在");
        int count = q.num("count");
        if (count < 1) throw new BackendServer.Fail("-19", "请选择购票数量");
        if (t.stock - s.paidTickets(0, t.id) < count) throw new BackendServer.Fail("-20", "余票不足");
        if (s.paidTickets(u.id, t.id) + count > t.perUserLimit) throw new BackendServer.Fail("-21", "超出每人限购数量");
        Store.Order o = new Store.Order();
        o.id = String.valueOf(s.nextId());
        o.userId = u.id;
        o.ticketTypeId = t.id;
        o.count = count;
        o.totalPrice = t.price * count;
        o.payMethod = payMethod;
        o.createdAt = s.now();
        for (int i = 1; i <= count; i++) {
            Store.Ticket k = new Store.Ticket();
            k.ticketNo = "T" + o.id + String.format("%02d", i);
            k.code = "TICKET-" + o.id + "-" + s.randomHex(6);
            k.ticketDetailId = o.id + i;
            o.tickets.add(k);
        }
        s.orders.add(o);
        return o;
    }

    /** The tickets of an order; an unpaid order has none to show. */
    private static List<Map<String, Object>> tickets(Store s, Store.Order o) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (o.status != 1) return rows;
        Store.TicketType t = s.ticketType(o.ticketTypeId);
        Store.TicketMain tm = s.ticketMain(t.ticketMainId);
        Store.EventMain m = s.main(tm.eventMainId);
        for (Store.Ticket k : o.tickets) {
            rows.add(m("code", k.code, "description", t.description, "name", tm.eventName, "ticketDetailId", k.ticketDetailId,
                    "ticketEndTime", Store.date(s.end(m)), "ticketNo", k.ticketNo, "type", t.name));
        }
        return rows;
    }
}
