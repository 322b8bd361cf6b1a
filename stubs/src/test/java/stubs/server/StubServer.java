/*
 * Replacement host for the outside servers the app talks to (the yfwallet backend, the bank-card
 * lookup, the crawler server, the LianLian pay server), none of which can be reached here.
 * One HTTP server on a free loopback port serves every path; each endpoint is one handler that a
 * server module registers, or a placeholder image. start() points the app at it through the api.server setting.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class StubServer {

    /** One endpoint: answers the request with the reply body (JSON text unless it says otherwise). */
    public interface Endpoint {
        String handle(Request request) throws Exception;
    }

    /** What a handler sees of a request: path, query and form parameters, the raw body. */
    public static final class Request {
        public final String path;
        public final byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            body = readAll(exchange.getRequestBody());
            parse(exchange.getRequestURI().getRawQuery());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(text());
            }
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return params.get(name);
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private static StubServer running;

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Set<String> images = new HashSet<>();
    private final byte[] placeholder = readAll(StubServer.class.getResourceAsStream("placeholder.png"));

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the one server (once per process), registers every server module and sets api.server. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
            // each server module registers its endpoints here
            CrawlerServer.register(running);
            LianLianServer.register(running);
            YfqbBackend.register(running);
            BankCardLookup.register(running);
            // the photos the recognition stand-in (com.authreal.api.AuthBuilder) answers with
            for (String photo : new String[]{"frontcard", "backcard", "photoget", "photoliving"}) {
                running.image("/authreal/" + photo + ".png");
            }
        }
        System.setProperty("api.server", running.address());
        return running;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves the placeholder PNG at the path. */
    public void image(String path) {
        images.add(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (images.contains(exchange.getRequestURI().getPath())) {
            send(exchange, 200, "image/png", placeholder);
            return;
        }
        int status = 200;
        String reply;
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = endpoints.get(request.path);
            if (endpoint == null) {
                status = 404;
                reply = "{\"message\":\"no such path: " + request.path + "\"}";
            } else {
                reply = endpoint.handle(request);
            }
        } catch (Exception e) {
            status = 500;
            reply = "{\"message\":\"" + e + "\"}";
        }
        send(exchange, status, reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
