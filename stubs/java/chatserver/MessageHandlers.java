package chatserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's chats and messages. Message JSON: {"id","chat","author","text","time","read"},
 * with "reply_to" (the quoted message) and "attachment" {"name","url"} when present; chat JSON:
 * {"id","name","members","subscribed","read_only"}. "members" counts the users who joined;
 * "subscribed" and "read" are the signed-in user's own. Every request but /api/chats needs a
 * sign-in's session cookie (401 without one); a missing or unknown chat answers 404.
 *
 * POST /api/chats     name[, read_only=1] -> 200 the new chat (the stand-in's own request: the
 *                     real service's chats are made outside the app)
 * GET  /api/chat      id -> 200 the chat
 * POST /api/subscribe chat -> 200 the chat, now joined by the user
 * GET  /api/messages  chat[, before=id][, count=n] -> 200 {"messages":[..]}: up to n (default 30)
 *                     messages older than before (-1 or none: the newest), newest first
 * POST /api/messages  chat, text[, reply_to=id][, attachment_name, attachment_url] -> 200 the new
 *                     message, by the user; with forward=id instead of text, a copy of that message
 *                     of any chat (its text, author and attachment); 400 for no text and no attachment
 * POST /api/read      chat, last -> 200 {}: messages up to id last are read by the user
 * POST /api/files     chat, name in the query, the file as the body -> 200 {"name","url"};
 *                     413 {"error","code":-11} above 10 MB
 * GET  /api/file      id -> 200 the uploaded bytes; the address the upload answered, which the app
 *                     hands to another app to open, so it needs no sign-in; 404 for an unknown id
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

        Message(long id, long chat, String author, String text, Message replyTo, String fileName, String fileUrl) {
            this.id = id;
            this.chat = chat;
            this.author = author;
            this.text = text;
            this.replyTo = replyTo;
            this.fileName = fileName;
            this.fileUrl = fileUrl;
        }

        /** lastRead: the newest message id the user has read. */
        String json(long lastRead) {
            StringBuilder out = new StringBuilder("{\"id\":").append(id)
                    .append(",\"chat\":").append(chat)
                    .append(",\"author\":").append(ChatServer.quote(author))
                    .append(",\"text\":").append(ChatServer.quote(text))
                    .append(",\"time\":").append(time)
                    .append(",\"read\":").append(id <= lastRead);
            if (replyTo != null)
                out.append(",\"reply_to\":").append(replyTo.json(lastRead));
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
        /** The logins of the users who joined. */
        final Set<String> members = new HashSet<>();
        /** The newest message id each user has read, by login. */
        final Map<String, Long> lastRead = new HashMap<>();
        /** Oldest first. */
        final List<Message> messages = new ArrayList<>();

        Chat(long id, String name, boolean readOnly) {
            this.id = id;
            this.name = name;
            this.readOnly = readOnly;
        }

        String json(String user) {
            return "{\"id\":" + id + ",\"name\":" + ChatServer.quote(name) + ",\"members\":" + members.size()
                    + ",\"subscribed\":" + members.contains(user) + ",\"read_only\":" + readOnly + "}";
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
    private final ChatServer server;
    private long nextChatId = 1;
    private long nextMessageId = 1;

    private MessageHandlers(ChatServer server) {
        this.server = server;
    }

    static void install(ChatServer server) {
        MessageHandlers handlers = new MessageHandlers(server);
        server.http.createContext("/api/chats", handlers::createChat);
        server.http.createContext("/api/chat", handlers::chat);
        server.http.createContext("/api/subscribe", handlers::subscribe);
        server.http.createContext("/api/messages", handlers::messages);
        server.http.createContext("/api/read", handlers::read);
        server.http.createContext("/api/files", handlers::upload);
        server.http.createContext("/api/file", handlers::file);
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

    /** The message with this id in any chat, or null. */
    private Message find(long messageId) {
        for (Chat chat : chats.values())
            if (chat.find(messageId) != null)
                return chat.find(messageId);
        return null;
    }

    private synchronized void createChat(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        String name = params.get("name");
        if (name == null || name.isEmpty()) {
            ChatServer.sendError(exchange, 400, "name required");
            return;
        }
        Chat chat = new Chat(nextChatId++, name, "1".equals(params.get("read_only")));
        chats.put(chat.id, chat);
        ChatServer.send(exchange, 200, chat.json(null));
    }

    private synchronized void chat(HttpExchange exchange) throws IOException {
        String user = server.user(exchange);
        Chat chat = user == null ? null : chat(exchange, ChatServer.params(exchange), "id");
        if (chat != null)
            ChatServer.send(exchange, 200, chat.json(user));
    }

    private synchronized void subscribe(HttpExchange exchange) throws IOException {
        String user = server.user(exchange);
        Chat chat = user == null ? null : chat(exchange, ChatServer.params(exchange), "chat");
        if (chat != null) {
            chat.members.add(user);
            ChatServer.send(exchange, 200, chat.json(user));
        }
    }

    private synchronized void messages(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        String user = server.user(exchange);
        Chat chat = user == null ? null : chat(exchange, params, "chat");
        if (chat == null)
            return;
        if ("POST".equals(exchange.getRequestMethod()))
            post(exchange, params, chat, user);
        else
            list(exchange, params, chat, user);
    }

    private void list(HttpExchange exchange, Map<String, String> params, Chat chat, String user) throws IOException {
        long before = number(params, "before", -1);
        long count = number(params, "count", 30);
        long lastRead = chat.lastRead.getOrDefault(user, 0L);
        StringBuilder out = new StringBuilder("{\"messages\":[");
        int added = 0;
        for (int i = chat.messages.size() - 1; i >= 0 && added < count; i--) {
            Message message = chat.messages.get(i);
            if (before != -1 && message.id >= before)
                continue;
            out.append(added++ == 0 ? "" : ",").append(message.json(lastRead));
        }
        ChatServer.send(exchange, 200, out.append("]}").toString());
    }

    private void post(HttpExchange exchange, Map<String, String> params, Chat chat, String user) throws IOException {
        Message message;
        if (params.containsKey("forward")) {
            Message original = find(number(params, "forward", -1));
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
            message = new Message(nextMessageId++, chat.id, user, text, chat.find(number(params, "reply_to", -1)),
                    params.get("attachment_name"), fileUrl);
        }
        chat.messages.add(message);
        ChatServer.send(exchange, 200, message.json(chat.lastRead.getOrDefault(user, 0L)));
    }

    private synchronized void read(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        String user = server.user(exchange);
        Chat chat = user == null ? null : chat(exchange, params, "chat");
        if (chat == null)
            return;
        chat.lastRead.merge(user, number(params, "last", -1), Math::max);
        ChatServer.send(exchange, 200, "{}");
    }

    private synchronized void upload(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        ChatServer.parse(exchange.getRequestURI().getRawQuery(), query);
        if (server.user(exchange) == null || chat(exchange, query, "chat") == null)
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

    private synchronized void file(HttpExchange exchange) throws IOException {
        long id = number(ChatServer.params(exchange), "id", -1);
        if (id < 0 || id >= files.size()) {
            ChatServer.sendError(exchange, 404, "no such file");
            return;
        }
        ChatServer.send(exchange, 200, "application/octet-stream", files.get((int) id));
    }
}
