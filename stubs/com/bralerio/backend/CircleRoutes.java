// Stand-in backend replacement for the app's own server (which cannot be had): circles, their
// booths, members, followers and join requests.
package com.bralerio.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.bralerio.backend.Views.m;

final class CircleRoutes {
    private CircleRoutes() {
    }

    static void register(Map<String, BackendServer.Route> r, Store s) {
        r.put("/api/circle/getcirclelist.do", q -> {
            int eventId = q.num("eventid");
            List<Store.Circle> all = new ArrayList<>();
            for (Store.Circle c : s.circles) {
                if ((eventId == 0 || s.booth(c.id, eventId) != null) && Views.contains(c.name, q.str("search"))) all.add(c);
            }
            all.sort(Comparator.comparingInt(c -> -c.hotCount));
            int size = q.pageSize(20);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Circle c : Views.page(all, q.pageIndex(), size)) {
                Store.Booth b = eventId == 0 ? null : s.booth(c.id, eventId);
                List<Map<String, Object>> books = new ArrayList<>();
                for (Store.Doujinshi d : s.doujinshi) {
                    if (d.circleId == c.id && (eventId == 0 || d.eventIds.contains(eventId))) books.add(m("doujinshiId", String.valueOf(d.id), "name", d.name));
                }
                List<Map<String, Object>> members = new ArrayList<>();
                for (int id : c.members) {
                    Store.User u = s.user(id);
                    if (u != null) members.add(m("facePicUrl", s.fileUrl(u.faceUrl), "userName", u.nickname, "userId", u.id));
                }
                rows.add(m("id", String.valueOf(c.id), "name", c.name, "logoPicUrl", s.fileUrl(c.logoPicUrl),
                        "section", b == null ? "" : b.section, "position", b == null ? "" : b.position, "doujinshiList", books,
                        "circleMemberList", members, "hotCount", c.hotCount, "doujinshiCount", books.size()));
            }
            return Views.totals(rows, all.size(), size);
        });

        r.put("/api/circle/geteventcirclelist.do", q -> {
            List<Store.Circle> all = new ArrayList<>();
            for (Store.Booth b : s.boothsOfEvent(q.num("eventid"))) if (s.circle(b.circleId) != null) all.add(s.circle(b.circleId));
            all.sort(Comparator.comparingInt(c -> -c.hotCount));
            int size = q.pageSize(4);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Circle c : Views.page(all, q.pageIndex(), size)) rows.add(m("circleId", String.valueOf(c.id), "picUrl", s.fileUrl(c.logoPicUrl)));
            return Views.totals(rows, all.size(), size);
        });

        r.put("/api/circle/getcircledetail.do", q -> circleDetail(s, circle(s, q.num("circleid")), q.subjectId()));

        r.put("/api/circle/getcircleeventlist.do", q -> {
            Store.Circle c = circle(s, q.num("circleid"));
            List<Store.Booth> all = new ArrayList<>();
            for (Store.Booth b : s.booths) if (b.circleId == c.id && s.event(b.eventId) != null) all.add(b);
            all.sort(Comparator.comparingLong(b -> -s.start(s.event(b.eventId))));
            int size = q.pageSize(3);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Booth b : Views.page(all, q.pageIndex(), size)) {
                Store.Event e = s.event(b.eventId);
                rows.add(m("eventId", e.id, "eventName", e.totalName, "position", b.position, "positionName", b.positionName,
                        "circleId", c.id, "circleName", c.name, "isNew", s.ended(s.main(e.eventMainId)) ? 0 : 1));
            }
            return Views.totals(rows, all.size(), size);
        });

        r.put("/api/circle/getcircledoujinshilist2.do", q -> {
            Store.Circle c = circle(s, q.num("circleid"));
            int eventId = q.num("eventid");
            List<Store.Doujinshi> all = new ArrayList<>();
            for (Store.Doujinshi d : s.doujinshi) if (d.circleId == c.id && (eventId == 0 || d.eventIds.contains(eventId))) all.add(d);
            all.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
            return Views.doujinshiRows(s, Views.page(all, q.pageIndex(), q.pageSize(20)), eventId, q.viewerId());
        });

        r.put("/api/circle/likecircle.do", q -> {
            Store.User u = q.need();
            Store.Circle c = circle(s, q.num("circleid"));
            if (!c.followers.contains(u.id)) c.followers.add(u.id);
            return m("likedCount", c.followers.size());
        });

        r.put("/api/circle/unlikecircle.do", q -> {
            Store.User u = q.need();
            Store.Circle c = circle(s, q.num("circleid"));
            c.followers.remove(Integer.valueOf(u.id));
            return m("likedCount", c.followers.size());
        });

        r.put("/apiV2/circleMember/getCircleMemberListAll.do", q -> members(s, circle(s, q.num("circleid"))));

        BackendServer.Route apply = q -> {
            Store.User u = q.need();
            Store.Circle c = circle(s, q.num("circleid"));
            if (c.members.contains(u.id) || c.ownerUserId == u.id) throw new BackendServer.Fail("-14", "你已是该社团成员");
            for (Store.JoinRequest j : s.joinRequests) if (j.circleId == c.id && j.userId == u.id && j.status == 0) return "申请已送达";
            Store.JoinRequest j = new Store.JoinRequest();
            j.id = s.nextId();
            j.circleId = c.id;
            j.userId = u.id;
            j.time = s.now();
            s.joinRequests.add(j);
            return "申请已送达";
        };
        r.put("/apiV2/circleMember/applyCircle.do", apply);
        r.put("/api/circle/joinCircle.do", apply);

        r.put("/api/circle/agreeCircle.do", q -> answer(s, q, 1));
        r.put("/api/circle/denyCircle.do", q -> answer(s, q, 2));

        r.put("/api/user/getUserCircle.do", q -> {
            Store.User u = AccountRoutes.subject(s, q);
            Store.Circle c = s.circle(u.circleId);
            if (c == null) throw new BackendServer.Fail("-99999", "暂无社团");
            return circleDetail(s, c, q.viewerId());
        });

        r.put("/api/user/getusercirclelist.do", q -> {
            Store.User u = q.need();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Circle c : Views.page(Views.circlesOf(s, u.id), q.pageIndex(), q.pageSize(20))) rows.add(circleDetail(s, c, u.id));
            return rows;
        });

        r.put("/api/collect/getusercollectuserandcircle.do", q -> {
            int uid = q.subjectId();
            Store.User u = s.user(uid);
            List<Map<String, Object>> all = new ArrayList<>();
            if (u != null) {
                for (int id : u.follows) {
                    Store.User f = s.user(id);
                    if (f != null) all.add(m("type", 2, "id", String.valueOf(f.id), "name", f.nickname, "picUrl", s.fileUrl(f.faceUrl)));
                }
            }
            for (Store.Circle c : s.circles) {
                if (c.followers.contains(uid)) all.add(m("type", 1, "id", String.valueOf(c.id), "name", c.name, "picUrl", s.fileUrl(c.logoPicUrl)));
            }
            int size = q.pageSize(20);
            return Views.totals(Views.page(all, q.pageIndex(), size), all.size(), size);
        });

        r.put("/api/circle/getcirclemembersdoujinshilist.do", q -> {
            int uid = q.subjectId();
            int eventId = q.num("eventid");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Circle c : Views.circlesOf(s, uid)) {
                for (Store.Doujinshi d : s.doujinshi) {
                    if (d.circleId != c.id && !c.members.contains(d.uploaderUserId)) continue;
                    all.add(m("circleLogoPicUrl", s.fileUrl(c.logoPicUrl), "circleName", c.name, "coverPicUrl", s.fileUrl(d.coverPicUrl),
                            "userId", d.uploaderUserId, "name", d.name, "id", d.id, "type", Store.name(s.doujinshiTypes, d.typeId),
                            "isAdd", d.eventIds.contains(eventId)));
                }
            }
            return Views.page(all, q.pageIndex(), q.pageSize(20));
        });
    }

    static Store.Circle circle(Store s, int id) {
        Store.Circle c = s.circle(id);
        if (c == null) throw new BackendServer.Fail("-99999", "社团不存在");
        return c;
    }

    static List<Map<String, Object>> members(Store s, Store.Circle c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : c.members) {
            Store.User u = s.user(id);
            if (u != null) rows.add(Views.member(s, c, u));
        }
        return rows;
    }

    static Map<String, Object> circleDetail(Store s, Store.Circle c, int viewer) {
        List<Map<String, Object>> booths = new ArrayList<>();
        for (Store.Booth b : s.booths) {
            Store.Event e = s.event(b.eventId);
            if (b.circleId != c.id || e == null) continue;
            booths.add(m("day", e.day, "section", b.section, "eventId", e.id, "position", b.position, "name", e.name,
                    "positionName", b.positionName, "totalName", e.totalName));
        }
        int repo = 0, repoLiked = 0;
        for (Store.Doujinshi d : s.doujinshi) {
            if (d.circleId != c.id) continue;
            for (Store.Work w : s.worksOn(3, d.id)) {
                repo++;
                repoLiked += w.likedBy.size();
            }
        }
        return m("id", c.id, "name", c.name, "intro", c.intro, "logoPicUrl", s.fileUrl(c.logoPicUrl), "isLiked", c.followers.contains(viewer),
                "isJoin", c.members.contains(viewer) || c.ownerUserId == viewer, "isChange", false, "repoCount", repo,
                "likedCount", c.followers.size(), "repoLikedCount", repoLiked, "eventCircleList", booths, "authorList", members(s, c));
    }

    /** agree (1) or deny (2) a join request to a circle the session user owns. */
    private static Object answer(Store s, Req q, int status) {
        Store.User u = q.need();
        for (Store.JoinRequest j : s.joinRequests) {
            if (j.id != q.num("messageid")) continue;
            Store.Circle c = s.circle(j.circleId);
            if (c == null || c.ownerUserId != u.id) throw new BackendServer.Fail("-15", "只有社长可以处理申请");
            if (j.status != 0) throw new BackendServer.Fail("-16", "该申请已处理");
            j.status = status;
            j.checked = true;
            if (status == 1 && !c.members.contains(j.userId)) c.members.add(j.userId);
            return null;
        }
        throw new BackendServer.Fail("-99999", "申请不存在");
    }
}
