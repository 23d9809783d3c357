package com.taltelio.legend.camera360.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qihoo.jiasdk.CameraVideoView;
import com.qihoo.jiasdk.TimeLineView;
import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.entity.CloudRecordDayList;
import com.qihoo.jiasdk.entity.Event;
import com.qihoo.jiasdk.play.CameraMasterApi;
import com.qihoo.jiasdk.play.PlayEnums;
import com.qihoo.jiasdk.play.VodPlayer;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.VideoMonitorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud recordings of one camera (the live screen's history button, "sn" extra holding the
 * VideoMonitorItem): the last day's recorded events on a time line; the time picked on it plays.
 */
public class MonitorListCameraActivity extends BaseActivity {
    private static final long DAY_SECONDS = 24 * 3600;

    private VideoMonitorItem videoItem;
    private VodPlayer player;
    private CameraVideoView videoView;
    private TimeLineView timeLine;
    private TextView tvHint;
    private final List<Event> events = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.camera_monitor_list;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        videoItem = (VideoMonitorItem) mIntent.getSerializableExtra("sn");
        initCameraActionBar(videoItem.getCustomName());
        final Camera camera = new Camera();
        camera.setSn(videoItem.getSn());
        camera.setSnToken(videoItem.getSnToken());
        player = new VodPlayer(camera, PlayEnums.PlayTypes.CloudRecord);
        videoView = new CameraVideoView(this, null);
        ((FrameLayout) findViewById(R.id.flVod)).addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.setVideoView(videoView.getGlVideoView());
        tvHint = (TextView) findViewById(R.id.tvVodHint);
        timeLine = (TimeLineView) findViewById(R.id.timeLine);
        timeLine.setTimeLineUpdateListener(new TimeLineView.OnTimeLineUpdateListener() {
            @Override
            public void onZoomStart() {
            }

            @Override
            public void onCurrentAreaChanged(int pos, int position) {
            }

            @Override
            public void onTimeChanged(long time) {
            }

            @Override
            public void onTimeConfirmed(long time) {
                play(time);
            }

            @Override
            public void onNoAreaSelected() {
                tvHint.setText("该时间没有录像");
            }

            @Override
            public void onTipClicked(String text) {
            }
        });
        new Thread() {
            @Override
            public void run() {
                long now = System.currentTimeMillis() / 1000;
                final CloudRecordDayList list = CameraMasterApi.listEventsByTs(camera, now - DAY_SECONDS, now, 100, 1, 0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showEvents(list);
                    }
                });
            }
        }.start();
    }

    private void showEvents(CloudRecordDayList list) {
        events.clear();
        if (list == null || list.errorCode != 0 || list.data == null || list.data.isEmpty()) {
            tvHint.setText("没有云录像");
            return;
        }
        events.addAll(list.data);
        List<TimeLineView.TimeArea> areas = new ArrayList<>();
        for (Event event : events) {
            TimeLineView.TimeArea area = new TimeLineView.TimeArea();
            area.startTime = event.createtime * 1000;
            area.endTime = event.endtime * 1000;
            areas.add(area);
        }
        timeLine.setTimeAreaList(areas);
        tvHint.setText("拖动时间轴选择录像");
    }

    /** Plays the recording that holds this time (ms), from that time on. */
    private void play(long time) {
        for (Event event : events) {
            if (time >= event.createtime * 1000 && time <= event.endtime * 1000) {
                tvHint.setText("");
                player.startPlay(event.url, 0, videoItem.getSnToken());
                player.seek((int) (time - event.createtime * 1000));
                return;
            }
        }
        tvHint.setText("该时间没有录像");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.destroy();
        }
    }
}
