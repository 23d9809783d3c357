/*
 * On-screen joystick that lets the user drag a knob inside a circular pad and turns the knob's
 * direction into one of four direction codes, plus a release code. onSizeChanged derives the
 * center, the radii and the dead zone, and must run before any drawing or touch handling. Touch
 * events move knobPosition, clamp it to a ring and start a handler that repeats every 500 ms. The
 * repeat handler and the release path feed angles to the RockerListener, whose default mapping,
 * set in the constructor, sends codes 0 to 4 to the DirectionListener. onDraw draws the
 * background, then a shadow snapped to the nearest quarter turn, then the knob.
 */
package com.qihoo.jiasdk.ptz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

public class PTZRockerView extends View {
    /**
     * center, knobPosition and deadZone are package-private and are read by the repeat handler;
     * all three are set in onSizeChanged.
     */
    Point center;
    private int radius;
    Point knobPosition;
    private int knobRadius;

    /**
     * The handler sends an angle only when the knob distance is at least this value, while the
     * shadow is drawn only above it, so at exactly deadZone an angle is sent but no shadow
     * appears.
     */
    int deadZone;
    private Rect bounds;
    private Bitmap currentBitmap;
    /**
     * Keeps the normal knob image so that setEnabled can switch back after showing disabledBitmap.
     */
    private Bitmap enabledBitmap;
    private Bitmap disabledBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap shadowBitmap;
    private Paint paint = new Paint();
    private boolean landscape;
    RockerListener rockerListener;
    DirectionListener directionListener;
    private Listener pressListener;
    private final Handler repeatHandler;

    public PTZRockerView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Landscape mode comes from the view tag "land" at construction; in that mode the knob is
        // drawn translucent while not pressed.
        landscape = TextUtils.equals("land", (String) getTag());
        // If an asset fails to open, the decodes after it in this block are skipped and those
        // bitmaps stay null; onDraw skips any null bitmap.
        try {
            currentBitmap = BitmapFactory.decodeStream(getContext().getAssets().open("ptz_rocker.png"));
            shadowBitmap = BitmapFactory.decodeStream(getContext().getAssets().open("ptz_rocker_shadow.png"));
            disabledBitmap = BitmapFactory.decodeStream(getContext().getAssets().open("ptz_rocker_dis.png"));
            backgroundBitmap = BitmapFactory.decodeStream(getContext().getAssets().open("ptz_rocker_bg_pre.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        enabledBitmap = currentBitmap;
        repeatHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (rockerListener != null) {
                    int distance = (int) RockerMath.distance(center.x, center.y, knobPosition.x, knobPosition.y);
                    if (distance >= deadZone) {
                        int symbol = radianToAngle(RockerMath.radian(center, new Point(knobPosition.x, knobPosition.y)));
                        rockerListener.onAngleChanged(symbol, distance);
                    }
                }
                // Reschedules itself every 500 ms until removeCallbacksAndMessages runs on release
                // or on the next press, so a held knob keeps reporting its angle.
                sendEmptyMessageDelayed(0, 500);
            }
        };
        // Default listener; replacing it through setRockerListener also drops this direction
        // mapping.
        setRockerListener(new RockerListener() {
            @Override
            public void onAngleChanged(int angle, float distance) {
                String log = "angle=" + angle + " - distance" + distance;
                int direction = -1;
                // Examples: release sends -1, which maps to 0; an angle of 100 maps to 1; 200 maps
                // to 3; 300 maps to 2; 10 or 350 maps to 4.
                if (angle == -1) {
                    direction = 0;
                } else if ((angle >= 0 && angle < 45) || (angle <= 360 && angle > 315)) {
                    direction = 4;
                } else if (angle >= 45 && angle < 135) {
                    direction = 1;
                } else if (angle >= 135 && angle < 225) {
                    direction = 3;
                } else if (angle >= 225 && angle < 315) {
                    direction = 2;
                }

                if (direction != -1 && directionListener != null) {
                    directionListener.onDirection(direction);
                }
            }
        });
    }

    // Converts a radian value to an angle in degrees within [0, 360]
    static int radianToAngle(float radian) {
        // Traces: a radian of -π/2 gives -90, which returns 90; π/2 gives 90, which returns 270; 0
        // returns 360. Negative radians fold to their magnitude, and positive ones are mirrored
        // into the upper half.
        int degree = (int) Math.round((double) radian / Math.PI * 180.0);
        if (degree < 0) {
            return -degree;
        }
        return 180 - degree + 180;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, null, bounds, paint);
        }

        if (shadowBitmap != null) {
            int distance = (int) RockerMath.distance(center.x, center.y, knobPosition.x, knobPosition.y);
            if (distance > deadZone) {
                int degree = radianToAngle(RockerMath.radian(center, new Point(knobPosition.x, knobPosition.y)));

                // Snaps to a quarter turn, for example 100 becomes 90 and 300 becomes -90; the
                // canvas is then rotated by the negated value about the view center.
                if ((degree >= 0 && degree < 45) || (degree <= 360 && degree > 315)) {
                    degree = 0;
                } else if (degree >= 45 && degree < 135) {
                    degree = 90;
                } else if (degree >= 135 && degree < 225) {
                    degree = 180;
                } else if (degree >= 225 && degree < 315) {
                    degree = -90;
                }
                canvas.save();
                canvas.rotate(-degree, getWidth() / 2, getHeight() / 2);
                canvas.drawBitmap(shadowBitmap, null, bounds, paint);
                canvas.restore();
            }
        }

        if (currentBitmap != null) {
            if (landscape && !isPressed()) {
                // The paint is shared with the background and the shadow, so its alpha is reset to
                // 255 after the knob is drawn.
                paint.setAlpha(150);
            }
            Rect knob = new Rect(knobPosition.x - knobRadius, knobPosition.y - knobRadius,
                    knobPosition.x + knobRadius, knobPosition.y + knobRadius);
            canvas.drawBitmap(currentBitmap, null, knob, paint);
            paint.setAlpha(255);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldwidth,
                                 int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
        center = new Point(width / 2, height / 2);
        knobPosition = new Point(center);
        // Example: for 400×300 the center is (200,150), radius 150, knobRadius 79 and deadZone 37.
        radius = Math.min(width, height) / 2;
        knobRadius = (int) (radius * 0.53);
        deadZone = radius / 4;
        bounds = new Rect(0, 0, width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (pressListener != null) {
                        pressListener.onPress();
                    }
                    setPressed(true);
                    float distance = (int) RockerMath.distance(center.x, center.y, event.getX(), (int) event.getY());
                    // Maximum knob travel from the center; with radius 150 and knobRadius 79 it is
                    // 150-79+19 = 90, using integer division. A touch at distance 180 gives a
                    // proportion of 0.5 and is pulled onto that circle along the same line.
                    float roll = radius - knobRadius + knobRadius / 4;
                    if (distance < roll) {
                        knobPosition.set((int) event.getX(), (int) event.getY());
                    } else {
                        float proportion = roll / distance;
                        int boardX = (int) (center.x + (event.getX() - center.x) * proportion);
                        int boardY = (int) (center.y + (event.getY() - center.y) * proportion);
                        knobPosition.set(boardX, boardY);
                    }
                    invalidate();

                    // Clears any pending repeat and posts one with no delay, so the first angle is
                    // reported immediately.
                    repeatHandler.removeCallbacksAndMessages(null);
                    repeatHandler.sendEmptyMessageDelayed(0, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float distance2 = (int) RockerMath.distance(center.x, center.y, event.getX(), (int) event.getY());
                    float roll2 = radius - knobRadius + knobRadius / 4;
                    if (distance2 < roll2) {
                        knobPosition.set((int) event.getX(), (int) event.getY());
                    } else {
                        float proportion = roll2 / distance2;
                        int boardX = (int) (center.x + (event.getX() - center.x) * proportion);
                        int boardY = (int) (center.y + (event.getY() - center.y) * proportion);
                        knobPosition.set(boardX, boardY);
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    knobPosition.set(center.x, center.y);
                    setPressed(false);
                    invalidate();

                    // Repeat messages are removed before -1 is sent, so no stale angle follows the
                    // release code.
                    repeatHandler.removeCallbacksAndMessages(null);

                    if (rockerListener != null) {
                        rockerListener.onAngleChanged(-1, 0);
                    }

                    if (pressListener != null) {
                        pressListener.onRelease();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true for every event while enabled, even after a caught exception, so the view
        // keeps receiving the rest of the gesture.
        return true;
    }

    public void setRockerListener(RockerListener listener) {
        this.rockerListener = listener;
    }

    @Override
    public void setEnabled(boolean flag) {
        super.setEnabled(flag);
        // enabledBitmap or disabledBitmap may be null if its asset failed to load, in which case
        // no knob is drawn.
        currentBitmap = flag ? enabledBitmap : disabledBitmap;
        invalidate();
    }

    public void setListener(Listener listener) {
        this.pressListener = listener;
    }

    public void setDirectionListener(DirectionListener listener) {
        this.directionListener = listener;
    }

    public interface RockerListener {
        void onAngleChanged(int angle, float distance);
    }

    public interface DirectionListener {
        void onDirection(int direction);
    }

    public interface Listener {
        void onPress();

        void onRelease();
    }
}
