// Stand-in backend replacement for the app's own server (which cannot be had): turns store
// entities into the JSON rows the app's response classes read (keys = their Java field names).
package com.bralerio.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Views {
    private Views() {
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    // ---- paging
    static <T> List<T> page(List<T> all, int pageindex, int pagesize) {
        int from = (Math.max(1, pageindex) - 1) * pagesize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pagesize)));
    }

    static int pageCount(int total, int pagesize) { return (total + pagesize - 1) / pagesize; }

    /** {currentPage,pageCount,total,list}. */
    static Map<String, Object> wrap(List<?> all, int pageindex, int pagesize, List<?> rows) {
        return m("currentPage", Math.max(1, pageindex), "pageCount", pageCount(all.size(), pagesize), "total", all.size(), "list", rows);
    }

    /** {extraRes:null,total,currentPage,pageCount,list,split:false}. */
    static Map<String, Object> tagWrap(List<?> all, int pageindex, int pagesize, List<?> rows) {
        Map<String, Object> r = wrap(all, pageindex, pagesize, rows);
        r.put("extraRes", null);
        r.put("split", false);
        return r;
    }

    /** Puts totalCount/totalPageCount into every row. */
    static List<Map<String, Object>> totals(List<Map<String, Object>> rows, int total, int pagesize) {
        for (Map<String, Object> row : rows) {
            row.put("totalCount", total);
            row.put("totalPageCount", pageCount(total, pagesize));
        }
        return rows;
    }

    static boolean contains(String text, String search) {
        return search == null || search.trim().isEmpty() || (text != null && text.toLowerCase().contains(search.trim().toLowerCase()));
    }

    // ---- users
    static Map<String, Object> userMo(Store s, Store.User u, String token) {
        Store.Circle c = s.circle(u.circleId);
        return m("id", String.valueOf(u.id), "token", token, "enabled", u.enabled, "nickname", u.nickname,
                "faceurl", s.fileUrl(u.faceUrl), "mobile", u.mobile, "tel", u.mobile, "telValidType", u.telValidType,
                "likedCount", s.fans(u.id).size(), "circlename", c == null ? "" : c.name);
    }

    static Map<String, Object> authorMo(Store s, Store.User u) {
        return m("id", String.valueOf(u.id), "name", u.nickname, "facePicUrl", s.fileUrl(u.faceUrl));
    }

    static String nickname(Store s, int userId) {
        Store.User u = s.user(userId);
        return u == null ? "" : u.nickname;
    }

    static String face(Store s, int userId) {
        Store.User u = s.user(userId);
        return u == null ? "" : s.fileUrl(u.faceUrl);
    }

    static Map<String, Object> member(Store s, Store.Circle c, Store.User u) {
        return m("userId", u.id, "nickname", u.nickname, "facePicUrl", s.fileUrl(u.faceUrl), "circleId", c.id,
                "circleName", c.name, "circleLogoPicUrl", s.fileUrl(c.logoPicUrl), "circleMemberCount", c.members.size(),
                "circleCount", circlesOf(s, u.id).size(), "userEnabled", u.enabled);
    }

    static List<Store.Circle> circlesOf(Store s, int userId) {
        List<Store.Circle> r = new ArrayList<>();
        for (Store.Circle c : s.circles) if (c.ownerUserId == userId || c.members.contains(userId)) r.add(c);
        return r;
    }

    // ---- events
    static String typeName(Store s, Store.EventMain m) { return Store.name(s.eventTypes, m.typeId); }

    static Set<Integer> circlesAt(Store s, List<Store.Event> scope) {
        Set<Integer> r = new LinkedHashSet<>();
        for (Store.Event e : scope) for (Store.Booth b : s.boothsOfEvent(e.id)) r.add(b.circleId);
        return r;
    }

    static Set<Integer> doujinshiAt(Store s, List<Store.Event> scope) {
        Set<Integer> r = new LinkedHashSet<>();
        for (Store.Doujinshi d : s.doujinshi) for (Store.Event e : scope) if (d.eventIds.contains(e.id)) r.add(d.id);
        return r;
    }

    static boolean announced(Store s, Store.EventMain m) {
        for (Store.Event e : s.eventsOf(m.id)) if (!s.boothsOfEvent(e.id).isEmpty()) return true;
        return false;
    }

    /**
     * EventMo of a sub-event. With whole=true the times and counts cover the whole main event
     * (list rows); otherwise just the sub-event.
     */
    static Map<String, Object> eventMo(Store s, Store.Event e, boolean whole, int viewer) {
        Store.EventMain m = s.main(e.eventMainId);
        List<Store.Event> scope = new ArrayList<>();
        if (whole) scope.addAll(s.eventsOf(m.id));
        else scope.add(e);
        long start = whole ? m.start : s.start(e);
        long end = whole ? s.end(m) : s.end(e);
        boolean ended = s.ended(m);
        boolean announced = announced(s, m);
        Store.WannaGo wg = viewer == 0 ? null : s.wannaGo(viewer, m.id);
        Store.User u = s.user(viewer);
        List<Store.Work> repo = s.worksOn(1, m.id);
        int repoLiked = 0;
        for (Store.Work w : repo) repoLiked += w.likedBy.size();
        int positions = 0;
        for (Store.Event x : scope) positions += s.boothsOfEvent(x.id).size();
        String positionEnabled = m.approveClosed == 0 && !ended ? "申摊中" : "";
        String ticketEnabled = m.haveTicketCode == 1 ? (ended ? "售票结束" : "售票中") : "";
        return m("eventId", String.valueOf(e.id), "eventName", m.name, "name", e.name, "picUrl", s.fileUrl(m.picUrl),
                "appPicUrl", s.fileUrl(m.appPicUrl), "logoPicUrl", s.fileUrl(e.logoPicUrl.isEmpty() ? m.logoPicUrl : e.logoPicUrl),
                "positionPicUrl", m.positionPicUrls.isEmpty() ? "" : s.fileUrl(m.positionPicUrls.get(0)),
                "description", m.description, "rule", m.rule, "enterAddress", m.enterAddress,
                "enterTime", String.valueOf(start), "endTime", String.valueOf(end), "tbSellLink", m.tbSellLink,
                "totalName", e.totalName, "type", typeName(s, m), "enabled", m.approveClosed == 0 ? "开放申请" : "关闭申请",
                "typeId", m.typeId, "day", e.day, "eventMainId", m.id, "id", e.id,
                "isJoin", u != null && u.circleId != 0 && circlesAt(s, scope).contains(u.circleId) ? 1 : 0,
                "isExclusive", m.isExclusive, "priority", m.priority, "wannaGoCount", s.wannaGoCount(m.id),
                "circleCount", circlesAt(s, scope).size(), "doujinshiCount", doujinshiAt(s, scope).size(),
                "approveClose", m.approveClosed, "approveClosed", m.approveClosed, "approveClosedCode", m.approveClosed == 1 ? 0 : 1,
                "haveTicketCode", m.haveTicketCode, "shortName", e.shortName, "worksCount", repo.size(), "repoCount", repo.size(),
                "repoLikedCount", repoLiked, "positionCount", positions, "isWannaGo", wg != null, "isLogin", viewer != 0,
                "ticketEnabled", ticketEnabled, "ticketEnabledCode", m.haveTicketCode == 1 && !ended ? 2 : 4,
                "isAnnounced", announced ? "已公布" : "未公布",
                "PositionIsAnnounced", announced ? "摊位已公布" : "摊位未公布", "PositionIsAnnouncedCode", announced ? 1 : 0,
                "positionIsAnnounced", announced ? "摊位已公布" : "摊位未公布", "positionIsAnnouncedCode", announced ? 1 : 0,
                "positionEnabled", positionEnabled, "positionEnabledCode", positionEnabled.isEmpty() ? 0 : 1,
                "WannaGoEnabled", wg == null ? -1 : wg.enabled);
    }

    /** SearchEventListResp.EventMo of a sub-event; position is the booth of circleId there, if any. */
    static Map<String, Object> searchEvent(Store s, Store.Event e, int circleId) {
        Store.EventMain m = s.main(e.eventMainId);
        Store.Booth b = circleId == 0 ? null : s.booth(circleId, e.id);
        boolean announced = announced(s, m);
        return m("id", e.id, "name", e.name, "eventName", m.name, "totalName", e.totalName, "totalEventName", e.totalName,
                "PicUrl", s.fileUrl(m.picUrl), "enterAddress", m.enterAddress, "enterTime", Store.date(s.start(e)),
                "isAnnounced", announced ? "已公布" : "未公布", "enabled", m.approveClosed == 0 && !s.ended(m) ? "开放申请" : "关闭申请",
                "position", b == null ? "" : b.position, "positionCount", s.boothsOfEvent(e.id).size(), "day", e.day);
    }

    // ---- doujinshi
    static String sellStatus(int code) {
        switch (code) {
            case 0: return "通贩";
            case 1: return "预售";
            case 3: return "工事中";
            default: return "";
        }
    }

    static Map<String, Object> eventData(Store s, Store.Doujinshi d, Store.Event e, int viewer) {
        Store.EventMain m = s.main(e.eventMainId);
        Store.Booth b = s.booth(d.circleId, e.id);
        Store.Circle c = s.circle(d.circleId);
        return m("wannaBuy", viewer != 0 && s.wantsToBuy(viewer, d.id, e.id), "isOverEndTime", s.end(e) < s.now(),
                "doujinshiId", d.id, "eventId", e.id, "day", e.day, "positionName", b == null ? "" : b.positionName,
                "eventName", m.name, "eventShortName", e.shortName, "circleId", String.valueOf(d.circleId),
                "position", b == null ? "" : b.position, "circleName", c == null ? "" : c.name,
                "circlePicUrl", c == null ? "" : s.fileUrl(c.logoPicUrl), "eventPicUrl", s.fileUrl(m.picUrl));
    }

    /** DoujinshiMo; atEvent picks the listing whose booth fills position/eventName (0 = first listing). */
    static Map<String, Object> doujinshiMo(Store s, Store.Doujinshi d, int atEvent, int viewer) {
        Store.User up = s.user(d.uploaderUserId);
        Store.Circle c = s.circle(d.circleId);
        List<Map<String, Object>> eventList = new ArrayList<>();
        for (int id : d.eventIds) {
            Store.Event e = s.event(id);
            if (e != null && (atEvent == 0 || id == atEvent)) eventList.add(eventData(s, d, e, viewer));
        }
        Map<String, Object> first = eventList.isEmpty() ? null : eventList.get(0);
        Store.Event fe = first == null ? null : s.event((Integer) first.get("eventId"));
        List<Store.Work> repo = s.worksOn(3, d.id);
        int repoLiked = 0;
        for (Store.Work w : repo) repoLiked += w.likedBy.size();
        return m("id", d.id, "doujinshiId", d.id, "circleId", d.circleId, "hotCount", d.hotCount,
                "enterTime", Store.date(d.createdAt), "picUrl", s.fileUrl(d.coverPicUrl), "userId", d.uploaderUserId,
                "position", first == null ? "" : first.get("position"), "positionName", first == null ? "" : first.get("positionName"),
                "userName", up == null ? "" : up.nickname, "coverPicUrl", s.fileUrl(d.coverPicUrl),
                "orgCoverPicUrl", s.fileUrl(d.orgCoverPicUrl.isEmpty() ? d.coverPicUrl : d.orgCoverPicUrl),
                "doujinshiLikedCount", d.likedBy.size(), "type", Store.name(s.doujinshiTypes, d.typeId), "name", d.name,
                "themeAlias", d.themeAlias, "tag", String.join("|", d.tags), "intro", d.intro, "url", d.url,
                "shareUrl", d.shareUrl, "isliked", d.likedBy.contains(viewer), "faceUrl", up == null ? "" : s.fileUrl(up.faceUrl),
                "isConsigment", d.isConsigment, "repoCount", repo.size(), "repoLikedCount", repoLiked,
                "eventName", first == null ? "" : first.get("eventName"), "eventShortName", first == null ? "" : first.get("eventShortName"),
                "eventList", eventList, "sellStatusCode", d.sellStatusCode, "sellStatus", sellStatus(d.sellStatusCode),
                "doujinshiName", d.name, "enterAddress", fe == null ? "" : s.main(fe.eventMainId).enterAddress,
                "outAuthorName", d.outAuthorName, "doujinshi2DCode", "doujinshi:" + d.id,
                "circleName", c == null ? "" : c.name, "nickname", up == null ? "" : up.nickname);
    }

    static List<Map<String, Object>> doujinshiRows(Store s, List<Store.Doujinshi> list, int atEvent, int viewer) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Store.Doujinshi d : list) r.add(doujinshiMo(s, d, atEvent, viewer));
        return r;
    }

    // ---- works
    static List<Map<String, Object>> pics(Store s, Store.Work w, boolean relative) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Store.Pic p : w.pics) {
            r.add(m("id", p.id, "picUrl", relative ? p.picUrl : s.fileUrl(p.picUrl),
                    "midUrl", relative ? p.midUrl : s.fileUrl(p.midUrl == null ? p.picUrl : p.midUrl)));
        }
        return r;
    }

    static List<String> picStrings(Store s, Store.Work w) {
        List<String> r = new ArrayList<>();
        for (Store.Pic p : w.pics) r.add(s.fileUrl(p.picUrl));
        return r;
    }

    static String firstPic(Store s, Store.Work w) { return w.pics.isEmpty() ? "" : s.fileUrl(w.pics.get(0).picUrl); }

    /** The fields shared by the works/repo rows of the various response classes. */
    static Map<String, Object> work(Store s, Store.Work w, int viewer) {
        Store.User u = s.user(w.userId);
        return m("id", w.id, "userId", w.userId, "objType", w.objType, "objId", w.objId, "name", w.name, "context", w.context,
                "tag", String.join("|", w.tags), "type", w.type, "userName", u == null ? "" : u.nickname,
                "facePicUrl", u == null ? "" : s.fileUrl(u.faceUrl), "isLiked", w.likedBy.contains(viewer),
                "likedCount", w.likedBy.size(), "isRecommend", w.isRecommend, "discussCount", w.discussCount,
                "repoCount", s.worksOn(w.objType, w.objId).size());
    }

    static Map<String, Object> repoRow(Store s, Store.Work w, int viewer) {
        Map<String, Object> r = work(s, w, viewer);
        r.put("picList", pics(s, w, false));
        return r;
    }

    /** WorksMo as the allcpp tag list sends it: user.facePicUrl and picList[].picUrl relative. */
    static Map<String, Object> worksMo(Store s, Store.Work w, int viewer) {
        Store.User u = s.user(w.userId);
        Map<String, Object> r = work(s, w, viewer);
        r.put("picList", pics(s, w, true));
        r.put("nickname", u == null ? "" : u.nickname);
        r.put("createTime", w.createdAt);
        r.put("updateTime", w.createdAt);
        r.put("collectCount", w.collectCount);
        r.put("recommendCount", w.likedBy.size());
        r.put("picUrl", w.pics.isEmpty() ? "" : w.pics.get(0).picUrl);
        r.put("collect", false);
        r.put("recommend", w.likedBy.contains(viewer));
        r.put("user", u == null ? null : m("facePicUrl", u.faceUrl, "nickname", u.nickname, "id", u.id, "backgroundPicUrl", u.backgroundUrl));
        return r;
    }

    /** WorksBean rows of getrepotag / getUserWorksList / getLikedWorksList (picList = strings). */
    static Map<String, Object> worksBean(Store s, Store.Work w, int viewer) {
        Map<String, Object> r = work(s, w, viewer);
        r.put("picList", picStrings(s, w));
        r.put("month", new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(w.createdAt)));
        r.put("viewType", 1);
        if (w.objType == 3) {
            Store.Doujinshi d = s.doujinshi(w.objId);
            if (d != null) {
                r.put("objName", d.name);
                r.put("objPicUrl", s.fileUrl(d.coverPicUrl));
                r.put("objContext", d.intro);
            }
        } else if (w.objType == 1) {
            Store.EventMain m = s.main(w.objId);
            if (m != null) {
                r.put("objName", m.name);
                r.put("objPicUrl", s.fileUrl(m.picUrl));
                r.put("objContext", m.enterAddress);
            }
        }
        r.put("objRepoCount", s.worksOn(w.objType, w.objId).size());
        return r;
    }

    static int repoCount(Store s, String tag) {
        int n = 0;
        for (Store.Work w : s.works) if (w.enabled == 1 && w.tags.contains(tag)) n++;
        return n;
    }
}
