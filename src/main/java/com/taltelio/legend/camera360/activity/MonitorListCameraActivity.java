package com.taltelio.legend.camera360.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.entity.CloudRecordDayList;
import com.qihoo.jiasdk.entity.Event;
import com.qihoo.jiasdk.play.CameraMasterApi;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.VideoMonitorItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The cloud recordings of one camera (extra "sn" = VideoMonitorItem, from LiveCameraActivity's history button):
 * the events the camera cloud holds for the last day, newest first, one line each.
 */
public class MonitorListCameraActivity extends BaseActivity {

    private static final long DAY_SECONDS = 24 * 60 * 60;
    private static final int PAGE_SIZE = 100;

    private ListView recordList;
    private TextView emptyText;

    @Override
    protected int getLayoutId() {
        return R.layout.monitor_list_camera_layout;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        VideoMonitorItem videoItem = (VideoMonitorItem) mIntent.getSerializableExtra("sn");
        initActionBar(videoItem.getDeviceCode());
        recordList = (ListView) findViewById(R.id.lv_camera_records);
        emptyText = (TextView) findViewById(R.id.tv_camera_records_empty);
        loadRecords(videoItem);
    }

    private void loadRecords(VideoMonitorItem videoItem) {
        final Camera camera = new Camera();
        camera.setSn(videoItem.getSn());
        camera.setSnToken(videoItem.getSnToken());
        final long end = System.currentTimeMillis() / 1000;
        Observable.fromCallable(() -> CameraMasterApi.listEventsByTs(camera, end - DAY_SECONDS, end, PAGE_SIZE, 1, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, throwable -> showRecords(null));
    }

    private void showRecords(CloudRecordDayList records) {
        List<String> lines = new ArrayList<>();
        if (records != null && records.errorCode == 0 && records.data != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            for (Event event : records.data) {
                lines.add(format.format(new Date(event.createtime * 1000)));
            }
        }
        recordList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        emptyText.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
