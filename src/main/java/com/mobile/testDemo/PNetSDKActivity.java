/*
 * Plays back recordings through a NetSDKEngine and shows how many data packets have arrived and
 * the size of the latest one. onCreate builds the engine once from a fixed stream address and
 * registers this activity as its data listener. The start button builds a playback address and
 * calls playbackStart, stop calls playbackStop, and the locate button seeks within the playback.
 * Data callbacks only count packets and post a text update to the UI thread; message callbacks are
 * ignored.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selroza.acr.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;
import com.mobile.util.CLog;

import java.util.Calendar;

/**
 * dos：用来记录P网播放过程，记录回调数据的包大小，以及累加包的个数.
 */
public class PNetSDKActivity extends Activity implements DataAndMessageCallback, View.OnClickListener {

    /** 日志tag. */
    private final String TAG = PNetSDKActivity.class.toString();

    /** 用来显示数据信息的图层，后面可以添加帧率等信息 */
    private TextView mPackageInfoTextView = null;

    /** 用来统计当前接收到的第几个包 */
    private long mPackageIndex = 0;

    /** 代理设备完整的流地址. */
    private Uri mUri = null;

    /** 管理P网和D网的功能. */
    private NetSDKEngine mNetSDKEngine = null;

    /** 记录点击了几次播放 */
    private int mClickNum = 0;

    /**
     * dos：用来通知界面，显示数据信息.
     */
    @Override
    public void onDataCallback(final int dataType, byte[] data, final int dataSize) {
        // The count is raised in the callback, but the runnable reads it later, so the number
        // shown may already include packets that arrived after this one.
        mPackageIndex++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the update when the text view has not been found.
                if (mPackageInfoTextView == null) {
                    return;
                }
                mPackageInfoTextView.setText("PackageNo: \n" + mPackageIndex + "\nPackageSize: \n" + dataSize);
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.mobile.netSDK.DataAndMessageCallback#onMessageCallback(int,
     * int, byte[])
     */
    @Override
    public void onMessageCallback(int messageType, int subType, byte[] data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalsabex.mcrsdk.R.layout.set_dialog);
        getView();
        initLive();
    }

    /**
     * dos：得到显示组件句柄.
     */
    private void getView() {
        mPackageInfoTextView = (TextView) findViewById(R.id.package_info_text);
        findViewById(R.id.pnet_start_button).setOnClickListener(this);
        findViewById(R.id.pnet_stop_button).setOnClickListener(this);
        findViewById(R.id.pnet_location_button).setOnClickListener(this);
    }

    /**
     * 初始化回放
     */
    private void initLive() {
        // The stream of the recorder set in the settings; the engine is built from it once at creation.
        String rtspStr = "rtsp://" + CameraListActivity.getRecorderAddress(this) + "/hc8://10.99.101.79:8000:0:1:admin:PASSWORD?1:1:1:1";

        mUri = Uri.parse(rtspStr);
        if (mUri == null) {
            return;
        }
        // The engine and its listener are set once here; start, stop and location check for a
        // missing engine before using it.
        mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
        mNetSDKEngine.setDataAndMessageListener(this);
    }

    /**
     * dos：开始播放.
     */
    private void start() {
        if (mNetSDKEngine == null || mUri == null) {
            return;
        }
        try {
            // Each start builds a fresh playback address, and mClickNum advances only after
            // playbackStart returns without throwing.
            Uri uri = getPlatfromPlayback(mClickNum);
            if (uri == null) {
                CLog.e(this.getClass().getSimpleName(), "mUri is null!");
                return;
            }
            mNetSDKEngine.playbackStart(uri);
            mClickNum++;
        } catch (PNetSDKException e) {
            e.printStackTrace();
        } catch (DNetSDKException e) {
            e.printStackTrace();
        }
    }

    private void stop() {
        if (mNetSDKEngine == null || mUri == null) {
            return;
        }
        // Stops the playback begun by start, and also runs from onDestroy.
        mNetSDKEngine.playbackStop();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the activity's own teardown in super.onDestroy.
        stop();
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pnet_start_button:
                start();
                break;
            case R.id.pnet_stop_button:
                stop();
                break;
            case R.id.pnet_location_button:
                location();
                break;
            default:
                break;
        }
    }

    /**
     * dos：拖拽.
     */
    private void location() {
        // Seeking needs only the engine, not mUri.
        if (mNetSDKEngine == null) {
            return;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, so 11 means December; 11:00 is the start time set in
            // getPlatfromPlayback.
            calendar.set(2012, 11, 10, 11, 0, 0);
            long startMillis = calendar.getTimeInMillis();
            calendar.set(2012, 11, 10, 12, 0, 0);
            // Both times come from one Calendar, and set() leaves its millisecond field unchanged,
            // so that field cancels out: the offset is exactly 3,600,000 ms.
            long millis = calendar.getTimeInMillis();
            // The engine takes the place as an offset from the start time of the playback address:
            // this seeks to 12:00, one hour into it.
            mNetSDKEngine.playbackLocate(millis - startMillis, getPlatfromPlayback(mClickNum));
        } catch (Exception e) {
            // Every exception is caught, so a failed seek only prints a stack trace.
            e.printStackTrace();
        }

    }

    // 这些URI只供本类测试使用。
    /**
     * dos：拼平台的回放地址.
     * 
     * @return
     */
    private Uri getPlatfromPlayback(int mClickNum) {
        // rtsp://ip:port/pcnvr://pcnvrAddr=ip&pcnvrPort=port&readSessionID=index&playMode=0|&startTime=date&endTime=date&deviceName=user&devicePassword=password
        // startTime--long millis time
        Calendar calendar = Calendar.getInstance();
        // set() leaves the millisecond field at its current value, so millis is the start second
        // plus those milliseconds.
        calendar.set(2012, 11, 10, 11, 0, 0);

        long millis = calendar.getTimeInMillis();
        CLog.e(PNetSDKActivity.class.getSimpleName(), "long millis time: " + millis);

        // The same Calendar is moved to the last second of that day to give the end time.
        calendar.set(2012, 11, 10, 23, 59, 59);

        // Both times go into the query string as epoch milliseconds.
        String streamUrl = "rtsp://" + CameraListActivity.getRecorderAddress(this) + "/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402&readSessionID=SESSION_ID&playMode=0|&startTime="
                + millis + "&endTime=" + calendar.getTimeInMillis() + "&deviceName=admin&devicePassword=PASSWORD";

        return Uri.parse(streamUrl);
    }
}
