package com.taltelio.legend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The endless list's scroll-bottom listener type, which PullableEndlessListView takes and calls
 * when an idle scroll reaches its last row.
 */
public class EndlessListView extends ListView {

    public interface OnListViewScrollBottomListener {
        void onScrollBottom();
    }

    public EndlessListView(Context context) {
        super(context);
    }

    public EndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
