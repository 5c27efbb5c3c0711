/*
 * Stand-in for the scenic area's servers, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the paths the app calls, each answer computed from the records in stubs/server/data.json
 * and the request. The start command and the tests run it in-process.
 * Records are dated by "day", an offset from today (0 today, -1 yesterday), so that "today", "this month"
 * and "this year" always have figures; totals and shares are computed, never stored.
 * Only the daily reports ("dayReports", answered by GetDayReport) are stored, whole, one per day.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StubServer {

    /** Computes one endpoint's answer (serialised with Gson) from the data and the query. */
    public interface Endpoint {
        Object answer(JsonObject data, Map<String, String> query, String path);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final JsonObject data;
    private HttpServer server;
    /** The day that records' "day" offsets count from (0 is today). */
    public static LocalDate today() {
        return LocalDate.now();
    }

    public StubServer() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        LoginEndpoints.register(this);
        ContactEndpoints.register(this);
        DashEndpoints.register(this);
        StatsEndpoints.register(this);
        BusEndpoints.register(this);
        MonitorEndpoints.register(this);
    }

    /** Endpoints are found by the last segment of the path, case aside. Returns the endpoint it replaces. */
    public Endpoint register(String name, Endpoint endpoint) {
        return endpoints.put(name.toLowerCase(Locale.ROOT), endpoint);
    }

    public JsonObject data() {
        return data;
    }

    /** Starts on 127.0.0.1 at the given port (0: any free one) and returns the address the app sets, "http://127.0.0.1:PORT/scenic/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    /**
     * The address names a folder: the app's paths that begin with "/" then give ".../scenic//X", where
     * the JDK's HttpServer refuses a request path that begins with "//".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/scenic/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        Endpoint endpoint = endpoints.get(name);
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        Object answer = endpoint == null ? null : endpoint.answer(data, query(exchange.getRequestURI().getRawQuery()), path);
        if (answer == null) {
            status = 404;
            body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
        } else if (answer instanceof byte[]) {
            type = "application/octet-stream";
            body = (byte[]) answer;
        } else {
            body = (answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                query.put(pair, "");
            }
        }
        return query;
    }

    /** The records under one key of the data file. */
    public static JsonArray records(JsonObject data, String key) {
        return data.getAsJsonArray(key);
    }

    /** The date of a record: today plus its "day" offset. */
    public static LocalDate date(JsonObject record) {
        return today().plusDays(record.get("day").getAsInt());
    }

    /** The records under key dated from one day to another, both included. */
    public static List<JsonObject> between(JsonObject data, String key, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records(data, key)) {
            LocalDate day = date(e.getAsJsonObject());
            if (!day.isBefore(from) && !day.isAfter(to)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** An answer holding one result under its key, as the app's beans read them. */
    public static JsonObject wrap(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }

    /** Runs the server on its own until stopped: port from the argument, 8080 without one. */
    public static void main(String[] args) throws IOException {
        System.out.println(new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
