// Stands in for the app's PHP web service (www.sportsapp.example, www.playhub.example,
// www.games-api.example and the sign-up service on api.example), which cannot be reached here.
// It answers every call the app makes from an in-memory store (users, games, joins, chat, reviews,
// ratings, kicks); the venues come from venues.txt beside it. It never takes payment.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebServiceStandIn {
    static final String IMAGES = "http://www.sportsapp.example/webservices/images/";

    static class User { String id, name, email, password, age, gender, contact, otp, about = "", image, games = ""; int kicks = 100; boolean verified; }
    static class Venue { String id, name, address, phone, lat, lon, hours; Map<String, String> prices = new LinkedHashMap<>(); List<String[]> reviews = new ArrayList<>(); }
    static class Game {
        String id, creator, name, venue, date, time, skill, description, bookedBy; int min, max, kicks;
        Map<String, String> joined = new LinkedHashMap<>(); // user id -> booking id
        Set<String> ratedBy = new HashSet<>();
    }

    static boolean started;
    static int seq;
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Game> games = new LinkedHashMap<>();
    static final Map<String, Venue> venues = new LinkedHashMap<>();
    static final List<String[]> chat = new ArrayList<>();             // user id, game id, text
    static final Map<String, List<String[]>> ratings = new HashMap<>(); // user id -> {sport, rating}
    static final Map<String, byte[]> images = new HashMap<>();
    public static volatile String unreachable;                        // a call (e.g. "chat.php") whose connection drops unanswered, as when the network fails

    /** Starts the stand-in once per class loader; a port another loader or JVM already serves is left to it. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server/venues.txt"))) {
                if (line.startsWith("#") || line.trim().isEmpty()) continue;
                String[] f = line.split("\\|");
                Venue v = new Venue();
                v.id = f[0]; v.name = f[1]; v.address = f[2]; v.phone = f[3]; v.lat = f[4]; v.lon = f[5]; v.hours = f[6];
                for (String sp : f[7].split(",")) v.prices.put(sp.split(":")[0], sp.split(":")[1]);
                venues.put(v.id, v);
            }
            String ip = System.getProperty("standin.ip", "127.0.0.1");
            HttpHandler h = WebServiceStandIn::handle;
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
                http.createContext("/", h);
                http.start();
            } catch (BindException e) {
                System.out.println("stand-in: http port already served");
            }
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
                    ks.load(in, "changeit".toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                kmf.init(ks, "changeit".toCharArray());
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", h);
                https.start();
            } catch (BindException e) {
                System.out.println("stand-in: https port already served");
            }
        } catch (Exception e) {
            throw new RuntimeException("stand-in did not start", e);
        }
    }

    static void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.equals(unreachable)) { ex.close(); return; }
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            // chat.php gets form-encoded values (URLEncoder); the other calls come from new URI(...), where '+' is itself
            String val = name.equals("chat.php") ? kv.substring(i + 1) : kv.substring(i + 1).replace("+", "%2B");
            q.put(kv.substring(0, i), URLDecoder.decode(val, "UTF-8"));
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = "application/json";
        byte[] out;
        int code = 200;
        synchronized (WebServiceStandIn.class) {
            if (path.startsWith("/webservices/images/")) {
                out = images.containsKey(name) ? images.get(name) : name.equals("placeholder.png") ? placeholder() : null;
                type = "image/png";
            } else if (path.startsWith("/webservices/payment.php")) {
                out = payment(q).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Object answer = null;
                try {
                    answer = path.startsWith("/demo19/index.php/webservice/signup") ? signup(q) : call(name, q, body);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = obj("result", "fail");
                }
                out = answer == null ? null : json(Collections.singletonList(answer)).getBytes(StandardCharsets.UTF_8);
            }
            if (out == null) { out = "not found".getBytes(); code = 404; type = "text/plain"; }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static Object call(String name, Map<String, String> q, byte[] body) {
        switch (name) {
            case "verify_user.php": return verifyUser(q);
            case "login.php": return login(q);
            case "forgot_password.php": return forgotPassword(q);
            case "reset_password.php": return resetPassword(q);
            case "insert_game.php": return insertGame(q);
            case "show_game.php": return showGame(q);
            case "game_detail.php": return gameDetail(q);
            case "game_selected.php": return gameSelected(q);
            case "game_data.php": return gameData(q);
            case "upcoming_game_select.php": return upcomingGameSelect(q);
            case "chat.php": return chat(q);
            case "book_venue.php": return bookVenue(q);
            case "previous_game.php": return joinedGames(q, true);
            case "upcoming_game.php": return joinedGames(q, false);
            case "profile.php": return profile(q);
            case "rating_users.php": return ratingUsers(q);
            case "rate_users.php": return rateUsers(q);
            case "venues.php": return venuesFor(q);
            case "venue_detail.php": return venueDetail(q);
            case "send_review.php": return sendReview(q);
            case "create_game.php": return createGame(q);
            case "edit_profile.php": return editProfile(q);
            case "upload_image.php": return uploadImage(q, body);
            default: return null;
        }
    }

    // ---- calls ----

    static Object signup(Map<String, String> q) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(v(q, "email"))) return obj("result", "exist");
        User u = new User();
        u.id = String.valueOf(++seq);
        u.name = v(q, "user_name"); u.email = v(q, "email"); u.password = v(q, "password");
        u.age = v(q, "age"); u.gender = v(q, "gender"); u.contact = v(q, "contact");
        u.otp = String.valueOf(1000 + new Random().nextInt(9000)); // a real service would text it
        users.put(u.id, u);
        return obj("result", "success", "user_id", u.id, "otp", u.otp);
    }

    static Object verifyUser(Map<String, String> q) {
        User u = users.get(v(q, "user_id"));
        if (u == null || !u.otp.equals(v(q, "otp"))) return obj("result", "failure");
        u.verified = true;
        return obj("result", "success");
    }

    static Object login(Map<String, String> q) {
        for (User u : users.values())
            if (u.email.equalsIgnoreCase(v(q, "email")) && u.password.equals(v(q, "password")))
                return obj("result", "success", "user_id", u.id, "user_name", u.name, "games", u.games.isEmpty() ? "No" : "Yes");
        return obj("result", "failure");
    }

    static Object forgotPassword(Map<String, String> q) {
        return obj("result", byEmail(v(q, "email")) != null ? "success" : "failure");
    }

    static Object resetPassword(Map<String, String> q) {
        User u = byEmail(v(q, "email"));
        if (u == null) return obj("result", "n");
        u.password = v(q, "password");
        return obj("result", "y");
    }

    static Object insertGame(Map<String, String> q) {
        User u = users.get(v(q, "user_id"));
        if (u == null) return obj("result", "fail");
        u.games = sport(v(q, "game_name"));
        return obj("result", "success");
    }

    static Object showGame(Map<String, String> q) {
        String uid = v(q, "user_id");
        User u = users.get(uid);
        List<Object> list = new ArrayList<>();
        String rate = "";
        for (Game g : games.values()) {
            if (!passed(g))
                list.add(obj("game_status", "created", "selected", g.joined.containsKey(uid) ? "Yes" : "No", "distance", distance(g),
                        "game_name", g.name, "game_id", g.id, "latitude", venues.get(g.venue).lat, "longitude", venues.get(g.venue).lon,
                        "game_time", g.time, "game_date", g.date, "kicks", g.kicks, "spot_left", g.max - g.joined.size()));
            else if (rate.isEmpty() && g.joined.containsKey(uid) && !g.ratedBy.contains(uid)) rate = g.id;
        }
        return obj("result", u == null ? "fail" : "success", "game", list,
                "user", u == null ? obj() : obj("user_name", u.name, "user_email", u.email, "user_kicks", u.kicks, "user_image_url", image(u)),
                "status", obj("status_value", rate.isEmpty() ? "N" : "Y", "game_id", rate));
    }

    static Object gameDetail(Map<String, String> q) {
        Game g = games.get(v(q, "game_id"));
        User u = users.get(v(q, "user_id"));
        if (g == null || u == null) return obj("result", "fail");
        Venue ve = venues.get(g.venue);
        return obj("result", "success", "game_name", g.name, "game_date", g.date, "game_time", g.time,
                "location", ve.name + ", " + ve.address, "skill_level", g.skill, "kicks", g.kicks,
                "game_description", g.description, "user_kicks", u.kicks);
    }

    static Object gameSelected(Map<String, String> q) {
        Game g = games.get(v(q, "game_id"));
        User u = users.get(v(q, "user_id"));
        if (g == null || u == null) return obj("result", "fail");
        String result = "success";
        if (g.joined.containsKey(u.id)) result = "exist";
        else if (u.kicks < g.kicks || g.joined.size() >= g.max) result = "fail";
        else g.joined.put(u.id, "BK" + (1000 + ++seq));
        return gameData(g, result);
    }

    static Object gameData(Map<String, String> q) {
        Game g = games.get(v(q, "game_id"));
        return g == null ? obj("result", "fail") : gameData(g, "success");
    }

    static Object upcomingGameSelect(Map<String, String> q) {
        Game g = games.get(v(q, "game_id"));
        if (g == null) return obj("result", "fail");
        return gameData(g, g.joined.containsKey(v(q, "user_id")) ? "success" : "fail");
    }

    static Object chat(Map<String, String> q) {
        chat.add(new String[] {v(q, "user_id"), v(q, "game_id"), v(q, "text")});
        return obj("result", "success");
    }

    static Object bookVenue(Map<String, String> q) {
        Game g = games.get(v(q, "game_id"));
        User u = users.get(v(q, "user_id"));
        if (g == null || u == null) return obj("result", "fail");
        String result = "success";
        if (g.bookedBy != null) result = "already";
        else for (Game o : games.values())
            if (o != g && o.bookedBy != null && o.venue.equals(g.venue) && o.date.equals(g.date) && o.time.equalsIgnoreCase(g.time)) result = "full";
        if (result.equals("success")) {
            g.bookedBy = u.id;
            u.kicks -= g.kicks;
        }
        return obj("result", result, "kicks_deducted", g.kicks, "user_kicks", u.kicks);
    }

    static Object joinedGames(Map<String, String> q, boolean past) {
        String uid = v(q, "user_id");
        List<Object> list = new ArrayList<>();
        for (Game g : games.values())
            if (g.joined.containsKey(uid) && passed(g) == past) {
                Map<String, Object> m = obj("game_name", g.name, "distance", distance(g), "game_booking_id", g.joined.get(uid),
                        "game_time", g.time, "game_date", g.date, "kicks_deducted", uid.equals(g.bookedBy) ? g.kicks : 0, "game_id", g.id);
                if (!past) { m.put("latitude", venues.get(g.venue).lat); m.put("longitude", venues.get(g.venue).lon); }
                list.add(m);
            }
        return obj("result", list.isEmpty() ? "fail" : "success", "game", list);
    }

    static Object profile(Map<String, String> q) {
        User u = users.get(v(q, "user_id"));
        if (u == null) return obj("result", "fail");
        Map<String, int[]> sum = new LinkedHashMap<>(); // sport -> {total, count}
        for (String s : u.games.split(",")) if (!s.isEmpty()) sum.put(s, new int[2]);
        for (String[] r : ratings.getOrDefault(u.id, Collections.emptyList())) {
            int[] t = sum.computeIfAbsent(r[0], k -> new int[2]);
            t[0] += Integer.parseInt(r[1]);
            t[1]++;
        }
        List<Object> sports = new ArrayList<>(), history = new ArrayList<>();
        for (Map.Entry<String, int[]> e : sum.entrySet())
            sports.add(obj("game_name", e.getKey(), "rating", e.getValue()[1] == 0 ? 0 : Math.round((float) e.getValue()[0] / e.getValue()[1])));
        for (Game g : games.values())
            if (g.joined.containsKey(u.id) && passed(g)) history.add(obj("game_name", g.name, "game_date", g.date));
        return obj("result", "success", "user_name", u.name, "user_image_url", image(u), "about", u.about, "game", sports, "history", history);
    }

    static Object ratingUsers(Map<String, String> q) {
        Game g = games.get(v(q, "game_id"));
        if (g == null) return obj("result", "fail");
        List<Object> list = new ArrayList<>();
        for (String id : g.joined.keySet())
            if (!id.equals(v(q, "user_id"))) list.add(obj("user_id", id, "user_name", users.get(id).name, "user_image", image(users.get(id))));
        return obj("result", "success", "user", list);
    }

    static Object rateUsers(Map<String, String> q) {
        Game g = games.get(v(q, "game_id"));
        if (g == null || !g.joined.containsKey(v(q, "user_id"))) return obj("result", "fail");
        for (String r : v(q, "rating").split(","))
            if (r.contains(":") && g.joined.containsKey(r.split(":")[0]))
                ratings.computeIfAbsent(r.split(":")[0], k -> new ArrayList<>()).add(new String[] {g.name, r.split(":")[1]});
        g.ratedBy.add(v(q, "user_id"));
        return obj("result", "success");
    }

    static Object venuesFor(Map<String, String> q) {
        String sport = sport(v(q, "game_name"));
        List<Object> list = new ArrayList<>();
        for (Venue ve : venues.values())
            if (ve.prices.containsKey(sport))
                list.add(obj("venue_id", ve.id, "venue_name", ve.name, "price", ve.prices.get(sport), "location", ve.address, "latitude", ve.lat, "longitude", ve.lon));
        return obj("result", list.isEmpty() ? "fail" : "success", "venue", list);
    }

    static Object venueDetail(Map<String, String> q) {
        Venue ve = venues.get(v(q, "venue_id"));
        if (ve == null) return obj("result", "fail");
        List<Object> sports = new ArrayList<>(), reviews = new ArrayList<>();
        for (Map.Entry<String, String> e : ve.prices.entrySet()) sports.add(obj("game_name", e.getKey(), "price", e.getValue(), "availability", ve.hours));
        for (String[] r : ve.reviews) reviews.add(obj("user_name", users.get(r[0]).name, "review", r[1], "user_image", image(users.get(r[0]))));
        return obj("result", "success", "venue_name", ve.name, "address", ve.address, "number", ve.phone, "latitude", ve.lat, "longitude", ve.lon,
                "game", sports, "review", reviews);
    }

    static Object sendReview(Map<String, String> q) {
        Venue ve = venues.get(v(q, "venue_id"));
        if (ve == null || !users.containsKey(v(q, "user_id"))) return obj("result", "fail");
        ve.reviews.add(new String[] {v(q, "user_id"), v(q, "review")});
        return obj("result", "success");
    }

    static Object createGame(Map<String, String> q) {
        if (!users.containsKey(v(q, "user_id")) || !venues.containsKey(v(q, "venue_id"))) return obj("result", "fail");
        Game g = new Game();
        g.id = String.valueOf(++seq);
        g.creator = v(q, "user_id"); g.name = sport(v(q, "game_name")); g.venue = v(q, "venue_id");
        g.date = v(q, "game_date"); g.time = v(q, "game_time"); g.skill = v(q, "skill_level"); g.description = v(q, "game_description");
        g.min = Integer.parseInt(v(q, "min_player")); g.max = Integer.parseInt(v(q, "max_player")); g.kicks = Integer.parseInt(v(q, "kicks"));
        g.joined.put(g.creator, "BK" + (1000 + ++seq));
        games.put(g.id, g);
        return obj("result", "success", "game_id", g.id);
    }

    static Object editProfile(Map<String, String> q) {
        User u = users.get(v(q, "user_id"));
        if (u == null) return obj("result", "fail");
        u.name = v(q, "user_name"); u.age = v(q, "age"); u.about = v(q, "about");
        return obj("result", "success");
    }

    static Object uploadImage(Map<String, String> q, byte[] body) {
        User u = users.get(v(q, "user_id"));
        if (u == null || body.length == 0) return obj("result", "fail");
        u.image = "u" + u.id + "_" + ++seq + ".png";
        images.put(u.image, body);
        return obj("result", "success", "user_image_url", image(u));
    }

    /** Billing stand-in: never takes payment and never adds kicks. */
    static String payment(Map<String, String> q) {
        User u = users.get(v(q, "user_id"));
        return "<html><body><h2>No payment was taken</h2><p>This is a stand-in for the payment page: "
                + esc(v(q, "amount")) + " kicks were not bought and nothing was charged.</p><p>Your kicks: "
                + (u == null ? "-" : u.kicks) + "</p></body></html>";
    }

    // ---- helpers ----

    static Map<String, Object> gameData(Game g, String result) {
        List<Object> group = new ArrayList<>();
        for (String id : g.joined.keySet()) group.add(obj("user_name", users.get(id).name, "user_id", id));
        return obj("result", result, "game_id", g.id, "game_name", g.name, "game_date", g.date, "game_time", g.time,
                "latitude", venues.get(g.venue).lat, "longitude", venues.get(g.venue).lon, "cu_id", g.creator,
                "created_user_id", users.get(g.creator).name, "min_player", g.min, "no_of_player", g.joined.size(),
                "game_description", g.description, "sport_left", g.max - g.joined.size(), "player_kicks", g.kicks, "group", group);
    }

    static boolean passed(Game g) {
        try {
            return LocalDate.parse(g.date, DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US)).isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The calls carry no position of the user: distance in km from the middle of the venues. */
    static String distance(Game g) {
        double lat = 0, lon = 0;
        for (Venue ve : venues.values()) { lat += Double.parseDouble(ve.lat) / venues.size(); lon += Double.parseDouble(ve.lon) / venues.size(); }
        Venue ve = venues.get(g.venue);
        double dLat = Math.toRadians(Double.parseDouble(ve.lat) - lat), dLon = Math.toRadians(Double.parseDouble(ve.lon) - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(Double.parseDouble(ve.lat))) * Math.pow(Math.sin(dLon / 2), 2);
        return String.format(Locale.US, "%.1f", 12742 * Math.asin(Math.sqrt(a)));
    }

    /** The app sends "lawntennis" from the sport pages and "tennis" elsewhere; the store keeps "tennis". */
    static String sport(String names) {
        return names.replace("lawntennis", "tennis");
    }

    static String image(User u) {
        return IMAGES + (u.image == null ? "placeholder.png" : u.image);
    }

    static byte[] placeholder() {
        BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) {
            int dx = x - 48, dy = y - 36;
            boolean head = dx * dx + dy * dy < 256, body = y > 60 && Math.abs(dx) < 30 - (96 - y) / 3;
            im.setRGB(x, y, head || body ? 0xECEFF1 : 0x607D8B);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    static User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    static String v(Map<String, String> q, String key) {
        return q.getOrDefault(key, "");
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** JSON text in which every value that is not an object or array is a string. */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return b.length() == 0 ? "{}" : b.append('}').toString();
        }
        if (o instanceof List) {
            for (Object e : (List<?>) o) b.append(b.length() == 0 ? "[" : ",").append(json(e));
            return b.length() == 0 ? "[]" : b.append(']').toString();
        }
        for (char c : String.valueOf(o).toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return "\"" + b + "\"";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
