/*
 * Drives a singleton RTSP client for live viewing and for playback over a time range, and copies
 * the received stream into an optional record file. A start call gets the client, parses the
 * playback URL if there is one, creates one engine handle with this object as its callback, and
 * starts the stream; stop calls release that handle. Data then comes back through onDataCallBack,
 * which passes every packet to the listener and then to the recording logic. The engine handle,
 * mNetSDKState and the saved stream head are shared by all paths. startRecord only works after a
 * start call and after a stream-head packet has arrived.
 */
package com.mobile.netSDK;

import android.net.Uri;

import com.dalsabex.mcrsdk.rtsp.ABS_TIME;
import com.dalsabex.mcrsdk.rtsp.RtspClient;
import com.dalsabex.mcrsdk.rtsp.RtspClientCallback;
import com.mobile.exception.PNetSDKException;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each instance holds at most one engine handle at a time, in mRtspEngineIndex, and receives that
 * engine's data and message callbacks because it passes itself to createRtspClientEngine.
 */
final class PNetSDKEngine implements NetSDKEngine, RtspClientCallback {

	private static final String TAG = "PNetSDKEngine";

	/**
	 * Marks that no engine exists. It is compared with the result of createRtspClientEngine, and
	 * both stop methods reset the handle to it.
	 */
	private final int ERROR_HANDLE = -1;

	/**
	 * Keys that getValue looks up in the playback URL. The match ignores case, so "StartTime=" is
	 * found as well.
	 */
	private final String STARTTIME = "starttime";
	private final String ENDTIME = "endtime";
	private final String DEVICE_NAME = "devicename";
	private final String DEVICE_PASSWORD = "devicepassword";

	/**
	 * These states are only ever stored in mNetSDKState. startRecord accepts only the two start
	 * states, and playbackLocate tears down the engine first only in NETSDK_PLAYBACK_START_STATE.
	 */
	private final int NETSDK_LIVE_START_STATE = 1;
	private final int NETSDK_LIVE_STOP_STATE = 2;
	private final int NETSDK_PLAYBACK_START_STATE = 3;
	private final int NETSDK_PLAYBACK_STOP_STATE = 4;

	/**
	 * The playback position only ever holds 0 or 100. Message 256 sets it to 100, and
	 * stopRtspEngineForPlayback resets it to 0.
	 */
	private final int NETSDK_PLAYBACK_FINISH = 100;
	private final int NETSDK_PLAYBACK_INIT_POSITION = 0;

	// 媒体资源属性
	private ABS_TIME mStartTime = null;
	/**
	 * These are null when the key is missing or its value is not positive, because
	 * transformToAbs_TIME returns null for values of 0 or less.
	 */
	private ABS_TIME mEndTime = null;
	private String mDeviceName = "";
	private String mDevicePassword = "";

	// NetSDK状态量
	private int mNetSDKState = NETSDK_PLAYBACK_STOP_STATE;
	// 引擎句柄
	private int mRtspEngineIndex = ERROR_HANDLE;
	// 录像标志量
	private boolean mRecordMark = false;
	// 媒体资源播放位置量
	private int mPlaybackPos = NETSDK_PLAYBACK_INIT_POSITION;
	// 媒体资源地址
	private String mUrl = "";
	// 录像文件相关
	private File mRecordFile = null;
	/**
	 * Holds the latest stream-head packet, replaced on each type-1 callback. Its backing array is
	 * written at the start of each new record file.
	 */
	private ByteBuffer mStreamHeadDataBuffer = null;
	/**
	 * Opened lazily by writeStreamHead or writeStreamData, then flushed, closed and set to null by
	 * stopWriteStreamData.
	 */
	private FileOutputStream mRecordFileOutputStream = null;

	// Rtsp客户端对象
	private RtspClient mRtspClient = null;
	// 数据回调listener
	private DataAndMessageCallback mDataAndMessageListener = null;
	
	/**
	 * 系统播放控件的状态
	 */
	private int mMediaPlayerState;
	/**
	 * 播放标志
	 */
	private boolean mIsOnPlay;
	
	/**
	 * MEDIAPLAYER_PAUSE_STATE : 暂停状态
	 */
	protected final int MEDIAPLAYER_PAUSE_STATE = 2;

	PNetSDKEngine() {

	}

	// 创建录像文件
	private boolean createRecordFile(String strFilePath, String strFileName) {

		// Both the directory and the file name must be non-empty. Otherwise no file is created and
		// startRecord fails.
		if (strFilePath == null || strFilePath.equals("") || null == strFileName || strFileName.equals("")) {
			return false;
		}

		try {
			// An existing file at this path is reused. It is not appended to, because
			// FileOutputStream(File) truncates it when the stream is first opened.
			mRecordFile = new File(strFilePath + File.separator + strFileName);
			if ((null != mRecordFile) && !mRecordFile.exists()) {
				mRecordFile.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			mRecordFile = null;
			return false;
		}

		return true;
	}

	// 获取绝对时间
	private ABS_TIME getLocationTime(long locationTime) {
		// 获得当前界面定位时间的绝对时间
		Calendar dateTime = Calendar.getInstance();
		// Rebuilds the parsed start time in a Calendar. Calendar months are zero-based, while
		// ABS_TIME months run 1 to 12, so one is subtracted. For example, a start of 10:00:00 plus
		// a locationTime of 90000 ms gives 10:01:30, since the offset is in milliseconds.
		dateTime.set(Calendar.YEAR, mStartTime.getYear());
		dateTime.set(Calendar.MONTH, (mStartTime.getMonth() - 1));
		dateTime.set(Calendar.DAY_OF_MONTH, mStartTime.getDay());
		dateTime.set(Calendar.HOUR_OF_DAY, mStartTime.getHour());
		dateTime.set(Calendar.MINUTE, mStartTime.getMinute());
		dateTime.set(Calendar.SECOND, mStartTime.getSecond());

		return transformToAbs_TIME(dateTime.getTimeInMillis() + locationTime);
	}

	// 获得时间
	private ABS_TIME getTime(String strUrl, String strTimeType) {
		// The value is read as epoch milliseconds. A missing key yields 0, which becomes null.
		// Non-numeric text makes Long.valueOf throw, and parsePlaybackUrl catches that and returns
		// false.
		long lTimeValue = 0;

		String sTime = "";
		sTime = getValue(strUrl, strTimeType);
		if(sTime.equals("")) {
			lTimeValue = 0;
		} else {
			lTimeValue = Long.valueOf(sTime);
		}
		return transformToAbs_TIME(lTimeValue);
	}

	// 获得参数(如设备名称，设备密码，播放开始时间等)
	private String getValue(String strSrc, String strKey) {

		// 参数错误
		if ((strSrc == null) || (strKey == null) || (strSrc.length() == 0) || (strKey.length() == 0)) {
			return "";
		}
		
		String regex;
		String tempKey;
		String strValue = "";
		// Keys are matched without regard to case; values keep their original case.
		String strSrcTmp = strSrc.replaceAll("\\s+", "");
		String[] source = strSrcTmp.split("[&;/|]");

		for (String paramStr : source) {
			// The key must start the token and be followed by at least one character after '='.
			// The loop does not stop at the first hit, so when a key appears twice the last token
			// wins.
			regex = '^' + strKey + "=.+";
			Pattern pattern = Pattern.compile(regex, Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(paramStr);

			if (matcher.find()) {
				tempKey = matcher.group();
				// The value is everything after the key and its '='. For "devicename=Cam", that is
				// the substring from index 11, giving "Cam".
				strValue = matcher.group().substring(strKey.length() + 1, tempKey.length());
			}
		}

		return strValue;
	}

	// 初始化(获取Rtsp客户端对象)
	private void initialize() throws PNetSDKException {
		// Rtsp客户端对象
		mRtspClient = RtspClient.getInstance();

		// 对象获取失败
		if (null == mRtspClient) {
			// getInstance is called again on every start, so the same client object is fetched
			// each time.
			throw new PNetSDKException("initialize() RtspClinet is null!", 1000);
		}
	}

	// 解析回放URL
	private boolean parsePlaybackUrl(String strUrl) {

		// URL为空
		if (strUrl == null || strUrl.equals("")) {
			return false;
		}

		try {
			// The regex matches the two-character sequence "|&". Only the text before the first
			// such sequence becomes the stream address, while all the key lookups below scan the
			// whole string.
			String[] sourceStrArray = strUrl.split("\\|&");

			if ((null != sourceStrArray) && (sourceStrArray.length != 0)) {
				// 播放资源地址
				if (!sourceStrArray[0].equals("")) {
					mUrl = sourceStrArray[0];
				} else {
					// A URL that begins with "|&" leaves the first piece empty and is rejected.
					return false;
				}
			} else {
				return false;
			}

			// 获得开始时间,结束时间,设备名称，设备密码
			mStartTime = getTime(strUrl, STARTTIME);
			mEndTime = getTime(strUrl, ENDTIME);
			mDeviceName = getValue(strUrl, DEVICE_NAME);
			mDevicePassword = getValue(strUrl, DEVICE_PASSWORD);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// 处理录像数据
	private void processRecordData(int iStreamType, byte[] buffer, int iDataLen) {
		if ((iDataLen == 0) || (null == buffer)) {
			return;
		}

		// 流头
		if (iStreamType == 1) {
			// Allocates exactly iDataLen bytes, so array() later returns only the head bytes,
			// whatever the buffer's position.
			mStreamHeadDataBuffer = ByteBuffer.allocate(iDataLen);
			for (int i = 0; i < iDataLen; i++) {
				mStreamHeadDataBuffer.put(buffer[i]);
			}

			// 流数据
		} else if (iStreamType == 2) {
			// 正在录像 && 媒体播放中 && 没有暂停媒体播放时
			if (mRecordMark && mIsOnPlay && (mMediaPlayerState != MEDIAPLAYER_PAUSE_STATE)) {
				writeStreamData(buffer, iDataLen);
			}
		}
	}

	// 删除录像文件
	private void removeRecordFile() {
		try {
			if (null == mRecordFile) {
				return;
			}

			// Called only when startRecord cannot write the head. This leaves no empty file
			// behind.
			mRecordFile.delete();
			mRecordFile = null;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 开始Rtsp引擎(直播)
	private void startRtspEngineForLive(Uri uri) throws PNetSDKException {

		if (null == uri) {
			throw new PNetSDKException("PNetSDKEngine start failed!", 1001);
		}

		// RtspClient对象
		if (null == mRtspClient) {
			throw new PNetSDKException("startRtspEngine() RtspClient is null!", 1000);
		}

		// 创建Rtsp客户端引擎
		mRtspEngineIndex = mRtspClient.createRtspClientEngine(this, 3);
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException("RtspClient createRtspClientEngine failed!", mRtspClient.getLastError());
		}

		// 开始(直播相关)
		if (!mRtspClient.startRtspProc(mRtspEngineIndex, uri.toString())) {

			// The error code is read before the release call, so the exception carries the value
			// as it stood right after the failed start.
			int iErrorID = mRtspClient.getLastError();

			// 释放Rtsp客户端引擎
			mRtspClient.releaseRtspClientEngineer(mRtspEngineIndex);

			throw new PNetSDKException("RtspClient startRtspProc failed!", iErrorID);
		}

		// The state changes only after a successful start, so a failed start leaves startRecord
		// refusing to record.
		mNetSDKState = NETSDK_LIVE_START_STATE;
	}

	// 开始Rtsp引擎(回放)
	private void startRtspEngineForPlayback(ABS_TIME startTime, ABS_TIME endTime) throws PNetSDKException {

		// A URL without a usable starttime or endtime ends here with code 1002, because getTime
		// returns null in that case.
		if (null == mUrl || mUrl.equals("") || null == startTime || null == endTime) {
			throw new PNetSDKException("startNetSDKPlayback() failed!", 1002);
		}

		// RtspClient对象
		if (null == mRtspClient) {
			throw new PNetSDKException("startRtspEnginePlayback() RtspClient is null!", 1000);
		}

		// 创建Rtsp客户端引擎
		mRtspEngineIndex = mRtspClient.createRtspClientEngine(this, 3);
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException("startRtspEnginePlayback() RtspClient is null!", 1003);
		}

		CLog.d(TAG, "startRtspEngineForPlayback(), mUrl:" + mUrl);
		CLog.d(TAG, "startRtspEngineForPlayback(), mDeviceName:" + mDeviceName);

		// 开始(回放相关)
		if (!mRtspClient.playbackByTime(mRtspEngineIndex, mUrl, mDeviceName, mDevicePassword, startTime, endTime)) {

			int iErrorID = mRtspClient.getLastError();

			// 释放Rtsp客户端引擎
			mRtspClient.releaseRtspClientEngineer(mRtspEngineIndex);

			throw new PNetSDKException("RtspClient startRtspEnginePlayback failed!", iErrorID);
		}

		mNetSDKState = NETSDK_PLAYBACK_START_STATE;
	}

	// 停止Rtsp引擎(直播)
	private void stopRtspEngine() throws PNetSDKException {

		// RtspClient对象
		if (null == mRtspClient) {
			throw new PNetSDKException("stopRtspEngine() RtspClient is null!", 1000);
		}

		// 获取引擎Index
		if (ERROR_HANDLE == mRtspEngineIndex) {
			// Stopping requires a live handle. Once a stop succeeds the handle is reset, so a
			// second stop throws, and liveStop and playbackStop log that exception and return.
			throw new PNetSDKException("stopRtspEngine() RtspClient is null!", 1003);
		}

		// 停止
		mRtspClient.stopRtspProc(mRtspEngineIndex);

		// 释放
		mRtspClient.releaseRtspClientEngineer(mRtspEngineIndex);

		// 引擎置为错误
		mRtspEngineIndex = ERROR_HANDLE;

		mNetSDKState = NETSDK_LIVE_STOP_STATE;
	}

	// 停止Rtsp引擎(回放)
	private void stopRtspEngineForPlayback() throws PNetSDKException {

		// RtspClient对象
		if (null == mRtspClient) {
			throw new PNetSDKException("playbackStop() RtspClient is null!", 1000);
		}

		// 获取引擎Index
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException("playbackStop() RtspClient is null!", 1003);
		}

		// 停止
		mRtspClient.stopRtspProc(mRtspEngineIndex);

		// 释放
		mRtspClient.releaseRtspClientEngineer(mRtspEngineIndex);

		// 引擎置为错误
		mRtspEngineIndex = ERROR_HANDLE;

		// 播放位置置为初始状态
		mPlaybackPos = NETSDK_PLAYBACK_INIT_POSITION;

		mNetSDKState = NETSDK_PLAYBACK_STOP_STATE;
	}

	// 停止写入数据
	private synchronized void stopWriteStreamData() {

		if (null == mRecordFileOutputStream) {
			return;
		}

		try {
			mRecordFileOutputStream.flush();
			mRecordFileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mRecordFileOutputStream = null;
			mRecordFile = null;
		}
	}

	// 转换为绝对时间
	private ABS_TIME transformToAbs_TIME(long lTimedate) {

		// A value of 0 or less stands for "not given" and yields null. Callers treat that as a
		// missing time.
		if (lTimedate <= 0) {
			return null;
		}

		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(lTimedate);
		ABS_TIME absTime = new ABS_TIME();
		absTime.setYear(date.get(Calendar.YEAR));
		absTime.setMonth(date.get(Calendar.MONTH) + 1);
		absTime.setDay(date.get(Calendar.DAY_OF_MONTH));
		absTime.setHour(date.get(Calendar.HOUR_OF_DAY));
		absTime.setMinute(date.get(Calendar.MINUTE));
		absTime.setSecond(date.get(Calendar.SECOND));

		return absTime;
	}

	// 写入流数据
	private synchronized boolean writeStreamData(byte[] buffer, int iDataLen) {
		// Declines to write when no record file exists, which is the case after
		// stopWriteStreamData or before any startRecord.
		if (null == buffer || iDataLen <= 0) {
			return false;
		}

		if (null == mRecordFile) {
			return false;
		}

		try {
			if (mRecordFileOutputStream == null) {
				// When writeStreamHead did not open the stream, because playback was paused or
				// stopped, the head is written here before the first data packet. Either way the
				// head appears once at the start of the file.
				mRecordFileOutputStream = new FileOutputStream(mRecordFile);
				// 流头尚未写入时先写流头
				if (null != mStreamHeadDataBuffer) {
					byte[] headByte = mStreamHeadDataBuffer.array();
					mRecordFileOutputStream.write(headByte, 0, headByte.length);
				}
			}
			mRecordFileOutputStream.write(buffer, 0, iDataLen);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// 写入流头
	private boolean writeStreamHead(File recordFile) {

		if (null == recordFile) {
			return false;
		}

		// No head has arrived yet, so startRecord fails. A file without a head would lack the data
		// that precedes the stream packets.
		if (null == mStreamHeadDataBuffer) {
			return false;
		}

		// 正在播放并且不在暂停状态，才写
		if (mIsOnPlay && (mMediaPlayerState != MEDIAPLAYER_PAUSE_STATE)) {
			byte[] tempByte = mStreamHeadDataBuffer.array();

			if (null == tempByte) {
				mStreamHeadDataBuffer = null;
				return false;
			}

			try {
				if (mRecordFileOutputStream == null) {
					mRecordFileOutputStream = new FileOutputStream(recordFile);
				}
				mRecordFileOutputStream.write(tempByte, 0, tempByte.length);

			} catch (Exception e) {
				e.printStackTrace();
				mRecordFileOutputStream = null;
				// Clearing the head means later startRecord calls return false until another
				// stream-head packet arrives.
				mStreamHeadDataBuffer = null;
				return false;
			}
		}

		return true;
	}

	@Override
	public int getPlaybackPosition() throws PNetSDKException {
		return mPlaybackPos;
	}

	@Override
	public void liveStart(Uri uri) throws PNetSDKException {
		CLog.d(TAG, "liveStart(), uri:" + uri.toString());
		initialize();
		startRtspEngineForLive(uri);
	}

	@Override
	public void liveStop() {
		try {
			stopRtspEngine();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDataCallBack(int iStreamHandle, int iStreamType, byte[] buffer, int iDataLength, int iFrameDate, int iFrameTime, int iFrameNumber) {

		// 注入数据
		if (null != mDataAndMessageListener) {
			// Every packet reaches the listener first, whether or not recording is on. Recording
			// is handled afterwards.
			mDataAndMessageListener.onDataCallback(iStreamType, buffer, iDataLength);
		}

		// 处理录像数据
		processRecordData(iStreamType, buffer, iDataLength);
	}

	@Override
	public void onMessageCallBack(int iStreamHandle, int iMessageType, int iErrorCode, int iOtherLen, int dwUser) {

		switch (iMessageType) {

		// 播放结束
		case 256: {
			mPlaybackPos = NETSDK_PLAYBACK_FINISH;
			String message = " PLAYBACK_FINISH! " + mPlaybackPos;
			break;
		}

		case 258:

			// 上报消息
			if (null != mDataAndMessageListener) {
				mDataAndMessageListener.onMessageCallback(iMessageType, iErrorCode, null);
			}

			break;

		default: {

			// 上报错误信息
			if (null != mDataAndMessageListener) {
				mDataAndMessageListener.onMessageCallback(iMessageType, iErrorCode, null);
			}

			String message = " PLAYBACK_FINISH! " + mPlaybackPos;

			break;
		}
		}
	}

	@Override
	public void playbackFast() throws PNetSDKException {

		// RtspClient对象
		if (null == mRtspClient) {
			throw new PNetSDKException("playbackFast() RtspClient is null!", 1000);
		}

		// 获取引擎Index
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException("playbackFast() RtspClient is null!", 1003);
		}

		// Rtsp客户端引擎播放快速
		if (!mRtspClient.playbackFast(mRtspEngineIndex)) {
			throw new PNetSDKException("RtspClient playbackFast failed!", mRtspClient.getLastError());
		}
	}

	@Override
	public void playbackLocate(long locationTime) throws PNetSDKException {
		CLog.d(TAG, "playbackLocate()");
		// 回放开始状态
		if (NETSDK_PLAYBACK_START_STATE == mNetSDKState) {
			CLog.d(TAG, "playbackLocate() mNetSDKState == NETSDK_PLAYBACK_START_STATE");
			// 停止
			stopRtspEngineForPlayback();
		}

		// 播放
		startRtspEngineForPlayback(getLocationTime(locationTime), mEndTime);
		mNetSDKState = NETSDK_PLAYBACK_START_STATE;
	}

	@Override
	public void playbackPause() throws PNetSDKException {

		// RtspClient对象
		if (null == mRtspClient) {
			throw new PNetSDKException("playbackPause() RtspClient is null!", 1000);
		}

		// 获取引擎Index
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException("playbackPause() RtspClient is null!", 1003);
		}

		// Rtsp客户端引擎暂停
		if (!mRtspClient.pause(mRtspEngineIndex)) {
			throw new PNetSDKException("RtspClient pause failed!", mRtspClient.getLastError());
		}
	}

	@Override
	public void playbackResume() throws PNetSDKException {

		// RtspClient对象
		if (null == mRtspClient) {
			throw new PNetSDKException("playbackResume() RtspClient is null!", 1000);
		}

		// 获取引擎Index
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException("playbackResume() RtspClient is null!", 1003);
		}

		// Rtsp客户端引擎继续播放
		if (!mRtspClient.resume(mRtspEngineIndex)) {
			throw new PNetSDKException("RtspClient resume failed!", mRtspClient.getLastError());
		}
	}

	@Override
	public void playbackSlow() throws PNetSDKException {
		// RtspClient对象
		if (null == mRtspClient) {
			throw new PNetSDKException("playbackSlow() RtspClient is null!", 1000);
		}

		// 获取引擎Index
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException("playbackSlow() RtspClient is null!", 1003);
		}

		// Rtsp客户端引擎播放慢速
		if (!mRtspClient.playbackSlow(mRtspEngineIndex)) {
			throw new PNetSDKException("RtspClient playbackSlow failed!", mRtspClient.getLastError());
		}
	}

	@Override
	public void playbackStart(Uri uri) throws PNetSDKException {

		// The null check comes before the logging and parsing so that a null URI throws the SDK
		// exception with code 1001.
		if (null == uri) {
			throw new PNetSDKException("PNetSDKEngine start failed!", 1001);
		}

		CLog.d(TAG, "playbackStart(), uri:" + uri.toString());

		initialize();

		// 解析URL
		if (!parsePlaybackUrl(uri.toString())) {
			throw new PNetSDKException("initialize(url) parse failed!", 1002);
		}

		// 播放
		startRtspEngineForPlayback(mStartTime, mEndTime);
	}

	@Override
	public void playbackStop() {
		try {
			stopRtspEngineForPlayback();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setDataAndMessageListener(DataAndMessageCallback listener) {
		mDataAndMessageListener = listener;
	}

	@Override
	public void setMediaPlayerStatus(int status) {
		// The recording paths compare this value against MEDIAPLAYER_PAUSE_STATE to decide whether
		// frames and the head are written.
		mMediaPlayerState = status;
	}

	@Override
	public void setPlayStatus(boolean isOnPlay) {
		mIsOnPlay = isOnPlay;
	}

	@Override
	public boolean startRecord(String recordFilePath, String recordFileName) {
		// 未处于直播或回放状态时不让录像
		if ((mNetSDKState != NETSDK_LIVE_START_STATE) && (mNetSDKState != NETSDK_PLAYBACK_START_STATE)) {
			return false;
		}

		// 创建录像文件
		if (!createRecordFile(recordFilePath, recordFileName)) {
			return false;
		}

		// 写入流头
		if (!writeStreamHead(mRecordFile)) {
			removeRecordFile();
			return false;
		}

		// 设置录像标志
		mRecordMark = true;

		return true;
	}

	@Override
	public void stopRecord() {

		// 停止录像标志
		if (!mRecordMark) {
			return;
		}
		mRecordMark = false;

		// 停止写数据
		stopWriteStreamData();
	}

	@Override
	public void playbackLocate(long locationTime, Uri uri) throws PNetSDKException {
		CLog.d(TAG, "playbackLocate()");
		// 回放开始状态
		if (NETSDK_PLAYBACK_START_STATE == mNetSDKState) {
			CLog.d(TAG, "playbackLocate() mNetSDKState == NETSDK_PLAYBACK_START_STATE");
			// 停止
			stopRtspEngineForPlayback();
		}

		// 解析URL
		if (!parsePlaybackUrl(uri.toString())) {
			throw new PNetSDKException("initialize(url) parse failed!", 1002);
		}

		// 播放
		startRtspEngineForPlayback(getLocationTime(locationTime), mEndTime);
		mNetSDKState = NETSDK_PLAYBACK_START_STATE;
	}
}
