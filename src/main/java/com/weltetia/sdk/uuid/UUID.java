package com.weltetia.sdk.uuid;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Identifier reads. Each read type picks a different interceptor chain; any failure in a chain
 * yields null.
 */
public class UUID {

    public static final String TAG = "UUID";

    /**
     * Get random uuid
     *
     * @param cxt
     * @return return null when got exception
     */
    @Deprecated
    public static String getInstalltionId(Context cxt) {
        return readInstallationId(cxt);
    }

    @Deprecated
    private static final int READ_TYPE_ONLY_IMEI = 1;
    private static final int READ_TYPE_ONLY_ANDROID_ID = 2;
    private static final int READ_TYPE_ONLY_RANDOM = 3;
    private static final int READ_TYPE_DEFAULT = 0;

    /**
     * Get android id.
     *
     * @param cxt
     * @param fallback Whether it need Fallback random number.
     * @return return null when got exception
     */
    public static String readAndroidId(Context cxt, boolean fallback) {
        String uuid = readAndroidId(cxt);
        // A null result or an all-zero id such as "0000" falls back to the installation id.
        if (fallback && (uuid == null || uuid.matches("0+"))) {
            uuid = readInstallationId(cxt);
        }
        return uuid;
    }

    /**
     * Get android id, maybe return an all zero value.
     *
     * @param cxt
     * @return return null when got exception
     */
    public static String readAndroidId(Context cxt) {
        // A null context returns "", while a failed read returns null; callers see two different
        // empty results.
        if (cxt != null) {
            Response response2 = readResponseWithInterceptorChain(new Request.Builder().setContext(cxt).build(), READ_TYPE_ONLY_ANDROID_ID);
            return (response2 != null) ? response2.uuid : null;
        }
        return "";
    }

    /**
     * Get random uuid
     *
     * @param cxt
     * @return return null when got exception
     */
    public static String readInstallationId(Context cxt) {
        if (cxt != null) {
            Response response2 = readResponseWithInterceptorChain(new Request.Builder().setContext(cxt).build(), READ_TYPE_ONLY_RANDOM);
            return (response2 != null) ? response2.uuid : null;
        }
        return "";
    }

    /**
     * Get device uuid, only deviceid
     *
     * @param cxt
     * @return return always ""
     */
    public static String readDeviceIdOnly(Context cxt) {
        // Always returns "", whatever context is passed.
        return "";
    }

    /**
     * Get device uuid using sync mode, with optional fallback
     *
     * @param cxt
     * @param fallback Whether it need fallback feature. If yes, return a random number when failed.
     * @return return null when got exception
     */
    public static String readDeviceUUIDBySync(Context cxt, boolean fallback) {
        String uuid = readDeviceUUIDBySync(cxt);
        // Same fallback rule as readAndroidId: a null or all-zero uuid is replaced by the
        // installation id.
        if (fallback && (uuid == null || uuid.matches("0+"))) {
            uuid = readInstallationId(cxt);
        }
        return uuid;
    }

    /**
     * Get device uuid using sync mode,
     *
     * @param cxt
     * @return return null when got exception
     */
    public static String readDeviceUUIDBySync(Context cxt) {

        Request request = new Request.Builder().setContext(cxt).build();

        return readDeviceUUIDBySync(request);
    }

    /**
     * Get device uuid using sync mode
     *
     * @param request configurable request by user
     * @return return null when got exception
     */
    public static String readDeviceUUIDBySync(Request request) {
        if (Logger.debugEnabled) {
            // This call only builds a string and discards it, so nothing is logged.
            String.format(TAG, "Start reading uuid...");
        }
        Response response2 = readResponseWithInterceptorChain(request, READ_TYPE_DEFAULT);
        return (response2 != null) ? response2.uuid : null;
    }

    /**
     * ONLY_ANDROID_ID uses the reduced chain, ONLY_RANDOM the minimal chain, and every other type
     * the full chain. All exceptions are caught and give null.
     */
    private static Response readResponseWithInterceptorChain(Request request, int readType) {
        long start = System.nanoTime();
        try {
            Interceptor.Chain chain;
            switch (readType) {
                case READ_TYPE_ONLY_ANDROID_ID:
                    chain = new ReducedInterceptorChain(request);
                    break;
                case READ_TYPE_ONLY_RANDOM:
                    chain = new MinimalInterceptorChain(request);
                    break;
                default:
                    chain = new FullInterceptorChain(request);
                    break;
            }
            Response response2 = chain.proceed(request);
            Logger.log(request.toString());
            Logger.log(response2.toString());
            return response2;

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Timing is logged in finally, so it is recorded on both success and failure.
            long end = System.nanoTime();
            Logger.log("lengthMillis : " + TimeUnit.NANOSECONDS.toMillis(end - start));
        }
        return null;
    }

}
