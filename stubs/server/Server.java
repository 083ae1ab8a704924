/*
 * Stand-in for the app's backend server, which cannot be had. It serves, on this machine, every
 * endpoint the app calls (the v1/... API in the HttpResult envelope {code, message, tipmsg, data,
 * timestamp}), the weather data API its config points to (Weather), the tide-database zip (built
 * from today on when asked; its points are the server's tide points), the update package, the
 * file-sync file, uploaded images and the H5 pages (Pages).
 * It works from the data it keeps: stubs/server/seed.json at start, then what requests change.
 *
 * Start: see README "Stand-ins" (main class server.Server; settings server.port, server.seed,
 * server.files, server.tide_sql, server.page_size as system properties).
 * Token: login answers token and token_secret; later calls send the token as the "token" parameter
 * (query or form), the "token" header or "Authorization: Bearer <token>". No sign is checked.
 * Lists take page (from 0) and answer next_page, 0 when there is no next page.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Runs an HTTP server on the loopback address that answers the app's v1 API from an in-memory JSON
 * store, and also serves weather, tide, file and page requests. Each request goes through serve,
 * which reads the path and its query, form, JSON or multipart parameters into a Req. It then looks
 * up a registered Route by the lowercased path and finds the user from the session token. The
 * handler's result, or a Fail, is wrapped in a code/message/data envelope, and paths with no route
 * go to serveOther. Handlers read and change db directly, keeping relations as "uid|object"
 * strings in arrays. After each successful call the store is written to state.json when a files
 * folder was given.
 */
public final class Server {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Not logged in, and the followed feed of someone who follows nobody, as the app reads them. */
    static final int NOT_LOGGED_IN = -1006, FOLLOW_NOBODY = -1001;

    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final Path files, tideSql = Paths.get(System.getProperty("server.tide_sql", "src/main/assets-src/tide.sql"));
    private final int pageSize = Integer.getInteger("server.page_size", 10);
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>(), sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(boolean login, Handler handler) { }

    /** A refused call: answered with this code and message. */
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
        System.out.println("Backend replacement listening on " + start(Integer.getInteger("server.port", 8765)).baseUrl());
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one), with the seed data file's content. */
    public static Server start(int port) throws IOException {
        Path seed = Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"));
        String files = System.getProperty("server.files");
        return new Server(port, Files.readString(seed), files != null ? Paths.get(files) : Files.createTempDirectory("diaozk-server"));
    }

    /** With a kept files folder, what requests changed (and who is logged in) outlives a restart. */
    private Path state() { return System.getProperty("server.files") == null ? null : files.resolve("state.json"); }

    private void save() throws IOException {
        if (state() != null) Files.writeString(state(), GSON.toJson(obj("db", db, "sessions", GSON.toJsonTree(sessions), "seq", seq)));
    }

    Server(int port, String seed, Path files) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.files = Files.createDirectories(files);
        JsonObject kept = state() != null && Files.isRegularFile(state()) ? JsonParser.parseString(Files.readString(state())).getAsJsonObject() : null;
        db = kept != null ? kept.getAsJsonObject("db") : JsonParser.parseString(seed).getAsJsonObject();
        if (kept != null) {
            kept.getAsJsonObject("sessions").entrySet().forEach(e -> sessions.put(e.getKey(), e.getValue().getAsString()));
            seq = kept.get("seq").getAsInt();
        }
        for (String k : new String[]{"uploads", "feedbacks", "reports", "notices"}) if (!db.has(k)) db.add(k, new JsonArray());
        tideDb(); // for its tide points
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
            // From the raw request target, so that "//v1/..." (base URL plus a path with a leading
            // slash) is not read as a host name.
            Req r = new Req(ex, decode(ex.getRequestURI().toString().split("\\?")[0].replaceAll("^/+", "")));
            readParams(r);
            Route route = routes.get(r.path.toLowerCase(Locale.ROOT));
            if (route == null) { serveOther(r); return; }
            JsonObject out;
            try {
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
                String uid = sessions.get(r.p.getOrDefault("token", String.valueOf(ex.getRequestHeaders().getOrDefault("token", List.of(auth)).get(0))));
                r.user = uid == null ? null : find("users", uid);
                if (route.login) r.me();
                Object data = route.handler.handle(r);
                out = obj("code", 1, "message", r.message, "data", data instanceof JsonElement e ? e : new JsonObject());
                save();
            } catch (Fail f) {
                out = obj("code", f.code, "message", f.getMessage(), "data", new JsonObject());
            }
            out.addProperty("tipmsg", "");
            out.addProperty("timestamp", now());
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
            if (!pair.isEmpty()) into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, sep, 0); pos >= 0; ) {
            int start = pos + sep.length + 2, next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, blank, start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8), name = attr(head, "name"), fileName = attr(head, "filename");
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (fileName != null) { r.files.put(name, value); r.fileNames.put(name, fileName); }
            else if (name != null) r.p.put(name, new String(value, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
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

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                    : v instanceof Boolean b ? new JsonPrimitive(b) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray list(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String s(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    private JsonArray arr(String name) { return db.getAsJsonArray(name); }

    private Stream<JsonObject> all(String table) { return new ArrayList<>(arr(table).asList()).stream().map(JsonElement::getAsJsonObject); }

    private JsonObject find(String table, String id) { return all(table).filter(o -> s(o, "id").equals(id)).findFirst().orElse(null); }

    private JsonObject need(String table, String id) {
        JsonObject o = find(table, id);
        if (o == null) throw new Fail(-1, "内容不存在或已删除");
        return o;
    }

    private Stream<JsonObject> where(String table, String key, String value) { return all(table).filter(o -> s(o, key).equals(value)); }

    private static Comparator<JsonObject> newest() { return Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed(); }

    private String nextId() { return String.valueOf(++seq); }

    private static long now() { return Instant.now().getEpochSecond(); }

    /** Relations (likes, favs, follows, tide_favs) are "uid|object" strings. */
    private boolean has(String table, String uid, String obj) { return !uid.isEmpty() && arr(table).contains(new JsonPrimitive(uid + "|" + obj)); }

    private void set(String table, String uid, String obj, boolean on) {
        JsonPrimitive key = new JsonPrimitive(uid + "|" + obj);
        if (on && !arr(table).contains(key)) arr(table).add(key);
        if (!on) arr(table).remove(key);
    }

    private int count(String table, String obj) { return (int) arr(table).asList().stream().filter(e -> e.getAsString().endsWith("|" + obj)).count(); }

    /** The objects a user is related to in a table (newest first), without the prefix. */
    private List<String> objectsOf(String table, String uid, String prefix) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(table)) if (e.getAsString().startsWith(uid + "|" + prefix)) l.add(e.getAsString().substring(uid.length() + 1 + prefix.length()));
        Collections.reverse(l);
        return l;
    }

    private void notice(String toUid, String fromUid, String what) {
        if (!toUid.isEmpty() && !toUid.equals(fromUid)) arr("notices").add(obj("uid", toUid, "from", fromUid, "what", what, "time", now()));
    }

    /** The app's deep link: diaozk://host?params={json}. */
    private static String scheme(String host, Object... kv) {
        JsonObject p = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) p.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return "diaozk://" + host + "?params=" + URLEncoder.encode(p.toString(), StandardCharsets.UTF_8);
    }

    private static String web(String url, Object id) { return scheme("webview", "url", url, "id", id); }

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
        return obj(key, list(items.subList(from, to)), "page", page, "next_page", to < items.size() ? page + 1 : 0, "total", items.size());
    }

    private static double distanceKm(String a, String b) {
        String[] p = a.split(","), q = b.split(",");
        if (p.length != 2 || q.length != 2) return -1;
        try {
            double la1 = Math.toRadians(Double.parseDouble(p[1])), la2 = Math.toRadians(Double.parseDouble(q[1]));
            double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(Math.toRadians(Double.parseDouble(q[0]) - Double.parseDouble(p[0])));
            return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
        } catch (NumberFormatException e) { return -1; }
    }

    private static String distanceText(double km) { return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km); }

    private static String timeText(JsonObject o) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(o.get("time").getAsLong()).atZone(ZoneId.systemDefault()));
    }

    // ------------------------------------------------------------------ views of stored data

    private String avatar(JsonObject u) { return u == null ? "" : s(u, "avatar").isEmpty() ? img("avatar" + s(u, "id"), 200, 200) : s(u, "avatar"); }

    private static String userScheme(String uid) { return scheme("user", "id", uid); }

    private JsonObject userInfo(JsonObject u) {
        String id = s(u, "id");
        int likeFav = where("posts", "uid", id).mapToInt(p -> count("likes", "content:" + s(p, "id")) + count("favs", "content:" + s(p, "id"))).sum();
        return obj("id", id, "user_id", id, "avatar", avatar(u), "nickname", s(u, "nickname"), "intro", s(u, "intro"), "gender", s(u, "gender"),
                "total_fans", count("follows", id), "scheme_fans", scheme("webview", "url", "webview/user/list", "type", "fans", "id", id),
                "total_follow", objectsOf("follows", id, "").size(), "scheme_follows", scheme("webview", "url", "webview/user/list", "type", "follows", "id", id),
                "total_like_fav", likeFav);
    }

    private JsonArray postImages(JsonObject p) {
        if (p.has("imgs") && p.getAsJsonArray("imgs").size() > 0) return p.getAsJsonArray("imgs");
        return list(List.of(obj("url", img("post" + s(p, "id"), 600, 800), "w", 600, "h", 800)));
    }

    private JsonObject feedItem(JsonObject p, Req r) {
        String key = "content:" + s(p, "id"), uid = s(p, "uid");
        JsonObject u = find("users", uid), first = postImages(p).get(0).getAsJsonObject(), tag = find("tags", s(p, "tags").split(",")[0]);
        return obj("type", "content", "id", s(p, "id"), "img", s(first, "url"), "img_w", first.get("w"), "img_h", first.get("h"),
                "title", s(p, "title").isEmpty() ? s(p, "content") : s(p, "title"), "play_icon", "", "guide_name", "", "num_type", 1,
                "like_status", has("likes", r.uid(), key) ? 2 : 1, "total_like", count("likes", key), "total_view", p.get("views"),
                "tag_name", s(tag, "name"), "tag_scheme", tag == null ? "" : scheme("tags", "id", s(tag, "id")),
                "avatar", avatar(u), "username", s(u, "nickname"), "user_id", uid, "place", s(p, "place"), "time_text", timeText(p),
                "action_param", key, "obj_info", key, "scheme", web("webview/content/detail", s(p, "id")), "scheme_user", userScheme(uid),
                "elements", new JsonArray());
    }

    private List<JsonObject> feed(Predicate<JsonObject> filter, Req r) { return all("posts").filter(filter).sorted(newest()).map(p -> feedItem(p, r)).toList(); }

    private JsonObject videoItem(JsonObject v, Req r) {
        String id = s(v, "id"), key = "video:" + id, uid = s(v, "uid");
        JsonObject u = find("users", uid);
        return obj("type", "video", "id", id, "url", s(v, "url").isEmpty() ? base + "files/video/" + id + ".mp4" : s(v, "url"),
                "img", img("video" + id, 720, 1280), "title", s(v, "title"), "desc", s(v, "desc"), "duration", s(v, "duration"),
                "avatar", avatar(u), "username", s(u, "nickname"), "user_id", uid,
                "like_status", has("likes", r.uid(), key) ? 2 : 1, "total_like", count("likes", key),
                "fav_status", has("favs", r.uid(), key) ? 2 : 1, "total_fav", count("favs", key),
                "total_comment", where("comments", "obj", key).count(), "follow_status", has("follows", r.uid(), uid) ? 2 : 1,
                "total_view", v.get("views"), "action_param", key, "obj_info", key, "scheme", scheme("video_detail", "id", id));
    }

    private List<JsonObject> videos(Req r, Predicate<JsonObject> filter, boolean hot) {
        Comparator<JsonObject> order = hot ? Comparator.comparingInt(v -> v.get("views").getAsInt() + 10 * count("likes", "video:" + s(v, "id")))
                : Comparator.comparingLong(v -> v.get("time").getAsLong());
        return all("videos").filter(filter).sorted(order.reversed()).map(v -> videoItem(v, r)).toList();
    }

    private String pondImage(JsonObject p, int i) { return img("pond" + s(p, "id") + "-" + i, 750, 500); }

    /** A spot's own pictures: the ones its data names ("imgs", possibly none), else three generated ones. */
    private List<String> pondImages(JsonObject p) {
        if (p.has("imgs")) return p.getAsJsonArray("imgs").asList().stream().map(JsonElement::getAsString).toList();
        return Stream.of(1, 2, 3).map(i -> pondImage(p, i)).toList();
    }

    private Stream<JsonObject> pondComments(String pondId) { return where("pond_comments", "pond_id", pondId).sorted(newest()); }

    private JsonObject pondItem(JsonObject p, Req r) {
        JsonArray types = p.getAsJsonArray("types");
        return obj("id", s(p, "id"), "thumb", pondImage(p, 1), "img", pondImage(p, 1), "name", s(p, "name"), "title", s(p, "name"),
                "distance", distanceText(distanceKm(r.get("location"), s(p, "location"))), "total_comment", pondComments(s(p, "id")).count(),
                "fishs", p.get("fishs"), "address", s(p, "address"), "price", s(p, "price"), "is_free", s(p, "is_free"),
                "type", types.isEmpty() ? "" : types.get(0).getAsString(), "desc", s(p, "desc"), "scheme", scheme("pond_detail", "id", s(p, "id")));
    }

    private JsonObject pondComment(JsonObject c) {
        JsonObject u = find("users", s(c, "uid"));
        return obj("id", s(c, "id"), "avatar", avatar(u), "username", s(u, "nickname"), "content", s(c, "content"), "score", s(c, "score"),
                "images", c.get("imgs"), "time_text", timeText(c), "user_scheme", userScheme(s(c, "uid")));
    }

    private JsonObject guideItem(JsonObject g) {
        return obj("id", s(g, "id"), "img", img("guide" + s(g, "id"), 300, 300), "name", s(g, "name"), "title", s(g, "name"), "desc", s(g, "desc"),
                "action_param", "guide:" + s(g, "id"), "scheme", web("webview/guide/detail", s(g, "id")));
    }

    private JsonObject comment(JsonObject c, Req r) {
        String id = s(c, "id"), key = "comment:" + id;
        JsonObject u = find("users", s(c, "uid")), to = find("users", s(c, "reply_uid"));
        return obj("id", id, "comment_id", s(c, "comment_id").isEmpty() ? id : s(c, "comment_id"), "obj_info", s(c, "obj"), "content", s(c, "content"),
                "user_id", s(c, "uid"), "avatar", avatar(u), "username", s(u, "nickname"), "reply_uid", s(c, "reply_uid"), "reply_username", s(to, "nickname"),
                "time_text", timeText(c), "like_status", has("likes", r.uid(), key) ? 2 : 1, "total_like", count("likes", key),
                "total_reply", where("comments", "comment_id", id).count(), "action_param", key, "user_scheme", userScheme(s(c, "uid")));
    }

    private static final Map<String, String> TABLES = Map.of("content", "posts", "video", "videos", "pond", "ponds", "guide", "guides", "comment", "comments");

    /** The object an action_param or obj_info names (content:ID, video:ID, pond:ID, guide:ID, comment:ID), or a refusal. */
    private JsonObject object(String key) {
        String[] k = key.split(":", 2);
        JsonObject o = k.length < 2 || !TABLES.containsKey(k[0]) ? null : find(TABLES.get(k[0]), k[1]);
        if (o == null) throw new Fail(-1, "参数错误");
        return o;
    }

    private JsonObject toggle(Req r, String table, String key, boolean on, String done) {
        String uid = r.me().get("id").getAsString();
        String owner = table.equals("follows") ? key : s(object(key), "uid");
        if (on && !has(table, uid, key)) notice(owner, uid, table);
        set(table, uid, key, on);
        r.message = done;
        return obj("status", on ? 2 : 1, "total", count(table, key));
    }

    private JsonObject upload(String fileId) { return where("uploads", "fileId", fileId).findFirst().orElse(null); }

    /** "fileId|w|h,fileId|w|h" or "fileId,fileId" into [{url,w,h}]. */
    private JsonArray images(String imgs) {
        return list(Arrays.stream(imgs.split(",")).map(part -> upload(part.split("\\|")[0].trim())).filter(u -> u != null)
                .map(u -> obj("url", s(u, "fileUrl"), "w", u.get("width"), "h", u.get("height"))).toList());
    }

    private static JsonArray urls(JsonArray images) { return list(images.asList().stream().map(i -> i.getAsJsonObject().get("url")).toList()); }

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
        JsonObject u = where("users", "mobile", mobile).findFirst().orElse(null);
        if (u == null) arr("users").add(u = obj("id", nextId(), "mobile", mobile, "nickname", "钓友" + mobile.substring(7), "intro", "", "gender", "0"));
        return u;
    }

    private static boolean isMobile(String m) { return m.matches("1\\d{10}"); }

    private JsonObject config() {
        // The served tide database starts today, so its version (yyyyMMddHHmm) is today's midnight: newer
        // than the app's, and new each day.
        String version = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "0000";
        return JsonParser.parseString(db.get("config").toString().replace("{base}", base).replace("{tide_ver}", version)).getAsJsonObject();
    }

    /**
     * The tide database of the days from today on, built by the app's sample tide SQL with today as its first day;
     * its points (ids, names, positions) become the server's tide_points.
     */
    private byte[] tideDb() throws IOException {
        Path file = Files.createTempFile(files, "tide", ".db");
        try (Connection c = org.sqlite.JDBC.createConnection("jdbc:sqlite:" + file, new Properties()); Statement s = c.createStatement();
             PreparedStatement setting = c.prepareStatement("CREATE TEMP TABLE setting AS SELECT ? AS start_date, 7 AS days")) {
            setting.setString(1, LocalDate.now().toString());
            setting.executeUpdate();
            s.executeUpdate(Files.readString(tideSql));
            JsonArray points = new JsonArray();
            ResultSet p = s.executeQuery("SELECT id, name, lng || ',' || lat FROM tide_point ORDER BY id");
            while (p.next()) points.add(obj("id", p.getString(1), "name", p.getString(2), "lnglat", p.getString(3)));
            db.add("tide_points", points);
        } catch (SQLException e) {
            throw new IOException(e);
        }
        byte[] bytes = Files.readAllBytes(file);
        Files.delete(file);
        return bytes;
    }

    private JsonObject user(Req r) {
        JsonObject u = r.get("id").isEmpty() ? r.me() : find("users", r.get("id"));
        if (u == null) throw new Fail(-1, "用户不存在");
        return u;
    }

    private List<JsonObject> favorites(Req r, String uid, String type) {
        String kind = type.isEmpty() ? "content" : type;
        return objectsOf("favs", uid, kind + ":").stream().map(id -> find(TABLES.getOrDefault(kind, "posts"), id)).filter(o -> o != null)
                .map(o -> kind.equals("pond") ? pondItem(o, r) : kind.equals("guide") ? guideItem(o) : feedItem(o, r)).toList();
    }

    /** Favourites show on a user's page unless the user turned that off (show_favs_on_home 1). */
    private static boolean favsOpen(JsonObject u, Req r) { return s(u, "id").equals(r.uid()) || !"1".equals(s(u, "show_favs_on_home")); }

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
            String part = r.files.containsKey("publish_img") ? "publish_img" : r.files.keySet().iterator().next(), name = r.fileNames.get(part);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(r.files.get(part)));
            String id = nextId(), file = "up" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg").toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
            Files.write(files.resolve(file), r.files.get(part));
            JsonObject o = obj("fileId", id, "fileUrl", base + "files/up/" + file, "width", image == null ? 0 : image.getWidth(),
                    "height", image == null ? 0 : image.getHeight(), "type", r.get("type"), "uid", r.uid());
            arr("uploads").add(o);
            return o;
        });
        api("v1/common/sendcode", false, r -> {
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) throw new Fail(-1, "请输入正确的手机号");
            // Four digits: the app's code-entry view (VerifyCodeView) has four cells.
            String code = String.format("%04d", random.nextInt(10_000));
            codes.put(mobile, code);
            System.out.println("[server] SMS code for " + mobile + " (" + r.get("type") + "): " + code);
            r.message = "验证码已发送";
            return null;
        });
        api("v1/oauth/mobile", false, r -> {
            String mobile = r.get("mobile");
            if (r.get("code").isEmpty() || !r.get("code").equals(codes.get(mobile))) throw new Fail(-1, "验证码错误");
            codes.remove(mobile);
            r.message = "登录成功";
            return login(userByMobile(mobile));
        });
        // The carrier service that turns an access token into a number is not here: a token that is a
        // number logs it in, any other asks for phone binding (code 99, as the app expects).
        api("v1/oauth/oneClickLogin", false, r -> {
            if (!isMobile(r.get("access_token"))) throw new Fail(99, "请绑定手机号");
            return login(userByMobile(r.get("access_token")));
        });
        api("v1/oauth/destroy", true, r -> {
            String uid = r.uid();
            arr("users").remove(r.user);
            sessions.values().removeIf(uid::equals);
            for (String t : new String[]{"likes", "favs", "follows", "tide_favs"})
                arr(t).asList().removeIf(e -> e.getAsString().startsWith(uid + "|") || e.getAsString().endsWith("|" + uid));
            arr("posts").asList().removeIf(p -> s(p.getAsJsonObject(), "uid").equals(uid));
            r.message = "账号已注销";
            return null;
        });
        api("v1/user/home", true, r -> userInfo(r.user));
        api("v1/user/profile", true, r -> {
            String m = s(r.user, "mobile");
            return obj("avatar", avatar(r.user), "nickname", s(r.user, "nickname"), "gender", s(r.user, "gender"),
                    "mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m, "intro", s(r.user, "intro"));
        });
        api("v1/user/modifyGender", true, r -> modify(r, "gender", r.get("gender").matches("[012]") ? null : "参数错误"));
        api("v1/user/modifyIntro", true, r -> modify(r, "intro", r.get("intro").length() > 100 ? "简介最多100字" : null));
        api("v1/user/modifyAvatar", true, r -> {
            JsonObject up = upload(r.get("avatar"));
            if (up == null) throw new Fail(-1, "头像不存在，请重新上传");
            r.p.put("avatar", s(up, "fileUrl"));
            return modify(r, "avatar", null);
        });
        api("v1/user/nicknameModifyTimes", true, r -> obj("times", nicknameTimesLeft(r.user),
                "desc", "每月可修改3次昵称，本月还可修改" + nicknameTimesLeft(r.user) + "次"));
        api("v1/user/modifyNickname", true, r -> {
            String name = r.get("nickname");
            if (name.isEmpty() || name.length() > 16) throw new Fail(-1, "昵称需为1-16个字");
            if (nicknameTimesLeft(r.user) <= 0) throw new Fail(-1, "本月修改次数已用完");
            if (all("users").anyMatch(u -> u != r.user && s(u, "nickname").equals(name))) throw new Fail(-1, "昵称已被使用");
            r.user.addProperty("nick_used", 4 - nicknameTimesLeft(r.user));
            r.user.addProperty("nick_month", nicknameMonth());
            return modify(r, "nickname", null);
        });
        api("v1/user/contents", true, r -> page(r, feed(p -> s(p, "uid").equals(r.uid()), r), "feeds"));
        api("v1/user/likes", true, r -> page(r, objectsOf("likes", r.uid(), "content:").stream().map(id -> find("posts", id))
                .filter(p -> p != null).map(p -> feedItem(p, r)).toList(), "list"));
        api("v1/user/favorites", true, r -> page(r, favorites(r, r.uid(), r.get("type")), "list"));
        api("v1/user/space", false, r -> {
            JsonObject u = user(r), o = userInfo(u);
            String id = s(u, "id");
            for (Map.Entry<String, JsonElement> e : obj("ip", "IP属地：本机", "follow_status", has("follows", r.uid(), id) ? 2 : 1,
                    "is_self", id.equals(r.uid()) ? 2 : 1, "scheme_msg", scheme("webview", "url", "webview/user/list", "type", "message", "id", id),
                    "fav_view", favsOpen(u, r) ? 2 : 1, "unfav_view_placeholder", "Ta没有公开收藏").entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        });
        api("v1/user/userContents", false, r -> {
            String id = s(user(r), "id");
            return page(r, feed(p -> s(p, "uid").equals(id), r), "feeds");
        });
        api("v1/user/userFavorites", false, r -> {
            JsonObject u = user(r);
            return page(r, favsOpen(u, r) ? favorites(r, s(u, "id"), r.get("type")) : List.of(), "list");
        });
        api("v1/common/setting", true, r -> obj("show_favs_on_home", "1".equals(s(r.user, "show_favs_on_home")) ? "1" : "2"));
        api("v1/common/favsOnHomeSwitch", true, r -> switchSetting(r, "show_favs_on_home"));
        api("v1/notice/noticeNum", true, r -> obj("num", where("notices", "uid", r.uid()).count()));
        api("v1/notice/noticeSwitchConf", true, r -> obj("push", "1".equals(s(r.user, "push")) ? "1" : "2", "notice", "1".equals(s(r.user, "notice")) ? "1" : "2"));
        api("v1/notice/noticeSwitch", true, r -> {
            if (!r.get("type").matches("notice|push")) throw new Fail(-1, "参数错误");
            return switchSetting(r, r.get("type"));
        });
        api("v1/help/feedback", true, r -> {
            if (r.get("content").isEmpty() && r.get("imgs").isEmpty()) throw new Fail(-1, "请填写反馈内容");
            JsonObject f = stored(r);
            f.addProperty("id", nextId());
            f.add("images", urls(images(r.get("imgs"))));
            arr("feedbacks").add(f);
            r.message = "感谢您的反馈";
            return f;
        });
        api("v1/help/feedbacks", true, r -> page(r, where("feedbacks", "uid", r.uid()).toList(), "list"));
        api("v1/home/index", false, this::home);
        api("v1/content/tagContents", false, r -> {
            JsonObject t = need("tags", r.get("id"));
            List<JsonObject> list = new ArrayList<>(feed(p -> List.of(s(p, "tags").split(",")).contains(s(t, "id")), r));
            if ("hot".equals(r.get("type"))) list.sort(Comparator.comparingInt((JsonObject p) -> p.get("total_like").getAsInt()).reversed());
            JsonObject data = page(r, list, "feeds");
            data.add("info", obj("name", s(t, "name"), "desc", s(t, "desc"), "banner", img("tag" + s(t, "id"), 750, 360), "total", list.size(),
                    "tips", list(t.getAsJsonArray("tips").asList().stream().map(x -> obj("icon", img("tip", 40, 40), "text", x)).toList())));
            data.add("filter_tabs", list(List.of(obj("name", "最新", "type", "new", "id", s(t, "id")), obj("name", "最热", "type", "hot", "id", s(t, "id")))));
            return data;
        });
        api("v1/content/addPost", true, r -> {
            if (r.get("content").isEmpty()) throw new Fail(-1, "请填写正文");
            JsonObject p = obj("id", nextId(), "uid", r.uid(), "title", r.get("title"), "content", r.get("content"), "tags", r.get("tags"),
                    "place", r.get("place"), "city_code", r.get("city_code"), "location", r.get("post_location"), "imgs", images(r.get("imgs")), "views", 0,
                    "time", Math.max(now(), all("posts").mapToLong(x -> x.get("time").getAsLong()).max().orElse(0) + 1));
            arr("posts").add(p);
            r.message = "发布成功";
            return feedItem(p, r);
        });
        api("v1/content/videos", false, r -> {
            JsonObject data = page(r, videos(r, v -> true, !"new".equals(r.get("type"))), "feeds");
            if (r.num("page", 0) == 0) data.add("banners", list(videos(r, v -> true, true).stream().limit(2).toList()));
            return data;
        });
        api("v1/content/detailVideos", false, r -> page(r, videos(r, v -> true, true).stream()
                .sorted(Comparator.comparing((JsonObject v) -> !s(v, "id").equals(r.get("id")))).toList(), "feeds"));
        api("v1/search/index", false, r -> {
            List<JsonObject> c = searchPosts(r), p = searchPonds(r);
            return obj("contents", list(c.stream().limit(4).toList()), "content_more_text", c.size() > 4 ? "查看全部" + c.size() + "条帖子" : "",
                    "ponds", list(p.stream().limit(3).toList()), "pond_more_text", p.size() > 3 ? "查看全部" + p.size() + "个钓场" : "");
        });
        api("v1/search/content", false, r -> page(r, searchPosts(r), "contents"));
        api("v1/search/pond", false, r -> page(r, searchPonds(r), "ponds"));
        api("v1/search/baike", false, r -> page(r, all("baike").filter(b -> matches(r.get("keyword"), s(b, "title"), s(b, "content")))
                .map(b -> obj("title", s(b, "title"), "scheme", web("webview/baike/detail", s(b, "id")))).toList(), "contents"));
        api("v1/search/guide", false, r -> {
            List<JsonObject> fish = guides(r, "fish"), gear = guides(r, "equipment");
            if (r.get("type").equals("fish")) return page(r, fish, "fishs");
            if (r.get("type").equals("equipment")) return page(r, gear, "equipments");
            return obj("fishs", list(fish.stream().limit(6).toList()), "fish_more_text", fish.size() > 6 ? "查看全部" + fish.size() + "种鱼" : "",
                    "equipments", list(gear.stream().limit(6).toList()), "equipment_more_text", gear.size() > 6 ? "查看全部" + gear.size() + "件装备" : "");
        });
        api("v1/search/videos", false, r -> page(r, videos(r, v -> matches(r.get("keyword"), s(v, "title"), s(v, "desc")), true), "feeds"));
        api("v1/pond/index", false, this::ponds);
        api("v1/pond/show", false, r -> {
            JsonObject p = need("ponds", r.get("id").isEmpty() ? r.get("pond_id") : r.get("id")), o = pondItem(p, r);
            String id = s(p, "id"), at = s(p, "location");
            List<JsonObject> comments = pondComments(id).map(this::pondComment).toList();
            for (String k : new String[]{"location", "telephone", "types", "phone_verify", "rule", "tips"}) o.add(k, p.get(k));
            o.add("imgs", list(pondImages(p).stream().map(JsonPrimitive::new).toList()));
            o.addProperty("fav_status", has("favs", r.uid(), "pond:" + id) ? 2 : 1);
            o.addProperty("comment_num", comments.size());
            o.add("comment", obj("comments", list(comments.stream().limit(3).toList()), "total", comments.size()));
            o.add("nearbyPonds", list(all("ponds").filter(x -> !s(x, "id").equals(id) && distanceKm(s(x, "location"), at) < 50).map(x -> {
                JsonObject n = pondItem(x, r);
                n.addProperty("distance", distanceText(distanceKm(s(x, "location"), at)));
                return n;
            }).toList()));
            return o;
        });
        api("v1/pond/fav", true, r -> toggle(r, "favs", "pond:" + s(need("ponds", r.get("pond_id")), "id"), true, "收藏成功"));
        api("v1/pond/unfav", true, r -> toggle(r, "favs", "pond:" + s(need("ponds", r.get("pond_id")), "id"), false, "已取消收藏"));
        api("v1/pond/errReport", false, r -> {
            if (r.get("location").isEmpty() && r.get("content").isEmpty()) throw new Fail(-1, "请填写报错内容");
            arr("reports").add(stored(r));
            r.message = "感谢您的反馈，我们会尽快核实";
            return null;
        });
        api("v1/pond/album", false, r -> {
            JsonObject p = need("ponds", r.get("pond_id"));
            List<JsonObject> list = new ArrayList<>(pondImages(p).stream().map(Server::photo).toList());
            pondComments(s(p, "id")).forEach(c -> c.getAsJsonArray("imgs").forEach(u -> list.add(photo(u.getAsString()))));
            return page(r, list, "list");
        });
        api("v1/pond/comments", false, r -> page(r, pondComments(r.get("pond_id")).map(this::pondComment).toList(), "comments"));
        api("v1/pond/addcomment", true, r -> {
            need("ponds", r.get("pond_id"));
            int score = r.num("score", -1);
            if (r.get("content").isEmpty()) throw new Fail(-1, "请填写点评内容");
            if (score < 0 || score > 10) throw new Fail(-1, "评分无效");
            JsonObject c = obj("id", nextId(), "pond_id", r.get("pond_id"), "uid", r.uid(), "content", r.get("content"), "score", score,
                    "imgs", urls(images(r.get("imgs"))), "time", now());
            arr("pond_comments").add(c);
            r.message = "点评成功";
            return pondComment(c);
        });
        api("v1/weather/checkTidePointFav", false, r -> obj("fav_status", has("tide_favs", r.uid(), r.get("point_id")) ? 2 : 1));
        api("v1/weather/favTidePoint", true, r -> tideFav(r, true));
        api("v1/weather/unfavTidePoint", true, r -> tideFav(r, false));
        api("v1/weather/tidePointFavs", true, r -> {
            ZonedDateTime now = ZonedDateTime.now();
            return list(objectsOf("tide_favs", r.uid(), "").stream().map(id -> {
                JsonObject t = find("tide_points", id);
                Weather w = new Weather(s(t, "lnglat"), now);
                return obj("cityId", id, "spLngLat", s(t, "lnglat"), "cityName", s(t, "name"),
                        "data", obj("now", obj("name", w.skyName(now), "temp", w.temperature(now))));
            }).toList());
        });
        api("v1/data/like", true, r -> toggle(r, "likes", r.get("action_param"), true, ""));
        api("v1/data/unlike", true, r -> toggle(r, "likes", r.get("action_param"), false, ""));
        api("v1/data/fav", true, r -> toggle(r, "favs", r.get("action_param"), true, "收藏成功"));
        api("v1/data/unfav", true, r -> toggle(r, "favs", r.get("action_param"), false, "已取消收藏"));
        api("v1/data/likeComment", true, r -> toggle(r, "likes", r.get("action_param"), true, ""));
        api("v1/data/unlikeComment", true, r -> toggle(r, "likes", r.get("action_param"), false, ""));
        api("v1/data/follow", true, r -> follow(r, true));
        api("v1/data/unfollow", true, r -> follow(r, false));
        api("v1/data/addComment", true, r -> {
            JsonObject target = object(r.get("obj_info"));
            if (r.get("content").isEmpty()) throw new Fail(-1, "请输入评论内容");
            JsonObject c = obj("id", nextId(), "obj", r.get("obj_info"), "uid", r.uid(), "content", r.get("content"),
                    "comment_id", r.get("comment_id"), "reply_uid", r.get("reply_uid"), "time", now());
            arr("comments").add(c);
            notice(r.get("reply_uid").isEmpty() ? s(target, "uid") : r.get("reply_uid"), r.uid(), "comment");
            r.message = "评论成功";
            return comment(c, r);
        });
        // Top-level comments of an object, for the H5 post page (the app's own list call is not in its code).
        api("v1/data/comments", false, r -> page(r, where("comments", "obj", r.get("obj_info")).filter(c -> s(c, "comment_id").isEmpty())
                .sorted(newest()).map(c -> comment(c, r)).toList(), "comments"));
        api("v1/data/commentReplys", false, r -> page(r, where("comments", "obj", r.get("obj_info")).filter(c -> s(c, "comment_id").equals(r.get("comment_id")))
                .sorted(newest().reversed()).map(c -> comment(c, r)).toList(), "list"));
    }

    private List<JsonObject> searchPosts(Req r) { return feed(p -> matches(r.get("keyword"), s(p, "title"), s(p, "content"), s(p, "place")), r); }

    private List<JsonObject> searchPonds(Req r) {
        return all("ponds").filter(x -> matches(r.get("keyword"), s(x, "name"), s(x, "address"), s(x, "desc"))).map(x -> pondItem(x, r)).toList();
    }

    private List<JsonObject> guides(Req r, String kind) {
        return where("guides", "kind", kind).filter(g -> matches(r.get("keyword"), s(g, "name"), s(g, "desc"))).map(this::guideItem).toList();
    }

    /** What a request sent (without its tokens), with the sender and the time, to keep. */
    private static JsonObject stored(Req r) {
        JsonObject o = new JsonObject();
        r.p.forEach((k, v) -> { if (!k.startsWith("token")) o.addProperty(k, v); });
        o.addProperty("uid", r.uid());
        o.addProperty("time", now());
        return o;
    }

    private static JsonObject photo(String url) { return obj("url", url, "url_small", url.replaceAll("\\?w=\\d+&h=\\d+", "?w=240&h=160")); }

    private JsonObject tideFav(Req r, boolean on) {
        if (r.get("point_id").isEmpty()) throw new Fail(-1, "参数错误");
        set("tide_favs", r.uid(), r.get("point_id"), on);
        r.message = on ? "收藏成功" : "已取消收藏";
        return obj("fav_status", on ? 2 : 1);
    }

    private JsonObject follow(Req r, boolean on) {
        String id = s(need("users", r.get("id")), "id");
        if (id.equals(r.uid())) throw new Fail(-1, "不能关注自己");
        toggle(r, "follows", id, on, on ? "关注成功" : "已取消关注");
        return obj("relation", on ? (has("follows", id, r.uid()) ? 3 : 2) : 1, "follow_status", on ? 2 : 1);
    }

    private JsonObject modify(Req r, String key, String refusal) {
        if (refusal != null) throw new Fail(-1, refusal);
        r.user.addProperty(key, r.get(key));
        r.message = "修改成功";
        return obj(key, r.get(key));
    }

    private static String nicknameMonth() { return ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMM")); }

    private static int nicknameTimesLeft(JsonObject u) { return nicknameMonth().equals(s(u, "nick_month")) ? 3 - u.get("nick_used").getAsInt() : 3; }

    /** is_open 2 = on, 1 = off, as the app sends it. */
    private JsonObject switchSetting(Req r, String key) {
        if (!r.get("is_open").matches("[12]")) throw new Fail(-1, "参数错误");
        r.user.addProperty(key, r.get("is_open"));
        r.message = "设置成功";
        return obj(key, r.get("is_open"));
    }

    private JsonObject home(Req r) {
        String type = r.get("type"), filter = r.get("filter");
        Predicate<JsonObject> tagged = p -> filter.isEmpty() || List.of(s(p, "tags").split(",")).contains(filter);
        List<JsonObject> list;
        if (type.equals("follow")) {
            List<String> followed = objectsOf("follows", r.me().get("id").getAsString(), "");
            if (followed.isEmpty()) throw new Fail(FOLLOW_NOBODY, "你还没有关注任何人，去发现更多钓友吧");
            list = feed(p -> followed.contains(s(p, "uid")) && tagged.test(p), r);
        } else if (type.equals("same_city")) {
            String city = r.get("city_code");
            list = feed(p -> tagged.test(p) && !s(p, "place").isEmpty() && (city.isEmpty() || city.equals(s(p, "city_code"))), r);
        } else list = feed(tagged, r);
        JsonObject data = page(r, list, "feeds");
        if (r.num("page", 0) > 0) return data;
        data.add("filter_tabs", list(Stream.concat(Stream.of(obj("name", "全部", "filter", "")), all("tags").map(t -> obj("name", s(t, "name"), "filter", s(t, "id")))).toList()));
        if (type.equals("recommend") && filter.isEmpty()) {
            JsonArray feeds = list(List.of(
                    obj("type", "banner", "time", 5, "elements", list(all("tags").map(t -> element(s(t, "name"), s(t, "desc"), scheme("tags", "id", s(t, "id")))).toList())),
                    obj("type", "weather_samecity", "time", now(), "same_city_bgimg", img("samecity", 690, 240), "same_city_desc", "看看附近钓友的鱼获"),
                    obj("type", "mini_card", "time", now(), "elements", list(List.of(element("鱼类图鉴", "认识常见鱼种", scheme("search", "type", "guide")),
                            element("路亚百科", "入门知识问答", scheme("search", "type", "baike")))))));
            // The day's illustrated-guide entry.
            List<JsonObject> guides = all("guides").toList();
            JsonObject guide = guideItem(guides.get((int) (now() / 86400 % guides.size())));
            for (Map.Entry<String, JsonElement> e : obj("type", "guide", "guide_name", "今日图鉴", "img_w", 300, "img_h", 300).entrySet()) guide.add(e.getKey(), e.getValue());
            feeds.add(guide);
            feeds.addAll(data.getAsJsonArray("feeds"));
            data.add("feeds", feeds);
        }
        return data;
    }

    private JsonObject element(String title, String content, String scheme) {
        int h = Math.abs(title.hashCode());
        return obj("title", title, "content", content, "icon", img("icon-" + h, 80, 80), "img", img("banner-" + h, 750, 300), "bg_color", "#EAF4FF", "scheme", scheme);
    }

    private JsonObject ponds(Req r) {
        String city = r.get("pond_city"), area = r.get("area_code"), price = r.get("price_type"), order = r.get("order_type");
        List<String> fish = r.get("fish_type").isEmpty() ? List.of() : List.of(r.get("fish_type").split(","));
        Stream<JsonObject> s = all("ponds").filter(p -> (city.isEmpty() || city.equals(s(p, "city"))) && (area.isEmpty() || area.equals(s(p, "area_code")))
                && (price.isEmpty() || "free".equals(price) == "2".equals(s(p, "is_free")))
                && (fish.isEmpty() || fish.stream().anyMatch(f -> p.getAsJsonArray("fishs").contains(new JsonPrimitive(f)))));
        if ("distance".equals(order)) s = s.sorted(Comparator.comparingDouble(p -> distanceKm(r.get("location"), s(p, "location"))));
        if ("comment".equals(order)) s = s.sorted(Comparator.comparingLong((JsonObject p) -> pondComments(s(p, "id")).count()).reversed());
        List<JsonObject> list = s.map(p -> pondItem(p, r)).toList();
        JsonObject data = page(r, list, "ponds");
        if (r.num("page", 0) == 0) data.add("banners", list(list.stream().limit(2).toList()));
        return data;
    }

    // ------------------------------------------------------------------ files, weather and pages

    private void serveOther(Req r) throws IOException {
        String path = r.path;
        ZonedDateTime now = r.get("time").isEmpty() ? ZonedDateTime.now() : Instant.ofEpochSecond(Long.parseLong(r.get("time"))).atZone(ZoneId.systemDefault());
        Path upload = path.startsWith("files/up/") && !path.contains("..") ? files.resolve(path.substring(9)) : null;
        if (path.matches("weather/(all|realtime|daily|moon)")) {
            String lonLat = r.get("lonlat").isEmpty() ? r.get("lon") + "," + r.get("lat") : r.get("lonlat");
            send(r.ex, 200, "application/json; charset=utf-8", GSON.toJson(new Weather(lonLat, now).answer(path.substring(8))).getBytes(StandardCharsets.UTF_8));
        } else if (upload != null && Files.isRegularFile(upload)) {
            send(r.ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(upload));
        } else if (path.matches("files/video/[0-9]+\\.mp4")) {
            // A clip's bytes are a placeholder: the host's media player plays no real media.
            send(r.ex, 200, "video/mp4", ("clip " + path).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("files/img/")) {
            send(r.ex, 200, "image/png", placeholder(path.substring(10), r.num("w", 300), r.num("h", 300)));
        } else if (path.equals("files/db/tide.zip")) {
            send(r.ex, 200, "application/zip", zip("tide.db", tideDb()));
        } else if (path.matches("files/app/diaozk-[0-9.]+\\.apk")) {
            // The update package is only a zip holding one plain-text AndroidManifest.xml entry.
            // An installable Android package needs a binary manifest, compiled code and a
            // signature, so the system will not install this file.
            String manifest = "<manifest package=\"com.teldalix.diaozk\" versionName=\"" + s(db.getAsJsonObject("update"), "version") + "\"/>";
            send(r.ex, 200, "application/vnd.android.package-archive", zip("AndroidManifest.xml", manifest.getBytes(StandardCharsets.UTF_8)));
        } else if (path.startsWith("files/sync/")) {
            JsonObject o = obj("key", path.substring(11), "agreement", base + "html/about/agreement", "privacy", base + "html/about/privacy", "updated", now.toEpochSecond());
            send(r.ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        } else {
            String html = path.startsWith("html/") || path.startsWith("webview/") ? Pages.page(path, r.p, this::pageData) : null;
            if (html == null) send(r.ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            else send(r.ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Stored data that the H5 pages show: a post (counting the view), a guide or baike entry, or a user list. */
    private JsonObject pageData(String kind, Map<String, String> p) {
        Req r = new Req(null, kind);
        r.p.putAll(p);
        String uid = sessions.get(p.getOrDefault("token", ""));
        r.user = uid == null ? null : find("users", uid);
        JsonObject o = find(kind.equals("post") ? "posts" : kind.equals("guide") ? "guides" : "baike", r.get("id"));
        switch (kind) {
            case "post" -> {
                if (o == null) return null;
                o.addProperty("views", o.get("views").getAsInt() + 1);
                JsonObject item = feedItem(o, r);
                item.addProperty("content", s(o, "content"));
                item.add("imgs", urls(postImages(o)));
                return item;
            }
            case "guide" -> { return o == null ? null : guideItem(o); }
            case "baike" -> { return o; }
            default -> {
                String id = r.get("id");
                List<String> ids = "fans".equals(r.get("type")) ? arr("follows").asList().stream().map(JsonElement::getAsString)
                        .filter(v -> v.endsWith("|" + id)).map(v -> v.substring(0, v.indexOf('|'))).toList() : objectsOf("follows", id, "");
                return obj("users", list(ids.stream().map(i -> find("users", i)).filter(u -> u != null).map(this::userInfo).toList()));
            }
        }
    }

    private static byte[] placeholder(String name, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(1, Math.min(w, 1200)), Math.max(1, Math.min(h, 1200)), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65535f;
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.35f, 0.95f), w, h, Color.getHSBColor(hue, 0.6f, 0.7f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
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
