/*
 * Replacement for the app's backend, which can't be had here (this is NOT the real server): a small
 * HTTP server on 127.0.0.1 that answers the paths of common/net/ApiEndpoints in the AbsResponse
 * envelope {"status","msg","data","t","statusDesc"}. Users, SMS codes, tokens, topics, votes,
 * replies, likes and messages live in its memory; content that a backend holds (fortunes, tarot
 * cards, ads, articles, measure banners...) comes from data.json beside it. The parameter names
 * and data shapes are agreed in stubs/server/README.md.
 * Tests: StubServer.start(0) (a free port), port(), lastSmsCode(phone), stop().
 * By hand: main(args) with the port as args[0] (README gives the command).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One endpoint: returns the envelope's data, or throws Fail. */
    interface Route {
        Object handle(Req r);
    }

    /** An answer whose envelope status is not 200; data is null unless the endpoint says otherwise. */
    static class Fail extends RuntimeException {
        final int status;
        final Object data;

        Fail(int status, String msg) {
            this(status, msg, null);
        }

        Fail(int status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    /** The request's parameters: query string, urlencoded form and multipart fields in one map. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();
        final List<String> fileNames = new ArrayList<>();

        boolean has(String name) {
            String v = params.get(name);
            return v != null && !v.trim().isEmpty() && !v.trim().equals("null");
        }

        String str(String name) {
            if (!has(name)) throw new Fail(400, "missing parameter " + name);
            return params.get(name).trim();
        }

        String opt(String name, String def) {
            return has(name) ? params.get(name).trim() : def;
        }

        int num(String name) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad parameter " + name);
            }
        }

        int num(String name, int def) {
            return has(name) ? num(name) : def;
        }
    }

    private final HttpServer http;
    final String base;
    final Store store;
    final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + port();
        store = new Store(base);
        Content.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS gateway stand-in: the last code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Lilith backend replacement on " + server.base + " (start the app with -Dlilith.server=127.0.0.1:" + server.port() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] body;
        synchronized (store) {
            body = store.file(path);
        }
        if (body != null) {
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : store.imageType(body);
        } else if (path.startsWith("/img/") || path.startsWith("/upload/")) {
            code = 404;
            body = new byte[0];
        } else if (path.equals("/")) {
            type = "text/plain; charset=utf-8";
            body = "Lilith backend replacement".getBytes(StandardCharsets.UTF_8);
        } else {
            body = envelope(path, ex);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Every envelope goes out with HTTP 200; its own status tells success (200) from failure. */
    private byte[] envelope(String path, HttpExchange ex) {
        int status = 200;
        String msg = "";
        Object data = null;
        try {
            Route route = routes.get(path);
            if (route == null) throw new Fail(404, "no such path: " + path);
            Req req = parse(ex);
            synchronized (store) {
                data = route.handle(req);
            }
        } catch (Fail f) {
            status = f.status;
            msg = f.getMessage();
            data = f.data;
        } catch (RuntimeException | IOException e) {
            status = 500;
            msg = String.valueOf(e);
        }
        JSONObject env = new JSONObject(true);
        env.put("status", status);
        env.put("msg", msg);
        env.put("data", data);
        env.put("t", System.currentTimeMillis());
        env.put("statusDesc", status == 200 ? "成功" : "失败");
        return JSON.toJSONString(env, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (ct != null && ct.toLowerCase().startsWith("multipart/") && boundary.find()) {
            multipart(r, body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else if (body.length > 0) {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String text) throws IOException {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** Parts are separated by the delimiter; a part's headers end at a blank line, its value before the CRLF that precedes the next delimiter. */
    private static void multipart(Req r, byte[] body, byte[] delim) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher file = FILE_NAME.matcher(head);
            if (file.find()) {
                r.files.add(value);
                r.fileNames.add(file.group(1));
            } else if (name.find()) {
                r.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
