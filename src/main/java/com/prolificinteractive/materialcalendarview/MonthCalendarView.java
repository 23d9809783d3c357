/*
 * Builds a year-picker header above a month grid: a row with a previous button, a centered year
 * title and a next button (width weights 1:4:1), then a MonthPagerView. The direction buttons move
 * the displayed year by one, animate the title to the new year and then tell the pager which month
 * to highlight. Month touches from the pager go to the registered OnMonthClickListener together
 * with the year parsed from the title. displayedYear, the title text and currentMonth are shared
 * state, kept in step by changeMonth, animateTitle and refreshPager.
 */
package com.prolificinteractive.materialcalendarview;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class MonthCalendarView extends LinearLayout {

    private LinearLayout navLayout;
    private DirectionButton previousButton;
    private DirectionButton nextButton;
    private TextView titleView;

    private int slideDistance;
    private int animDuration;

    /**
     * Year the title shows or is animating toward. An animated change sets it at the start, before
     * the new text appears.
     */
    private int displayedYear;

    /**
     * Time in ms of the last title change. changeMonth uses it to skip the animation when changes
     * come less than 400 ms apart.
     */
    private long lastClickTime = 0;

    /**
     * 0-based Calendar.MONTH value to highlight when the current calendar year is shown. It starts
     * at today's month and follows the user's selections.
     */
    private int currentMonth;

    private final Interpolator titleInterpolator = new DecelerateInterpolator(2);

    private MonthPagerView monthPagerView;

    private OnMonthClickListener monthClickListener;

    private View.OnClickListener directionClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // After changeMonth, displayedYear already holds the new year, so refreshPager gets
            // that value rather than the title, whose text may still be mid-animation.
            if (v == previousButton) {
                changeMonth(displayedYear - 1);
                refreshPager(String.valueOf(displayedYear));
            } else if (v == nextButton) {
                changeMonth(displayedYear + 1);
                refreshPager(String.valueOf(displayedYear));
            }
        }
    };

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        // On API 19 and later, children may draw outside their bounds and padding. navLayout also
        // turns clipping off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setClipToPadding(false);
            setClipChildren(false);
        } else {
            setClipChildren(true);
            setClipToPadding(true);
        }

        previousButton = new DirectionButton(getContext());
        titleView = new TextView(getContext());
        final Resources resources = titleView.getResources();
        // 20dp converted to pixels, for example 40px at density 2.0.
        slideDistance = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics());

        // Half the platform short animation time, so the exit and enter halves of a title change
        // together last one short animation time.
        animDuration = resources.getInteger(android.R.integer.config_shortAnimTime) / 2;
        nextButton = new DirectionButton(getContext());

        previousButton.setOnClickListener(directionClickListener);
        nextButton.setOnClickListener(directionClickListener);

        // initViews adds the three views created above and creates monthPagerView, which the
        // refreshPager call below needs.
        initViews();

        currentMonth = Calendar.getInstance().get(Calendar.MONTH);

        // initViews has put the current year in the title, so this call highlights today's month.
        refreshPager(titleView.getText().toString().trim());
    }

    private void changeMonth(int year) {
        long nowTime = System.currentTimeMillis();

        // A year of zero is ignored without touching the title or the timestamp.
        if (year == 0) {
            return;
        }

        // The first call (empty title) and any change within 400 ms of the previous one set the
        // text directly. That also sets displayedYear to year, so the equality check below returns
        // and no animation runs. For example, with two next taps 300 ms apart, the second jumps
        // straight to the new year.
        if (TextUtils.isEmpty(titleView.getText()) || nowTime - lastClickTime < 400) {
            animateTitle(nowTime, year, false);
        }

        if (displayedYear == year) {
            return;
        }
        animateTitle(nowTime, year, true);
    }

    private void animateTitle(long nowTime, final int year, boolean animate) {
        // Cancelling and resetting first means a change that interrupts a running slide starts
        // from the rest position.
        titleView.animate().cancel();
        titleView.setTranslationY(0);
        titleView.setAlpha(1f);
        this.lastClickTime = nowTime;

        if (!animate) {
            titleView.setText(String.valueOf(year));
        } else {
            // Later years slide the title up and out, then in from below; earlier years do the
            // reverse. For example, moving forward with slideDistance 40px, the title exits to
            // -40px and enters from +40px back to 0.
            final int offset = slideDistance * (displayedYear < year ? 1 : -1);
            titleView.animate()
                    .translationY(offset * -1)
                    .alpha(0)
                    .setDuration(animDuration)
                    .setInterpolator(titleInterpolator)
                    .setListener(new AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            titleView.setText(String.valueOf(year));
                            titleView.setTranslationY(offset);
                            titleView.animate()
                                    .translationY(0)
                                    .alpha(1)
                                    .setDuration(animDuration)
                                    .setInterpolator(titleInterpolator)
                                    .setListener(new AnimatorListener()).start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // An interrupted exit puts the title back at its rest position at full
                            // opacity.
                            titleView.setTranslationY(0);
                            titleView.setAlpha(1);
                        }
                    }).start();
        }

        // Set at once, even while the text still shows the old year, so rapid taps step on from
        // the target year.
        displayedYear = year;
    }

    private int dpToPx(int padding_in_dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());
    }

    /**
     * Compares a year string with the current calendar year. A match highlights currentMonth; any
     * other year passes 12 to the pager.
     */
    private void refreshPager(String current) {
        if (current.equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
            monthPagerView.selectMonth(currentMonth);
        } else {
            monthPagerView.selectMonth(12);
        }
    }

    private void initViews() {
        navLayout = new LinearLayout(getContext());
        navLayout.setOrientation(LinearLayout.HORIZONTAL);
        navLayout.setClipChildren(false);
        navLayout.setClipToPadding(false);
        LayoutParams navigationLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        navigationLayoutParams.setMargins(0, dpToPx(5), 0, 0);
        addView(navLayout, navigationLayoutParams);

        previousButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        previousButton.setImageResource(R.drawable.mcv_action_previous);
        navLayout.addView(previousButton, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        titleView.setGravity(Gravity.CENTER);
        navLayout.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 4));

        nextButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        nextButton.setImageResource(R.drawable.mcv_action_next);
        navLayout.addView(nextButton, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // Both callbacks forward to monthClickListener, so setOnMonthClickListener must be called
        // before the user touches a month.
        monthPagerView = new MonthPagerView(this);
        monthPagerView.setOnMonthClickListener(new MonthPagerView.OnMonthClickListener() {
            @Override
            public void onMonthReleased() {
                monthClickListener.onMonthReleased();
            }

            @Override
            public void onMonthSelected(int month) {
                // Keeping the pick lets refreshPager restore it when the user returns to the
                // current year, even if the pick was made in another year.
                currentMonth = month;
                // The year is parsed from the title text, so the title must hold a plain number.
                monthClickListener.onMonthSelected(month, Integer.parseInt(titleView.getText().toString().trim()));
            }
        });
        addView(monthPagerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // This first call finds the title empty, so it shows the current year without animation.
        changeMonth(Calendar.getInstance().get(Calendar.YEAR));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this view so none falls through to its parent.
        // Children that handle an event still receive it first.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setOnMonthClickListener(OnMonthClickListener monthClickListener) {
        this.monthClickListener = monthClickListener;
    }

    public interface OnMonthClickListener {
        void onMonthReleased();

        void onMonthSelected(int selectedMonth, int selectedYear);
    }
}
