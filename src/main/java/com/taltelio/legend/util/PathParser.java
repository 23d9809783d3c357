package com.taltelio.legend.util;

import android.graphics.Path;

/**
 * Vector path data ("M0,0 L10,10 Z") read into a Path, by androidx's parser.
 */
public class PathParser {

    public static Path createPathFromPathData(String pathData) {
        return androidx.core.graphics.PathParser.createPathFromPathData(pathData);
    }
}
