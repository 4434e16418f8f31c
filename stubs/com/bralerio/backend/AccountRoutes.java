// Stand-in backend replacement for the app's own server (which cannot be had): login,
// registration, captcha and SMS codes, passwords, profiles, uploads, user follows and the
// questionnaire page.
package com.bralerio.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bralerio.backend.Views.m;

final class AccountRoutes {
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private AccountRoutes() {
    }

    static void register(Map<String, BackendServer.Route> r, Store s) {
        r.put("/api/loginregister/login.do", q -> {
            String account = q.str("account", "").trim();
            Store.User u = s.userByMobile(account);
            if (u == null && account.matches("\\d{1,9}")) u = s.user(Integer.parseInt(account));
            if (u == null || !s.checkPassword(u, q.str("password"))) throw new BackendServer.Fail("-2", "账号或密码错误");
            String token = s.newSession(u.id);
            q.setCookie(token);
            return Views.userMo(s, u, token);
        });

        r.put("/api/loginregister/registernew.do", q -> {
            String mobile = q.str("account", "").trim();
            String password = q.str("password", "");
            if (!s.checkSms(mobile, q.str("validcode"))) throw new BackendServer.Fail("-3", "短信验证码错误或已过期");
            if (s.userByMobile(mobile) != null) throw new BackendServer.Fail("-4", "该手机号已注册");
            if (password.length() < 6) throw new BackendServer.Fail("-5", "密码至少6位");
            Store.User u = new Store.User();
            u.id = s.nextId();
            u.mobile = mobile;
            u.countryId = q.num("countryid") == 0 ? 86 : q.num("countryid");
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.faceUrl = "/img/face_default.png";
            s.setPassword(u, password);
            s.users.add(u);
            s.smsCodes.remove(mobile);
            String token = s.newSession(u.id);
            q.setCookie(token);
            return new BackendServer.Top(m("userId", String.valueOf(u.id), "token", token, "mobile", mobile));
        });

        r.put("/code/code.jpg", q -> {
            String token = q.sessionToken();
            if (token == null) {
                token = s.newSession(0);
                q.setCookie(token);
            }
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 4; i++) text.append(CAPTCHA_CHARS.charAt(s.random.nextInt(CAPTCHA_CHARS.length())));
            s.sessions.get(token).captcha = text.toString();
            return new BackendServer.Raw("image/png", Images.captcha(text.toString(), s.random));
        });

        r.put("/api/loginregister/sendcodenew3.do", q -> {
            String token = q.sessionToken();
            Store.Session session = token == null ? null : s.sessions.get(token);
            String code = q.str("code", "").trim();
            if (session == null || session.captcha == null || !session.captcha.equalsIgnoreCase(code)) {
                if (session != null) session.captcha = null;
                throw new BackendServer.Fail("-44", "图形验证码错误，请重新输入");
            }
            session.captcha = null;
            s.newSmsCode(q.str("mobile", "").trim());
            return null;
        });

        BackendServer.Route sendCode = q -> {
            s.newSmsCode(q.str("mobile", "").trim());
            return null;
        };
        r.put("/api/loginregister/sendcodenew2.do", sendCode);
        r.put("/api/loginregister/sendcodenew.do", sendCode);

        r.put("/api/loginregister/validcode.do", q -> {
            if (!s.checkSms(q.str("mobile"), q.str("validcode"))) throw new BackendServer.Fail("-3", "短信验证码错误或已过期");
            return null;
        });

        r.put("/api/loginregister/getOldAccount.do", q -> {
            String mobile = q.str("mobile");
            if (!s.checkSms(mobile, q.str("validcode"))) throw new BackendServer.Fail("-3", "短信验证码错误或已过期");
            Store.User u = s.userByMobile(mobile);
            if (u == null) throw new BackendServer.Fail("-6", "该手机号未注册");
            return m("oldAccount", String.valueOf(u.id));
        });

        r.put("/api/loginregister/setpassword.do", q -> {
            String mobile = q.str("mobile");
            if (!s.checkSms(mobile, q.str("validcode"))) throw new BackendServer.Fail("-3", "短信验证码错误或已过期");
            Store.User u = s.userByMobile(mobile);
            if (u == null) throw new BackendServer.Fail("-6", "该手机号未注册");
            String password = q.str("Newpassword", "");
            if (password.length() < 6) throw new BackendServer.Fail("-5", "密码至少6位");
            s.setPassword(u, password);
            s.smsCodes.remove(mobile);
            return null;
        });

        r.put("/api/loginregister/ChangePassword.do", q -> {
            Store.User u = q.need();
            if (!s.checkPassword(u, q.str("password"))) throw new BackendServer.Fail("-7", "原密码错误");
            String password = q.str("newpassword", "");
            if (password.length() < 6) throw new BackendServer.Fail("-5", "密码至少6位");
            s.setPassword(u, password);
            return null;
        });

        r.put("/api/loginregister/gettelvalid.do", q -> {
            Store.User u = q.need();
            if (!s.checkPassword(u, q.str("password"))) throw new BackendServer.Fail("-7", "密码错误");
            return u.telValidType;
        });

        r.put("/api/loginregister/bindDeviceToken.do", q -> {
            Store.User u = q.user();
            if (u != null) u.deviceToken = q.str("deviceToken");
            return null;
        });

        r.put("/api/common/getCountryList.do", q -> idNames(s.countries));

        // ---- users
        r.put("/api/user/getUserBasic.do", q -> {
            Store.User u = subject(s, q);
            Store.Circle c = s.circle(u.circleId);
            return m("userId", u.id, "name", u.nickname, "facePicUrl", s.fileUrl(u.faceUrl),
                    "circleName", c == null ? "" : c.name, "circlePicUrl", c == null ? "" : s.fileUrl(c.logoPicUrl),
                    "collectUserCount", u.follows.size(), "followMeCount", s.fans(u.id).size(),
                    "circleMemberCount", c == null ? 0 : c.members.size(), "followMyCircleCount", c == null ? 0 : c.followers.size(),
                    "user2DUrl", String.valueOf(u.id), "circle2DUrl", c == null ? "" : String.valueOf(c.id));
        });

        r.put("/api/user/getUserDetail.do", q -> {
            Store.User u = subject(s, q);
            Store.Circle c = s.circle(u.circleId);
            int viewer = q.viewerId();
            List<Store.Doujinshi> own = new ArrayList<>();
            for (Store.Doujinshi d : s.doujinshi) if (d.uploaderUserId == u.id) own.add(d);
            List<Map<String, Object>> events = new ArrayList<>();
            if (c != null) {
                for (Store.Event e : s.events) {
                    if (s.booth(c.id, e.id) != null && !s.ended(s.main(e.eventMainId))) events.add(Views.searchEvent(s, e, c.id));
                }
            }
            List<Map<String, Object>> works = new ArrayList<>();
            for (Store.Work w : s.works) if (w.userId == u.id && w.enabled == 1) works.add(Views.worksBean(s, w, viewer));
            return m("id", u.id, "nickname", u.nickname, "sex", u.sex, "faceUrl", s.fileUrl(u.faceUrl),
                    "backgroundUrl", s.fileUrl(u.backgroundUrl), "tel", u.mobile, "trueName", u.trueName, "email", u.email,
                    "qq", u.qq, "uIdentity", u.uIdentity, "likedCount", s.fans(u.id).size(), "circlename", c == null ? "" : c.name,
                    "circleId", u.circleId, "telValidType", u.telValidType, "worksList", works,
                    "doujinshiList", Views.doujinshiRows(s, own, 0, viewer), "eventList", events);
        });

        r.put("/api/user/updateuser.do", q -> {
            Store.User u = q.need();
            if (q.str("nickname") != null && !q.str("nickname").trim().isEmpty()) u.nickname = q.str("nickname").trim();
            if (q.str("sex") != null) u.sex = q.num("sex") == 1 ? "男" : "女";
            if (q.str("email") != null) u.email = q.str("email");
            if (q.str("truename") != null) u.trueName = q.str("truename");
            if (q.str("uidentity") != null) u.uIdentity = q.str("uidentity");
            if (q.str("qq") != null) u.qq = q.str("qq");
            String face = s.uploads.get(q.str("facepicid", ""));
            if (face != null) u.faceUrl = face;
            String bg = s.uploads.get(q.str("backgroundpicid", ""));
            if (bg != null) u.backgroundUrl = bg;
            return null;
        });

        BackendServer.Route upload = q -> {
            q.need();
            Req.Upload f = q.upload("picfile");
            if (f == null || f.data.length == 0) throw new BackendServer.Fail("-9", "没有收到图片");
            String id = s.saveUpload(f.filename, f.data);
            String rel = s.uploads.get(id);
            return m("picID", id, "picURL", rel, "fullPicURL", s.fileUrl(rel));
        };
        r.put("/api/user/uploadPic.do", upload);
        r.put("/api/user/uploadPicBackground.do", upload);

        r.put("/api/user/updateusermobile.do", q -> {
            Store.User u = q.need();
            String mobile = q.str("mobile", "").trim();
            if (!s.checkSms(mobile, q.str("validcode"))) throw new BackendServer.Fail("-3", "短信验证码错误或已过期");
            Store.User other = s.userByMobile(mobile);
            if (other != null && other != u) throw new BackendServer.Fail("-4", "该手机号已注册");
            u.mobile = mobile;
            s.smsCodes.remove(mobile);
            return null;
        });

        r.put("/api/collect/likeuser.do", q -> {
            Store.User me = q.need();
            Store.User target = s.user(q.num("authoruserid"));
            if (target == null) throw new BackendServer.Fail("-99999", "用户不存在");
            if (target == me) throw new BackendServer.Fail("-8", "不能关注自己");
            if (!me.follows.contains(target.id)) me.follows.add(target.id);
            return null;
        });

        r.put("/api/collect/unlikeuser.do", q -> {
            Store.User me = q.need();
            me.follows.remove(Integer.valueOf(q.num("authoruserid")));
            return null;
        });

        r.put("/api/collect/islikeduser.do", q -> {
            Store.User me = s.user(q.subjectId());
            if (me == null || !me.follows.contains(q.num("authoruserid"))) throw new BackendServer.Fail("-99999", "未关注");
            return null;
        });

        r.put("/api/user/getUserCollectUserList.do", q -> {
            Store.User u = s.user(q.subjectId());
            List<Store.User> all = new ArrayList<>();
            if (u != null) for (int id : u.follows) if (s.user(id) != null) all.add(s.user(id));
            return authorRows(s, all, q);
        });

        r.put("/api/search/getAuthorList.do", q -> {
            List<Store.User> all = new ArrayList<>();
            for (Store.User u : s.users) if (Views.contains(u.nickname, q.str("search"))) all.add(u);
            return authorRows(s, all, q);
        });

        r.put("/api/collect/getfanslist.do", q -> {
            List<Integer> ids;
            if (q.num("objtype") == 2) {
                Store.Doujinshi d = s.doujinshi(q.num("objid"));
                ids = d == null ? new ArrayList<Integer>() : d.likedBy;
            } else {
                ids = s.fans(q.num("objid"));
            }
            Store.User viewer = q.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int id : Views.page(ids, q.pageIndex(), q.pageSize(20))) {
                Store.User f = s.user(id);
                if (f == null) continue;
                rows.add(m("id", String.valueOf(f.id), "name", f.nickname, "facePicUrl", s.fileUrl(f.faceUrl), "facePicId", 0,
                        "isEachOther", viewer != null && viewer.follows.contains(f.id) && f.follows.contains(viewer.id)));
            }
            return rows;
        });

        r.put("/api/system/sendsuggest.do", q -> {
            String content = q.str("conent", "").trim();
            if (content.isEmpty()) throw new BackendServer.Fail("-10", "请输入内容");
            s.feedback.add(m("userId", q.viewerId(), "content", content, "time", s.now()));
            return null;
        });

        // The questionnaire that an account in state 3 is sent to (NetSdkEnv.getAnswerAddress): a form
        // of two questions posted back here; right answers set the account to normal (enabled 1).
        r.put("/q/r.do", q -> {
            Store.User u = q.user();
            if (u == null) return page("<p>请重新登录。</p>");
            String note = "";
            if (q.str("a1") != null || q.str("a2") != null) {
                if ("A".equals(q.str("a1")) && "B".equals(q.str("a2"))) {
                    u.enabled = 1;
                    return page("<p>答题通过，请返回重新登录。</p>");
                }
                note = "<p>回答错误，请重新作答。</p>";
            }
            return page(note + "<form method=\"post\" action=\"r.do\">"
                    + "<input type=\"hidden\" name=\"c\" value=\"" + q.num("c") + "\">"
                    + "<input type=\"hidden\" name=\"token\" value=\"" + q.sessionToken() + "\">"
                    + "<p>1. 拍摄coser前应当？</p>"
                    + "<label><input type=\"radio\" name=\"a1\" value=\"A\">先征得对方同意</label><br>"
                    + "<label><input type=\"radio\" name=\"a1\" value=\"B\">直接拍摄</label>"
                    + "<p>2. 排队购买本子时应当？</p>"
                    + "<label><input type=\"radio\" name=\"a2\" value=\"A\">插到队伍前面</label><br>"
                    + "<label><input type=\"radio\" name=\"a2\" value=\"B\">按顺序排队</label>"
                    + "<p><input type=\"submit\" value=\"提交\"></p></form>");
        });
    }

    private static BackendServer.Raw page(String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>答题</title></head><body>" + body + "</body></html>";
        return new BackendServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Store.User subject(Store s, Req q) {
        Store.User u = s.user(q.subjectId());
        if (u == null) throw new BackendServer.Fail("-99999", "用户不存在");
        return u;
    }

    static List<Map<String, Object>> idNames(List<Store.IdName> list) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Store.IdName x : list) r.add(m("id", x.id, "name", x.name));
        return r;
    }

    private static List<Map<String, Object>> authorRows(Store s, List<Store.User> all, Req q) {
        int size = q.pageSize(20);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User u : Views.page(all, q.pageIndex(), size)) rows.add(Views.authorMo(s, u));
        return Views.totals(rows, all.size(), size);
    }
}
