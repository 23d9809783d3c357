package standin.recorder;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the network video recorder (and the RTSP gateway in front of it) that the video SDK
 * stand-ins (com.hikvision.netsdk, com.dalsabex.mcrsdk.rtsp) talk to. The real device can't be
 * had; this one listens on loopback, checks one user's password, lists the recordings it was given
 * and serves a stream of bytes. It records each request line so a test can read what was asked.
 *
 * <p>Requests are text lines; a connection may log in and then ask one more thing:
 * <pre>
 * LOGIN user password        -> OK | FAIL
 * FIND channel start end     -> "FILE name size start end" per recording that overlaps, then END
 * LIVE source                -> the stream, in real time, until the client hangs up
 * VOD source start end       -> the stream from start to end, as fast as the client reads, then EOF
 * </pre>
 * Times are epoch milliseconds. The stream is packets of [int type][int length][bytes]: one header
 * packet (type 1), then data packets (type 2), one frame each, FRAMES_PER_SECOND per second of
 * video; a frame starts with its time (8 bytes, big-endian millis) and is FRAME_SIZE bytes long.
 */
public final class RecorderStandIn implements Closeable {
    public static final int HEADER_PACKET = 1;
    public static final int DATA_PACKET = 2;
    public static final int HEADER_SIZE = 40;
    public static final int FRAME_SIZE = 1024;
    public static final int FRAMES_PER_SECOND = 25;
    public static final int FRAME_MILLIS = 1000 / FRAMES_PER_SECOND;
    /** Byte of the header that names the system format: 2 program stream, 4 RTP. */
    public static final int HEADER_FORMAT_INDEX = 8;
    public static final byte PROGRAM_STREAM = 2;

    private final ServerSocket mServer;
    private final String mUser;
    private final String mPassword;
    private final List<long[]> mRecordings = new CopyOnWriteArrayList<>();
    private final List<String> mRecordingNames = new CopyOnWriteArrayList<>();
    private final List<String> mRequests = new CopyOnWriteArrayList<>();

    public RecorderStandIn(String user, String password) throws IOException {
        mUser = user;
        mPassword = password;
        mServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "recorder-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** "host:port" of this recorder. */
    public String getAddress() {
        return mServer.getInetAddress().getHostAddress() + ":" + mServer.getLocalPort();
    }

    public void addRecording(int channel, String name, long start, long end) {
        mRecordings.add(new long[]{channel, start, end});
        mRecordingNames.add(name);
    }

    public List<String> getRequests() {
        return new ArrayList<>(mRequests);
    }

    @Override
    public void close() throws IOException {
        mServer.close();
    }

    /** The 40-byte stream header: a mark, then the system format. */
    public static byte[] header() {
        byte[] header = new byte[HEADER_SIZE];
        byte[] mark = "NVRS".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(mark, 0, header, 0, mark.length);
        header[HEADER_FORMAT_INDEX] = PROGRAM_STREAM;
        return header;
    }

    /** A frame of the given time: the time, then bytes that change from frame to frame. */
    public static byte[] frame(long time) {
        byte[] frame = new byte[FRAME_SIZE];
        for (int i = 0; i < 8; i++) {
            frame[i] = (byte) (time >>> (56 - 8 * i));
        }
        for (int i = 8; i < FRAME_SIZE; i++) {
            frame[i] = (byte) (time / FRAME_MILLIS + i);
        }
        return frame;
    }

    /** The time a frame starts with. */
    public static long frameTime(byte[] frame) {
        long time = 0;
        for (int i = 0; i < 8; i++) {
            time = (time << 8) | (frame[i] & 0xFF);
        }
        return time;
    }

    private void accept() {
        while (!mServer.isClosed()) {
            try {
                Socket socket = mServer.accept();
                Thread worker = new Thread(() -> serve(socket), "recorder-stand-in-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            Writer text = new OutputStreamWriter(out, StandardCharsets.UTF_8);
            String line;
            while ((line = in.readLine()) != null) {
                mRequests.add(line);
                String[] words = line.split(" ");
                switch (words[0]) {
                    case "LOGIN":
                        boolean known = words.length == 3 && mUser.equals(words[1]) && mPassword.equals(words[2]);
                        text.write(known ? "OK\n" : "FAIL\n");
                        text.flush();
                        break;
                    case "FIND":
                        find(text, Long.parseLong(words[1]), Long.parseLong(words[2]), Long.parseLong(words[3]));
                        break;
                    case "LIVE":
                        live(new DataOutputStream(out));
                        return;
                    case "VOD":
                        vod(new DataOutputStream(out), Long.parseLong(words[2]), Long.parseLong(words[3]));
                        return;
                    default:
                        text.write("FAIL\n");
                        text.flush();
                        break;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client hung up or sent a malformed request: this connection ends
        }
    }

    private void find(Writer text, long channel, long start, long end) throws IOException {
        for (int i = 0; i < mRecordings.size(); i++) {
            long[] recording = mRecordings.get(i);
            if (recording[0] == channel && recording[1] < end && recording[2] > start) {
                long size = (recording[2] - recording[1]) / FRAME_MILLIS * FRAME_SIZE;
                text.write("FILE " + mRecordingNames.get(i) + " " + size + " " + recording[1] + " " + recording[2] + "\n");
            }
        }
        text.write("END\n");
        text.flush();
    }

    private void live(DataOutputStream out) throws IOException {
        writePacket(out, HEADER_PACKET, header());
        while (true) {
            writePacket(out, DATA_PACKET, frame(System.currentTimeMillis()));
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void vod(DataOutputStream out, long start, long end) throws IOException {
        writePacket(out, HEADER_PACKET, header());
        for (long time = start; time < end; time += FRAME_MILLIS) {
            writePacket(out, DATA_PACKET, frame(time));
        }
        out.flush();
    }

    private static void writePacket(DataOutputStream out, int type, byte[] data) throws IOException {
        out.writeInt(type);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }
}
