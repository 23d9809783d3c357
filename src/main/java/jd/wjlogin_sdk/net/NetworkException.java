package jd.wjlogin_sdk.net;

/**
 * A request that could not be sent or answered; the cause is the IOException of the last attempt.
 */
public class NetworkException extends Exception {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
