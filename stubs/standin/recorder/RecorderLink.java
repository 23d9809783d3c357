package standin.recorder;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the video SDK stand-ins (not of the real SDKs): one connection to a recorder that speaks
 * the protocol of {@link RecorderStandIn}. A stream it reads is handed on packet by packet from its
 * own thread, either as it comes (live) or paced at the stream's frame rate times the speed, which
 * pause, faster and slower change (playback).
 */
public final class RecorderLink {
    /** What a stream hands on. */
    public interface Receiver {
        void onPacket(int type, byte[] data);

        /** The recorder ended the stream (not called after close()). */
        void onEnd();
    }

    private static final int CONNECT_TIMEOUT = 3000;
    private static final int MIN_SPEED = -4;
    private static final int MAX_SPEED = 4;

    private final Socket mSocket;
    private final InputStream mIn;
    private final OutputStream mOut;
    private volatile boolean mClosed;
    private volatile boolean mPaused;
    private volatile int mSpeed;
    private volatile long mLastFrameTime;

    public RecorderLink(String host, int port) throws IOException {
        mSocket = new Socket();
        mSocket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        mIn = mSocket.getInputStream();
        mOut = mSocket.getOutputStream();
    }

    /** "host:port" (or "host", with the default port) to a link. */
    public static RecorderLink open(String address, int defaultPort) throws IOException {
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            return new RecorderLink(address, defaultPort);
        }
        return new RecorderLink(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    /** Sends a request and reads the one-line answer. */
    public String ask(String request) throws IOException {
        send(request);
        return readLine();
    }

    /** Sends a request and reads the lines of the answer up to END. */
    public List<String> askList(String request) throws IOException {
        send(request);
        List<String> lines = new ArrayList<>();
        for (String line = readLine(); !"END".equals(line); line = readLine()) {
            lines.add(line);
        }
        return lines;
    }

    /** Asks for a stream and hands it on from a thread of its own. */
    public void stream(String request, final boolean paced, final Receiver receiver) throws IOException {
        send(request);
        Thread reader = new Thread(() -> read(paced, receiver), "recorder-link");
        reader.setDaemon(true);
        reader.start();
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
    }

    public void faster() {
        mSpeed = Math.min(MAX_SPEED, mSpeed + 1);
    }

    public void slower() {
        mSpeed = Math.max(MIN_SPEED, mSpeed - 1);
    }

    /** Time of the last frame handed on, 0 before the first. */
    public long getLastFrameTime() {
        return mLastFrameTime;
    }

    public void close() {
        mClosed = true;
        try {
            mSocket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void read(boolean paced, Receiver receiver) {
        DataInputStream in = new DataInputStream(mIn);
        try {
            while (!mClosed) {
                int type = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (type == RecorderStandIn.DATA_PACKET) {
                    if (paced) {
                        waitForTurn();
                    }
                    mLastFrameTime = RecorderStandIn.frameTime(data);
                }
                if (mClosed) {
                    return;
                }
                receiver.onPacket(type, data);
            }
        } catch (EOFException e) {
            if (!mClosed) {
                receiver.onEnd();
            }
        } catch (IOException | InterruptedException e) {
            // closed while reading
        } finally {
            close();
        }
    }

    private void waitForTurn() throws InterruptedException {
        while (mPaused && !mClosed) {
            Thread.sleep(RecorderStandIn.FRAME_MILLIS);
        }
        int speed = mSpeed;
        long wait = speed >= 0 ? RecorderStandIn.FRAME_MILLIS >> speed : RecorderStandIn.FRAME_MILLIS << -speed;
        Thread.sleep(Math.max(1, wait));
    }

    private void send(String request) throws IOException {
        mOut.write((request + "\n").getBytes(StandardCharsets.UTF_8));
        mOut.flush();
    }

    private String readLine() throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = mIn.read(); c != '\n'; c = mIn.read()) {
            if (c < 0) {
                throw new EOFException("recorder closed the connection");
            }
            line.append((char) c);
        }
        return line.toString();
    }
}
