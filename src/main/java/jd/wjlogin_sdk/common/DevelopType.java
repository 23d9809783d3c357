package jd.wjlogin_sdk.common;

/**
 * Which login server the SDK talks to: 0 the formal one, any other value the test one.
 */
public class DevelopType {
    private static int debugModel;

    public static int getDebugModel() {
        return debugModel;
    }

    public static void setDebugModel(int debugModel) {
        DevelopType.debugModel = debugModel;
    }
}
