package com.qihoo.jiasdk.debug;

/**
 * The same log as {@link com.qihoo.jiasdk.util.Logger}, under the name the player and net code import.
 */
public final class Logger extends com.qihoo.jiasdk.util.Logger {
}
