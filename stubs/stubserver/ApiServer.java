/*
 * Each call under the API path is handled the same way. The body is read as form fields or JSON
 * into one object. The HTTP method and the caller's sign-in are checked. The call is then routed
 * by its name while holding the lock on store, so concurrent requests change that state one at a
 * time. Any RuntimeException becomes a status 0 error object with the code it carries (500
 * otherwise). Every reply, success or error, has its path fields rewritten to absolute URLs on
 * this server before it is sent. Sign-up and password reset both work in two steps: a reference
 * with a code is sent first, and the code is checked later.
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
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's back end, which can't be had here: a small working server on a
 * loopback port (the JDK's HTTP server). It answers the REST API under /web/api/v1/ that
 * NBConnectionService names from its catalogue (data/catalog.json) and its own in-memory state,
 * serves the images and the video under /files/ from data/files/, and its payment page
 * /web/api/pay/action is a billing stand-in that answers unpaid. One-time codes are printed on
 * System.out in place of SMS. The data folder is stubs/stubserver/data under the working
 * directory, or the system property stubserver.data.
 */
public class ApiServer {

    private static final String API = "/web/api/v1/";
    private static final String PAY = "/web/api/pay/";
    private static final int PAGE_SIZE = 10;
    /** Fields holding a path under the server (relative in the data, absolute in answers). */
    private static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList("photo", "icon", "poster", "banner", "file", "link"));
    private static final Set<String> GETS = new HashSet<>(Arrays.asList("initconnection", "cat_parent"));
    private static final Set<String> SIGNED_IN = new HashSet<>(Arrays.asList(
            "changepass", "updateprofile", "bookmark", "mybookmark", "myvideo", "buy_temp", "buycat_temp", "giftcard"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Store store = new Store();
    private final Catalog catalog;
    private final File files;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stubserver");
        thread.setDaemon(true);
        return thread;
    });

    private ApiServer(int port) throws IOException {
        File data = new File(System.getProperty("stubserver.data", "stubs/stubserver/data"));
        catalog = new Catalog(new File(data, "catalog.json"));
        files = new File(data, "files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(API, this::api);
        http.createContext(PAY, this::pay);
        http.createContext("/files/", this::file);
        http.createContext("/web/cat/", this::coursePage);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's BASE_URL for this server: http://127.0.0.1:PORT/web/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/web/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last one-time code sent to a mobile number (the printed line is the SMS), or null. */
    public String lastCode(String mobile) {
        return store.lastCode(mobile);
    }

    /** Runs the server on its own: optional argument the port (default 8080). */
    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stubserver: serving " + server.baseUrl());
    }

    /** A refusal: its HTTP code and an ErrorModel body that also carries status 0 and the message. */
    private static class Fail extends RuntimeException {
        final int code;
        final String type;

        Fail(int code, String type, String message) {
            super(message);
            this.code = code;
            this.type = type;
        }
    }

    private static Fail bad(String message) {
        return new Fail(400, "invalid", message);
    }

    private static Fail notFound(String message) {
        return new Fail(404, "not_found", message);
    }

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(API.length());
        int code = 200;
        JsonObject reply;
        try {
            if (!ex.getRequestMethod().equals(GETS.contains(name) ? "GET" : "POST")) {
                throw new Fail(405, "method", "روش درخواست پذیرفته نیست");
            }
            JsonObject in = body(ex);
            synchronized (store) {
                Store.User user = store.userFor(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("authKey"));
                if (user == null && SIGNED_IN.contains(name)) {
                    throw new Fail(401, "unauthorized", "ابتدا وارد حساب خود شوید");
                }
                reply = route(name, in, user);
            }
        } catch (RuntimeException e) {
            Fail fail = e instanceof Fail ? (Fail) e : new Fail(500, "server", "خطای سرور");
            if (fail != e) {
                e.printStackTrace();
            }
            code = fail.code;
            reply = obj("status", 0, "message", fail.getMessage(), "msg", fail.getMessage(),
                    "type", fail.type, "description", fail.getMessage());
        }
        absolute(reply);
        send(ex, code, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private JsonObject route(String name, JsonObject in, Store.User user) {
        switch (name) {
            case "initconnection":
                return obj("version", catalog.version, "type", "ok", "message", "");
            case "frontpage":
                return obj("data", catalog.frontpage());
            case "cat_parent":
                return cats(catalog.parents());
            case "catsub": {
                String parent = str(in, "catid");
                if (!catalog.hasParent(parent)) {
                    throw notFound("دسته پیدا نشد");
                }
                return cats(summaries(page(catalog.courseIds(parent, "free".equals(str(in, "free"))), in)));
            }
            case "catitems":
                return obj("cat", course(str(in, "catid"), user));
            case "teacher": {
                JsonObject teacher = catalog.teacher(str(in, "teacherid"));
                if (teacher == null) {
                    throw notFound("مدرس پیدا نشد");
                }
                return obj("teacher", teacher);
            }
            case "content": {
                JsonObject content = catalog.content(str(in, "id"));
                if (content == null) {
                    return status(0, "صفحه پیدا نشد");
                }
                content.addProperty("status", 1);
                return content;
            }
            case "update": {
                String current = str(in, "currenct");
                if (current.isEmpty()) {
                    return status(0, "نسخه برنامه فرستاده نشد");
                }
                return older(current, catalog.version)
                        ? status(1, "نسخه " + catalog.version + " آماده است")
                        : status(0, "شما آخرین نسخه را دارید");
            }
            case "register":
                return register(str(in, "name").trim(), Store.mobile(str(in, "username")), str(in, "password"));
            case "callotp":
                return callOtp(str(in, "refrence"));
            case "otp":
                return otp(str(in, "otp").trim());
            case "login": {
                Store.User known = store.users.get(Store.mobile(str(in, "username")));
                if (known == null || !known.password.equals(str(in, "password"))) {
                    return obj("status", 0, "message", "شماره همراه یا رمز عبور درست نیست");
                }
                return signedIn(known, "خوش آمدید");
            }
            case "forget":
                return forget(Store.mobile(str(in, "username")));
            case "otpforget":
                return otpForget(Store.mobile(str(in, "refrence")), str(in, "otp").trim());
            case "resetpass": {
                Store.Reset reset = store.resets.get(str(in, "old_pass"));
                if (reset == null || !reset.verified) {
                    return status(0, "درخواست بازیابی معتبر نیست؛ دوباره درخواست دهید");
                }
                if (str(in, "password").length() < 6) {
                    return status(0, "رمز عبور دست‌کم ۶ نویسه است");
                }
                store.users.get(reset.username).password = str(in, "password");
                store.resets.remove(str(in, "old_pass"));
                return status(1, "رمز عبور تازه شد");
            }
            case "changepass":
                if (!user.password.equals(str(in, "old_pass"))) {
                    return status(0, "رمز عبور فعلی درست نیست");
                }
                if (str(in, "password").length() < 6) {
                    return status(0, "رمز عبور دست‌کم ۶ نویسه است");
                }
                user.password = str(in, "password");
                return status(1, "رمز عبور تازه شد");
            case "updateprofile": {
                String newName = str(in, "name").trim();
                String email = str(in, "email").trim();
                if (newName.isEmpty()) {
                    return status(0, "نام را بنویسید");
                }
                if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return status(0, "ایمیل درست نیست");
                }
                user.name = newName;
                user.email = email;
                return status(1, "نمایه ذخیره شد");
            }
            case "bookmark": {
                String id = str(in, "catid");
                if (!catalog.hasCourse(id)) {
                    throw notFound("دوره پیدا نشد");
                }
                int mode = user.bookmarks.remove(id) ? 0 : 1;
                if (mode == 1) {
                    user.bookmarks.add(id);
                }
                JsonObject reply = status(1, mode == 1 ? "به نشان‌شده‌ها افزوده شد" : "از نشان‌شده‌ها برداشته شد");
                reply.addProperty("mode", mode);
                return reply;
            }
            case "mybookmark":
                return cats(summaries(page(new ArrayList<>(user.bookmarks), in)));
            case "myvideo": {
                Set<String> mine = new LinkedHashSet<>();
                for (String item : user.bought) {
                    String id = item.substring(item.indexOf(':') + 1);
                    mine.add(item.startsWith("cat:") ? id : catalog.courseOfVideo(id));
                }
                return cats(summaries(page(new ArrayList<>(mine), in)));
            }
            case "buy_temp": {
                String videoId = str(in, "itemid");
                String courseId = catalog.courseOfVideo(videoId);
                if (courseId == null) {
                    throw notFound("ویدیو پیدا نشد");
                }
                for (JsonElement video : course(courseId, user).getAsJsonArray("videos")) {
                    if (video.getAsJsonObject().get("id").getAsString().equals(videoId) && video.getAsJsonObject().get("lock").getAsInt() == 0) {
                        throw bad("این ویدیو برای شما باز است");
                    }
                }
                return obj("code", store.newId());
            }
            case "buycat_temp": {
                String courseId = str(in, "catid");
                if (course(courseId, user).get("fpricey").getAsInt() == 0) {
                    throw bad("این دوره برای شما باز است");
                }
                return obj("code", store.newId());
            }
            case "giftcard":
                return status(0, "این کد هدیه پذیرفته نیست");
            default:
                throw notFound("چنین درخواستی نیست");
        }
    }

    private JsonObject register(String name, String mobile, String password) {
        if (name.isEmpty()) {
            throw bad("نام را بنویسید");
        }
        if (!mobile.matches("[0-9]{9,10}")) {
            throw bad("شماره همراه درست نیست");
        }
        if (password.length() < 6) {
            throw bad("رمز عبور دست‌کم ۶ نویسه است");
        }
        if (store.users.containsKey(mobile)) {
            return obj("status", 0, "message", "این شماره پیش‌تر ثبت شده است؛ وارد شوید");
        }
        store.signups.values().removeIf(s -> s.username.equals(mobile));
        Store.Signup signup = new Store.Signup();
        signup.name = name;
        signup.username = mobile;
        signup.password = password;
        signup.code = store.newCode();
        String reference = store.newId();
        store.signups.put(reference, signup);
        store.sendCode(mobile, signup.code);
        return obj("status", 1, "refrence", reference);
    }

    private JsonObject callOtp(String reference) {
        Store.Signup signup = store.signups.get(reference);
        Store.Reset reset = store.resets.get(reference);
        if (signup != null) {
            store.sendCode(signup.username, signup.code);
        } else if (reset != null) {
            store.sendCode(reset.username, reset.code);
        } else {
            throw notFound("درخواستی با این شناسه نیست؛ دوباره ثبت‌نام کنید");
        }
        return obj("status", 1, "message", "کد دوباره فرستاده شد");
    }

    private JsonObject otp(String code) {
        for (Map.Entry<String, Store.Signup> entry : store.signups.entrySet()) {
            Store.Signup signup = entry.getValue();
            if (signup.code.equals(code)) {
                store.signups.remove(entry.getKey());
                if (store.users.containsKey(signup.username)) {
                    return obj("status", 0, "message", "این شماره پیش‌تر ثبت شده است");
                }
                Store.User user = new Store.User();
                user.username = signup.username;
                user.password = signup.password;
                user.name = signup.name;
                store.users.put(user.username, user);
                return signedIn(user, "ثبت‌نام انجام شد");
            }
        }
        throw bad("کد تأیید درست نیست");
    }

    private JsonObject signedIn(Store.User user, String message) {
        String[] session = store.signIn(user);
        JsonObject profile = obj("username", user.username, "token", session[0], "name", user.name,
                "photo", "files/avatar.png", "authkey", session[1]);
        return obj("status", 1, "token", session[0], "authKey", session[1], "message", message, "user", profile);
    }

    private JsonObject forget(String mobile) {
        if (!store.users.containsKey(mobile)) {
            return obj("status", 0, "message", "کاربری با این شماره ثبت نشده است");
        }
        store.resets.values().removeIf(r -> r.username.equals(mobile));
        Store.Reset reset = new Store.Reset();
        reset.username = mobile;
        reset.code = store.newCode();
        String reference = store.newId();
        store.resets.put(reference, reset);
        store.sendCode(mobile, reset.code);
        return obj("status", 1, "token", reference, "message", "کد بازیابی فرستاده شد");
    }

    private JsonObject otpForget(String mobile, String code) {
        for (Map.Entry<String, Store.Reset> entry : store.resets.entrySet()) {
            Store.Reset reset = entry.getValue();
            if (reset.username.equals(mobile) && reset.code.equals(code)) {
                reset.verified = true;
                return obj("status", 1, "token", entry.getKey(), "message", "کد درست است");
            }
        }
        return obj("status", 0, "message", "کد تأیید درست نیست");
    }

    /** A course with lock and bookmark worked out for the user: a video is open if free or bought. */
    private JsonObject course(String id, Store.User user) {
        if (!catalog.hasCourse(id)) {
            throw notFound("دوره پیدا نشد");
        }
        JsonObject course = catalog.course(id);
        boolean allOpen = true;
        for (JsonElement element : course.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (user != null && (user.bought.contains("cat:" + id) || user.bought.contains("video:" + video.get("id").getAsString()))) {
                video.addProperty("lock", 0);
            }
            allOpen &= video.get("lock").getAsInt() == 0;
        }
        if (allOpen) {
            course.addProperty("show_box", 0);
            course.addProperty("fpricey", 0);
        }
        course.addProperty("bookmark", user != null && user.bookmarks.contains(id) ? 1 : 0);
        return course;
    }

    /** The billing stand-in: it answers unpaid, so every payment ends on /web/api/pay/failed. */
    private void pay(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals(PAY + "action")) {
            String code = String.valueOf(form(ex.getRequestURI().getRawQuery()).get("code"));
            ex.getResponseHeaders().add("Location", "http://127.0.0.1:" + port() + PAY + "failed?code=" + URLEncoder.encode(code, "UTF-8"));
            send(ex, 302, "text/html; charset=utf-8", html("درگاه پرداخت", "در حال بازگشت از درگاه پرداخت..."));
        } else if (path.equals(PAY + "failed")) {
            send(ex, 200, "text/html; charset=utf-8", html("پرداخت ناموفق", "پرداخت انجام نشد."));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        }
    }

    /** The share link of a course: a small page with its title. */
    private void coursePage(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/web/cat/".length());
        if (catalog.hasCourse(id)) {
            String title = catalog.courseSummary(id).get("title").getAsString();
            send(ex, 200, "text/html; charset=utf-8", html(title, title));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File file = new File(files, name);
        if (name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream");
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        }
        ex.sendResponseHeaders(200, head ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><p>" + text + "</p></body></html>";
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request body as a JSON object: JSON (@Body) or form fields (@FormUrlEncoded). */
    private static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject in = new JsonObject();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, String> field : form(text).entrySet()) {
                in.addProperty(field.getKey(), field.getValue());
            }
        } else if (!text.isEmpty()) {
            try {
                in = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw bad("بدنه درخواست JSON درست نیست");
            }
        }
        return in;
    }

    private static Map<String, String> form(String text) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** A field as text; "" when absent, null or not a plain value. */
    private static String str(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    /** One page (from 1; 0 or absent reads as 1) of the ids, PAGE_SIZE a page; past the end, empty. */
    private static List<String> page(List<String> ids, JsonObject in) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(str(in, "page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(ids.size(), (page - 1) * PAGE_SIZE);
        return ids.subList(from, Math.min(ids.size(), from + PAGE_SIZE));
    }

    private List<JsonObject> summaries(List<String> courseIds) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : courseIds) {
            out.add(catalog.courseSummary(id));
        }
        return out;
    }

    private static JsonObject cats(List<JsonObject> list) {
        JsonArray cats = new JsonArray();
        for (JsonObject cat : list) {
            cats.add(cat);
        }
        return obj("cats", cats);
    }

    private static JsonObject status(int status, String message) {
        return obj("status", status, "message", message, "msg", message);
    }

    /** Whether dotted version a is older than b ("1.2" < "1.10"). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d < 0;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Makes the server paths in an answer absolute URLs back to this server. */
    private void absolute(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                absolute(item);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (URL_KEYS.contains(entry.getKey()) && value.isJsonPrimitive() && !value.getAsString().startsWith("http")) {
                    entry.setValue(new JsonPrimitive("http://127.0.0.1:" + port() + "/" + value.getAsString()));
                } else {
                    absolute(value);
                }
            }
        }
    }

    /** A JSON object from key, value pairs (text, number or JSON). */
    private static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Number) {
                out.addProperty((String) pairs[i], (Number) value);
            } else if (value instanceof JsonElement) {
                out.add((String) pairs[i], (JsonElement) value);
            } else {
                out.addProperty((String) pairs[i], (String) value);
            }
        }
        return out;
    }
}
