package jd.wjlogin_sdk.net.request;

import jd.wjlogin_sdk.net.BaseRequest;
import jd.wjlogin_sdk.net.HttpRequest;

/**
 * Builds a post to the login server: new RequestBuilder().url(..).body(..).build().execute().
 */
public class RequestBuilder extends BaseRequest.Builder {

    public RequestBuilder url(String url) {
        setUrl(url);
        return this;
    }

    public RequestBuilder body(byte[] body) {
        setBody(body);
        return this;
    }

    @Override
    public BaseRequest build() {
        return new HttpRequest(this);
    }
}
