package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.dalsabex.mcrsdk.R;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;

public class DNetSDKActivity extends Activity implements DataAndMessageCallback {

    private static final String TAG = null;

    private Uri mUri = null;
    private NetSDKEngine mNetSDKEngine = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dnet_sdk_activity);

        initPNetSDK();
    }

    private void initPNetSDK() {
        Uri uri = Uri.parse("hik://203.0.113.10:8000/live/main/ch01?userId=1&channelNo=0&streamType=1");
        mUri = uri;
        if (mUri == null) {
            return;
        }
        // The factory builds the engine from the parsed Uri. The listener set next routes its
        // stream data and messages to this activity.
        mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
        mNetSDKEngine.setDataAndMessageListener(this);
    }

    @Override
    public void onDataCallback(int dataType, byte[] streamData, int streamSize) {

    }

    @Override
    public void onMessageCallback(int messageType, int errorCode, byte[] resData) {

    }
}
