// Stand-in for the servers the app talks to, which cannot be had here: the app's API server and
// image folder (Urls.apiUrl, Urls.imageBaseUrl) and the tweets API (ApiClient.baseUrl). A small
// working replacement on 127.0.0.1 that answers from the JSON files and placeholder images kept
// in stubs/data. It runs with the tests and the start, never in the app.
package stubserver;

import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.tweets.ApiClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    private final HttpServer server;
    /** Tokens sent with method=token. */
    public final Set<String> pushTokens = new HashSet<>();
    private final Map<String, Integer> votes = new HashMap<>();
    private final Set<String> bearerTokens = new HashSet<>();

    /** Starts a server on a free port of 127.0.0.1 and points the app at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        String base = "http://127.0.0.1:" + stub.server.getAddress().getPort() + "/";
        Urls.apiUrl = base + "fifa17/api/res.php";
        Urls.imageBaseUrl = base + "fifa17/images/";
        ApiClient.baseUrl = base;
        return stub;
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        if (path.equals("/fifa17/api/res.php")) {
            sendJson(exchange, 200, api(form));
        } else if (path.startsWith("/fifa17/images/")) {
            InputStream image = data("images/" + path.substring("/fifa17/images/".length()));
            if (image == null) {
                send(exchange, 404, new byte[0], "text/plain");
            } else {
                send(exchange, 200, readAll(image), "image/png");
            }
        } else if (path.equals("/oauth2/token")) {
            issueToken(exchange, form);
        } else if (path.equals("/1.1/statuses/user_timeline.json")) {
            timeline(exchange, form.get("screen_name"));
        } else {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    /** The app's API: answers by "method". */
    private synchronized JSONObject api(Map<String, String> form) throws IOException, JSONException {
        JSONObject answer = new JSONObject().put("status", "1");
        String method = String.valueOf(form.get("method"));
        switch (method) {
            case "token":
                pushTokens.add(form.get("token"));
                return answer;
            case "news":
            case "teams":
            case "venues":
            case "history":
                return answer.put("news", list(method));
            case "points_table":
                return answer.put("group", list(method));
            case "matches":
                return answer.put("news", matches(form.get("team_name")));
            case "team_player":
                return answer.put("news", where(list("players"), "team_id", form.get("team_id")));
            case "vote":
                String team = form.get("match_name");
                if (where(list("teams"), "name", team).length() == 0) {
                    return new JSONObject().put("status", "0");
                }
                votes.put(team, votesOf(team) + 1);
                JSONArray counts = new JSONArray();
                for (Map.Entry<String, Integer> entry : votes.entrySet()) {
                    counts.put(new JSONObject().put("team", entry.getKey()).put("votes", String.valueOf(entry.getValue())));
                }
                return answer.put("vote", counts);
            default:
                return new JSONObject().put("status", "0");
        }
    }

    /** All matches, or those of one team, each with its teams' current vote counts. */
    private JSONArray matches(String teamName) throws IOException, JSONException {
        JSONArray all = list("matches");
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject match = all.getJSONObject(i);
            String team1 = match.getString("team1"), team2 = match.getString("team2");
            if (teamName == null || teamName.isEmpty() || teamName.equals(team1) || teamName.equals(team2)) {
                result.put(match.put("vote_team1", String.valueOf(votesOf(team1)))
                        .put("vote_team2", String.valueOf(votesOf(team2))));
            }
        }
        return result;
    }

    private int votesOf(String team) {
        Integer count = votes.get(team);
        return count == null ? 0 : count;
    }

    /** Tweets API sign-in: Basic base64(key:secret) and grant_type=client_credentials give a bearer token. */
    private void issueToken(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String credentials = !authorization.startsWith("Basic ") ? ""
                : new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
        String[] parts = credentials.split(":", -1);
        // Any non-empty key and secret are accepted, whereas a real OAuth2 token endpoint checks
        // them against registered clients.
        if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()
                || !"client_credentials".equals(form.get("grant_type"))) {
            sendJson(exchange, 403, new JSONObject().put("errors", new JSONArray()
                    .put(new JSONObject().put("code", 99).put("message", "Unable to verify your credentials"))));
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (bearerTokens) {
            bearerTokens.add(token);
        }
        sendJson(exchange, 200, new JSONObject().put("token_type", "bearer").put("access_token", token));
    }

    /** Tweets API timeline: needs an issued bearer token; gives the named account's tweets. */
    private void timeline(HttpExchange exchange, String screenName) throws IOException, JSONException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        boolean issued;
        synchronized (bearerTokens) {
            issued = authorization.startsWith("Bearer ") && bearerTokens.contains(authorization.substring(7));
        }
        if (!issued) {
            sendJson(exchange, 401, new JSONObject().put("errors", new JSONArray()
                    .put(new JSONObject().put("code", 89).put("message", "Invalid or expired token"))));
            return;
        }
        // Returns every stored tweet of the account in one answer and ignores count and paging
        // parameters, which the real timeline endpoint applies.
        JSONArray all = list("tweets");
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject tweet = all.getJSONObject(i);
            if (tweet.getJSONObject("user").getString("screen_name").equals(screenName)) {
                result.put(tweet);
            }
        }
        send(exchange, 200, result.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static JSONArray where(JSONArray all, String key, String value) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(key).equals(value)) {
                result.put(all.getJSONObject(i));
            }
        }
        return result;
    }

    private static JSONArray list(String name) throws IOException, JSONException {
        return new JSONArray(new String(readAll(data(name + ".json")), StandardCharsets.UTF_8));
    }

    private static InputStream data(String name) {
        return StubServer.class.getResourceAsStream("/stubdata/" + name);
    }

    private static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject json) throws IOException {
        send(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
