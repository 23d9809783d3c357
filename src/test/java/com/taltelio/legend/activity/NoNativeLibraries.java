package com.taltelio.legend.activity;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * React Native's maps (the events screens send the React page) are native: under Robolectric their
 * library is not loaded and, with their packages instrumented, their native methods do nothing.
 * Use as {@code @Config(instrumentedPackages = {"com.facebook.react.bridge", "com.facebook.jni"},
 * shadows = NoNativeLibraries.class)}.
 */
@Implements(SoLoader.class)
public class NoNativeLibraries {
    @Implementation
    protected static void loadLibrary(String name) {
    }
}
