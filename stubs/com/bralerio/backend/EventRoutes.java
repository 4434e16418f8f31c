// Stand-in backend replacement for the app's own server (which cannot be had): main events,
// sub-events, wanna-go, event search and stall applications.
package com.bralerio.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.bralerio.backend.Views.m;

final class EventRoutes {
    private EventRoutes() {
    }

    static void register(Map<String, BackendServer.Route> r, Store s) {
        r.put("/api/event/geteventone.do", q -> {
            List<Store.EventMain> upcoming = new ArrayList<>();
            for (Store.EventMain m : s.eventMains) if (!s.ended(m) && s.firstEvent(m) != null) upcoming.add(m);
            Comparator<Store.EventMain> byStart = Comparator.comparingLong(m -> m.start);
            if (upcoming.isEmpty()) {
                for (Store.EventMain m : s.eventMains) if (s.firstEvent(m) != null) upcoming.add(m);
                byStart = byStart.reversed();
            }
            if (upcoming.isEmpty()) throw new BackendServer.Fail("-99999", "暂无活动");
            upcoming.sort(q.num("type") == 0 ? Comparator.<Store.EventMain>comparingInt(m -> -s.wannaGoCount(m.id)).thenComparing(byStart) : byStart);
            return Views.eventMo(s, s.firstEvent(upcoming.get(0)), true, q.viewerId());
        });

        r.put("/api/event/getEventMainList.do", q -> {
            boolean upcoming = q.num("isnew") == 1;
            List<Store.EventMain> all = new ArrayList<>();
            for (Store.EventMain m : s.eventMains) {
                if (s.firstEvent(m) == null || s.ended(m) == upcoming) continue;
                if (q.num("cityid") != 0 && m.cityId != q.num("cityid")) continue;
                if (q.num("typeid") != 0 && m.typeId != q.num("typeid")) continue;
                if (!Views.contains(m.name, q.str("searchstring"))) continue;
                all.add(m);
            }
            switch (q.num("orderbyid")) {
                case 1: all.sort(upcoming ? Comparator.comparingLong(m -> m.start) : Comparator.comparingLong(m -> -m.start)); break;
                case 2: all.sort(Comparator.comparingInt(m -> -s.wannaGoCount(m.id))); break;
                default: all.sort(Comparator.comparingInt(m -> m.updatedAgo));
            }
            int size = q.pageSize(20);
            return Views.wrap(all, q.pageIndex(), size, mainRows(s, Views.page(all, q.pageIndex(), size), q.viewerId()));
        });

        r.put("/api/event/getEventMainTypeList.do", q -> AccountRoutes.idNames(s.eventTypes));

        r.put("/api/common/cppGetCity.do", q -> {
            List<Store.IdName> used = new ArrayList<>();
            for (Store.IdName c : s.cities) {
                for (Store.EventMain m : s.eventMains) {
                    if (m.cityId == c.id) {
                        used.add(c);
                        break;
                    }
                }
            }
            return AccountRoutes.idNames(used);
        });

        r.put("/api/event/getEventMainDetail.do", q -> {
            Store.EventMain m = main(s, q.num("eventmainid"));
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Store.Event e : s.eventsOf(m.id)) subs.add(m("name", e.name, "eventId", e.id, "eventMainId", m.id));
            List<String> maps = new ArrayList<>();
            for (String p : m.positionPicUrls) maps.add(s.fileUrl(p));
            Store.User u = q.user();
            boolean joined = false;
            if (u != null && u.circleId != 0) for (Store.Event e : s.eventsOf(m.id)) joined |= s.booth(u.circleId, e.id) != null;
            return m("eventMainId", m.id, "eventName", m.name, "type", Views.typeName(s, m), "typeId", m.typeId,
                    "wannaGoCount", s.wannaGoCount(m.id), "worksCount", s.worksOn(1, m.id).size(), "description", m.description,
                    "ticketDescription", m.ticketDescription, "enterTime", m.start, "endTime", s.end(m), "enterAddress", m.enterAddress,
                    "picUrl", s.fileUrl(m.picUrl), "templateType", m.templateType, "haveTicketCode", m.haveTicketCode,
                    "approveClosed", m.approveClosed, "isJoin", joined ? 1 : 0, "isExclusive", m.isExclusive,
                    "eventList", subs, "positionPicUrl", maps);
        });

        r.put("/api/event/geteventdetail2.do", q -> {
            Map<String, Object> row = Views.eventMo(s, event(s, q.num("eventid")), false, q.viewerId());
            row.put("enterTime", Store.date(Long.parseLong((String) row.get("enterTime"))));
            return row;
        });

        r.put("/api/event/getEventDetail.do", q -> {
            Map<String, Object> row = Views.eventMo(s, event(s, q.num("id")), false, q.subjectId());
            row.put("id", row.get("eventId"));
            row.put("positionPicUrl", m());
            return row;
        });

        r.put("/api/event/addwannago.do", q -> {
            Store.User u = q.need();
            Store.EventMain m = main(s, q.num("eventmainid"));
            Store.WannaGo w = s.wannaGo(u.id, m.id);
            if (w == null) {
                w = new Store.WannaGo();
                w.userId = u.id;
                w.eventMainId = m.id;
                s.wannaGos.add(w);
            }
            w.enabled = q.num("enabled") == 1 ? 1 : 0;
            return m("WannaGoEnabled", w.enabled, "wannaGoCount", s.wannaGoCount(m.id));
        });

        r.put("/api/event/delwannago.do", q -> {
            Store.User u = q.need();
            Store.EventMain m = main(s, q.num("eventmainid"));
            s.wannaGos.remove(s.wannaGo(u.id, m.id));
            return m("WannaGoEnabled", -1, "wannaGoCount", s.wannaGoCount(m.id));
        });

        r.put("/api/user/wannagolist.do", q -> {
            Store.User u = q.need();
            List<Store.EventMain> all = new ArrayList<>();
            for (Store.WannaGo w : s.wannaGos) {
                Store.EventMain m = s.main(w.eventMainId);
                if (w.userId == u.id && m != null && s.firstEvent(m) != null) all.add(m);
            }
            all.sort(Comparator.comparingLong(m -> -m.start));
            int size = q.pageSize(20);
            List<Map<String, Object>> rows = mainRows(s, Views.page(all, q.pageIndex(), size), u.id);
            for (Map<String, Object> row : rows) row.put("enterTime", Store.date(Long.parseLong((String) row.get("enterTime"))));
            return Views.totals(rows, all.size(), size);
        });

        r.put("/api/event/geteventlist.do", q -> {
            List<Store.Event> list = new ArrayList<>();
            String id = q.str("id", "").trim();
            Store.User u = q.user();
            for (Store.Event e : s.events) {
                if (!id.isEmpty()) {
                    if (String.valueOf(e.id).equals(id)) list.add(e);
                } else if (u != null) {
                    for (Store.WannaBuy w : s.wannaBuys) {
                        if (w.userId == u.id && w.eventId == e.id) {
                            list.add(e);
                            break;
                        }
                    }
                } else if (!s.ended(s.main(e.eventMainId))) {
                    list.add(e);
                }
            }
            list.sort(Comparator.comparingLong(s::start));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Event e : list) {
                Store.EventMain m = s.main(e.eventMainId);
                rows.add(m("id", e.id, "name", e.name, "totalName", e.totalName, "day", e.day,
                        "logoPicUrl", s.fileUrl(e.logoPicUrl.isEmpty() ? m.logoPicUrl : e.logoPicUrl),
                        "midPicUrl", s.fileUrl(e.midPicUrl.isEmpty() ? m.appPicUrl : e.midPicUrl)));
            }
            return rows;
        });

        r.put("/api/doujinshi/getEventListOpenAll.do", q -> {
            List<Store.Event> list = new ArrayList<>();
            for (Store.Event e : s.events) {
                if (s.ended(s.main(e.eventMainId))) continue;
                for (Store.Doujinshi d : s.doujinshi) {
                    if (d.eventIds.contains(e.id)) {
                        list.add(e);
                        break;
                    }
                }
            }
            list.sort(Comparator.comparingLong(s::start));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Event e : list) rows.add(Views.eventMo(s, e, false, q.viewerId()));
            return rows;
        });

        r.put("/api/search/getEventList.do", q -> {
            List<Store.Event> all = new ArrayList<>();
            for (Store.Event e : s.events) {
                if (Views.contains(e.name, q.str("search")) || Views.contains(s.main(e.eventMainId).name, q.str("search"))) all.add(e);
            }
            all.sort(Comparator.comparingLong(e -> -s.start(e)));
            return searchRows(s, all, q, 0);
        });

        r.put("/api/circle/getchangeeventlist.do", q -> {
            List<Store.Event> all = new ArrayList<>();
            for (Store.Event e : s.events) if (!s.ended(s.main(e.eventMainId))) all.add(e);
            all.sort(Comparator.comparingLong(s::start));
            Store.User u = q.user();
            return searchRows(s, all, q, u == null ? 0 : u.circleId);
        });

        r.put("/api/event/orderposition.do", q -> {
            Store.User u = q.need();
            Store.Event e = event(s, q.num("eventid"));
            Store.EventMain m = s.main(e.eventMainId);
            if (m.approveClosed == 1 || s.ended(m)) throw new BackendServer.Fail("-11", "该活动已关闭摊位申请");
            if (q.num("positioncount") <= 0) throw new BackendServer.Fail("-12", "请填写摊位数量");
            s.stallApplications.add(m("id", s.nextId(), "userId", u.id, "eventId", e.id, "count", q.num("positioncount"),
                    "positionName", q.str("positionname", ""), "sectionId", q.num("sectionid"), "content", q.str("content", ""), "time", s.now()));
            return null;
        });

        r.put("/api/theme/getsectiontypealllist.do", q -> AccountRoutes.idNames(s.sectionTypes));

        r.put("/apiV2/tag/getEventMainList.do", q -> {
            String tag = q.str("tag", "").trim();
            List<Store.EventMain> all = new ArrayList<>();
            for (Store.EventMain m : s.eventMains) {
                if (s.firstEvent(m) == null || (!tag.isEmpty() && !m.tags.contains(tag))) continue;
                if (!Views.contains(m.name, q.str("searchstring")) || (q.num("isend") == 1 && !s.ended(m))) continue;
                all.add(m);
            }
            all.sort(q.num("orderbyid") == 0 ? Comparator.comparingLong(m -> -m.start) : Comparator.comparingInt(m -> -s.wannaGoCount(m.id)));
            int size = q.pageSize(20);
            return Views.tagWrap(all, q.pageIndex(), size, mainRows(s, Views.page(all, q.pageIndex(), size), q.viewerId()));
        });

        r.put("/api/event/getEventNewsList.do", q -> {
            Store.Event e = event(s, q.num("id"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Notice n : s.notices) {
                Store.Event ne = s.event(n.eventId);
                if ("event".equals(n.scope) && ne != null && ne.eventMainId == e.eventMainId) {
                    all.add(m("id", n.id, "name", n.name, "content", n.content, "createTime", n.createTime));
                }
            }
            return Views.page(all, q.pageIndex(), q.pageSize(20));
        });
    }

    static Store.EventMain main(Store s, int id) {
        Store.EventMain m = s.main(id);
        if (m == null) throw new BackendServer.Fail("-99999", "活动不存在");
        return m;
    }

    static Store.Event event(Store s, int id) {
        Store.Event e = s.event(id);
        if (e == null) throw new BackendServer.Fail("-99999", "活动不存在");
        return e;
    }

    /** One EventMo row per main event, keyed by its first sub-event. */
    static List<Map<String, Object>> mainRows(Store s, List<Store.EventMain> mains, int viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.EventMain m : mains) rows.add(Views.eventMo(s, s.firstEvent(m), true, viewer));
        return rows;
    }

    private static List<Map<String, Object>> searchRows(Store s, List<Store.Event> all, Req q, int circleId) {
        int size = q.pageSize(20);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Event e : Views.page(all, q.pageIndex(), size)) rows.add(Views.searchEvent(s, e, circleId));
        return Views.totals(rows, all.size(), size);
    }
}
