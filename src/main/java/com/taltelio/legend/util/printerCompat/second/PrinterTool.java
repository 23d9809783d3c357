package com.taltelio.legend.util.printerCompat.second;

import android.util.Log;

/**
 * Log output of the printer connection.
 */
public class PrinterTool {

    public static void showMsg(String msg) {
        Log.d("NordaRexPrinter", msg);
    }
}
