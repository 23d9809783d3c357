/*
 * Password entry row with one cell per character. The first cell is an edit text that has this
 * view registered as its EditTextHelper, and the remaining passwordLength - 1 cells are text views
 * filled by onAppendInput. inputCount and digits track what was typed, and onDeleteInput steps
 * both back. Appending the last character joins digits, passes the result to the listener and
 * hides the keyboard. The container swallows all touches, so a tap reaches only its click
 * listener, which focuses the edit text and shows the keyboard.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.interfaces.EditTextHelper;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格密码控件。
 * <br/>根据密码长度动态生成可输入的文本框数量，当输入完成时调用{@link PasswordChangedListener}
 * <br/>当输入完成后主动隐藏系统软键盘
 */
public class GridPasswordView extends LinearLayout implements EditTextHelper {
    /**密码改变监听 */
    public interface PasswordChangedListener {
        /** 密码改变监听 */
        void onPasswordChanged(String password);
    }
    private Context context;
    /**
     * Characters entered so far, 0..passwordLength. Character k sits in digits[k] and, for k >= 1,
     * also in textViews[k - 1].
     */
    private int inputCount = 0;
    /**边框小格子*/
    private List<TextView> textViews = new ArrayList<>();
    /**第一个输入格*/
    private UniversalEditText editText;
    /**边框相关*/
    private int strokeColor;
    private int strokeWidth;
    private GradientDrawable background;

    private float density;
    /**密码长度*/
    private int passwordLength;
    /**是否用实心点隐藏内容*/
    private boolean masked = true;
    /** 密码输入完成后的监听器 */
    private PasswordChangedListener listener;

    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            requestInputFocus();
        }
    };

    /**
     * Raw characters by position, sized to passwordLength; a cleared slot is null.
     */
    private String[] digits;

    public GridPasswordView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }
    private GradientDrawable createBorderDrawable(int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        initAttributes(context, attrs, defStyle);
        setupView();
    }

    /**
     * Order matters here: density is read before it feeds the default border width, and the stroke
     * fields are set before createBorderDrawable reads them. borderWidth is read as a plain
     * integer, not a dimension.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.GridPasswordView, defStyle, 0);

        final int bgColor = a.getColor(R.styleable.GridPasswordView_bgColor, Color.WHITE);

        strokeColor = a.getColor(R.styleable.GridPasswordView_borderColor, 0xFFDCDCDC);
        strokeWidth = a.getInt(R.styleable.GridPasswordView_borderWidth, AppUtil.dip2px(density, 1));
        passwordLength = a.getInt(R.styleable.GridPasswordView_passwordLength, 6);
        masked = a.getBoolean(R.styleable.GridPasswordView_masked, true);
        digits = new String[passwordLength];
        background = createBorderDrawable(bgColor);
        a.recycle();
    }

    /**
     * Every cell shares one params object with width 0 and weight 1, so against the weight sum of
     * passwordLength the cells split the row evenly. With length 6 this adds the edit text plus
     * five text views.
     */
    private void initEditText() {
        LayoutParams layoutParams = new LayoutParams(
                0, AppUtil.dp2px(41));
        layoutParams.weight = 1;
        editText = new UniversalEditText(context);
        editText.setInterceptEnabled(masked);
        editText.setOnEditTextHelper(this);

        editText.setCursorVisible(false);
        editText.setTextSize(14);
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        editText.setTextColor(Color.BLACK);
        editText.setBackgroundColor(Color.TRANSPARENT);
        addView(editText, layoutParams);
        for (int i = 0; i < passwordLength - 1; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(14);
            addView(textView, layoutParams);
            textViews.add(textView);
        }
    }

    /**
     * Returning true keeps every touch away from the cells, the edit text included, so taps land
     * on this view's own click listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    private void setupView() {
        // setBackground exists only from API 16, so older versions use the older setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(background);
        } else {
            setBackground(background);
        }
        setOrientation(HORIZONTAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.light_red_divider));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setWeightSum(passwordLength);
        initEditText();
        setOnClickListener(clickListener);
    }

    /** 设置监听 */
    public void setPasswordChangedListener(PasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Focusability is forced on before focus is requested, and the keyboard is asked for only when
     * focus was granted.
     */
    private void requestInputFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        boolean success = editText.requestFocus();
        if (success) {
            InputMethodManager inputManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Clears the newest character. With inputCount 3 it empties textViews[1], nulls digits[2] and
     * leaves inputCount at 2. At 1 it empties the edit text, and at 0 it does nothing.
     */
    @Override
    public void onDeleteInput() {
        if (inputCount < 1) {
            return;
        }

        if (inputCount > 1) {
            textViews.get(inputCount - 2).setText(null);
        } else {
            editText.setText(null);
        }

        digits[inputCount - 1] = null;
        inputCount--;
        String count = inputCount + "";
    }

    /**
     * Stores the character at digits[inputCount] and shows it, or the mask when masked, in the
     * matching text view; the first character gets no text set here. With length 6, the call at
     * inputCount 5 fills the last cell, reports the six joined characters and then raises
     * inputCount to 6. After that, further calls are ignored.
     */
    @Override
    public void onAppendInput(String origin) {

        if (inputCount > passwordLength - 1) {
            return;
        }

        if (inputCount > 0) {
            textViews.get(inputCount - 1).setText(masked ? "●" : origin);
        }
        digits[inputCount] = origin;

        if (inputCount == passwordLength - 1) {
            StringBuilder sb = new StringBuilder();
            for (String digit : digits) {
                sb.append(digit);
            }
            if (listener != null) {
                listener.onPasswordChanged(sb.toString());
            }

            // 输入完毕后自动隐藏键盘
            if (editText != null && editText.isFocused()) {
                InputMethodManager inputManager = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        inputCount++;

        String count = inputCount + "";

    }

    @Override
    public boolean hasInput() {
        return inputCount > 0;
    }

    @Override
    public String getMaskText() {
        return "●";
    }
}
