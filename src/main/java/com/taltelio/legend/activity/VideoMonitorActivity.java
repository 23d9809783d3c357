package com.taltelio.legend.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.VideoView;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.VideoMonitorPresenter;

/**
 * One monitor camera ("video_monitor_item"): its name and state, and its video once the server
 * gives the address.
 */
public class VideoMonitorActivity extends BaseActivity<VideoMonitorPresenter> implements VideoMonitorPresenter.VideoMonitorView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_monitor;
    }

    @Override
    protected VideoMonitorPresenter initPresenter() {
        return new VideoMonitorPresenter(this);
    }

    @Override
    public void showItem(VideoMonitorItem item) {
        String name = TextUtils.isEmpty(item.getCustomName()) ? item.getTitle() : item.getCustomName();
        initActionBar(name);
        showLeftBtn();
        ((TextView) findViewById(R.id.video_monitor_name)).setText(name);
        ((TextView) findViewById(R.id.video_monitor_state)).setText(item.isOnline() == 1 ? "在线" : "离线");
    }

    @Override
    public void showVideoUrl(String url) {
        VideoView player = findViewById(R.id.video_monitor_player);
        player.setVideoURI(Uri.parse(url));
        player.start();
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    protected void onDestroy() {
        ((VideoView) findViewById(R.id.video_monitor_player)).stopPlayback();
        super.onDestroy();
    }
}
