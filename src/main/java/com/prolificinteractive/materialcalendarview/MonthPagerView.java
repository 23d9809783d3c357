package com.prolificinteractive.materialcalendarview;

import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 月份选择面板：3 行 × 4 列的 12 个月份，按下时选中该月，松开时结束选择。
 */
class MonthPagerView extends LinearLayout {

    private static final String[] MONTH_EN = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final String[] MONTH_CN = {"一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"};

    private final List<MonthItemView> itemViews = new ArrayList<>();

    private OnMonthClickListener monthClickListener;

    public MonthPagerView(MonthCalendarView calendarView) {
        super(calendarView.getContext());
        setOrientation(LinearLayout.VERTICAL);

        MonthItemView.OnMonthClickListener itemListener = new MonthItemView.OnMonthClickListener() {
            @Override
            public void onPress(MonthItemView immediateItemView, int tagId) {
                selectMonth(tagId);
                if (monthClickListener != null) {
                    monthClickListener.onMonthSelected(tagId);
                }
            }

            @Override
            public void onRelease() {
                if (monthClickListener != null) {
                    monthClickListener.onMonthReleased();
                }
            }
        };

        for (int row = 0; row < 3; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 4; column++) {
                int month = row * 4 + column;
                MonthItemView itemView = new MonthItemView(getContext());
                itemView.setGravity(Gravity.CENTER);
                itemView.setTagId(month);
                itemView.setMonthEnText(MONTH_EN[month]);
                itemView.setMonthCnText(MONTH_CN[month]);
                itemView.setChecked(false);
                itemView.setOnMonthClickListener(itemListener);
                itemViews.add(itemView);
                rowLayout.addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 选中指定月份（0-11），其它月份取消选中；传入 12 则全部不选。
     */
    public void selectMonth(int month) {
        for (MonthItemView itemView : itemViews) {
            itemView.setChecked(itemView.getTagId() == month);
        }
    }

    public void setOnMonthClickListener(OnMonthClickListener monthClickListener) {
        this.monthClickListener = monthClickListener;
    }

    public interface OnMonthClickListener {
        void onMonthReleased();

        void onMonthSelected(int month);
    }
}
