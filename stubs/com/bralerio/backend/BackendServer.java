// Stand-in backend replacement for the app's own server (which cannot be had). A small HTTP server
// on 127.0.0.1 that answers the app's WebApiService calls from an in-memory store seeded from
// seed.json. Every route accepts any method; "//" in paths collapses to "/"; replies use the
// envelope {isSuccess,errorCode,code,message,result}; /face/** and /upload/** serve stored images.
package com.bralerio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a route to answer with a failed envelope. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON reply (the captcha image, the questionnaire page). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** A success reply whose fields sit at the top level of the envelope instead of in result. */
    static final class Top {
        final Map<String, Object> fields;

        Top(Map<String, Object> fields) {
            this.fields = fields;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newFixedThreadPool(4);
        AccountRoutes.register(routes, store);
        EventRoutes.register(routes, store);
        DoujinshiRoutes.register(routes, store);
        CircleRoutes.register(routes, store);
        WorksRoutes.register(routes, store);
        TicketRoutes.register(routes, store);
        MessageRoutes.register(routes, store);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Store store = Store.load();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, store);
        store.base = server.baseUrl();
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex, store);
            if (req.path.startsWith("/face/") || req.path.startsWith("/upload/")) {
                Store.FileData f;
                synchronized (store) {
                    f = store.file(req.path.substring(req.path.indexOf('/', 1)));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.data);
                return;
            }
            Route route = routes.get(req.path);
            Map<String, Object> env = new LinkedHashMap<>();
            int status = 200;
            if (route == null) {
                status = 404;
                fail(env, "-404", "no such route: " + req.path);
            } else {
                try {
                    Object result;
                    synchronized (store) {
                        result = route.handle(req);
                    }
                    for (String c : req.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
                    if (result instanceof Raw) {
                        send(ex, 200, ((Raw) result).type, ((Raw) result).body);
                        return;
                    }
                    env.put("isSuccess", true);
                    env.put("errorCode", "0");
                    env.put("code", 200);
                    env.put("message", "成功");
                    if (result instanceof Top) env.putAll(((Top) result).fields);
                    else env.put("result", result);
                } catch (Fail f) {
                    fail(env, f.code, f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    fail(env, "-500", "服务器错误");
                }
            }
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void fail(Map<String, Object> env, String code, String message) {
        env.put("isSuccess", false);
        env.put("errorCode", code);
        env.put("code", Integer.parseInt(code));
        env.put("message", message);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
