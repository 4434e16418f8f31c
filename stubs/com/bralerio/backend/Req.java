// Stand-in backend replacement for the app's own server (which cannot be had): one parsed request.
// Query string, url-encoded form and multipart parts all land in one parameter map; the session
// user comes from the "token" parameter, else from the "token" cookie.
package com.bralerio.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    static final int COOKIE_AGE = 30 * 24 * 3600;
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    static final class Upload { String name; String filename; String contentType; byte[] data; }

    final Store store;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    final List<String> setCookies = new ArrayList<>();
    String cookieToken;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        java.net.URI uri = ex.getRequestURI();
        String p = uri.getRawPath() == null ? "/" : uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) p = "/" + uri.getRawAuthority() + p; // "//api/..." parses as an authority
        this.path = URLDecoder.decode(p.replaceAll("/{2,}", "/").replace("+", "%2B"), "UTF-8");
        parseForm(uri.getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("token")) cookieToken = kv[1];
                }
            }
        }
    }

    // ---- parameters
    String str(String key) {
        String v = params.get(key);
        if (v != null) return v;
        for (Map.Entry<String, String> e : params.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    String str(String key, String def) {
        String v = str(key);
        return v == null ? def : v;
    }

    int num(String key) {
        String v = str(key);
        if (v == null) return 0;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int pageIndex() { return Math.max(1, Math.max(num("pageindex"), num("pageNum"))); }

    int pageSize(int def) {
        int n = num("pagesize");
        return n > 0 ? n : def;
    }

    Upload upload(String name) {
        for (Upload u : uploads) if (name.equals(u.name)) return u;
        return uploads.isEmpty() ? null : uploads.get(0);
    }

    // ---- session
    String sessionToken() {
        String t = str("token");
        if (t != null && store.sessions.containsKey(t)) return t;
        if (cookieToken != null && store.sessions.containsKey(cookieToken)) return cookieToken;
        return null;
    }

    Store.User user() {
        String t = sessionToken();
        return t == null ? null : store.user(store.sessions.get(t).userId);
    }

    Store.User need() {
        Store.User u = user();
        if (u == null) throw new BackendServer.Fail("-1", "请重新登录");
        return u;
    }

    int viewerId() {
        Store.User u = user();
        return u == null ? 0 : u.id;
    }

    /** The subject of a read: the "userid" parameter when given, else the session user. */
    int subjectId() {
        int id = num("userid");
        return id != 0 ? id : viewerId();
    }

    void setCookie(String token) {
        cookieToken = token;
        setCookies.add("token=" + token + "; Max-Age=" + COOKIE_AGE + "; Path=/");
    }

    // ---- parsing
    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            Upload u = new Upload();
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String h = line.substring(0, colon).trim().toLowerCase();
                String v = line.substring(colon + 1).trim();
                if (h.equals("content-disposition")) {
                    Matcher m = NAME.matcher(v.substring(v.indexOf(';') < 0 ? 0 : v.indexOf(';')));
                    if (m.find()) u.name = m.group(1);
                    Matcher f = FILENAME.matcher(v);
                    if (f.find()) u.filename = f.group(1);
                } else if (h.equals("content-type")) {
                    u.contentType = v;
                }
            }
            u.data = data;
            if (u.filename != null) uploads.add(u);
            else if (u.name != null) params.put(u.name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
