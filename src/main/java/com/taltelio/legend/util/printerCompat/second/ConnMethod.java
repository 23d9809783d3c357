package com.taltelio.legend.util.printerCompat.second;

/**
 * How a label printer is reached.
 */
public enum ConnMethod {
    BLUETOOTH
}
