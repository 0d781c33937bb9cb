package unnamed;

/** A Google sign-in result for the chat: the ID token, the login it belongs to and the sign-in's result code. */
public class GoogleAuthData {
    private final String token;
    private final String login;
    private final int code;

    /**
     * All three values are kept exactly as passed, null included, and never change afterwards.
     */
    public GoogleAuthData(String token, String login, int code) {
        this.token = token;
        this.login = login;
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public String getLogin() {
        return login;
    }

    public int getCode() {
        return code;
    }
}
