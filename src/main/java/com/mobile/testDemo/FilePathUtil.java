package com.mobile.testDemo;

import android.os.Environment;

import java.io.File;

/**
 * Where the demo screens keep their snapshots and recordings: the shared pictures and movies
 * folders, made when missing.
 */
public final class FilePathUtil {
    private FilePathUtil() {
    }

    public static File getPictureDirPath() {
        return getDir(Environment.DIRECTORY_PICTURES);
    }

    public static File getVideoDirPath() {
        return getDir(Environment.DIRECTORY_MOVIES);
    }

    private static File getDir(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
