// Stand-in for the app's backend server: answers the form-POST API of stubs/server/PROTOCOL.md on http port 8080,
// serves placeholder images there and GIFs over https on port 8443; seed data in data/, changes saved in state/.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
    static final int PAGE_SIZE = 10;
    static final char[] PASSWORD = "standin".toCharArray();
    static final File DIR = new File(new File("stubs/server/data").isDirectory() ? "stubs/server" : ".");
    static final int PORT = Integer.getInteger("backend.port", 8080);
    static final int HTTPS_PORT = Integer.getInteger("backend.httpsPort", 8443);
    static final String IMAGES = "http://localhost:" + PORT + "/images/";
    static final String GIFS = "https://localhost:" + HTTPS_PORT + "/gifs/";

    static JSONObject app;
    static JSONArray categories, colors, wallpapers, gifs;
    static JSONObject state; // users, ratings ("kind:id:device" -> rate), views / downloads ("kind:id" -> added), reports
    static final Map<String, String[]> fileInfo = new HashMap<>(); // file -> {resolution, size}

    private BackendServer() {
    }

    /** Starts both servers once per JVM; does nothing when the http port already accepts connections. */
    public static synchronized void start() {
        try {
            new Socket("localhost", PORT).close();
            return; // already running
        } catch (IOException free) {
            // nothing listens yet
        }
        try {
            load();
            HttpServer http = HttpServer.create(new InetSocketAddress(PORT), 0);
            http.createContext("/", BackendServer::api);
            http.createContext("/ad_config", ex -> send(ex, 200, "application/json",
                    Files.readAllBytes(new File(DIR, "data/ad_config.json").toPath())));
            http.createContext("/images/", ex -> file(ex, "images"));
            HttpsServer https = HttpsServer.create(new InetSocketAddress(HTTPS_PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
            https.createContext("/gifs/", ex -> file(ex, "gifs"));
            for (HttpServer s : new HttpServer[] {http, https}) {
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
            }
            // The servers' dispatcher threads inherit the daemon flag from the thread that starts them.
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in running at http://localhost:" + PORT + "/ (GIFs at " + GIFS + ")");
        Thread.currentThread().join();
    }

    /** TLS with the stand-in's key, which the test runs take as their trust store. */
    public static SSLContext ssl() throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(), PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    static KeyStore keyStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "standin.p12"))) {
            ks.load(in, PASSWORD);
        }
        return ks;
    }

    // ---- data and state ----

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static void load() throws IOException, JSONException {
        File data = new File(DIR, "data");
        app = new JSONObject(read(new File(data, "app.json")));
        categories = new JSONArray(read(new File(data, "categories.json")));
        colors = new JSONArray(read(new File(data, "colors.json")));
        wallpapers = new JSONArray(read(new File(data, "wallpapers.json")));
        gifs = new JSONArray(read(new File(data, "gifs.json")));
        File saved = new File(DIR, "state/state.json");
        if (saved.isFile() && !Boolean.getBoolean("backend.fresh")) {
            state = new JSONObject(read(saved));
        } else {
            state = put(new JSONObject(), "users", new JSONArray(read(new File(data, "users.json"))),
                    "ratings", new JSONObject(), "views", new JSONObject(), "downloads", new JSONObject(),
                    "reports", new JSONArray());
        }
    }

    static void save() throws IOException {
        File saved = new File(DIR, "state/state.json");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Puts key/value pairs; org.json's put declares a checked exception that cannot happen here. */
    static JSONObject put(JSONObject o, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.optJSONObject(i));
        }
        return out;
    }

    static JSONObject find(JSONArray a, String key, String value) {
        for (JSONObject o : list(a)) {
            if (o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static int views(String kind, JSONObject o) {
        return o.optInt("views") + state.optJSONObject("views").optInt(kind + ":" + o.optString("id"));
    }

    static int downloads(String kind, JSONObject o) {
        return o.optInt("downloads") + state.optJSONObject("downloads").optInt(kind + ":" + o.optString("id"));
    }

    /** {number of ratings, sum of ratings}: the seeded ones plus the ones devices gave. */
    static int[] rating(String kind, JSONObject o) {
        int[] r = {o.optInt("rate_count"), o.optInt("rate_sum")};
        JSONObject ratings = state.optJSONObject("ratings");
        String prefix = kind + ":" + o.optString("id") + ":";
        for (Iterator<String> keys = ratings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.startsWith(prefix)) {
                r[0]++;
                r[1] += ratings.optInt(key);
            }
        }
        return r;
    }

    static String average(String kind, JSONObject o) {
        int[] r = rating(kind, o);
        return r[0] == 0 ? "0" : String.format(Locale.ROOT, "%.1f", (double) r[1] / r[0]);
    }

    static void add(String counter, String key) throws IOException {
        JSONObject m = state.optJSONObject(counter);
        put(m, key, m.optInt(key) + 1);
        save();
    }

    /** {resolution, size} of an image file, read once. */
    static String[] info(String folder, String name) {
        return fileInfo.computeIfAbsent(folder + "/" + name, k -> {
            File f = new File(DIR, k);
            try {
                BufferedImage img = ImageIO.read(f);
                return new String[] {img.getWidth() + "X" + img.getHeight(),
                        String.format(Locale.ROOT, "%.1f KB", f.length() / 1024.0)};
            } catch (IOException e) {
                return new String[] {"0X0", "0 KB"};
            }
        });
    }

    // ---- reply objects ----

    static JSONObject wallpaperJson(JSONObject w) {
        JSONObject c = find(categories, "cid", w.optString("cid"));
        return put(new JSONObject(), "id", w.optString("id"), "cid", w.optString("cid"),
                "category_name", c == null ? "" : c.optString("name"),
                "wallpaper_image", IMAGES + w.optString("image"),
                "wallpaper_image_thumb", IMAGES + w.optString("image"),
                "total_views", String.valueOf(views("wallpaper", w)),
                "total_rate", String.valueOf(rating("wallpaper", w)[0]), "rate_avg", average("wallpaper", w),
                "wall_tags", w.optString("tags"), "wallpaper_type", w.optString("type"),
                "wall_colors", w.optString("colors"));
    }

    static JSONObject gifJson(JSONObject g) {
        String[] info = info("gifs", g.optString("image"));
        return put(new JSONObject(), "id", g.optString("id"), "gif_image", GIFS + g.optString("image"),
                "gif_tags", g.optString("tags"), "total_views", String.valueOf(views("gif", g)),
                "total_download", String.valueOf(downloads("gif", g)),
                "total_rate", String.valueOf(rating("gif", g)[0]), "rate_avg", average("gif", g),
                "resolution", info[0], "size", info[1]);
    }

    static JSONObject categoryJson(JSONObject c) {
        return put(new JSONObject(), "cid", c.optString("cid"), "category_name", c.optString("name"),
                "category_image", IMAGES + c.optString("image"),
                "category_image_thumb", IMAGES + c.optString("image"));
    }

    static JSONArray categoryArray() {
        JSONArray out = new JSONArray();
        list(categories).forEach(c -> out.put(categoryJson(c)));
        return out;
    }

    /** The object of get_single_* and download_*. */
    static JSONObject single(String kind, JSONObject o) {
        String[] info = info(kind.equals("gif") ? "gifs" : "images", o.optString("image"));
        JSONObject out = put(new JSONObject(), "total_views", String.valueOf(views(kind, o)),
                "total_download", String.valueOf(downloads(kind, o)), "resolution", info[0], "size", info[1]);
        return kind.equals("gif") ? out : put(out, "title", o.optString("title"), "author", o.optString("author"));
    }

    static JSONObject status(boolean ok, String message) {
        return put(new JSONObject(), "success", ok ? "1" : "0", "MSG", message);
    }

    static JSONObject userJson(JSONObject u) {
        return put(new JSONObject(), "success", "1", "user_id", u.optString("user_id"), "name", u.optString("name"),
                "email", u.optString("email"));
    }

    // ---- lists ----

    static int id(JSONObject o) {
        return Integer.parseInt(o.optString("id"));
    }

    static boolean contains(String commaList, String value) {
        return Arrays.asList(commaList.split(",")).contains(value.trim());
    }

    /** One page of the filtered, sorted items, each with "num", the size of the whole list. */
    static JSONArray page(List<JSONObject> items, Predicate<JSONObject> keep, Comparator<JSONObject> order,
                          int page, boolean gif) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : items) {
            if (keep.test(o)) {
                all.add(o);
            }
        }
        all.sort(order);
        JSONArray out = new JSONArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(from + PAGE_SIZE, all.size()); i++) {
            JSONObject o = all.get(i);
            out.put(put(gif ? gifJson(o) : wallpaperJson(o), "num", String.valueOf(all.size())));
        }
        return out;
    }

    static Comparator<JSONObject> newest() {
        return Comparator.comparingInt(BackendServer::id).reversed();
    }

    static Comparator<JSONObject> mostViewed(String kind) {
        return Comparator.<JSONObject>comparingInt(o -> views(kind, o)).reversed().thenComparing(newest());
    }

    /** Best average rating first (as the app shows it, to one decimal), then newest. */
    static Comparator<JSONObject> mostRated(String kind) {
        return Comparator.<JSONObject>comparingDouble(o -> Double.parseDouble(average(kind, o))).reversed()
                .thenComparing(newest());
    }

    /** Wallpapers of the request's type (when checked) and with any of its filter colours (when given). */
    static Predicate<JSONObject> wallpaperFilter(Map<String, String> form, boolean checkType) {
        String type = form.get("type"), filter = form.get("filter");
        return w -> (!checkType || type.isEmpty() || w.optString("type").equalsIgnoreCase(type))
                && (filter.isEmpty() || Arrays.stream(filter.split(","))
                        .anyMatch(c -> !c.trim().isEmpty() && contains(w.optString("colors"), c)));
    }

    static JSONArray home(String type) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject w : list(wallpapers)) {
            if (type.isEmpty() || w.optString("type").equalsIgnoreCase(type)) {
                all.add(w);
            }
        }
        JSONArray featured = new JSONArray(), latest = new JSONArray(), popular = new JSONArray();
        all.stream().filter(w -> w.optBoolean("featured")).sorted(newest()).limit(PAGE_SIZE)
                .forEach(w -> featured.put(wallpaperJson(w)));
        all.stream().sorted(newest()).limit(PAGE_SIZE).forEach(w -> latest.put(wallpaperJson(w)));
        all.stream().sorted(mostViewed("wallpaper")).limit(PAGE_SIZE).forEach(w -> popular.put(wallpaperJson(w)));
        return new JSONArray().put(put(new JSONObject(), "featured_wallpaper", featured, "latest_wallpaper", latest,
                "popular_wallpaper", popular, "category", categoryArray(), "wallpaper_colors", colors));
    }

    // ---- the API ----

    static JSONArray answer(Map<String, String> form) throws IOException, JSONException {
        String method = form.get("method_name"), id = form.get("id"), text = form.get("text").toLowerCase(Locale.ROOT);
        int page = form.get("page").matches("\\d+") ? Integer.parseInt(form.get("page")) : 1;
        List<JSONObject> walls = list(wallpapers), gifList = list(gifs);
        Predicate<JSONObject> typed = wallpaperFilter(form, true);
        switch (method) {
            case "get_app_details":
                return new JSONArray().put(put(new JSONObject(app.toString()), "wallpaper_colors", colors));
            case "get_home":
                return home(form.get("type"));
            case "get_category":
                return categoryArray();
            case "get_latest":
                return page(walls, typed, newest(), page, false);
            case "get_wallpaper_most_viewed":
                return page(walls, typed, mostViewed("wallpaper"), page, false);
            case "get_wallpaper_most_rated":
                return page(walls, typed, mostRated("wallpaper"), page, false);
            case "get_wallpaper":
                return page(walls, typed.and(w -> w.optString("cid").equals(form.get("cat_id"))), newest(), page,
                        false);
            case "get_search":
                return page(walls, typed.and(w -> {
                    JSONObject c = find(categories, "cid", w.optString("cid"));
                    return w.optString("tags").toLowerCase(Locale.ROOT).contains(text)
                            || (c != null && c.optString("name").toLowerCase(Locale.ROOT).contains(text));
                }), newest(), page, false);
            case "get_check_favorite":
                return form.get("type").equals("gif")
                        ? page(gifList, g -> contains(id, g.optString("id")), newest(), page, true)
                        : page(walls, wallpaperFilter(form, false).and(w -> contains(id, w.optString("id"))),
                                newest(), page, false);
            case "get_latest_gif":
                return page(gifList, g -> true, newest(), page, true);
            case "get_gif_wallpaper_most_viewed":
                return page(gifList, g -> true, mostViewed("gif"), page, true);
            case "get_gif_wallpaper_most_rated":
                return page(gifList, g -> true, mostRated("gif"), page, true);
            case "get_search_gif":
                return page(gifList, g -> g.optString("tags").toLowerCase(Locale.ROOT).contains(text), newest(),
                        page, true);
            case "get_single_wallpaper":
            case "get_single_gif":
            case "download_wallpaper":
            case "download_gif": {
                String kind = method.endsWith("gif") ? "gif" : "wallpaper";
                JSONObject o = find(kind.equals("gif") ? gifs : wallpapers, "id", id);
                if (o == null) {
                    return new JSONArray();
                }
                add(method.startsWith("download") ? "downloads" : "views", kind + ":" + id);
                return new JSONArray().put(single(kind, o));
            }
            case "get_gif_rate": {
                int rate = state.optJSONObject("ratings").optInt("gif:" + id + ":" + form.get("android_id"));
                return new JSONArray().put(put(new JSONObject(), "success", "1", "user_rate", String.valueOf(rate)));
            }
            case "gif_rate":
                return rate(form);
            default:
                return new JSONArray().put(users(method, form));
        }
    }

    /** A device's rating of a GIF, stored once. */
    static JSONArray rate(Map<String, String> form) throws IOException {
        JSONObject o = find(gifs, "id", form.get("id"));
        if (o == null) {
            return new JSONArray().put(status(false, "No such item"));
        }
        String key = "gif:" + form.get("id") + ":" + form.get("android_id");
        JSONObject ratings = state.optJSONObject("ratings");
        boolean first = !ratings.has(key);
        if (first) {
            put(ratings, key, Math.round(Float.parseFloat(form.get("rate"))));
            save();
        }
        return new JSONArray().put(put(status(first, first ? "Thanks for rating" : "You have already rated"),
                "rate_avg", average("gif", o)));
    }

    static JSONObject users(String method, Map<String, String> form) throws IOException {
        JSONArray users = state.optJSONArray("users");
        String email = form.get("email").trim();
        JSONObject byEmail = null;
        for (JSONObject u : list(users)) {
            if (u.optString("email").equalsIgnoreCase(email)) {
                byEmail = u;
            }
        }
        JSONObject user = find(users, "user_id", form.get("filter"));
        switch (method) {
            case "user_register": {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return status(false, "Invalid email format");
                }
                if (byEmail != null) {
                    return status(false, "Email address already used");
                }
                users.put(put(new JSONObject(), "user_id", String.valueOf(users.length() + 1), "name", form.get("name"),
                        "email", email, "password", form.get("password"), "phone", form.get("phone")));
                save();
                return status(true, "Registration successful");
            }
            case "user_login":
                return byEmail != null && byEmail.optString("password").equals(form.get("password"))
                        ? userJson(byEmail) : status(false, "Email or password is incorrect");
            case "forgot_pass":
                return byEmail == null ? status(false, "Email address not found")
                        : status(true, "Password sent to your email");
            case "user_profile":
                return user == null ? status(false, "User not found")
                        : put(userJson(user), "phone", user.optString("phone"));
            case "edit_profile": {
                if (user == null) {
                    return status(false, "User not found");
                }
                if (byEmail != null && byEmail != user) {
                    return status(false, "Email address already used");
                }
                put(user, "name", form.get("name"), "email", email, "phone", form.get("phone"));
                if (!form.get("password").isEmpty()) {
                    put(user, "password", form.get("password"));
                }
                save();
                return status(true, "Profile updated");
            }
            case "user_report":
                state.optJSONArray("reports").put(put(new JSONObject(), "user_id", form.get("filter"),
                        "id", form.get("id"), "kind", form.get("kind"), "text", form.get("text")));
                save();
                return status(true, "Report submitted");
            default:
                return status(false, "Unknown method");
        }
    }

    // ---- http ----

    static void api(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/")) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String field : "method_name page android_id type cat_id text id rate name email password phone filter kind"
                .split(" ")) {
            form.put(field, "");
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JSONArray reply;
        try {
            synchronized (BackendServer.class) {
                reply = answer(form);
            }
        } catch (JSONException | RuntimeException e) {
            reply = new JSONArray().put(status(false, "Bad request: " + e.getMessage()));
        }
        send(ex, 200, "application/json; charset=utf-8",
                put(new JSONObject(), "HD_WALLPAPER", reply).toString().getBytes(StandardCharsets.UTF_8));
    }

    static void file(HttpExchange ex, String folder) throws IOException {
        File f = new File(new File(DIR, folder), new File(ex.getRequestURI().getPath()).getName());
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, f.getName().endsWith(".gif") ? "image/gif" : "image/png", Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
