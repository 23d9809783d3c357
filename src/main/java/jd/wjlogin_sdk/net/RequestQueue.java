package jd.wjlogin_sdk.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's network work off the main thread, one request after another.
 */
public class RequestQueue {
    private static final RequestQueue instance = new RequestQueue();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WJLogin-request");
        thread.setDaemon(true);
        return thread;
    });

    public static RequestQueue getInstance() {
        return instance;
    }

    public void add(Runnable request) {
        executor.execute(request);
    }
}
