/* Stand-in for Tinker's ShareConstants: the one flag that MyApplication passes. */
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    public static final int TINKER_ENABLE_ALL = 0x07;
}
