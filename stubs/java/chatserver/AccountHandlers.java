package chatserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's accounts.
 *
 * POST /api/register  login, email -> 200 {"login","email"}; 409 "login exists" when the login
 *                     (any case) or the e-mail is taken; 400 when a field is missing. A password is
 *                     made and "mailed": GET /api/mail?email= shows it (the stand-in's mailbox).
 * POST /api/login     login (name or e-mail), password -> 200 {"login","email","token"};
 *                     401 for an unknown login or a wrong password.
 * POST /api/google    token[, login, email][, register=1] -> signs in the account with that e-mail
 *                     (200 as /api/login), or with register=1 creates it under login (409 if the
 *                     login is taken); 404 when there is no such account and no register flag.
 *                     Without an e-mail the token's "email" claim is read (a Google ID token is a
 *                     JWT; the stand-in cannot check its signature).
 */
final class AccountHandlers {
    private static final class Account {
        final String login;
        final String email;
        final String password;

        Account(String login, String email, String password) {
            this.login = login;
            this.email = email;
            this.password = password;
        }
    }

    private final Map<String, Account> byLogin = new HashMap<>();
    private final Map<String, String> mail = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ChatServer server;

    private AccountHandlers(ChatServer server) {
        this.server = server;
    }

    static void install(ChatServer server) {
        AccountHandlers accounts = new AccountHandlers(server);
        server.http.createContext("/api/register", accounts::register);
        server.http.createContext("/api/login", accounts::login);
        server.http.createContext("/api/google", accounts::google);
        server.http.createContext("/api/mail", accounts::mail);
    }

    private static String key(String login) {
        return login.toLowerCase(Locale.ROOT);
    }

    private synchronized void register(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        String login = params.get("login");
        String email = params.get("email");
        if (login == null || login.isEmpty() || email == null || email.isEmpty()) {
            ChatServer.sendError(exchange, 400, "login and email required");
            return;
        }
        if (byLogin.containsKey(key(login)) || find(email) != null) {
            ChatServer.sendError(exchange, 409, "login exists");
            return;
        }
        String password = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
        mail.put(key(email), password);
        byLogin.put(key(login), new Account(login, email, password));
        ChatServer.send(exchange, 200, "{\"login\":" + ChatServer.quote(login) + ",\"email\":" + ChatServer.quote(email) + "}");
    }

    private Account find(String loginOrEmail) {
        Account account = byLogin.get(key(loginOrEmail));
        if (account != null)
            return account;
        for (Account each : byLogin.values())
            if (each.email.equalsIgnoreCase(loginOrEmail))
                return each;
        return null;
    }

    private void sendSession(HttpExchange exchange, Account account) throws IOException {
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, account.login);
        ChatServer.send(exchange, 200, "{\"login\":" + ChatServer.quote(account.login) + ",\"email\":"
                + ChatServer.quote(account.email) + ",\"token\":" + ChatServer.quote(token) + "}");
    }

    /** The "email" claim of a Google ID token's payload, unchecked; null when it has none. */
    private static String tokenEmail(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2)
            return null;
        try {
            Matcher email = Pattern.compile("\"email\"\\s*:\\s*\"([^\"]+)\"")
                    .matcher(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return email.find() ? email.group(1) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private synchronized void login(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        String login = params.get("login");
        Account account = login == null ? null : find(login);
        if (account == null || !account.password.equals(params.get("password"))) {
            ChatServer.sendError(exchange, 401, "invalid login or password");
            return;
        }
        sendSession(exchange, account);
    }

    private synchronized void google(HttpExchange exchange) throws IOException {
        Map<String, String> params = ChatServer.params(exchange);
        String token = params.get("token");
        String email = params.getOrDefault("email", tokenEmail(token));
        if (email == null || email.isEmpty() || token == null || token.isEmpty()) {
            ChatServer.sendError(exchange, 400, "email and token required");
            return;
        }
        Account account = find(email);
        if (account == null && "1".equals(params.get("register"))) {
            String login = params.get("login");
            if (login == null || login.isEmpty()) {
                ChatServer.sendError(exchange, 400, "login required");
                return;
            }
            if (byLogin.containsKey(key(login))) {
                ChatServer.sendError(exchange, 409, "login exists");
                return;
            }
            account = new Account(login, email, Long.toString(random.nextLong() & Long.MAX_VALUE, 36));
            byLogin.put(key(login), account);
        }
        if (account == null) {
            ChatServer.sendError(exchange, 404, "no account for this e-mail");
            return;
        }
        sendSession(exchange, account);
    }

    private synchronized void mail(HttpExchange exchange) throws IOException {
        String email = ChatServer.params(exchange).get("email");
        String password = email == null ? null : mail.get(key(email));
        if (password == null)
            ChatServer.sendError(exchange, 404, "no mail");
        else
            ChatServer.send(exchange, 200, "{\"password\":" + ChatServer.quote(password) + "}");
    }
}
