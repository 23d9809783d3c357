package com.qihoo.jiasdk.core.event.listener;

/**
 * Receives a player's events (codes 6291456xx) with their arguments.
 */
public interface PlayerListener {
    int getPriority();

    Object handleEvent(int event, Object... args);
}
