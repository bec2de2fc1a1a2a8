// Stand-in for the access server (not a rebuilt server): the REST side of StandInAccessServer, a small router
// over the JDK's HTTP server.
package org.jalrenor.access.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import org.jalrenor.access.server.StandInAccessServer.TokenRecord;
import org.jalrenor.common.JsonUtils;

/**
 * Routes a request by method and path (relative to {@code /access}) to the first handler whose pattern matches
 * the whole raw path. A request whose bearer token the server does not hold gets 401 before any handler runs; one
 * without a token goes through anonymously.
 */
final class Rest implements HttpHandler {

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private record Route(String method, Pattern path, Handler handler) {
    }

    private final StandInAccessServer server;
    private final List<Route> routes = new CopyOnWriteArrayList<>();

    Rest(StandInAccessServer server) {
        this.server = server;
    }

    /** Adds a route; {@code pathRegex} is matched against the whole raw path, e.g. {@code /api/v1/users/([^/]+)}. */
    void on(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Reply reply;
            try {
                reply = dispatch(exchange);
            } catch (Exception e) {
                reply = Reply.error(500, String.valueOf(e));
            }
            byte[] body = reply.body() == null ? new byte[0] : reply.body();
            if (reply.contentType() != null) {
                exchange.getResponseHeaders().set("Content-Type", reply.contentType());
            }
            boolean noBody = body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status(), noBody ? -1 : body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String rawPath = exchange.getRequestURI().getRawPath().substring("/access".length());
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        TokenRecord caller = null;
        if (authorization != null && authorization.startsWith("Bearer ")) {
            Optional<TokenRecord> record = server.validToken(authorization.substring("Bearer ".length()));
            if (record.isEmpty()) {
                return Reply.error(401, "Invalid token");
            }
            caller = record.get();
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path().matcher(rawPath);
            if (matcher.matches()) {
                pathKnown = true;
                if (route.method().equals(exchange.getRequestMethod())) {
                    byte[] body;
                    try (InputStream in = exchange.getRequestBody()) {
                        body = in.readAllBytes();
                    }
                    return route.handler().handle(new Request(exchange, matcher, body, caller));
                }
            }
        }
        return pathKnown ? Reply.error(405, "Method not allowed") : Reply.error(404, "Not found: " + rawPath);
    }

    /** An incoming request: path groups (URL-decoded), query parameters, headers and body. */
    static final class Request {
        private final HttpExchange exchange;
        private final Matcher matcher;
        private final byte[] body;
        private final TokenRecord caller;
        private final Map<String, List<String>> query = new LinkedHashMap<>();

        private Request(HttpExchange exchange, Matcher matcher, byte[] body, TokenRecord caller) {
            this.exchange = exchange;
            this.matcher = matcher;
            this.body = body;
            this.caller = caller;
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                }
            }
        }

        String group(int index) {
            return decode(matcher.group(index));
        }

        /** The first value of a query parameter, or null. */
        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.getFirst();
        }

        List<String> params(String name) {
            return query.getOrDefault(name, List.of());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        byte[] body() {
            return body;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        <T> T json(Class<T> type) {
            return JsonUtils.getInstance().readValue(body, type);
        }

        /** The record of the caller's bearer token, or null for an anonymous request. */
        TokenRecord caller() {
            return caller;
        }

        private static String decode(String value) {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        }
    }

    /** A reply: status, content type and body. */
    record Reply(int status, String contentType, byte[] body) {

        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json",
                    JsonUtils.getInstance().valueToString(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String value) {
            return new Reply(200, "text/plain", value.getBytes(StandardCharsets.UTF_8));
        }

        static Reply status(int status) {
            return new Reply(status, null, null);
        }

        static Reply ok() {
            return status(200);
        }

        /** An error in the shape the client reads: {@code {"errors":[{"code":..,"message":..}]}}. */
        static Reply error(int status, String message) {
            return json(status, Map.of("errors", List.of(Map.of("code", String.valueOf(status), "message", message))));
        }
    }
}
