// Part of the backend stand-in (stubs/server): the core (HTTP server, route table, state, helpers).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The backend the app talks to, in-process. The app reaches it through the JVM proxy setting
 * (http.proxyHost/http.proxyPort), so requests come with absolute URIs; only the path counts.
 * State is a set of named tables (lists of JSON objects) seeded from data/&lt;name&gt;.json, plus the
 * files under data/files/ and the files uploaded since the last reset.
 */
public class StandIn {

    /** What a route does with a request. */
    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    /** Base URL the app uses for stored files; any host works, the proxy brings it here. */
    public static final String FILE_BASE = "http://203.0.113.10:9000/qhdfile/";

    private static final String SERVER_KEY = "standin.httpserver.";
    private static StandIn instance;

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixes = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Path dataDir;
    private HttpServer server;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;

    private StandIn() {
        dataDir = Paths.get(System.getProperty("standin.data", "stubs/server/data"));
        prefix("/qhdfile/", this::serveFile);
        MainRoutes.register(this);
        SelfCheckRoutes.register(this);
        HazardRoutes.register(this);
        RiskRoutes.register(this);
        LawRoutes.register(this);
        OfflineDbRoutes.register(this);
        reset();
    }

    /**
     * Starts the stand-in on the port, once per JVM: later calls return the running instance. A
     * second class loader (another Robolectric sandbox) takes over the same listening socket with
     * its own fresh state.
     */
    public static synchronized StandIn start(int port) throws IOException {
        if (instance != null) {
            return instance;
        }
        StandIn s = new StandIn();
        Object running = System.getProperties().get(SERVER_KEY + port);
        if (running instanceof HttpServer) {
            s.server = (HttpServer) running;
            s.server.removeContext("/");
        } else {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            s.server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            s.server.start();
            System.getProperties().put(SERVER_KEY + port, s.server);
        }
        s.server.createContext("/", s::handle);
        instance = s;
        return s;
    }

    /** The running instance, or null before start. */
    public static StandIn get() {
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 18090);
        start(port);
        System.err.println("stand-in listening on 127.0.0.1:" + port + ", data " + instance.dataDir.toAbsolutePath());
    }

    // ------------------------------------------------------------------ routes

    /** Registers a route for one path; repeated slashes in the path do not matter. */
    public void route(String path, Route r) {
        routes.put(normalize(path), r);
    }

    /** The route registered for the path, or null (a later part may wrap it). */
    public Route route(String path) {
        return routes.get(normalize(path));
    }

    /** Registers a route for every path that starts with the prefix. */
    public void prefix(String prefix, Route r) {
        prefixes.put(normalize(prefix), r);
    }

    static String normalize(String path) {
        return path == null ? "/" : path.replaceAll("/{2,}", "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        Reply reply;
        try {
            Req req = new Req(ex);
            Route r = routes.get(req.path);
            if (r == null) {
                for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                    if (req.path.startsWith(e.getKey())) {
                        r = e.getValue();
                        break;
                    }
                }
            }
            if (r == null) {
                System.err.println("stand-in: unknown path " + req.method + " " + ex.getRequestURI());
                reply = Reply.json(404, envelope("-1", "unknown path " + req.path, null));
            } else {
                reply = r.handle(req);
            }
        } catch (Exception e) {
            System.err.println("stand-in: error on " + ex.getRequestURI());
            e.printStackTrace();
            reply = Reply.json(500, envelope("-1", String.valueOf(e), null));
        }
        try {
            ex.getResponseHeaders().putAll(reply.headers);
            boolean noBody = "HEAD".equals(ex.getRequestMethod()) || reply.body.length == 0;
            ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
            lastAnswer = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    /** Whether no request is under way and none was answered in the last given milliseconds. */
    public boolean quietFor(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastAnswer > millis;
    }

    // ------------------------------------------------------------------ replies

    public static JSONObject envelope(String code, String info, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("returnCode", code);
        o.put("returnInfo", info);
        o.put("data", data);
        return o;
    }

    /** Success envelope: returnCode "-100". */
    public static Reply ok(String info, Object data) {
        return Reply.json(200, envelope("-100", info, data));
    }

    /** Success envelope whose data is an object holding one named value. */
    public static Reply ok(String info, String key, Object value) {
        JSONObject data = new JSONObject(true);
        data.put(key, value);
        return ok(info, data);
    }

    /** Refusal envelope (HTTP 200, returnCode not "-100"). */
    public static Reply fail(String code, String info) {
        return Reply.json(200, envelope(code, info, null));
    }

    // ------------------------------------------------------------------ state

    /** Reloads every table from data/*.json and forgets uploads. */
    public synchronized void reset() {
        tables.clear();
        uploads.clear();
        if (!Files.isDirectory(dataDir)) {
            System.err.println("stand-in: no data folder " + dataDir.toAbsolutePath());
            return;
        }
        try (Stream<Path> files = Files.list(dataDir)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".json")).collect(Collectors.toList())) {
                String name = p.getFileName().toString().replaceFirst("\\.json$", "");
                JSONArray arr = JSON.parseArray(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                List<JSONObject> rows = new CopyOnWriteArrayList<>();
                for (int i = 0; i < arr.size(); i++) {
                    rows.add(arr.getJSONObject(i));
                }
                tables.put(name, rows);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataDir, e);
        }
    }

    /** The named table (created empty if it has no seed file). Changes are live. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** First row of the table whose field equals the value (as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (JSONObject o : table(table)) {
            if (eq(o, field, value)) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest numeric id of the table. */
    public long nextId(String table) {
        long max = 0;
        for (JSONObject o : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(o.get("id"))));
            } catch (NumberFormatException e) {
                // non-numeric id
            }
        }
        return max + 1;
    }

    /** Value at a dotted path ("oaNotice.id"), or null. */
    public static Object value(JSONObject o, String dotted) {
        Object cur = o;
        for (String k : dotted.split("\\.")) {
            if (!(cur instanceof Map)) {
                return null;
            }
            cur = ((Map<?, ?>) cur).get(k);
        }
        return cur;
    }

    /** Whether the field (dotted path) equals the value, compared as text; null equals "" here. */
    public static boolean eq(JSONObject o, String field, Object value) {
        Object v = value(o, field);
        String a = v == null ? "" : String.valueOf(v);
        String b = value == null ? "" : String.valueOf(value);
        return a.equals(b);
    }

    /** Rows whose fields equal the values: where(rows, "corpId", "1001", "isRead", "0"). */
    public static List<JSONObject> where(List<JSONObject> rows, Object... fieldValue) {
        List<JSONObject> out = new ArrayList<>();
        outer:
        for (JSONObject o : rows) {
            for (int i = 0; i + 1 < fieldValue.length; i += 2) {
                if (!eq(o, (String) fieldValue[i], fieldValue[i + 1])) {
                    continue outer;
                }
            }
            out.add(o);
        }
        return out;
    }

    /** Rows whose field contains the text; all rows when the text is empty. */
    public static List<JSONObject> contains(List<JSONObject> rows, String field, String text) {
        if (text == null || text.isEmpty()) {
            return new ArrayList<>(rows);
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            Object v = value(o, field);
            if (v != null && String.valueOf(v).contains(text)) {
                out.add(o);
            }
        }
        return out;
    }

    /** One page of the rows; pageNo is 1-based (values below 1 count as 1). */
    public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.max(pageNo, 1) - 1;
        if (pageSize <= 0 || (long) from * pageSize >= rows.size()) {
            return new ArrayList<>();
        }
        from *= pageSize;
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    // ------------------------------------------------------------------ files

    /** Keeps an uploaded file; /qhdfile/&lt;path&gt; serves it until the next reset. */
    public void putFile(String path, byte[] data) {
        uploads.put(normalize("/" + path).substring(1), data);
    }

    /** The stored file at the path (upload first, then data/files/), or null. */
    public byte[] file(String path) throws IOException {
        String p = normalize("/" + path).substring(1);
        byte[] up = uploads.get(p);
        if (up != null) {
            return up;
        }
        Path base = dataDir.resolve("files").toAbsolutePath().normalize();
        Path f = base.resolve(p).normalize();
        return f.startsWith(base) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    private Reply serveFile(Req req) throws IOException {
        String path = req.path.substring("/qhdfile/".length());
        byte[] data = file(path);
        if (data == null) {
            return Reply.json(404, envelope("-1", "no file " + path, null));
        }
        String type = URLConnection.guessContentTypeFromName(path);
        type = type == null ? "application/octet-stream" : type;
        long[] range = req.range(data.length);
        if (range == null) {
            return Reply.bytes(200, type, data).header("Accept-Ranges", "bytes");
        }
        if (range[0] >= data.length) {
            return Reply.bytes(416, type, new byte[0]).header("Content-Range", "bytes */" + data.length);
        }
        byte[] part = java.util.Arrays.copyOfRange(data, (int) range[0], (int) range[1] + 1);
        return Reply.bytes(206, type, part).header("Accept-Ranges", "bytes")
                .header("Content-Range", "bytes " + range[0] + "-" + range[1] + "/" + data.length);
    }
}
