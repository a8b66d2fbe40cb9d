// Replacement for the school's server, in stubs/: the school's API under /ExampleApp/API/ (form-urlencoded,
// multipart and query fields alike), the SMS gateway under /SMSGateway/, the files under /files/ and the
// app-update page under /store/, on the JDK's own HTTP server. The app's Robolectric tests start it with
// SchoolServer.start(0); a person starts it with the exec:java command in README / pom.xml.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class SchoolServer {
    static final String API = "/ExampleApp/API/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Data data;
    private final Path seedFiles;
    final Path uploads;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    private final Map<String, List<String>> sms = new LinkedHashMap<>();

    /** Loads the seed and starts serving on 127.0.0.1:port (0 = any free port). */
    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    private SchoolServer(int port) throws IOException {
        Path dir = serverDir();
        data = new Data(dir.resolve("seed.json"));
        seedFiles = dir.resolve("files");
        uploads = Files.createTempDirectory("schoolserver-files");
        LoginApi.register(routes, data);
        ClassApi.register(routes, data);
        StudentApi.register(routes, data);
        WorkApi.register(routes, data, this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "schoolserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** stubs/server (seed.json, files/): the system property schoolserver.dir, else found from the working directory up. */
    private static Path serverDir() throws IOException {
        String p = System.getProperty("schoolserver.dir");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path c = d.resolve("stubs/server");
            if (Files.exists(c.resolve("seed.json"))) return c;
        }
        throw new IOException("stubs/server/seed.json not found; set -Dschoolserver.dir");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app takes as galvevia.api.url. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public String gatewayUrl() {
        return "http://127.0.0.1:" + port() + "/SMSGateway/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of a table's rows (students, leaveRequests, attendance, appointments, otps, devices, ...). */
    public List<Map<String, Object>> table(String name) {
        synchronized (data) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : data.t(name)) out.add(new LinkedHashMap<>(r));
            return out;
        }
    }

    /** The texts the SMS gateway was sent for a mobile number, oldest first. */
    public List<String> messages(String mobile) {
        synchronized (sms) {
            return new ArrayList<>(sms.getOrDefault(mobile, new ArrayList<>()));
        }
    }

    /** Adds a row a test makes to a table (a holiday today, a task, ...); the returned handle takes it out again. */
    public Runnable add(String name, Map<String, Object> row) {
        synchronized (data) {
            data.t(name).add(row);
        }
        return () -> {
            synchronized (data) {
                data.t(name).remove(row);
            }
        };
    }

    public static void main(String[] args) throws Exception {
        SchoolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School API:  " + s.apiUrl());
        System.out.println("SMS gateway: " + s.gatewayUrl() + "SendSMS.aspx (messages: " + s.gatewayUrl() + "Messages.aspx?Mobile=...)");
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        forever.await();
    }

    // ---- requests -------------------------------------------------------------------------------

    /** One request: its fields (query, form or multipart text parts), file parts and the host it was sent to. */
    static final class Req {
        final Map<String, String> f = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String host;

        /** A field, trimmed; "" when missing. */
        String get(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        /** An id field; "" also for the literal placeholders the app sends when nothing was picked. */
        String id(String k) {
            String v = get(k);
            if (v.equalsIgnoreCase(k) || v.equalsIgnoreCase("null") || v.startsWith("selected")) return "";
            return v;
        }

        String base() {
            return "http://" + host;
        }

        String url(String file) {
            if (file == null || file.isEmpty()) return "";
            return file.startsWith("http") ? file : base() + "/files/" + file;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req();
            r.host = ex.getRequestHeaders().getFirst("Host");
            if (r.host == null || r.host.isEmpty()) r.host = "127.0.0.1:" + port();
            parseQuery(ex.getRequestURI().getRawQuery(), r.f);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) parseMultipart(body, ct, r);
            else if (body.length > 0) parseQuery(new String(body, StandardCharsets.UTF_8), r.f);

            if (path.startsWith("/files/")) { sendFile(ex, path.substring(7)); return; }
            if (path.startsWith("/SMSGateway/")) { gateway(ex, path, r); return; }
            if (path.startsWith("/store")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>Galvevia</h1><p>Current version "
                        + data.settings.get("appVersion") + " (replacement server in stubs/).</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Function<Req, Object> h = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
            if (h == null) {
                sendJson(ex, 404, Data.fail("404", "Unknown endpoint " + path));
                return;
            }
            Object answer;
            synchronized (data) {
                answer = h.apply(r);
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Data.fail("500", "Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                into.put(k, v);
            }
        }
    }

    /** multipart/form-data: parts with a filename are files, every other part a UTF-8 text field whatever its own Content-Type. */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;                                            // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2;                                    // CRLF before the next boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) { pos = next; continue; }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null, fileName = null;
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                name = attr(line, "name");
                fileName = attr(line, "filename");
            }
            int from = headEnd + 4;
            byte[] value = java.util.Arrays.copyOfRange(body, from, Math.max(from, end));
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, value);
                    r.fileNames.put(name, fileName);
                } else {
                    r.f.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- answers --------------------------------------------------------------------------------

    private static void sendJson(HttpExchange ex, int code, Object o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        name = URLDecoder.decode(name, "UTF-8");
        Path p = null;
        if (!name.contains("/") && !name.contains("\\") && !name.startsWith(".")) {
            p = Files.exists(uploads.resolve(name)) ? uploads.resolve(name) : seedFiles.resolve(name);
        }
        if (p == null || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    /** Stores an uploaded file part under the runtime folder; returns the name it is served as under /files/ ("" if none). */
    String saveUpload(Req r, String part) {
        byte[] b = r.files.get(part);
        if (b == null) return "";
        String original = r.fileNames.getOrDefault(part, "upload.bin").replaceAll("[^A-Za-z0-9._-]", "_");
        int dot = original.lastIndexOf('.');
        if (dot >= 0) original = original.substring(0, dot) + original.substring(dot).toLowerCase();   // the app shows .jpg/.png, lower case
        String name = data.newId("up") + "-" + original;
        try {
            Files.write(uploads.resolve(name), b);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Part", part);
        row.put("FileName", name);
        row.put("OriginalName", original);
        row.put("Size", b.length);
        data.t("uploads").add(row);
        return name;
    }

    /** SMS gateway: SendSMS.aspx keeps the (URL-decoded) text per number; Messages.aspx lists them. */
    private void gateway(HttpExchange ex, String path, Req r) throws IOException {
        String mobile = r.get("Mobile");
        if (path.endsWith("Messages.aspx")) {
            Map<String, Object> m = Data.ok("Messages for " + mobile);
            m.put("result", messages(mobile));
            sendJson(ex, 200, m);
            return;
        }
        String text = r.get("Text");
        if (mobile.isEmpty()) {
            sendJson(ex, 200, Data.fail("209", "Mobile is required."));
            return;
        }
        synchronized (sms) {
            sms.computeIfAbsent(mobile, k -> new ArrayList<>()).add(text);
        }
        sendJson(ex, 200, Data.ok("Message sent."));
    }
}
