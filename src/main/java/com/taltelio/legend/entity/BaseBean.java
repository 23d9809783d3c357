package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * Base of the entities; also turns an OSS image URL into the URL of the requested size.
 */
public class BaseBean implements Serializable {

    /**
     * Adds the OSS resize process for the size to a remote URL. Empty paths, local files and
     * {@link ImgSize#Original} come back unchanged, and so does a URL that already carries a process.
     */
    public static String filterImagePath(String path, ImgSize size) {
        if (path == null || path.isEmpty() || size == null || size == ImgSize.Original
                || !(path.startsWith("http://") || path.startsWith("https://"))
                || path.contains("x-oss-process=")) {
            return path;
        }
        return path + (path.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + size.getWidth();
    }
}
