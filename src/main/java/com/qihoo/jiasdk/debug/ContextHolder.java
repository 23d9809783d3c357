package com.qihoo.jiasdk.debug;

/**
 * The same holder as {@link com.qihoo.jiasdk.util.ContextHolder}, under the name the net code imports.
 */
public final class ContextHolder extends com.qihoo.jiasdk.util.ContextHolder {
}
