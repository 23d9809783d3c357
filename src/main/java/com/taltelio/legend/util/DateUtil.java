package com.taltelio.legend.util;

/**
 * The date formatting of TimeUtil under the name the car info screen uses.
 */
public class DateUtil extends TimeUtil {
}
