// The API server replacement: a small in-memory stand-in for the app's server.
package apiserver;

import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.Security;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer server;
    private final Map<String, Integer> tags = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static class User {
        String id, socialId, type, name, email, token, paytm, referredBy;
        double coins;
        int spins = 5;
        final List<JSONObject> transactions = new ArrayList<>(), requests = new ArrayList<>();
    }

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        byte[][] names = {Constants.URL_LOGIN, Constants.URL_ADD_COIN, Constants.URL_BALANCE, Constants.URL_GET_TRANSACTION,
                Constants.URL_MAKE_REQUEST, Constants.URL_ADD_REFERRAL, Constants.URL_ADD_PAYTM, Constants.URL_GET_SPIN,
                Constants.URL_ADD_SPIN, Constants.URL_GET_TIME};
        int[] codes = {Constants.TAG_LOGIN, Constants.TAG_ADD_COIN, Constants.TAG_BALANCE, Constants.TAG_GET_TRANSACTION,
                Constants.TAG_MAKE_REQUEST, Constants.TAG_ADD_REFERRAL, Constants.TAG_ADD_PAYTM, Constants.TAG_GET_SPIN,
                Constants.TAG_ADD_SPIN, Constants.TAG_GET_TIME};
        for (int i = 0; i < codes.length; i++)
            tags.put("/" + AndroidUtils.toUrl(names[i]), codes[i]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Integer tag = tags.get(exchange.getRequestURI().getRawPath());
        String reply = "Not found";
        if (tag != null && tag == Constants.TAG_GET_TIME) {
            reply = format.format(new Date());
        } else if (tag != null) {
            String key = AndroidUtils.newSessionKey();
            try {
                reply = key + Security.encrypt(answer(tag, exchange).toString(), key);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(tag == null ? 404 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JSONObject answer(int tag, HttpExchange exchange) throws IOException, JSONException {
        String key = exchange.getRequestHeaders().getFirst(Constants.HEADER_1);
        String data = readForm(exchange).get("data");
        String plain = Security.decrypt(data, key);
        if (data == null || plain.isEmpty() && !data.equals(Security.encrypt("", key)))
            return reply("0", "Invalid request data", null);
        Map<String, String> f = new HashMap<>();
        for (String pair : plain.split("::")) {
            int i = pair.indexOf('=');
            if (i > 0)
                f.put(pair.substring(0, i), pair.substring(i + 1));
        }
        if (tag == Constants.TAG_LOGIN)
            return login(f);
        User u = null;
        String token = exchange.getRequestHeaders().getFirst(Constants.HEADER_2);
        for (User each : users)
            if (each.token.equals(token))
                u = each;
        if (u == null)
            return reply("0", "Invalid token", null);
        switch (tag) {
            case Constants.TAG_ADD_REFERRAL:
                for (User each : users)
                    if (each != u && each.id.equals(f.get("code"))) {
                        u.referredBy = each.id;
                        return reply("1", "Referral code applied", null);
                    }
                return reply("0", "Invalid referral code", null);
            case Constants.TAG_ADD_PAYTM:
                if (empty(f.get("paytm_no")))
                    return reply("0", "Please enter your Paytm number", null);
                u.paytm = f.get("paytm_no");
                return reply("1", "Paytm number saved", null);
            case Constants.TAG_ADD_COIN:
                double coins = number(f.get("amount"));
                String title = f.get("title");
                if (empty(title) || !(coins >= 0))
                    return reply("0", "Invalid title or amount", null);
                if (title.equals("Spin Bonus")) {
                    if (u.spins <= 0)
                        return reply("0", "No spins left", null);
                    u.spins--;
                }
                u.coins += coins;
                u.transactions.add(0, new JSONObject().put("title", title).put("amount", text(coins)).put("created_date", format.format(new Date())));
                return reply("1", text(coins) + " coins added to your wallet", null);
            case Constants.TAG_BALANCE:
                return reply("1", "Current balance", new JSONObject().put("current_balance", text(u.coins)));
            case Constants.TAG_GET_TRANSACTION:
                if ("0".equals(f.get("type")))
                    return reply("1", "Transactions", new JSONArray(u.transactions));
                if ("1".equals(f.get("type")))
                    return reply("1", "Redeem requests", new JSONArray(u.requests));
                return reply("0", "Invalid type", null);
            case Constants.TAG_MAKE_REQUEST:
                double amount = number(f.get("amount"));
                String method = f.get("method");
                if (!(amount > 0) || empty(f.get("number")) || method == null || !method.matches("[0-4]"))
                    return reply("0", "Invalid amount, number or method", null);
                if (u.coins < amount)
                    return reply("0", "Insufficient balance", null);
                u.coins -= amount;
                u.requests.add(0, new JSONObject().put("amount", text(amount)).put("number", f.get("number"))
                        .put("method", method).put("status", "0").put("created_date", format.format(new Date())));
                return reply("1", "Your redeem request has been submitted", null);
            case Constants.TAG_GET_SPIN:
                return reply("1", "Spins left", "" + u.spins);
            default:
                u.spins += 3;
                return reply("1", "3 spins added", "" + u.spins);
        }
    }

    private JSONObject login(Map<String, String> f) throws JSONException {
        String socialId = f.get("social_id"), type = f.get("type");
        if (empty(socialId) || empty(type))
            return reply("0", "Missing social_id or type", null);
        User u = null;
        for (User each : users)
            if (each.socialId.equals(socialId) && each.type.equals(type))
                u = each;
        boolean signup = u == null;
        if (signup) {
            u = new User();
            u.id = "" + (users.size() + 1);
            u.socialId = socialId;
            u.type = type;
            users.add(u);
        }
        u.name = f.getOrDefault("name", "");
        u.email = f.getOrDefault("email", "");
        u.token = AndroidUtils.newSessionKey() + AndroidUtils.newSessionKey();
        return reply("1", "Login successful", new JSONObject().put("user_id", u.id).put("name", u.name)
                .put("email", u.email).put("token", u.token).put("is_signup", signup ? "1" : "0"));
    }

    // Replies without data carry an empty list, so the history screens parse them safely.
    private static JSONObject reply(String status, String msg, Object data) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg).put("data", data == null ? new JSONArray() : data);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double number(String s) {
        try {
            double d = Double.parseDouble(s);
            return Double.isInfinite(d) ? Double.NaN : d;
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static String text(double d) {
        return d == Math.rint(d) ? "" + (long) d : "" + d;
    }

    // Reads the form fields of a url-encoded or multipart body (file parts are skipped).
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(part);
                if (end < 0 || !name.find() || name.start() > end || part.substring(0, end).contains("filename="))
                    continue;
                String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0)
                    form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
