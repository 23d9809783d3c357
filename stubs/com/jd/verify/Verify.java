package com.jd.verify;

/**
 * Stand-in for the maker's captcha SDK (not served): the test-mode screen only switches it to its
 * test server and back, and no captcha is shown here.
 */
public class Verify {

    public static void setDebug(boolean debug) {
    }
}
