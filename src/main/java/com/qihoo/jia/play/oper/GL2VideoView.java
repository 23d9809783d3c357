/*
 * Displays video drawn by a native GL renderer, reached through a handle, and lets the user pan,
 * pinch-zoom, double-tap zoom, fling and tilt the device to move a zoomed picture. The Renderer
 * runs on the GL thread: it creates the native state once the surface size is known and draws each
 * frame through the handle. Touch, gesture and orientation-sensor input on the UI thread update a
 * shared picture rectangle (left, top, width, height and scale) and clamp it in adjustBound.
 * resetView then queues a Runnable that sends the change to the native side on the GL thread. The
 * "old" copies of the rectangle hold the last state sent, so only the difference is translated;
 * input is received only after addListener.
 */
package com.qihoo.jia.play.oper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.qihoo.jia.play.jnibase.GL2JNILib;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class GL2VideoView extends GLSurfaceView {
    private final static String TAG = "GL2VideoView";
    /**
     * Surface size in pixels, set from the GL thread's onSurfaceChanged; every bound and fling
     * threshold is measured against it.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Guards addListener and removeListener so repeated calls do nothing until the opposite call
     * has run.
     */
    private boolean isAddListener;
    private Context mContext;
    /**
     * True while GLSurfaceView renders continuously (its default mode), false while it renders
     * only on request.
     */
    private boolean mIsDraw;
    /**
     * Native renderer handle returned by GL2JNILib.init; zero until the first surface size
     * arrives, and passed to every native call.
     */
    private long mHandle;

    private Renderer mRenderer;
    private SurfaceHolder mSurHolder;

    // 飞屏敏感度
    private int mFlingRate;
    /**
     * Divisors of the surface size that set how far a fling may drift off its main axis; see
     * setFlingParams and onFling.
     */
    private int mFlingRateX;
    private int mFlingRateY;

    /**
     * Static, so all instances share it; it is sent again to each new native handle when the
     * surface changes.
     */
    private static boolean isToneCurve;

    private static final float MIN_ZOOM_SCALE = 1.0f;
    private static final float MAX_ZOOM_SCALE = 4.0f;

    // 当前缩放比例
    private float oldScale = MIN_ZOOM_SCALE, mCurrentScale = MIN_ZOOM_SCALE;
    // 当前偏移
    private float mCurrentDx, mCurrentDy;
    // 放大时左测偏移
    private float left, oldLeft;
    // 放大时上册偏移
    private float top, oldTop;
    // 放大宽度
    private float width, oldWidth;
    // 放大高度
    private float height, oldHeight;

    /**
     * Half the surface width; the second horizontal clamp in adjustBound keeps the left edge at or
     * left of this value.
     */
    private float leftNum;

    /**
     * Half the surface height, used the same way for the vertical clamp in adjustBound.
     */
    private float topNum;

    private GestureDetector gestureScanner;
    private OnTouchListener touchListener;
    private GestureDetector.OnGestureListener gestureListener;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private OnSensorEventListener sensorEventListener;

    private VideoViewTouchListener mTouchListener;
    private VideoViewFlingListener mFlingListener;

    /**
     * Set while a finger moves over the view; while it is set, the orientation listener only
     * refreshes its reference heading, so touch panning takes priority over tilt.
     */
    private boolean isTouchDo;
    private StatusChangeListener mStatusChangeListener = null;

    /**
     * Receives a direction once onFling finds a long enough, straight enough swipe while the
     * picture is not zoomed.
     */
    public interface VideoViewFlingListener {
        public void ToLeft();

        public void ToRight();

        public void Upward();

        public void Downward();
    }

    /**
     * SingleTouch fires on a confirmed single tap; ZoomPanTouch fires on each applied drag step or
     * pinch move.
     */
    public interface VideoViewTouchListener{
        public void SingleTouch();

        public void DoubleTouch();

        public void ZoomPanTouch();
    }


    /**
     * onViewIsReady fires from the GL thread when native init returns a nonzero handle.
     */
    public interface StatusChangeListener {
        public void onViewIsReady();
    }

    /**
     * Defaults make a fling cover a quarter of the view, with drift under width/16 for vertical
     * flings or height/9 for horizontal ones; the surface is opaque RGB565 with no depth or
     * stencil buffer.
     */
    public GL2VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mHandle = 0;
        this.mIsDraw = true;
        this.mFlingRate = 4;
        this.mFlingRateX = 16;
        this.mFlingRateY = 9;
        this.mSurHolder = null;
        this.isAddListener = false;
        this.mContext = context;
        this.initParam(false, 0, 0);
        initListener();
    }

    public void setTouchListener(VideoViewTouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    public void setFlingListener(VideoViewFlingListener mFlingListener) {
        this.mFlingListener = mFlingListener;
    }

    /**
     * set fling valid value
     *
     * @param rate : divisor of the view size giving the minimal fling distance
     * @param rateX : divisor of the width giving the allowed horizontal drift of a vertical fling
     * @param rateY : divisor of the height giving the allowed vertical drift of a horizontal fling
     */
    public void setFlingParams(int rate, int rateX, int rateY) {
        this.mFlingRate = rate;
        this.mFlingRateX = rateX;
        this.mFlingRateY = rateY;
    }

    /**
     * des and stencil are minimum depth and stencil sizes; the EGL factories are installed before
     * setRenderer because GLSurfaceView rejects them once a renderer is set.
     */
    private void initParam(boolean isTranslucent, int des, int stencil) {
        this.mSurHolder = this.getHolder();
        this.mSurHolder.addCallback(this);

        // A translucent surface needs an alpha channel, so that case also asks for an 8888 config
        // below.
        if (isTranslucent) this.mSurHolder.setFormat(PixelFormat.TRANSLUCENT);

        setEGLContextFactory(new ContextFactory());

        if (isTranslucent)
            setEGLConfigChooser(new ConfigChooser(8, 8, 8, 8, des, stencil));
        else
            setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, des, stencil));

        mRenderer = new Renderer(this);
        setRenderer(mRenderer);

        this.isToneCurve = false;
    }


    /**
     * Runs on the GL thread from Renderer.onSurfaceChanged; it resets the view to unzoomed and
     * creates new native state for the new size. For example, at 1280x720 the integer halves give
     * leftNum 640 and topNum 360.
     */
    public void setRendererSurface(int width, int height) {
        this.mSurfaceWidth = width;
        this.mSurfaceHeight = height;

        left = oldLeft = 0f;
        mCurrentScale = oldScale = MIN_ZOOM_SCALE;
        this.width = oldWidth = mSurfaceWidth;
        this.height = oldHeight = mSurfaceHeight;
        top = oldTop = 0f;

        leftNum = mSurfaceWidth / 2;
        topNum = mSurfaceHeight / 2;

        // Each surface change replaces the handle; the ready callback fires only when init returns
        // nonzero.
        this.mHandle = GL2JNILib.init(width, height);
        if (mStatusChangeListener != null && this.mHandle != 0) {
            mStatusChangeListener.onViewIsReady();
        }

        // The tilt step is scaled to the new width, so one degree of turn pans a similar share of
        // the screen on any size.
        if(this.sensorEventListener!=null)
            this.sensorEventListener.setChangeStep(this.mSurfaceWidth);
    }

    public void setStatusChangeListener(StatusChangeListener listener) {
        this.mStatusChangeListener = listener;
    }

    /**
     * Builds an OpenGL ES 2 context by setting the client-version attribute to 2 in the attribute
     * list.
     */
    private static class ContextFactory implements EGLContextFactory {
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            // Loops on eglGetError until it returns EGL_SUCCESS, so the error queue is empty
            // before and after the create call; the errors are discarded.
            checkEglError("Before eglCreateContext", egl);
            int[] attrib_list = { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT,
                    attrib_list);
            checkEglError("After eglCreateContext", egl);
            return context;
        }

        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    private static void checkEglError(String prompt, EGL10 egl) {
        // drain all pending EGL errors
        while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
        }
    }

    /**
     * Asks EGL for every config with at least 4 bits per colour that renders ES2, then returns the
     * first one whose colour sizes match exactly and whose depth and stencil reach the requested
     * minimums.
     */
    private static class ConfigChooser implements EGLConfigChooser {
        public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
            mRedSize = r;
            mGreenSize = g;
            mBlueSize = b;
            mAlphaSize = a;
            mDepthSize = depth;
            mStencilSize = stencil;
        }

        /**
         * The ES2 renderable-type bit is used in the query attributes below.
         */
        private static int EGL_OPENGL_ES2_BIT = 4;
        /**
         * This query is loose on purpose; exact colour sizes are filtered afterward in the
         * three-argument chooseConfig.
         */
        private static int[] s_configAttrs = { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE };

        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] num_config = new int[1];
            // With a null array, this first call only writes the number of matching configs into
            // num_config.
            egl.eglChooseConfig(display, s_configAttrs, null, 0, num_config);

            int numConfigs = num_config[0];

            // No config can satisfy the request, so creation stops here with an exception.
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig(display, s_configAttrs, configs, numConfigs, num_config);
            printConfigs(egl, display, configs);
            return chooseConfig(egl, display, configs);
        }

        /**
         * Returns null when none matches. For the default request (5,6,5,0, depth 0), a config
         * with 8 bits per channel is skipped because 8 differs from 5, even though it has enough
         * depth and stencil.
         */
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            for (EGLConfig config : configs) {
                int d = findConfigAttr(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = findConfigAttr(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if ((d >= mDepthSize) && (s >= mStencilSize)) {
                    int r = findConfigAttr(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                    int g = findConfigAttr(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                    int b = findConfigAttr(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                    int a = findConfigAttr(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                    if ((r == mRedSize) && (g == mGreenSize) && (b == mBlueSize) && (a == mAlphaSize)) {
                        return config;
                    }
                }
            }
            return null;
        }

        /**
         * Reads one attribute into the shared mValue scratch array; returns defaultValue when EGL
         * reports failure.
         */
        private int findConfigAttr(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute,
                                   int defaultValue) {

            if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
                return mValue[0];
            }
            return defaultValue;
        }

        /**
         * Runs printConfig for every config that EGL returned.
         */
        private void printConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            int numConfigs = configs.length;
            for (int i = 0; i < numConfigs; i++) {
                printConfig(egl, display, configs[i]);
            }
        }

        /**
         * The names array pairs with attributes by index; each attribute is queried, and the EGL
         * error queue is drained after each failed query so no error stays pending.
         */
        private void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attributes = { EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE,
                    EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_RED_SIZE,
                    EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT,
                    EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL, EGL10.EGL_MAX_PBUFFER_HEIGHT,
                    EGL10.EGL_MAX_PBUFFER_PIXELS, EGL10.EGL_MAX_PBUFFER_WIDTH,
                    EGL10.EGL_NATIVE_RENDERABLE, EGL10.EGL_NATIVE_VISUAL_ID,
                    EGL10.EGL_NATIVE_VISUAL_TYPE, 0x3030, // EGL_PRESERVED_RESOURCES
                    EGL10.EGL_SAMPLES, EGL10.EGL_SAMPLE_BUFFERS, EGL10.EGL_SURFACE_TYPE,
                    EGL10.EGL_TRANSPARENT_TYPE, EGL10.EGL_TRANSPARENT_RED_VALUE,
                    EGL10.EGL_TRANSPARENT_GREEN_VALUE, EGL10.EGL_TRANSPARENT_BLUE_VALUE,
                    0x3039, // EGL_BIND_TO_TEXTURE_RGB
                    0x303A, // EGL_BIND_TO_TEXTURE_RGBA
                    0x303B, // EGL_MIN_SWAP_INTERVAL
                    0x303C, // EGL_MAX_SWAP_INTERVAL
                    EGL10.EGL_LUMINANCE_SIZE, EGL10.EGL_ALPHA_MASK_SIZE, EGL10.EGL_COLOR_BUFFER_TYPE,
                    EGL10.EGL_RENDERABLE_TYPE, 0x3042 // EGL_CONFORMANT
            };
            String[] names = { "EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE",
                    "EGL_GREEN_SIZE", "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE",
                    "EGL_CONFIG_CAVEAT", "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT",
                    "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH", "EGL_NATIVE_RENDERABLE",
                    "EGL_NATIVE_VISUAL_ID", "EGL_NATIVE_VISUAL_TYPE",
                    "EGL_PRESERVED_RESOURCES", "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS",
                    "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE",
                    "EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE",
                    "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA",
                    "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL", "EGL_LUMINANCE_SIZE",
                    "EGL_ALPHA_MASK_SIZE", "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE",
                    "EGL_CONFORMANT" };
            int[] value = new int[1];
            for (int i = 0; i < attributes.length; i++) {
                int attribute = attributes[i];
                String name = names[i];
                if (!egl.eglGetConfigAttrib(display, config, attribute, value)) {
                    while (egl.eglGetError() != EGL10.EGL_SUCCESS)
                        ;
                }
            }
        }

        // Subclasses can adjust these values:
        protected int mRedSize;
        protected int mGreenSize;
        protected int mBlueSize;
        protected int mAlphaSize;
        protected int mDepthSize;
        protected int mStencilSize;
        private int[] mValue = new int[1];
    }

    /**
     * GLSurfaceView calls these methods on its GL thread; the reference back to the view lets the
     * renderer reach the handle and sizing code.
     */
    private static class Renderer implements GLSurfaceView.Renderer {
        private GL2VideoView mVideoView;

        public Renderer(GL2VideoView view) {
            mVideoView = view;
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        }

        /**
         * Each size change creates new native state, so the tone-curve setting is applied again to
         * the new handle.
         */
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (mVideoView != null) {
                mVideoView.setRendererSurface(width, height);
                mVideoView.setToneCurve(isToneCurve);
            }
        }

        /**
         * Draws one frame through the native handle; how often this runs depends on the render
         * mode set in setIsDraw.
         */
        public void onDrawFrame(GL10 gl) {
            GL2JNILib.step(mVideoView.getNativeHandle());
        }
    }

    /**
     * Does nothing if the mode is unchanged. Turning drawing off switches to on-demand mode and
     * requests one frame so the view is redrawn once after continuous drawing stops.
     */
    public void setIsDraw(boolean isDraw) {
        if (isDraw == this.mIsDraw)
            return;

        this.mIsDraw = isDraw;
        if (mIsDraw) {
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        } else {
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            requestRender();
        }
    }

    public boolean getIsDraw() {
        return mIsDraw;
    }

    public long getNativeHandle() {
        return this.mHandle;
    }

    /**
     * Releases the holder's Surface object, which needs API level 14.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void releaseView() {
        this.mSurHolder.getSurface().release();
    }

    /**
     * sensor client listener for positioning
     */
    private class OnSensorEventListener implements SensorEventListener {
        private float valueX = 0;

        private float changeStep;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {

                float sensorX = event.values[0];

                // A reference of zero means none is stored yet, so the first reading only sets the
                // reference; a real heading of exactly 0 also takes this path.
                if (valueX == 0) {
                    valueX = sensorX;
                    return;
                }

                if (isTouchDo){
                    valueX = sensorX;
                    return ;
                }

                // sub is positive when the heading decreased; its sign sets the pan direction.
                float sub = valueX - sensorX;

				/*
                 * when the heading crosses 0 / 360 the raw delta jumps
                 * by almost a full turn (EX. 0 -> 359 or 359 -> 0),
                 * so wrap it back to a small step
				 */
                if (sub > 300) {
                    // at - > right
                    sub -= 360;
                }
                // For example, going from 1 to 359 gives sub -358, which becomes 2; going from 359
                // to 1 gives 358, which becomes -2.
                if (sub < -300) {
                    // left -> at
                    sub += 360;
                }

				/*
				 * check delta value , if move angle is small enough ,
				 * just do nothing
				 */
                if (Math.abs(sub) < 0.1f) {
                    // Turns under 0.1 degree still move the reference, so small jitter never adds
                    // up into a pan.
                    valueX = sensorX;
                    return;
                }


                // With changeStep 14, a 2-degree turn moves left by 28 px before clamping. While
                // unzoomed, adjustBound puts left back to oldLeft, so tilt has no effect until the
                // picture is wider than the surface.
                left += sub * changeStep;
                adjustBound();
                mCurrentDx = left - oldLeft;
                mCurrentDy = top - oldTop;
                resetView();
                valueX = sensorX;
            }
        }

        /**
         * Integer division: a width of 1080 gives 1080 / 77 = 14 px per degree.
         */
        public void setChangeStep(int width) {
            this.changeStep = width / 77;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * add all gesture and touch listener, include sensor client listener
     *
     * @param isOpenSensor : true add sensor listener , otherwise not
     */
    public void addListener(boolean isOpenSensor) {
        if (this.isAddListener)
            return;
        this.isAddListener = true;

        this.setOnTouchListener(this.touchListener);
        this.setFocusableInTouchMode(true);
        this.gestureScanner = new GestureDetector(this.mContext, this.gestureListener);
        this.gestureScanner.setOnDoubleTapListener(doubleTapListener);

        if (isOpenSensor) {
            SensorManager sensorManager = (SensorManager) this.mContext
                    .getSystemService(Context.SENSOR_SERVICE);
            Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sensorManager.registerListener(this.sensorEventListener, mSensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    /**
     * remove all gesture and touch listener, include sensor client listener
     *
     * @param isOpenSensor : true remove sensor listener , otherwise not
     */
    public void removeListener(boolean isOpenSensor) {
        if (!this.isAddListener)
            return;

        this.setOnTouchListener(null);
        this.setFocusableInTouchMode(false);
        if (this.gestureListener != null) {
            this.gestureScanner.setOnDoubleTapListener(null);
        }
        if (isOpenSensor) {
            SensorManager sensorManager = (SensorManager) this.mContext
                    .getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(sensorEventListener);
        }

        this.isAddListener = false;
    }

    /**
     * Builds the listener objects once, so add and remove register and unregister the same
     * instances.
     */
    private void initListener() {
        this.touchListener = new TouchListener();
        this.gestureListener = new GestureListener();
        this.doubleTapListener = new DoubleTapListener();
        this.sensorEventListener = new OnSensorEventListener();
    }

    /**
     * A small state machine: one finger down starts DRAG, and a second finger more than 10 px away
     * switches to ZOOM around the midpoint of the two fingers. onTouch consumes every event and
     * always forwards it to the gesture detector.
     */
    public class TouchListener implements OnTouchListener {

        private final static int NONE = 0;
        private final static int DRAG = 1;
        private final static int ZOOM = 2;
        private int mStatus = NONE;

        private PointF mStartPoint;
        private PointF mMidPoint;
        private float stepChange = 10f;

        private float mDistance = 0;

        public TouchListener() {
            super();
            this.mStartPoint = new PointF();
            this.mMidPoint = new PointF();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    this.mStatus = DRAG;
                    this.mStartPoint.set(event.getX(), event.getY());
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (this.mStatus == DRAG) {

                        // The distance is measured from the last applied point, because dragAction
                        // moves mStartPoint, so small moves add up until they pass 5 px.
                        if (spacingOne(event) > 5f) {
                            dragAction(event);
                            if (mTouchListener != null)
                                mTouchListener.ZoomPanTouch();
                        }
                    } else if (this.mStatus == ZOOM) {
                        // Skips zooming when the event has only one pointer, because spacingTwo
                        // reads a second pointer.
                        if (event.getPointerCount() == 1)
                            return true;
                        this.zoomAction(event);
                        if (mTouchListener != null)
                            mTouchListener.ZoomPanTouch();
                    }
                    // Any move marks touch as active, even one below the drag threshold, so the
                    // sensor listener stops panning.
                    isTouchDo = true;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    float distance = spacingTwo(event);
                    if (distance > 10f) {
                        this.mStatus = ZOOM;
                        this.mDistance = distance;
                        this.mMidPoint = this.midPoint(event);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                // Any lifted finger ends the gesture, so a finger left down after a pinch does not
                // drag until a new ACTION_DOWN. A pointer-up event still counts the finger being
                // lifted, so isTouchDo clears only on the final ACTION_UP.
                case MotionEvent.ACTION_POINTER_UP:
                    this.mStatus = NONE;
                    if (isTouchDo && event.getPointerCount() == 1)
                        isTouchDo = false;
                    break;
            }

            // every event is also passed on to the gesture detector
            if (gestureScanner != null)
                gestureScanner.onTouchEvent(event);

            return true;
        }

        private float spacingOne(MotionEvent event) {
            float x = event.getX() - this.mStartPoint.x;
            float y = event.getY() - this.mStartPoint.y;
            return (float) Math.sqrt(x * x + y * y);
        }

        private float spacingTwo(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        private PointF midPoint(MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);

            PointF point = new PointF();
            point.set(x / 2, y / 2);
            return point;
        }

        /**
         * Shares the class-wide lock with zoomAction. It moves the picture by the finger's delta
         * since the last point, clamps the result, then sends the difference from the last sent
         * position.
         */
        private void dragAction(MotionEvent event) {
            synchronized (GL2VideoView.class) {
                PointF point = new PointF();
                point.set(event.getX(), event.getY());
                float dx = point.x - this.mStartPoint.x;
                float dy = point.y - this.mStartPoint.y;

                if (dx == 0 && dy == 0)
                    return;

                this.mStartPoint = point;

                left += dx;
                top += dy;
                adjustBound();
                mCurrentDx = left - oldLeft;
                mCurrentDy = top - oldTop;
                resetView();
            }
        }

        /**
         * The scale step is the square root of the spacing ratio, which slows the zoom. For
         * example, if the fingers go from 200 to 400 px apart, the ratio is 2 and the step is
         * about 1.414, so a scale of 1.0 becomes about 1.414 and is then clamped to the range 1 to
         * 4.
         */
        private void zoomAction(MotionEvent event) {
            synchronized (GL2VideoView.class) {
                float distance = this.spacingTwo(event);

                if (distance == this.mDistance)
                    return;
                float scale = (float) Math.sqrt(distance / this.mDistance);

                this.mDistance = distance;

                scale = Math.max(MIN_ZOOM_SCALE, Math.min(mCurrentScale * scale, MAX_ZOOM_SCALE));
                mCurrentScale = scale;
                // Offsets are zeroed, so the queued native call applies the new scale with a zero
                // translation.
                mCurrentDx = 0.0f;
                mCurrentDy = 0.0f;

                calcRect();

                adjustBound();

                resetView();
            }
        }

        /**
         * Scales the picture's origin about the pinch midpoint so the point under the fingers
         * stays put. For example, with mid x 640, left 0, oldScale 1 and a new scale of 2, left
         * becomes 640 + (0 - 640) * 2 = -640 and width becomes twice the surface width.
         */
        private void calcRect() {
            float newScale = mCurrentScale;
            float newLeft = mMidPoint.x + (left - mMidPoint.x) / oldScale * newScale;
            float newTop = mMidPoint.y + (top - mMidPoint.y) / oldScale * newScale;
            left = newLeft;
            top = newTop;
            width = mSurfaceWidth * newScale;
            height = mSurfaceHeight * newScale;
        }

    }

    /**
     * Only onFling acts; the other callbacks return false or do nothing.
     */
    public class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * when onFling, we have to define valid startEvent EdgePoint
         * the valid type are from left to right , from right to left ,
         * from top to bottom, from bottom to top
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Flings are ignored while zoomed, so one-finger movement pans the picture instead of
            // firing a direction.
            if (mFlingListener == null || mCurrentScale > MIN_ZOOM_SCALE) {
                return false;
            }

            // Below is the dif value after fling

            float disX = e2.getX() - e1.getX();
            float disY = e2.getY() - e1.getY();

            // The faster axis picks the direction, then the distances are checked. With defaults
            // on 1280x720, a horizontal fling must travel more than 320 px with vertical drift
            // under 80; a vertical fling must travel more than 180 px with horizontal drift under
            // 80.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (Math.abs(disY) < mSurfaceHeight / mFlingRateY) {
                    if (disX > mSurfaceWidth / mFlingRate) {
                        mFlingListener.ToRight();
                    } else if (disX < -mSurfaceWidth / mFlingRate) {
                        mFlingListener.ToLeft();
                    }
                }
            } else {
                if (Math.abs(disX) < mSurfaceWidth / mFlingRateX) {
                    if (disY > mSurfaceHeight / mFlingRate) {
                        mFlingListener.Downward();
                    } else if (disY < -mSurfaceHeight / mFlingRate) {
                        mFlingListener.Upward();
                    }
                }
            }

            // Returns true even when the distance checks fire no callback.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

    }

    /**
     * A confirmed single tap reports SingleTouch; a double tap zooms in at the tap if the view is
     * unzoomed and otherwise restores the full view.
     */
    public class DoubleTapListener implements GestureDetector.OnDoubleTapListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(mTouchListener!=null)
                mTouchListener.SingleTouch();
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isMinArea()) {
                doubleMaxView(e);
            } else {
                // The restore runs on the GL thread, where restoreView resets the rectangle fields
                // and native zoom together.
                queueEvent(new RestoreViewRunnable());
                requestRender();
            }

            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {

            return false;
        }

    }

    /**
     * Zooms to 3x (0.75 of the maximum) and keeps the tapped point fixed, using the same formula
     * as calcRect. For example, with a tap at x 320, left 0 and oldScale 1, left becomes 320 + (0
     * - 320) * 3 = -640; the offsets are zeroed, so only the scale is sent.
     */
    private void doubleMaxView(MotionEvent e) {
        float touchX, touchY;
        float showX, showY;
        float offsetX, offsetY;

        mCurrentScale = MAX_ZOOM_SCALE * .75f;
        mCurrentDx = 0.0f;
        mCurrentDy = 0.0f;

        // calculate the rect for zoom
        touchX = e.getX();
        touchY = e.getY();
        showX = left - touchX;
        showY = top - touchY;
        offsetX = showX / oldScale * mCurrentScale;
        offsetY = showY / oldScale * mCurrentScale;
        showX = offsetX + touchX;
        showY = offsetY + touchY;

        left = showX;
        top = showY;
        width = mSurfaceWidth * mCurrentScale;
        height = mSurfaceHeight * mCurrentScale;

        resetView();
    }

    /**
     * Exact float compares: true only when the origin is exactly 0,0 and the scale is exactly 1.
     */
    private boolean isMinArea() {
        return left == 0f && top == 0f && mCurrentScale == MIN_ZOOM_SCALE;
    }

    /**
     * Runs on the GL thread through RestoreViewRunnable. It resets both the current and old
     * rectangles so later deltas start from zero, then tells the native side to reset its zoom.
     */
    private void restoreView() {
        left = oldLeft = 0f;
        top = oldTop = 0f;
        width = oldWidth = mSurfaceWidth;
        height = oldHeight = mSurfaceHeight;
        oldScale = mCurrentScale = MIN_ZOOM_SCALE;

        GL2JNILib.zoominit(this.mHandle);
    }

    /**
     * Returns early when nothing changed since the last send. Otherwise it queues either a full
     * restore (back at minimum) or a delta-and-scale update, then copies the current rectangle
     * into the old fields so the next delta is measured from what was just queued.
     */
    private void resetView() {
        if (left == oldLeft && top == oldTop && width == oldWidth && height == oldHeight)
            return;

        if (isMinArea()) {
            queueEvent(new RestoreViewRunnable());
        } else {
            // The constructor captures the values now, so later changes on the UI thread do not
            // alter this queued update.
            queueEvent(new SetViewRunnable(mCurrentDx, mCurrentDy, mCurrentScale));
        }

        requestRender();

        oldLeft = left;
        oldTop = top;
        oldWidth = width;
        oldHeight = height;
        oldScale = mCurrentScale;

    }

    /**
     * When the picture is wider than the surface, it must cover the surface horizontally: for 1280
     * px and width 2560, left stays between -1280 and 0. Otherwise the horizontal move is undone
     * and the picture is kept inside the surface. The leftNum clamp follows, and the vertical axis
     * uses the same rules with top, height and topNum.
     */
    private void adjustBound() {
        if (width > mSurfaceWidth) {
            if (left > 0) {
                // onscreen, adjust
                left = 0f;
            } else if (left + width < mSurfaceWidth) {
                // onscreen, adjust
                left = mSurfaceWidth - width;
            }
        } else {
            left = oldLeft;
            if (left < 0) {
                // bound screen
                left = 0f;
            } else if (left + width > mSurfaceWidth) {
                // bound screen
                left = mSurfaceWidth - width;
            }
        }

        // Second clamp: left may not exceed leftNum, and the right edge may not fall short of the
        // surface width minus leftNum.
        if (left > leftNum) {
            left = leftNum;
        } else if (left + width < mSurfaceWidth - leftNum) {
            // judge if onscreen , if yes, adjust x
            left = mSurfaceWidth - leftNum - width;
        }


        if (height > mSurfaceHeight) {
            if (top > 0) {
                // onscreen, adjust
                top = 0f;
            } else if (top + height < mSurfaceHeight) {
                // onscreen, adjust
                top = mSurfaceHeight - height;
            }
        } else {
            top = oldTop;
            if (top < 0) {
                // bound screen
                top = 0f;
            } else if (top + height > mSurfaceHeight) {
                // bound screen
                top = mSurfaceHeight - height;
            }
        }

        // Same second clamp for the vertical axis, using topNum.
        if (top > topNum) {
            // judge if onscreen , if yes, adjust y
            top = topNum;
        } else if (top + height < mSurfaceHeight - topNum) {
            // judge if onscreen , if yes, adjust y
            top = mSurfaceHeight - topNum - height;
        }
    }

    /**
     * Wraps restoreView so it can be handed to queueEvent and run on the GL thread.
     */
    private class RestoreViewRunnable implements Runnable {
        @Override
        public void run() {
            GL2VideoView.this.restoreView();
        }
    }

    /**
     * Holds one update for the native side: a translation delta and an absolute scale, copied when
     * the update is queued.
     */
    private class SetViewRunnable implements Runnable {
        private float offsetX;
        private float offsetY;

        private float scale = MIN_ZOOM_SCALE;

        public SetViewRunnable(float dx, float dy, float scale) {
            this.offsetX = dx;
            this.offsetY = dy;

            this.scale = scale;
        }

        @Override
        public void run() {

            // The scale is sent only when it differs from 1, and the same value is used for both
            // axes; the translation is always sent, even when it is zero.
            if (this.scale != MIN_ZOOM_SCALE) {
                GL2JNILib.zoom(mHandle, scale, scale);
            }

            GL2JNILib.translate(mHandle, offsetX, offsetY);
        }
    }

    /**
     * Filter 1 turns the tone curve on and 0 turns it off; the flag is stored statically so
     * Renderer.onSurfaceChanged can apply it again to each new handle.
     */
    public void setToneCurve(boolean isOn) {
        this.isToneCurve = isOn;
        if (this.isToneCurve)
            GL2JNILib.setImageFilter(this.mHandle, 1);
        else
            GL2JNILib.setImageFilter(this.mHandle, 0);
    }
}
