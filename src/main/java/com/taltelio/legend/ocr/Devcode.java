package com.taltelio.legend.ocr;

/**
 * Holds the developer code for the OCR feature; it must be set to a real value before recognition
 * can work.
 */
public class Devcode {
    public static String key = "YOUR_DEVCODE";
    /** The same code, under the name the scan screen reads. */
    public static String CODE = key;
}
