// Stand-in backend replacement for the app's own server (which cannot be had): the in-memory
// store. Gson fills it from seed.json; every request then reads and changes it under one lock.
package com.bralerio.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final long HOUR = 3600000L;
    static final long DAY = 24 * HOUR;

    static final class IdName { int id; String name; int category; }
    static final class Image { String path; String color; int w = 240; int h = 240; }

    static final class User {
        int id; String mobile; int countryId = 86; String salt; String passwordHash;
        String nickname; String sex = "男"; String email = ""; String trueName = ""; String uIdentity = ""; String qq = "";
        String faceUrl = ""; String backgroundUrl = ""; int telValidType = 1; int enabled = 1; int circleId;
        String deviceToken; List<Integer> follows = new ArrayList<>();
    }

    static final class Circle {
        int id; String name; String intro = ""; String logoPicUrl = ""; int ownerUserId; int hotCount;
        List<Integer> members = new ArrayList<>(); List<Integer> followers = new ArrayList<>();
    }

    static final class Booth { int circleId; int eventId; String position = ""; String positionName = ""; String section = ""; }

    static final class EventMain {
        int id; String name; int typeId; int cityId; String enterAddress = ""; int startInDays; int updatedAgo;
        String picUrl = ""; String appPicUrl = ""; String logoPicUrl = ""; String description = ""; String ticketDescription = "";
        String rule = ""; List<String> positionPicUrls = new ArrayList<>(); int templateType; int haveTicketCode;
        int approveClosed; int isExclusive; int priority; String tbSellLink = ""; List<String> tags = new ArrayList<>();
        transient long start;
    }

    static final class Event { int id; int eventMainId; String name; String shortName = ""; String totalName = ""; int day = 1; String logoPicUrl = ""; String midPicUrl = ""; }

    static final class Author { int userId; String name = ""; String facePicUrl = ""; String url = ""; int flag; }
    static final class SamplePic { String orgUrl; String url; }
    static final class Extra { String extraName; String extraContent; }

    static final class Doujinshi {
        int id; String name; int typeId; String coverPicUrl = ""; String orgCoverPicUrl = ""; String intro = "";
        List<String> tags = new ArrayList<>(); String themeAlias = ""; String url = ""; String shareUrl = ""; String otherUrl = "";
        String outAuthorName = ""; int uploaderUserId; int circleId; List<Author> authors = new ArrayList<>();
        int sellStatusCode; int uploadEnabled; boolean isConsigment; List<SamplePic> samplePics = new ArrayList<>();
        List<Extra> extras = new ArrayList<>(); List<Integer> eventIds = new ArrayList<>(); List<Integer> likedBy = new ArrayList<>();
        int hotCount; int ago; transient long createdAt;
    }

    static final class WannaBuy { int userId; int doujinshiId; int eventId; }
    static final class WannaGo { int userId; int eventMainId; int enabled; }

    static final class Pic { String id; String picUrl; String midUrl; }

    static final class Work {
        int id; int userId; int objType; int objId; String name = ""; String context = ""; List<String> tags = new ArrayList<>();
        int type; boolean isAnnouncement; boolean isRecommend; int enabled = 1; List<Pic> pics = new ArrayList<>();
        List<Integer> likedBy = new ArrayList<>(); int discussCount; int collectCount; int ago; transient long createdAt;
    }

    static final class Tag { String name; String picUrl = ""; List<Integer> subscribers = new ArrayList<>(); }
    static final class Banner { int id; String name; int objType; String objId = ""; String url = ""; String coverPicUrl = ""; String picUrl = ""; String context = ""; String tag = ""; }

    static final class TicketMain { int id; int eventMainId; String name; String eventName; String type = ""; String coverPicUrl = ""; String picUrl = ""; String description = ""; }
    static final class TicketType { int id; int ticketMainId; String name; String type = ""; int price; int stock; int perUserLimit; String description = ""; }
    static final class Ticket { String ticketNo; String code; String ticketDetailId; }
    static final class Order {
        String id; int userId; int ticketTypeId; int count; int totalPrice; String payMethod; int status; int ago;
        List<Ticket> tickets = new ArrayList<>(); transient long createdAt;
    }

    static final class Notice {
        int id; String scope; int toUserId; int eventId; String objId = ""; int sendId; int type; String name = ""; String content = "";
        int ago; List<Integer> readBy = new ArrayList<>(); transient long createTime;
    }
    static final class Letter { int id; int from; int to; String content; int ago; boolean read; transient long time; }
    static final class JoinRequest { int id; int circleId; int userId; int status; boolean checked; int ago; transient long time; }

    static final class Session { int userId; String captcha; }
    static final class Sms { String code; long expiresAt; }
    static final class FileData { String type; byte[] data; FileData(String type, byte[] data) { this.type = type; this.data = data; } }

    // ---- seeded data (field names = seed.json keys)
    List<Image> images = new ArrayList<>();
    List<IdName> countries = new ArrayList<>(), cities = new ArrayList<>(), eventTypes = new ArrayList<>(),
            doujinshiTypes = new ArrayList<>(), sectionTypes = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Circle> circles = new ArrayList<>();
    List<Booth> booths = new ArrayList<>();
    List<EventMain> eventMains = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    List<Doujinshi> doujinshi = new ArrayList<>();
    List<WannaBuy> wannaBuys = new ArrayList<>();
    List<WannaGo> wannaGos = new ArrayList<>();
    List<Work> works = new ArrayList<>();
    List<Tag> tags = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<TicketMain> ticketMains = new ArrayList<>();
    List<TicketType> ticketTypes = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Letter> letters = new ArrayList<>();
    List<JoinRequest> joinRequests = new ArrayList<>();

    // ---- runtime state
    transient String base = "http://127.0.0.1/";
    transient Map<String, Session> sessions = new HashMap<>();
    transient Map<String, Sms> smsCodes = new HashMap<>();
    transient Map<String, FileData> files = new HashMap<>();
    transient Map<String, String> uploads = new HashMap<>();
    transient List<Map<String, Object>> reports = new ArrayList<>(), feedback = new ArrayList<>(), stallApplications = new ArrayList<>();
    transient int seq = 100000;
    transient final SecureRandom random = new SecureRandom();

    static Store load() throws IOException {
        Store s;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(in, Store.class);
        }
        long now = s.now();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        long today10 = c.getTimeInMillis();
        for (EventMain m : s.eventMains) m.start = today10 + m.startInDays * DAY;
        for (Doujinshi d : s.doujinshi) d.createdAt = now - d.ago * HOUR;
        for (Work w : s.works) w.createdAt = now - w.ago * HOUR;
        for (Order o : s.orders) o.createdAt = now - o.ago * HOUR;
        for (Notice n : s.notices) n.createTime = now - n.ago * HOUR;
        for (Letter l : s.letters) l.time = now - l.ago * HOUR;
        for (JoinRequest j : s.joinRequests) j.time = now - j.ago * HOUR;
        return s;
    }

    long now() { return System.currentTimeMillis(); }
    synchronized int nextId() { return ++seq; }

    // ---- passwords, sessions, codes
    static String hash(String salt, String password) {
        try {
            byte[] b = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.passwordHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return password != null && u.passwordHash != null && u.passwordHash.equals(hash(u.salt, password));
    }

    String newSession(int userId) {
        String token = randomHex(16);
        Session s = new Session();
        s.userId = userId;
        sessions.put(token, s);
        return token;
    }

    String newSmsCode(String mobile) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.expiresAt = now() + 10 * 60000L;
        smsCodes.put(mobile, s);
        // The code is only printed to standard output, so no text message ever reaches the phone
        // as it would from a real SMS service; the caller gets the same six digits back.
        System.out.println("SMS to " + mobile + ": " + s.code);
        return s.code;
    }

    boolean checkSms(String mobile, String code) {
        Sms s = mobile == null ? null : smsCodes.get(mobile);
        return s != null && s.code.equals(code) && s.expiresAt > now();
    }

    // ---- lookups
    User user(int id) { for (User u : users) if (u.id == id) return u; return null; }
    User userByMobile(String mobile) { for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u; return null; }
    Circle circle(int id) { for (Circle c : circles) if (c.id == id) return c; return null; }
    EventMain main(int id) { for (EventMain m : eventMains) if (m.id == id) return m; return null; }
    Event event(int id) { for (Event e : events) if (e.id == id) return e; return null; }
    Doujinshi doujinshi(int id) { for (Doujinshi d : doujinshi) if (d.id == id) return d; return null; }
    Work work(int id) { for (Work w : works) if (w.id == id) return w; return null; }
    Tag tag(String name) { for (Tag t : tags) if (t.name.equals(name)) return t; return null; }
    TicketMain ticketMain(int id) { for (TicketMain t : ticketMains) if (t.id == id) return t; return null; }
    TicketType ticketType(int id) { for (TicketType t : ticketTypes) if (t.id == id) return t; return null; }
    Order order(String id) { for (Order o : orders) if (o.id.equals(id)) return o; return null; }
    static String name(List<IdName> list, int id) { for (IdName x : list) if (x.id == id) return x.name; return ""; }

    List<Event> eventsOf(int mainId) {
        List<Event> r = new ArrayList<>();
        for (Event e : events) if (e.eventMainId == mainId) r.add(e);
        r.sort((a, b) -> a.day - b.day);
        return r;
    }

    Event firstEvent(EventMain m) { List<Event> l = eventsOf(m.id); return l.isEmpty() ? null : l.get(0); }
    long start(Event e) { return main(e.eventMainId).start + (e.day - 1) * DAY; }
    long end(Event e) { return start(e) + 8 * HOUR; }
    long end(EventMain m) {
        int days = 1;
        for (Event e : eventsOf(m.id)) days = Math.max(days, e.day);
        return m.start + (days - 1) * DAY + 8 * HOUR;
    }
    boolean ended(EventMain m) { return end(m) < now(); }

    Booth booth(int circleId, int eventId) {
        for (Booth b : booths) if (b.circleId == circleId && b.eventId == eventId) return b;
        return null;
    }

    List<Booth> boothsOfEvent(int eventId) {
        List<Booth> r = new ArrayList<>();
        for (Booth b : booths) if (b.eventId == eventId) r.add(b);
        return r;
    }

    List<Integer> fans(int userId) {
        List<Integer> r = new ArrayList<>();
        for (User u : users) if (u.follows.contains(userId)) r.add(u.id);
        return r;
    }

    /** Event posts (objtype 1) are filed under the main event; a sub-event's id names its main event. */
    int repoObjId(int objType, int objId) {
        Event e = objType == 1 ? event(objId) : null;
        return e == null ? objId : e.eventMainId;
    }

    List<Work> worksOn(int objType, int objId) {
        objId = repoObjId(objType, objId);
        List<Work> r = new ArrayList<>();
        for (Work w : works) if (w.enabled == 1 && w.objType == objType && w.objId == objId) r.add(w);
        r.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return r;
    }

    WannaGo wannaGo(int userId, int mainId) {
        for (WannaGo w : wannaGos) if (w.userId == userId && w.eventMainId == mainId) return w;
        return null;
    }

    int wannaGoCount(int mainId) {
        int n = 0;
        for (WannaGo w : wannaGos) if (w.eventMainId == mainId) n++;
        return n;
    }

    boolean wantsToBuy(int userId, int doujinshiId, int eventId) {
        for (WannaBuy w : wannaBuys) if (w.userId == userId && w.doujinshiId == doujinshiId && w.eventId == eventId) return true;
        return false;
    }

    int paidTickets(int userId, int ticketTypeId) {
        int n = 0;
        for (Order o : orders) if (o.status == 1 && o.ticketTypeId == ticketTypeId && (userId == 0 || o.userId == userId)) n += o.count;
        return n;
    }

    /** Keeps uploaded bytes under /pic/<id>.<ext> (served below /upload and /face); returns the id. */
    String saveUpload(String filename, byte[] data) {
        String id = String.valueOf(nextId());
        String ext = filename != null && filename.lastIndexOf('.') >= 0 ? filename.substring(filename.lastIndexOf('.')).toLowerCase() : ".jpg";
        String type = ext.equals(".png") ? "image/png" : ext.equals(".gif") ? "image/gif" : ext.equals(".webp") ? "image/webp" : "image/jpeg";
        String rel = "/pic/" + id + ext;
        files.put(rel, new FileData(type, data));
        uploads.put(id, rel);
        return id;
    }

    /** A stored file; the seed's placeholder images are drawn on first use. */
    FileData file(String rel) {
        FileData f = files.get(rel);
        if (f == null) {
            for (Image i : images) {
                if (i.path.equals(rel)) {
                    f = new FileData("image/png", Images.solid(i.color, i.w, i.h));
                    files.put(rel, f);
                }
            }
        }
        return f;
    }

    String fileUrl(String rel) {
        if (rel == null || rel.isEmpty()) return "";
        if (rel.startsWith("http://") || rel.startsWith("https://")) return rel;
        return base + "upload" + (rel.startsWith("/") ? rel : "/" + rel);
    }

    static String date(long ms) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms)); }
    static String dateTime(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)); }
}
