package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the dispatch and ticketing backend that the app talks to (which can't be had here).
 * A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers each path with
 * what a run seeds for it in a JSON data file, and records every request for tests to read.
 *
 * Data file: a JSON object, path (without query) to an answer, or to a list of answers of which the
 * first whose "when" parameters all match the request is taken. An answer holds:
 *   "data"  the data of a success;  "code"/"msg" to answer otherwise (an error);
 *   "style": "ApiResult" for the Retrofit client ({"code":0,"message":…,"data":…}, 0 = ok),
 *            otherwise the HttpRequestManager envelope ({"code":"0000","msg":…,"data":…});
 *   "body"  a plain text answer (an H5 page), or "file" a file beside the data file (images, APKs),
 *           with "type" its content type.
 * "${server}" in an answer stands for this server's own address (http://127.0.0.1:port).
 * A path that is not seeded answers 404. Multipart uploads are read: text parts count as
 * parameters, file parts are recorded by part name and file name.
 *
 * Manual run: java -cp <test class path> server.StandInServer data.json [port]
 */
public class StandInServer {

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        /** query parameters, form fields and multipart text parts */
        public final Map<String, String> params;
        /** multipart file parts: part name to file name */
        public final Map<String, String> files;
        public final Map<String, String> headers;

        Request(String method, String path, Map<String, String> params, Map<String, String> files,
                Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
            this.headers = headers;
        }

        /** The token parameter the app adds to every call (a JSON text), or null. */
        public String token() {
            return params.get("token");
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    private final JsonObject seed;
    private final File baseDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    public StandInServer(File dataFile) throws IOException {
        this(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), dataFile.getAbsoluteFile().getParentFile());
    }

    public StandInServer(String dataJson, File baseDir) {
        this.seed = JsonParser.parseString(dataJson).getAsJsonObject();
        this.baseDir = baseDir;
    }

    /** Seeds (or replaces) the answer of one path. */
    public StandInServer seed(String path, String answerJson) {
        seed.add(path, JsonParser.parseString(answerJson));
        return this;
    }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** http://127.0.0.1:port, the value a run stores in the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to a path, or null. */
    public Request last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.equals(path)) return requests.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, String> files = new LinkedHashMap<>();
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
            }
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            } else if (body.length > 0 && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            requests.add(new Request(ex.getRequestMethod(), path, params, files, headers));

            JsonObject answer = pick(seed.get(path), params);
            if (answer == null) {
                JsonObject miss = new JsonObject();
                miss.addProperty("code", "404");
                miss.addProperty("msg", "not seeded: " + path);
                send(ex, 404, "application/json;charset=utf-8", miss.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String contentType = answer.has("type") ? answer.get("type").getAsString() : null;
            if (answer.has("body")) {
                send(ex, 200, contentType != null ? contentType : "text/html;charset=utf-8",
                        answer.get("body").getAsString().replace("${server}", url()).getBytes(StandardCharsets.UTF_8));
            } else if (answer.has("file")) {
                File f = new File(baseDir, answer.get("file").getAsString());
                send(ex, 200, contentType != null ? contentType : "application/octet-stream", Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 200, "application/json;charset=utf-8", envelope(answer).replace("${server}", url()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject pick(JsonElement seeded, Map<String, String> params) {
        if (seeded == null) return null;
        if (seeded.isJsonObject()) return matches(seeded.getAsJsonObject(), params) ? seeded.getAsJsonObject() : null;
        for (JsonElement e : seeded.getAsJsonArray()) {
            if (matches(e.getAsJsonObject(), params)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean matches(JsonObject answer, Map<String, String> params) {
        if (!answer.has("when")) return true;
        for (Map.Entry<String, JsonElement> w : answer.getAsJsonObject("when").entrySet()) {
            if (!w.getValue().getAsString().equals(params.get(w.getKey()))) return false;
        }
        return true;
    }

    private static String envelope(JsonObject answer) {
        JsonObject out = new JsonObject();
        boolean apiResult = answer.has("style") && "ApiResult".equals(answer.get("style").getAsString());
        if (apiResult) {
            out.addProperty("code", answer.has("code") ? answer.get("code").getAsInt() : 0);
            out.addProperty("message", answer.has("msg") ? answer.get("msg").getAsString() : "ok");
        } else {
            out.addProperty("code", answer.has("code") ? answer.get("code").getAsString() : "0000");
            out.addProperty("msg", answer.has("msg") ? answer.get("msg").getAsString() : "成功");
        }
        if (answer.has("data")) out.add("data", answer.get("data"));
        return new Gson().toJson(out);
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body on its boundary; each part's Content-Disposition names it. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, String> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) continue;
            if (fileName != null) {
                files.put(name, fileName);
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(args[0]))
                .start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("stand-in server at " + server.url() + ", seeded from " + args[0]);
    }
}
