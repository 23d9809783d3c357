/*
 * Drives the HCNetSDK device library for live viewing and time-range playback of one channel, and
 * can record the delivered stream to a file. liveStart and playbackStart fetch the library
 * singletons, parse user id, channel, stream type or start and end times from the URI into fields,
 * then open a session whose handle is kept in mPlayId or mPlayBackHandler, while mNetSDKState
 * holds the last started or stopped mode. The library pushes packets into fRealDataCallBack or
 * fPlayDataCallBack, which pass each one to the listener and then to the recording path. Recording
 * depends on a buffered stream header: startRecord writes that header or starts an RTP converter,
 * later data packets are appended until stopRecord, and setPlayStatus and setMediaPlayerStatus
 * gate whether packets are written.
 */
package com.mobile.netSDK;

import android.net.Uri;

import com.dalsabex.streamconvert.StreamConvert;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;
import com.mobile.exception.DNetSDKException;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DNetSDKEngine implements NetSDKEngine, RealPlayCallBack, PlaybackCallBack {
    private final String TAG = DNetSDKEngine.class.getSimpleName();
    /**
     * URI parameter names looked up by getValue, which lowercases the URI but not the key, so
     * these must stay lowercase to match.
     */
    private final String USERID = "userid";
    private final String CHANNELNO = "channelno";
    private final String STREAMTYPE = "streamtype";
    private final String STARTTIME = "starttime";
    private final String ENDTIME = "endtime";
    /**
     * Value -1 marks "no session": the playback handle and live play id start at -1 and are reset
     * to it on stop, and the check methods throw while they hold it.
     */
    private final int ERROR_HANDLE = -1;
    private final int ERROR_ID = -1;
    /**
     * Values stored in mNetSDKState; it starts at the playback-stop value, so startRecord refuses
     * until a live or playback session has started.
     */
    private final int NETSDK_LIVE_START_STATE = 1;
    private final int NETSDK_LIVE_STOP_STATE = 2;
    private final int NETSDK_PLAYBACK_START_STATE = 3;
    private final int NETSDK_PLAYBACK_STOP_STATE = 4;
    /**
     * A header whose byte at index 8 equals this value is treated as RTP; any other value takes
     * the PS file-writing path.
     */
    private final int NETSDK_RTP_STREAM_MARK = 4;
    /**
     * Shift applied to the stream type when building lLinkMode, so stream type 1 becomes 1 << 31,
     * i.e. Integer.MIN_VALUE, and type 0 leaves the mode 0.
     */
    private final int NETSDK_STREAM_TYPE_DISPLACEMENT = 31;
    private int mUserId = 0;
    private int mChannelNo = 0;
    private int mStreamType = 0;
    private int mPlayId = ERROR_ID;
    /**
     * Epoch milliseconds parsed from the playback URI; seek offsets are added to mStartTime.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * True only between a successful startRecord and stopRecord; data packets are written only
     * while it is set.
     */
    private boolean mRecordMark = false;
    private int mPlayBackHandler = ERROR_HANDLE;
    private boolean mIsOnPlay;
    private int mNetSDKState = NETSDK_PLAYBACK_STOP_STATE;
    private HCNetSDK mHcNetSDK = null;
    private StreamConvert mStreamConvert = null;
    /**
     * Converter instance returned by StreamConvert.Create, -1 when none exists; used only when
     * mIsRtpStream is true.
     */
    private int mStreamConvertIndex = -1;
    /**
     * Set from the header in writeStreamHead and selects the branch taken by writeStreamData and
     * stopWriteStreamData.
     */
    private boolean mIsRtpStream = false;
    private File mRecordFile = null;
    private FileOutputStream mRecordFileOutputStream = null;
    /**
     * Copy of the most recent header packet, replaced whenever a new header arrives.
     */
    private ByteBuffer mStreamHeadDataBuffer = null;
    private DataAndMessageCallback mDataAndMessageListener = null;

    /**
     * mMediaPlayerState equal to this value suppresses both header writing and data recording.
     */
    protected final int MEDIAPLAYER_PAUSE_STATE = 2;
    private int mMediaPlayerState;

    /**
     * Packs year, month, day and hour as big-endian 4-byte ints into bytes 0 to 15 of a 24-byte
     * array, leaving the last 8 bytes zero; e.g. month 12 becomes bytes 0, 0, 0, 12 at indexes 4
     * to 7.
     */
    private byte[] changeTimeToByteArray(long time) {
        NET_DVR_TIME timeTmp = changeTimeToNetSDKTime(time);

        byte[] content = new byte[6 * 4];

        content[0] = (byte) ((timeTmp.dwYear >> 24) & 0xFF);
        content[1] = (byte) ((timeTmp.dwYear >> 16) & 0xFF);
        content[2] = (byte) ((timeTmp.dwYear >> 8) & 0xFF);
        content[3] = (byte) (timeTmp.dwYear & 0xFF);

        content[4] = (byte) ((timeTmp.dwMonth >> 24) & 0xFF);
        content[5] = (byte) ((timeTmp.dwMonth >> 16) & 0xFF);
        content[6] = (byte) ((timeTmp.dwMonth >> 8) & 0xFF);
        content[7] = (byte) (timeTmp.dwMonth & 0xFF);

        content[8] = (byte) ((timeTmp.dwDay >> 24) & 0xFF);
        content[9] = (byte) ((timeTmp.dwDay >> 16) & 0xFF);
        content[10] = (byte) ((timeTmp.dwDay >> 8) & 0xFF);
        content[11] = (byte) (timeTmp.dwDay & 0xFF);

        content[12] = (byte) ((timeTmp.dwHour >> 24) & 0xFF);
        content[13] = (byte) ((timeTmp.dwHour >> 16) & 0xFF);
        content[14] = (byte) ((timeTmp.dwHour >> 8) & 0xFF);
        content[15] = (byte) (timeTmp.dwHour & 0xFF);

        return content;
    }

    /**
     * Converts epoch milliseconds using the default time zone of Calendar.getInstance(); returns
     * null for a non-positive time, which startNetSDKForPlayback reports as error 1003.
     */
    private NET_DVR_TIME changeTimeToNetSDKTime(long time) {
        if (time <= 0) {
            return null;
        }

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        NET_DVR_TIME netDvrTime = new NET_DVR_TIME();
        netDvrTime.dwYear = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so January (0) is stored as 1.
        netDvrTime.dwMonth = c.get(Calendar.MONTH) + 1;
        netDvrTime.dwDay = c.get(Calendar.DAY_OF_MONTH);
        netDvrTime.dwHour = c.get(Calendar.HOUR_OF_DAY);
        netDvrTime.dwMinute = c.get(Calendar.MINUTE);
        netDvrTime.dwSecond = c.get(Calendar.SECOND);

        return netDvrTime;
    }

    private void checkNetSDKHandle() throws DNetSDKException {
        if (mHcNetSDK == null) {
            throw new DNetSDKException("HcNetSDK handle failed!", 1000);
        }
    }

    private void checkPlayBackHandle() throws DNetSDKException {
        if (ERROR_HANDLE == mPlayBackHandler) {
            throw new DNetSDKException("HcNetSDK PlayId Error!", 1000);
        }
    }

    private void checkPlayIdForLive() throws DNetSDKException {
        if (ERROR_ID == mPlayId) {
            throw new DNetSDKException("HcNetSDK PlayId Error!", 1000);
        }
    }

    /**
     * Builds path + separator + name and creates the file only if it is missing; an existing file
     * is kept and later truncated when a FileOutputStream opens it. Returns false on a null or
     * empty argument, or on IOException after clearing mRecordFile.
     */
    private boolean createRecordFile(String filePath, String fileName) {
        if (filePath == null || filePath.equals("") || fileName == null || fileName.equals("")) {
            return false;
        }

        try {
            mRecordFile = new File(filePath + File.separator + fileName);

            if (mRecordFile != null && !mRecordFile.exists()) {
                mRecordFile.createNewFile();
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            mRecordFile = null;
            return false;
        }
    }

    /**
     * Playback data callback: arg1 is the packet type compared with NETSDK_DATAHEADER, arg2 the
     * bytes and arg3 their count; the listener sees every packet before the recording path does.
     */
    @Override
    public void fPlayDataCallBack(int arg0, int arg1, byte[] arg2, int arg3) {
        if (mDataAndMessageListener != null) {
            mDataAndMessageListener.onDataCallback(arg1, arg2, arg3);
        }

        processRecordData(arg1, arg2, arg3);
    }

    /**
     * Live data callback registered by NET_DVR_RealPlay_V30; it handles packets exactly as the
     * playback callback does.
     */
    @Override
    public void fRealDataCallBack(int arg0, int arg1, byte[] arg2, int arg3) {
        if (mDataAndMessageListener != null) {
            mDataAndMessageListener.onDataCallback(arg1, arg2, arg3);
        }

        processRecordData(arg1, arg2, arg3);
    }

    /**
     * Turns a seek offset into an absolute time, e.g. start 1,000,000 ms plus position 30,000
     * gives 1,030,000 ms.
     */
    private long getLocationTime(long position) {
        return mStartTime + position;
    }

    @Override
    public int getPlaybackPosition() throws DNetSDKException {
        checkNetSDKHandle();

        return mHcNetSDK.NET_DVR_GetPlayBackPos(mPlayBackHandler);
    }

    private String getValue(String url, String key) {
        String value = "";

        if (url == null || key == null || 0 == url.length() || 0 == key.length()) {
            return value;
        }

        String content = url.toLowerCase().replaceAll("\\s+", "");

        String[] tempString1 = content.split("[&;/|?]");

        for (int i = 0; i < tempString1.length; i++) {
            CLog.e(DNetSDKEngine.class.getSimpleName(), "tempString1: " + tempString1[i]);
            Pattern expression = Pattern.compile("^" + key + "=.+", Pattern.MULTILINE | Pattern.DOTALL);

            Matcher matcher = expression.matcher(tempString1[i]);

            if (matcher.find()) {
                CLog.e(DNetSDKEngine.class.getSimpleName(), "tempString2: " + matcher.group());

                value = matcher.group().substring(key.length() + 1, matcher.group().length());
            }
        }

        return value;
    }

    /**
     * Must run before any library call; both start methods call it on every start. A missing
     * HCNetSDK throws code 1000, a missing StreamConvert throws without a code.
     */
    private void initialize() throws DNetSDKException {
        mHcNetSDK = HCNetSDK.getInstance();

        if (mHcNetSDK == null) {
            throw new DNetSDKException("initialize() get HcNetSDK instance failed!", 1000);
        }

        mHcNetSDK.NET_DVR_SetLogToFile(3, null, true);

        mStreamConvert = StreamConvert.getInstance();

        if (mStreamConvert == null) {
            throw new DNetSDKException("initialize() get StreamConvert instance failed!");
        }
    }

    /**
     * Reads index 8, so the header must hold at least 9 bytes or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean isRtpPacket(byte[] streamHeaderData) {
        if (NETSDK_RTP_STREAM_MARK == streamHeaderData[8]) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void liveStart(Uri url) throws DNetSDKException {
        if (url == null) {
            throw new DNetSDKException("DNetSDKEngine start failed!", 1001);
        }

        // initialize netSDK
        initialize();

        // parse Url
        boolean result = parseLiveUrl(url.toString());

        if (!result) {
            throw new DNetSDKException("initialize(url) parse failed!", 1002);
        }

        // start netSDK for live
        startNetSDKForLive();
    }

    @Override
    public void liveStop() {
        try {
            stopNetSDKForLive();
        } catch (DNetSDKException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing parameter becomes 0; a non-numeric value throws NumberFormatException, which is
     * caught and returns false, though fields parsed before it keep their new values.
     */
    private boolean parseLiveUrl(String url) {
        String content = url.replaceAll(" ", "");

        try {
            // user id
            String tempString = getValue(content, USERID);
            if (tempString.equals("")) {
                mUserId = 0;
            } else {
                mUserId = Integer.valueOf(tempString);
            }

            // channel number
            tempString = getValue(content, CHANNELNO);
            if (tempString.equals("")) {
                mChannelNo = 0;
            } else {
                mChannelNo = Integer.valueOf(tempString);
            }

            // stream type
            tempString = getValue(content, STREAMTYPE);
            if (tempString.equals("")) {
                mStreamType = 0;
            } else {
                mStreamType = Integer.valueOf(tempString);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same scheme as parseLiveUrl but for start and end times as longs; a missing time becomes 0,
     * which startNetSDKForPlayback rejects with 1003.
     */
    private boolean parsePlaybackUrl(String url) {
        String content = url.replaceAll(" ", "");

        try {
            // user id
            String tempString = getValue(content, USERID);
            if (tempString.equals("")) {
                mUserId = 0;
            } else {
                mUserId = Integer.valueOf(tempString);
            }

            // channel number
            tempString = getValue(content, CHANNELNO);
            if (tempString.equals("")) {
                mChannelNo = 0;
            } else {
                mChannelNo = Integer.valueOf(tempString);
            }

            // starttime
            tempString = getValue(content, STARTTIME);
            if (tempString.equals("")) {
                mStartTime = 0;
            } else {
                mStartTime = Long.valueOf(tempString);
            }

            // endtime
            tempString = getValue(content, ENDTIME);
            if (tempString.equals("")) {
                mEndTime = 0;
            } else {
                mEndTime = Long.valueOf(tempString);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Header packets are always buffered, even when not recording, so a later startRecord has the
     * newest header; empty packets are ignored.
     */
    private void processRecordData(int dataType, byte[] data, int dataSize) {
        if (data == null || dataSize == 0)
            return;

        // 处理流头数据
        if (dataType == NETSDK_DATAHEADER) {
            mStreamHeadDataBuffer = ByteBuffer.allocate(dataSize);

            for (int j = 0; j < dataSize; j++) {
                mStreamHeadDataBuffer.put(data[j]);
            }

            return;
        }

        // Data is written only while recording, playing and not paused.
        if (!mRecordMark || !mIsOnPlay || mMediaPlayerState == MEDIAPLAYER_PAUSE_STATE) {
            return;
        }

        // 写入sdk数据流
        writeStreamData(data, dataSize);
    }

    @Override
    public void playbackFast() throws DNetSDKException {
        checkNetSDKHandle();
        checkPlayBackHandle();

        if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler, HCNetSDK.NET_DVR_PLAYFAST, null, 0,
                null)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Fast failed!",
                    mHcNetSDK.NET_DVR_GetLastError());
        }
    }

    @Override
    public void playbackLocate(long position) throws DNetSDKException {
        // check state
        if (mNetSDKState == NETSDK_PLAYBACK_START_STATE) {
            playbackStop();

        }

        startNetSDKForPlayback(getLocationTime(position), mEndTime);
    }

    @Override
    public void playbackPause() throws DNetSDKException {
        checkNetSDKHandle();
        checkPlayBackHandle();

        if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler, HCNetSDK.NET_DVR_PLAYPAUSE, null, 0,
                null)) {

            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Pause failed!",
                    mHcNetSDK.NET_DVR_GetLastError());
        }
    }

    @Override
    public void playbackResume() throws DNetSDKException {
        checkNetSDKHandle();
        checkPlayBackHandle();

        if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler, HCNetSDK.NET_DVR_PLAYRESTART, null, 0,
                null)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Resume failed!",
                    mHcNetSDK.NET_DVR_GetLastError());
        }
    }

    @Override
    public void playbackSlow() throws DNetSDKException {
        checkNetSDKHandle();
        checkPlayBackHandle();

        if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler, HCNetSDK.NET_DVR_PLAYSLOW, null, 0,
                null)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Slow failed!",
                    mHcNetSDK.NET_DVR_GetLastError());
        }
    }

    @Override
    public void playbackStart(Uri url) throws DNetSDKException {
        // initialize netSDK
        initialize();

        // parse Url
        if (!parsePlaybackUrl(url.toString())) {
            throw new DNetSDKException("initialize(url) parse failed!", 1002);
        }

        startNetSDKForPlayback(mStartTime, mEndTime);
    }

    @Override
    public void playbackStop() {
        try {
            stopNetSDKForPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file and clears the reference; startRecord uses it when the header step fails.
     */
    private void removeRecordFile() {
        try {
            if (mRecordFile == null) {
                return;
            }

            mRecordFile.delete();
            mRecordFile = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataAndMessageListener(DataAndMessageCallback listener) {
        if (listener == null) {
            CLog.e(TAG, "setDataAndMessageListener() failed: DataAndMessageCallback is null!");

            return;
        }

        mDataAndMessageListener = listener;
    }

    @Override
    public boolean startRecord(String filePath, String fileName) {
        if (mNetSDKState != NETSDK_LIVE_START_STATE && mNetSDKState != NETSDK_PLAYBACK_START_STATE) {
            return false;
        }

        boolean result = createRecordFile(filePath, fileName);

        if (!result) {
            return false;
        }

        result = writeStreamHead(mRecordFile);

        if (!result) {
            removeRecordFile();

            return false;
        }

        mRecordMark = true;

        return true;
    }

    @Override
    public void stopRecord() {
        if (!mRecordMark) {
            return;
        }

        // Cleared before closing; a callback that already passed the flag check waits on the
        // shared lock and then finds the file or converter index cleared, so it writes nothing.
        mRecordMark = false;

        stopWriteStreamData();
    }

    /**
     * Opens live view with this object as the data callback; a negative id throws with the
     * library's error code, and mNetSDKState changes only on success.
     */
    private void startNetSDKForLive() throws DNetSDKException {
        if (mHcNetSDK == null) {
            throw new DNetSDKException("HcNetSDK handle failed!", 1000);
        }

        NET_DVR_CLIENTINFO clientInfo = new NET_DVR_CLIENTINFO();
        clientInfo.lChannel = mChannelNo;
        clientInfo.lLinkMode = (mStreamType << NETSDK_STREAM_TYPE_DISPLACEMENT);
        clientInfo.sMultiCastIP = null;

        mPlayId = mHcNetSDK.NET_DVR_RealPlay_V30(mUserId, clientInfo, this, true);

        if (mPlayId < 0) {
            throw new DNetSDKException("mHcNetSDK Net_DVR_RealPlay failed!", mHcNetSDK.NET_DVR_GetLastError());
        }

        mNetSDKState = NETSDK_LIVE_START_STATE;
    }

    /**
     * Rejects non-positive times or start not before end with 1003, opens the time-range session,
     * registers this object for data, then sends the start command; each failure throws with the
     * library's error code, and the state changes only after all three succeed.
     */
    private void startNetSDKForPlayback(long startTime, long endTime) throws DNetSDKException {
        checkNetSDKHandle();

        if (startTime <= 0 || endTime <= 0 || startTime >= endTime) {
            throw new DNetSDKException("StartTime and endTime error! StartTime: " + startTime + "EndTime: "
                    + endTime, 1003);
        }

        NET_DVR_TIME startNetDVR_TIME = changeTimeToNetSDKTime(startTime);
        NET_DVR_TIME endNetDVR_TIME = changeTimeToNetSDKTime(endTime);

        if (startNetDVR_TIME == null || endNetDVR_TIME == null) {
            throw new DNetSDKException("startNetSDKForPlayback() StartTime and endTime error! ", 1003);
        }

        mPlayBackHandler = mHcNetSDK.NET_DVR_PlayBackByTime(mUserId, mChannelNo, startNetDVR_TIME,
                endNetDVR_TIME);
        if (ERROR_HANDLE == mPlayBackHandler) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackByTime failed!",
                    mHcNetSDK.NET_DVR_GetLastError());
        }

        if (!mHcNetSDK.NET_DVR_SetPlayDataCallBack(mPlayBackHandler, this)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_SetPlayDataCallBack failed!",
                    mHcNetSDK.NET_DVR_GetLastError());
        }

        if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler, HCNetSDK.NET_DVR_PLAYSTART, null, 0,
                null)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 failed!",
                    mHcNetSDK.NET_DVR_GetLastError());
        }

        mNetSDKState = NETSDK_PLAYBACK_START_STATE;
    }

    /**
     * A failed library stop is logged but the id and state are reset anyway, so the session is
     * treated as closed.
     */
    private void stopNetSDKForLive() throws DNetSDKException {
        checkNetSDKHandle();

        checkPlayIdForLive();

        if (!mHcNetSDK.NET_DVR_StopRealPlay(mPlayId)) {
            CLog.e(TAG, "mHcNetSDK NET_DVR_StopRealPlay failed!" + "ErrorCode: "
                    + mHcNetSDK.NET_DVR_GetLastError());
        }

        mPlayId = ERROR_ID;
        mNetSDKState = NETSDK_LIVE_STOP_STATE;
    }

    /**
     * Like stopNetSDKForLive: a failed stop is logged and the handle and state are still reset.
     */
    private void stopNetSDKForPlayback() throws DNetSDKException {
        checkNetSDKHandle();
        checkPlayBackHandle();

        if (!mHcNetSDK.NET_DVR_StopPlayBack(mPlayBackHandler)) {
            CLog.e(TAG, "mHcNetSDK NET_DVR_StopPlayBack failed!" + "ErrorCode: "
                    + mHcNetSDK.NET_DVR_GetLastError());
        }

        mPlayBackHandler = ERROR_HANDLE;
        mNetSDKState = NETSDK_PLAYBACK_STOP_STATE;
    }

    /**
     * Synchronized with writeStreamData so a close cannot interleave with a write; the RTP branch
     * stops and releases the converter, the PS branch flushes and closes, and finally clears the
     * stream and file even if close fails.
     */
    private synchronized void stopWriteStreamData() {
        if (mIsRtpStream) {
            if (ERROR_HANDLE == mStreamConvertIndex || mStreamConvert == null) {
                return;
            }

            mStreamConvert.Stop(mStreamConvertIndex);
            mStreamConvert.Release(mStreamConvertIndex);

            mStreamConvertIndex = -1;

            return;
        } else {
            try {
                if (mRecordFileOutputStream != null) {
                    mRecordFileOutputStream.flush();
                    mRecordFileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mRecordFileOutputStream = null;
                mRecordFile = null;
            }
        }
    }

    /**
     * RTP data is fed to the converter; PS data is appended to the record file. Returns false for
     * empty input, no converter, no file or an I/O error.
     */
    private synchronized boolean writeStreamData(byte[] dataBuffer, int size) {
        if (dataBuffer == null || size <= 0) {
            return false;
        }

        // for rtp stream
        if (mIsRtpStream) {
            if (mStreamConvert == null || ERROR_HANDLE == mStreamConvertIndex) {
                return false;
            }

            mStreamConvert.InputData(mStreamConvertIndex, 0, dataBuffer, size);

            return true;
        }

        // for ps stream
        try {
            // create outputstream
            if (mRecordFile == null) {
                return false;
            }

            // Opens the file lazily, truncating it. writeStreamHead normally opens it first and
            // writes the header; when it skipped the header, the header is written here first.
            if (mRecordFileOutputStream == null) {
                mRecordFileOutputStream = new FileOutputStream(mRecordFile);
                if (mStreamHeadDataBuffer != null) {
                    mRecordFileOutputStream.write(mStreamHeadDataBuffer.array());
                }
            }

            // write data
            mRecordFileOutputStream.write(dataBuffer, 0, size);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Needs a buffered header; its byte 8 picks RTP or PS. RTP creates a converter from the header
     * and starts it writing to the file's absolute path, releasing it if start fails; PS opens the
     * file, truncating it, and writes the header.
     */
    private boolean writeStreamHead(File file) {
        if (file == null || mStreamHeadDataBuffer == null) {
            return false;
        }

        // While not playing or while paused, this returns success without writing the header. A PS
        // file then gets it when writeStreamData opens the file, and RTP conversion never gets
        // created.
        if (!mIsOnPlay || mMediaPlayerState == MEDIAPLAYER_PAUSE_STATE) {
            return true;
        }

        byte[] streamHeadData = mStreamHeadDataBuffer.array();

        if (streamHeadData == null || streamHeadData.length == 0) {
            mStreamHeadDataBuffer = null;
            return false;
        }

        mIsRtpStream = isRtpPacket(streamHeadData);

        if (mIsRtpStream) {// rtp stream
            if (mStreamConvert == null) {
                return false;
            }

            mStreamConvertIndex = mStreamConvert.Create(streamHeadData, streamHeadData.length, 2);

            if (ERROR_HANDLE == mStreamConvertIndex) {
                return false;
            }

            boolean result = mStreamConvert.Start(mStreamConvertIndex, null, file.getAbsolutePath());
            if (!result) {
                mStreamConvert.Release(mStreamConvertIndex);
                mStreamConvertIndex = -1;

                return false;
            }
        } else {// ps stream
            try {
                if (mRecordFileOutputStream == null) {
                    mRecordFileOutputStream = new FileOutputStream(file);
                }

                mRecordFileOutputStream.write(streamHeadData, 0, streamHeadData.length);
            } catch (Exception e) {
                e.printStackTrace();

                mRecordFileOutputStream = null;
                mStreamHeadDataBuffer = null;
                return false;
            }
        }

        return true;
    }

    @Override
    public void setPlayStatus(boolean isOnPlay) {
        mIsOnPlay = isOnPlay;
    }

    @Override
    public void setMediaPlayerStatus(int state) {
        mMediaPlayerState = state;
    }

    @Override
    public void playbackLocate(long offSet, Uri url) throws DNetSDKException {
        // check state
        if (mNetSDKState == NETSDK_PLAYBACK_START_STATE) {
            playbackStop();
        }

        // parse Url
        if (!parsePlaybackUrl(url.toString())) {
            throw new DNetSDKException("initialize(url) parse failed!", 1002);
        }

        startNetSDKForPlayback(getLocationTime(offSet), mEndTime);
    }
}
