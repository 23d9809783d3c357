package com.obnefen.privacy_dialog;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
