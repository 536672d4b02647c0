/*
 * Stands in for the app's web service, which can't be had: the JSON endpoint ws/csatauth.php that
 * every screen POSTs {"method": ..., params} to, and the formula page viewformula.php?fid=ID, both
 * under baseUrl. Answers are computed from the seed file /webservice/seed.json (class path) and
 * from what users send, kept in memory while it runs. Written from the app's callers.
 * Dates are "yyyy-MM-dd HH:mm:ss"; a test or time challenge is due once its end date has passed.
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All state lives in plain collections, so the request handler and every public reader are
 * synchronized on the instance: a request is answered whole before a reader can copy anything, and
 * two requests never update the maps at once.
 */
public class WebService {
    private final Gson gson = new Gson();
    /**
     * SimpleDateFormat keeps parse state between calls, which is safe here only because due() runs
     * inside the synchronized handler; dates are read in the JVM's default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final HttpServer server;
    private final JsonObject seed;
    /** userId -> userId, username, emailid, contactno, firebaseid */
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final List<Map<String, String>> enquiries = new ArrayList<>();
    /** userId -> test id -> best score */
    private final Map<String, Map<String, Long>> scores = new LinkedHashMap<>();
    /** userId -> time challenge id -> {iscorrect, dur} of the latest attempt */
    private final Map<String, Map<String, String[]>> attempts = new LinkedHashMap<>();
    /** Every request body posted to the endpoint, oldest first. */
    private final List<JsonObject> posted = new ArrayList<>();
    /**
     * Only ever counts up, so user ids come out as "1", "2", "3" and so on and are never reused.
     */
    private int lastUserId;

    private WebService(HttpServer server) throws IOException {
        this.server = server;
        // If the seed is not on the class path the stream is null and the reader constructor
        // throws NullPointerException, so start() fails with that rather than
        // UncheckedIOException.
        try (Reader r = new InputStreamReader(WebService.class.getResourceAsStream("/webservice/seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, JsonObject.class);
        }
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static WebService start(int port) {
        try {
            // Bound to loopback only; a backlog of 0 leaves the queue length to the system.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            WebService ws = new WebService(server);
            // One context catches every path, so handle() routes by path itself and answers 404
            // for anything it does not know.
            server.createContext("/", ws::handle);
            server.start();
            return ws;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        // With port 0 this is the only way to learn which port the system chose.
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String authUrl() {
        return baseUrl() + "ws/csatauth.php";
    }

    public void stop() {
        // A delay of 0 closes the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** The enquiries sent with userinquiry, oldest first. */
    public synchronized List<Map<String, String>> enquiries() {
        List<Map<String, String>> copy = new ArrayList<>();
        // Each enquiry map is copied, so callers cannot change what was stored.
        for (Map<String, String> e : enquiries) copy.add(new LinkedHashMap<>(e));
        return copy;
    }

    /** The request bodies posted with the given method, oldest first. */
    public synchronized List<JsonObject> posted(String method) {
        List<JsonObject> list = new ArrayList<>();
        // Deep copies keep the log unchanged by the caller; a body with no method counts as method
        // "".
        for (JsonObject q : posted) if (p(q, "method").equals(method)) list.add(q.deepCopy());
        return list;
    }

    /** A user's stored fields (userId, username, emailid, contactno, firebaseid), or null. */
    public synchronized Map<String, String> user(String userId) {
        Map<String, String> u = users.get(userId);
        // A copy, so editing the result does not change the stored user.
        return u == null ? null : new LinkedHashMap<>(u);
    }

    public static void main(String[] args) {
        // The port comes from the first argument, or a free one is picked when none is given.
        WebService ws = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("baseUrl " + ws.baseUrl());
        System.out.println("authUrl " + ws.authUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        // Every endpoint reply has status 200 and the shape {"success": "true" or "false", "data":
        // [...]}, with success as a string, not a JSON boolean.
        if (path.equals("/ws/csatauth.php")) {
            JsonArray data;
            try {
                // An empty body makes Gson return null, which is answered as an empty request:
                // method "" falls to the default case and gives success "false". Malformed JSON,
                // or JSON that is not an object, throws instead.
                JsonObject req = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                // Logged before answering, so bodies that fail still show up in posted().
                if (req != null) posted.add(req);
                data = answer(req == null ? new JsonObject() : req);
            } catch (RuntimeException e) {
                data = null;
            }
            JsonObject res = new JsonObject();
            res.addProperty("success", data != null ? "true" : "false");
            res.add("data", data != null ? data : new JsonArray());
            body = res.toString();
        } else if (path.equals("/viewformula.php")) {
            JsonObject f = find(seed("formulas"), "id", query(ex, "fid"));
            type = "text/html; charset=utf-8";
            if (f == null) {
                status = 404;
                body = "<html><body>No such formula</body></html>";
            } else {
                // & is replaced first so the &lt; added next is not turned into &amp;lt;; only &
                // and < in the title are escaped.
                String title = f.get("title").getAsString().replace("&", "&amp;").replace("<", "&lt;");
                body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                        + title + "</h3>" + f.get("body").getAsString() + "</body></html>";
            }
        } else {
            status = 404;
            type = "text/plain; charset=utf-8";
            body = "Not found";
        }
        // Content-Length is the UTF-8 byte count, not the string length, so titles with multibyte
        // characters are sent whole.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The data array for a request, or null for an unknown method, user, test or challenge. */
    private JsonArray answer(JsonObject q) {
        // Looked up once for every method; those that need a registered user return null when it
        // is unknown, which the client sees as success "false".
        String userId = p(q, "userId");
        Map<String, String> user = users.get(userId);
        JsonArray out = new JsonArray();
        switch (p(q, "method")) {
            case "authreguser": {
                Map<String, String> u = null;
                // Matches an existing user by emailid, the last match winning; an empty emailid
                // never matches, so each sign-in without one makes a new user. username, emailid
                // and firebaseid are then overwritten while contactno is kept.
                for (Map<String, String> x : users.values())
                    if (!p(q, "emailid").isEmpty() && x.get("emailid").equals(p(q, "emailid"))) u = x;
                if (u == null) u = newUser();
                u.put("username", p(q, "username"));
                u.put("emailid", p(q, "emailid"));
                u.put("firebaseid", p(q, "firebaseid"));
                return row("userId", u.get("userId"));
            }
            case "regguest":
                // A guest always gets a fresh user whose fields are all "".
                return row("userId", newUser().get("userId"));
            case "regfcm":
                if (user == null) return null;
                // The request key is firebaseId but it is stored under firebaseid, the key user()
                // returns.
                user.put("firebaseid", p(q, "firebaseId"));
                return out;
            case "updateprofile":
                if (user == null) return null;
                // Absent keys read as "", so an update that omits a field blanks it.
                for (String k : new String[]{"username", "contactno", "emailid"}) user.put(k, p(q, k));
                return out;
            case "userinquiry": {
                Map<String, String> e = new LinkedHashMap<>();
                // Stored whether or not the sender is a known user; absent fields are kept as "".
                for (String k : new String[]{"name", "mobileNo", "fatheroccupation", "education", "age", "districtId", "address"})
                    e.put(k, p(q, k));
                enquiries.add(e);
                return out;
            }
            case "listofchap":
                return rows(seed("chapters"), "chapid", "name");
            case "listofquest": {
                JsonObject c = find(seed("chapters"), "chapid", p(q, "chapId"));
                // An unknown chapter fails the request, while listofvideo just returns an empty
                // list for one.
                return c == null ? null : c.getAsJsonArray("questions").deepCopy();
            }
            case "listofnotes": {
                JsonObject c = find(seed("chapters"), "chapid", p(q, "chapId"));
                return c == null ? null : rows(c.getAsJsonArray("notes"), "title", "url");
            }
            case "listofdist":
                return rows(seed("districts"), "distId", "distName");
            case "listofbatch":
                return rows(seed("batches"), "title", "startdate", "from", "days");
            case "listofformula":
                return rows(seed("formulas"), "id", "title");
            case "listoftrickyquest":
                return seed("tricky").deepCopy();
            case "listofvideo":
                for (JsonElement v : seed("videos"))
                    if (s(v, "chapId").equals(p(q, "chapId"))) out.add(pick(v, "title", "url", "tnurl"));
                return out;
            case "listoftest":
                if (user == null) return null;
                // Only tests the user has not yet scored are listed; after usermcqscore a test
                // moves from here to testhistory.
                for (JsonElement t : seed("tests"))
                    if (!scoresOf(userId).containsKey(s(t, "id"))) out.add(pick(t, "id", "title"));
                return out;
            case "listoftestquest": {
                JsonObject t = find(seed("tests"), "id", p(q, "mId"));
                return t == null ? null : t.getAsJsonArray("questions").deepCopy();
            }
            case "usermcqscore": {
                String mId = p(q, "mId");
                if (user == null || find(seed("tests"), "id", mId) == null) return null;
                // The score is trimmed and parsed as a whole number; anything else throws before
                // the user's scores are touched.
                long score = Long.parseLong(p(q, "score").trim());
                Long best = scoresOf(userId).get(mId);
                // Only the best score is kept: sending 7 then 5 leaves 7, sending 5 then 7 leaves
                // 7.
                if (best == null || score > best) scoresOf(userId).put(mId, score);
                return out;
            }
            case "testhistory":
                if (user == null) return null;
                // Lists the scored tests in seed order, each with isdue worked out at the moment
                // of the request.
                for (JsonElement t : seed("tests")) {
                    Long score = scoresOf(userId).get(s(t, "id"));
                    if (score == null) continue;
                    JsonObject r = pick(t, "id", "title");
                    r.addProperty("score", String.valueOf(score));
                    r.addProperty("isdue", due(s(t, "endate")));
                    r.addProperty("endate", s(t, "endate"));
                    out.add(r);
                }
                return out;
            case "testranking": {
                String mId = p(q, "mId");
                if (find(seed("tests"), "id", mId) == null) return null;
                List<Map.Entry<String, Long>> ranked = new ArrayList<>();
                // Every user holding a score for this test is ranked, whether or not the asker is
                // known.
                for (Map.Entry<String, Map<String, Long>> e : scores.entrySet())
                    if (e.getValue().containsKey(mId)) ranked.add(new AbstractMap.SimpleEntry<>(e.getKey(), e.getValue().get(mId)));
                // Highest score first; List.sort is stable, so equal scores keep the order in
                // which users first got an entry in scores.
                ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                for (Map.Entry<String, Long> e : ranked) out.add(rank(e.getKey(), "score", e.getValue()));
                return out;
            }
            case "listoftcquest":
                if (user == null) return null;
                for (JsonElement tc : seed("timechallenges")) {
                    JsonObject r = tc.getAsJsonObject().deepCopy();
                    String[] a = attemptsOf(userId).get(s(tc, "id"));
                    String rank = "";
                    // A rank is given only when the latest attempt is correct: one plus the number
                    // of correct attempts strictly faster. With correct durations 30, 45 and 45
                    // and this user at 45, one is faster, so the rank is "2" and ties share a
                    // rank.
                    if (a != null && a[0].equals("1")) {
                        int faster = 0;
                        for (Map.Entry<String, Long> e : correct(s(tc, "id"))) if (e.getValue() < Long.parseLong(a[1])) faster++;
                        rank = String.valueOf(faster + 1);
                    }
                    // A challenge never attempted gives "" for iscorrect, btdur and userRank; a
                    // wrong attempt gives its flag and duration but an empty rank.
                    r.addProperty("iscorrect", a == null ? "" : a[0]);
                    r.addProperty("btdur", a == null ? "" : a[1]);
                    r.addProperty("userRank", rank);
                    // Time challenges keep their end under endDate, whereas tests use endate.
                    r.addProperty("isdue", due(s(tc, "endDate")));
                    out.add(r);
                }
                return out;
            case "usertcscore": {
                String btqId = p(q, "btqId");
                if (user == null || find(seed("timechallenges"), "id", btqId) == null) return null;
                // Parsed and printed back, so " 042" is stored as "42"; a non-number fails before
                // anything is stored.
                String dur = String.valueOf(Long.parseLong(p(q, "dur").trim()));
                // Each attempt replaces the previous one, even a faster one, unlike test scores;
                // only an iscorrect of exactly "1" counts as correct.
                attemptsOf(userId).put(btqId, new String[]{p(q, "iscorrect").trim(), dur});
                return out;
            }
            case "tcranking": {
                String btqId = p(q, "btqId");
                if (find(seed("timechallenges"), "id", btqId) == null) return null;
                // Lists only correct latest attempts, fastest first.
                for (Map.Entry<String, Long> e : correct(btqId)) out.add(rank(e.getKey(), "dur", e.getValue()));
                return out;
            }
            default:
                return null;
        }
    }

    /** Correct latest attempts at a time challenge as userId -> duration, fastest first. */
    private List<Map.Entry<String, Long>> correct(String btqId) {
        List<Map.Entry<String, Long>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, String[]>> e : attempts.entrySet()) {
            String[] a = e.getValue().get(btqId);
            if (a != null && a[0].equals("1")) list.add(new AbstractMap.SimpleEntry<>(e.getKey(), Long.parseLong(a[1])));
        }
        // Shortest duration first; the sort is stable, so ties keep the order in which users first
        // got an entry in attempts. Parsing cannot fail here because usertcscore stored only
        // parsed numbers.
        list.sort((a, b) -> Long.compare(a.getValue(), b.getValue()));
        return list;
    }

    private Map<String, String> newUser() {
        Map<String, String> u = new LinkedHashMap<>();
        // Pre-increment, so the first user gets "1".
        u.put("userId", String.valueOf(++lastUserId));
        // Every field starts as "", so lookups such as the emailid match in authreguser never see
        // null.
        for (String k : new String[]{"username", "emailid", "contactno", "firebaseid"}) u.put(k, "");
        users.put(u.get("userId"), u);
        return u;
    }

    private Map<String, Long> scoresOf(String userId) {
        // Creates and keeps an empty map even when only reading, so listing tests adds the user to
        // scores; rankings skip such users because they check containsKey.
        return scores.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private Map<String, String[]> attemptsOf(String userId) {
        return attempts.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private String due(String endDate) {
        try {
            // Due only strictly after the end: at the exact end second the result is still "0". A
            // bad seed date throws IllegalStateException, which fails the whole request.
            return new Date().after(dateFormat.parse(endDate)) ? "1" : "0";
        } catch (ParseException e) {
            throw new IllegalStateException("bad date in seed: " + endDate, e);
        }
    }

    private JsonObject rank(String userId, String key, long value) {
        JsonObject r = new JsonObject();
        // The user is always present, because scores and attempts are written only after the user
        // check.
        r.addProperty("name", users.get(userId).get("username"));
        r.addProperty(key, String.valueOf(value));
        return r;
    }

    private JsonArray seed(String name) {
        return seed.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        // The first match in seed order wins; values are compared as strings, so a seed id of 3
        // matches a request value of "3".
        for (JsonElement e : list) if (s(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray rows(JsonArray list, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(pick(e, keys));
        return out;
    }

    private static JsonObject pick(JsonElement from, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, s(from, k));
        return r;
    }

    private static JsonArray row(String key, String value) {
        JsonObject r = new JsonObject();
        r.addProperty(key, value);
        JsonArray out = new JsonArray();
        out.add(r);
        return out;
    }

    /** A field of a seed object or request as a string, "" when absent or null. */
    private static String s(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        // getAsString renders numbers and booleans as text, so 5 and "5" read alike.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String p(JsonObject q, String key) {
        return s(q, key);
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        // The raw query is split before decoding, so an encoded & or = inside a value does not
        // break the pairs.
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                // Pairs without = or with an empty name are skipped; the first pair with the name
                // wins, + decodes to a space, and the string-charset form of decode is why this
                // method declares IOException.
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name))
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        return "";
    }
}
