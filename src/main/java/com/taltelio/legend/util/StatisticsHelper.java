package com.taltelio.legend.util;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.libraries.umeng.Umeng;

/**
 * Usage events of the question screens, counted through Umeng.
 */
public class StatisticsHelper {

    public static void onEvent(String eventId) {
        Umeng.onEvent(MyApplicationLike.appContext, eventId);
    }

    /** An event on a page is counted as "page_event". */
    public static void onEvent(String pageId, String eventId) {
        onEvent(pageId + "_" + eventId);
    }
}
