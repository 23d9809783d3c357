/*
 * Holds the shared settings for a network request: URL, request type, form parameters, raw body,
 * retry count, timeout in milliseconds, a mode that widens the accepted status codes, and captured
 * response headers. Subclasses are created through the abstract Builder, whose setters chain and
 * whose build() is left to each subclass. A static header map declares a form-urlencoded body and
 * a fixed User-Agent for every request.
 */
package jd.wjlogin_sdk.net;

import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.wjlogin_sdk.util.ErrorReporter;

public abstract class BaseRequest implements NetRequest {
    /**
     * One static map shared by all instances, filled once by the anonymous subclass's initializer
     * when the class loads.
     */
    static final Map<String, String> defaultHeaders = new HashMap<String, String>() {{
        put("User-Agent", "Android WJLoginSDK 9.5.5");
        put("Content-Type", "application/x-www-form-urlencoded");
    }};

    public interface RequestType {
        int TYPE_A = 0;
        int TYPE_B = 1;
    }

    String url;

    int type;

    Map<String, String> params;

    byte[] body;

    int retryCount = 1;

    int timeout = 1000 * 15;

    int mode = 1;

    Map<String, List<String>> responseHeaders;

    boolean httpsFallback;

    String fallbackUrl;

    /**
     * Every field is assigned from the arguments, so the field initializers for retryCount,
     * timeout and mode never survive construction.
     */
    BaseRequest(String url, int type, Map<String, String> params, byte[] body, boolean httpsFallback, int retryCount, int timeout, int mode) {
        this.url = url;
        this.type = type;
        this.params = params;
        this.body = body;
        this.httpsFallback = httpsFallback;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.mode = mode;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    // Below Android 9, sets a retry URL for an https URL, keeping https, once at least two attempts are allowed.
    void fallbackToHttp() {
        // For example, an https URL with retryCount 2 on API 27 sets fallbackUrl, while retryCount
        // 1 or API 28 leaves it unchanged.
        if (httpsFallback && url.startsWith("https://") && retryCount >= 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            fallbackUrl = url;

            ErrorReporter.report((short) 257, "Execut_retryWithHttp");
        }
    }

    // Mode 2 also accepts 299 as a successful status.
    boolean isSuccessCode(int code) {
        if (mode == 2) {
            return code == 200 || code == 299;
        }
        return code == 200;
    }

    public static abstract class Builder {
        String url;
        byte[] body;
        /**
         * Builder defaults differ from the request's own: retryCount starts at 0 rather than 1,
         * and type starts as TYPE_B.
         */
        int retryCount = 0;
        Map<String, String> params = new HashMap<>();
        int type = RequestType.TYPE_B;
        int timeout = 1000 * 15;
        int mode = 1;
        boolean flag;

        public Builder() {
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            // Replaces the default empty map outright, so passing null leaves params null.
            this.params = params;
            return this;
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public abstract BaseRequest build();

    }
}
