package com.taltelio.legend.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Swipe-to-delete for the rows of a ListView: a row follows a horizontal drag, and a row dragged
 * past a third of its width is handed to the callback for deletion (otherwise it slides back).
 * Swiping is off while the list scrolls.
 */
public class SwipeDeleteTouchListener implements View.OnTouchListener {

    public interface SwipeDeleteCallback {
        void onDelete(ListView listView, int[] positions);
    }

    private final ListView listView;
    private final SwipeDeleteCallback callback;
    private final int touchSlop;
    private boolean paused;
    private float downX;
    private float downY;
    private int downPosition = ListView.INVALID_POSITION;
    private View downView;
    private boolean swiping;

    public SwipeDeleteTouchListener(ListView listView, SwipeDeleteCallback callback) {
        this.listView = listView;
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                paused = scrollState == SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (paused) {
                    return false;
                }
                downX = event.getRawX();
                downY = event.getRawY();
                downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
                downView = downPosition == ListView.INVALID_POSITION ? null
                        : listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downView == null || paused) {
                    return false;
                }
                float dx = event.getRawX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getRawY() - downY)) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    downView.setTranslationX(dx);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = swiping;
                if (swiping && downView != null) {
                    boolean delete = event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getRawX() - downX) > downView.getWidth() / 3f;
                    downView.setTranslationX(0);
                    if (delete) {
                        callback.onDelete(listView, new int[]{downPosition});
                    }
                }
                swiping = false;
                downView = null;
                downPosition = ListView.INVALID_POSITION;
                return handled;
            default:
                return false;
        }
    }
}
