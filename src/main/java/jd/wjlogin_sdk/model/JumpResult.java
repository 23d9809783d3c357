package jd.wjlogin_sdk.model;

/**
 * The page a refusal sends the user to (for example a safety check) and the ticket it takes.
 */
public class JumpResult {
    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
