/*
 * Draws a horizontally scrolling time ruler that marks recorded time ranges and lets the user drag
 * or pinch to choose a time. The fixed centre line always stands for currentTime. timeToX and the
 * tick loop in onDraw turn any time into an x position from currentTime, the active level's
 * visible span, contentWidth and zoomScale, so setScaleLevel, onSizeChanged and the touch handlers
 * must keep those values in step. Dragging moves currentTime in whole minutes and reports each
 * step. Releasing checks the result against the recorded ranges, then either reports no match or
 * posts a delayed message to the handler. Primary and secondary lists are clipped to the recorded
 * ranges and painted over them in an offscreen layer.
 */
package com.qihoo.jiasdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.core.widget.ScrollerCompat;

import com.qihoo.jiasdk.debug.Logger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The handler is built in init from this instance. Each drag step removes its pending message 0,
 * and a release inside a recorded range posts that message again after 500 ms.
 */
@SuppressLint("HandlerLeak")
public class TimeLineView extends View {
    /**
     * Durations in milliseconds used by the scale tables below; for example, h4 is 4 * 3,600,000 =
     * 14,400,000 ms.
     */
    private static final long m5Min = 5*60000L;
    private static final long m10Min = 10*60000L;
    private static final long m30Min = 30*60000L;
    private static final long h1 = 60*60000L;
    private static final long h2 = 2*h1;
    private static final long h4 = 4*h1;
    private static final long h12 = 12*h1;
    private static final long d2 = 48*h1;

    /**
     * Each scale level is an index into tickIntervals, minorIntervals, majorIntervals and
     * visibleSpans; a lower index means a narrower, more zoomed-in span.
     */
    private static final int SCALE_2H = 0;
    private static final int SCALE_4H = 1;
    private static final int SCALE_2D = 2;
    /**
     * Matches the touchMode value set on ACTION_DOWN. Mode 1 is a pinch zoom, 3 is a second finger
     * that landed too close to count as a pinch, and 0 is idle.
     */
    private static final int SLIDE_MODIFY = 2;//滑动状态

    private static final int COLOR_TICK = 0xFF626363;
    private static final int COLOR_LABEL = 0xFF908F90;
    private static final int COLOR_CENTER_LABEL = 0xFFADADAD;
    private static final int COLOR_EDGE_TEXT = 0xFFAAAAAA;
    private static final int COLOR_MARKER = 0xFF718BCA;
    private static final int COLOR_BG = 0xFF313232;
    private static final int COLOR_AREA_BG = 0x66718BCA;
    private static final int COLOR_EVENT_BG = 0x4CFFDE00;
    private static final int COLOR_PRIMARY_BG = 0x7DFF6B6B;

    /**
     * Left edge in pixels of the empty-state scan bitmap. onSizeChanged starts it one bitmap width
     * off screen, and each onDraw moves it 15 px.
     */
    private int scanOffset;
    // 刻度
    private static final long[] tickIntervals = {
            60000L, 2* 60000L, 24 * 60000L, };
    /**
     * These are parallel tables indexed by scaleLevel. At SCALE_4H a tick falls every 2 minutes, a
     * mid tick every 10, a labelled big tick every hour, and 4 hours fill the content width, so
     * 120 tick steps span it.
     */
    private static final int[] scaleLevels = {SCALE_2H, SCALE_4H, SCALE_2D};
    // 中刻度、大刻度
    private static final long[]  minorIntervals = {m5Min, m10Min, h2};
    private static final long[] majorIntervals = {m30Min, h1, h12, };
    // 可视区间
    private static final long[] visibleSpans = {h2, h4, d2, };

    /**
     * RULER_HEIGHT plus 13 dp sets the band above the bar that holds the date label.
     * BOTTOM_TICK_HEIGHT * 4 dp is reserved below the bar, in portrait only.
     */
    private static final int RULER_HEIGHT = 30;
    private static final int BOTTOM_TICK_HEIGHT = 6;
    private float leftPadding; // 左侧间距
    /**
     * Static, so it is shared by every instance and rewritten by each onSizeChanged.
     */
    private static int handleSize; // 左侧按钮及标题热区的尺寸
    /**
     * Indexed by the tick level from drawTick: 0 plain, 1 mid, 2 big, 3 midnight. Because the
     * array is static, each init refills it for all instances with its own density.
     */
    private static long[] tickHeights = new long[4]; // 各个层级刻度的高度

    private float topPadding; // 上侧间距
    /**
     * Vertical layout set in onSizeChanged, ordered rulerTop < barTop < barBottom < bottomY.
     * Ranges and ticks are drawn between barTop and barBottom.
     */
    private float rulerTop;
    private float barTop;
    private float barBottom;
    private float bottomY;
    private float textY;
    /**
     * Already includes leftPadding, so it is an x in view coordinates.
     */
    private float centerX; // 中间固定线位置
    private float density;
    private float centerWidth;
    private float centerHeight;
    /**
     * Every time-to-pixel ratio divides by this width, so it is 0 until the first onSizeChanged.
     */
    private int contentWidth; // 实际内容宽度

    /**
     * Starts at the 4-hour span and changes only through setScaleLevel or a pinch.
     */
    private int scaleLevel = SCALE_4H;
    private long tickStep;
    private long visibleSpan;
    /**
     * Holds both loaded bitmaps so onDetachedFromWindow can recycle them. An entry can be null if
     * opening an asset threw.
     */
    private List<Bitmap> bitmaps;
    private Bitmap scanBitmap;
    private Bitmap bgBitmap;
    private Rect scanSrcRect;
    private Rect scanDrawRect;
    private RectF bgRect;
    private RectF leftButtonRect; // 左侧按钮热区
    private RectF titleRect; // 标题热区
    private RectF centerRect; // 中间日期标签区域
    /**
     * Pixel distance between adjacent ticks at zoomScale 1. It stays 0 before layout, which makes
     * onDraw skip the tick loop.
     */
    private float pixelsPerTick;
    /**
     * Set when a drag has actually moved currentTime. ACTION_UP only evaluates the selection while
     * it is true, and clears it there.
     */
    private boolean scrolled;

    /**
     * Recorded ranges, treated as ordered by time. updateCurrentArea takes pos - 1 as the earlier
     * neighbour, and onDraw's faint backdrop runs from the first start to the last end.
     */
    private List<TimeArea> timeAreas = new ArrayList<TimeArea>();

    /**
     * mergeWithArea clips these ranges in place on every frame in which they are drawn.
     */
    private List<TimeArea> primaryAreas = new ArrayList<TimeArea>();

    private List<TimeArea> secondaryAreas = new ArrayList<TimeArea>();

    private boolean showPrimary = true;
    private boolean showSecondary = true;

    private Path topArrowPath;
    private Path bottomArrowPath;
    private Path leftArrowPath;
    private Path rightArrowPath;

    private Paint tickPaint;
    private Paint labelPaint;
    private Paint centerTextPaint;
    private Paint edgeTextPaint;
    private Paint areaPaint;
    private Paint markerPaint;
    private Paint bgPaint;
    private Paint centerBgPaint;
    /**
     * Epoch milliseconds under the centre line. init sets it to one hour before now.
     */
    long currentTime;
    private boolean landscape; // 横屏模式
    private boolean showEmptyHint; // 未录像时显示扫描效果

    private int touchMode;//本次TouchEvent初始状态
    private ScrollerCompat scroller;
    /**
     * System time of the last ACTION_UP. A release within 5 ms of the previous one does not
     * evaluate a selection.
     */
    private long lastClickTime;
    /**
     * Drag offset below one minute, in milliseconds. It is applied to currentTime only once its
     * absolute value reaches 60,000.
     */
    private long time; // 累计的滑动时间偏移
    private float lastTouchX = 0;
    private VelocityTracker velocityTracker = null;
    /**
     * Once set, dragging never moves currentTime past this value. It stays 0, and is not applied,
     * until setTimeAreaList receives a non-empty list.
     */
    private long maxTime; // 最后一个录像段的结束时间，时间轴不能超过该值

    /**
     * 时间轴选中回调
     */
    OnTimeLineUpdateListener updateListener;

    // 同一刻度级别内的手势缩放比例
    private float zoomScale = 1.0f;
    /**
     * Finger spacing at the start of a pinch. It is reset to the current spacing after each zoom
     * step, so each further 0.1 change needs another move of more than the threshold.
     */
    private float startDis = 0.0f;
    private float currentDis = 0.0f;

    /**
     * 是否显示提示框，显示时任何位置的点击都回调提示框点击
     */
    private boolean tipVisible;

    /**
     * 提示框文本
     */
    private String tipText;

    /**
     * Range that currentTime was last matched to. setTimeAreaList sets it to the first range, and
     * updateCurrentArea moves it one neighbour at a time.
     */
    private TimeArea currentArea; // 当前所在的录像区间
    Handler handler;
    /**
     * Set on release after a drag. onZoomStart fires only while this is still 0.
     */
    long selectedTime; // 松手时选中的时间

    /**
     * With only a Context no tag exists yet, so init always selects the portrait layout.
     */
    public TimeLineView(Context context) {
        super(context);
        init();
    }

    /**
     * View's attribute constructor has already applied any tag from the attributes before init
     * reads it.
     */
    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 计算触摸点的距离（放大缩小用）
     *
     * @param event
     *            触摸屏事件包装类
     * @return 距离
     */
    @SuppressLint("FloatMath")
    private static float getPointerSpacing(MotionEvent event) {
        // Reads pointer indices 0 and 1, so the event must carry two pointers. Pointers at (0,0)
        // and (30,40) give a spacing of 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 17 dp at density
     * 1.5 is 25.5 + 0.5, which becomes 26.
     */
    private int dpToPx(float dp) {
        return (int)(dp * density + 0.5f);
    }

    /**
     * Compares the timestamp's year and day of year with now, in the default time zone. A match
     * returns the fixed today label; otherwise it returns a month-day pattern, the shorter one in
     * landscape. A new formatter is built on every call, and onDraw calls this on every frame.
     */
    final String formatDate(long timestamp) {
        String result;
        // The calendar holds now first, so the current year and day are read before
        // setTimeInMillis overwrites it.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(timestamp);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        if (currentYear == year && currentDayOfYear == dayOfYear) {
            result = "今天";
        } else {
            SimpleDateFormat format;
            if (landscape) {
                format = new SimpleDateFormat("MM-dd", Locale.getDefault());
            } else {
                format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            }
            result = format.format(timestamp);
        }
        return result;
    }

    private void init() {
        // tag 标识该view属于横屏时间线或竖屏时间线
        String tag = (String)getTag();
        Logger.log("tag:" + tag);
        // The tag is read during construction, so only a tag present when the view is built
        // selects landscape.
        landscape = TextUtils.equals(tag, "land");
        // Density must be set before the dpToPx calls below and the text sizes.
        density = getResources().getDisplayMetrics().density;
        currentTime = System.currentTimeMillis() - h1;
        handler = new TimeLineHandler(this);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(COLOR_TICK);
        tickPaint.setAntiAlias(true);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(COLOR_LABEL);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(12 * density);
        labelPaint.setAntiAlias(true);
        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setColor(COLOR_CENTER_LABEL);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(14.400001f * density);
        centerTextPaint.setAntiAlias(true);
        edgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgeTextPaint.setColor(COLOR_EDGE_TEXT);
        edgeTextPaint.setTextAlign(Paint.Align.LEFT);
        // Unlike the other text sizes, 30 is raw pixels and is not scaled by density, matching the
        // fixed pixel sizes of the edge arrows.
        edgeTextPaint.setTextSize(30f);
        edgeTextPaint.setAntiAlias(true);

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(COLOR_PRIMARY_BG);
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setAntiAlias(true);
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(COLOR_MARKER);
        markerPaint.setStrokeWidth(3);
        markerPaint.setAntiAlias(true);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(COLOR_BG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        centerBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerBgPaint.setColor(0x66000000);
        centerBgPaint.setStyle(Paint.Style.FILL);
        centerBgPaint.setAntiAlias(true);
        tickHeights[0] = dpToPx(12);
        tickHeights[1] = dpToPx(17);
        tickHeights[2] = dpToPx(35);
        tickHeights[3] = dpToPx(45);
        // Any running scroll animation is aborted when a new touch starts.
        scroller = ScrollerCompat.create(this.getContext());
        bitmaps = new ArrayList<>();
        // Both bitmaps come from the app's assets. If opening one throws, the stack trace is
        // printed and the field stays null, but it is still added to the list below.
        try {
            bgBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open("bg_time_line.png"));
            scanBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open("bg_time_line_scan.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Keep the list order of background then scan. Detach recycles both, and attach reloads
        // both if either was recycled.
        bitmaps.add(bgBitmap);
        bitmaps.add(scanBitmap);
    }

    /**
     * Classifies one tick time and draws it at x, which is in content coordinates; leftPadding is
     * added here. Level 3 is local midnight, found with Calendar; levels 2 and 1 are multiples of
     * the major and minor intervals in local standard time. Example: in UTC+8 at SCALE_4H, a 10:30
     * tick is not midnight and not a whole hour, but is a multiple of 10 minutes, so it gets level
     * 1 and height tickHeights[1].
     */
    private void drawTick(Canvas canvas, long tickTime, float x) {
        int tickLevel = 0;
        // 刻度按本地时区对齐，取模时需加上时区偏移
        long localTime = tickTime + TimeZone.getDefault().getRawOffset();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(tickTime);
        boolean isDateChange = calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0
                && calendar.get(Calendar.SECOND) == 0;
        if (isDateChange) {
            tickLevel = 3; // 新的一天
        }
        else if (localTime % majorIntervals[scaleLevel] ==0) {
            tickLevel = 2; // 大刻度
        }
        else if (localTime % minorIntervals[scaleLevel] ==0) {
            tickLevel = 1; // 中刻度
        }
        float tickHeight = tickHeights[tickLevel];
        // 横屏模式下，大刻度贯穿整个高度
        if (landscape && tickLevel==2) {
            tickHeight = getHeight();
        }
        x += leftPadding;
        // tickPaint is shared with the edge lines in onDraw, so its colour and width are set again
        // for each tick; midnight ticks are 2 px wide.
        tickPaint.setColor(tickLevel==3?0x7DFF3D33:COLOR_TICK);
        tickPaint.setStrokeWidth(tickLevel==3?2:1);
        if (tickLevel == 2 || tickLevel==3) {
            calendar.setTimeInMillis(tickTime);
            // Levels 2 and 3 get an HH:mm label, placed 5 px right of the tick and below the
            // mid-tick length.
            String tickLabel =
                    String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY))
                    + ":"
                    + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE));
             canvas.drawText(tickLabel, x + 5, barTop + tickHeights[1]
                     + labelPaint.getTextSize(), labelPaint);
             if (tickLevel==3) {
                 // 日期标签
                 if (landscape) {
                     // Reuses centerRect, keeping its top and bottom, to place a date pill at a
                     // midnight tick. onDraw resets left and right afterwards for the centre
                     // label.
                     centerRect.left = x - centerWidth / 2;
                     centerRect.right = centerRect.left + centerWidth;
                     centerBgPaint.setColor(0x66000000);
                     canvas.drawRoundRect(centerRect, centerRect.height() / 2 - 3, centerRect.height() / 2 -3, centerBgPaint);
                 }
                 String dateStr = formatDate(tickTime);
                 centerTextPaint.setColor(COLOR_CENTER_LABEL);
                 canvas.drawText(dateStr, x, rulerTop/2 + dpToPx(5), centerTextPaint);
             }
        }
        // The tick grows down from barTop. In portrait a mirrored tick also grows up from
        // barBottom.
        canvas.drawLine(x, barTop, x, barTop + tickHeight, tickPaint);
        if (!landscape) {
            canvas.drawLine(x, barBottom - tickHeight, x, barBottom,
                    tickPaint);
        }
    }

    /**
     * 将片段限制在其所在的录像区间内
     * @param other
     * @return 是否落在某个录像区间内
     */
    private boolean mergeWithArea(TimeArea other) {
        // Mutates other in place and stops at the first range, in list order, that contains its
        // start or its end. With a range [100,200]: [150,250] becomes [150,200], [150,180] is
        // unchanged, and [50,150] becomes [100,150]. [50,250] passes neither test, so the loop
        // moves on and returns false if no range matches. Because onDraw calls this every frame,
        // the clipped values remain in the lists.
        for (TimeArea timeArea : timeAreas) {
            if (other.startTime >= timeArea.startTime && other.startTime <= timeArea.endTime) {
                // With the start inside the range, an end before the range start is also replaced
                // by the range end.
                if (other.endTime < timeArea.startTime || other.endTime > timeArea.endTime) {
                    other.endTime = timeArea.endTime;
                }
                return true;
            }
            if (other.endTime >= timeArea.startTime && other.endTime <=timeArea.endTime )  {
                other.startTime = timeArea.startTime;
                return true;
            }
        }
        return false;
    }

    /**
     * 时间转坐标
     * @param time
     * @return
     */
    private float timeToX(long time) {
        // The difference is cast to float before multiplying. Example: contentWidth 1000, a 4 h
        // span, zoomScale 1 and a time one hour before currentTime give a distance of 250, so x =
        // centerX - 250; later times land right of centre.
        float distance = (float)(currentTime - time)* contentWidth * zoomScale /visibleSpan;
        return centerX - distance;
    }

    /**
     * 根据时间进度，更新当前区间
     */
    void updateCurrentArea() {
        // Moves at most one neighbour per call, and only when currentTime has entered it. Before
        // the current range it moves to pos - 1 if that range ends after currentTime; past the
        // range it moves to pos + 1 if that range starts before currentTime. In a gap, nothing
        // changes. The listener gets the new index and -1 or +1 for the direction.
        if (null == currentArea) {
            return;
        }
        // TimeArea does not override equals, so this looks up the same instance, which
        // setTimeAreaList took from the list it copied.
        int pos = timeAreas.indexOf(currentArea);
        // 当前时间移出当前区间时，切换到相邻区间
        if (currentTime < currentArea.startTime && pos > 0 ) {
            TimeArea pre = timeAreas.get(pos -1);
            if (pre.endTime > currentTime) {
                currentArea = pre;
                if (updateListener != null) {
                    updateListener.onCurrentAreaChanged(pos - 1, -1);
                }
            }
            return;
        }
        if (currentTime > currentArea.endTime
                && pos < timeAreas.size() - 1) {
            TimeArea next = timeAreas.get(pos + 1);
            if (next.startTime < currentTime) {
                currentArea = next;
                if (updateListener != null) {
                    updateListener.onCurrentAreaChanged(pos + 1, 1);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新加载分离时释放的图片
        if ((bgBitmap != null && bgBitmap.isRecycled()) || (scanBitmap != null && scanBitmap.isRecycled())) {
            bitmaps.clear();
            try {
                bgBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open("bg_time_line.png"));
                scanBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open("bg_time_line_scan.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmaps.add(bgBitmap);
            bitmaps.add(scanBitmap);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 释放内存
        for (Bitmap bitmap : bitmaps) {
            if (null!=bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Draws back to front: background, edge lines, ticks, ranges in an offscreen layer, the centre
     * date label and marker, edge hints, then the empty-state scan.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float endX;
        float startX;
        float left;
        if (!landscape) {
            bgPaint.setColor(COLOR_BG);
            canvas.drawRect(0, 0, getWidth(), rulerTop, bgPaint);
        }
        canvas.drawBitmap(bgBitmap, null, bgRect, bgPaint);
        // The edge lines and the top fill above are drawn in portrait only.
        if (!landscape) {
            // 绘制上下边线
            tickPaint.setColor(COLOR_TICK);
            canvas.drawLine(leftPadding, topPadding, leftPadding + contentWidth, topPadding + 1, tickPaint);
            canvas.drawLine(leftPadding, rulerTop, leftPadding + contentWidth, rulerTop, tickPaint);
            tickPaint.setColor(Color.BLACK);
            canvas.drawLine(leftPadding, bottomY, leftPadding + contentWidth, bottomY, tickPaint);
        }
        // Example: tickStep 120,000, currentTime 50,000 ms past a tick and a step of 8 px. The
        // first tick lands at centerX - 50,000 * 8 / 120,000, about 3.3 px left of centre, for
        // time currentTime - 50,000. The left loop draws it and earlier ticks while x > 0. The
        // right loop starts at the next tick, 70,000 ms later and about 4.7 px right of centre,
        // and runs while x <= contentWidth.
        if (pixelsPerTick != 0) {
            // 绘制刻度
            float step = pixelsPerTick*zoomScale; // 刻度间的间距
            // 当前位置时间轴刻度
            long leftown = currentTime%tickStep;
            // 以当前位置的X坐标值开始，向左边依次绘制
            float x = centerX - leftown*step/tickStep;
            // s stays a multiple of tickStep, so each step keeps drawTick's time on the same tick
            // grid.
            long s = currentTime - leftown;
            while (x > 0) {
                drawTick(canvas, s, x);
                x -= step;
                s -= tickStep;
            }
            // 以当前位置的X坐标值开始，向右边依次绘制
            x = centerX + (tickStep - leftown)*step/tickStep ;
            s = currentTime + (tickStep - leftown);
            while (x <= contentWidth) {
                drawTick(canvas, s, x);
                x += step;
                s += tickStep;
            }
        }

        if (timeAreas.size() > 0) {
            // The offscreen layer keeps CLEAR from erasing the background already drawn on the
            // canvas. restoreToCount composites the layer back.
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                    Canvas.ALL_SAVE_FLAG);
            int i = 0;
            // Base fill for each recorded range that overlaps the view.
            for (i = 0; i < timeAreas.size(); i++) {
                TimeArea ta = timeAreas.get(i);
                left = timeToX(ta.startTime);
                float right = timeToX(ta.endTime);
                // 当区间超出显示范围时不再绘制
                if (right > 0 && left < getWidth()) {
                    areaPaint.setColor(COLOR_AREA_BG);
                    canvas.drawRect(left, barTop, right, barBottom, areaPaint);
                }
            }
            if (showSecondary) {
                areaPaint.setColor(COLOR_EVENT_BG);
                for (TimeArea secondaryArea : secondaryAreas) {
                    // Each secondary range is first clipped by mergeWithArea and skipped if it
                    // lies in no recorded range. CLEAR punches a hole in the base fill, then the
                    // colour is drawn into that hole, so the overlay does not blend with the range
                    // colour.
                    boolean toEnd = mergeWithArea(secondaryArea);
                    if (toEnd) {
                        areaPaint.setXfermode(new PorterDuffXfermode(
                                PorterDuff.Mode.CLEAR));
                        startX = timeToX(secondaryArea.startTime);
                        endX = timeToX(secondaryArea.endTime);
                        if (endX > 0 && startX < getWidth()) {
                            canvas.drawRect(startX, barTop, endX, barBottom,
                                    areaPaint);
                        }
                        areaPaint.setXfermode(null);
                        if (endX > 0 && startX < getWidth()) {
                            canvas.drawRect(startX, barTop, endX, barBottom,
                                    areaPaint);
                        }
                    }
                }
            }
            // Primary ranges are drawn after secondary ones, so where they overlap the primary
            // colour wins; ranges fully off screen are skipped.
            if (showPrimary) {
                areaPaint.setColor(COLOR_PRIMARY_BG);
                for (TimeArea primaryArea : primaryAreas) {
                    boolean toEnd = mergeWithArea(primaryArea);
                    if (toEnd) {
                        areaPaint.setXfermode(new PorterDuffXfermode(
                                PorterDuff.Mode.CLEAR));
                        startX = timeToX(primaryArea.startTime);
                        endX = timeToX(primaryArea.endTime);
                        if (endX<0 || startX >getWidth()) {
                            continue;
                        }
                        canvas.drawRect(startX, barTop, endX, barBottom,
                                areaPaint);
                        areaPaint.setXfermode(null);
                        canvas.drawRect(startX, barTop, endX, barBottom,
                                areaPaint);
                    }
                }
            }
            // DST_OVER paints only where the layer is still transparent. The faint fill therefore
            // shows in the gaps between ranges without covering what was drawn above.
            areaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            areaPaint.setColor(0x20ffffff);
            canvas.drawRect(timeToX(timeAreas.get(0).startTime), barTop, timeToX(timeAreas.get(timeAreas.size() -1 ).endTime), barBottom, areaPaint);
            areaPaint.setXfermode(null);
            canvas.restoreToCount(sc); // 恢复Canvas至正常模式
        }
        // 绘制中间日期标签
        String dateStr = formatDate(currentTime);
        // Resets the horizontal position, because drawTick may have moved centerRect to a midnight
        // tick in landscape.
        centerRect.left = centerX - centerWidth / 2;
        centerRect.right = centerRect.left + centerWidth;
        centerBgPaint.setColor(COLOR_MARKER);
        canvas.drawRoundRect(centerRect, centerRect.height() / 2 - 3, centerRect.height() / 2 -3, centerBgPaint);
        centerTextPaint.setColor(0xffffffff);
        canvas.drawText(dateStr, centerX , rulerTop / 2+ dpToPx(5), centerTextPaint);
        // 绘制中间标识点
        canvas.drawPath(topArrowPath, markerPaint);
        canvas.drawPath(bottomArrowPath, markerPaint);
        canvas.drawLine(centerX, barTop, centerX, barBottom, markerPaint);
        if (timeAreas.size() > 0) {
            // 绘制左侧更多信息
            edgeTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawPath(leftArrowPath, edgeTextPaint);
            canvas.drawPath(rightArrowPath, edgeTextPaint);

            // Fixed pixel x of 44 sits beside the left arrow. Adding a third of the text size to
            // textY roughly centres the baseline on the arrow's middle.
            canvas.drawText("较晚" , 44, textY + edgeTextPaint.getTextSize()/ 3, edgeTextPaint);

            // 绘制右侧更多信息
            edgeTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("最新", getWidth() - 44, textY+ edgeTextPaint.getTextSize()/ 3, edgeTextPaint);
        }
        // 如果未录像显示扫描效果
        if (showEmptyHint && timeAreas.size()==0) {
            // Once the bitmap's left edge passes the width minus half the bitmap width, it
            // restarts one bitmap width off the left edge. It advances 15 px per onDraw, and
            // nothing here requests another frame.
            if (scanOffset > getWidth() - scanBitmap.getWidth() /2) {
                scanOffset = - scanBitmap.getWidth();
            }
            scanDrawRect.left = scanOffset;
            scanDrawRect.right = scanOffset + scanBitmap.getWidth();
            canvas.drawBitmap(scanBitmap, scanSrcRect, scanDrawRect, bgPaint);
            scanOffset+=15;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;

        //Measure Width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(0, widthSize);
        } else {
            //希望的尺寸
            width = 0;
        }

        //Measure Height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(0, heightSize);
        } else {
            //希望的尺寸
            height = 0;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputes every geometry field from the new size and padding, then calls setScaleLevel
        // so pixelsPerTick uses the new contentWidth. It reads scanBitmap's width, so the scan
        // asset must already be loaded.
        super.onSizeChanged(w, h, oldw, oldh);
        Rect txtBounds;
        contentWidth = w - getPaddingLeft() - getPaddingRight();
        leftPadding = getPaddingLeft();
        topPadding = getPaddingTop();
        // Example at density 3 with zero top padding: rulerTop is dpToPx(43) = 129 and barTop is
        // 134.
        rulerTop = topPadding + dpToPx(RULER_HEIGHT + 13);
        barTop = rulerTop + 5;
        if (landscape) {
            bottomY = getHeight() - getPaddingBottom();
        } else {
            bottomY = getHeight()  - getPaddingBottom() - dpToPx(BOTTOM_TICK_HEIGHT * 4);
        }
        barBottom = bottomY - 5;
        // Halves the content width with a shift: width 1080 with no padding gives centerX 540.
        centerX = leftPadding + (contentWidth >> 1);
        centerWidth = dpToPx(80);
        centerHeight = dpToPx(25);
        handleSize = dpToPx(15);
        // 中间日期标签区域
        centerRect  = new RectF();
        centerRect.left = centerX - centerWidth / 2;
        centerRect.right = centerRect.left + centerWidth;
        // Centres the date pill vertically between topPadding and rulerTop.
        centerRect.top = topPadding + (rulerTop - topPadding)/2 - centerHeight /2 ;
        centerRect.bottom = centerRect.top + centerHeight;
        // 左侧按钮区域
        leftButtonRect = new RectF();
        leftButtonRect.left = 20;
        leftButtonRect.right = 20 + handleSize;
        // Roughly (bottomY + height) / 2 minus half the handle, which centres the button in the
        // strip below bottomY.
        leftButtonRect.top = bottomY/2 + getHeight()/2 - handleSize/2; // 取有效区域中心点
        leftButtonRect.bottom = leftButtonRect.top + handleSize;
        // 标题区域
        txtBounds = new Rect() ;
        // The title hot zone starts after the measured width of the six-character label plus 30
        // px.
        labelPaint.getTextBounds("家人活动时间", 0, 6, txtBounds);
        titleRect = new RectF();
        titleRect.left = leftButtonRect.right + 30 + txtBounds.width();
        titleRect.right = titleRect.left + handleSize;
        titleRect.top = leftButtonRect.top;
        titleRect.bottom = leftButtonRect.bottom;
        // 如果未录像显示扫描效果
        scanDrawRect = new Rect();
        scanDrawRect.left = 0;
        scanDrawRect.right = getWidth();
        scanDrawRect.top = (int)barTop;
        scanDrawRect.bottom = (int)barBottom;
        scanSrcRect = new Rect();
        scanSrcRect.left = 0;
        scanSrcRect.right = scanBitmap.getWidth();
        scanSrcRect.top = 0;
        scanSrcRect.bottom = (int)(barBottom - barTop);
        scanOffset = - scanBitmap.getWidth();
        // 绘制背景
        bgRect = new RectF();
        bgRect.left = 0;
        bgRect.right = getWidth();
        bgRect.top = rulerTop;
        bgRect.bottom = getHeight();

        // 绘制上下箭头
        topArrowPath = new Path();
        topArrowPath.moveTo(centerX, barTop + 24);
        topArrowPath.lineTo(centerX-16, barTop);
        topArrowPath.lineTo(centerX+16, barTop);
        topArrowPath.close();

        bottomArrowPath = new Path();
        bottomArrowPath.moveTo(centerX, barBottom - 24);
        bottomArrowPath.lineTo(centerX-16, barBottom);
        bottomArrowPath.lineTo(centerX+16, barBottom);
        bottomArrowPath.close();

        // 设定左右箭头及文字的Y坐标
        if (landscape) {
            // Landscape puts the edge hints 24 px above the bottom; portrait aligns them with the
            // left button's centre.
            textY = getHeight() -24;
        } else {
            textY = leftButtonRect.centerY();
        }
        leftArrowPath = new Path();
        leftArrowPath.moveTo(10, textY);
        leftArrowPath.lineTo(10 + 24, textY - 16);
        leftArrowPath.lineTo(10 + 24, textY + 16);
        leftArrowPath.close();

        rightArrowPath = new Path();
        rightArrowPath.moveTo(getWidth() - 10, textY);
        rightArrowPath.lineTo(getWidth() - 10 - 24, textY - 16);
        rightArrowPath.lineTo(getWidth() - 10 - 24, textY + 16);
        rightArrowPath.close();

        setScaleLevel(scaleLevel);
    }

    /**
     * Always returns true, so the view keeps receiving the rest of the gesture even when the tip
     * is shown or the view is disabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 有弹框的时候，任何地方的点击都将消耗掉该事件
        if (tipVisible) {
            if (updateListener != null) {
                updateListener.onTipClicked(tipText);
            }
            return true;
        }
        if (!isEnabled()) {
            return true;
        }
        //两指距离大于该值，才触发缩放
        float max = 0.0f;
        if (super.getWidth() / 40 < 5) {
            max = 5.0F;
        } else {
            max = super.getWidth() / 50;
        }
        // 多点触控 只用来进行放大缩放
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_UP://多点抬起的时候 当作无事件处理
                // Lifting one finger of a pinch drops to idle, so the remaining finger does not
                // drag until a new ACTION_DOWN.
                touchMode = 0;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN://第二个焦点按下的时候
                touchMode = 3;
                // A spacing at or below the threshold leaves touchMode 3, in which moves do
                // nothing.
                startDis = getPointerSpacing(event);
                if (startDis > max) {
                    touchMode = 1;
                    if (updateListener != null && selectedTime == 0) {
                        updateListener.onZoomStart();
                    }
                }
                return true;
            // 第一个焦点按下的时候，进入滑动时间轴模式
            case MotionEvent.ACTION_DOWN:
                boolean clickLeftBtn = leftButtonRect.contains(event.getX(), event.getY());
                touchMode = 2; // 第一个焦点点击 模式变更为移动
                // Records the starting x for the drag and stops any scroll animation still
                // running.
                lastTouchX = MotionEventCompat.getX(event,
                        MotionEventCompat.getActionIndex(event));
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                if (!scroller.isFinished()){
                    scroller.abortAnimation();
                }
                return true;

            case MotionEvent.ACTION_MOVE: // 焦点移动 且 模式为移动模式
                // Moves above rulerTop or below bottomY are dropped without updating lastTouchX,
                // so the next accepted move measures from the last accepted point.
                if (event.getY() < rulerTop || event.getY() > bottomY) {
                    return true;
                }
                if (touchMode == 1 ) { // 多点触屏 进入缩放阶段
                    currentDis = getPointerSpacing(event);
                    if (currentDis > max) {
                        // 最少这些偏移点，才执行放大缩放
                        if (( Math.abs(currentDis - startDis)) <= max) {
                            return true;
                        }
                        if (currentDis > startDis) { // 放大
                            zoomScale += 0.1f;
                            if (zoomScale > 2.0f) //当前放大级别为上限,需切换成下一放大级别
                            {
                                if( scaleLevel <=0 ) {	// 当前已经无更高级别,即固定最高级别
                                    zoomScale = 2.0f;
                                } else {
                                    scaleLevel -= 1;
                                    // When zooming in past 2.0, the view moves to the narrower
                                    // level and restarts at the scale that keeps the visible span,
                                    // but not below 0.4. Zooming out past 0.4 moves to the
                                    // wider level in the same way, but not above 2.0.
                                    zoomScale = Math.max(0.4f, 2.0f * visibleSpans[scaleLevel] / visibleSpans[scaleLevel + 1]);
                                    // Example: passing 2.0 at SCALE_4H switches to SCALE_2H with
                                    // zoomScale 2 * 2 h / 4 h = 1.0. From SCALE_2D the ratio is 2
                                    // * 4 h / 48 h, about 0.17, which is raised to 0.4.
                                    setScaleLevel(scaleLevel);
                                }
                            }
                        } else { // 缩小
                            zoomScale -= 0.1f;
                            if (zoomScale < 0.4f) {// 当前缩小级别为下限,需切换到下一缩小级别
                                if (scaleLevel>=scaleLevels.length - 1){
                                    zoomScale = 0.4f;
                                } else {
                                    scaleLevel += 1;
                                    // Example: from SCALE_2H to SCALE_4H this gives 0.4 * 4 h / 2
                                    // h = 0.8. From SCALE_4H to SCALE_2D it gives 0.4 * 48 h / 4 h
                                    // = 4.8, capped at 2.0.
                                    zoomScale = Math.min(2.0f, 0.4f * visibleSpans[scaleLevel] / visibleSpans[scaleLevel - 1]);
                                    setScaleLevel(scaleLevel);
                                }
                            }
                        }
                        startDis = currentDis;
                        super.postInvalidate();
                    }
                } else if (touchMode == SLIDE_MODIFY){ // 单点触屏移动时间轴标尺
                    float	currentX = event.getX(); // 第一手指点到的X坐标位置
                    float	offsetX = currentX - lastTouchX; // 前后两次移动间的坐标偏移量
                    lastTouchX = currentX;
                    // Example: a 10 px move right at zoomScale 1, a 4 h span and contentWidth 1000
                    // gives 10 * 14,400 = 144,000 ms. Subtracting it below means dragging right
                    // moves currentTime earlier.
                    long	distance = (long) ((offsetX / zoomScale) * ((float)visibleSpan / contentWidth));
                    // 以一分钟为界，需要大于一分钟，才移动时间轴数据
                    if (Math.abs(time+=distance) >= 60000) {
                        scrolled = true;
                        // 移动时取消延迟消息
                        handler.removeMessages(0);
                        // The whole accumulated offset is applied at once, then the accumulator is
                        // cleared.
                        currentTime = currentTime - time;
                        time = 0;
                        // 按分钟四舍五入
                        int mod = (int)(currentTime % 60000);
                        currentTime = (currentTime / 60000) * 60000;
                        // Example: 10:15:40 leaves a remainder of 40,000, which is at least
                        // 30,000, so currentTime becomes 10:16:00.
                        currentTime = (mod >= 30000) ? (currentTime + 60000) : currentTime;
                        if (maxTime > 0 && currentTime > maxTime) {
                            currentTime = maxTime;
                        }
                        if (updateListener != null) {
                            updateListener.onTimeChanged(currentTime);
                        }
                        invalidate();
                        // Runs after each applied step, so currentArea follows the drag one
                        // neighbour at a time.
                        updateCurrentArea();
                    }
                }
                return true; // 返回 False, 将无法继续接收到MOVE事件
            case MotionEvent.ACTION_UP: // 获取不到任何焦点点按下
                // With no ranges, the release returns early, leaving touchMode and lastClickTime
                // unchanged.
                if (timeAreas.size()==0) {
                    // 无录像时不响应点击事件
                    return true;
                }
                long curTime = System.currentTimeMillis();
                if (touchMode == SLIDE_MODIFY) {
                    if (updateListener != null) {
                        if ((curTime -lastClickTime) > 5 && scrolled) {
                            scrolled = false;
                            selectedTime = currentTime;
                            // 当时间不在时间段中时，通知无录像
                            boolean matched = false;
                            for (TimeArea area : timeAreas) {
                                // Both bounds are inclusive, so a time equal to a range's start or
                                // end counts as recorded.
                                if (selectedTime >= area.startTime && selectedTime <= area.endTime) {
                                    matched = true;
                                    break;
                                }
                            }
                            if (!matched) {
                                updateListener.onNoAreaSelected();
                            } else {
                                // Posted 500 ms ahead. A drag step that starts before it runs
                                // removes it.
                                handler.sendEmptyMessageDelayed(0, 500);
                            }
                        }
                    }
                }
                touchMode = 0;
                lastClickTime = curTime;
                return true;
        }
        return true;
    }


    /**
     * 设置缩放时间等级
     * @param scaleLevel
     */
    public void setScaleLevel(int scaleLevel) {
        // There is no range check, so scaleLevel must be 0 to 2. Example at SCALE_2D with
        // contentWidth 1000: 1,440,000 * 1000 / 172,800,000, about 8.33 px per tick.
        this.scaleLevel = scaleLevel;
        visibleSpan = visibleSpans[scaleLevel];
        tickStep = tickIntervals[scaleLevel];
        pixelsPerTick = tickStep* contentWidth / (float)visibleSpan;
        invalidate();
    }

    /**
     * An empty list leaves everything unchanged. Otherwise the elements are copied into the view's
     * own list, maxTime becomes the last element's endTime, and currentArea is reset to the first
     * element, which relies on the list being in time order. currentTime is not moved.
     */
    public void setTimeAreaList(List<TimeArea> tmpTimeAreas) {
        if (tmpTimeAreas.size() > 0) {
            this.timeAreas.clear();
            this.timeAreas.addAll(tmpTimeAreas);
            maxTime = timeAreas.get(timeAreas.size() - 1).endTime;
            currentArea = timeAreas.get(0);
            showEmptyHint = false;
            invalidate();
        }
    }


    public void setTimeLineUpdateListener(OnTimeLineUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * 时间区间
     */
    public static class TimeArea implements Comparable<TimeArea> {
        public long startTime;
        public long endTime;

        /**
         * Orders by descending startTime, so a later start compares as smaller and sorting puts
         * the newest range first. Comparing the sign of the long difference avoids truncating it
         * to int.
         */
        @Override
        public int compareTo(TimeArea another) {
            long l = another.startTime - this.startTime;
            if (l == 0) {
                return 0;
            }
            return l > 0 ? 1 : -1;
        }
    }

    /**
     * Callbacks run on the touch thread. onTimeChanged fires for each whole-minute drag step.
     * onCurrentAreaChanged receives the new index and a direction of -1 or +1. onNoAreaSelected
     * fires on a release outside every range.
     */
    public interface OnTimeLineUpdateListener {
        /**
         * 开始缩放
         */
        void onZoomStart();

        /**
         * 当前所选区域发生变更
         */
        void onCurrentAreaChanged(int pos, int position);
        /**
         * 时间轴选中时间发生变更
         * @param time
         */
        void onTimeChanged(long time);

        /**
         * 确定最终时间
         * @param time
         */
        void onTimeConfirmed(long time);

        /**
         * 所选时间无录像区间
         */
        void onNoAreaSelected();

        /**
         * 信息框点击事件
         * @param text
         */
        void onTipClicked(String text);
    }
}
