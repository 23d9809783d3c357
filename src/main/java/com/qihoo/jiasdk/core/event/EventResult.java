package com.qihoo.jiasdk.core.event;

/**
 * What a listener answers when an event is not its own.
 */
public final class EventResult {
    public static final Object UNHANDLED = new Object();
}
