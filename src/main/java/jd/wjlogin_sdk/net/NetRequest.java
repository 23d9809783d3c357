package jd.wjlogin_sdk.net;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public interface NetRequest {

    /**
     * Sends the request: the reply's HTTP status, and its body when the status counts as success.
     */
    Pair<Integer, byte[]> execute() throws NetworkException;

    Map<String, List<String>> getResponseHeaders();
}
