/*
 * Stand-in support (not app code): a small HTTP server on 127.0.0.1 for the stand-ins of the outside servers the
 * app talks to (its backend, the city-ID sign-in server, the street services). Built on the JDK's HttpServer.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Runs a loopback HTTP server that hands each request to a subclass's handle method. Each exchange
 * is parsed into a Request: the body is read as UTF-8, query and form fields go into one map, and
 * the bearer token is taken from Authorization. The returned Response is written back; a thrown
 * exception becomes a 500 JSON error and a null answer a 404. start must run before port or
 * baseUrl, which read the bound server.
 */
public abstract class StandInHttp {
    protected static final Gson GSON = new Gson();
    private HttpServer server;

    /** One request as the handlers see it: method, path, query and form fields, JSON body, bearer token. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        public final String bearer;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // The scheme is case-insensitive (a browser's header for the account page sends "bearer").
            bearer = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7) : null;
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** An answer: status code and JSON (or plain) body. */
    public static final class Response {
        final int status;
        final String body;
        final String type;

        public Response(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    public static Response json(int status, Object body) {
        return new Response(status, body instanceof JsonElement ? body.toString() : GSON.toJson(body), "application/json");
    }

    public static Response error(int status, String message) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("error", message);
        return json(status, body);
    }

    protected abstract Response handle(Request request) throws Exception;

    /** Starts on a free loopback port. */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Response response;
            try {
                response = handle(new Request(exchange));
            } catch (Exception e) {
                response = error(500, String.valueOf(e));
            }
            if (response == null) response = error(404, "not found: " + exchange.getRequestURI().getPath());
            byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", response.type + "; charset=utf-8");
            exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }
}
