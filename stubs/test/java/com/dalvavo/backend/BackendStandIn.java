/*
 * Stand-in for the app's backend (ApiService's host) and for WeChat's sign-in token call, which
 * can't be had here. A small HTTP server on 127.0.0.1 that answers the one POST path by the form
 * field `serial` 1-9 in the app's protocol: every field value and every `data` is encoded with the
 * project's PasswordEncryptor, `data` URL-encoded before that. It keeps codes, users, passwords
 * and addresses in memory, and reads its areas, home data and guide images from a data file
 * (backend/data.json; the system property backend.data names another file). Images are served by
 * itself under /img/.
 *
 * As a JUnit RunListener (surefire's listener) it starts once per test JVM, outside Robolectric's
 * sandbox, and points the system properties api.endpoint and wx.endpoint at itself.
 */
package com.dalvavo.backend;

import com.dalvavo.utility.PasswordEncryptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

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
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One instance serves every request; the maps below live only as long as the JVM, so users and
 * codes from one test are still there for the next.
 */
public class BackendStandIn extends RunListener {
    /**
     * Static, so start() can tell whether a server already runs in this JVM and never opens a
     * second one.
     */
    private static HttpServer server;

    /**
     * Source of the six-digit sign-up codes made for serial 1.
     */
    private final SecureRandom random = new SecureRandom();
    /** The last code sent to each phone. */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * usersByPhone and usersById index the same User objects and are only ever filled together, in
     * serial 2; nothing removes a user.
     */
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    /**
     * Set in start() before the server answers anything; readData() puts it in place of {base}.
     */
    private String base;

    /**
     * Mutable account record shared by both maps; integral is never changed, so every user reports
     * "0", and address stays empty until serial 9 sets it.
     */
    static class User {
        String userId;
        String phone;
        String pwd;
        String communityId;
        String address = "";
        String integral = "0";
    }

    @Override
    public void testRunStarted(Description description) throws IOException {
        // start() returns early if a server already runs, so a second run in the same JVM keeps
        // the first server and port.
        start();
    }

    /** Starts the stand-in once, on a free port, and points the app's endpoints at it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        BackendStandIn backend = new BackendStandIn();
        // Port 0 lets the system pick a free port, which is read back on the next line to build
        // base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Every path goes to handle(), which picks images, the WeChat token path or the form POST
        // by itself.
        server.createContext("/", backend::handle);
        server.start();
        // The properties are set only after server.start(), so whatever reads them finds a server
        // already listening.
        System.setProperty("api.endpoint", backend.base);
        System.setProperty("wx.endpoint", backend.base);
    }

    /**
     * Synchronized so two requests never touch the HashMaps or the SecureRandom at the same time.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                // A request for /img/a.png is looked up on the classpath as /backend/img/a.png;
                // the type is sent as image/png whatever the file holds.
                InputStream image = getClass().getResourceAsStream("/backend" + path);
                if (image == null) {
                    // An empty body makes send() pass -1 as length, so the 404 has no body at all.
                    send(exchange, 404, "image/png", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", readAll(image));
                }
            } else if (path.equals("/sns/oauth2/access_token")) {
                // WeChat's answer to a code it does not know.
                send(exchange, 200, "application/json", "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            } else if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                Map<String, String> fields = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                send(exchange, 200, "application/json", new Gson().toJson(answer(fields)));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            // Any exception thrown while answering, such as a missing JSON member or a failed
            // decode, is returned as a 500 with the exception's text.
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** Decodes every field but `serial`, as the app encodes them. */
    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        // A pair with no '=' or with '=' first (an empty key) is dropped; if a key repeats, its
        // last value wins.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // Empty values are kept as they are instead of going through
                // PasswordEncryptor.decode, and serial is left plain so answer() can switch on it.
                fields.put(key, "serial".equals(key) || value.isEmpty() ? value : PasswordEncryptor.decode(value));
            }
        }
        return fields;
    }

    private Map<String, Object> answer(Map<String, String> f) throws IOException {
        // String.valueOf turns a missing serial into "null", which reaches the default branch
        // instead of throwing in the switch.
        String serial = String.valueOf(f.get("serial"));
        switch (serial) {
            case "1": {
                // The number is padded to six digits, e.g. 42 becomes "000042"; a new code for the
                // same phone replaces the earlier one.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(f.get("phone"), code);
                JsonObject data = new JsonObject();
                // The code goes back in the answer's data, so a test can read it and send it on
                // with serial 2 or 7.
                data.addProperty("identifying_code", code);
                return ok("验证码已发送", data);
            }
            case "2": {
                // The stored code is not removed after a match, so it stays valid for later
                // registrations or password resets on that phone.
                if (!codeMatches(f)) {
                    return fail("验证码错误");
                }
                if (usersByPhone.containsKey(f.get("phone"))) {
                    return fail("该手机号已注册");
                }
                // The community must be an entry of the data file's areas whose type is "3".
                if (findArea(f.get("communityId"), "3") == null) {
                    return fail("小区不存在");
                }
                User user = new User();
                // Ids count up from the number of users: the first user gets 10001, the second
                // 10002; as no user is ever removed, they stay unique.
                user.userId = String.valueOf(10001 + usersById.size());
                user.phone = f.get("phone");
                user.pwd = f.get("pwd");
                user.communityId = f.get("communityId");
                usersByPhone.put(user.phone, user);
                usersById.put(user.userId, user);
                return ok("注册成功", null);
            }
            case "3": {
                User user = usersByPhone.get(f.get("phone"));
                if (user == null) {
                    return fail("用户不存在");
                }
                if (!user.pwd.equals(f.get("pwd"))) {
                    return fail("密码错误");
                }
                // Sign-in returns the same fields as serial 8 plus userId, which serial 8 and 9
                // then expect back.
                JsonObject data = userInfo(user);
                data.addProperty("userId", user.userId);
                return ok("登录成功", data);
            }
            case "4": {
                JsonObject data = new JsonObject();
                data.add("list", readData().get("areas"));
                return ok("", data);
            }
            case "5":
                if (findArea(f.get("communityId"), "3") == null) {
                    return fail("小区不存在");
                }
                // If the data file has no home entry, get returns null and ok() leaves data out of
                // the answer.
                return ok("", readData().get("home"));
            case "6": {
                JsonObject content = readData();
                if (!content.has("guide")) {
                    return fail("暂无引导页");
                }
                JsonObject data = new JsonObject();
                data.add("ydy", content.get("guide"));
                return ok("", data);
            }
            case "7": {
                if (!codeMatches(f)) {
                    return fail("验证码错误");
                }
                User user = usersByPhone.get(f.get("phone"));
                if (user == null) {
                    return fail("用户不存在");
                }
                // Only the code is checked here; the old password is not asked for.
                user.pwd = f.get("pwd");
                return ok("密码修改成功", null);
            }
            case "8": {
                User user = usersById.get(f.get("userId"));
                return user == null ? fail("用户不存在") : ok("", userInfo(user));
            }
            case "9": {
                User user = usersById.get(f.get("userId"));
                if (user == null) {
                    return fail("用户不存在");
                }
                // The value is URL-decoded once more after parseForm, so the address must arrive
                // URL-encoded inside its encoded field.
                user.address = URLDecoder.decode(f.get("address"), "UTF-8");
                return ok("保存成功", null);
            }
            default:
                return fail("未知请求");
        }
    }

    /**
     * False when no code was ever sent to that phone, or when the request's identifying_code
     * differs from the last one sent.
     */
    private boolean codeMatches(Map<String, String> f) {
        String code = codes.get(f.get("phone"));
        return code != null && code.equals(f.get("identifying_code"));
    }

    private JsonObject userInfo(User user) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("userCode", user.phone);
        // Every user gets the same avatarUrl from the data file; getAsString throws if the file
        // lacks it, which handle() turns into a 500.
        data.addProperty("avatarUrl", readData().get("avatarUrl").getAsString());
        data.addProperty("integral", user.integral);
        data.addProperty("address", user.address);
        data.addProperty("communityId", user.communityId);
        return data;
    }

    /**
     * Reads the data file again and searches the areas in order; both id and type are compared as
     * strings, and null is returned when none matches.
     */
    private JsonObject findArea(String id, String type) throws IOException {
        for (JsonElement area : readData().getAsJsonArray("areas")) {
            JsonObject a = area.getAsJsonObject();
            if (a.get("id").getAsString().equals(id) && a.get("type").getAsString().equals(type)) {
                return a;
            }
        }
        return null;
    }

    /** The data file, read on each call, with {base} replaced by this server's address. */
    private JsonObject readData() throws IOException {
        // Reading on every call means edits to the data file take effect without restarting the
        // server.
        String file = System.getProperty("backend.data");
        byte[] bytes = file != null ? Files.readAllBytes(Paths.get(file))
                : readAll(getClass().getResourceAsStream("/backend/data.json"));
        // Replacing {base} lets the data file name image URLs that point back at this server's
        // /img/ path.
        String text = new String(bytes, StandardCharsets.UTF_8).replace("{base}", base);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /**
     * data is written as JSON text, URL-encoded, then encoded with PasswordEncryptor; with null
     * data the field is left out.
     */
    private static Map<String, Object> ok(String message, JsonElement data) throws IOException {
        // LinkedHashMap keeps status, message and data in that order in the JSON that Gson writes.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        answer.put("message", message);
        if (data != null) {
            answer.put("data", PasswordEncryptor.encode(URLEncoder.encode(data.toString(), "UTF-8")));
        }
        return answer;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", false);
        answer.put("message", message);
        return answer;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // The stream is closed when reading ends, including for request bodies and classpath
        // resources.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop ends when read() returns -1 at the end of the stream.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // A length of -1 tells HttpServer there is no body; any other value fixes the body length
        // in advance.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        // Closing the response body stream finishes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
