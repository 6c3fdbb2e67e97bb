// The server stand-in (stubs/server): a small HTTP server doing the work of the scanner app's
// server for every call of net.CommonApi. Replies are {"code":200,"msg":...,"data":...}; other
// codes are the app's config/CodeConst values. State is in memory, seeded from stubs/server/data.
// SMS codes are "sent" by writing them to the log (the SMS gateway is not rebuilt); an order is
// paid only by a test's own call to markPaid (the payment services are not rebuilt).
// Start: ScannerServer.start(port), or main with the port as argument (default 8765).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class ScannerServer {
    private static final Logger LOG = Logger.getLogger("ScannerServer");
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 3600 * 1000;
    private static ScannerServer running;

    static final class User {
        int id;
        String phone;
        String password;
        String nickName = "";
        String wechatOpenId;
        String wxNickname = "";
        String qqOpenId;
        String qqNickname = "";
        long premiumUntil;
        boolean cancelled;
        int recognitions;
    }

    static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Handler {
        Object handle(HttpExchange exchange, byte[] body) throws Exception;
    }

    private final HttpServer http;
    private final File dataDir;
    private final File formsDir;
    private final String base;
    private final JsonObject config;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> deviceRecognitions = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private int nextUserId = 1;
    private int nextOrderId = 1;

    private ScannerServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.base = "http://localhost:" + port + "/";
        this.config = json(new String(Files.readAllBytes(new File(dataDir, "config.json").toPath()), StandardCharsets.UTF_8));
        formsDir = Files.createTempDirectory("scanner-forms").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        route("sms/send", this::sendSms);
        route("login/code", this::loginCode);
        route("login/password", this::loginPassword);
        route("login/wechat", (ex, b) -> thirdLogin(json(b), true));
        route("login/qq", (ex, b) -> thirdLogin(json(b), false));
        // Without a token there is no user: data stays empty, which the app takes quietly.
        route("user/info", (ex, b) -> userOrNull(ex) == null ? null : info(user(ex)));
        route("user/nickname", this::nickname);
        route("user/resetPwd", this::resetPassword);
        route("user/bindPhone", this::bindPhone);
        route("user/cancel", this::cancel);
        route("user/wechat/bind", (ex, b) -> bind(user(ex), json(b), true));
        route("user/wechat/unbind", (ex, b) -> unbind(user(ex), true));
        route("user/qq/bind", (ex, b) -> bind(user(ex), json(b), false));
        route("user/qq/unbind", (ex, b) -> unbind(user(ex), false));
        route("goods/products", (ex, b) -> Map.of("list", products()));
        route("goods/meals", this::meals);
        route("app/banners", (ex, b) -> banners());
        route("app/config", (ex, b) -> Map.of("list", Map.of("qq", config.get("qq").getAsString(),
                "app_name", config.get("app_name").getAsString(), "url", config.get("url").getAsString())));
        route("app/upgrade", this::upgrade);
        route("pay/wechat", (ex, b) -> order(user(ex), json(b), true));
        route("pay/alipay", (ex, b) -> order(user(ex), json(b), false));
        route("pay/order", this::findOrder);
        route("ocr/character", (ex, b) -> recognise(ex, b, "character"));
        route("ocr/ticket/common", (ex, b) -> recognise(ex, b, "ticket"));
        route("ocr/ticket/vat", (ex, b) -> recognise(ex, b, "ticket"));
        route("ocr/form", (ex, b) -> recognise(ex, b, "form"));
        http.createContext("/static/", this::serveStatic);
        http.createContext("/page/", this::serveStatic);
        http.createContext("/office/view", this::officeView);
        http.start();
        LOG.info("scanner server on " + base + " with data " + dataDir);
    }

    /** Starts the server once per process, on the given port, with stubs/server/data. */
    public static synchronized ScannerServer start(int port) throws IOException {
        if (running == null) {
            running = new ScannerServer(port, findDataDir());
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public void stop() {
        http.stop(0);
        synchronized (ScannerServer.class) {
            running = null;
        }
    }

    /** The last SMS code sent to phone (for tests: the gateway only logs it). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Marks an order paid and extends its user's premium by the product's days (tests only). */
    public synchronized void markPaid(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null || (int) order.get("status") == 2) {
            return;
        }
        order.put("status", 2);
        User user = users.get((Integer) order.get("user"));
        long from = Math.max(System.currentTimeMillis(), user.premiumUntil);
        user.premiumUntil = from + (long) (int) order.get("days") * DAY;
    }

    /** The ids of the orders made so far, oldest first. */
    public synchronized List<String> orderIds() {
        List<String> ids = new ArrayList<>(orders.keySet());
        ids.sort((a, b) -> Integer.parseInt(a.substring(1)) - Integer.parseInt(b.substring(1)));
        return ids;
    }

    /** The data folder: system property server.data, else stubs/server/data below the working folder. */
    private static File findDataDir() {
        return new File(System.getProperty("server.data", "stubs/server/data")).getAbsoluteFile();
    }

    // ---- plumbing ----

    private void route(String path, Handler handler) {
        http.createContext("/" + path, exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(exchange, body);
                }
                reply.put("code", 200);
                reply.put("msg", "ok");
                reply.put("data", data);
            } catch (Failure f) {
                reply.put("code", f.code);
                reply.put("msg", f.getMessage());
            } catch (Exception e) {
                LOG.warning(path + ": " + e);
                reply.put("code", 201);
                reply.put("msg", String.valueOf(e.getMessage()));
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject json(byte[] body) {
        return json(new String(body, StandardCharsets.UTF_8));
    }

    private static JsonObject json(String text) {
        JsonElement element = new JsonParser().parse(text.isEmpty() ? "{}" : text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(File file) throws IOException {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> T seed(String name, TypeToken<T> type) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return GSON.fromJson(text, type.getType());
    }

    /** The user of the request's token: unknown token 3001, cancelled account 5012. */
    private User user(HttpExchange exchange) throws Failure {
        User user = userOrNull(exchange);
        if (user == null) {
            throw new Failure(3001, "登录已失效，请重新登录");
        }
        return user;
    }

    private User userOrNull(HttpExchange exchange) throws Failure {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer id = tokens.get(token);
        if (id == null) {
            throw new Failure(3001, "登录已失效，请重新登录");
        }
        User user = users.get(id);
        if (user.cancelled) {
            throw new Failure(5012, "账号不存在");
        }
        return user;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> !u.cancelled && phone.equals(u.phone)).findFirst().orElse(null);
    }

    private Map<String, Object> session(User user) {
        String token = new BigInteger(130, RANDOM).toString(32);
        tokens.put(token, user.id);
        return Map.of("token", token);
    }

    private User newUser() {
        User user = new User();
        user.id = nextUserId++;
        users.put(user.id, user);
        return user;
    }

    private void checkSms(String phone, String code) throws Failure {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Failure(4005, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    // ---- account ----

    private Object sendSms(HttpExchange ex, byte[] b) throws Failure {
        String phone = str(json(b), "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Failure(4007, "手机号不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        LOG.info("SMS to " + phone + ": code " + code);
        return null;
    }

    private Object loginCode(HttpExchange ex, byte[] b) throws Failure {
        JsonObject body = json(b);
        String phone = str(body, "phone");
        checkSms(phone, str(body, "phone_code"));
        User user = byPhone(phone);
        if (user == null) {
            user = newUser();
            user.phone = phone;
        }
        return session(user);
    }

    private Object loginPassword(HttpExchange ex, byte[] b) throws Failure {
        JsonObject body = json(b);
        String phone = str(body, "name");
        User user = byPhone(phone);
        if (user == null && users.values().stream().anyMatch(u -> phone.equals(u.phone))) {
            throw new Failure(3003, "账号已注销");
        }
        if (user == null) {
            throw new Failure(3004, "手机号不存在");
        }
        if (user.password == null || !user.password.equals(md5(str(body, "password")))) {
            throw new Failure(3005, "手机号或密码错误");
        }
        return session(user);
    }

    private Object thirdLogin(JsonObject body, boolean wechat) throws Failure {
        // The WeChat login code itself becomes the open id. In WeChat's OAuth flow, a server
        // trades that code for the user's stable openid. WeChat issues a fresh code for each
        // authorization, so a user is found again here only when the same code is sent.
        String openId = wechat ? "wx_" + str(body, "code") : str(body, "open_id");
        if (openId.isEmpty() || openId.equals("wx_")) {
            throw new Failure(wechat ? 5003 : 3006, "第三方信息错误");
        }
        User user = users.values().stream()
                .filter(u -> !u.cancelled && openId.equals(wechat ? u.wechatOpenId : u.qqOpenId))
                .findFirst().orElse(null);
        if (user == null) {
            user = newUser();
            if (wechat) {
                user.wechatOpenId = openId;
                user.wxNickname = "微信用户" + user.id;
            } else {
                user.qqOpenId = openId;
                user.qqNickname = "QQ用户" + user.id;
            }
        }
        return session(user);
    }

    private Map<String, Object> info(User user) {
        boolean premium = user.premiumUntil > System.currentTimeMillis();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("phone", user.phone == null ? "" : user.phone);
        info.put("nick_name", user.nickName);
        info.put("pass_time", premium ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(user.premiumUntil) : "");
        info.put("qq_open_id", user.qqOpenId == null ? "" : user.qqOpenId);
        info.put("wechat_open_id", user.wechatOpenId == null ? "" : user.wechatOpenId);
        info.put("status", "1");
        info.put("wx_nickname", user.wxNickname);
        info.put("qq_nickname", user.qqNickname);
        info.put("type", premium ? "1" : "0");
        info.put("head_pic", "");
        return info;
    }

    private Object nickname(HttpExchange ex, byte[] b) throws Failure {
        User user = user(ex);
        String nick = str(json(b), "nick_name").trim();
        if (nick.isEmpty() || nick.length() > 18) {
            throw new Failure(5017, "昵称长度应为1-18个字符");
        }
        user.nickName = nick;
        return null;
    }

    private Object resetPassword(HttpExchange ex, byte[] b) throws Failure {
        User user = user(ex);
        JsonObject body = json(b);
        String password = str(body, "password");
        if (!password.equals(str(body, "password_repeat"))) {
            throw new Failure(5018, "两次密码不一致");
        }
        if (password.length() < 6 || password.length() > 16) {
            throw new Failure(4001, "密码长度应为6-16位");
        }
        user.password = md5(password);
        return null;
    }

    private Object bindPhone(HttpExchange ex, byte[] b) throws Failure {
        User user = user(ex);
        JsonObject body = json(b);
        String phone = str(body, "phone");
        checkSms(phone, str(body, "code"));
        User owner = byPhone(phone);
        if (owner != null && owner != user) {
            return Map.of("status", "logout");
        }
        user.phone = phone;
        return Map.of("status", "ok");
    }

    private Object cancel(HttpExchange ex, byte[] b) throws Failure {
        user(ex).cancelled = true;
        return null;
    }

    private Object bind(User user, JsonObject body, boolean wechat) throws Failure {
        // As in thirdLogin, the WeChat code itself becomes the bound open id. It is not traded
        // with WeChat for the user's openid.
        String openId = wechat ? "wx_" + str(body, "code") : str(body, "open_id");
        boolean taken = users.values().stream()
                .anyMatch(u -> u != user && !u.cancelled && openId.equals(wechat ? u.wechatOpenId : u.qqOpenId));
        if (taken) {
            throw wechat ? new Failure(5010, "该微信已绑定其他账号") : new Failure(5011, "该QQ已绑定其他账号");
        }
        if (wechat) {
            user.wechatOpenId = openId;
        } else {
            user.qqOpenId = openId;
        }
        return null;
    }

    private Object unbind(User user, boolean wechat) throws Failure {
        if (wechat ? user.wechatOpenId == null : user.qqOpenId == null) {
            throw wechat ? new Failure(5015, "未绑定微信") : new Failure(5013, "未绑定QQ");
        }
        if (user.phone == null) {
            throw wechat ? new Failure(5016, "请先绑定手机号") : new Failure(5014, "请先绑定手机号");
        }
        if (wechat) {
            user.wechatOpenId = null;
        } else {
            user.qqOpenId = null;
        }
        return null;
    }

    // ---- goods, app ----

    private List<Map<String, Object>> products() throws IOException {
        return seed("products.json", new TypeToken<List<Map<String, Object>>>() {
        });
    }

    private Object meals(HttpExchange ex, byte[] b) throws Exception {
        JsonObject body = json(b);
        if (!md5(str(body, "time")).equals(str(body, "sign"))) {
            throw new Failure(201, "签名错误");
        }
        return Map.of("list", seed("meals.json", new TypeToken<List<Map<String, Object>>>() {
        }));
    }

    private Object banners() throws IOException {
        List<Map<String, Object>> list = seed("banners.json", new TypeToken<List<Map<String, Object>>>() {
        });
        for (Map<String, Object> banner : list) {
            banner.put("img", base + "static/" + banner.get("img"));
        }
        return Map.of("list", list);
    }

    private Object upgrade(HttpExchange ex, byte[] b) throws IOException {
        int current = json(b).get("version_code").getAsInt();
        List<Map<String, Object>> releases = seed("releases.json", new TypeToken<List<Map<String, Object>>>() {
        });
        Map<String, Object> newest = null;
        for (Map<String, Object> r : releases) {
            if (newest == null || ((Number) r.get("version_code")).intValue() > ((Number) newest.get("version_code")).intValue()) {
                newest = r;
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (newest == null || ((Number) newest.get("version_code")).intValue() <= current) {
            reply.put("url", "");
            reply.put("title", "");
            reply.put("desc", "");
            reply.put("force", 1);
            return reply;
        }
        File file = new File(dataDir, "static/" + newest.get("file"));
        reply.put("url", base + "static/" + newest.get("file"));
        reply.put("title", newest.get("title"));
        reply.put("desc", newest.get("desc"));
        reply.put("md5", md5(file));
        reply.put("force", ((Number) newest.get("force")).intValue());
        return reply;
    }

    // ---- orders ----

    private Object order(User user, JsonObject body, boolean wechat) throws Exception {
        if (user.phone == null) {
            throw new Failure(6020, "请先绑定手机号");
        }
        int goodsId = body.get("goods_id").getAsInt();
        Map<String, Object> product = products().stream()
                .filter(p -> ((Number) p.get("id")).intValue() == goodsId).findFirst()
                .orElseThrow(() -> new Failure(10003, "商品不存在"));
        String orderId = "O" + nextOrderId++;
        Map<String, Object> order = new HashMap<>();
        order.put("user", user.id);
        order.put("status", 0);
        order.put("days", ((Number) product.get("days")).intValue());
        orders.put(orderId, order);
        if (wechat) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("appid", config.get("wechat_app_id").getAsString());
            info.put("partnerid", config.get("wechat_partner_id").getAsString());
            // The prepay id is this server's own order id, not one issued by WeChat Pay's unified
            // order call. The sign below is an MD5 of the map's text, not WeChat Pay's signature
            // over the sorted parameters with the merchant key. Such an order is paid only through
            // markPaid.
            info.put("prepayid", orderId);
            info.put("package", "Sign=WXPay");
            info.put("noncestr", new BigInteger(64, RANDOM).toString(16));
            info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.put("sign", md5(info.toString()));
            return Map.of("info", info);
        }
        // This is a plain, unsigned query string. The Alipay SDK expects a signed order string, so
        // it cannot start a real payment, and the order is paid only through markPaid.
        String orderString = "out_trade_no=" + orderId + "&total_amount=" + product.get("price")
                + "&subject=" + product.get("desc");
        return Map.of("info", Map.of("url", orderString, "order_id", orderId));
    }

    private Object findOrder(HttpExchange ex, byte[] b) throws Failure {
        User user = user(ex);
        Map<String, Object> order = orders.get(str(json(b), "order_id"));
        if (order == null || (int) order.get("user") != user.id) {
            throw new Failure(6002, "订单不存在");
        }
        return Map.of("status", order.get("status"));
    }

    // ---- recognition ----

    private Object recognise(HttpExchange ex, byte[] b, String kind) throws Exception {
        List<Multipart.Part> parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), b);
        String device = parts.stream().filter(p -> p.name.equals("device_id")).map(Multipart.Part::text)
                .findFirst().orElse("");
        User user = userOrNull(ex);
        if (user == null) {
            int used = deviceRecognitions.getOrDefault(device, 0);
            if (used >= config.get("free_per_device").getAsInt()) {
                throw new Failure(8005, "免费次数已用完，请登录");
            }
            deviceRecognitions.put(device, used + 1);
        } else if (user.premiumUntil <= System.currentTimeMillis()) {
            if (user.recognitions >= config.get("free_per_user").getAsInt()) {
                throw new Failure(8006, "免费次数已用完，请升级高级账户");
            }
            user.recognitions++;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Multipart.Part part : parts) {
            if (part.fileName == null) {
                continue;
            }
            File image = File.createTempFile("ocr", "-" + part.fileName.replaceAll("[^\\w.]", "_"));
            Files.write(image.toPath(), part.data);
            Map<String, Object> data = new LinkedHashMap<>();
            switch (kind) {
                case "character":
                    data.put("name", part.fileName);
                    data.put("text", Ocr.text(image));
                    break;
                case "ticket":
                    data.put("list", Ocr.pairs(Ocr.text(image)));
                    break;
                default:
                    String name = part.fileName.replaceAll("\\.[^.]*$", "") + ".xls";
                    Ocr.writeXls(Ocr.table(Ocr.tesseract(image, "tsv")), new File(formsDir, name));
                    data.put("url", base + "static/forms/" + name);
            }
            image.delete();
            list.add(Map.of("data", data));
        }
        return Map.of("list", list);
    }

    // ---- files and pages ----

    private File fileFor(String path) {
        if (path.startsWith("/static/forms/")) {
            return new File(formsDir, path.substring("/static/forms/".length()));
        }
        return new File(dataDir, path.substring(1));
    }

    private void serveStatic(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getPath(), StandardCharsets.UTF_8);
        File file = fileFor(path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".xls") ? "application/vnd.ms-excel" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** The spreadsheet preview page: office/view?src=<URL of a recognised .xls>. */
    private void officeView(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String src = query == null || !query.startsWith("src=") ? "" : URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8);
        File file = src.startsWith(base + "static/forms/") ? fileFor(src.substring(base.length() - 1)) : null;
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", Ocr.xlsToHtml(file).getBytes(StandardCharsets.UTF_8));
    }
}
