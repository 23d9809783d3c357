package com.jd.sentry.util;

import java.util.UUID;

/**
 * 生成上报所用的 id：每次启动一个 launchId，每个卡顿等会话一个 sessionId
 */
public final class IdGenerator {
    private static final String LAUNCH_ID = newId();
    private static volatile String sessionId;

    private IdGenerator() {
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getLaunchId() {
        return LAUNCH_ID;
    }

    /**
     * 生成新的会话 id，并作为当前会话
     */
    public static String generateSessionId() {
        sessionId = newId();
        return sessionId;
    }

    /**
     * 当前会话 id，尚无会话时生成一个
     */
    public static String getSessionId() {
        String id = sessionId;
        return id != null ? id : generateSessionId();
    }
}
