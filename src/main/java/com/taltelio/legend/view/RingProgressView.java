/*
 * Draws a ring in one colour and, on top of it, an arc in another colour that shows progress out
 * of max, starting at three o'clock and sweeping clockwise. Colours, stroke width, max and style
 * come from the RoundProgressBar attributes, with fallback defaults. Style 0 draws an outline arc
 * and style 1 a filled sector. setProgress clamps its value and schedules a redraw, while the
 * other setters only store values.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taltelio.legend.R;

public class RingProgressView extends View {

  /**
   * 画笔对象
   */
  private Paint paint = new Paint();

  /**
   * 圆环的颜色
   */
  private int cricleColor;

  /**
   * 圆环进度的颜色
   */
  private int cricleProgressColor;

  /**
   * 圆环的宽度
   */
  private float roundWidth;

  /**
   * 当前进度
   */
  private int progress;
  /**
   * 最大进度
   */
  private int max;

  /**
   * 进度的风格，实心或者空心
   */
  private int style;

  public RingProgressView(Context context) {
    this(context, null);
  }
  public RingProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);

  }

  public RingProgressView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    //获取自定义属性和默认值
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
    cricleColor=typedArray.getColor(R.styleable.RoundProgressBar_roundColor, getResources().getColor(2131099690));
    cricleProgressColor=typedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, getResources().getColor(2131099689));
    // Fallbacks: stroke width 7 px, max 100, style 0.
    roundWidth=typedArray.getDimension(R.styleable.RoundProgressBar_roundWidth,7);
    max=typedArray.getInt(R.styleable.RoundProgressBar_max, 100);
    style=typedArray.getInt(R.styleable.RoundProgressBar_style, 0);
    typedArray.recycle();
  }

  public int getCricleColor() {
    return cricleColor;
  }

  public int getCricleProgressColor() {
    return cricleProgressColor;
  }

  public int getMax() {
    return max;
  }

  public int getProgress() {
    return progress;
  }

  public float getRoundWidth() {
    return roundWidth;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

      /**
       * 画最外层的大圆环
       */
    int centre = getWidth()/2; //获取圆心的x坐标
    // The ring is inset by half the stroke so its outer edge meets the view edge: width 100 and
    // stroke 7 give centre 50 and radius (int) 46.5 = 46. Height is not read, so the centre's y
    // equals its x.
    int radius = (int) (centre - roundWidth/2); //圆环的半径
      paint.setColor(cricleColor); //设置圆环的颜色
      paint.setStyle(Paint.Style.STROKE); //设置空心
      paint.setStrokeWidth(roundWidth); //设置圆环的宽度
      paint.setAntiAlias(true);  //消除锯齿
      canvas.drawCircle(centre, centre, radius, paint); //画出圆环

      /**
       * 画进度百分比
       */
      paint.setStrokeWidth(roundWidth); //设置圆环的宽度
      paint.setColor(cricleProgressColor);  //设置进度的颜色
      // The arc's bounds are the ring's own circle, so the progress stroke lies exactly over the
      // background ring.
      RectF oval = new RectF(centre-radius, centre-radius, centre+radius, centre+radius);  //用于定义的圆弧的形状和大小的界限

      // Any other style value draws only the background ring.
      switch (style) {
        case 0:
          paint.setStyle(Paint.Style.STROKE);
          // Integer math: progress 25 of max 100 gives 90 degrees. A max of 0 draws no arc.
          canvas.drawArc(oval, 0, max == 0 ? 0 : 360*progress/max, false, paint);  //根据进度画圆弧
          break;
        case 1:
          paint.setStyle(Paint.Style.FILL_AND_STROKE);
          // Skips drawing an empty sector when progress or max is 0.
          if(progress!=0 && max!=0)
            canvas.drawArc(oval, 0, 360*progress/max, true, paint);  //根据进度画圆弧
          break;
      }

  }

  public void setCricleColor(int cricleColor) {
    this.cricleColor = cricleColor;
  }

  public void setCricleProgressColor(int cricleProgressColor) {
    this.cricleProgressColor = cricleProgressColor;
  }

  public  void setMax(int max) {
    // A negative max throws; a new max neither redraws nor re-clamps the current progress.
    if(max < 0){
      throw new IllegalArgumentException("max not less than 0");
    }
    this.max = max;
  }
  public void setProgress(int progress) {
    if(progress < 0){
      throw new IllegalArgumentException("progress not less than 0");
    }
    // Values above max are clamped, so progress 150 with max 100 stores 100.
    if(progress > max){
      progress = max;
    }
    if(progress <= max){
      this.progress = progress;
      // postInvalidate may be called from any thread.
      postInvalidate();
    }

  }
  public void setRoundWidth(float roundWidth) {
    this.roundWidth = roundWidth;
  }

}
