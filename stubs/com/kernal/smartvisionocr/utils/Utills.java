package com.kernal.smartvisionocr.utils;

import android.content.Context;

/**
 * Stand-in for the Kernal SmartVision OCR SDK's file helpers (the vendor SDK can't be had): there are
 * no engine files to copy and no template configuration to read, so the parsed configuration is empty.
 */
public class Utills {

    public static void copyFile(Context context) {
    }

    public static KernalLSCXMLInformation parseXmlFile(Context context, String fileName, boolean portrait) {
        return new KernalLSCXMLInformation();
    }
}
