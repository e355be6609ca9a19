/*
 * Stand-in for the app's server, which can't be had: a small working replacement of the API that
 * the app's request classes call (JSON or multipart POSTs), plus the web login that issues tokens,
 * the APK an update names and the files uploads store (GET /apk/..., GET /files/...). State lives in
 * memory (StubData). Started by `java stubserver.StubServer <port>` or in-process by the tests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final int PAGE = 10;
    private static final int NOT_LOGGED_IN = 10002;

    public final StubData data = new StubData();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    /** One request: its JSON or multipart fields, uploaded parts, the caller (null when no valid token). */
    static class Req {
        JsonObject params = new JsonObject();
        List<StubData.Upload> uploads = new ArrayList<>();
        StubData.Account user;

        String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int num(String key) {
            String s = str(key);
            return s == null || s.trim().isEmpty() ? 0 : Integer.parseInt(s.trim());
        }
    }

    public static StubServer start(int port) throws IOException {
        final StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress(port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                s.serve(exchange);
            }
        });
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        synchronized (data) {
            data.requestLog.add(path);
        }
        try {
            if (ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path);
                return;
            }
            Req r = parse(ex);
            Object reply;
            synchronized (data) {
                r.user = data.accountOfToken(r.str("token"));
                reply = route(path, r);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", ("no such API: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = gson.toJson(absolute(gson.toJsonTree(reply), base));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Req r) {
        switch (path) {
            case "/web/login": return webLogin(r);
            case "/agent/checkAccountValidity": return checkAccountValidity(r);
            case "/agent/getAgentInfo": return getAgentInfo(r);
            case "/agent/updateAgentDevice": return updateAgentDevice(r);
            case "/app/checkUpdate": return checkUpdate(r);
            case "/app/getStartPage": return getStartPage(r);
            case "/message/messageNumber": return messageNumber(r);
            case "/jianghu/bannerList": return bannerList(r);
            case "/jianghu/channelCategoryList": return channelCategoryList(r);
            case "/jianghu/postList": return postList(r);
            case "/jianghu/postInfo": return postInfo(r);
            case "/jianghu/favouritePost": return favouritePost(r);
            case "/jianghu/collectPost": return collectPost(r);
            case "/jianghu/addPostShare": return addPostShare(r);
            case "/jianghu/reportPost": return reportPost(r);
            case "/jianghu/replyAddInFloor": return replyAddInFloor(r);
            case "/jianghu/postReplyAdd": return postReplyAdd(r);
            case "/jianghu/topicAdd": return topicAdd(r);
            case "/jianghu/myCollectTopic": return myCollectTopic(r);
            case "/jianghu/myQuestions": return myQuestions(r);
            case "/jianghu/myAnswers": return myAnswers(r);
            case "/jianghu/searchPost": return searchPost(r);
            case "/customer/importCustomerInfos": return importCustomerInfos(r);
            case "/upload/uploadPicForAndroid": return uploadPicForAndroid(r);
            default: return null;
        }
    }

    // ---- handlers, one per URL ----

    /** The web login page's POST {account, password}; data is what it hands to saveAccount. */
    private Object webLogin(Req r) {
        StubData.Account a = data.accounts.get(r.str("account"));
        if (a == null || !a.password.equals(r.str("password"))) {
            return map("code", 10001, "msg", "账号或密码错误");
        }
        Map<String, Object> d = map("agentId", a.agentId, "account", a.account, "token", data.issueToken(a.account),
                "timestamp", System.currentTimeMillis() + 7L * 24 * 3600 * 1000, "checks", a.checks);
        return map("code", 10000, "msg", "ok", "data", d);
    }

    private Object checkAccountValidity(Req r) {
        return r.user != null ? map("code", 10000, "msg", "ok") : map("code", NOT_LOGGED_IN, "msg", "token无效");
    }

    private Object getAgentInfo(Req r) {
        if (r.user == null) {
            return map("errorCode", "" + NOT_LOGGED_IN, "errorMsg", "token无效");
        }
        Map<String, Object> agent = map("agentId", r.user.agentId, "checks", r.user.checks, "account", r.user.account,
                "nickName", r.user.nickName, "mobile", r.user.account, "gid", 1);
        return map("errorCode", "10000", "errorMsg", "", "agent", agent);
    }

    private Object updateAgentDevice(Req r) {
        if (r.user == null) {
            return map("code", NOT_LOGGED_IN, "msg", "token无效");
        }
        r.user.clientId = r.str("clientId");
        r.user.deviceType = r.num("deviceType");
        return map("code", 10000, "msg", "ok");
    }

    private Object checkUpdate(Req r) {
        return map("appVersion", data.latestVersion, "url", "apk/xiaofeixia-" + data.latestVersion + ".apk",
                "isEnforceUpdate", data.isEnforceUpdate, "appUpdateTitle", "发现新版本" + data.latestVersion,
                "appNotes", "修复已知问题");
    }

    private Object getStartPage(Req r) {
        return map("url", "files/" + data.startPageFile, "command", data.startPageCommand);
    }

    private Object messageNumber(Req r) {
        return r.user == null ? map("errorCode", NOT_LOGGED_IN, "number", 0)
                : map("errorCode", 10000, "number", r.user.messageNumber);
    }

    private Object bannerList(Req r) {
        return map("errorCode", 10000, "banners", data.banners.get(r.str("channelCode")));
    }

    private Object channelCategoryList(Req r) {
        return map("errorCode", 10000, "categoryList", data.categories.get(r.str("parentId")));
    }

    private Object postList(Req r) {
        List<StubData.Post> list = new ArrayList<>();
        for (StubData.Post p : data.posts(r.str("channelCode"))) {
            if (r.num("categoryId") == 0 || p.categoryId == r.num("categoryId")) {
                list.add(p);
            }
        }
        return map("errorCode", 10000, "postList", page(list, r));
    }

    private Object postInfo(Req r) {
        StubData.Post p = data.post(r.num("postId"));
        if (p == null) {
            return map("errorMsg", "帖子不存在");
        }
        p.viewCount++;
        return map("errorMsg", "", "postInfo", view(p, r.user));
    }

    private Object favouritePost(Req r) {
        StubData.Post p = data.post(r.num("postId"));
        if (r.user == null || p == null) {
            return failure(r);
        }
        boolean changed = "1".equals(r.str("status")) ? p.favouredBy.add(r.user.account) : p.favouredBy.remove(r.user.account);
        if (changed) {
            p.favourCount += "1".equals(r.str("status")) ? 1 : -1;
        }
        return map("errorCode", 10000, "errorMsg", "");
    }

    private Object collectPost(Req r) {
        StubData.Post p = data.post(r.num("postId"));
        if (r.user == null || p == null) {
            return failure(r);
        }
        if ("1".equals(r.str("status"))) {
            p.collectedBy.put(r.user.account, System.currentTimeMillis());
        } else {
            p.collectedBy.remove(r.user.account);
        }
        return map("errorCode", 10000, "errorMsg", "");
    }

    private Object addPostShare(Req r) {
        StubData.Post p = data.post(r.num("postId"));
        if (p == null) {
            return failure(r);
        }
        p.shareCount++;
        return map("errorCode", 10000, "errorMsg", "");
    }

    private Object reportPost(Req r) {
        StubData.Post p = data.post(r.num("postId"));
        if (r.user == null || p == null) {
            return failure(r);
        }
        p.reportedBy.add(r.user.account);
        return map("errorCode", 10000, "errorMsg", "");
    }

    private Object replyAddInFloor(Req r) {
        StubData.Post p = data.post(r.num("postId"));
        if (r.user == null || p == null || r.str("content") == null || r.str("content").isEmpty()) {
            return failure(r);
        }
        data.addReply(p, r.user.account, r.str("content"), r.str("repliedId"), new ArrayList<String>());
        return map("errorCode", 10000, "errorMsg", "");
    }

    private Object postReplyAdd(Req r) {
        StubData.Post p = data.post(r.num("postId"));
        if (r.user == null || p == null) {
            return map("errorCode", "" + NOT_LOGGED_IN, "errorMsg", "发布失败");
        }
        data.addReply(p, r.user.account, r.str("content"), null, store(r.uploads));
        return map("errorCode", "10000", "errorMsg", "");
    }

    private Object topicAdd(Req r) {
        if (r.user == null || r.str("title") == null || r.str("channelCode") == null) {
            return map("errorCode", "" + NOT_LOGGED_IN, "errorMsg", "发布失败");
        }
        StubData.Post p = data.addPost(r.user.account, r.str("channelCode"), r.str("title"),
                r.str("content") == null ? "" : r.str("content"));
        for (String url : store(r.uploads)) {
            p.attachments.add(StubData.attachment("image", url));
        }
        return map("errorCode", "10000", "errorMsg", "", "postId", p.postId);
    }

    private Object myCollectTopic(Req r) {
        if (r.user == null) {
            return failure(r);
        }
        List<StubData.Post> list = new ArrayList<>();
        for (StubData.Post p : data.posts) {
            if (p.collectedBy.containsKey(r.user.account)) {
                list.add(p);
            }
        }
        final String account = r.user.account;
        list.sort(new java.util.Comparator<StubData.Post>() {
            @Override
            public int compare(StubData.Post a, StubData.Post b) {
                return Long.compare(b.collectedBy.get(account), a.collectedBy.get(account));
            }
        });
        return map("errorCode", 10000, "postList", page(list, r));
    }

    private Object myQuestions(Req r) {
        if (r.user == null) {
            return failure(r);
        }
        List<StubData.Post> list = new ArrayList<>();
        for (StubData.Post p : data.posts("qa")) {
            if (p.author.equals(r.user.account)) {
                list.add(p);
            }
        }
        return map("errorCode", 10000, "myQuestions", page(list, r));
    }

    private Object myAnswers(Req r) {
        if (r.user == null) {
            return failure(r);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = data.replies.size() - 1; i >= 0; i--) {
            StubData.Reply reply = data.replies.get(i);
            StubData.Post p = data.post(reply.postId);
            if (reply.author.equals(r.user.account) && p.channelCode.equals("qa")) {
                list.add(map("replyId", reply.replyId, "postId", p.postId, "postTitle", p.title, "content", reply.content,
                        "bestAnswer", 0, "creationTime", reply.creationTime));
            }
        }
        int from = Math.min(r.num("offset"), list.size());
        return map("errorCode", 10000, "myAnswers", list.subList(from, Math.min(from + PAGE, list.size())));
    }

    private Object searchPost(Req r) {
        String keyword = r.str("keyword") == null ? "" : r.str("keyword");
        List<StubData.Post> list = new ArrayList<>();
        for (int i = data.posts.size() - 1; i >= 0; i--) {
            StubData.Post p = data.posts.get(i);
            if (!keyword.isEmpty() && (p.title.contains(keyword) || (p.excerpt != null && p.excerpt.contains(keyword)))) {
                list.add(p);
            }
        }
        return map("errorCode", 10000, "postList", page(list, r));
    }

    /** Each customer counts as failed (no name or not an 11-digit mobile), repeated or succeeded. */
    private Object importCustomerInfos(Req r) {
        if (r.user == null) {
            return map("code", NOT_LOGGED_IN, "msg", "token无效");
        }
        int success = 0, repeat = 0, fail = 0;
        JsonArray list = r.params.has("customerInfoList") ? r.params.getAsJsonArray("customerInfoList") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            String name = c.has("name") ? c.get("name").getAsString().trim() : "";
            String mobile = c.has("mobile") ? c.get("mobile").getAsString().replaceAll("[ -]", "") : "";
            boolean known = false;
            for (Map<String, String> old : r.user.customers) {
                known |= old.get("mobile").equals(mobile);
            }
            if (name.isEmpty() || !mobile.matches("1\\d{10}")) {
                fail++;
            } else if (known) {
                repeat++;
            } else {
                Map<String, String> customer = new LinkedHashMap<>();
                customer.put("name", name);
                customer.put("mobile", mobile);
                r.user.customers.add(customer);
                success++;
            }
        }
        return map("code", 10000, "msg", "ok", "data", map("successCount", success, "repeatCount", repeat, "failCount", fail));
    }

    private Object uploadPicForAndroid(Req r) {
        if (r.uploads.isEmpty()) {
            return map("errorCode", "10003", "errorMsg", "没有文件");
        }
        List<String> urls = store(r.uploads);
        return map("errorCode", "10000", "errorMsg", "", "url", urls.get(0), "urls", urls);
    }

    // ---- helpers ----

    private Map<String, Object> failure(Req r) {
        return r.user == null ? map("errorCode", NOT_LOGGED_IN, "errorMsg", "请先登录") : map("errorCode", 10001, "errorMsg", "操作失败");
    }

    private List<JsonObject> page(List<StubData.Post> list, Req r) {
        List<JsonObject> out = new ArrayList<>();
        int from = r.num("offset");
        for (int i = from; i < list.size() && i < from + PAGE; i++) {
            out.add(view(list.get(i), r.user));
        }
        return out;
    }

    /** A post as the given user sees it. */
    private JsonObject view(StubData.Post p, StubData.Account user) {
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        Long collected = user == null ? null : p.collectedBy.get(user.account);
        o.addProperty("favouredByUser", user != null && p.favouredBy.contains(user.account) ? 1 : 0);
        o.addProperty("collectedByUser", collected != null ? 1 : 0);
        o.addProperty("collectedTime", collected != null ? collected : 0L);
        return o;
    }

    private List<String> store(List<StubData.Upload> uploads) {
        List<String> urls = new ArrayList<>();
        for (StubData.Upload u : uploads) {
            u.name = (data.files.size() + 1) + "_" + u.fileName;
            data.files.put(u.name, u);
            urls.add("files/" + u.name);
        }
        return urls;
    }

    /** The server's own paths ("files/...", "apk/...") become full addresses on the caller's host. */
    private JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("files/") || e.getAsString().startsWith("apk/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            // Not a real package: just bytes to download under the name the update gave.
            send(ex, 200, "application/vnd.android.package-archive",
                    ("xiaofeixia apk " + path.substring(5)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubData.Upload u;
        synchronized (data) {
            u = path.startsWith("/files/") ? data.files.get(path.substring(7)) : null;
        }
        if (u == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", u.bytes);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Req r = new Req();
        if (type != null && type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) {
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), "--" + b.group(1), r);
            }
        } else if (body.length > 0) {
            r.params = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return r;
    }

    /** Body read as ISO-8859-1 so that each char is one byte of a part. */
    private static void parseMultipart(String body, String delimiter, Req r) {
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher n = name.matcher(headers);
            Matcher f = fileName.matcher(headers);
            if (!n.find()) {
                continue;
            }
            if (f.find()) {
                StubData.Upload u = new StubData.Upload();
                u.fileName = f.group(1);
                u.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                r.uploads.add(u);
            } else {
                r.params.addProperty(n.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
