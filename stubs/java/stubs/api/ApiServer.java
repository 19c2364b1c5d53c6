/*
 * Serves the app's endpoints on localhost, on the port taken from BaseUrl2 in
 * firebase-database.json, answering from api-data.json, which is read once at start. Each request
 * merges query-string and body fields into one map, and the body wins on duplicate keys. Paths
 * under /images/ return PNG resources or 404, and other paths go to answer, where unknown ones
 * also give 404. Answers are built under the class lock because updateDeviceId changes shared user
 * rows. List endpoints keep rows matching LevelID, and TableName when given; sample requests keep
 * only rows whose IsSample is set.
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server: serves every endpoint of ApiClient.ApiService, and the
 * question images, on this machine. Its data (levels, subjects, questions, users) comes from
 * api-data.json, its port from BaseUrl2 in firebase-database.json, both in stubs/data.
 * Device ids and feedback are kept in memory while it runs.
 */
public final class ApiServer {

    private static HttpServer server;
    private static JsonObject data;
    public static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        data = read("/api-data.json").getAsJsonObject();
        String host = read("/firebase-database.json").getAsJsonObject()
                .getAsJsonObject("ChildUrls").get("BaseUrl2").getAsString();
        int port = Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JsonElement read(String resource) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("no " + resource + " on the class path");
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("/images/")) {
                try (InputStream in = ApiServer.class.getResourceAsStream(path)) {
                    if (in == null) {
                        send(exchange, 404, "text/plain", new byte[0]);
                    } else {
                        send(exchange, 200, "image/png", in.readAllBytes());
                    }
                }
                return;
            }
            JsonElement answer;
            synchronized (ApiServer.class) {
                answer = answer(path, form);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonElement answer(String path, Map<String, String> form) {
        switch (path) {
            case "/Account/Login":
                return login(form.get("LoginName"), form.get("LoginPassword"));
            case "/Level/Getlevel":
                return data.getAsJsonArray("levels");
            case "/Subject/GetSubjectByLevelId":
                return select(data.getAsJsonArray("subjects"), null, form.get("LevelID"), false);
            case "/Level/GetQuestions":
            case "/Level/GetQuizQuestions":
                return select(data.getAsJsonArray("questions"), form.get("Name"), form.get("LevelID"), false);
            case "/Level/GetSampleQuestions":
                return select(data.getAsJsonArray("questions"), form.get("Name"), form.get("LevelID"), true);
            case "/Subject/UpdateDiviceID":
                return updateDeviceId(form.get("ID"), form.get("DeviceID"), form.get("IsFirst"));
            case "/Subject/SendFeedBack":
                Map<String, String> message = new HashMap<>();
                message.put("UserName", form.get("UserName"));
                message.put("UserEmail", form.get("UserEmail"));
                message.put("UserMessage", form.get("UserMessage"));
                feedback.add(message);
                return new JsonObject();
            default:
                return null;
        }
    }

    private static JsonObject login(String name, String password) {
        JsonObject answer = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("Name").getAsString().equals(name) && user.get("Password").getAsString().equals(password)) {
                for (String key : new String[]{"ID", "PermissionID", "IsFirst", "DeviceID"}) {
                    answer.add(key, user.get(key));
                }
                answer.addProperty("Result", true);
                return answer;
            }
        }
        answer.addProperty("Result", false);
        return answer;
    }

    private static JsonElement updateDeviceId(String id, String deviceId, String isFirst) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("ID").getAsString().equals(id)) {
                user.addProperty("DeviceID", deviceId == null ? "" : deviceId);
                user.addProperty("IsFirst", isFirst == null ? 0 : Integer.parseInt(isFirst));
                return new JsonPrimitive("success");
            }
        }
        return new JsonPrimitive("no such user");
    }

    /** The rows of the table name (when given) and level; only the sample ones when asked. */
    private static JsonArray select(JsonArray rows, String tableName, String levelId, boolean sampleOnly) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if ((tableName == null || row.get("TableName").getAsString().equals(tableName))
                    && row.get("LevelID").getAsString().equals(levelId)
                    && (!sampleOnly || row.get("IsSample").getAsBoolean())) {
                selected.add(row);
            }
        }
        return selected;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
