package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN: a small replacement for the chat's account and message server, which can't be had.
 * Plain Java (com.sun.net.httpserver), listening on 127.0.0.1 only. The app finds it through the
 * "chat.server.url" system property (default: the chat_server_url string resource,
 * http://127.0.0.1:8095).
 *
 * Requests are form-encoded POSTs (or GETs with a query); answers are JSON objects, with an
 * "error" text when the status is not 200. Each group of requests lives in its own file with a
 * static install(ChatServer) that the constructor calls: AccountHandlers (register, sign-in,
 * mailbox) and MessageHandlers (chats, joining, messages, read marks, uploads and the uploaded
 * files, which need no sign-in). A sign-in answers a token; the app sends it back as the "session"
 * cookie, and the server knows the user from it.
 *
 * Run (compiled with the app): java -cp target/classes chatserver.ChatServer [port]
 *      (default port 8095; 0 picks a free one; the address is printed)
 */
public class ChatServer {
    final HttpServer http;
    /** Signed-in users' logins by session token. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public ChatServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        AccountHandlers.install(this);
        MessageHandlers.install(this);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The base address the app's "chat.server.url" setting takes, e.g. http://127.0.0.1:8095. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The request's parameters: the query string and a form-encoded body together. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    static void parse(String text, Map<String, String> params) {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The login the request's "session" cookie names; answers 401 and gives null when there is none. */
    String user(HttpExchange exchange) throws IOException {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String user = cookie.trim().startsWith("session=") ? sessions.get(cookie.trim().substring(8)) : null;
            if (user != null)
                return user;
        }
        sendError(exchange, 401, "sign in required");
        return null;
    }

    /** Sends a JSON answer with the given status. */
    static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a body of the given content type with the given status. */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendError(HttpExchange exchange, int status, String error) throws IOException {
        send(exchange, status, "{\"error\":" + quote(error) + "}");
    }

    /** A JSON string literal. */
    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\')
                out.append('\\').append(ch);
            else if (ch < 0x20)
                out.append(String.format("\\u%04x", (int) ch));
            else
                out.append(ch);
        }
        return out.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
        server.start();
        System.out.println("Chat server stand-in at " + server.url());
    }
}
