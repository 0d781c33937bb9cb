package chatserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's chats and messages. Message JSON: {"id","chat","author","text","time","read"},
 * with "reply_to" (the quoted message) and "attachment" {"name","url"} when present; chat JSON:
 * {"id","name","members","subscribed","read_only"}. A missing or unknown chat answers 404.
 *
 * POST /api/chats     name[, subscribed=1][, read_only=1] -> 200 the new chat
 * GET  /api/chat      id -> 200 the chat
 * POST /api/subscribe chat -> 200 the chat, now subscribed
 * GET  /api/messages  chat[, before=id][, count=n] -> 200 {"messages":[..]}: up to n (default 30)
 *                     messages older than before (-1 or none: the newest), newest first
 * POST /api/messages  chat, text[, author][, reply_to=id][, attachment_name, attachment_url]
 *                     -> 200 the new message; with forward=id instead of text, a copy of that
 *                     message (its text, author and attachment); 400 for no text and no attachment
 * POST /api/read      chat, last -> 200 {}: messages up to id last are read
 * POST /api/files     chat, name in the query, the file as the body -> 200 {"name","url"};
 *                     413 {"error","code":-11} above 10 MB
 * GET  /api/file      id -> the uploaded file
 */
final class MessageHandlers {
    static final int MAX_FILE = 10 * 1024 * 1024;

    private static final class Message {
        final long id;
        final long chat;
        final String author;
        final String text;
        final long time = System.currentTimeMillis();
        final Message replyTo;
        final String fileName;
        final String fileUrl;
        boolean read;

        Message(long id, long chat, String author, String text, Message replyTo, String fileName, String fileUrl) {
            this.id = id;
            this.chat = chat;
            this.author = author;
            this.text = text;
            this.replyTo = replyTo;
            this.fileName = fileName;
            this.fileUrl = fileUrl;
        }

        String json() {
            StringBuilder out = new StringBuilder("{\"id\":").append(id)
                    .append(",\"chat\":").append(chat)
                    .append(",\"author\":").append(ChatServer.quote(author))
                    .append(",\"text\":").append(ChatServer.quote(text))
                    .append(",\"time\":").append(time)
                    .append(",\"read\":").append(read);
            if (replyTo != null)
                out.append(",\"reply_to\":").append(replyTo.json());
            if (fileUrl != null)
                out.append(",\"attachment\":{\"name\":").append(ChatServer.quote(fileName))
                        .append(",\"url\":").append(ChatServer.quote(fileUrl)).append('}');
            return out.append('}').toString();
        }
    }

    private static final class Chat {
        final long id;
        final String name;
        final boolean readOnly;
        boolean subscribed;
        /** Oldest first. */
        final List<Message> messages = new ArrayList<>();

        Chat(long id, String name, boolean subscribed, boolean readOnly) {
            this.id = id;
            this.name = name;
            this.subscribed = subscribed;
            this.readOnly = readOnly;
        }

        String json() {
            return "{\"id\":" + id + ",\"name\":" + ChatServer.quote(name) + ",\"members\":" + (subscribed ? 1 : 0)
                    + ",\"subscribed\":" + subscribed + ",\"read_only\":" + readOnly + "}";
        }

        Message find(long messageId) {
            for (Message message : messages)
                if (message.id == messageId)
                    return message;
            return null;
        }
    }

    private final Map<Long, Chat> chats = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private long nextChatId = 1;
    private long nextMessageId = 1;

    private MessageHandlers() {
    }

    static void install(ChatServer server) {
        MessageHandlers handlers = new MessageHandlers();
        server.http.createContext("/api/chats", handlers::createChat);
        server.http.createContext("/api/chat", handlers::chat);
        server.http.createContext("/api/subscribe", handlers::subscribe);
        server.http.createContext("/api/messages", handlers::messages);
        server.http.createContext("/api/read", handlers::read);
        server.http.createContext("/api/files", handlers::upload);
        server.http.createContext("/api/file", handlers::download);
    }

    private static long number(Map<String, String> params, String key, long otherwise) {
        String value = params.get(key);
        try {
            return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The chat the "chat" (or "id") parameter names; answers 404 and gives null when there is none. */
    private Chat chat(HttpExchange exchange, Map<String, String> params, String key) throws IOException {
        Chat chat = chats.get(number(params, key, -1));
        if (chat == null)
            ChatServer.sendError(exchange, 404, "no such chat");
        return chat;
    }

    private synchronized void createChat(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        String name = params.get("name");
        if (name == null || name.isEmpty()) {
            ChatServer.sendError(exchange, 400, "name required");
            return;
        }
        Chat chat = new Chat(nextChatId++, name, "1".equals(params.get("subscribed")), "1".equals(params.get("read_only")));
        chats.put(chat.id, chat);
        ChatServer.send(exchange, 200, chat.json());
    }

    private synchronized void chat(HttpExchange exchange) throws IOException {
        Chat chat = chat(exchange, ChatServer.params(exchange), "id");
        if (chat != null)
            ChatServer.send(exchange, 200, chat.json());
    }

    private synchronized void subscribe(HttpExchange exchange) throws IOException {
        Chat chat = chat(exchange, ChatServer.params(exchange), "chat");
        if (chat != null) {
            chat.subscribed = true;
            ChatServer.send(exchange, 200, chat.json());
        }
    }

    private synchronized void messages(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        Chat chat = chat(exchange, params, "chat");
        if (chat == null)
            return;
        if ("POST".equals(exchange.getRequestMethod()))
            post(exchange, params, chat);
        else
            list(exchange, params, chat);
    }

    private void list(HttpExchange exchange, Map<String, String> params, Chat chat) throws IOException {
        long before = number(params, "before", -1);
        long count = number(params, "count", 30);
        StringBuilder out = new StringBuilder("{\"messages\":[");
        int added = 0;
        for (int i = chat.messages.size() - 1; i >= 0 && added < count; i--) {
            Message message = chat.messages.get(i);
            if (before != -1 && message.id >= before)
                continue;
            out.append(added++ == 0 ? "" : ",").append(message.json());
        }
        ChatServer.send(exchange, 200, out.append("]}").toString());
    }

    private void post(HttpExchange exchange, Map<String, String> params, Chat chat) throws IOException {
        String author = params.getOrDefault("author", "");
        Message message;
        if (params.containsKey("forward")) {
            Message original = chat.find(number(params, "forward", -1));
            if (original == null) {
                ChatServer.sendError(exchange, 404, "no such message");
                return;
            }
            message = new Message(nextMessageId++, chat.id, original.author, original.text, null, original.fileName, original.fileUrl);
        } else {
            String text = params.getOrDefault("text", "");
            String fileUrl = params.get("attachment_url");
            if (text.isEmpty() && fileUrl == null) {
                ChatServer.sendError(exchange, 400, "text or attachment required");
                return;
            }
            message = new Message(nextMessageId++, chat.id, author, text, chat.find(number(params, "reply_to", -1)),
                    params.get("attachment_name"), fileUrl);
        }
        chat.messages.add(message);
        ChatServer.send(exchange, 200, message.json());
    }

    private synchronized void read(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        Chat chat = chat(exchange, params, "chat");
        if (chat == null)
            return;
        long last = number(params, "last", -1);
        for (Message message : chat.messages)
            if (message.id <= last)
                message.read = true;
        ChatServer.send(exchange, 200, "{}");
    }

    private synchronized void upload(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        ChatServer.parse(exchange.getRequestURI().getRawQuery(), query);
        if (chat(exchange, query, "chat") == null)
            return;
        byte[] data;
        try (InputStream in = exchange.getRequestBody()) {
            data = in.readNBytes(MAX_FILE + 1);
        }
        if (data.length > MAX_FILE) {
            ChatServer.send(exchange, 413, "{\"error\":\"file too large\",\"code\":-11}");
            return;
        }
        files.add(data);
        String name = query.getOrDefault("name", "file");
        ChatServer.send(exchange, 200, "{\"name\":" + ChatServer.quote(name) + ",\"url\":"
                + ChatServer.quote("/api/file?id=" + (files.size() - 1)) + "}");
    }

    private synchronized void download(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        long id = number(params, "id", -1);
        if (id < 0 || id >= files.size()) {
            ChatServer.sendError(exchange, 404, "no such file");
            return;
        }
        byte[] data = files.get((int) id);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
