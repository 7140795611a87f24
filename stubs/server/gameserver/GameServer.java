// Stand-in for the game's server: a small in-memory HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 that
// serves the /game_cube/v1/ paths of the game-server contract and computes every answer from its own state.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public final class GameServer {
    public static final String BASE = "/game_cube/v1/";
    /** Boost names by id: id 1 = bomb ... id 5 = change. */
    public static final List<String> BOOSTS = List.of("bomb", "shake", "joker", "rotate", "change");
    public static final int START_BOOSTS = 3;
    public static final int REWARD_DAYS = 7;
    /** Daily rewards: REWARDS[day - 1] = pairs {id_boost, count}. */
    public static final int[][][] REWARDS = {
        {{1, 1}}, {{2, 1}}, {{3, 1}}, {{4, 2}}, {{5, 2}}, {{1, 2}, {2, 2}},
        {{1, 3}, {2, 3}, {3, 3}, {4, 3}, {5, 3}}};
    /** Text the game looks for in a verifyUser error body to detect a hash-key mismatch. */

    public static final class User {
        public String id, token, login, type, fcm = "", adBlock = "false", country, dataReg, timeZone, hashKey;
        public LocalDate regDate;
        public int bestResult;
        public final Map<String, Integer> boosts = new LinkedHashMap<>();
        /** Claimed daily-reward days (1..7). */
        public final TreeSet<Integer> claimedDays = new TreeSet<>();

        public int boost(String name) { return boosts.getOrDefault(name, 0); }
    }

    public record Game(String idUser, int count, String world, String country) {}
    public record Payment(String idUser, String shopItem, String count, String currency, String payId, String orderId) {}
    public record Rating(String idUser, String rating, String text) {}
    public record Claim(String idUser, int day, LocalDate date) {}

    private static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String text) { super(text); this.status = status; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Game> games = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private final List<Rating> ratings = new ArrayList<>();
    private final List<Claim> claims = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private volatile boolean down;
    private int nextId = 1;
    private int dayOffset;

    private GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 = any free port. */
    public static GameServer start(int port) {
        try {
            return new GameServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the game server stand-in on port " + port, e);
        }
    }

    public static void main(String[] args) {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public void stop() { http.stop(0); }
    /** While down, every request gets 503. */
    public void setDown(boolean down) { this.down = down; }
    /** Moves the server's calendar forward (daily rewards unlock one day per calendar day since registration). */
    public synchronized void advanceDays(int days) { dayOffset += days; }
    private synchronized LocalDate today() { return LocalDate.now().plusDays(dayOffset); }

    // ---- read access for tests (the returned users are the live objects; lists are copies) ----
    public synchronized User user(String login) {
        return users.values().stream().filter(u -> u.login.equals(login)).findFirst().orElse(null);
    }
    public synchronized List<User> users() { return new ArrayList<>(users.values()); }
    public synchronized List<String> requests() { return new ArrayList<>(requests); }
    public synchronized List<String> logs() { return new ArrayList<>(logs); }
    public synchronized List<Game> games() { return new ArrayList<>(games); }
    public synchronized List<Payment> payments() { return new ArrayList<>(payments); }
    public synchronized List<Rating> ratings() { return new ArrayList<>(ratings); }
    public synchronized List<Claim> claims() { return new ArrayList<>(claims); }

    /** Registers a user directly (as VerifyUser would for a new login) with a best result; for seeding tests. */
    public synchronized User createUser(String login, String country, int bestResult) {
        User u = newUser(login, "temp", "0", country);
        u.bestResult = bestResult;
        return u;
    }

    // ---- HTTP plumbing ----
    private void exchange(HttpExchange ex) throws IOException {
        int status;
        String body;
        String type = "text/plain; charset=utf-8";
        try (ex) {
            String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath()
                        + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
            }
            if (down) {
                status = 503;
                body = "server down";
            } else {
                try {
                    Object response = route(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                            parseForm(ex.getRequestURI().getRawQuery()), parseForm(form), ex.getRequestHeaders());
                    Map<String, Object> wrapper = new LinkedHashMap<>();
                    wrapper.put("response", response);
                    status = 200;
                    body = gson.toJson(wrapper);
                    type = "application/json; charset=utf-8";
                } catch (HttpError e) {
                    status = e.status;
                    body = e.getMessage();
                } catch (RuntimeException e) {
                    status = 500;
                    body = "server error: " + e;
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) { return in.readAllBytes(); }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Percent-decodes one path segment ('+' stays '+'). */
    private static String decodeSegment(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---- the paths ----
    private synchronized Object route(String method, String rawPath, Map<String, String> query,
                                      Map<String, String> form, Headers headers) {
        if (!rawPath.startsWith(BASE)) throw new HttpError(404, "unknown path: " + rawPath);
        List<String> seg = new ArrayList<>();
        for (String s : rawPath.substring(BASE.length()).split("/", -1)) seg.add(decodeSegment(s));
        String name = seg.remove(0);
        List<String> p = seg;
        switch (name) {
            case "VerifyUser": {
                need(method, "GET", p, 4, Integer.MAX_VALUE);
                // timeZone may itself hold '/', so login and type are the first segments and country the last
                return verifyUser(p.get(0), p.get(1), String.join("/", p.subList(2, p.size() - 1)),
                        p.get(p.size() - 1), query.get("hash_key"));
            }
            case "UpdateUser": {
                need(method, "GET", p, 4, 4);
                User u = auth(headers, p.get(0));
                int best = toInt(p.get(3), "best_result");
                String login = query.get("login");
                if (login != null && !login.isEmpty() && !login.equals(u.login)) {
                    User other = user(login);
                    if (other != null) throw new HttpError(409, "login already taken: " + login);
                    u.login = login;
                }
                u.type = p.get(1);
                u.adBlock = p.get(2);
                u.bestResult = Math.max(u.bestResult, best);
                if (query.containsKey("fcm")) u.fcm = query.get("fcm");
                return true;
            }
            case "GamesCountByIdUserWithMax": {
                need(method, "GET", p, 4, 4);
                User u = auth(headers, p.get(0));
                int count = toInt(p.get(1), "COUNT");
                games.add(new Game(u.id, count, p.get(2), p.get(3)));
                u.bestResult = Math.max(u.bestResult, count);
                return true;
            }
            case "TopUsersFullInGame":
            case "TopUsersFull": {
                need(method, "GET", p, 2, 2);
                User u = auth(headers, null);
                List<Map<String, Object>> list = topUsers(u, p.get(0), toInt(p.get(1), "COUNT"));
                // the game adds the player's own row itself (top lists and the top bar), so it is left out here
                list.removeIf(m -> Boolean.TRUE.equals(m.get("isCurrentUser")));
                return list;
            }
            case "Payment": {
                need(method, "POST", p, 4, 4);
                User u = auth(headers, p.get(0));
                payments.add(new Payment(u.id, p.get(1), p.get(2), p.get(3),
                        form.getOrDefault("pay_id", query.get("pay_id")), form.getOrDefault("order_id", query.get("order_id"))));
                return true;
            }
            case "RatingApp": {
                need(method, "GET", p, 2, 2);
                User u = auth(headers, p.get(1));
                try {
                    Float.parseFloat(p.get(0));
                } catch (NumberFormatException e) {
                    throw new HttpError(400, "RATING is not a number: " + p.get(0));
                }
                ratings.add(new Rating(u.id, p.get(0), query.get("text")));
                return true;
            }
            case "AllBoosts": {
                need(method, "GET", p, 1, 1);
                User u = auth(headers, p.get(0));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < BOOSTS.size(); i++) {
                    list.add(item("id_boost", String.valueOf(i + 1), "name_boost", BOOSTS.get(i),
                            "count", String.valueOf(u.boost(BOOSTS.get(i)))));
                }
                return list;
            }
            case "UpdateBoost": {
                need(method, "GET", p, 4, 4);
                User u = auth(headers, p.get(0));
                // The game sends the boost's id (1 = bomb ... 5 = change), as AddBoost takes it; a name is taken too.
                String boost = p.get(1).matches("[1-5]") ? BOOSTS.get(Integer.parseInt(p.get(1)) - 1) : p.get(1);
                if (!BOOSTS.contains(boost)) throw new HttpError(400, "unknown boost: " + p.get(1));
                addBoost(u, boost, toInt(p.get(2), "COUNT"));
                return true;
            }
            case "AddBoost": {
                need(method, "GET", p, 4, 4);
                User u = auth(headers, p.get(0));
                int id = toInt(p.get(1), "id_boost"), count = toInt(p.get(2), "COUNT");
                if (id == 6) {
                    u.adBlock = "true";
                } else if (id >= 1 && id <= BOOSTS.size()) {
                    addBoost(u, BOOSTS.get(id - 1), count);
                } else {
                    throw new HttpError(400, "unknown id_boost: " + p.get(1));
                }
                return true;
            }
            case "Achievement": {
                need(method, "GET", p, 2, 2);
                User u = auth(headers, p.get(0));
                int count = toInt(p.get(1), "COUNT");
                return List.of(item("pos_world", String.valueOf(place(u, "world", count)),
                        "pos_country", String.valueOf(place(u, u.country, count))));
            }
            case "RewardsByUser": {
                need(method, "GET", p, 1, 1);
                User u = authOptional(headers, p.get(0));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int day : claimableDays(u)) list.add(item("id_daily_rewards_collect", String.valueOf(day), "days", day));
                // The calendar shows the days below the highest one listed as claimed, and the menu's badge counts the
                // list when its first day is claimable: a claimed highest reached day goes last, with a null id.
                int reached = reachedDays(u);
                if (u.claimedDays.contains(reached)) list.add(item("id_daily_rewards_collect", null, "days", reached));
                return list;
            }
            case "ConsumeReward": {
                need(method, "GET", p, 2, 2);
                User u = auth(headers, p.get(0));
                int day = toInt(p.get(1), "day");
                if (day < 1 || day > REWARD_DAYS) throw new HttpError(400, "no such reward day: " + day);
                if (!claimableDays(u).contains(day)) {
                    throw new HttpError(409, u.claimedDays.contains(day) ? "day " + day + " already claimed" : "day " + day + " not reached yet");
                }
                for (int[] r : REWARDS[day - 1]) addBoost(u, BOOSTS.get(r[0] - 1), r[1]);
                u.claimedDays.add(day);
                claims.add(new Claim(u.id, day, today()));
                return true;
            }
            case "RewardsInfo": {
                need(method, "GET", p, 0, 0);
                List<Map<String, Object>> list = new ArrayList<>();
                for (int d = 1; d <= REWARD_DAYS; d++) {
                    for (int[] r : REWARDS[d - 1]) list.add(item("count", r[1], "id_boost", String.valueOf(r[0]), "days", d));
                }
                return list;
            }
            case "Log": {
                need(method, "POST", p, 1, 1);
                auth(headers, p.get(0));
                String log = form.getOrDefault("log", query.get("log"));
                if (log == null) throw new HttpError(400, "missing log");
                logs.addAll(Arrays.asList(log.split("\r?\n")));
                return true;
            }
            default:
                throw new HttpError(404, "unknown path: " + rawPath);
        }
    }

    private static void need(String method, String wanted, List<String> p, int min, int max) {
        if (!method.equals(wanted)) throw new HttpError(405, "use " + wanted);
        if (p.size() < min || p.size() > max || p.stream().anyMatch(String::isEmpty)) {
            throw new HttpError(404, "wrong number of path values");
        }
    }

    private static int toInt(String s, String what) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new HttpError(400, what + " is not an integer: " + s);
        }
    }

    private static Map<String, Object> item(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Checks Authorization against the token of the user named by the path (or, without one, the id_user header). */
    private User auth(Headers h, String pathId) {
        String headerId = h.getFirst("id_user"), token = h.getFirst("Authorization");
        String id = pathId != null ? pathId : headerId;
        User u = id == null ? null : users.get(id);
        if (u == null || token == null || !token.equals(u.token) || (headerId != null && !headerId.equals(id))) {
            throw new HttpError(401, "unauthorized");
        }
        return u;
    }

    /** As auth, but a request without an Authorization header is let through (getRewardsForUser takes only the id). */
    private User authOptional(Headers h, String pathId) {
        if (h.getFirst("Authorization") != null) return auth(h, pathId);
        User u = users.get(pathId);
        if (u == null) throw new HttpError(404, "no such user: " + pathId);
        return u;
    }

    private User newUser(String login, String type, String timeZone, String country) {
        if (user(login) != null) throw new HttpError(409, "login already taken: " + login);
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.login = login;
        u.type = type;
        u.timeZone = timeZone;
        u.country = country;
        u.regDate = today();
        u.dataReg = u.regDate.toString();
        for (String b : BOOSTS) u.boosts.put(b, START_BOOSTS);
        users.put(u.id, u);
        return u;
    }

    private Object verifyUser(String login, String type, String timeZone, String country, String hashKey) {
        User u = user(login);
        if (u == null) u = newUser(login, type, timeZone, country);
        u.hashKey = hashKey;
        return List.of(item("token", u.token, "id", u.id, "login", u.login, "fcm", u.fcm, "type", u.type,
                "ad_block", u.adBlock, "country", u.country, "data_reg", u.dataReg,
                "best_result", String.valueOf(u.bestResult)));
    }

    private void addBoost(User u, String name, int delta) {
        int now = u.boost(name) + delta;
        if (now < 0) throw new HttpError(400, "not enough " + name + ": " + u.boost(name));
        u.boosts.put(name, now);
    }

    private boolean inScope(User u, String scope) {
        return "world".equals(scope) || (u.country != null && u.country.equalsIgnoreCase(scope));
    }

    /** Place of a score among the other users of a scope: 1 + the number with an equal or higher best_result (ties ahead). */
    private int place(User asker, String scope, int count) {
        int ahead = 0;
        for (User o : users.values()) if (o != asker && inScope(o, scope) && o.bestResult >= count) ahead++;
        return ahead + 1;
    }

    /** The other users of the scope by best_result (descending), with the asker's row at score COUNT placed after ties. */
    private List<Map<String, Object>> topUsers(User asker, String scope, int count) {
        List<User> others = new ArrayList<>();
        for (User o : users.values()) if (o != asker && inScope(o, scope)) others.add(o);
        others.sort(Comparator.comparingInt((User o) -> o.bestResult).reversed());
        List<Object[]> rows = new ArrayList<>(); // {country, best, isCurrentUser}
        boolean placed = false;
        for (User o : others) {
            if (!placed && o.bestResult < count) {
                rows.add(new Object[]{asker.country, count, true});
                placed = true;
            }
            rows.add(new Object[]{o.country, o.bestResult, false});
        }
        if (!placed) rows.add(new Object[]{asker.country, count, true});
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            list.add(item("country", rows.get(i)[0], "best_result", String.valueOf(rows.get(i)[1]),
                    "position", i + 1, "place", i + 1, "isCurrentUser", rows.get(i)[2]));
        }
        return list;
    }

    /** Days not yet claimed among those reached: one day per calendar day since registration, up to 7. */
    private List<Integer> claimableDays(User u) {
        int reached = reachedDays(u);
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= reached; d++) if (!u.claimedDays.contains(d)) days.add(d);
        return days;
    }

    private int reachedDays(User u) {
        return (int) Math.min(REWARD_DAYS, ChronoUnit.DAYS.between(u.regDate, today()) + 1);
    }
}
