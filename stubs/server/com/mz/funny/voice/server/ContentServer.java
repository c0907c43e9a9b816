/*
 * Stand-in for the app's content server (the hosts NetRepository and the voice URLs used to name;
 * now BuildConfig.BASE_URL, default http://127.0.0.1:8099). Serves the voice catalogue from a data folder:
 *   GET /funnyvoice/{category}/index/index.json    second-level categories of "{id}_{name}"
 *   GET /funnyvoice/{first}/{second}/index.json    voices of a second-level category
 *   GET /funnyvoice/{path of a voice}              the audio files
 *   GET /voicefunny/random?tag=...                 a few second-level categories picked from the ones held,
 *                                                  as ServiceResult JSON {code, message, data}
 *   POST /user/login, /pay/wxPay/preOrder, /pay/aliPay/preOrder, /pay/order, /user/activeKey
 *                                                  sign-in, billing and licence stand-ins: users without VIP,
 *                                                  nothing paid, every active key refused
 *   GET /config/ad?id=...                          the ad switches per channel, data/config/ad.json
 * Run:   java stubs/server/com/mz/funny/voice/server/ContentServer.java [port] [dataDir]    (defaults 8099, stubs/server/data)
 * Tests: ContentServer s = ContentServer.start(port, dataDir); ... s.stop();
 * A new endpoint is one route(...) line in routes() plus its handler.
 */
package com.mz.funny.voice.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentServer {

    private final HttpServer server;
    private final File dataDir;

    private ContentServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        routes();
        server.start();
    }

    public static ContentServer start(int port, File dataDir) throws IOException {
        return new ContentServer(port, dataDir);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, dir);
        System.out.println("ContentServer on http://127.0.0.1:" + port + " serving " + dir.getAbsolutePath());
    }

    public void stop() {
        server.stop(0);
    }

    private void routes() {
        route("/funnyvoice/", this::file);
        route("/voicefunny/random", ex -> json(ex, 200, serviceResult(200, "ok", randomCategories(3))));
        // sign-in stand-in: any name/password or WeChat code is a user without VIP (state 0, message = user id)
        route("/user/login", ex -> json(ex, 200, serviceResult(200, "ok", "{\"state\":0,\"message\":\"u"
                + Integer.toHexString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).hashCode()) + "\"}")));
        // billing stand-in: nothing is ever paid
        route("/pay/wxPay/preOrder", ex -> json(ex, 200, serviceResult(201, "未支付", "null")));
        route("/pay/aliPay/preOrder", ex -> json(ex, 200, serviceResult(201, "未支付", "null")));
        route("/pay/order", ex -> json(ex, 200, serviceResult(200, "ok", "{\"code\":3,\"message\":null}")));
        // licence stand-in: every key is refused
        route("/user/activeKey", ex -> json(ex, 200, serviceResult(200, "ok", "{\"state\":0,\"message\":\"激活码无效\"}")));
        route("/config/ad", ex -> json(ex, 200, Files.readString(new File(dataDir, "config/ad.json").toPath())));
    }

    private void route(String path, HttpHandler handler) {
        server.createContext(path, ex -> {
            try {
                handler.handle(ex);
            } catch (Exception e) {
                json(ex, 500, serviceResult(500, String.valueOf(e), "null"));
            } finally {
                ex.close();
            }
        });
    }

    /** Files under dataDir, with single byte ranges ("Range: bytes=a-b") as downloaders ask for. */
    private void file(HttpExchange ex) throws IOException {
        File f = new File(dataDir, ex.getRequestURI().getPath());
        if (!f.isFile() || !f.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            json(ex, 404, serviceResult(404, "not found", "null"));
            return;
        }
        byte[] body = Files.readAllBytes(f.toPath());
        String name = f.getName();
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".wav") ? "audio/wav" : "audio/mpeg");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && body.length > 0) {
            String[] bounds = range.substring(6).split("-", 2);
            int start = Integer.parseInt(bounds[0]);
            int end = bounds[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(bounds[1]), body.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
            byte[] part = new byte[end - start + 1];
            System.arraycopy(body, start, part, 0, part.length);
            body = part;
            code = 206;
        }
        send(ex, code, body);
    }

    /** Second-level category entries of every first-level index held, shuffled, at most n. */
    private String randomCategories(int n) throws IOException {
        List<String> all = new ArrayList<>();
        File[] firsts = new File(dataDir, "funnyvoice").listFiles();
        for (File first : firsts == null ? new File[0] : firsts) {
            File index = new File(first, "index/index.json");
            if (index.isFile()) {
                all.addAll(splitArray(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8)));
            }
        }
        Collections.shuffle(all);
        return "[" + String.join(",", all.subList(0, Math.min(n, all.size()))) + "]";
    }

    /** The top-level objects of a JSON array, as text. */
    private static List<String> splitArray(String json) {
        List<String> items = new ArrayList<>();
        int depth = 0, start = -1;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                start = i;
            } else if (c == '}' && --depth == 0) {
                items.add(json.substring(start, i + 1));
            }
        }
        return items;
    }

    static String serviceResult(int code, String message, String dataJson) {
        return "{\"code\":" + code + ",\"message\":\"" + message.replace("\"", "'") + "\",\"data\":" + dataJson + "}";
    }

    static void json(HttpExchange ex, int code, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
