/*
 * Stand-in for the red packet shop's backend server, which can't be had here. One small JDK
 * HttpServer on port 80 and an HttpsServer on port 443 (key and certificate in stubs/standin.p12)
 * answer every call that the app makes to api.example, diy-server.example and orders.example;
 * the test JVM's hosts file (stubs/hosts) points those names at this machine. Ads, red-packet
 * resources, news and products are its own data; users and orders are kept in memory from what
 * the app posts, beside one demo user with one shipped order. Image URLs that it hands out come
 * back to it as small PNGs, page URLs as small HTML pages; a password is taken over https only.
 * Binding ports 80 and 443 needs root.
 */
package standin;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer implements HttpHandler {
    static final String KEYSTORE = "stubs/standin.p12";
    static final char[] PASSWORD = "standin".toCharArray();
    static final int PAGE_SIZE = 10;

    private static HttpServer http;
    private static HttpsServer https;
    /** One handler for the JVM, so users and orders outlive a stop and a later start. */
    private static StandInServer handler;

    private final Gson gson = new Gson();
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final List<Map<String, Object>> resources = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<Integer, List<Map<String, String>>> orders = new HashMap<>();
    private int nextUserId = 1;
    private int nextOrderId = 1;

    /** Starts both servers; a call while they run does nothing. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        if (handler == null) {
            handler = new StandInServer();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", handler);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        http.start();
        https.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    StandInServer() {
        String[][] adData = {{"新年红包", "ad1"}, {"定制红包上线", "ad2"}};
        String[][] resourceData = {{"福字", "res1"}, {"金元宝", "res2"}, {"灯笼", "res3"}};
        for (String[][] data : new String[][][] {adData, resourceData}) {
            for (int i = 0; i < data.length; i++) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("re_id", i + 1);
                entry.put("re_identity", data == adData ? 1 : 2);
                entry.put("re_name", data[i][0]);
                entry.put("re_status", 1);
                entry.put("re_url", "http://api.example/img/" + data[i][1] + ".png");
                entry.put("vale_url", "http://api.example/html/" + data[i][1] + ".html");
                (data == adData ? ads : resources).add(entry);
            }
        }
        String[][] newsData = {{"红包定制服务开通", "2026-12-01"}, {"春节红包发货安排", "2026-12-10"}};
        for (int i = 0; i < newsData.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("n_title", newsData[i][0]);
            item.put("n_time", newsData[i][1]);
            item.put("n_img", "http://diy-server.example/img/news" + (i + 1) + ".png");
            item.put("n_url", "http://diy-server.example/html/news" + (i + 1) + ".html");
            news.add(item);
        }
        Object[][] productData = {{"福字红包", 12.5, 15}, {"生肖红包", 8.0, 10}, {"烫金红包", 20.0, 25}};
        for (int i = 0; i < productData.length; i++) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("pr_id", i + 1);
            product.put("pr_name", productData[i][0]);
            product.put("pr_bargain", productData[i][1]);
            product.put("pr_price", productData[i][2]);
            product.put("pr_buynum", "0");
            product.put("pr_carriage", 0);
            product.put("pr_number", 100);
            product.put("pr_status", 1);
            product.put("pr_totop", 0);
            product.put("pr_type", "红包");
            product.put("pr_url", "http://diy-server.example/img/product" + (i + 1) + ".png");
            product.put("pr_description", "<p><b>" + productData[i][0] + "</b>，每包六个。</p>");
            products.add(product);
        }
        Map<String, Object> demo = addUser("13800000000", "123456");
        Map<String, String> shipped = newOrder((Integer) demo.get("us_id"), products.get(0), 2,
                "张三", "13800000000", "北京市", "快递", "货到付款", "普通商品");
        shipped.put("or_orderstatus", "1");
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
            }
            if (params.containsKey("u.us_password") && !(exchange instanceof HttpsExchange)) {
                // like a real backend, it takes a password over https only
                send(exchange, HTTP_FORBIDDEN, "text/plain", "https only".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(exchange, HTTP_OK, "image/png", png(path));
            } else if (path.startsWith("/html/")) {
                send(exchange, HTTP_OK, "text/html;charset=UTF-8",
                        ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/page/resource_adList")) {
                json(exchange, HTTP_OK, page(ads, params));
            } else if (path.endsWith("/page/resource_selfList")) {
                json(exchange, HTTP_OK, page(resources, params));
            } else if (path.endsWith("/page/new_listJSON")) {
                json(exchange, HTTP_OK, page(news, params));
            } else if (path.endsWith("/page/product_listJSON")) {
                json(exchange, HTTP_OK, page(products, params));
            } else if (path.endsWith("/page/order_listJSON")) {
                List<Map<String, String>> list = orders.get(toInt(params.get("uid")));
                json(exchange, HTTP_OK, list == null ? new ArrayList<>() : list);
            } else if (path.endsWith("/page/user_loginJSON")) {
                String account = params.get("u.us_account");
                Map<String, Object> reply = new LinkedHashMap<>();
                if (account != null && passwords.containsKey(account)
                        && passwords.get(account).equals(params.get("u.us_password"))) {
                    reply.put("u", users.get(account));
                }
                json(exchange, HTTP_OK, reply);
            } else if (path.endsWith("/page/user_findByNameJSON")) {
                json(exchange, HTTP_OK, identity(users.containsKey(params.get("u.us_account")) ? "0" : "1"));
            } else if (path.endsWith("/page/user_addJSON")) {
                String account = params.get("u.us_account");
                String password = params.get("u.us_password");
                if (account == null || account.isEmpty() || password == null || users.containsKey(account)) {
                    json(exchange, HTTP_CONFLICT, identity("1"));
                } else {
                    json(exchange, HTTP_OK, Map.of("u", addUser(account, password)));
                }
            } else if (path.endsWith("/page/order_savenowJSON")) {
                saveOrder(exchange, params);
            } else {
                send(exchange, HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void saveOrder(HttpExchange exchange, Map<String, String> params) throws IOException {
        Integer uid = toInt(params.get("uid"));
        boolean known = false;
        for (Map<String, Object> user : users.values()) {
            known |= user.get("us_id").equals(uid);
        }
        Map<String, Object> product = null;
        int count = 1;
        if (params.containsKey("pid")) {
            Integer pid = toInt(params.get("pid"));
            Integer wanted = toInt(params.get("count"));
            for (Map<String, Object> p : products) {
                if (p.get("pr_id").equals(pid)) {
                    product = p;
                }
            }
            if (product == null || wanted == null || wanted < 1) {
                json(exchange, HTTP_BAD_REQUEST, identity("1"));
                return;
            }
            count = wanted;
        }
        if (!known) {
            json(exchange, HTTP_BAD_REQUEST, identity("1"));
            return;
        }
        newOrder(uid, product, count, params.get("o.or_contacts"), params.get("o.or_phone"),
                params.get("o.or_address"), params.get("o.or_sendway"), params.get("o.or_paydway"),
                params.get("o.or_type"));
        json(exchange, HTTP_OK, identity("0"));
    }

    /** Stores an order; a null product makes it a custom order, which has no product name. */
    private Map<String, String> newOrder(int uid, Map<String, Object> product, int count, String contacts,
            String phone, String address, String sendway, String payway, String type) {
        BigDecimal price = product == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(product.get("pr_bargain")));
        Map<String, String> order = new LinkedHashMap<>();
        for (String field : new String[] {"or_result", "or_sendtime", "or_description", "or_url", "or_bg1", "or_bg2"}) {
            order.put(field, "");
        }
        order.put("or_id", String.valueOf(nextOrderId++));
        order.put("or_intime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("or_contacts", String.valueOf(contacts));
        order.put("or_phone", String.valueOf(phone));
        order.put("or_address", String.valueOf(address));
        order.put("or_sendway", String.valueOf(sendway));
        order.put("or_payway", String.valueOf(payway));
        order.put("or_status", "1");
        order.put("or_orderstatus", "0");
        order.put("or_type", String.valueOf(type));
        order.put("pr_name", product == null ? "" : (String) product.get("pr_name"));
        order.put("pr_description", product == null ? "" : (String) product.get("pr_description"));
        order.put("pr_url", product == null ? "http://diy-server.example/img/custom.png" : (String) product.get("pr_url"));
        order.put("pr_bargain", price.toPlainString());
        order.put("buyCount", String.valueOf(count));
        order.put("totalPrice", price.multiply(BigDecimal.valueOf(count)).toPlainString());
        orders.computeIfAbsent(uid, k -> new ArrayList<>()).add(order);
        return order;
    }

    private Map<String, Object> addUser(String account, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("us_id", nextUserId++);
        user.put("us_account", account);
        user.put("us_nickname", account);
        user.put("us_status", 1);
        users.put(account, user);
        passwords.put(account, password);
        return user;
    }

    private static Map<String, String> identity(String value) {
        return Map.of("identityIDCar", value);
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> params) {
        Integer asked = toInt(params.get("pb.cpage"));
        int cpage = asked == null || asked < 1 ? 1 : asked;
        int from = Math.min((cpage - 1) * PAGE_SIZE, all.size());
        Map<String, Object> pb = new LinkedHashMap<>();
        pb.put("allNums", all.size());
        pb.put("allPages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        pb.put("cpage", cpage);
        pb.put("showNum", PAGE_SIZE);
        pb.put("showList", all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
        return Map.of("pb", pb);
    }

    /** A 120x80 PNG of one colour that follows from the path, so each image looks different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor(new Random(path.hashCode()).nextFloat(), 0.7f, 0.9f);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Integer toInt(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private void json(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
