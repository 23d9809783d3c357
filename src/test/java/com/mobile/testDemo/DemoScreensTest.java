package com.mobile.testDemo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsabex.mcrsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import standin.recorder.RecorderStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DemoScreensTest {
    private static final String ACTIVITY_NAME = "ActivityName";
    private static final int LIVE = 0;
    private static final int PLAYBACK = 1;

    private final Application app = RuntimeEnvironment.getApplication();
    private final long day = time(2014, 11, 4, 0, 0, 0);
    private RecorderStandIn recorder;

    @Before
    public void setUp() throws IOException {
        recorder = useRecorder("admin", "12345");
        recorder.addRecording(36, "ch36_0800.mp4", day + hours(8), day + hours(9));
    }

    @After
    public void tearDown() throws IOException {
        recorder.close();
    }

    @Test
    public void demosOpensThePlayerScreens() {
        DemosActivity demos = Robolectric.buildActivity(DemosActivity.class, new Intent(app, DemosActivity.class))
                .setup().get();

        assertOpens(demos, R.id.vod_player_button, VodPlayerActivity.class);
        assertOpens(demos, R.id.file_player_button, FilePlayerActivity.class);
        assertOpens(demos, R.id.live_player_button, LivePlayerActivity.class);
    }

    @Test
    public void cameraListLogsInSearchesAndReturnsAPlaybackAddress() throws Exception {
        Intent intent = new Intent(app, CameraListActivity.class).putExtra(ACTIVITY_NAME, PLAYBACK);
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class, intent).setup().get();

        list.findViewById(R.id.playback_camera_info_button).performClick();

        ShadowActivity shadow = shadowOf(list);
        waitFor(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String url = shadow.getResultIntent().getStringExtra("CameraInfo");
        assertTrue(url, url.startsWith("hik://" + recorder.getAddress() + "/vodbytime/userid.mp4?userid="));
        assertTrue(url, url.contains("&channelNo=36&streamType=1&startTime=" + day / 1000));
        assertEquals(day + hours(10), shadow.getResultIntent().getLongExtra("StartTime", 0) / 1000 * 1000);
        assertTrue(recorder.getRequests().contains("LOGIN admin 12345"));
        assertTrue(recorder.getRequests().contains("FIND 36 " + day + " " + (day + hours(24) - 1000)));
    }

    @Test
    public void cameraListAnswersWhileTheRecorderIsSlowToLogIn() throws Exception {
        // a recorder that takes the connection but answers nothing, then hangs up two seconds on
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        app.getSharedPreferences(CameraListActivity.RECORDER_SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(CameraListActivity.RECORDER_ADDRESS, "127.0.0.1:" + silent.getLocalPort()).commit();
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    silent.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }, 2000);
        Intent intent = new Intent(app, CameraListActivity.class).putExtra(ACTIVITY_NAME, LIVE);
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class, intent).setup().get();

        list.findViewById(R.id.dlive_camera_info_button).performClick();

        assertFalse(list.isFinishing());
        waitFor(list::isFinishing);
        assertEquals("", shadowOf(list).getResultIntent().getStringExtra("CameraInfo"));
    }

    @Test
    public void livePlayerPlaysACameraFromTheListSnapsAndRecords() throws Exception {
        LivePlayerActivity live = Robolectric.buildActivity(LivePlayerActivity.class,
                new Intent(app, LivePlayerActivity.class)).setup().get();
        pickCamera(live, R.id.add_new_camera_button_live, LIVE, R.id.dlive_camera_info_button);

        View addCamera = live.findViewById(R.id.add_new_camera_button_live);
        View waiting = live.findViewById(R.id.progawtingbar_live);
        live.findViewById(R.id.play_button_live).performClick();
        waitFor(() -> waiting.getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, addCamera.getVisibility());

        live.findViewById(R.id.capture_button).performClick();
        assertTrue(newestFile(FilePathUtil.getPictureDirPath()).length() > 0);
        live.findViewById(R.id.record_button_live).performClick();
        Thread.sleep(300);
        live.findViewById(R.id.record_button_live).performClick();
        assertTrue(newestFile(FilePathUtil.getVideoDirPath()).length() > RecorderStandIn.HEADER_SIZE);

        live.findViewById(R.id.play_button_live).performClick();
        waitFor(() -> addCamera.getVisibility() == View.VISIBLE);
        assertTrue(recorder.getRequests().contains("LIVE 36.1"));
    }

    @Test
    public void livePlayerKeepsTheSnapshotOfAnEarlierRun() throws Exception {
        for (int run = 1; run <= 2; run++) {
            LivePlayerActivity live = Robolectric.buildActivity(LivePlayerActivity.class,
                    new Intent(app, LivePlayerActivity.class)).setup().get();
            pickCamera(live, R.id.add_new_camera_button_live, LIVE, R.id.dlive_camera_info_button);
            View waiting = live.findViewById(R.id.progawtingbar_live);
            live.findViewById(R.id.play_button_live).performClick();
            waitFor(() -> waiting.getVisibility() == View.GONE);
            live.findViewById(R.id.capture_button).performClick();
            live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(run, FilePathUtil.getPictureDirPath().listFiles().length);
        }
    }

    @Test
    public void livePlayerStopsTheOldPlayerWhenTheScreenIsRecreated() throws Exception {
        ActivityController<LivePlayerActivity> screen = Robolectric.buildActivity(LivePlayerActivity.class,
                new Intent(app, LivePlayerActivity.class)).setup();
        LivePlayerActivity live = screen.get();
        pickCamera(live, R.id.add_new_camera_button_live, LIVE, R.id.dlive_camera_info_button);
        View waiting = live.findViewById(R.id.progawtingbar_live);
        live.findViewById(R.id.play_button_live).performClick();
        waitFor(() -> waiting.getVisibility() == View.GONE);

        screen.recreate();
        // the old screen reports its player stopped, as after a stop click
        View addCamera = live.findViewById(R.id.add_new_camera_button_live);
        waitFor(() -> addCamera.getVisibility() == View.VISIBLE);
    }

    @Test
    public void vodPlayerPlaysBackAPickedTimeShowsThePlayedTimeAndPauses() throws Exception {
        VodPlayerActivity vod = Robolectric.buildActivity(VodPlayerActivity.class,
                new Intent(app, VodPlayerActivity.class)).setup().get();
        pickCamera(vod, R.id.add_new_camera_button_vod, PLAYBACK, R.id.playback_camera_info_button);
        TextView playedTime = vod.findViewById(R.id.played_time_text);
        assertEquals("13:59:59", ((TextView) vod.findViewById(R.id.end_time_text)).getText().toString());

        View waiting = vod.findViewById(R.id.progawtingbar_vod);
        View play = vod.findViewById(R.id.play_button_vod);
        play.performClick();
        waitFor(() -> waiting.getVisibility() == View.INVISIBLE);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:01", playedTime.getText().toString());

        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.nvr_play, shadowOf(play.getBackground()).getCreatedFromResId());
        assertTrue(recorder.getRequests().contains("VOD 36 " + day + " " + (day + hours(24) - 1000)));
    }

    @Test
    public void filePlayerPlaysTheFileOnTheExternalStorageToItsEnd() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "player/20121029/no_voice_one.mp4");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(RecorderStandIn.header());
            for (int i = 0; i < 2 * RecorderStandIn.FRAMES_PER_SECOND; i++) {
                out.write(RecorderStandIn.frame(i * RecorderStandIn.FRAME_MILLIS));
            }
        }
        FilePlayerActivity player = Robolectric.buildActivity(FilePlayerActivity.class,
                new Intent(app, FilePlayerActivity.class)).setup().get();
        TextView endTime = player.findViewById(R.id.playback_end_time_text);

        player.findViewById(R.id.start_playback_button).performClick();
        assertEquals("00:00:02", endTime.getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.pause_playback_button).getVisibility());
        Thread.sleep(200);
        player.findViewById(R.id.capture_playback_button).performClick();
        assertEquals(app.getString(R.string.nvr_capture_saved), ShadowToast.getTextOfLatestToast());

        waitFor(() -> "00:00:00".contentEquals(endTime.getText()));
        assertEquals(View.VISIBLE, player.findViewById(R.id.start_playback_button).getVisibility());
    }

    @Test
    public void pNetSDKScreenCountsThePackagesOfAPlaybackAndSeeks() throws Exception {
        RecorderStandIn gateway = useRecorder("admin", "PASSWORD");
        try {
            PNetSDKActivity screen = Robolectric.buildActivity(PNetSDKActivity.class,
                    new Intent(app, PNetSDKActivity.class)).setup().get();
            TextView info = screen.findViewById(R.id.package_info_text);

            screen.findViewById(R.id.pnet_start_button).performClick();
            waitFor(() -> Integer.parseInt(info.getText().toString().split("\n")[1]) >= 3);
            screen.findViewById(R.id.pnet_location_button).performClick();
            waitFor(() -> playbacks(gateway).size() == 2);
            screen.findViewById(R.id.pnet_stop_button).performClick();

            // the seek asks for the recordings from 12:00, an hour into the playback from 11:00
            long seekStart = time(2012, 12, 10, 12, 0, 0);
            String seek = playbacks(gateway).get(1);
            assertTrue(seek, seek.startsWith("VOD rtsp://" + gateway.getAddress() + "/pcnvr://"));
            long asked = Long.parseLong(seek.split(" ")[2]);
            assertTrue(seek, asked <= seekStart && asked >= seekStart - 1000);
        } finally {
            gateway.close();
        }
    }

    /** A recorder on this machine, which the demo's setting points at. */
    private RecorderStandIn useRecorder(String user, String password) throws IOException {
        RecorderStandIn standIn = new RecorderStandIn(user, password);
        app.getSharedPreferences(CameraListActivity.RECORDER_SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(CameraListActivity.RECORDER_ADDRESS, standIn.getAddress()).commit();
        return standIn;
    }

    private static List<String> playbacks(RecorderStandIn standIn) {
        List<String> playbacks = new ArrayList<>();
        for (String request : standIn.getRequests()) {
            if (request.startsWith("VOD ")) {
                playbacks.add(request);
            }
        }
        return playbacks;
    }

    /** Opens the camera list from the screen, picks with the button and hands the result back. */
    private void pickCamera(Activity screen, int addCameraId, int mode, int buttonId) throws InterruptedException {
        screen.findViewById(addCameraId).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(mode, pick.intent.getIntExtra(ACTIVITY_NAME, -1));
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class, pick.intent).setup().get();
        list.findViewById(buttonId).performClick();
        waitFor(list::isFinishing);
        shadowOf(screen).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private void assertOpens(Activity screen, int buttonId, Class<?> next) {
        screen.findViewById(buttonId).performClick();
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static File newestFile(File dir) {
        File newest = null;
        for (File file : dir.listFiles()) {
            if (newest == null || file.lastModified() >= newest.lastModified()) {
                newest = file;
            }
        }
        return newest;
    }

    /** Runs the main thread's messages until done, for five seconds at the most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("done in time", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static long hours(int hours) {
        return hours * 3600000L;
    }

    private static long time(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}
