package jd.wjlogin_sdk.util;

/**
 * Records the SDK's internal failures: a code with the place it happened (a name, or 1 for the
 * first key exchange and 2 for the follow exchange). They go to the SDK log.
 */
public class ErrorReporter {

    public static void report(short code, String place) {
        LogUtil.logWarn("error " + code + " at " + place);
    }

    public static void reportError(short code, String place) {
        report(code, place);
    }

    public static void report(byte code, int exchange) {
        LogUtil.logWarn("error " + code + " in key exchange " + exchange);
    }
}
