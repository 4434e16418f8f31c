// Stand-in backend replacement for the app's own server (which cannot be had): notices (site,
// event, personal), circle join messages, followed-user activity, private letters and the unread
// counters. Listing notices marks them read for the session user.
package com.bralerio.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bralerio.backend.Views.m;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(Map<String, BackendServer.Route> r, Store s) {
        r.put("/api/message/getAllWebMessageList.do", q -> m("list", noticeRows(s, notices(s, "site", 0), q)));

        r.put("/api/message/getEventMessageList.do", q -> m("list", noticeRows(s, notices(s, "event", q.subjectId()), q)));

        r.put("/api/message/getuserMessageList.do", q -> {
            List<Store.Notice> all = notices(s, "user", q.subjectId());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Notice n : Views.page(all, q.pageIndex(), q.pageSize(20))) {
                rows.add(m("id", n.id, "content", n.content, "name", n.name, "objUserFaceUrl", Views.face(s, n.sendId),
                        "objId", parse(n.objId), "userId", n.toUserId, "creatTime", Store.dateTime(n.createTime),
                        "isChecked", n.readBy.contains(n.toUserId)));
                markRead(q, n);
            }
            return rows;
        });

        r.put("/api/message/getjoinMessageList.do", q -> {
            int uid = q.subjectId();
            List<Store.JoinRequest> all = joinRequests(s, uid);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.JoinRequest j : Views.page(all, q.pageIndex(), q.pageSize(20))) {
                Store.Circle c = s.circle(j.circleId);
                String state = j.status == 1 ? "（已同意）" : j.status == 2 ? "（已拒绝）" : "";
                rows.add(m("userId", j.userId, "facePicUrl", Views.face(s, j.userId), "messageId", j.id,
                        "content", Views.nickname(s, j.userId) + " 申请加入社团「" + c.name + "」" + state, "name", c.name,
                        "creatTime", Store.dateTime(j.time), "userName", Views.nickname(s, j.userId), "circleId", c.id,
                        "isChecked", j.checked, "masterId", c.ownerUserId));
            }
            return rows;
        });

        r.put("/api/user/getcollectedusermessagelist.do", q -> {
            int uid = q.subjectId();
            Store.User u = s.user(uid);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            if (u != null) {
                for (Store.Work w : WorksRoutes.enabledWorks(s)) {
                    if (!u.follows.contains(w.userId)) continue;
                    all.add(activity(s, uid, w.userId, 1, w.id, w.name, w.context, Views.firstPic(s, w), String.join("|", w.tags), w.createdAt));
                    times.add(w.createdAt);
                }
                for (Store.Doujinshi d : s.doujinshi) {
                    if (!u.follows.contains(d.uploaderUserId)) continue;
                    int at = 0;
                    while (at < times.size() && times.get(at) > d.createdAt) at++;
                    all.add(at, activity(s, uid, d.uploaderUserId, 2, d.id, d.name, d.intro, s.fileUrl(d.coverPicUrl), String.join("|", d.tags), d.createdAt));
                    times.add(at, d.createdAt);
                }
            }
            return Views.page(all, q.pageIndex(), q.pageSize(20));
        });

        r.put("/api/user/getRedPoint.do", q -> counters(s, q.need().id));
        r.put("/api/message/getMessageUncheckedCount.do", q -> counters(s, q.subjectId()));

        r.put("/api/user/getLetterMainList.do", q -> {
            Store.User me = q.need();
            List<Integer> others = new ArrayList<>();
            List<Store.Letter> latest = new ArrayList<>();
            for (Store.Letter l : lettersNewestFirst(s)) {
                if (l.from != me.id && l.to != me.id) continue;
                int other = l.from == me.id ? l.to : l.from;
                if (others.contains(other)) continue;
                others.add(other);
                latest.add(l);
            }
            int size = q.pageSize(20);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Letter l : Views.page(latest, q.pageIndex(), size)) {
                int other = l.from == me.id ? l.to : l.from;
                rows.add(m("id", l.id, "sendUserId", String.valueOf(other), "sendUserName", Views.nickname(s, other), "content", l.content,
                        "sendUserFacePicUrl", Views.face(s, other), "createTime", Store.dateTime(l.time), "unCheckedCount", unread(s, other, me.id)));
            }
            return Views.totals(rows, latest.size(), size);
        });

        r.put("/api/user/getLetterDetailList.do", q -> {
            Store.User me = q.need();
            int a = q.num("senduserid"), b = q.num("receiveduserid");
            if (a != me.id && b != me.id) throw new BackendServer.Fail("-22", "无权查看该对话");
            List<Store.Letter> all = new ArrayList<>();
            for (Store.Letter l : lettersNewestFirst(s)) if ((l.from == a && l.to == b) || (l.from == b && l.to == a)) all.add(l);
            int size = q.pageSize(20);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Letter l : Views.page(all, q.pageIndex(), size)) {
                rows.add(m("id", l.id, "sendUserId", String.valueOf(l.from), "sendFacePicUrl", Views.face(s, l.from),
                        "sendUserName", Views.nickname(s, l.from), "receivedUserId", String.valueOf(l.to),
                        "receivedUserName", Views.nickname(s, l.to), "content", l.content, "receivedFacePicUrl", Views.face(s, l.to),
                        "createTime", Store.dateTime(l.time)));
            }
            return Views.totals(rows, all.size(), size);
        });

        r.put("/api/user/sendLetter.do", q -> {
            Store.User me = q.need();
            Store.User to = s.user(q.num("receiveduserid"));
            if (to == null) throw new BackendServer.Fail("-99999", "用户不存在");
            String content = q.str("content", "").trim();
            if (content.isEmpty()) throw new BackendServer.Fail("-10", "请输入内容");
            Store.Letter l = new Store.Letter();
            l.id = s.nextId();
            l.from = me.id;
            l.to = to.id;
            l.content = content;
            l.time = s.now();
            s.letters.add(l);
            return null;
        });

        r.put("/api/user/checkletter.do", q -> {
            Store.User me = q.need();
            for (Store.Letter l : s.letters) if (l.to == me.id && l.from == q.num("senduserid")) l.read = true;
            return null;
        });

        r.put("/api/user/getLetterUncheckedCount.do", q -> {
            int to = q.num("receiveduserid") != 0 ? q.num("receiveduserid") : q.need().id;
            return unread(s, q.num("senduserid"), to);
        });
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void markRead(Req q, Store.Notice n) {
        int viewer = q.viewerId();
        if (viewer != 0 && !n.readBy.contains(viewer)) n.readBy.add(viewer);
    }

    /** Notices of a scope, newest first: site = all; event = events of the user's wanna-go mains; user = to the user. */
    private static List<Store.Notice> notices(Store s, String scope, int userId) {
        List<Store.Notice> r = new ArrayList<>();
        for (Store.Notice n : s.notices) {
            if (!scope.equals(n.scope)) continue;
            if (scope.equals("user") && n.toUserId != userId) continue;
            if (scope.equals("event")) {
                Store.Event e = s.event(n.eventId);
                if (e == null || (userId != 0 && s.wannaGo(userId, e.eventMainId) == null)) continue;
            }
            r.add(n);
        }
        r.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return r;
    }

    private static List<Map<String, Object>> noticeRows(Store s, List<Store.Notice> all, Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Notice n : Views.page(all, q.pageIndex(), q.pageSize(20))) {
            Store.Event e = s.event(n.eventId);
            rows.add(m("id", n.id, "name", n.name, "content", n.content, "createTime", n.createTime,
                    "eventName", e == null ? "" : s.main(e.eventMainId).name, "totalEventName", e == null ? "" : e.totalName,
                    "eventId", e == null ? 0 : e.id, "objId", n.objId, "sendId", String.valueOf(n.sendId),
                    "sendPicUrl", Views.face(s, n.sendId), "type", n.type));
            markRead(q, n);
        }
        return rows;
    }

    private static List<Store.JoinRequest> joinRequests(Store s, int ownerId) {
        List<Store.JoinRequest> r = new ArrayList<>();
        for (Store.JoinRequest j : s.joinRequests) {
            Store.Circle c = s.circle(j.circleId);
            if (c != null && c.ownerUserId == ownerId) r.add(j);
        }
        r.sort((a, b) -> Long.compare(b.time, a.time));
        return r;
    }

    private static Map<String, Object> activity(Store s, int me, int sender, int objType, int objId, String name, String context,
                                                String pic, String tag, long time) {
        Store.User u = s.user(sender);
        Store.Circle c = u == null ? null : s.circle(u.circleId);
        return m("id", objType * 1000000 + objId, "isChecked", false, "name", name, "objId", String.valueOf(objId), "objIdType", objType,
                "objPicUrl", pic, "sendCircleName", c == null ? "" : c.name, "sendId", sender, "sendIdType", 1,
                "sendPicUrl", Views.face(s, sender), "sendTag", tag, "sendUserName", Views.nickname(s, sender), "userId", me,
                "context", context, "creatTime", Store.dateTime(time));
    }

    private static List<Store.Letter> lettersNewestFirst(Store s) {
        List<Store.Letter> r = new ArrayList<>(s.letters);
        r.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        return r;
    }

    /** Unread letters to a user, from one sender (0 = from anyone). */
    private static int unread(Store s, int from, int to) {
        int n = 0;
        for (Store.Letter l : s.letters) if (l.to == to && !l.read && (from == 0 || l.from == from)) n++;
        return n;
    }

    private static Map<String, Object> counters(Store s, int userId) {
        int site = 0, event = 0, user = 0, join = 0;
        for (Store.Notice n : notices(s, "site", userId)) if (!n.readBy.contains(userId)) site++;
        for (Store.Notice n : notices(s, "event", userId)) if (!n.readBy.contains(userId)) event++;
        for (Store.Notice n : notices(s, "user", userId)) if (!n.readBy.contains(userId)) user++;
        for (Store.JoinRequest j : joinRequests(s, userId)) if (!j.checked && j.status == 0) join++;
        int letters = unread(s, 0, userId);
        return m("letterCount", letters, "serialCount", 0, "eventMessageCount", event, "discussMessageCurrentCount", 0,
                "worksMessageCurrentCount", 0, "userMessageCount", user, "newSubscriptCount", 0, "nmUnCheckedCount", user,
                "evUnCheckedCount", event, "aWUnCheckedCount", site, "joinMessageCount", join, "djsCombineInviteCount", 0,
                "djsCombineApplyCount", 0, "receiveApproveFrendCount", 0, "myNewFansCount", 0,
                "contentRemainCountOfCollectedSerial", 0, "contentRemainCountOfCollectedPlanning", 0);
    }
}
