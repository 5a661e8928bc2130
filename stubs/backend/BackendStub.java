package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend, which is not part of this project: a small HTTP server on
 * 127.0.0.1 that answers the app's form POSTs under /api/ from its own data file (data.json beside
 * this file), keeping every change in memory. Every reply is {"code","msg","data"} with strings
 * for scalars; a refusal (as for an unknown token) is code "1" with its msg and no data.
 * Run: java backend.BackendStub [port] (0 or none = any free port); it prints its URL.
 */
public class BackendStub {
    /** The data file as loaded, changed by the requests. */
    public final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final HttpServer server;

    public BackendStub(int port) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/img/", this::image);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    /** The base URL to give the app as its server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Checks a user's password and issues a token; null when they do not match. */
    public synchronized String login(String mobile, String password) {
        JsonObject user = find("users", "mobile", mobile);
        return user != null && s(user, "password").equals(password) ? issueToken(user) : null;
    }

    private String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** The goods' pictures: a plain square whose colour follows its name. */
    private void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(exchange.getRequestURI().getPath().hashCode() | 0x404040));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject user = tokens.get(form.getOrDefault("token", ""));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("msg", "ok");
        JsonElement answer;
        if (!path.startsWith("app/") && !path.equals("goods/search") && !path.equals("user/login") && !path.equals("user/wxlogin") && user == null) {
            answer = refuse(reply, "请先登录");
        } else {
            answer = answer(path, form, user, reply);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        reply.add("data", answer);
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The data of the reply to one request, or null for an unknown path. */
    private JsonElement answer(String path, Map<String, String> form, JsonObject user, JsonObject reply) {
        switch (path) {
            case "user/login": {
                String token = login(form.getOrDefault("mobile", ""), form.getOrDefault("password", ""));
                return token == null ? refuse(reply, "手机号或密码错误") : withToken(tokens.get(token), token);
            }
            case "user/wxlogin": {
                JsonObject wxUser = find("users", "wx_openid", wxOpenid(form));
                return wxUser == null ? refuse(reply, "该微信未绑定账号") : withToken(wxUser, issueToken(wxUser));
            }
            case "user/info":
                return view(user);
            case "user/privacy": {
                JsonObject flags = new JsonObject();
                flags.addProperty("if_show_user", s(user, "if_show_user"));
                flags.addProperty("if_show_order", s(user, "if_show_order"));
                return flags;
            }
            case "user/privacy/set": {
                String type = form.getOrDefault("type", "");
                if (!type.equals("user") && !type.equals("order")) {
                    return refuse(reply, "设置类型错误");
                }
                user.addProperty("if_show_" + type, form.getOrDefault("if_show", "1"));
                return new JsonObject();
            }
            case "user/change":
                for (String key : new String[]{"nickname", "realname", "mobile", "alipay", "avatar", "wx_number"}) {
                    String value = form.getOrDefault(key, "");
                    if (!value.isEmpty()) {
                        user.addProperty(key, value);
                    }
                }
                return view(user);
            case "user/bindwx": {
                String openid = wxOpenid(form);
                JsonObject owner = find("users", "wx_openid", openid);
                if (openid == null || owner != null && owner != user) {
                    return refuse(reply, "该微信无法绑定");
                }
                user.addProperty("wx_openid", openid);
                return view(user);
            }
            case "user/shouyi":
                return earnings(user, form.getOrDefault("type", "1"));
            case "user/extractinfo": {
                JsonObject info = data.getAsJsonObject("extract_rules").deepCopy();
                double[] money = money(user);
                info.addProperty("balance", money(money[0] - money[1]));
                info.addProperty("ketixian", money(money[0] - money[1] - money[2]));
                info.addProperty("tixianzhong", money(money[2]));
                info.addProperty("alipay", s(user, "alipay"));
                info.addProperty("realname", s(user, "realname"));
                return info;
            }
            case "user/extract": {
                double amount;
                try {
                    amount = Double.parseDouble(form.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                double[] money = money(user);
                if (!(amount > 0) || amount > money[0] - money[1] - money[2] + 1e-9) {
                    return refuse(reply, "提现金额超出可提现余额");
                }
                JsonObject extract = new JsonObject();
                extract.addProperty("user", s(user, "id"));
                extract.addProperty("amount", money(amount));
                extract.addProperty("state", "withdrawing");
                data.getAsJsonArray("extracts").add(extract);
                return new JsonObject();
            }
            case "goods/search": {
                String keyword = form.getOrDefault("keyword", "");
                int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement item : data.getAsJsonArray("goods")) {
                    if (!keyword.isEmpty() && s(item.getAsJsonObject(), "title").contains(keyword)) {
                        found.add(goodsView(item.getAsJsonObject(), user));
                    }
                }
                // sort "rate" is commission / coupon_price; another names a numeric field; none keeps the data's order.
                String sort = form.getOrDefault("sort", "");
                if (!sort.isEmpty()) {
                    Comparator<JsonObject> order = Comparator.comparingDouble(goods -> "rate".equals(sort)
                            ? Double.parseDouble(s(goods, "commission")) / Double.parseDouble(s(goods, "coupon_price"))
                            : Double.parseDouble(s(goods, sort)));
                    found.sort("desc".equals(form.get("order")) ? order.reversed() : order);
                }
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
                    list.add(found.get(i));
                }
                JsonObject result = new JsonObject();
                result.add("list", list);
                result.addProperty("page", String.valueOf(page));
                return result;
            }
            case "goods/collect": {
                JsonObject goods = find("goods", "id", form.getOrDefault("goods_id", ""));
                if (goods == null) {
                    return refuse(reply, "商品不存在");
                }
                JsonObject collected = new JsonObject();
                JsonArray collections = data.getAsJsonArray("collections");
                JsonElement key = new JsonPrimitive(s(user, "id") + "/" + s(goods, "id"));
                collected.addProperty("collected", collections.remove(key) ? "0" : "1");
                if (s(collected, "collected").equals("1")) {
                    collections.add(key);
                }
                return collected;
            }
            case "app/config": {
                JsonObject config = new JsonObject();
                config.add("myself", data.get("myself"));
                return config;
            }
            case "app/version": {
                JsonObject version = data.getAsJsonObject("version");
                JsonObject newest = new JsonObject();
                newest.addProperty("version", s(version, "version"));
                newest.addProperty("url", url() + s(version, "apk"));
                return newest;
            }
            default:
                return null;
        }
    }

    /** The WeChat id that an auth code names (the stand-in for WeChat's sign-in); none for an unknown code. */
    private String wxOpenid(Map<String, String> form) {
        JsonElement openid = data.getAsJsonObject("wx_codes").get(form.getOrDefault("code", ""));
        return openid == null ? null : openid.getAsString();
    }

    /** The user's settled earnings, withdrawn and withdrawing amounts. */
    private double[] money(JsonObject user) {
        double[] money = new double[3];
        for (JsonElement item : data.getAsJsonArray("orders")) {
            JsonObject order = item.getAsJsonObject();
            if (s(order, "user").equals(s(user, "id")) && s(order, "settled").equals("1")) {
                money[0] += Double.parseDouble(s(order, "commission"));
            }
        }
        for (JsonElement item : data.getAsJsonArray("extracts")) {
            JsonObject extract = item.getAsJsonObject();
            if (s(extract, "user").equals(s(user, "id"))) {
                money[s(extract, "state").equals("done") ? 1 : 2] += Double.parseDouble(s(extract, "amount"));
            }
        }
        return money;
    }

    /**
     * The user's earnings: balances over all shops; day and month figures over the shop that type
     * names (2 Taobao, 3 JD, 4 PDD) or all shops. *_payment of a day counts its orders, of a month
     * sums their commission; *_share and settlement sum commission.
     */
    private JsonObject earnings(JsonObject user, String type) {
        String shop = type.equals("2") ? "tb" : type.equals("3") ? "jd" : type.equals("4") ? "pdd" : null;
        YearMonth thisMonth = YearMonth.now(), lastMonth = thisMonth.minusMonths(1);
        Map<String, Double> sums = new HashMap<>();
        for (String key : new String[]{"sum_price", "unliquidated", "tb_sum_price", "jd_sum_price", "pdd_sum_price",
                "thismonth_payment", "last_month_payment", "thismonth_settlement", "last_month_Settlement",
                "today_payment", "today_payment_share", "yesterday_payment", "yesterday_share"}) {
            sums.put(key, 0.0);
        }
        for (JsonElement item : data.getAsJsonArray("orders")) {
            JsonObject order = item.getAsJsonObject();
            if (!s(order, "user").equals(s(user, "id"))) {
                continue;
            }
            double commission = Double.parseDouble(s(order, "commission"));
            boolean settled = s(order, "settled").equals("1");
            long daysAgo = order.get("days_ago").getAsLong();
            YearMonth month = YearMonth.from(LocalDate.now().minusDays(daysAgo));
            sums.merge("sum_price", commission, Double::sum);
            sums.merge(s(order, "shop") + "_sum_price", commission, Double::sum);
            if (!settled) {
                sums.merge("unliquidated", commission, Double::sum);
            }
            if (shop != null && !shop.equals(s(order, "shop"))) {
                continue;
            }
            String day = daysAgo == 0 ? "today" : daysAgo == 1 ? "yesterday" : null;
            if (day != null) {
                sums.merge(day + "_payment", 1.0, Double::sum);
                sums.merge(day.equals("today") ? "today_payment_share" : "yesterday_share", commission, Double::sum);
            }
            String period = month.equals(thisMonth) ? "thismonth_" : month.equals(lastMonth) ? "last_month_" : null;
            if (period != null) {
                sums.merge(period + "payment", commission, Double::sum);
                if (settled) {
                    sums.merge(period.equals("thismonth_") ? "thismonth_settlement" : "last_month_Settlement", commission, Double::sum);
                }
            }
        }
        JsonObject figures = new JsonObject();
        for (Map.Entry<String, Double> sum : sums.entrySet()) {
            figures.addProperty(sum.getKey(), sum.getKey().endsWith("day_payment")
                    ? String.valueOf(sum.getValue().intValue()) : money(sum.getValue()));
        }
        double[] money = money(user);
        figures.addProperty("withdraw", money(money[1]));
        figures.addProperty("credit3", money(money[0] - money[1] - money[2]));
        return figures;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** Goods as the app sees them: image paths as URLs of this server, the user's collection mark. */
    private JsonObject goodsView(JsonObject goods, JsonObject user) {
        JsonObject copy = goods.deepCopy();
        for (String key : new String[]{"images", "detail_images"}) {
            JsonArray urls = new JsonArray();
            if (copy.has(key)) {
                for (JsonElement image : copy.getAsJsonArray(key)) {
                    urls.add(url() + image.getAsString());
                }
                copy.add(key, urls);
            }
        }
        JsonArray images = copy.getAsJsonArray("images");
        copy.addProperty("pic", images.size() == 0 ? "" : images.get(0).getAsString());
        copy.addProperty("shop_logo", url() + s(goods, "shop_logo"));
        boolean collected = user != null && data.getAsJsonArray("collections").contains(new JsonPrimitive(s(user, "id") + "/" + s(goods, "id")));
        copy.addProperty("collected", collected ? "1" : "0");
        return copy;
    }

    private static JsonElement refuse(JsonObject reply, String msg) {
        reply.addProperty("code", "1");
        reply.addProperty("msg", msg);
        return JsonNull.INSTANCE;
    }

    /** The user as the app sees it: without the password and the WeChat id. */
    private static JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("wx_openid");
        copy.addProperty("wx_bound", s(user, "wx_openid").isEmpty() ? "0" : "1");
        return copy;
    }

    private static JsonObject withToken(JsonObject user, String token) {
        JsonObject copy = view(user);
        copy.addProperty("token", token);
        return copy;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (s(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String s(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
