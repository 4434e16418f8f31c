// Stand-in backend replacement for the app's own server (which cannot be had): works / REPO
// posts, tags and tag subscriptions, banners and recommendations.
package com.bralerio.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bralerio.backend.Views.m;

final class WorksRoutes {
    private WorksRoutes() {
    }

    static void register(Map<String, BackendServer.Route> r, Store s) {
        r.put("/api/worksrepo/getrepo.do", q -> {
            List<Store.Work> all = s.worksOn(q.num("objtype"), q.num("objid"));
            int size = q.pageSize(20);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Work w : Views.page(all, q.pageIndex(), size)) rows.add(Views.repoRow(s, w, q.subjectId()));
            return Views.totals(rows, all.size(), size);
        });

        r.put("/api/worksrepo/getWorksHotest.do", q -> {
            List<Store.Work> all = s.worksOn(q.num("objtype"), q.num("objid"));
            if (all.isEmpty()) return null;
            all.sort(Comparator.comparingInt(w -> -w.likedBy.size()));
            Map<String, Object> row = Views.work(s, all.get(0), q.subjectId());
            row.put("picList", Views.picStrings(s, all.get(0)));
            return row;
        });

        r.put("/api/worksrepo/GetWorksEffiche.do", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Work w : s.worksOn(1, q.num("eventmainid"))) {
                if (!w.isAnnouncement) continue;
                Map<String, Object> row = Views.work(s, w, q.viewerId());
                row.put("createTime", Store.dateTime(w.createdAt));
                row.put("updateTime", Store.dateTime(w.createdAt));
                row.put("isLogin", q.viewerId() != 0);
                row.put("picList", Views.picStrings(s, w));
                rows.add(row);
            }
            return rows;
        });

        r.put("/api/worksrecommend/getBannerList.do", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Banner b : s.banners) {
                rows.add(m("id", b.id, "name", b.name, "objId", b.objId, "objType", b.objType, "tag", b.tag, "url", b.url,
                        "coverPicUrl", s.fileUrl(b.coverPicUrl), "picUrl", s.fileUrl(b.picUrl), "context", b.context));
            }
            return rows;
        });

        r.put("/api/worksrecommend/getDailiRecommend.do", q -> {
            List<Store.Work> picks = new ArrayList<>();
            for (Store.Work w : s.works) if (w.isRecommend && w.enabled == 1 && w.objType == 1) picks.add(w);
            if (picks.isEmpty()) return null;
            picks.sort(Comparator.comparingInt(w -> w.id));
            Store.Work w = picks.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % picks.size());
            Map<String, Object> row = Views.work(s, w, q.subjectId());
            row.put("picUrl", Views.firstPic(s, w));
            row.put("worksId", w.id);
            row.put("id", w.objId);
            return row;
        });

        r.put("/api/worksrecommend/getRecommendlist.do", q -> {
            List<Store.Tag> all = new ArrayList<>(s.tags);
            all.sort(Comparator.comparingInt(t -> -Views.repoCount(s, t.name)));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                Store.Tag t = all.get(i);
                Store.Work latest = latest(s, t.name);
                rows.add(m("picUrl", s.fileUrl(t.picUrl), "name", t.name, "id", i + 1, "context", latest == null ? "" : latest.name,
                        "objId", 0, "objType", 0, "tag", t.name, "repoCount", Views.repoCount(s, t.name)));
            }
            return rows;
        });

        BackendServer.Route newestTags = q -> {
            List<Store.Tag> all = new ArrayList<>(s.tags);
            all.sort(Comparator.comparingLong(t -> {
                Store.Work w = latest(s, t.name);
                return w == null ? Long.MAX_VALUE : -w.createdAt;
            }));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Tag t : all) rows.add(m("tag", t.name, "picUrl", s.fileUrl(t.picUrl), "count", t.subscribers.size()));
            return rows;
        };
        r.put("/api/worksnewest/getnewesttag2.do", newestTags);

        r.put("/api/worksnewest/getNewestWorksList.do", q -> {
            List<Store.Work> all = enabledWorks(s);
            int size = q.pageSize(20);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Work w : Views.page(all, q.pageIndex(), size)) rows.add(Views.repoRow(s, w, q.subjectId()));
            return Views.totals(rows, all.size(), size);
        });

        r.put("/api/worksnewest/gethotest.do", q -> {
            List<Store.Work> all = enabledWorks(s);
            all.removeIf(w -> w.objType != 1);
            if (all.isEmpty()) return null;
            all.sort(Comparator.comparingInt(w -> -w.likedBy.size()));
            Store.Work w = all.get(0);
            return m("objId", w.objId, "name", w.name, "picUrl", Views.firstPic(s, w), "likedCount", w.likedBy.size(),
                    "context", w.context, "objType", w.objType, "id", w.id);
        });

        r.put("/api/WorksSubscription/subscript.do", q -> {
            Store.User u = q.need();
            String name = tagParam(q);
            Store.Tag t = s.tag(name);
            if (t == null) {
                t = new Store.Tag();
                t.name = name;
                s.tags.add(t);
            }
            if (!t.subscribers.contains(u.id)) t.subscribers.add(u.id);
            return null;
        });

        r.put("/api/WorksSubscription/unsubscript.do", q -> {
            Store.User u = q.need();
            Store.Tag t = s.tag(tagParam(q));
            if (t != null) t.subscribers.remove(Integer.valueOf(u.id));
            return null;
        });

        r.put("/api/WorksSubscription/getUserSubscriptionList.do", q -> {
            List<Store.Tag> all = new ArrayList<>();
            for (Store.Tag t : s.tags) if (t.subscribers.contains(q.subjectId())) all.add(t);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Tag t : Views.page(all, q.pageIndex(), q.pageSize(20))) {
                rows.add(m("tag", t.name, "picUrl", s.fileUrl(t.picUrl), "repoCount", Views.repoCount(s, t.name), "objType", 0));
            }
            return rows;
        });

        r.put("/api/worksrepo/getrepotagdetail.do", q -> {
            String name = q.str("tag", "").trim();
            Store.Tag t = s.tag(name);
            return m("tag", name, "picUrl", t == null ? "" : s.fileUrl(t.picUrl), "repoCount", Views.repoCount(s, name),
                    "isSubscript", t != null && t.subscribers.contains(q.subjectId()));
        });

        r.put("/allcpp/tag/getWorksListDelByTagMainId.do", q -> {
            String tag = q.str("tag", "").trim();
            List<Store.Work> all = new ArrayList<>();
            for (Store.Work w : enabledWorks(s)) {
                if ((tag.isEmpty() || w.tags.contains(tag)) && (Views.contains(w.name, q.str("searchstring")) || Views.contains(w.context, q.str("searchstring")))) all.add(w);
            }
            int size = q.pageSize(20);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Work w : Views.page(all, q.pageIndex(), size)) rows.add(Views.worksMo(s, w, q.viewerId()));
            return Views.tagWrap(all, q.pageIndex(), size, rows);
        });

        r.put("/api/worksrepo/getrepotag.do", q -> {
            String tag = q.str("tag", "").trim();
            List<Map<String, Object>> all = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            for (Store.Work w : enabledWorks(s)) {
                if (!w.tags.contains(tag)) continue;
                all.add(m("type", 1, "works", Views.worksBean(s, w, q.subjectId())));
                times.add(w.createdAt);
            }
            for (Store.Doujinshi d : s.doujinshi) {
                if (!d.tags.contains(tag)) continue;
                int at = 0;
                while (at < times.size() && times.get(at) > d.createdAt) at++;
                all.add(at, m("type", 2, "doujinshi", Views.doujinshiMo(s, d, 0, q.subjectId())));
                times.add(at, d.createdAt);
            }
            int size = q.pageSize(20);
            List<Map<String, Object>> rows = Views.page(all, q.pageIndex(), size);
            for (Map<String, Object> row : rows) row.put("totalPageCount", Views.pageCount(all.size(), size));
            return rows;
        });

        r.put("/api/worksrepo/getEventList.do", q -> {
            String tag = q.str("tag", "").trim();
            List<Store.Event> all = new ArrayList<>();
            for (Store.Event e : s.events) if (tag.isEmpty() || s.main(e.eventMainId).tags.contains(tag)) all.add(e);
            all.sort(Comparator.comparingLong(e -> -s.start(e)));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Event e : Views.page(all, q.pageIndex(), q.pageSize(20))) {
                Map<String, Object> row = Views.searchEvent(s, e, 0);
                row.put("repoCount", s.worksOn(1, e.eventMainId).size());
                rows.add(row);
            }
            return rows;
        });

        r.put("/api/worksrepo/getUserWorksList.do", q -> {
            List<Store.Work> all = new ArrayList<>();
            for (Store.Work w : enabledWorks(s)) if (w.userId == q.subjectId()) all.add(w);
            return byMonth(s, all, q);
        });

        r.put("/api/WorksSubscription/getLikedWorksList.do", q -> {
            List<Store.Work> all = new ArrayList<>();
            for (Store.Work w : enabledWorks(s)) if (w.likedBy.contains(q.subjectId())) all.add(w);
            return byMonth(s, all, q);
        });

        r.put("/api/worksrepo/uploadPic.do", q -> {
            q.need();
            Req.Upload f = q.upload("picfile");
            if (f == null || f.data.length == 0) throw new BackendServer.Fail("-9", "没有收到图片");
            String id = s.saveUpload(f.filename, f.data);
            String rel = s.uploads.get(id);
            return m("fileName", f.filename, "id", Integer.parseInt(id), "url", s.fileUrl(rel), "objId", 0, "midUrl", s.fileUrl(rel), "path", rel);
        });

        r.put("/api/worksrepo/addworks2.do", q -> {
            Store.User u = q.need();
            Store.Work w = new Store.Work();
            w.id = s.nextId();
            w.userId = u.id;
            w.name = q.str("name", "").trim();
            w.context = q.str("context", "").trim();
            for (String t : q.str("tag", "").split("[|,，]")) if (!t.trim().isEmpty()) w.tags.add(t.trim());
            w.objType = q.num("objtype");
            w.objId = s.repoObjId(w.objType, q.num("objid"));
            w.type = q.num("type");
            w.enabled = q.str("enabled") == null ? 1 : q.num("enabled");
            for (String pid : q.str("picid", "").split(",")) {
                String rel = s.uploads.get(pid.trim());
                if (rel == null) continue;
                Store.Pic p = new Store.Pic();
                p.id = pid.trim();
                p.picUrl = rel;
                p.midUrl = rel;
                w.pics.add(p);
            }
            if (w.name.isEmpty() && w.context.isEmpty() && w.pics.isEmpty()) throw new BackendServer.Fail("-17", "内容不能为空");
            w.createdAt = s.now();
            s.works.add(w);
            for (String t : w.tags) {
                if (s.tag(t) == null) {
                    Store.Tag tag = new Store.Tag();
                    tag.name = t;
                    s.tags.add(tag);
                }
            }
            return null;
        });
    }

    private static String tagParam(Req q) {
        String tag = q.str("tag", "").trim();
        if (tag.isEmpty()) throw new BackendServer.Fail("-18", "标签不能为空");
        return tag;
    }

    static List<Store.Work> enabledWorks(Store s) {
        List<Store.Work> r = new ArrayList<>();
        for (Store.Work w : s.works) if (w.enabled == 1) r.add(w);
        r.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return r;
    }

    private static Store.Work latest(Store s, String tag) {
        for (Store.Work w : enabledWorks(s)) if (w.tags.contains(tag)) return w;
        return null;
    }

    /** A page of works grouped by month: [{month,totalCount,worksList}]. */
    private static List<Map<String, Object>> byMonth(Store s, List<Store.Work> all, Req q) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        for (Store.Work w : Views.page(all, q.pageIndex(), q.pageSize(20))) {
            String month = f.format(new Date(w.createdAt));
            groups.computeIfAbsent(month, k -> new ArrayList<>()).add(Views.worksBean(s, w, q.viewerId()));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            rows.add(m("month", g.getKey(), "totalCount", all.size(), "worksList", g.getValue()));
        }
        return rows;
    }
}
