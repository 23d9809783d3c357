package jd.wjlogin_sdk.common;

/**
 * Hook through which an app could extend what the login packets carry; RequestBuilder.writeTlv8
 * takes one but reads nothing from it.
 */
public interface WJLoginExtendProxy {
}
