/*
 * An image view used as a two-state switch: the owner turns it on or off through setButtonOn and
 * setButtonOff, and the background shows the matching drawable. A touch only swaps in the stay
 * variant of the current state's drawable until release, and it never changes the state.
 * setEnabled is replaced by a flag that makes onTouch swallow touches, so a disabled button gets
 * no clicks yet looks the same.
 */
package com.mobile.testDemo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mobile.R;

// 下面将已经打开的实时视频的静音和停止播放的按钮类型设置称类似开关类型的.
/**
 * <p>
 * 这是一个切换按钮类，在点击时，自动处理按下和弹起的image的切换，实际处理时，只需调用对应的方法即可.
 * </p>
 * 
 * 布局中的ButtonState属性表示默认的开关状态，0为开，1为关。
 */
public class SwitchButton extends ImageView implements View.OnTouchListener {

    /** 按钮开的状态. */
    private static final int BUTTON_ON = 0;

    /** 按钮关的状态. */
    private static final int BUTTON_OFF = 1;

    /** 开按钮背景图片. */
    private Drawable mOnBgDrawable = null;

    /** 开按钮停留的时候的图片. */
    private Drawable mOnStayBgDrawable = null;

    /** 关按钮背景图片. */
    private Drawable mOffBgDrawable = null;

    /** 关按钮停留的时候的图片. */
    private Drawable mOffStayBgDrawable = null;

    /** 记录当前按钮的状态. 如果是开，当触摸在这个上面时，显示mOnStayBgDrawable. */
    private int mButtonState = BUTTON_OFF;

    /** 判断是否允许点击. */
    private boolean mIsEnable = true;

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false while enabled lets the view's normal touch handling run, so click
        // listeners still fire. Returning true while disabled consumes the gesture, so no click is
        // delivered.
        if (mIsEnable) {
            handleTouch(view, event);
            return false;
        } else {
            return true;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean flag) {
        // Only this flag changes; View's own enabled state stays as it was, since super is not
        // called.
        mIsEnable = flag;
    }

    /**
     * dos：按钮背景切换的实现.
     * 
     * @param view
     * @param event
     */
    private void handleTouch(View view, MotionEvent event) {
        // A cancelled press restores the plain drawable just like a release, so no pressed look is
        // left behind.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (mButtonState == BUTTON_ON) {// 原来的状态是开，停留在这时的新背景图片.
                    this.setBackgroundDrawable(mOnStayBgDrawable);
                } else {// 原来的状态是关，停留在这时的背景.
                    this.setBackgroundDrawable(mOffStayBgDrawable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mButtonState == BUTTON_ON) {// 原来的状态是开，设置背景是开的背景.
                    this.setBackgroundDrawable(mOnBgDrawable);
                } else {// 原来的状态是关，设置背景是关的背景.
                    this.setBackgroundDrawable(mOffBgDrawable);
                }
                break;
            default:
                break;
        }
    }

    /**
     * dos：设置当前播放器静音按钮.
     */
    public void setButtonOn() {
        this.setBackgroundDrawable(mOnBgDrawable);
        // Apart from the constructor, the state is set only here and in setButtonOff.
        mButtonState = BUTTON_ON;
    }

    /**
     * dos：设置当前播放器取消静音按钮.
     */
    public void setButtonOff() {
        this.setBackgroundDrawable(mOffBgDrawable);
        mButtonState = BUTTON_OFF;
    }

    /**
     * 初始化.
     */
    private void init() {
        // Only the two-argument constructor calls this, so only buttons built that way react to
        // touch.
        this.setOnTouchListener(this);
    }

    /**
     * 构造函数，初始化要显示的图片资源.
     * 
     * @param context
     * @param attrs
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // The drawables and the state come from the MyButton attributes in the layout. If
            // reading them throws, the fields keep their defaults and init still runs.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyButton);
            if (typedArray != null) {
                // 属性下标：0开背景，1开停留背景，2关背景，3关停留背景，4按钮状态
                mOnBgDrawable = typedArray.getDrawable(0);
                mOnStayBgDrawable = typedArray.getDrawable(1);
                mOffBgDrawable = typedArray.getDrawable(2);
                mOffStayBgDrawable = typedArray.getDrawable(3);
                // A missing state attribute defaults to off.
                mButtonState = typedArray.getInteger(4, BUTTON_OFF);
                if (mButtonState == BUTTON_ON) {
                    this.setBackgroundDrawable(mOnBgDrawable);
                } else {
                    this.setBackgroundDrawable(mOffBgDrawable);
                }
                typedArray.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    /**
     * 此构造函数只为接口函数，暂不使用.
     * 
     * @param context
     */
    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        // This constructor does not call init, so no touch listener is set and all drawables stay
        // null.
        super(context, attrs, defStyle);
    }

    /**
     * 此构造函数只为接口函数，暂不使用.
     * 
     * @param context
     */
    public SwitchButton(Context context) {
        // As with the three-argument constructor, no touch listener is set and no drawables are
        // loaded.
        super(context);
    }
}
