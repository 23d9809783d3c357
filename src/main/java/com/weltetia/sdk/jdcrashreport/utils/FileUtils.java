package com.weltetia.sdk.jdcrashreport.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * The text of a file; "" when it can't be read. With keepLineBreaks the lines stay apart,
     * otherwise they are joined.
     */
    public static String readFile(String path, boolean keepLineBreaks) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
                if (keepLineBreaks) {
                    text.append('\n');
                }
            }
        } catch (Exception e) {
            Logger.warn("FileUtils", "readFile " + path + ": " + e);
            return "";
        }
        return text.toString();
    }
}
