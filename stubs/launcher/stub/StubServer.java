/*
 * Stand-in for the servers the app talks to, which this project cannot reach: the game portal
 * (wvw.gameportal.example) and the combine servers (wvw.combine-host.example and
 * s.combine-host.example), over http and https. One server on this machine answers all of them
 * from what is posted; stubs/hosts points those names at 127.0.0.1 and the build makes the
 * self-signed certificate (target/stub-server.jks) that the https side uses and the JVM trusts.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer implements HttpHandler {
    /** The rate of the game's currency to a yuan that the portal gives. */
    private static final int RATE = 10;
    private static StubServer instance;

    /** Every request's path and form fields, in order. */
    public final List<Map<String, String>> requests = new ArrayList<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();

    public static synchronized StubServer start() throws Exception {
        if (instance == null) {
            instance = new StubServer();
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                for (HttpServer server : new HttpServer[]{http, https}) {
                    server.createContext("/", instance);
                    server.start();
                }
            } catch (BindException e) {
                throw new IllegalStateException("ports 80 and 443 are taken: is another stand-in running?", e);
            }
        }
        return instance;
    }

    /** The requests made to one path, e.g. "log.php". */
    public synchronized List<Map<String, String>> requestsTo(String path) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> request : requests) {
            if (request.get("path").endsWith("/" + path)) {
                found.add(request);
            }
        }
        return found;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        form.put("path", path);
        String answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        } catch (JSONException e) {
            answer = "{\"status\":1,\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(String page, Map<String, String> form) throws JSONException {
        requests.add(form);
        switch (page) {
            case "filter_data.php": // the portal's game address for the app named in map[title]
                String title = form.get("map[title]");
                if (title == null || title.isEmpty()) {
                    return "[]";
                }
                JSONObject row = new JSONObject().put("ext4", "http://wvw.gameportal.example/h5/game.php?title=" + title)
                        .put("ext5", RATE);
                return new JSONArray().put(row).toString();
            case "qqvip.php": // the QQ member page for the posted player
                if (empty(form.get("openid"))) {
                    return "";
                }
                return "https://wvw.combine-host.example/h5/qqvip/index.php?gid=" + form.get("gid") + "&sid=" + form.get("sid")
                        + "&role=" + form.get("role") + "&openid=" + form.get("openid");
            case "login.php":
                return login(form);
            case "order.php":
                if (empty(form.get("username")) || !form.getOrDefault("amount", "").matches("[1-9][0-9]*")) {
                    return refuse("1001", "订单参数错误");
                }
                String orderId = "CS" + (100000 + orders.size() + 1);
                orders.put(orderId, form);
                return ok(new JSONObject().put("order_id", orderId));
            case "pay.php":
                String openId = new JSONObject(form.getOrDefault("data", "{}")).optString("openID");
                String order = form.get("extra_info");
                if (!users.containsKey(openId)) {
                    return refuse("1018", "用户失效");
                }
                if (!orders.containsKey(order)) {
                    return refuse("1002", "订单不存在");
                }
                if (paidOrders.add(order)) {
                    JSONObject user = users.get(openId);
                    user.put("pay_times", user.getInt("pay_times") + 1);
                }
                return ok(null);
            case "trigger.php": // the channel's payment goes ahead (2) for a user this server knows
                for (JSONObject user : users.values()) {
                    if (user.getString("username").equals(form.get("username"))) {
                        return "{\"code\":2}";
                    }
                }
                return "{\"code\":1}";
            case "log.php":
                return ok(null);
            default:
                return null;
        }
    }

    /** The game's user for a signed-in open id: made (register true) the first time it is seen. */
    private String login(Map<String, String> form) throws JSONException {
        String openId = form.get("openID");
        if (empty(openId) || empty(form.get("accessToken"))) {
            return refuse("1017", "登录校验失败");
        }
        long now = System.currentTimeMillis() / 1000;
        JSONObject user = users.get(openId);
        boolean register = user == null;
        if (register) {
            user = new JSONObject().put("username", form.get("cp") + "_" + openId.substring(0, 8).toLowerCase())
                    .put("register_time", now).put("money", 0).put("pay_times", 0);
            users.put(openId, user);
        }
        JSONObject data = new JSONObject(user.toString()).put("register", register).put("timestamp", now)
                .put("session_id", Integer.toHexString((openId + now + requests.size()).hashCode()));
        return ok(data);
    }

    private static String ok(JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject().put("status", 0);
        return (data == null ? answer : answer.put("data", data)).toString();
    }

    private static String refuse(String errCode, String msg) throws JSONException {
        return new JSONObject().put("status", 1).put("err_code", errCode).put("msg", msg).toString();
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static Map<String, String> parse(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    /** Values the app sends unencoded are kept as they came. */
    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return value;
        }
    }
}
