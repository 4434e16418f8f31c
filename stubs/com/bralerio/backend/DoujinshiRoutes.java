// Stand-in backend replacement for the app's own server (which cannot be had): doujinshi (books
// and goods) lists, details, authors, recommends (likes), wish lists, reports and the listing of a
// circle's books at an event.
package com.bralerio.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.bralerio.backend.Views.m;

final class DoujinshiRoutes {
    private DoujinshiRoutes() {
    }

    static void register(Map<String, BackendServer.Route> r, Store s) {
        r.put("/api/doujinshi/getDoujinshiList.do", q -> {
            List<Store.Doujinshi> all = filter(s, s.doujinshi, q);
            int size = q.pageSize(20);
            return Views.wrap(all, q.pageIndex(), size, Views.doujinshiRows(s, Views.page(all, q.pageIndex(), size), q.num("eventid"), q.viewerId()));
        });

        r.put("/api/doujinshi/getDoujinshiDetail.do", q -> {
            Store.Doujinshi d = doujinshi(s, q.num("doujinshiid"));
            Map<String, Object> row = Views.doujinshiMo(s, d, 0, q.viewerId());
            row.put("otherUrl", d.otherUrl);
            row.put("uploadEnabled", d.uploadEnabled);
            return new BackendServer.Top(m("result", row, "isLogin", q.viewerId() != 0));
        });

        r.put("/api/doujinshi/getDoujinshiExtraList.do", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Extra x : doujinshi(s, q.num("doujinshiid")).extras) rows.add(m("extraName", x.extraName, "extraContent", x.extraContent));
            return rows;
        });

        r.put("/api/doujinshi/getDoujinshiSamplePicList.do", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.SamplePic p : doujinshi(s, q.num("doujinshiid")).samplePics) rows.add(m("orgUrl", s.fileUrl(p.orgUrl), "url", s.fileUrl(p.url)));
            return rows;
        });

        BackendServer.Route listings = q -> {
            Store.Doujinshi d = doujinshi(s, q.num("doujinshiid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int id : d.eventIds) if (s.event(id) != null) rows.add(Views.eventData(s, d, s.event(id), q.viewerId()));
            return rows;
        };
        r.put("/api/doujinshi/getDoujinshiEventList.do", listings);
        r.put("/api/doujinshi/getDoujinshiEventListWannaBuy.do", listings);

        r.put("/api/doujinshi/getDoujinshiNewAuthorList.do", q -> authors(s, doujinshi(s, q.num("doujinshiid")), q.num("flag")));
        r.put("/api/doujinshi/getDoujinshiAuthorList.do", q -> authors(s, doujinshi(s, q.num("doujinshiid")), -1));

        r.put("/api/doujinshi/getDoujinshiListRecommendByEvent.do", q -> {
            List<Store.Doujinshi> all = new ArrayList<>();
            for (Store.Doujinshi d : s.doujinshi) if (d.eventIds.contains(q.num("eventid"))) all.add(d);
            all.sort((a, b) -> b.hotCount - a.hotCount);
            int size = q.pageSize(6);
            return Views.wrap(all, q.pageIndex(), size, Views.doujinshiRows(s, Views.page(all, q.pageIndex(), size), q.num("eventid"), q.viewerId()));
        });

        r.put("/api/doujinshi/getDoujinshiType.do", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.IdName t : s.doujinshiTypes) {
                if (q.num("type") == 2 || t.category == q.num("type")) rows.add(m("id", t.id, "name", t.name, "isSelected", false));
            }
            return rows;
        });

        r.put("/api/doujinshi/getWannaBuyDoujinshiList.do", q -> {
            List<Store.WannaBuy> all = wishes(s, q.subjectId(), q.num("eventid"));
            int size = q.pageSize(20);
            return Views.wrap(all, q.pageIndex(), size, wishRows(s, Views.page(all, q.pageIndex(), size), q.subjectId()));
        });

        r.put("/api/doujinshi/getWannaBuyDoujinshiOutPutList.do", q -> wishRows(s, wishes(s, q.subjectId(), q.num("eventid")), q.subjectId()));

        r.put("/api/user/getUserCollectDoujinshiList.do", q -> {
            List<Store.Doujinshi> liked = new ArrayList<>();
            for (Store.Doujinshi d : s.doujinshi) if (d.likedBy.contains(q.subjectId())) liked.add(d);
            List<Store.Doujinshi> all = filter(s, liked, q);
            return Views.doujinshiRows(s, Views.page(all, q.pageIndex(), q.pageSize(20)), q.num("eventid"), q.viewerId());
        });

        r.put("/api/user/getAuthorDoujinshiList.do", q -> {
            int uid = q.subjectId();
            List<Store.Doujinshi> all = new ArrayList<>();
            for (Store.Doujinshi d : s.doujinshi) {
                boolean author = d.uploaderUserId == uid;
                for (Store.Author a : d.authors) author |= uid != 0 && a.userId == uid;
                if (author) all.add(d);
            }
            all.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
            int size = q.pageSize(20);
            return Views.wrap(all, q.pageIndex(), size, Views.doujinshiRows(s, Views.page(all, q.pageIndex(), size), 0, q.viewerId()));
        });

        r.put("/api/doujinshi/likedDoujinshiAll.do", q -> {
            Store.User u = q.need();
            Store.Doujinshi d = doujinshi(s, q.num("doujinshiid"));
            if (!d.likedBy.contains(u.id)) {
                d.likedBy.add(u.id);
                d.hotCount++;
            }
            return null;
        });

        r.put("/api/doujinshi/unLikedDoujinshiAll.do", q -> {
            Store.User u = q.need();
            Store.Doujinshi d = doujinshi(s, q.num("doujinshiid"));
            if (d.likedBy.remove(Integer.valueOf(u.id))) d.hotCount = Math.max(0, d.hotCount - 1);
            return null;
        });

        r.put("/api/doujinshi/reportDoujinshi.do", q -> {
            Store.Doujinshi d = doujinshi(s, q.num("doujinshiid"));
            s.reports.add(m("userId", q.viewerId(), "doujinshiId", d.id, "type", q.str("type", ""), "content", q.str("content", ""), "time", s.now()));
            return null;
        });

        r.put("/apiV2/tag/getDoujinshiList.do", q -> {
            String tag = q.str("tag", "").trim();
            List<Store.Doujinshi> all = new ArrayList<>();
            for (Store.Doujinshi d : filter(s, s.doujinshi, q)) if (tag.isEmpty() || d.tags.contains(tag)) all.add(d);
            int size = q.pageSize(20);
            return Views.tagWrap(all, q.pageIndex(), size, Views.doujinshiRows(s, Views.page(all, q.pageIndex(), size), 0, q.viewerId()));
        });

        r.put("/api/doujinshi/getDoujinshiRecommendList.do", q -> {
            List<Store.Doujinshi> all = new ArrayList<>(s.doujinshi);
            all.sort((a, b) -> b.likedBy.size() != a.likedBy.size() ? b.likedBy.size() - a.likedBy.size() : b.hotCount - a.hotCount);
            return Views.doujinshiRows(s, Views.page(all, 1, q.num("count") > 0 ? q.num("count") : 6), 0, q.viewerId());
        });

        // eventid: every event the doujinshi is wished at from now on, comma separated; empty = none.
        r.put("/api/doujinshi/wannaBuyDoujinshi.do", q -> {
            Store.User u = q.need();
            Store.Doujinshi d = doujinshi(s, q.num("doujinshiid"));
            List<Integer> eventIds = new ArrayList<>();
            for (String id : q.str("eventid", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                int eventId = Integer.parseInt(id.trim());
                if (!d.eventIds.contains(eventId)) throw new BackendServer.Fail("-13", "该本子未在此活动出展");
                eventIds.add(eventId);
            }
            s.wannaBuys.removeIf(w -> w.userId == u.id && w.doujinshiId == d.id);
            for (int eventId : eventIds) addWish(s, u.id, d.id, eventId);
            return null;
        });

        // Lists the circle's books (a comma list of ids) at the event for a stall application.
        r.put("/api/doujinshi/comsignDoujinshiAll.do", q -> {
            q.need();
            int eventId = EventRoutes.event(s, q.num("eventid")).id;
            int atEvent = 0;
            for (String id : q.str("doujinshiid", "").split(",")) {
                Store.Doujinshi d = doujinshi(s, Integer.parseInt(id.trim()));
                if (!d.eventIds.contains(eventId)) d.eventIds.add(eventId);
                atEvent++;
            }
            return m("successCount", atEvent);
        });
    }

    static Store.Doujinshi doujinshi(Store s, int id) {
        Store.Doujinshi d = s.doujinshi(id);
        if (d == null) throw new BackendServer.Fail("-99999", "本子不存在");
        return d;
    }

    /** The shared filters: eventid, searchstring, typeid (comma list), sellstatus, orderbyid (3 = hottest). */
    static List<Store.Doujinshi> filter(Store s, List<Store.Doujinshi> from, Req q) {
        Set<Integer> types = new HashSet<>();
        for (String t : q.str("typeid", "").split(",")) {
            try {
                types.add(Integer.parseInt(t.trim()));
            } catch (NumberFormatException ignored) {
                // empty or non-numeric entries select nothing
            }
        }
        String type = q.str("type", "").trim();
        if (type.matches("\\d+")) types.add(Integer.parseInt(type));
        String sell = q.str("sellstatus", "").trim();
        String search = q.str("searchstring");
        List<Store.Doujinshi> r = new ArrayList<>();
        for (Store.Doujinshi d : from) {
            if (q.num("eventid") != 0 && !d.eventIds.contains(q.num("eventid"))) continue;
            if (!types.isEmpty() && !types.contains(0) && !types.contains(d.typeId)) continue;
            if (!sell.isEmpty() && !sell.equals(String.valueOf(d.sellStatusCode))) continue;
            Store.Circle c = s.circle(d.circleId);
            if (!Views.contains(d.name, search) && !Views.contains(d.outAuthorName, search)
                    && !Views.contains(Views.nickname(s, d.uploaderUserId), search) && !Views.contains(c == null ? null : c.name, search)) continue;
            r.add(d);
        }
        if (q.num("orderbyid") == 3) r.sort((a, b) -> b.hotCount - a.hotCount);
        else r.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return r;
    }

    private static List<Map<String, Object>> authors(Store s, Store.Doujinshi d, int flag) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Author a : d.authors) {
            if (flag != -1 && a.flag != flag) continue;
            Store.User u = s.user(a.userId);
            int count = 0;
            if (u != null) {
                for (Store.Doujinshi x : s.doujinshi) {
                    boolean mine = x.uploaderUserId == u.id;
                    for (Store.Author y : x.authors) mine |= y.userId == u.id;
                    if (mine) count++;
                }
            }
            rows.add(m("userId", u == null ? null : String.valueOf(u.id), "name", u == null ? a.name : u.nickname,
                    "facePicUrl", s.fileUrl(u == null ? a.facePicUrl : u.faceUrl), "url", a.url, "doujinshiId", String.valueOf(d.id),
                    "doujinshiCount", count, "likedCount", u == null ? 0 : s.fans(u.id).size(), "authorEnabled", u == null ? 0 : 1));
        }
        return rows;
    }

    private static List<Store.WannaBuy> wishes(Store s, int userId, int eventId) {
        List<Store.WannaBuy> r = new ArrayList<>();
        for (Store.WannaBuy w : s.wannaBuys) {
            if (w.userId == userId && (eventId == 0 || w.eventId == eventId) && s.doujinshi(w.doujinshiId) != null && s.event(w.eventId) != null) r.add(w);
        }
        return r;
    }

    private static List<Map<String, Object>> wishRows(Store s, List<Store.WannaBuy> list, int viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.WannaBuy w : list) rows.add(Views.doujinshiMo(s, s.doujinshi(w.doujinshiId), w.eventId, viewer));
        return rows;
    }

    private static void addWish(Store s, int userId, int doujinshiId, int eventId) {
        Store.WannaBuy w = new Store.WannaBuy();
        w.userId = userId;
        w.doujinshiId = doujinshiId;
        w.eventId = eventId;
        s.wannaBuys.add(w);
    }
}
