/*
 * Stand-in for the app's web backend (the Discuz site http://www.site.example and the API host
 * http://api.example) and for the WeChat/QQ OAuth services (api.weixin.qq.com, graph.qq.com), none
 * of which can be had here. It does the backend's real work on a small data file of its own
 * (backend-data.json on the classpath root): articles, search and search ranking, forums, threads,
 * login by open_id with a checked sign, tokens, collections, songs, member price and details, orders.
 * Sign-in services answer plain values derived from the request. Orders stay unpaid unless a test
 * calls markPaid().
 *
 * It runs as an HTTP proxy: the app's JVM sets http.proxyHost/http.proxyPort to this server, so
 * requests arrive with absolute URIs ("GET http://api.example/api/login/index?... HTTP/1.1").
 */
package com.drarotix.psjiaocheng.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class BackendServer {

    private static final String SIGN_KEY = "placeholder-sign-key";
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String PARTNER_ID = "1000000001";
    private static final String QQ_APP_ID = "1000000000";
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern ARTICLE_PAGE = Pattern.compile("/article-(\\d+)-");
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '2'};

    private static BackendServer shared;

    // ---- data file --------------------------------------------------------------------------
    static class Data {
        List<Forum> forums = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<Song> songs = new ArrayList<>();
        Map<String, Level> levels = new HashMap<>();
        List<Keyword> keywords = new ArrayList<>();
    }
    static class Forum { String fid, name, views, icon, description; List<Topic> threads = new ArrayList<>(); }
    static class Topic { String tid, subject, coverpath, price, views, message; List<String> attachments = new ArrayList<>(); }
    static class Article { String aid, catid, title, username, viewnum, tag, summary, pic; }
    static class Song { String id, song_name, singer, arranger; }
    static class Level { String money, title; }
    static class Keyword { String keywd; int count; }

    // ---- state ------------------------------------------------------------------------------
    private static class User {
        int id, level = 1;
        String openId, nickname, token, endTime = "0";
        final List<String[]> collections = new ArrayList<>();
    }

    private static class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    private final Data data;
    private final Map<String, Integer> keywords = new LinkedHashMap<>();
    private final Map<String, User> usersByOpenId = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1001;
    private long orderSeq;
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        if (in == null) throw new IllegalStateException("backend-data.json is not on the classpath");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        }
        for (Keyword k : data.keywords) keywords.put(k.keywd, k.count);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** One server per classloader; points the JVM's HTTP proxy at it. */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            try {
                shared = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(shared.port()));
            System.clearProperty("http.nonProxyHosts");
        }
        return shared;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (BackendServer.class) {
            if (shared == this) shared = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = shared();
        System.out.println("backend stand-in on 127.0.0.1:" + s.port());
        new CountDownLatch(1).await();
    }

    // ---- inspection for tests ---------------------------------------------------------------
    public synchronized List<String[]> collections(String token) {
        User u = usersByToken.get(token);
        List<String[]> copy = new ArrayList<>();
        if (u != null) for (String[] c : u.collections) copy.add(c.clone());
        return copy;
    }

    public synchronized int keywordCount(String kw) {
        Integer n = keywords.get(kw == null ? "" : kw.trim());
        return n == null ? 0 : n;
    }

    public synchronized String tokenOf(String openId) {
        User u = usersByOpenId.get(openId);
        return u == null ? null : u.token;
    }

    public synchronized List<Map<String, String>> orders() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> o : orders) copy.add(new LinkedHashMap<>(o));
        return copy;
    }

    /** Marks an order paid, as the payment notice would, and makes its user a member for `day` days. */
    public synchronized boolean markPaid(String outTradeNo) {
        Map<String, String> order = findOrder(outTradeNo);
        if (order == null) return false;
        if (!"true".equals(order.get("paid"))) {
            order.put("paid", "true");
            for (User u : usersByOpenId.values()) {
                if (String.valueOf(u.id).equals(order.get("user"))) {
                    long now = System.currentTimeMillis() / 1000;
                    long from = Math.max(now, toLong(u.endTime, 0));
                    u.level = (int) toLong(order.get("level_id"), 2);
                    u.endTime = String.valueOf(from + toLong(order.get("day"), 0) * 86400L);
                }
            }
        }
        return true;
    }

    // ---- HTTP -------------------------------------------------------------------------------
    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            }
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            Map<String, String> params = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            parseBody(readAll(ex.getRequestBody()), params);
            reply = route(ex.getRequestMethod().toUpperCase(Locale.ROOT), host.toLowerCase(Locale.ROOT),
                    path, params, ex.getRequestHeaders());
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private synchronized Reply route(String method, String host, String path, Map<String, String> p, Headers headers) {
        Reply r = null;
        if (host.equals("api.weixin.qq.com")) r = weixin(path, p);
        else if (host.equals("graph.qq.com") && path.equals("/oauth2.0/me")) r = qqMe(p);
        else if (host.equals("api.example")) r = api(path, p, headers);
        else if (host.equals("www.site.example")) r = site(path, p);
        return r != null ? r : files(method, host, path, p);
    }

    // ---- Discuz side: code "1" ok / "0" error ------------------------------------------------
    private Reply site(String path, Map<String, String> p) {
        String id = str(p.get("id")), apiid = str(p.get("apiid")), mod = str(p.get("mod"));
        if (path.equals("/plugin.php")) {
            if (id.equals("jnpar_discuzapi") && apiid.equals("4")) return articles(p);
            if (id.equals("jnpar_discuzapi") && apiid.equals("3")) return memberDetails(p);
            if (id.equals("xcrecords:xyapi")) return ranking(p);
            if (id.equals("jnpar_pay:query2")) return payQuery(p);
        } else if (path.equals("/search.php") && "1".equals(p.get("api"))) {
            return search(p);
        } else if (path.equals("/forum.php") && "1".equals(p.get("api"))) {
            if (mod.isEmpty() || mod.equals("index")) return forums();
            if (mod.equals("forumdisplay")) return threads(p);
            if (mod.equals("viewthread")) return thread(p);
        }
        return null;
    }

    private Reply articles(Map<String, String> p) {
        List<Article> list = new ArrayList<>();
        for (Article a : data.articles) if (a.catid.equals(str(p.get("catid")))) list.add(a);
        return articlePage(list, page(p));
    }

    private Reply search(Map<String, String> p) {
        String kw = str(p.get("kw")).trim();
        int page = page(p);
        if (!kw.isEmpty() && page == 1) {
            Integer n = keywords.get(kw);
            keywords.put(kw, n == null ? 1 : n + 1);
        }
        List<Article> list = new ArrayList<>();
        String needle = kw.toLowerCase(Locale.ROOT);
        for (Article a : data.articles) {
            if (!kw.isEmpty() && (lower(a.title).contains(needle) || lower(a.summary).contains(needle))) list.add(a);
        }
        return articlePage(list, page);
    }

    private Reply articlePage(List<Article> list, int page) {
        List<Article> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> Long.compare(toLong(b.viewnum, 0), toLong(a.viewnum, 0)));
        List<Article> slice = slice(sorted, page, PAGE_SIZE);
        String pagenav = String.valueOf(pages(sorted.size(), PAGE_SIZE));
        if (slice.isEmpty()) {
            return json(map("code", "0", "message", "没有更多内容", "pagenav", pagenav, "contents", slice));
        }
        return json(map("code", "1", "pagenav", pagenav, "contents", slice));
    }

    private Reply ranking(Map<String, String> p) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(keywords.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, Integer> e : slice(entries, page(p), PAGE_SIZE)) items.add(map("keywd", e.getKey()));
        String pagenav = String.valueOf(pages(entries.size(), PAGE_SIZE));
        if (items.isEmpty()) return json(map("code", "0", "message", "暂无排行", "pagenav", pagenav, "contents", items));
        return json(map("code", "1", "pagenav", pagenav, "contents", items));
    }

    private Reply forums() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Forum f : data.forums) {
            items.add(map("fid", f.fid, "name", f.name, "views", f.views, "icon", f.icon,
                    "description", f.description, "threads", String.valueOf(f.threads.size())));
        }
        return json(map("code", "1", "data", items));
    }

    private Reply threads(Map<String, String> p) {
        Forum forum = null;
        for (Forum f : data.forums) if (f.fid.equals(p.get("fid"))) forum = f;
        List<Map<String, Object>> items = new ArrayList<>();
        if (forum != null) {
            for (Topic t : slice(forum.threads, page(p), PAGE_SIZE)) {
                items.add(map("tid", t.tid, "coverpath", t.coverpath, "subject", t.subject, "price", t.price, "views", t.views));
            }
        }
        if (items.isEmpty()) return json(map("code", "0", "message", "没有更多教程", "allnum", "0", "data", items));
        return json(map("code", "1", "allnum", String.valueOf(forum.threads.size()), "data", items));
    }

    private Reply thread(Map<String, String> p) {
        for (Forum f : data.forums) {
            for (Topic t : f.threads) {
                if (!t.tid.equals(p.get("tid"))) continue;
                List<Map<String, Object>> attachments = new ArrayList<>();
                for (String a : t.attachments) attachments.add(map("attachment", a));
                return json(map("code", "1", "data", map("tid", t.tid, "subject", t.subject,
                        "message", t.message, "attachments", attachments)));
            }
        }
        return json(map("code", "0", "message", "主题不存在"));
    }

    private Reply payQuery(Map<String, String> p) {
        Map<String, String> order = findOrder(p.get("out_trade_no"));
        if (order == null) return json(map("code", "0", "message", "订单不存在"));
        return json(map("code", "1", "message", "true".equals(order.get("paid")) ? "SUCCESS" : "NOTPAY"));
    }

    private Reply memberDetails(Map<String, String> p) {
        User u = usersByToken.get(str(p.get("apitoken")));
        if (u == null) return json(map("code", "0", "message", "用户不存在"));
        return json(map("code", "1", "data", map("groupid", u.level == 1 ? "15" : "22",
                "groupexpiry", u.endTime, "extcredit", map("extcredits3", "0"))));
    }

    // ---- API side: code 0 ok / non-zero error ------------------------------------------------
    private Reply api(String path, Map<String, String> p, Headers headers) {
        User user = usersByToken.get(str(headers.getFirst("token")));
        switch (path) {
            case "/api/login/index": return login(p);
            case "/api/music_collect/collect_ot": return user == null ? unauthorized() : collect(user, p);
            case "/api/music_collect/cancel_collect_ot": return user == null ? unauthorized() : cancelCollect(user, p);
            case "/api/music_collect/collect_list_ot": return user == null ? unauthorized() : collectList(user);
            case "/api/order/add": {
                String token = str(p.get("Token"));
                User buyer = token.isEmpty() ? user : usersByToken.get(token);
                return buyer == null ? unauthorized() : addOrder(buyer, p);
            }
            case "/api/user/level_info_new": {
                Level level = data.levels.get(str(p.get("level_id")));
                if (level == null) return json(map("code", 1, "msg", "会员等级不存在"));
                return json(map("code", 0, "msg", "ok", "data", map("money", level.money)));
            }
            case "/api/user/user_info":
                return user == null ? unauthorized() : json(map("code", 0, "msg", "ok", "data", map("level", user.level)));
            case "/home/music/datalist": return songs(p);
            default: return null;
        }
    }

    private Reply login(Map<String, String> p) {
        String openId = str(p.get("open_id")), timestamp = str(p.get("timestamp"));
        if (openId.isEmpty() || timestamp.isEmpty()) return json(map("code", 1, "msg", "参数错误"));
        if (!md5(openId + timestamp + SIGN_KEY).equalsIgnoreCase(str(p.get("sign")))) {
            return json(map("code", 1, "msg", "sign error"));
        }
        User u = usersByOpenId.get(openId);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.openId = openId;
            u.token = "t" + randomHex(16);
            usersByOpenId.put(openId, u);
            usersByToken.put(u.token, u);
        }
        if (!str(p.get("nickname")).isEmpty()) u.nickname = p.get("nickname");
        return json(map("code", 0, "msg", "ok", "token", u.token,
                "data", map("level", u.level, "end_time", u.endTime, "id", u.id)));
    }

    private Reply collect(User u, Map<String, String> p) {
        String musicId = str(p.get("music_id"));
        if (musicId.isEmpty()) return json(map("code", 1, "msg", "参数错误"));
        for (String[] c : u.collections) if (c[0].equals(musicId)) return json(map("code", 1, "msg", "已收藏"));
        String title = str(p.get("title"));
        if (title.isEmpty()) {
            for (Song s : data.songs) if (s.id.equals(musicId)) title = s.song_name;
        }
        u.collections.add(new String[]{musicId, title});
        return json(map("code", 0, "msg", "收藏成功"));
    }

    private Reply cancelCollect(User u, Map<String, String> p) {
        String musicId = str(p.get("music_id"));
        for (int i = 0; i < u.collections.size(); i++) {
            if (u.collections.get(i)[0].equals(musicId)) {
                u.collections.remove(i);
                return json(map("code", 0, "msg", "取消成功"));
            }
        }
        return json(map("code", 1, "msg", "未收藏"));
    }

    private Reply collectList(User u) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] c : u.collections) items.add(map("music_id", c[0], "title", c[1]));
        return json(map("code", 0, "msg", "ok", "data", items));
    }

    private Reply addOrder(User u, Map<String, String> p) {
        String levelId = str(p.get("level_id"));
        Level level = data.levels.get(levelId);
        if (level == null) return json(map("code", 1, "msg", "会员等级不存在"));
        String outTradeNo = System.currentTimeMillis() + String.format(Locale.ROOT, "%04d", ++orderSeq % 10000);
        Map<String, String> order = new LinkedHashMap<>();
        order.put("out_trade_no", outTradeNo);
        order.put("user", String.valueOf(u.id));
        order.put("level_id", levelId);
        order.put("title", str(p.get("title")).isEmpty() ? level.title : p.get("title"));
        order.put("day", str(p.get("day")).isEmpty() ? "366" : p.get("day"));
        order.put("paid", "false");
        orders.add(order);

        // The prepay id here is a slice of an MD5 of the trade number, unlike WeChat Pay, which
        // issues the prepay id itself when the order is placed with it.
        Map<String, Object> pay = map("appid", WX_APP_ID, "noncestr", randomHex(16), "package", "Sign=WXPay",
                "partnerid", PARTNER_ID, "prepayid", "wx" + md5(outTradeNo + SIGN_KEY).substring(0, 28),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        pay.put("sign", md5(signed.append("key=").append(SIGN_KEY).toString()).toUpperCase(Locale.ROOT));
        pay.put("out_trade_no", outTradeNo);
        return json(map("code", 0, "msg", "ok", "data", pay));
    }

    private Reply songs(Map<String, String> p) {
        String key = str(p.get("key")).trim().toLowerCase(Locale.ROOT);
        int limit = (int) toLong(p.get("limit"), PAGE_SIZE);
        if (limit <= 0) limit = PAGE_SIZE;
        List<Song> list = new ArrayList<>();
        for (Song s : data.songs) {
            if (key.isEmpty() || lower(s.song_name).contains(key) || lower(s.singer).contains(key)
                    || lower(s.arranger).contains(key)) list.add(s);
        }
        return json(map("code", 0, "msg", "ok", "data", map("total", list.size(), "data", slice(list, page(p), limit))));
    }

    private static Reply unauthorized() { return json(map("code", 401, "msg", "请先登录")); }

    // ---- OAuth stand-ins ---------------------------------------------------------------------
    private Reply weixin(String path, Map<String, String> p) {
        if (path.equals("/sns/oauth2/access_token")) {
            String code = str(p.get("code"));
            // Any non-empty code succeeds here and every field is built from it, unlike WeChat,
            // which checks the code against the app id and secret and accepts each code only once.
            if (code.isEmpty()) return json(map("errcode", 40029, "errmsg", "invalid code"));
            return json(map("access_token", "at_" + code, "expires_in", 7200, "refresh_token", "rt_" + code,
                    "openid", "o_" + code, "scope", "snsapi_userinfo", "unionid", "u_" + code));
        }
        if (path.equals("/sns/userinfo")) {
            String openId = str(p.get("openid"));
            // Only the presence of openid and access_token is checked here, unlike WeChat, which
            // rejects a token that has expired or was not issued for that openid.
            if (openId.isEmpty() || str(p.get("access_token")).isEmpty()) {
                return json(map("errcode", 41001, "errmsg", "access_token missing"));
            }
            String unionId = "u_" + (openId.startsWith("o_") ? openId.substring(2) : openId);
            return json(map("openid", openId, "nickname", "微信用户" + openId.substring(Math.max(0, openId.length() - 4)),
                    "headimgurl", "http://www.site.example/avatar/" + openId + ".png", "unionid", unionId));
        }
        return null;
    }

    private Reply qqMe(Map<String, String> p) {
        String token = str(p.get("access_token"));
        // Any non-empty token maps here to an openid built from the token, unlike QQ, which
        // answers with the openid of the user the token was issued to.
        String inner = token.isEmpty() ? "{\"error\":100016}"
                : GSON.toJson(map("client_id", QQ_APP_ID, "openid", "qq_" + token));
        return text(200, "text/plain; charset=utf-8", "callback( " + inner + " );");
    }

    // ---- pages, images, videos ---------------------------------------------------------------
    private Reply files(String method, String host, String path, Map<String, String> p) {
        String name = path.toLowerCase(Locale.ROOT);
        // Every .png, .jpg or .mp4 path on any host gets the same fixed bytes here, whatever the
        // real resource holds.
        if (name.endsWith(".png")) return new Reply(200, "image/png", Images.PNG);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return new Reply(200, "image/jpeg", Images.JPG);
        if (name.endsWith(".mp4")) return new Reply(200, "video/mp4", MP4);
        boolean get = method.equals("GET") || method.equals("HEAD");
        // Any GET on the site host or for an .html path gets the same small page built from a
        // title, whatever the real page holds.
        if (get && (host.equals("www.site.example") || name.endsWith(".html") || name.equals("/home/music/player"))) {
            return text(200, "text/html; charset=utf-8", htmlPage(pageTitle(path, p)));
        }
        return text(404, "text/plain; charset=utf-8", "not found");
    }

    private String pageTitle(String path, Map<String, String> p) {
        switch (path) {
            case "/privacy.html": return "隐私政策";
            case "/agreement.html": return "用户协议";
            case "/help.html": return "使用帮助";
            case "/publish.html": return "发布曲谱";
            case "/cancel-account.html": return "账号注销";
            case "/home/music/player":
                for (Song s : data.songs) if (s.id.equals(p.get("id"))) return s.song_name + " 动态简谱";
                return "动态简谱";
            default:
                Matcher m = ARTICLE_PAGE.matcher(path);
                if (m.find()) for (Article a : data.articles) if (a.aid.equals(m.group(1))) return a.title;
                return "简谱";
        }
    }

    private static String htmlPage(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<script>var size = 16, timer = null;\n"
                + "function plus() { size += 2; document.body.style.fontSize = size + 'px'; }\n"
                + "function sub() { size = Math.max(10, size - 2); document.body.style.fontSize = size + 'px'; }\n"
                + "function initialize() { if (timer) { clearInterval(timer); timer = null; }"
                + " else { timer = setInterval(function () { window.scrollBy(0, 1); }, 50); } }\n"
                + "</script></head><body><h1>" + title + "</h1><p>" + title + "</p></body></html>";
    }

    /** 1x1 images, made once on first use. */
    private static class Images {
        static final byte[] PNG = image("png"), JPG = image("jpg");

        static byte[] image(String format) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), format, out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- helpers -----------------------------------------------------------------------------
    private Map<String, String> findOrder(String outTradeNo) {
        for (Map<String, String> o : orders) if (o.get("out_trade_no").equals(outTradeNo)) return o;
        return null;
    }

    private static int page(Map<String, String> p) { return (int) Math.max(1, toLong(p.get("page"), 1)); }

    private static int pages(int count, int size) { return (count + size - 1) / size; }

    private static <T> List<T> slice(List<T> list, int page, int size) {
        int from = (page - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static Reply json(Object body) { return text(200, "application/json; charset=utf-8", GSON.toJson(body)); }

    private static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(String s) { return s == null ? "" : s; }

    private static String lower(String s) { return str(s).toLowerCase(Locale.ROOT); }

    private static long toLong(String s, long fallback) {
        try {
            return Long.parseLong(str(s).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** JSON object bodies (collections) and form bodies (QQ's me) add to the query parameters. */
    private static void parseBody(byte[] body, Map<String, String> params) throws UnsupportedEncodingException {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) {
            parseForm(text, params);
            return;
        }
        try {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (RuntimeException notAJsonObject) {
            // no body parameters then
        }
    }

    private static void parseForm(String raw, Map<String, String> params) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
