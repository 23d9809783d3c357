/*
 * A vertical index bar of "*", A to Z and "#" that draws only the marked entries. markLetter flags
 * the entry for a string's first character, and clearLetters resets all flags. onDraw spaces the
 * flagged entries evenly down the view, and dispatchTouchEvent maps a touch's y position back to
 * the same slot. It then reports that letter to the listener and shows it in the optional hint
 * view.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.util.AppUtil;

public class SideBar extends View {
  public static final String[] LETTERS = { "*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
      "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
  /**
   * A 1 marks an entry as shown; indexes follow LETTERS, so 1 is "A" and 27 is "#".
   */
  public int[] letterFlags = new int[29];
  private OnTouchingLetterChangedListener listener;

  private int textSize;
  private Paint paint = new Paint();
  private TextView letterHint;
  /**
   * Stays -1 when nothing is touched; the selected entry is drawn bold.
   */
  private int selectedIndex = -1;

  public interface OnTouchingLetterChangedListener {
    void onLetterChanged(String s);
  }

  /**
   * 12 dp at density 1.5 gives 12 * 1.5 + 0.5 = 18.5, truncated to 18.
   */
  private int dipToPx(Context context, float dipValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5f);
  }

  /**
   * Turns a slot among the shown entries into a LETTERS index: with "*", "C" and "#" flagged, slot
   * 1 gives index 3 ("C"). A slot past the last flag comes back unchanged.
   */
  private int positionToIndex(int position) {
    int ii = 0;
    int counter = 0;
    for (int flag : letterFlags) {
      if (flag == 1) {
        if (counter == position) {
          return ii;
        }
        counter++;
      }
      ii++;
    }
    return position;
  }

  private void initTextSize(Context context) {
    if (AppUtil.getScreenWidth() <= 480) {
      textSize = dipToPx(context, 12);
    } else {
      textSize = dipToPx(context, 15);
    }
  }

  private int getLetterCount() {
    int counter = 0;
    for (int flag : letterFlags) {
      counter += flag;
    }
    return counter;
  }

  public void markLetter(String s) {
    // Null or empty input is filed under "*". Input "b" is upper-cased and flags index 'B' - 65 +
    // 1 = 2, while "3" flags "#".
    if (s == null || "".equals(s)) {
      s = "*";
    }
    char[] chars = s.toUpperCase().toCharArray();
    if ("#".equals(s)) {
      letterFlags[27] = 1;
    } else if ("*".equals(s)) {
      letterFlags[0] = 1;
    } else if (chars[0] >= 'A' && chars[0] <= 'Z') {
      letterFlags[chars[0] - 65 + 1] = 1;
    } else {
      // A leading character outside A–Z is grouped under "#".
      letterFlags[27] = 1;
    }
    invalidate();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    int action = event.getAction();
    final float y = event.getY();
    final int oldIndex = selectedIndex;
    final OnTouchingLetterChangedListener listener = this.listener;
    // With height 300 and three shown entries, y 150 gives (150 / 300) * 3 = 1.5, truncated to
    // slot 1.
    final int newIndex = positionToIndex((int) ((y / getHeight()) * getLetterCount()));
    switch (action) {
      case MotionEvent.ACTION_UP:
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        selectedIndex = -1;
        invalidate();
        if (letterHint != null) {
          letterHint.setVisibility(INVISIBLE);
        }
        break;
      default:
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The listener and the hint update only when the slot changes, so a move within one letter
        // reports it once.
        if (oldIndex != newIndex) {
          if (newIndex >= 0 && newIndex < LETTERS.length) {
            if (listener != null) {
              listener.onLetterChanged(LETTERS[newIndex]);
            }
            if (letterHint != null) {
              letterHint.setText(LETTERS[newIndex]);
              letterHint.setVisibility(VISIBLE);
            }
            selectedIndex = newIndex;
            invalidate();
          }
        }
        break;
    }
    // Consumes every event so the bar receives the whole gesture.
    return true;
  }

  public void clearLetters() {
    for (int ii = 0; ii < letterFlags.length; ii++) {
      letterFlags[ii] = 0;
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int markCount = getLetterCount();
    // With nothing marked nothing is drawn, which also avoids dividing by zero below.
    if (markCount == 0) return;
    int height = getHeight();
    int width = getWidth();
    // Integer division: height 300 with 7 entries gives 42, leaving 6 px unused at the bottom.
    float singleHeight = height / markCount;
    if (AppUtil.getScreenWidth() <= 480) {
      singleHeight += 0.6f; //因为是整除数，可能有point double类型
    }
    int position = 0;
    for (int i = 0; i < LETTERS.length; i++) {
      if (letterFlags[i] == 1) {
        paint.setColor(0xff666666);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        if (i == selectedIndex) {
          paint.setColor(Color.parseColor("#333333"));
          paint.setFakeBoldText(true);
        }
        float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
        // The offset below the slot centre is half the text's width, not its height.
        float yPos = singleHeight * position + singleHeight / 2 + paint.measureText(LETTERS[i]) / 2;
        canvas.drawText(LETTERS[i], xPos, yPos, paint);
        // The paint is reset so the colour and bold of the selected entry do not carry over to the
        // next one.
        paint.reset();
        position++;
      }
    }
  }

  public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
    this.listener = listener;
  }

  public void setTextView(TextView letterHint) {
    this.letterHint = letterHint;
  }

  public SideBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initTextSize(context);
  }

  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initTextSize(context);
  }

  public SideBar(Context context) {
    super(context);
    initTextSize(context);
  }
}
