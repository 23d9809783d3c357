package com.mobile.mediaplayer;

import android.app.Application;
import android.net.Uri;
import android.view.SurfaceView;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.mobile.exception.MediaPlayerException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.recorder.RecorderStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RecorderStandIn recorder;
    private int userId;
    private final BlockingQueue<Integer> messages = new LinkedBlockingQueue<>();
    private final SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        recorder = new RecorderStandIn("admin", "12345");
        String[] address = recorder.getAddress().split(":");
        userId = HCNetSDK.getInstance().NET_DVR_Login_V30(address[0], Integer.parseInt(address[1]), "admin", "12345",
                new NET_DVR_DEVICEINFO_V30());
    }

    @After
    public void tearDown() throws Exception {
        recorder.close();
    }

    @Test
    public void picksThePlayerByTheAddress() throws Exception {
        assertEquals(FilePlayer.class, player("file:///sdcard/player/a.mp4").getClass());
        assertEquals(VodPlayer.class, player("hik://127.0.0.1:8000/vodbytime/userid.mp4?userid=0&channelNo=36").getClass());
        assertEquals(VodPlayer.class, player("rtsp://127.0.0.1:6454/pcnvr://pcnvrAddr=127.0.0.1|&startTime=1").getClass());
        assertEquals(Live.class, player("hik://127.0.0.1:8000/live/userid=0&channelNo=36&streamType=1").getClass());
        assertEquals(Live.class, player("rtsp://127.0.0.1:554/hc8://10.0.0.1:8000:0:1:admin:12345?").getClass());

        assertRefused(null, 6);
        assertRefused("no-scheme", 7);
        assertRefused("ftp://127.0.0.1/live", 5);
    }

    @Test
    public void liveShowsTheStreamAndSnapsAndRecordsIt() throws Exception {
        MediaPlayer live = player("hik://" + recorder.getAddress() + "/live/userid=" + userId + "&channelNo=3&streamType=1");
        live.setMessageCallback((type, arg1, arg2) -> messages.add(type));
        live.start(view);

        assertEquals(1, next());
        assertEquals(1, live.getState());
        live.startAudio();
        live.capture(folder.getRoot().getPath(), "snap.jpg");
        assertTrue(new File(folder.getRoot(), "snap.jpg").length() > 0);

        live.startRecord(folder.getRoot().getPath(), "record.mp4");
        Thread.sleep(300);
        live.stopRecord();
        byte[] record = Files.readAllBytes(new File(folder.getRoot(), "record.mp4").toPath());
        assertArrayEquals(RecorderStandIn.header(), Arrays.copyOf(record, RecorderStandIn.HEADER_SIZE));
        assertTrue(record.length >= RecorderStandIn.HEADER_SIZE + 2 * RecorderStandIn.FRAME_SIZE);
        assertTrue(live.getStreamRate() > record.length - RecorderStandIn.HEADER_SIZE);

        live.stop();
        assertEquals(0, live.getState());
        assertTrue(recorder.getRequests().contains("LIVE 3.1"));
    }

    @Test
    public void liveStartsAgainAfterAStopAndSnapsJustTheJpeg() throws Exception {
        MediaPlayer live = player("hik://" + recorder.getAddress() + "/live/userid=" + userId + "&channelNo=3&streamType=1");
        live.setMessageCallback((type, arg1, arg2) -> messages.add(type));
        live.start(view);
        assertEquals(1, next());
        live.stop();

        live.setMessageCallback((type, arg1, arg2) -> messages.add(type));
        live.start(view);
        assertEquals(1, next());
        live.capture(folder.getRoot().getPath() + "/snaps/today", "snap.jpg");
        byte[] snap = Files.readAllBytes(new File(folder.getRoot(), "snaps/today/snap.jpg").toPath());
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD9}, Arrays.copyOfRange(snap, snap.length - 2, snap.length));
        live.stop();
    }

    @Test
    public void playbackByTimePausesSeeksAndEnds() throws Exception {
        long start = time(2014, 11, 4, 10, 0, 0);
        long end = start + 2000;
        MediaPlayer vod = player("hik://" + recorder.getAddress() + "/vodbytime/userid.mp4?userid=" + userId
                + "&channelNo=36&startTime=" + start + "&endTime=" + end);
        vod.setMessageCallback((type, arg1, arg2) -> messages.add(type));
        vod.start(view);
        assertEquals(1, next());

        vod.pause();
        vod.resume();
        vod.fast();
        vod.slow();
        vod.setPlayedTime(1000);
        assertEquals(1, next());
        assertTrue(recorder.getRequests().contains("VOD 36 " + (start + 1000) + " " + end));
        assertEquals(101, next());
        vod.stop();
    }

    @Test
    public void playsALocalFileToItsEnd() throws Exception {
        File file = folder.newFile("recording.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(RecorderStandIn.header());
            for (int i = 0; i < 2 * RecorderStandIn.FRAMES_PER_SECOND; i++) {
                out.write(RecorderStandIn.frame(i * RecorderStandIn.FRAME_MILLIS));
            }
        }
        MediaPlayer player = player(Uri.fromFile(file).toString());
        player.start(view);
        player.setMessageCallback((type, arg1, arg2) -> messages.add(type));

        assertEquals(2, player.getFileLengthOfTime());
        player.setPlayedTime(1000);
        assertEquals(1, player.getPlayedTime());
        assertEquals(1, next());
        player.stop();
        assertEquals(0, player.getState());
    }

    private MediaPlayer player(String uri) throws MediaPlayerException {
        return MediaPlayerFactory.createMediaPlayer(Uri.parse(uri));
    }

    private void assertRefused(String uri, int errorCode) {
        try {
            MediaPlayerFactory.createMediaPlayer(uri == null ? null : Uri.parse(uri));
            fail("no player for " + uri);
        } catch (MediaPlayerException e) {
            assertEquals(errorCode, e.getErrorCode());
        }
    }

    private int next() throws InterruptedException {
        Integer message = messages.poll(5, TimeUnit.SECONDS);
        assertTrue("a message in time", message != null);
        return message;
    }

    private static long time(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}
