/*
 * Stand-in for the app's backend server, which cannot be had. It serves, on this machine, every
 * endpoint the app calls (the v1/... API in the HttpResult envelope {code, message, tipmsg, data,
 * timestamp}), the weather data API its config points to (Weather), the tide-database zip, the
 * update package, the file-sync file, uploaded images and the H5 pages with their JS-bridge calls.
 * It works from the data it keeps: stubs/server/seed.json at start, then what requests change.
 *
 * Start: see README "Stand-ins" (main class server.Server; settings server.port, server.seed,
 * server.files, server.tide_db, server.page_size as system properties).
 * Token: login answers token and token_secret; later calls send the token as the "token" parameter
 * (query or form) or the "token" header. No sign is checked.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class Server {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SCHEME = "diaozk://";
    /** Not logged in, as the app's HttpResult users read it. */
    static final int NOT_LOGGED_IN = -1006;
    static final int FOLLOW_NOBODY = -1001;

    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final Path files;
    private final Path tideDb;
    private final int pageSize = Integer.getInteger("server.page_size", 10);
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(boolean login, Handler handler) { }

    /** A failed call: answered as {code, message} with the given negative code. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject user;
        String message = "";

        Req(HttpExchange ex, String path) { this.ex = ex; this.path = path; }

        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int num(String k, int d) { try { return Integer.parseInt(get(k)); } catch (NumberFormatException e) { return d; } }

        JsonObject me() { if (user == null) throw new Fail(NOT_LOGGED_IN, "请先登录"); return user; }

        String uid() { return user == null ? "" : s(user, "id"); }
    }

    public static void main(String[] args) throws IOException {
        Server server = start(Integer.getInteger("server.port", 8765));
        System.out.println("Backend replacement listening on " + server.baseUrl());
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one), with the seed data file's content. */
    public static Server start(int port) throws IOException {
        Path seed = Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"));
        String files = System.getProperty("server.files");
        return new Server(port, Files.readString(seed),
                files != null ? Paths.get(files) : Files.createTempDirectory("diaozk-server"));
    }

    Server(int port, String seed, Path files) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = JsonParser.parseString(seed).getAsJsonObject();
        for (String k : new String[]{"uploads", "feedbacks", "reports", "notices"}) if (!db.has(k)) db.add(k, new JsonArray());
        this.files = Files.createDirectories(files);
        tideDb = findTideDb();
        registerApi();
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** The SMS code last sent to a mobile number (the console shows it too; no SMS gateway here). */
    public String smsCode(String mobile) { return codes.get(mobile); }

    // ------------------------------------------------------------------ plumbing

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            // From the raw request target, so that "//v1/..." (base URL plus a path with a leading slash) is
            // not read as a host name.
            String path = decode(ex.getRequestURI().toString().split("\\?")[0].replaceAll("^/+", ""));
            Req r = new Req(ex, path);
            readParams(r);
            Route route = routes.get(path.toLowerCase(Locale.ROOT));
            if (route == null) { serveOther(r); return; }
            JsonObject out = new JsonObject();
            try {
                String token = r.p.getOrDefault("token", ex.getRequestHeaders().getFirst("token"));
                String uid = token == null ? null : sessions.get(token);
                r.user = uid == null ? null : find("users", uid);
                if (route.login) r.me();
                Object data = route.handler.handle(r);
                out.addProperty("code", 1);
                out.addProperty("message", r.message);
                out.add("data", data instanceof JsonElement e ? e : GSON.toJsonTree(data == null ? new JsonObject() : data));
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("message", f.getMessage());
                out.add("data", new JsonObject());
            }
            out.addProperty("tipmsg", "");
            out.addProperty("timestamp", Instant.now().getEpochSecond());
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static void readParams(Req r) throws IOException {
        parseQuery(r.ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = r.ex.getRequestBody()) { body = in.readAllBytes(); }
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        else if (type.startsWith("application/json") && body.length > 0)
            JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        else parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) { r.files.put(name, value); r.fileNames.put(name, fileName); }
            else if (name != null) r.p.put(name, new String(value, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void api(String path, boolean login, Handler h) { routes.put(path.toLowerCase(Locale.ROOT), new Route(login, h)); }

    // ------------------------------------------------------------------ data helpers

    static String s(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    private JsonArray arr(String name) { return db.getAsJsonArray(name); }

    private Stream<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        arr(table).forEach(e -> l.add(e.getAsJsonObject()));
        return l.stream();
    }

    private JsonObject find(String table, String id) {
        return all(table).filter(o -> s(o, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject need(String table, String id) {
        JsonObject o = find(table, id);
        if (o == null) throw new Fail(-1, "内容不存在或已删除");
        return o;
    }

    private String nextId() { return String.valueOf(++seq); }

    private long now() { return Instant.now().getEpochSecond(); }

    /** Relations (likes, favs, follows, tide_favs) are "uid|object" strings. */
    private boolean has(String table, String uid, String obj) {
        return !uid.isEmpty() && arr(table).contains(new com.google.gson.JsonPrimitive(uid + "|" + obj));
    }

    private void set(String table, String uid, String obj, boolean on) {
        com.google.gson.JsonPrimitive key = new com.google.gson.JsonPrimitive(uid + "|" + obj);
        if (on && !arr(table).contains(key)) arr(table).add(key);
        if (!on) arr(table).remove(key);
    }

    private int count(String table, String obj) {
        int n = 0;
        for (JsonElement e : arr(table)) if (e.getAsString().endsWith("|" + obj)) n++;
        return n;
    }

    private List<String> objectsOf(String table, String uid, String prefix) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(table)) {
            String v = e.getAsString();
            if (v.startsWith(uid + "|" + prefix)) l.add(v.substring(uid.length() + 1 + prefix.length()));
        }
        java.util.Collections.reverse(l);
        return l;
    }

    private void notice(String toUid, String fromUid, String what) {
        if (toUid.isEmpty() || toUid.equals(fromUid)) return;
        JsonObject n = new JsonObject();
        n.addProperty("uid", toUid);
        n.addProperty("from", fromUid);
        n.addProperty("what", what);
        n.addProperty("time", now());
        arr("notices").add(n);
    }

    private static String scheme(String host, Object... kv) {
        JsonObject p = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) p.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return SCHEME + host + "?params=" + URLEncoder.encode(p.toString(), StandardCharsets.UTF_8);
    }

    private String img(String name, int w, int h) { return base + "files/img/" + name + ".png?w=" + w + "&h=" + h; }

    private static boolean matches(String keyword, String... texts) {
        if (keyword.isEmpty()) return false;
        for (String t : texts) if (t.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    /** One page of a list under key, with next_page (0 when there is no next page). */
    private JsonObject page(Req r, List<? extends JsonElement> items, String key) {
        int page = Math.max(0, r.num("page", 0));
        int from = Math.min(items.size(), page * pageSize), to = Math.min(items.size(), from + pageSize);
        JsonArray list = new JsonArray();
        items.subList(from, to).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add(key, list);
        data.addProperty("page", page);
        data.addProperty("next_page", to < items.size() ? page + 1 : 0);
        data.addProperty("total", items.size());
        return data;
    }

    private static double distanceKm(String a, String b) {
        String[] p = a.split(","), q = b.split(",");
        if (p.length != 2 || q.length != 2) return -1;
        try {
            double la1 = Math.toRadians(Double.parseDouble(p[1])), la2 = Math.toRadians(Double.parseDouble(q[1]));
            double dl = Math.toRadians(Double.parseDouble(q[0]) - Double.parseDouble(p[0]));
            double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl);
            return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
        } catch (NumberFormatException e) { return -1; }
    }

    private static String distanceText(double km) {
        return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    private static String timeText(long t) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(t).atZone(ZoneId.systemDefault()));
    }

    // ------------------------------------------------------------------ views of stored data

    private String avatar(JsonObject u) { return u == null ? "" : s(u, "avatar").isEmpty() ? img("avatar" + s(u, "id"), 200, 200) : s(u, "avatar"); }

    private String userScheme(String uid) { return scheme("user", "id", uid); }

    private JsonObject userInfo(JsonObject u) {
        String id = s(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("user_id", id);
        o.addProperty("avatar", avatar(u));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("intro", s(u, "intro"));
        o.addProperty("gender", s(u, "gender"));
        o.addProperty("total_fans", count("follows", id));
        o.addProperty("scheme_fans", scheme("webview", "url", "webview/user/list", "type", "fans", "id", id));
        o.addProperty("total_follow", objectsOf("follows", id, "").size());
        o.addProperty("scheme_follows", scheme("webview", "url", "webview/user/list", "type", "follows", "id", id));
        int likeFav = 0;
        for (JsonObject p : all("posts").filter(p -> s(p, "uid").equals(id)).toList())
            likeFav += count("likes", "content:" + s(p, "id")) + count("favs", "content:" + s(p, "id"));
        o.addProperty("total_like_fav", likeFav);
        return o;
    }

    private JsonArray postImages(JsonObject p) {
        if (p.has("imgs") && p.getAsJsonArray("imgs").size() > 0) return p.getAsJsonArray("imgs");
        JsonArray a = new JsonArray();
        JsonObject i = new JsonObject();
        i.addProperty("url", img("post" + s(p, "id"), 600, 800));
        i.addProperty("w", 600);
        i.addProperty("h", 800);
        a.add(i);
        return a;
    }

    private JsonObject feedItem(JsonObject p, Req r) {
        String key = "content:" + s(p, "id");
        JsonObject u = find("users", s(p, "uid"));
        JsonObject first = postImages(p).get(0).getAsJsonObject();
        JsonObject tag = find("tags", s(p, "tags").split(",")[0]);
        JsonObject o = new JsonObject();
        o.addProperty("type", "content");
        o.addProperty("id", s(p, "id"));
        o.addProperty("img", s(first, "url"));
        o.addProperty("img_w", first.get("w").getAsInt());
        o.addProperty("img_h", first.get("h").getAsInt());
        o.addProperty("title", s(p, "title").isEmpty() ? s(p, "content") : s(p, "title"));
        o.addProperty("play_icon", "");
        o.addProperty("guide_name", "");
        o.addProperty("num_type", 1);
        o.addProperty("like_status", has("likes", r.uid(), key) ? 2 : 1);
        o.addProperty("total_like", count("likes", key));
        o.addProperty("total_view", p.get("views").getAsInt());
        o.addProperty("tag_name", tag == null ? "" : s(tag, "name"));
        o.addProperty("tag_scheme", tag == null ? "" : scheme("tags", "id", s(tag, "id")));
        o.addProperty("avatar", avatar(u));
        o.addProperty("username", s(u, "nickname"));
        o.addProperty("user_id", s(p, "uid"));
        o.addProperty("place", s(p, "place"));
        o.addProperty("time_text", timeText(p.get("time").getAsLong()));
        o.addProperty("action_param", key);
        o.addProperty("obj_info", key);
        o.addProperty("scheme", scheme("webview", "url", "webview/content/detail", "id", s(p, "id")));
        o.addProperty("scheme_user", userScheme(s(p, "uid")));
        o.add("elements", new JsonArray());
        return o;
    }

    private List<JsonObject> posts(Predicate<JsonObject> filter) {
        return all("posts").filter(filter).sorted(Comparator.comparingLong((JsonObject p) -> p.get("time").getAsLong()).reversed()).toList();
    }

    private List<JsonObject> feed(List<JsonObject> posts, Req r) { return posts.stream().map(p -> feedItem(p, r)).toList(); }

    private JsonObject videoItem(JsonObject v, Req r) {
        String id = s(v, "id"), key = "video:" + id, uid = s(v, "uid");
        JsonObject u = find("users", uid);
        JsonObject o = new JsonObject();
        o.addProperty("type", "video");
        o.addProperty("id", id);
        o.addProperty("url", s(v, "url").isEmpty() ? base + "files/video/" + id + ".mp4" : s(v, "url"));
        o.addProperty("img", img("video" + id, 720, 1280));
        o.addProperty("title", s(v, "title"));
        o.addProperty("desc", s(v, "desc"));
        o.addProperty("duration", s(v, "duration"));
        o.addProperty("avatar", avatar(u));
        o.addProperty("username", s(u, "nickname"));
        o.addProperty("user_id", uid);
        o.addProperty("like_status", has("likes", r.uid(), key) ? 2 : 1);
        o.addProperty("total_like", count("likes", key));
        o.addProperty("fav_status", has("favs", r.uid(), key) ? 2 : 1);
        o.addProperty("total_fav", count("favs", key));
        o.addProperty("total_comment", all("comments").filter(c -> s(c, "obj").equals(key)).count());
        o.addProperty("follow_status", has("follows", r.uid(), uid) ? 2 : 1);
        o.addProperty("total_view", v.get("views").getAsInt());
        o.addProperty("action_param", key);
        o.addProperty("obj_info", key);
        o.addProperty("scheme", scheme("video_detail", "id", id));
        return o;
    }

    private List<JsonObject> videos(Req r, Predicate<JsonObject> filter, boolean hot) {
        Comparator<JsonObject> order = hot ? Comparator.comparingInt(v -> v.get("views").getAsInt() + 10 * count("likes", "video:" + s(v, "id")))
                : Comparator.comparingLong(v -> v.get("time").getAsLong());
        return all("videos").filter(filter).sorted(order.reversed()).map(v -> videoItem(v, r)).toList();
    }

    private String pondImage(JsonObject p, int i) { return img("pond" + s(p, "id") + "-" + i, 750, 500); }

    private JsonObject pondItem(JsonObject p, Req r) {
        String id = s(p, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("thumb", pondImage(p, 1));
        o.addProperty("img", pondImage(p, 1));
        o.addProperty("name", s(p, "name"));
        o.addProperty("title", s(p, "name"));
        o.addProperty("distance", distanceText(distanceKm(r.get("location"), s(p, "location"))));
        o.addProperty("total_comment", all("pond_comments").filter(c -> s(c, "pond_id").equals(id)).count());
        o.add("fishs", p.get("fishs"));
        o.addProperty("address", s(p, "address"));
        o.addProperty("price", s(p, "price"));
        o.addProperty("is_free", s(p, "is_free"));
        o.addProperty("type", p.getAsJsonArray("types").size() > 0 ? p.getAsJsonArray("types").get(0).getAsString() : "");
        o.addProperty("desc", s(p, "desc"));
        o.addProperty("scheme", scheme("pond_detail", "id", id));
        return o;
    }

    private JsonObject pondComment(JsonObject c) {
        JsonObject u = find("users", s(c, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("avatar", avatar(u));
        o.addProperty("username", s(u, "nickname"));
        o.addProperty("content", s(c, "content"));
        o.addProperty("score", s(c, "score"));
        o.add("images", c.get("imgs"));
        o.addProperty("time_text", timeText(c.get("time").getAsLong()));
        o.addProperty("user_scheme", userScheme(s(c, "uid")));
        return o;
    }

    private JsonObject guideItem(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(g, "id"));
        o.addProperty("img", img("guide" + s(g, "id"), 300, 300));
        o.addProperty("name", s(g, "name"));
        o.addProperty("title", s(g, "name"));
        o.addProperty("desc", s(g, "desc"));
        o.addProperty("action_param", "guide:" + s(g, "id"));
        o.addProperty("scheme", scheme("webview", "url", "webview/guide/detail", "id", s(g, "id")));
        return o;
    }

    private JsonObject comment(JsonObject c, Req r) {
        String key = "comment:" + s(c, "id");
        JsonObject u = find("users", s(c, "uid")), to = find("users", s(c, "reply_uid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("comment_id", s(c, "comment_id").isEmpty() ? s(c, "id") : s(c, "comment_id"));
        o.addProperty("obj_info", s(c, "obj"));
        o.addProperty("content", s(c, "content"));
        o.addProperty("user_id", s(c, "uid"));
        o.addProperty("avatar", avatar(u));
        o.addProperty("username", s(u, "nickname"));
        o.addProperty("reply_uid", s(c, "reply_uid"));
        o.addProperty("reply_username", s(to, "nickname"));
        o.addProperty("time_text", timeText(c.get("time").getAsLong()));
        o.addProperty("like_status", has("likes", r.uid(), key) ? 2 : 1);
        o.addProperty("total_like", count("likes", key));
        o.addProperty("total_reply", all("comments").filter(x -> s(x, "comment_id").equals(s(c, "id"))).count());
        o.addProperty("action_param", key);
        o.addProperty("user_scheme", userScheme(s(c, "uid")));
        return o;
    }

    private String ownerOf(String obj) {
        String[] k = obj.split(":", 2);
        JsonObject o = k.length < 2 ? null : switch (k[0]) {
            case "content" -> find("posts", k[1]);
            case "video" -> find("videos", k[1]);
            case "comment" -> find("comments", k[1]);
            default -> null;
        };
        return s(o, "uid");
    }

    /** The objects an action_param may name: content:ID, video:ID, pond:ID, guide:ID, comment:ID. */
    private String object(String actionParam) {
        String[] k = actionParam.split(":", 2);
        String table = k.length < 2 ? "" : switch (k[0]) {
            case "content" -> "posts"; case "video" -> "videos"; case "pond" -> "ponds";
            case "guide" -> "guides"; case "comment" -> "comments"; default -> "";
        };
        if (table.isEmpty() || find(table, k[1]) == null) throw new Fail(-1, "参数错误");
        return actionParam;
    }

    private JsonObject toggle(Req r, String table, String obj, boolean on, String done) {
        String uid = r.me().get("id").getAsString();
        boolean was = has(table, uid, obj);
        set(table, uid, obj, on);
        if (on && !was) notice(ownerOf(obj), uid, table);
        r.message = done;
        JsonObject o = new JsonObject();
        o.addProperty("status", on ? 2 : 1);
        o.addProperty("total", count(table, obj));
        return o;
    }

    private JsonObject upload(String fileId) { return all("uploads").filter(u -> s(u, "fileId").equals(fileId)).findFirst().orElse(null); }

    /** "fileId|w|h,fileId|w|h" or "fileId,fileId" into [{url,w,h}]. */
    private JsonArray images(String imgs) {
        JsonArray a = new JsonArray();
        for (String part : imgs.split(",")) {
            JsonObject up = upload(part.split("\\|")[0].trim());
            if (up == null) continue;
            JsonObject i = new JsonObject();
            i.addProperty("url", s(up, "fileUrl"));
            i.add("w", up.get("width"));
            i.add("h", up.get("height"));
            a.add(i);
        }
        return a;
    }

    private JsonArray urls(JsonArray images) {
        JsonArray a = new JsonArray();
        images.forEach(i -> a.add(i.getAsJsonObject().get("url")));
        return a;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private JsonObject login(JsonObject u) {
        String token = token();
        sessions.put(token, s(u, "id"));
        JsonObject o = userInfo(u);
        o.addProperty("token", token);
        o.addProperty("token_secret", token());
        return o;
    }

    private JsonObject userByMobile(String mobile) {
        JsonObject u = all("users").filter(x -> s(x, "mobile").equals(mobile)).findFirst().orElse(null);
        if (u != null) return u;
        u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "钓友" + mobile.substring(mobile.length() - 4));
        u.addProperty("intro", "");
        u.addProperty("gender", "0");
        arr("users").add(u);
        return u;
    }

    private static boolean isMobile(String m) { return m.matches("1\\d{10}"); }

    private JsonObject config() {
        String version = tideDb == null ? "202401080517" : tideDb.getFileName().toString().replaceAll("^tide_|\\.db$", "");
        return JsonParser.parseString(db.get("config").toString().replace("{base}", base).replace("{tide_ver}", version)).getAsJsonObject();
    }

    private Path findTideDb() throws IOException {
        String set = System.getProperty("server.tide_db");
        if (set != null) return Paths.get(set);
        Path assets = Paths.get("src/main/assets");
        if (!Files.isDirectory(assets)) return null;
        try (Stream<Path> s = Files.walk(assets)) {
            return s.filter(p -> p.getFileName().toString().matches("tide_\\d+\\.db")).max(Comparator.naturalOrder()).orElse(null);
        }
    }

    private JsonObject user(Req r, String id) {
        JsonObject u = id.isEmpty() ? r.me() : find("users", id);
        if (u == null) throw new Fail(-1, "用户不存在");
        return u;
    }

    private List<JsonObject> favorites(Req r, String uid, String type) {
        String kind = type.isEmpty() ? "content" : type;
        List<JsonObject> l = new ArrayList<>();
        for (String id : objectsOf("favs", uid, kind + ":")) {
            JsonObject o = switch (kind) {
                case "pond" -> find("ponds", id) == null ? null : pondItem(find("ponds", id), r);
                case "guide" -> find("guides", id) == null ? null : guideItem(find("guides", id));
                default -> find("posts", id) == null ? null : feedItem(find("posts", id), r);
            };
            if (o != null) l.add(o);
        }
        return l;
    }

    // ------------------------------------------------------------------ the v1 API

    private void registerApi() {
        api("v1/init/info", false, r -> config());
        api("v1/common/update", false, r -> {
            JsonObject u = db.getAsJsonObject("update").deepCopy();
            u.addProperty("package_url", base + "files/app/diaozk-" + s(u, "version") + ".apk");
            return u;
        });
        api("v1/common/upimg", true, r -> {
            if (r.files.isEmpty()) throw new Fail(-1, "请选择图片");
            String part = r.files.containsKey("publish_img") ? "publish_img" : r.files.keySet().iterator().next();
            byte[] bytes = r.files.get(part);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            String name = r.fileNames.get(part), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String id = nextId(), file = "up" + id + ext.toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
            Files.write(files.resolve(file), bytes);
            JsonObject o = new JsonObject();
            o.addProperty("fileId", id);
            o.addProperty("fileUrl", base + "files/up/" + file);
            o.addProperty("width", image == null ? 0 : image.getWidth());
            o.addProperty("height", image == null ? 0 : image.getHeight());
            o.addProperty("type", r.get("type"));
            o.addProperty("uid", r.uid());
            arr("uploads").add(o);
            return o;
        });
        api("v1/common/sendcode", false, r -> {
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) throw new Fail(-1, "请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(mobile, code);
            System.out.println("[server] SMS code for " + mobile + " (" + r.get("type") + "): " + code);
            r.message = "验证码已发送";
            return new JsonObject();
        });
        api("v1/oauth/mobile", false, r -> {
            String mobile = r.get("mobile");
            if (r.get("code").isEmpty() || !r.get("code").equals(codes.get(mobile))) throw new Fail(-1, "验证码错误");
            codes.remove(mobile);
            r.message = "登录成功";
            return login(userByMobile(mobile));
        });
        api("v1/oauth/oneClickLogin", false, r -> {
            // The carrier service that turns an access token into a number is not here: a token that
            // is a number logs it in, any other asks for phone binding (code 99, as the app expects).
            String token = r.get("access_token");
            if (!isMobile(token)) throw new Fail(99, "请绑定手机号");
            return login(userByMobile(token));
        });
        api("v1/oauth/destroy", true, r -> {
            String uid = r.uid();
            arr("users").remove(r.user);
            sessions.values().removeIf(uid::equals);
            for (String t : new String[]{"likes", "favs", "follows", "tide_favs"})
                arr(t).asList().removeIf(e -> e.getAsString().startsWith(uid + "|") || e.getAsString().endsWith("|" + uid));
            arr("posts").asList().removeIf(p -> s(p.getAsJsonObject(), "uid").equals(uid));
            r.message = "账号已注销";
            return new JsonObject();
        });
        api("v1/user/home", true, r -> userInfo(r.user));
        api("v1/user/profile", true, r -> {
            JsonObject o = new JsonObject(), u = r.user;
            String m = s(u, "mobile");
            o.addProperty("avatar", avatar(u));
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("gender", s(u, "gender"));
            o.addProperty("mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
            o.addProperty("intro", s(u, "intro"));
            return o;
        });
        api("v1/user/modifyGender", true, r -> {
            if (!r.get("gender").matches("[012]")) throw new Fail(-1, "参数错误");
            r.user.addProperty("gender", r.get("gender"));
            r.message = "修改成功";
            return new JsonObject();
        });
        api("v1/user/modifyAvatar", true, r -> {
            JsonObject up = upload(r.get("avatar"));
            if (up == null) throw new Fail(-1, "头像不存在，请重新上传");
            r.user.addProperty("avatar", s(up, "fileUrl"));
            r.message = "修改成功";
            JsonObject o = new JsonObject();
            o.addProperty("avatar", s(up, "fileUrl"));
            return o;
        });
        api("v1/user/modifyIntro", true, r -> {
            if (r.get("intro").length() > 100) throw new Fail(-1, "简介最多100字");
            r.user.addProperty("intro", r.get("intro"));
            r.message = "修改成功";
            return new JsonObject();
        });
        api("v1/user/nicknameModifyTimes", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("times", nicknameTimesLeft(r.user));
            o.addProperty("desc", "每月可修改3次昵称，本月还可修改" + nicknameTimesLeft(r.user) + "次");
            return o;
        });
        api("v1/user/modifyNickname", true, r -> {
            String name = r.get("nickname");
            if (name.isEmpty() || name.length() > 16) throw new Fail(-1, "昵称需为1-16个字");
            if (nicknameTimesLeft(r.user) <= 0) throw new Fail(-1, "本月修改次数已用完");
            if (all("users").anyMatch(u -> u != r.user && s(u, "nickname").equals(name))) throw new Fail(-1, "昵称已被使用");
            r.user.addProperty("nickname", name);
            r.user.addProperty("nick_used", nicknameMonth().equals(s(r.user, "nick_month")) ? r.user.get("nick_used").getAsInt() + 1 : 1);
            r.user.addProperty("nick_month", nicknameMonth());
            r.message = "修改成功";
            return new JsonObject();
        });
        api("v1/user/contents", true, r -> page(r, feed(posts(p -> s(p, "uid").equals(r.uid())), r), "feeds"));
        api("v1/user/likes", true, r -> page(r, objectsOf("likes", r.uid(), "content:").stream()
                .map(id -> find("posts", id)).filter(p -> p != null).map(p -> feedItem(p, r)).toList(), "list"));
        api("v1/user/favorites", true, r -> page(r, favorites(r, r.uid(), r.get("type")), "list"));
        api("v1/user/space", false, r -> {
            JsonObject u = user(r, r.get("id")), o = userInfo(u);
            boolean self = s(u, "id").equals(r.uid());
            o.addProperty("ip", "IP属地：本机");
            o.addProperty("follow_status", has("follows", r.uid(), s(u, "id")) ? 2 : 1);
            o.addProperty("is_self", self ? 2 : 1);
            o.addProperty("scheme_msg", scheme("webview", "url", "webview/user/list", "type", "message", "id", s(u, "id")));
            o.addProperty("fav_view", self || !"1".equals(s(u, "show_favs_on_home")) ? 2 : 1);
            o.addProperty("unfav_view_placeholder", "Ta没有公开收藏");
            return o;
        });
        api("v1/user/userContents", false, r -> page(r, feed(posts(p -> s(p, "uid").equals(s(user(r, r.get("id")), "id"))), r), "feeds"));
        api("v1/user/userFavorites", false, r -> {
            JsonObject u = user(r, r.get("id"));
            boolean open = s(u, "id").equals(r.uid()) || !"1".equals(s(u, "show_favs_on_home"));
            return page(r, open ? favorites(r, s(u, "id"), r.get("type")) : List.of(), "list");
        });
        api("v1/common/setting", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("show_favs_on_home", "1".equals(s(r.user, "show_favs_on_home")) ? "1" : "2");
            return o;
        });
        api("v1/common/favsOnHomeSwitch", true, r -> switchSetting(r, "show_favs_on_home"));
        api("v1/notice/noticeNum", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("num", all("notices").filter(n -> s(n, "uid").equals(r.uid())
                    && n.get("time").getAsLong() >= (r.user.has("notice_read") ? r.user.get("notice_read").getAsLong() : 0)).count());
            return o;
        });
        api("v1/notice/noticeSwitchConf", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("push", "1".equals(s(r.user, "push")) ? "1" : "2");
            o.addProperty("notice", "1".equals(s(r.user, "notice")) ? "1" : "2");
            return o;
        });
        api("v1/notice/noticeSwitch", true, r -> {
            if (!r.get("type").matches("notice|push")) throw new Fail(-1, "参数错误");
            return switchSetting(r, r.get("type"));
        });
        api("v1/help/feedback", true, r -> {
            if (r.get("content").isEmpty() && r.get("imgs").isEmpty()) throw new Fail(-1, "请填写反馈内容");
            JsonObject f = new JsonObject();
            r.p.forEach((k, v) -> { if (!k.equals("token") && !k.equals("token_secret")) f.addProperty(k, v); });
            f.addProperty("id", nextId());
            f.addProperty("uid", r.uid());
            f.add("images", urls(images(r.get("imgs"))));
            f.addProperty("time", now());
            arr("feedbacks").add(f);
            r.message = "感谢您的反馈";
            return f;
        });
        api("v1/help/feedbacks", true, r -> page(r, all("feedbacks").filter(f -> s(f, "uid").equals(r.uid())).toList(), "list"));
        api("v1/home/index", false, this::home);
        Handler tag = r -> {
            JsonObject t = need("tags", r.get("id").isEmpty() ? r.get("tag_id") : r.get("id"));
            String order = r.get("type");
            List<JsonObject> list = new ArrayList<>(posts(p -> List.of(s(p, "tags").split(",")).contains(s(t, "id"))));
            if ("hot".equals(order)) list.sort(Comparator.comparingInt((JsonObject p) -> count("likes", "content:" + s(p, "id"))).reversed());
            JsonObject data = page(r, feed(list, r), "feeds"), info = new JsonObject();
            info.addProperty("name", s(t, "name"));
            info.addProperty("desc", s(t, "desc"));
            info.addProperty("banner", img("tag" + s(t, "id"), 750, 360));
            JsonArray tips = new JsonArray();
            t.getAsJsonArray("tips").forEach(x -> { JsonObject o = new JsonObject(); o.addProperty("icon", img("tip", 40, 40)); o.add("text", x); tips.add(o); });
            info.add("tips", tips);
            info.addProperty("total", list.size());
            data.add("info", info);
            JsonArray tabs = new JsonArray();
            for (String[] tab : new String[][]{{"new", "最新"}, {"hot", "最热"}}) {
                JsonObject o = new JsonObject();
                o.addProperty("name", tab[1]);
                o.addProperty("type", tab[0]);
                o.addProperty("id", s(t, "id"));
                tabs.add(o);
            }
            data.add("filter_tabs", tabs);
            return data;
        };
        api("v1/content/tagContents", false, tag);
        api("v1/content/addPost", true, r -> {
            if (r.get("content").isEmpty()) throw new Fail(-1, "请填写正文");
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId());
            p.addProperty("uid", r.uid());
            for (String k : new String[]{"title", "content", "tags", "place", "city_code"}) p.addProperty(k, r.get(k));
            p.addProperty("location", r.get("post_location"));
            p.add("imgs", images(r.get("imgs")));
            p.addProperty("views", 0);
            p.addProperty("time", Math.max(now(), all("posts").mapToLong(x -> x.get("time").getAsLong()).max().orElse(0) + 1));
            arr("posts").add(p);
            r.message = "发布成功";
            return feedItem(p, r);
        });
        api("v1/content/videos", false, r -> {
            JsonObject data = page(r, videos(r, v -> true, !"new".equals(r.get("type"))), "feeds");
            if (r.num("page", 0) == 0) {
                JsonArray banners = new JsonArray();
                videos(r, v -> true, true).stream().limit(2).forEach(banners::add);
                data.add("banners", banners);
            }
            return data;
        });
        api("v1/content/detailVideos", false, r -> {
            List<JsonObject> list = new ArrayList<>(videos(r, v -> true, true));
            list.sort(Comparator.comparing((JsonObject v) -> !s(v, "id").equals(r.get("id"))));
            return page(r, list, "feeds");
        });
        api("v1/search/index", false, r -> {
            String k = r.get("keyword");
            List<JsonObject> c = feed(posts(p -> matches(k, s(p, "title"), s(p, "content"), s(p, "place"))), r);
            List<JsonObject> p = all("ponds").filter(x -> matches(k, s(x, "name"), s(x, "address"), s(x, "desc"))).map(x -> pondItem(x, r)).toList();
            JsonObject o = new JsonObject();
            o.add("contents", GSON.toJsonTree(c.stream().limit(4).toList()));
            o.addProperty("content_more_text", c.size() > 4 ? "查看全部" + c.size() + "条帖子" : "");
            o.add("ponds", GSON.toJsonTree(p.stream().limit(3).toList()));
            o.addProperty("pond_more_text", p.size() > 3 ? "查看全部" + p.size() + "个钓场" : "");
            return o;
        });
        api("v1/search/content", false, r -> page(r, feed(posts(p -> matches(r.get("keyword"), s(p, "title"), s(p, "content"), s(p, "place"))), r), "contents"));
        api("v1/search/pond", false, r -> page(r, all("ponds").filter(x -> matches(r.get("keyword"), s(x, "name"), s(x, "address"), s(x, "desc")))
                .map(x -> pondItem(x, r)).toList(), "ponds"));
        api("v1/search/baike", false, r -> page(r, all("baike").filter(b -> matches(r.get("keyword"), s(b, "title"), s(b, "content"))).map(b -> {
            JsonObject o = new JsonObject();
            o.addProperty("title", s(b, "title"));
            o.addProperty("scheme", scheme("webview", "url", "webview/baike/detail", "id", s(b, "id")));
            return o;
        }).toList(), "contents"));
        api("v1/search/guide", false, r -> {
            String k = r.get("keyword"), type = r.get("type");
            List<JsonObject> fish = all("guides").filter(g -> s(g, "kind").equals("fish") && matches(k, s(g, "name"), s(g, "desc"))).map(this::guideItem).toList();
            List<JsonObject> gear = all("guides").filter(g -> s(g, "kind").equals("equipment") && matches(k, s(g, "name"), s(g, "desc"))).map(this::guideItem).toList();
            if (type.equals("fish")) return page(r, fish, "fishs");
            if (type.equals("equipment")) return page(r, gear, "equipments");
            JsonObject o = new JsonObject();
            o.add("fishs", GSON.toJsonTree(fish.stream().limit(6).toList()));
            o.addProperty("fish_more_text", fish.size() > 6 ? "查看全部" + fish.size() + "种鱼" : "");
            o.add("equipments", GSON.toJsonTree(gear.stream().limit(6).toList()));
            o.addProperty("equipment_more_text", gear.size() > 6 ? "查看全部" + gear.size() + "件装备" : "");
            return o;
        });
        api("v1/search/videos", false, r -> page(r, videos(r, v -> matches(r.get("keyword"), s(v, "title"), s(v, "desc")), true), "feeds"));
        api("v1/pond/index", false, this::ponds);
        api("v1/pond/show", false, r -> {
            JsonObject p = need("ponds", r.get("id").isEmpty() ? r.get("pond_id") : r.get("id")), o = pondItem(p, r);
            String id = s(p, "id");
            JsonArray imgs = new JsonArray();
            for (int i = 1; i <= 3; i++) imgs.add(pondImage(p, i));
            o.add("imgs", imgs);
            for (String k : new String[]{"location", "telephone", "types", "phone_verify", "rule", "tips"}) o.add(k, p.get(k));
            o.addProperty("fav_status", has("favs", r.uid(), "pond:" + id) ? 2 : 1);
            List<JsonObject> comments = all("pond_comments").filter(c -> s(c, "pond_id").equals(id))
                    .sorted(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed()).map(this::pondComment).toList();
            o.addProperty("comment_num", comments.size());
            JsonObject c = new JsonObject();
            c.add("comments", GSON.toJsonTree(comments.stream().limit(3).toList()));
            c.addProperty("total", comments.size());
            o.add("comment", c);
            o.add("nearbyPonds", GSON.toJsonTree(all("ponds").filter(x -> !s(x, "id").equals(id) && distanceKm(s(x, "location"), s(p, "location")) < 50)
                    .map(x -> { JsonObject n = pondItem(x, r); n.addProperty("distance", distanceText(distanceKm(s(x, "location"), s(p, "location")))); return n; }).toList()));
            return o;
        });
        api("v1/pond/fav", true, r -> toggle(r, "favs", "pond:" + need("ponds", r.get("pond_id")).get("id").getAsString(), true, "收藏成功"));
        api("v1/pond/unfav", true, r -> toggle(r, "favs", "pond:" + need("ponds", r.get("pond_id")).get("id").getAsString(), false, "已取消收藏"));
        api("v1/pond/errReport", false, r -> {
            if (r.get("location").isEmpty() && r.get("content").isEmpty()) throw new Fail(-1, "请填写报错内容");
            JsonObject o = new JsonObject();
            r.p.forEach((k, v) -> { if (!k.startsWith("token")) o.addProperty(k, v); });
            o.addProperty("uid", r.uid());
            o.addProperty("time", now());
            arr("reports").add(o);
            r.message = "感谢您的反馈，我们会尽快核实";
            return new JsonObject();
        });
        api("v1/pond/album", false, r -> {
            JsonObject p = need("ponds", r.get("pond_id"));
            List<JsonObject> list = new ArrayList<>();
            for (int i = 1; i <= 3; i++) list.add(photo(pondImage(p, i)));
            all("pond_comments").filter(c -> s(c, "pond_id").equals(s(p, "id"))).forEach(c -> c.getAsJsonArray("imgs").forEach(u -> list.add(photo(u.getAsString()))));
            return page(r, list, "list");
        });
        api("v1/pond/comments", false, r -> page(r, all("pond_comments").filter(c -> s(c, "pond_id").equals(r.get("pond_id")))
                .sorted(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed()).map(this::pondComment).toList(), "comments"));
        api("v1/pond/addcomment", true, r -> {
            need("ponds", r.get("pond_id"));
            if (r.get("content").isEmpty()) throw new Fail(-1, "请填写点评内容");
            int score = r.num("score", 0);
            if (score < 0 || score > 10) throw new Fail(-1, "评分无效");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId());
            c.addProperty("pond_id", r.get("pond_id"));
            c.addProperty("uid", r.uid());
            c.addProperty("content", r.get("content"));
            c.addProperty("score", score);
            c.add("imgs", urls(images(r.get("imgs"))));
            c.addProperty("time", now());
            arr("pond_comments").add(c);
            r.message = "点评成功";
            return pondComment(c);
        });
        api("v1/weather/checkTidePointFav", false, r -> favStatus(has("tide_favs", r.uid(), r.get("point_id"))));
        api("v1/weather/favTidePoint", true, r -> { set("tide_favs", r.uid(), r.get("point_id"), true); r.message = "收藏成功"; return favStatus(true); });
        api("v1/weather/unfavTidePoint", true, r -> { set("tide_favs", r.uid(), r.get("point_id"), false); r.message = "已取消收藏"; return favStatus(false); });
        api("v1/weather/tidePointFavs", true, r -> {
            JsonArray list = new JsonArray();
            ZonedDateTime now = ZonedDateTime.now();
            for (String id : objectsOf("tide_favs", r.uid(), "")) {
                JsonObject t = find("tide_points", id), o = new JsonObject(), data = new JsonObject(), cur = new JsonObject();
                String lngLat = s(t, "lnglat");
                Weather w = new Weather(lngLat, now);
                o.addProperty("cityId", id);
                o.addProperty("spLngLat", lngLat);
                o.addProperty("cityName", s(t, "name"));
                cur.addProperty("name", w.skyName(now));
                cur.addProperty("temp", w.temperature(now));
                data.add("now", cur);
                o.add("data", data);
                list.add(o);
            }
            return list;
        });
        api("v1/data/like", true, r -> toggle(r, "likes", object(r.get("action_param")), true, ""));
        api("v1/data/unlike", true, r -> toggle(r, "likes", object(r.get("action_param")), false, ""));
        api("v1/data/fav", true, r -> toggle(r, "favs", object(r.get("action_param")), true, "收藏成功"));
        api("v1/data/unfav", true, r -> toggle(r, "favs", object(r.get("action_param")), false, "已取消收藏"));
        api("v1/data/likeComment", true, r -> toggle(r, "likes", object(r.get("action_param")), true, ""));
        api("v1/data/unlikeComment", true, r -> toggle(r, "likes", object(r.get("action_param")), false, ""));
        api("v1/data/follow", true, r -> follow(r, true));
        api("v1/data/unfollow", true, r -> follow(r, false));
        api("v1/data/addComment", true, r -> {
            String obj = object(r.get("obj_info"));
            if (r.get("content").isEmpty()) throw new Fail(-1, "请输入评论内容");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId());
            c.addProperty("obj", obj);
            c.addProperty("uid", r.uid());
            c.addProperty("content", r.get("content"));
            c.addProperty("comment_id", r.get("comment_id"));
            c.addProperty("reply_uid", r.get("reply_uid"));
            c.addProperty("time", now());
            arr("comments").add(c);
            notice(r.get("reply_uid").isEmpty() ? ownerOf(obj) : r.get("reply_uid"), r.uid(), "comment");
            r.message = "评论成功";
            return comment(c, r);
        });
        api("v1/data/comments", false, r -> page(r, all("comments").filter(c -> s(c, "obj").equals(r.get("obj_info")) && s(c, "comment_id").isEmpty())
                .sorted(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed()).map(c -> comment(c, r)).toList(), "comments"));
        api("v1/data/commentReplys", false, r -> page(r, all("comments").filter(c -> s(c, "obj").equals(r.get("obj_info")) && s(c, "comment_id").equals(r.get("comment_id")))
                .sorted(Comparator.comparingLong(c -> c.get("time").getAsLong())).map(c -> comment(c, r)).toList(), "list"));
    }

    private static JsonObject photo(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("url_small", url.contains("?w=") ? url.replaceAll("\\?w=\\d+&h=\\d+", "?w=240&h=160") : url);
        return o;
    }

    private static JsonObject favStatus(boolean on) {
        JsonObject o = new JsonObject();
        o.addProperty("fav_status", on ? 2 : 1);
        return o;
    }

    private JsonObject follow(Req r, boolean on) {
        JsonObject target = need("users", r.get("id"));
        if (s(target, "id").equals(r.uid())) throw new Fail(-1, "不能关注自己");
        toggle(r, "follows", s(target, "id"), on, on ? "关注成功" : "已取消关注");
        JsonObject o = new JsonObject();
        o.addProperty("relation", on ? (has("follows", s(target, "id"), r.uid()) ? 3 : 2) : 1);
        o.addProperty("follow_status", on ? 2 : 1);
        return o;
    }

    private static String nicknameMonth() { return ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMM")); }

    private static int nicknameTimesLeft(JsonObject u) {
        return nicknameMonth().equals(s(u, "nick_month")) ? 3 - u.get("nick_used").getAsInt() : 3;
    }

    /** is_open 2 = on, 1 = off, as the app sends it. */
    private JsonObject switchSetting(Req r, String key) {
        if (!r.get("is_open").matches("[12]")) throw new Fail(-1, "参数错误");
        r.user.addProperty(key, r.get("is_open"));
        r.message = "设置成功";
        JsonObject o = new JsonObject();
        o.addProperty(key, r.get("is_open"));
        return o;
    }

    private JsonObject home(Req r) {
        String type = r.get("type"), filter = r.get("filter");
        Predicate<JsonObject> tagged = p -> filter.isEmpty() || List.of(s(p, "tags").split(",")).contains(filter);
        List<JsonObject> list;
        if (type.equals("follow")) {
            List<String> followed = objectsOf("follows", r.me().get("id").getAsString(), "");
            if (followed.isEmpty()) throw new Fail(FOLLOW_NOBODY, "你还没有关注任何人，去发现更多钓友吧");
            list = feed(posts(p -> followed.contains(s(p, "uid")) && tagged.test(p)), r);
        } else if (type.equals("same_city")) {
            String city = r.get("city_code"), loc = r.get("location");
            list = feed(posts(p -> tagged.test(p) && !s(p, "place").isEmpty() && (city.isEmpty() || city.equals(s(p, "city_code")))
                    && (loc.isEmpty() || distanceKm(loc, s(p, "location")) < 100)), r);
        } else list = feed(posts(tagged), r);
        JsonObject data = page(r, list, "feeds");
        if (r.num("page", 0) == 0) {
            JsonArray tabs = new JsonArray();
            all("tags").forEach(t -> { JsonObject o = new JsonObject(); o.addProperty("name", s(t, "name")); o.addProperty("filter", s(t, "id")); tabs.add(o); });
            data.add("filter_tabs", tabs);
            if (type.equals("recommend") && filter.isEmpty()) {
                JsonArray feeds = new JsonArray();
                feeds.add(card("banner", "elements", GSON.toJsonTree(all("tags").map(t -> element(s(t, "name"), s(t, "desc"), scheme("tags", "id", s(t, "id")))).toList())));
                JsonObject local = card("weather_samecity", "same_city_bgimg", new com.google.gson.JsonPrimitive(img("samecity", 690, 240)));
                local.addProperty("same_city_desc", "看看附近钓友的鱼获");
                feeds.add(local);
                JsonArray wiki = new JsonArray();
                wiki.add(element("鱼类图鉴", "认识常见鱼种", scheme("search", "type", "guide")));
                wiki.add(element("路亚百科", "入门知识问答", scheme("search", "type", "baike")));
                feeds.add(card("mini_card", "elements", wiki));
                data.getAsJsonArray("feeds").forEach(feeds::add);
                data.add("feeds", feeds);
            }
        }
        return data;
    }

    private JsonObject card(String type, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("time", now());
        o.add(key, value);
        return o;
    }

    private JsonObject element(String title, String content, String scheme) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("icon", img("icon-" + Math.abs(title.hashCode()), 80, 80));
        o.addProperty("img", img("banner-" + Math.abs(title.hashCode()), 750, 300));
        o.addProperty("bg_color", "#EAF4FF");
        o.addProperty("scheme", scheme);
        return o;
    }

    private JsonObject ponds(Req r) {
        String city = r.get("pond_city"), area = r.get("area_code"), price = r.get("price_type"), order = r.get("order_type");
        List<String> fish = r.get("fish_type").isEmpty() ? List.of() : List.of(r.get("fish_type").split(","));
        Stream<JsonObject> s = all("ponds").filter(p -> (city.isEmpty() || city.equals(s(p, "city"))) && (area.isEmpty() || area.equals(s(p, "area_code")))
                && (price.isEmpty() || ("free".equals(price) == "2".equals(s(p, "is_free"))))
                && (fish.isEmpty() || fish.stream().anyMatch(f -> p.getAsJsonArray("fishs").contains(new com.google.gson.JsonPrimitive(f)))));
        if ("distance".equals(order)) s = s.sorted(Comparator.comparingDouble(p -> distanceKm(r.get("location"), s(p, "location"))));
        if ("comment".equals(order)) s = s.sorted(Comparator.comparingLong((JsonObject p) -> all("pond_comments").filter(c -> s(c, "pond_id").equals(s(p, "id"))).count()).reversed());
        List<JsonObject> list = s.map(p -> pondItem(p, r)).toList();
        JsonObject data = page(r, list, "ponds");
        if (r.num("page", 0) == 0) data.add("banners", GSON.toJsonTree(list.stream().limit(2).toList()));
        return data;
    }

    // ------------------------------------------------------------------ files, weather and pages

    private void serveOther(Req r) throws IOException {
        String path = r.path;
        ZonedDateTime now = r.get("time").isEmpty() ? ZonedDateTime.now() : Instant.ofEpochSecond(Long.parseLong(r.get("time"))).atZone(ZoneId.systemDefault());
        if (path.matches("weather/(all|realtime|daily|moon)")) {
            String lonLat = r.get("lonlat").isEmpty() ? r.get("lon") + "," + r.get("lat") : r.get("lonlat");
            send(r.ex, 200, "application/json; charset=utf-8", GSON.toJson(new Weather(lonLat, now).answer(path.substring(8))).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("files/up/") && Files.isRegularFile(files.resolve(path.substring(9)).normalize()) && !path.contains("..")) {
            send(r.ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(files.resolve(path.substring(9))));
        } else if (path.startsWith("files/img/")) {
            send(r.ex, 200, "image/png", placeholder(path.substring(10), r.num("w", 300), r.num("h", 300)));
        } else if (path.equals("files/db/tide.zip") && tideDb != null) {
            send(r.ex, 200, "application/zip", zip(tideDb.getFileName().toString(), Files.readAllBytes(tideDb)));
        } else if (path.matches("files/app/diaozk-[0-9.]+\\.apk")) {
            send(r.ex, 200, "application/vnd.android.package-archive", zip("AndroidManifest.xml", ("<manifest package=\"com.teldalix.diaozk\" versionName=\""
                    + s(db.getAsJsonObject("update"), "version") + "\"/>").getBytes(StandardCharsets.UTF_8)));
        } else if (path.startsWith("files/sync/")) {
            JsonObject o = new JsonObject();
            o.addProperty("key", path.substring(11));
            o.addProperty("agreement", base + "html/about/agreement");
            o.addProperty("privacy", base + "html/about/privacy");
            o.addProperty("updated", now.toEpochSecond());
            send(r.ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("html/") || path.startsWith("webview/")) {
            String html = Pages.page(path, r.p, base, this::pageData);
            if (html == null) send(r.ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(r.ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(r.ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Stored data that the H5 pages show: a post, a guide or baike entry, or a user list. */
    private JsonObject pageData(String kind, Map<String, String> p) {
        Req r = new Req(null, kind);
        r.p.putAll(p);
        String uid = sessions.get(p.getOrDefault("token", ""));
        r.user = uid == null ? null : find("users", uid);
        JsonObject o = new JsonObject();
        switch (kind) {
            case "post" -> {
                JsonObject post = find("posts", r.get("id"));
                if (post == null) return null;
                o = feedItem(post, r);
                o.addProperty("content", s(post, "content"));
                o.add("imgs", urls(postImages(post)));
            }
            case "guide" -> { JsonObject g = find("guides", r.get("id")); if (g == null) return null; o = guideItem(g); }
            case "baike" -> { JsonObject b = find("baike", r.get("id")); if (b == null) return null; o = b.deepCopy(); }
            case "users" -> {
                String id = r.get("id");
                List<String> ids = "fans".equals(r.get("type")) ? arr("follows").asList().stream().map(JsonElement::getAsString)
                        .filter(v -> v.endsWith("|" + id)).map(v -> v.substring(0, v.indexOf('|'))).toList() : objectsOf("follows", id, "");
                o.add("users", GSON.toJsonTree(ids.stream().map(i -> find("users", i)).filter(u -> u != null).map(this::userInfo).collect(Collectors.toList())));
            }
            default -> { return null; }
        }
        return o;
    }

    private static byte[] placeholder(String name, int w, int h) throws IOException {
        w = Math.max(1, Math.min(w, 1200));
        h = Math.max(1, Math.min(h, 1200));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65535f;
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.35f, 0.95f), w, h, Color.getHSBColor(hue, 0.6f, 0.7f)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry(name));
            z.write(content);
            z.closeEntry();
        }
        return out.toByteArray();
    }
}
