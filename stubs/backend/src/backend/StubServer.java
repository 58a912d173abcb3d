// Stand-in for the app's HTTP backend (it can't be had): a small server on loopback that answers
// the app's Retrofit endpoints from in-memory state seeded from stubs/backend/data.json (where
// ${API_URL} names the stub itself) and changed by the requests. Endpoints are registered by path,
// one small method each (TaxiEndpoints).
package backend;

import cards.baranka.BuildConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ru.tinkoff.acquiring.sdk.TinkoffAcquiring;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {

    /** One endpoint: reads the request, changes the state, returns the reply's "response" or null. */
    public interface Endpoint {
        Object serve(Req req);
    }

    /** A refusal as the backend gives it: result false with the error text, or a wait (HTTP 429). */
    public static final class Refusal extends RuntimeException {
        final String errorType;
        final int retryAfter;

        public Refusal(String error) {
            this(error, null, 0);
        }

        public Refusal(String error, String errorType, int retryAfter) {
            super(error);
            this.errorType = errorType;
            this.retryAfter = retryAfter;
        }
    }

    /** A request's query, form and multipart text parameters, its uploaded files and raw body. */
    public static final class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The reply; an endpoint may add keys beside "response". */
        public final JsonObject reply = new JsonObject();
        public String body = "";

        public String get(String name) {
            return params.get(name);
        }

        /** The parameter, refused with the given text when missing or empty. */
        public String need(String name, String error) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new Refusal(error);
            return value;
        }
    }

    public final JsonObject state;
    /** The paths asked for, in order, for tests to count calls by. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final String baseUrl;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private volatile String lastSmsCode;
    private volatile String lastSmsText;

    public StubServer(String baseUrl, Path dataFile) throws IOException {
        this.baseUrl = baseUrl;
        state = JsonParser.parseString(Files.readString(dataFile).replace("${API_URL}", baseUrl)).getAsJsonObject();
        int port = URI.create(baseUrl).getPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        TaxiEndpoints.register(this);
        ReferralEndpoints.register(this);
        JumpEndpoints.register(this);
        RequisiteEndpoints.register(this);
        WithdrawalEndpoints.register(this);
    }

    /**
     * Starts a server on BuildConfig.API_URL's port with state fresh from the data file. Its orders are numbered
     * anew, so the billing stand-in forgets the payments marked paid for an earlier server's orders.
     */
    public static StubServer start() throws IOException {
        TinkoffAcquiring.clearPaidForTest();
        StubServer server = new StubServer(BuildConfig.API_URL, Paths.get("stubs/backend/data.json"));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stub backend listening on " + BuildConfig.API_URL);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put("/" + path, endpoint);
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made, as the user would read it from the message. */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    /** How the last code went out: "звонок", or "SMS" with the app's hash. */
    public String lastSmsText() {
        return lastSmsText;
    }

    /** Makes a four-digit code for the phone and "sends" it by logging it. */
    String sendSmsCode(String phone, String text) {
        String code = String.format("%04d", random.nextInt(10000));
        System.out.println("[stub backend] SMS to " + phone + ": " + text + " " + code);
        lastSmsCode = code;
        lastSmsText = text;
        return code;
    }

    JsonElement toJson(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Req req = new Req();
        readParams(exchange.getRequestURI().getRawQuery(), req);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readParams(new String(body, StandardCharsets.UTF_8), req);
        } else if (type.startsWith("multipart/")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
        }
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        calls.add(exchange.getRequestURI().getPath());
        int status = 200;
        req.reply.addProperty("result", true);
        req.reply.addProperty("error", "");
        try {
            if (endpoint == null) {
                status = 404;
                throw new Refusal("Метод не найден");
            }
            Object response = endpoint.serve(req);
            if (response != null) req.reply.add("response", toJson(response));
        } catch (Refusal refusal) {
            req.reply.remove("response");
            req.reply.addProperty("result", false);
            req.reply.addProperty("error", refusal.getMessage());
            req.reply.addProperty("error_type", refusal.errorType);
            if (refusal.retryAfter > 0) {
                status = 429;
                exchange.getResponseHeaders().add("Retry-After", String.valueOf(refusal.retryAfter));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            req.reply.addProperty("result", false);
            req.reply.addProperty("error", "Внутренняя ошибка: " + e);
        }
        byte[] out = gson.toJson(req.reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static void readParams(String raw, Req req) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: parts with a filename go to files, the others to params. */
    private static void readMultipart(byte[] body, String boundary, Req req) {
        // ISO-8859-1 maps bytes to chars one to one, so file contents survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) req.files.put(name, content);
            else req.params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String headers, String key) {
        int start = headers.indexOf(" " + key + "=\"") + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
