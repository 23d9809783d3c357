package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Calendar;

import standin.recorder.RecorderStandIn;

/**
 * Stand-in for the vendor's player SDK (a native decoder and renderer that can't be had). It
 * decodes nothing: it takes the stream format of standin.recorder.RecorderStandIn (a header, then
 * frames of a fixed size), from a stream it is fed or from a recorded file, and "shows" one frame
 * per frame time (faster or slower, or not while paused), calling the display callback for each and
 * the end callback at a file's end. A snapshot is a plain picture of the frame shown, coloured by
 * it; there is no sound to play.
 */
public class Player {
    public static class MPInteger {
        public int value;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    private static final int MAX_PORTS = 16;
    private static final int WIDTH = 352;
    private static final int HEIGHT = 288;
    private static final int MIN_SPEED = -4;
    private static final int MAX_SPEED = 4;
    private static final int JPEG_QUALITY = 90;
    private static final int PRE_RECORD_HEADER = 1;
    private static final int PRE_RECORD_DATA = 2;

    /** Last errors: no such port, a call out of order, a file that is not a recording, data refused. */
    private static final int ERROR_PORT = 1;
    private static final int ERROR_ORDER = 2;
    private static final int ERROR_FILE = 3;
    private static final int ERROR_BUFFER = 4;

    private static Player sInstance;

    private final Port[] mPorts = new Port[MAX_PORTS];
    private int mLastError = 0;

    private static final class Port {
        int error;
        byte[] header;
        final ArrayDeque<byte[]> queue = new ArrayDeque<>();
        int queued;
        int capacity;
        RandomAccessFile file;
        long fileFrames;
        long position;
        boolean fileEnded;
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerPlayEndCB endCB;
        PlayerCallBack.PlayerPreRecordCB preRecordCB;
        boolean preRecord;
        boolean preRecordHeaderSent;
        SurfaceHolder holder;
        volatile boolean playing;
        boolean paused;
        int speed;
        long shown;
        byte[] lastFrame;
    }

    public static synchronized Player getInstance() {
        if (sInstance == null) {
            sInstance = new Player();
        }
        return sInstance;
    }

    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORTS; i++) {
            if (mPorts[i] == null) {
                mPorts[i] = new Port();
                return i;
            }
        }
        mLastError = ERROR_PORT;
        return -1;
    }

    public synchronized boolean freePort(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.playing = false;
        closeFile(port);
        mPorts[port] = null;
        return true;
    }

    public synchronized int getLastError(int port) {
        Port p = port >= 0 && port < MAX_PORTS ? mPorts[port] : null;
        return p == null ? mLastError : p.error;
    }

    public synchronized boolean setStreamOpenMode(int port, int mode) {
        return port(port) != null;
    }

    public synchronized boolean openStream(int port, byte[] header, int headerSize, int bufferSize) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (header == null || headerSize < RecorderStandIn.HEADER_SIZE || !isHeader(header)) {
            return refuse(p, ERROR_FILE);
        }
        p.header = Arrays.copyOf(header, headerSize);
        p.capacity = bufferSize;
        return true;
    }

    public synchronized boolean closeStream(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.header = null;
        p.queue.clear();
        p.queued = 0;
        return true;
    }

    /** Feeds the stream; refused while the buffer has no room for the data. */
    public synchronized boolean inputData(int port, byte[] data, int size) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (p.header == null) {
            return refuse(p, ERROR_ORDER);
        }
        if (p.queued + size > p.capacity) {
            return refuse(p, ERROR_BUFFER);
        }
        p.queue.add(Arrays.copyOf(data, size));
        p.queued += size;
        return true;
    }

    /** Bytes fed but not shown yet. */
    public synchronized int getSourceBufferRemain(int port) {
        Port p = port >= 0 && port < MAX_PORTS ? mPorts[port] : null;
        return p == null ? 0 : p.queued;
    }

    public synchronized boolean setDisplayBuf(int port, int frames) {
        return port(port) != null;
    }

    public synchronized boolean openFile(int port, String path) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        try {
            RandomAccessFile file = new RandomAccessFile(path, "r");
            byte[] header = new byte[RecorderStandIn.HEADER_SIZE];
            if (file.length() < header.length || file.read(header) != header.length || !isHeader(header)) {
                file.close();
                return refuse(p, ERROR_FILE);
            }
            p.file = file;
            p.header = header;
            p.fileFrames = (file.length() - header.length) / RecorderStandIn.FRAME_SIZE;
            p.position = 0;
            p.fileEnded = false;
            return true;
        } catch (IOException e) {
            return refuse(p, ERROR_FILE);
        }
    }

    public synchronized boolean closeFile(int port) {
        Port p = port(port);
        if (p == null || p.file == null) {
            return false;
        }
        try {
            p.file.close();
        } catch (IOException e) {
            // nothing more to release
        }
        p.file = null;
        return true;
    }

    /** Length of the open file in seconds. */
    public synchronized long getFileTime(int port) {
        Port p = port(port);
        if (p == null || !hasFile(p)) {
            return -1;
        }
        return p.fileFrames / RecorderStandIn.FRAMES_PER_SECOND;
    }

    /** Seconds shown: of the file, or since the stream was opened. */
    public synchronized int getPlayedTime(int port) {
        Port p = port(port);
        if (p == null) {
            return -1;
        }
        return (int) ((p.file != null ? p.position : p.shown) / RecorderStandIn.FRAMES_PER_SECOND);
    }

    /** Goes to a time of the file, in milliseconds. */
    public synchronized boolean setPlayedTimeEx(int port, int millis) {
        Port p = port(port);
        if (p == null || !hasFile(p) || millis < 0) {
            return false;
        }
        return seek(p, (long) millis * RecorderStandIn.FRAMES_PER_SECOND / 1000);
    }

    /** Share of the file shown, 0 to 1. */
    public synchronized float getPlayPos(int port) {
        Port p = port(port);
        if (p == null || !hasFile(p) || p.fileFrames == 0) {
            return -1;
        }
        return (float) p.position / p.fileFrames;
    }

    public synchronized boolean setPlayPos(int port, float position) {
        Port p = port(port);
        if (p == null || !hasFile(p) || position < 0 || position > 1) {
            return false;
        }
        return seek(p, (long) (position * p.fileFrames));
    }

    public synchronized boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB callBack) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.endCB = callBack;
        return true;
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB callBack) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.displayCB = callBack;
        return true;
    }

    public synchronized boolean setPreRecordFlag(int port, boolean on) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.preRecord = on;
        p.preRecordHeaderSent = false;
        return true;
    }

    public synchronized boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB callBack) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.preRecordCB = callBack;
        return true;
    }

    /** Starts showing frames on the surface. */
    public synchronized boolean play(final int port, SurfaceHolder holder) {
        final Port p = port(port);
        if (p == null) {
            return false;
        }
        if (holder == null || p.header == null) {
            return refuse(p, ERROR_ORDER);
        }
        p.holder = holder;
        if (!p.playing) {
            p.playing = true;
            Thread renderer = new Thread(() -> render(port, p), "player-port-" + port);
            renderer.setDaemon(true);
            renderer.start();
        }
        return true;
    }

    public synchronized boolean stop(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.playing = false;
        return true;
    }

    /** pause 1 pauses, 0 goes on. */
    public synchronized boolean pause(int port, int pause) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.paused = pause != 0;
        return true;
    }

    public synchronized boolean fast(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.speed = Math.min(MAX_SPEED, p.speed + 1);
        return true;
    }

    public synchronized boolean slow(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.speed = Math.max(MIN_SPEED, p.speed - 1);
        return true;
    }

    public synchronized boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.holder = holder;
        return true;
    }

    public synchronized boolean setDisplayRegion(int port, int region, Rect sourceRect, SurfaceHolder holder,
                                                 int enable) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.holder = holder;
        return true;
    }

    public synchronized boolean setWindowTransparency(int port, float alpha) {
        return port(port) != null;
    }

    /** The stream has no sound: this only checks that the port is playing. */
    public synchronized boolean playSound(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        return p.playing || refuse(p, ERROR_ORDER);
    }

    public synchronized boolean stopSound() {
        return true;
    }

    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (p.header == null) {
            return refuse(p, ERROR_ORDER);
        }
        width.value = WIDTH;
        height.value = HEIGHT;
        return true;
    }

    /** The frame shown, as a JPEG picture in buffer. */
    public boolean getJPEG(int port, byte[] buffer, int bufferSize, MPInteger size) {
        byte[] frame;
        synchronized (this) {
            Port p = port(port);
            if (p == null) {
                return false;
            }
            if (p.lastFrame == null) {
                return refuse(p, ERROR_ORDER);
            }
            frame = p.lastFrame;
        }
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(frame[8] & 0xFF, frame[9] & 0xFF, frame[10] & 0xFF));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
        picture.recycle();
        synchronized (this) {
            Port p = port(port);
            if (p == null) {
                return false;
            }
            if (jpeg.size() > bufferSize) {
                return refuse(p, ERROR_BUFFER);
            }
            System.arraycopy(jpeg.toByteArray(), 0, buffer, 0, jpeg.size());
            size.value = jpeg.size();
            return true;
        }
    }

    /** The time of the frame shown. */
    public synchronized boolean getSystemTime(int port, MPSystemTime time) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (p.lastFrame == null) {
            return refuse(p, ERROR_ORDER);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(RecorderStandIn.frameTime(p.lastFrame));
        time.year = calendar.get(Calendar.YEAR);
        time.month = calendar.get(Calendar.MONTH) + 1;
        time.day = calendar.get(Calendar.DAY_OF_MONTH);
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.min = calendar.get(Calendar.MINUTE);
        time.sec = calendar.get(Calendar.SECOND);
        time.ms = calendar.get(Calendar.MILLISECOND);
        return true;
    }

    /** Shows one frame per frame time while the port plays. */
    private void render(int port, Port p) {
        while (p.playing) {
            int speed;
            synchronized (this) {
                speed = p.speed;
            }
            long wait = speed >= 0 ? RecorderStandIn.FRAME_MILLIS >> speed : RecorderStandIn.FRAME_MILLIS << -speed;
            try {
                Thread.sleep(Math.max(1, wait));
            } catch (InterruptedException e) {
                return;
            }
            byte[] frame = null;
            byte[] header = null;
            PlayerCallBack.PlayerDisplayCB displayCB = null;
            PlayerCallBack.PlayerPlayEndCB endCB = null;
            PlayerCallBack.PlayerPreRecordCB preRecordCB = null;
            long stamp = 0;
            synchronized (this) {
                if (!p.playing || p.paused) {
                    continue;
                }
                frame = nextFrame(p);
                if (frame == null) {
                    if (p.file != null && !p.fileEnded) {
                        p.fileEnded = true;
                        endCB = p.endCB;
                    }
                } else {
                    p.shown++;
                    p.lastFrame = frame;
                    stamp = (p.file != null ? p.position : p.shown) * RecorderStandIn.FRAME_MILLIS;
                    displayCB = p.displayCB;
                    if (p.preRecord && p.preRecordCB != null) {
                        preRecordCB = p.preRecordCB;
                        if (!p.preRecordHeaderSent) {
                            header = p.header;
                            p.preRecordHeaderSent = true;
                        }
                    }
                }
            }
            if (endCB != null) {
                endCB.onPlayEnd(port);
            }
            if (frame == null) {
                continue;
            }
            if (preRecordCB != null) {
                if (header != null) {
                    preRecordCB.onPreRecord(PRE_RECORD_HEADER, header, header.length);
                }
                preRecordCB.onPreRecord(PRE_RECORD_DATA, frame, frame.length);
            }
            if (displayCB != null) {
                displayCB.onDisplay(port, frame, WIDTH, HEIGHT, (int) stamp, 0, RecorderStandIn.FRAMES_PER_SECOND, 0);
            }
        }
    }

    private byte[] nextFrame(Port p) {
        if (p.file == null) {
            byte[] frame = p.queue.poll();
            if (frame != null) {
                p.queued -= frame.length;
            }
            return frame;
        }
        if (p.position >= p.fileFrames) {
            return null;
        }
        try {
            byte[] frame = new byte[RecorderStandIn.FRAME_SIZE];
            p.file.seek(RecorderStandIn.HEADER_SIZE + p.position * RecorderStandIn.FRAME_SIZE);
            p.file.readFully(frame);
            p.position++;
            return frame;
        } catch (IOException e) {
            p.error = ERROR_FILE;
            return null;
        }
    }

    private boolean seek(Port p, long frame) {
        p.position = Math.min(frame, p.fileFrames);
        p.fileEnded = false;
        return true;
    }

    private boolean hasFile(Port p) {
        return p.file != null || refuse(p, ERROR_ORDER);
    }

    private static boolean isHeader(byte[] header) {
        byte[] mark = RecorderStandIn.header();
        for (int i = 0; i < 4; i++) {
            if (header[i] != mark[i]) {
                return false;
            }
        }
        return true;
    }

    private Port port(int port) {
        Port p = port >= 0 && port < MAX_PORTS ? mPorts[port] : null;
        if (p == null) {
            mLastError = ERROR_PORT;
        }
        return p;
    }

    private boolean refuse(Port p, int error) {
        p.error = error;
        return false;
    }
}
