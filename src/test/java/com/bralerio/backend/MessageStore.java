package com.bralerio.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tests' view of the backend replacement's store: letters and join requests set up
 * as another user would have sent them, and what the app's calls stored.
 */
public final class MessageStore {

    private static Store store() throws Exception {
        return TestBackend.start().store;
    }

    /** A letter sent now from one user to another. */
    public static void letter(int from, int to, String content) throws Exception {
        Store s = store();
        synchronized (s) {
            Store.Letter l = new Store.Letter();
            l.id = s.nextId();
            l.from = from;
            l.to = to;
            l.content = content;
            l.time = s.now();
            s.letters.add(l);
        }
    }

    /** The texts of the letters from one user to another, oldest first. */
    public static List<String> letters(int from, int to) throws Exception {
        Store s = store();
        synchronized (s) {
            List<String> texts = new ArrayList<>();
            for (Store.Letter l : s.letters) if (l.from == from && l.to == to) texts.add(l.content);
            return texts;
        }
    }

    /** How many letters from one user to another are unread. */
    public static int unread(int from, int to) throws Exception {
        Store s = store();
        synchronized (s) {
            int n = 0;
            for (Store.Letter l : s.letters) if (l.from == from && l.to == to && !l.read) n++;
            return n;
        }
    }

    /** A notice sent now to a user. */
    public static void notice(int toUserId, String name, String content) throws Exception {
        Store s = store();
        synchronized (s) {
            Store.Notice n = new Store.Notice();
            n.id = s.nextId();
            n.scope = "user";
            n.toUserId = toUserId;
            n.name = name;
            n.content = content;
            n.createTime = s.now();
            s.notices.add(n);
        }
    }

    /** A pending request, made now, of a user to join a circle; its message id. */
    public static int joinRequest(int circleId, int userId) throws Exception {
        Store s = store();
        synchronized (s) {
            Store.JoinRequest j = new Store.JoinRequest();
            j.id = s.nextId();
            j.circleId = circleId;
            j.userId = userId;
            j.time = s.now();
            s.joinRequests.add(j);
            return j.id;
        }
    }

    /** 0 pending, 1 agreed, 2 denied. */
    public static int joinStatus(int messageId) throws Exception {
        Store s = store();
        synchronized (s) {
            for (Store.JoinRequest j : s.joinRequests) if (j.id == messageId) return j.status;
            return -1;
        }
    }

    public static boolean member(int circleId, int userId) throws Exception {
        Store s = store();
        synchronized (s) {
            return s.circle(circleId).members.contains(userId);
        }
    }

    public static String deviceToken(int userId) throws Exception {
        Store s = store();
        synchronized (s) {
            return s.user(userId).deviceToken;
        }
    }
}
