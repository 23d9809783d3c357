package com.mobile.netSDK;

import android.app.Application;
import android.net.Uri;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetSDKEngineTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RecorderStandIn recorder;
    private final BlockingQueue<Integer> packets = new LinkedBlockingQueue<>();
    private final long start = time(2012, 12, 10, 11, 0, 0);

    @Before
    public void setUp() throws Exception {
        recorder = new RecorderStandIn("admin", "12345");
    }

    @After
    public void tearDown() throws Exception {
        recorder.close();
    }

    @Test
    public void deviceEnginePlaysBackByTimeAndRecordsToAFile() throws Exception {
        String[] address = recorder.getAddress().split(":");
        int userId = HCNetSDK.getInstance().NET_DVR_Login_V30(address[0], Integer.parseInt(address[1]), "admin",
                "12345", new NET_DVR_DEVICEINFO_V30());
        Uri url = Uri.parse("hik://" + recorder.getAddress() + "/vodbytime/userid.mp4?userid=" + userId
                + "&channelNo=5&startTime=" + start + "&endTime=" + (start + 60000));
        NetSDKEngine engine = engine(url);

        engine.playbackStart(url);
        assertEquals(NetSDKEngine.NETSDK_DATAHEADER, next());
        // the engine keeps the header once the listener has it: it has by the next packet
        assertEquals(NetSDKEngine.NETSDK_DATASTREAM, next());
        engine.setPlayStatus(true);
        assertTrue(engine.startRecord(folder.getRoot().getPath(), "device.mp4"));
        Thread.sleep(300);
        engine.stopRecord();
        assertTrue(engine.getPlaybackPosition() < 100);
        engine.playbackStop();

        byte[] record = Files.readAllBytes(new File(folder.getRoot(), "device.mp4").toPath());
        assertArrayEquals(RecorderStandIn.header(), Arrays.copyOf(record, RecorderStandIn.HEADER_SIZE));
        assertTrue(record.length > RecorderStandIn.HEADER_SIZE);
        assertTrue(recorder.getRequests().contains("VOD 5 " + start + " " + (start + 60000)));
    }

    @Test
    public void rtspEngineLogsInPlaysBackSeeksAndEnds() throws Exception {
        // white space in the address is dropped before the values are read
        Uri url = Uri.parse("rtsp://" + recorder.getAddress() + "/pcnvr://pcnvrAddr=127.0.0.1&playMode=0|&startTime="
                + start + "&endTime=" + (start + 2000) + "&deviceName=admin &devicePassword=12345");
        NetSDKEngine engine = engine(url);

        engine.playbackStart(url);
        assertEquals(NetSDKEngine.NETSDK_DATAHEADER, next());
        engine.playbackLocate(1000, url);

        long deadline = System.currentTimeMillis() + 5000;
        while (engine.getPlaybackPosition() != 100 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(100, engine.getPlaybackPosition());
        engine.playbackStop();
        assertTrue(recorder.getRequests().contains("LOGIN admin 12345"));
        String playback = "VOD rtsp://" + recorder.getAddress() + "/pcnvr://pcnvrAddr=127.0.0.1&playMode=0 ";
        assertTrue(recorder.getRequests().contains(playback + (start + 1000) + " " + (start + 2000)));
    }

    /** The engine of the address; the types of the packets its stream brings go to the packets queue. */
    private NetSDKEngine engine(Uri url) {
        NetSDKEngine engine = NetSDKEngineFactory.createNetSDKEngine(url);
        engine.setDataAndMessageListener(new DataAndMessageCallback() {
            @Override
            public void onDataCallback(int dataType, byte[] data, int dataSize) {
                packets.add(dataType);
            }

            @Override
            public void onMessageCallback(int messageType, int errorCode, byte[] data) {
            }
        });
        return engine;
    }

    private int next() throws InterruptedException {
        Integer packet = packets.poll(5, TimeUnit.SECONDS);
        assertTrue("a packet in time", packet != null);
        return packet;
    }

    private static long time(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}
