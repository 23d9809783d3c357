package com.mobile.testDemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_FILECOND;
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.selroza.acr.R;
import com.mobile.util.CLog;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraListActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "CameraListActivity";
    /** Settings of the demo: "address" is the recorder's "host:port". */
    public static final String RECORDER_SETTINGS = "recorder";
    public static final String RECORDER_ADDRESS = "address";
    /**
     * Used when the setting is absent. Like any stored value it must have the form host:port,
     * because callers split it on ':' and read both parts.
     */
    private static final String DEFAULT_RECORDER_ADDRESS = "127.0.0.1:8000";
    /**
     * Extra key under which every button returns its stream address.
     */
    private final String CAMERA_INFO = "CameraInfo";
    /**
     * Key of the incoming int extra that picks the mode: 1 for playback, 0 for live.
     */
    private final String ACTIVITY_NAME = "ActivityName";
    private Button mGetCameraInfoBtn = null;
    /**
     * Set once in init. onClick uses it so that only the live buttons act when it is false and
     * only the playback buttons act when it is true.
     */
    private boolean isPlayBack = false;
    /**
     * Written by loginDevice with the HCNetSDK login id, which is negative after a failed login.
     */
    private int mLoginId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalsabex.mcrsdk.R.layout.activity_test);
        // Buttons are wired before the mode is read, which is harmless because a click can only be
        // handled after onCreate returns.
        getView();
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // A missing extra reads as 0, which is live mode. Any value other than 0 or 1 leaves
        // isPlayBack at its initial false.
        int activityName = intent.getIntExtra(ACTIVITY_NAME, 0);
        if (activityName == 1) {
            isPlayBack = true;
        } else if (activityName == 0) {
            isPlayBack = false;
        }
    }

    /** The recorder's "host:port", a setting; this machine unless it is set. */
    public static String getRecorderAddress(Context context) {
        // Reads the preferences on each call, so a changed setting applies to the next address
        // that is built.
        return context.getSharedPreferences(RECORDER_SETTINGS, Context.MODE_PRIVATE)
                .getString(RECORDER_ADDRESS, DEFAULT_RECORDER_ADDRESS);
    }

    private void getView() {
        // Only this button is kept in a field; the other three are reached only through their ids
        // in onClick.
        mGetCameraInfoBtn = (Button) findViewById(R.id.camera_info_button);
        mGetCameraInfoBtn.setOnClickListener(this);
        findViewById(R.id.dlive_camera_info_button).setOnClickListener(this);
        findViewById(R.id.platform_playback_button).setOnClickListener(this);
        findViewById(R.id.playback_camera_info_button).setOnClickListener(this);
    }

    private void getCameraInfo() {
        Intent intent = new Intent();
        String testString = "rtsp://" + getRecorderAddress(this) + "/hc8://10.99.101.79:8000:0:1:admin:12345?";
        intent.putExtra(CAMERA_INFO, testString);

        // Returned at once on the UI thread, unlike the two buttons that need a login.
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private void getPlaybackCameraInfo() {
        // Logging in to the recorder blocks, so the address is made on a worker thread and handed
        // back on the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                final Intent intent = new Intent();
                // Blocks on the recorder login and the file search, and comes back empty when the
                // login id is -1.
                String cameraInfo = createPlaybackUrl();
                intent.putExtra(CAMERA_INFO, cameraInfo);
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, so 10 here is the month that loginDevice writes
                // as 11. set does not clear the millisecond field, so these values carry the
                // current millisecond. These extras run from 10:00:00 to 23:59:59, while the
                // address from createPlaybackUrl covers the whole day from 00:00:00.
                calendar.set(2014, 10, 4, 10, 0, 0);
                long startTimeInMillis = calendar.getTimeInMillis();
                intent.putExtra("StartTime", startTimeInMillis);
                calendar.set(2014, 10, 4, 23, 59, 59);
                intent.putExtra("EndTime", calendar.getTimeInMillis());

                // setResult and finish must run on the UI thread, so they are posted there once
                // the worker has the address.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setResult(Activity.RESULT_OK, intent);

                        finish();
                    }
                });
            }
        }, "PlaybackLoginThread").start();
    }

    private void getDLiveCameraInfo() {
        // Logging in to the recorder blocks, so the address is made on a worker thread and handed
        // back on the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                final Intent intent = new Intent();

                // Performs the same blocking login as playback, but no time extras are added for
                // live.
                String cameraInfo = createLiveUrl();
                intent.putExtra(CAMERA_INFO, cameraInfo);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setResult(Activity.RESULT_OK, intent);

                        finish();
                    }
                });
            }
        }, "LiveLoginThread").start();
    }

    private String createPlaybackUrl() {
        // Only -1 counts as failure here. The address is then empty, and the caller still returns
        // RESULT_OK with it.
        int loginId = loginDevice();
        if (-1 == loginId) {
            return "";
        }
        // Splits the stored setting into host and port. The setting must contain a ':' or
        // address[1] throws.
        String[] address = getRecorderAddress(this).split(":");
        String ip = address[0];
        String port = address[1];
        String userId = String.valueOf(loginId);
        // The same channel that loginDevice searches for recordings.
        String channelNo = "36";
        String streamType = "1";
        String startTime = null;
        String endTime = null;

        Calendar calendar = Calendar.getInstance();
        // Month 10 is zero-based. The times are taken in the device's default time zone and go
        // into the address as decimal millis.
        calendar.set(2014, 10, 4, 0, 0, 0);
        long startTimeInMillis = calendar.getTimeInMillis();
        CLog.e(CameraListActivity.class.getSimpleName(), "long millis time: " + startTimeInMillis);
        startTime = String.valueOf(startTimeInMillis);
        calendar.set(2014, 10, 4, 23, 59, 59);
        long endTimeInMillis = calendar.getTimeInMillis();
        CLog.e(CameraListActivity.class.getSimpleName(), "long millis time: " + endTimeInMillis);
        endTime = String.valueOf(endTimeInMillis);

        StringBuilder builder = new StringBuilder();
        String header = "hik://";
        String middle = "/";
        String middle2 = ":";
        String middle3 = "&";
        builder.append(header);
        builder.append(ip);
        builder.append(middle2);
        builder.append(port);
        builder.append(middle);
        builder.append("vodbytime/userid.mp4");
        builder.append("?userid=");
        builder.append(userId);
        builder.append(middle3);
        builder.append("channelNo=");
        builder.append(channelNo);
        builder.append(middle3);
        builder.append("streamType=");
        builder.append(streamType);
        builder.append(middle3);
        builder.append("startTime=");
        builder.append(startTime);
        builder.append(middle3);
        builder.append("endTime=");
        builder.append(endTime);

        return builder.toString();
    }

    private String createLiveUrl() {

        int loginId = loginDevice();
        if (-1 == loginId) {
            return "";
        }
        String[] address = getRecorderAddress(this).split(":");
        String ip = address[0];
        String port = address[1];
        String userId = String.valueOf(loginId);
        String channelNo = "36";
        String streamType = "1";

        StringBuilder builder = new StringBuilder();
        String header = "hik://";
        String middle = "/";
        String middle2 = ":";
        String middle3 = "&";
        builder.append(header);
        builder.append(ip);
        builder.append(middle2);
        builder.append(port);
        builder.append(middle);
        builder.append("live");
        builder.append(middle);
        builder.append("userid=");
        builder.append(userId);
        builder.append(middle3);
        builder.append("channelNo=");
        builder.append(channelNo);
        builder.append(middle3);
        builder.append("streamType=");
        builder.append(streamType);

        return builder.toString();
    }

    /**
     * Initialises the SDK, logs in to the recorder named by the stored setting, then searches
     * channel 36 for one day of recordings and logs each file before closing the search. Callers
     * use only the returned login id; the file search affects only the log. Both callers run it on
     * worker threads.
     */
    private int loginDevice() {
        String[] address = getRecorderAddress(this).split(":");
        String m_oIPAddr = address[0];
        String m_oPort = address[1];
        String m_oUser = "admin";
        String m_oPwd = "12345";
        HCNetSDK mHCNetSDK = null;
        mHCNetSDK = HCNetSDK.getInstance();
        // Init runs on every login, and its result is not checked.
        mHCNetSDK.NET_DVR_Init();

        int netsdkVersion = mHCNetSDK.NET_DVR_GetSDKVersion();
        CLog.e(CameraListActivity.class.getSimpleName(), "NetSDKVersion: netsdkVersion" + netsdkVersion);
        NET_DVR_DEVICEINFO_V30 m_strDeviceInfo = new NET_DVR_DEVICEINFO_V30();
        mLoginId = mHCNetSDK.NET_DVR_Login_V30(m_oIPAddr, Integer.parseInt(m_oPort),
                m_oUser, m_oPwd, m_strDeviceInfo);
        // On failure the SDK's last error is logged, and the method still goes on to the file
        // search with the negative id.
        if (mLoginId < 0) {
            int error = mHCNetSDK.NET_DVR_GetLastError();
            CLog.e(CameraListActivity.class.getSimpleName(), "loginDevice loginId < 0 And LastError: " + error);
        }

        //  用户登入后，获取录像文件相关信息
        NET_DVR_FILECOND m_strFilecond = new NET_DVR_FILECOND();
        m_strFilecond.lChannel = 36;
        m_strFilecond.dwFileType = 0xff;                                        // 0xff表示所有的文件
        m_strFilecond.dwIsLocked = 0xff;                                        // 0xff表示所有文件，包括锁定和没锁定的
        m_strFilecond.dwUseCardNo = 0;

        // 设置开始时间
        NET_DVR_TIME m_oStartTime = m_strFilecond.struStartTime;
        m_oStartTime.dwYear = 2014;
        // This 11 is the month that the address builders pass to Calendar as 10.
        m_oStartTime.dwMonth = 11;
        m_oStartTime.dwDay = 4;
        m_oStartTime.dwHour = 0;
        m_oStartTime.dwMinute = 0;
        m_oStartTime.dwSecond = 0;

        // 设置停止时间
        NET_DVR_TIME m_oStopTime = m_strFilecond.struStopTime;
        m_oStopTime.dwYear = 2014;
        m_oStopTime.dwMonth = 11;
        m_oStopTime.dwDay = 4;
        m_oStopTime.dwHour = 23;
        m_oStopTime.dwMinute = 59;
        m_oStopTime.dwSecond = 59;

        //  通过用户ID 获取到文件相关信息
        int mFindHandle = mHCNetSDK.NET_DVR_FindFile_V30(mLoginId, m_strFilecond);
        if (mFindHandle < 0) {
            int error1 = mHCNetSDK.NET_DVR_GetLastError();
            CLog.e(CameraListActivity.class.getSimpleName(), "loginDevice NET_DVR_FindFile_V30 fail LastError: " + error1);
        } else {
            CLog.e(CameraListActivity.class.getSimpleName(), "loginDevice fileHandle: " + mFindHandle);
        }

        int fileNO = 0;
        NET_DVR_FINDDATA_V30 m_strFileData = new NET_DVR_FINDDATA_V30();
        int mFileHandle = mFindHandle;
        // Polls until the SDK reports no file, no more files or an unknown state.
        // NET_DVR_ISFINDING repeats the call at once without waiting. Each success refills the
        // same m_strFileData and advances the counter used in the log lines.
        while (true) {
            int dwState = mHCNetSDK.NET_DVR_FindNextFile_V30(mFileHandle, m_strFileData);

            if (dwState == HCNetSDK.NET_DVR_FILE_SUCCESS) {
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " find file success, file info");
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " file sFileName" + m_strFileData.sFileName);
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " file byFileType" + m_strFileData.byFileType);
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " file byLocked" + m_strFileData.byLocked);
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " file dwFileSize" + m_strFileData.dwFileSize);
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " file struStartTime" + m_strFileData.struStartTime.ToString());
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " file struStopTime" + m_strFileData.struStopTime.ToString());
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " file byRes" + m_strFileData.byRes);
                CLog.i("CameraListActivity", "loginDevice" + fileNO + " file sCardNum" + m_strFileData.sCardNum);
                fileNO++;
            } else if (dwState == HCNetSDK.NET_DVR_ISFINDING) {
                CLog.i("CameraListActivity", "loginDevice find file NET_DVR_ISFINDING");
                continue;
            } else if (dwState == HCNetSDK.NET_DVR_FILE_NOFIND
                    || dwState == HCNetSDK.NET_DVR_NOMOREFILE) {
                CLog.i("CameraListActivity", "loginDevice no file or no more file");
                break;
            } else {
                CLog.i("CameraListActivity", "loginDevice find file fail for illegal get file state");
                break;
            }
        }
        // Only a search that opened is closed. The login stays open, and its id is returned.
        if (mFindHandle >= 0) { // 关闭录像文件查找句柄
            mHCNetSDK.NET_DVR_FindClose_V30(mFindHandle);
        }
        CLog.i("CameraListActivity", "loginDevice success");

        return mLoginId;
    }

    private long getPlayEndTime() {
        return 0L;
    }

    /**
     * Builds an rtsp address to a pcnvr source with a fixed session id and a time window, and logs
     * how the address splits. It returns the address with StartTime and EndTime extras, with no
     * login and no worker thread.
     */
    private void getPlatfromPlayback() {
        Intent intent = new Intent();
        String sessionId = "87944b73223e44428e9bd4d339067cc9";
        String cameraInfo = "";
        intent.putExtra(CAMERA_INFO, cameraInfo);

        Calendar calendar = Calendar.getInstance();
        // Month 11 is zero-based. Both times keep the same current millisecond, so EndTime minus
        // StartTime is exactly 600000 ms, ten minutes.
        calendar.set(2012, 11, 12, 15, 10, 0);
        long startTimeInMillis = calendar.getTimeInMillis();
        CLog.e(CameraListActivity.class.getSimpleName(), "long millis time: " + startTimeInMillis);
        calendar.set(2012, 11, 12, 15, 20, 0);
        long endTimeInMillis = calendar.getTimeInMillis();

        cameraInfo = "rtsp://" + getRecorderAddress(this) + "/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402&readSessionID=" + sessionId + "&playMode=0|&startTime=" + startTimeInMillis + "&endTime=" + endTimeInMillis
                + "&deviceName=admin" + "&devicePassword=12345";
        // Splits on any of &, ;, / or |. For example, "playMode=0|&startTime=S" yields
        // "playMode=0", an empty piece, and "startTime=S".
        String regex = "[&;/|]";
        String[] split = cameraInfo.split(regex);

        for (String part : split) {
            CLog.e(CameraListActivity.class.getSimpleName(), "tempString: " + part);
        }

        for (String part : split) {
            CLog.e(CameraListActivity.class.getSimpleName(), "tempString1: " + part);
            // Only the piece that begins with startTime= matches, and matcher.group() returns that
            // whole piece, for example startTime=S. Adding the two flags equals ORing them because
            // they are distinct bits.
            Pattern p = Pattern.compile("^" + "startTime" + "=.+", Pattern.MULTILINE+Pattern.DOTALL);
            Matcher matcher=p.matcher(part);
            if(matcher.find()) {
                CLog.e(CameraListActivity.class.getSimpleName(), "tempString2: " + matcher.group());
            }
        }
        // The CameraInfo extra put earlier held an empty string. Putting the same key again below
        // replaces it with the full address.
        setResult(Activity.RESULT_OK, intent);
        intent.putExtra("StartTime", startTimeInMillis);
        intent.putExtra("EndTime", endTimeInMillis);
        intent.putExtra(CAMERA_INFO, cameraInfo);

        finish();
    }

    /**
     * A click in the wrong mode does nothing, and the screen stays open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_info_button:
                if (!isPlayBack) { //实况
                    getCameraInfo();
                }
                break;
            case R.id.dlive_camera_info_button:
                if (!isPlayBack) { //实况
                    getDLiveCameraInfo();
                }
                break;
            case R.id.platform_playback_button:
                if (isPlayBack) { //回放
                    getPlatfromPlayback();
                }
                break;
            case R.id.playback_camera_info_button:
                if (isPlayBack) { //回放
                    getPlaybackCameraInfo();
                }
                break;
        }
    }
}
