/*
 * Plays a live network stream into a SurfaceView. The constructor creates a Player and a network
 * engine for the URI, and registers this object as the engine's data and message listener. start
 * arms a display timeout and starts the live stream. Header blocks from the engine open a Player
 * port bound to the view. Later blocks are fed into that port with bounded retries. The first
 * displayed frame after each header reports success to the message callback. Also records through
 * the engine, saves JPEG snapshots and thumbnails of the current frame, and rejects seek, speed
 * and pause calls.
 */
package com.mobile.mediaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

class Live extends MediaPlayer implements DataAndMessageCallback,
		PlayerCallBack.PlayerDisplayCB {
	/**
	 * Milliseconds before the task scheduled by checkDisplayTimer runs; if no frame has been
	 * displayed by then, it reports message 102.
	 */
	private static final long DISPLAY_TIMEOUT = 20000;
	private Timer mDisplayTimer;
	/**
	 * onDisplay sets this to true before it calls stopCheckDisplayTimer, which sets it back to
	 * false. A timeout task that is already running therefore sees true, and cancelling the Timer
	 * keeps any later task from running.
	 */
	private boolean mIsDisplaySuccess;
	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Marks that no Player port is held; mPlayerPort goes back to this after freePort, and
	 * checkPlayerHandle rejects it.
	 */
	protected final int ERROR_HANDLE = -1;
	/**
	 * Failed inputData attempts allowed per block, each followed by a WAITTING_TIME (10 ms) sleep,
	 * so a block is dropped after about 150 ms of refusals.
	 */
	private final int INPUT_STREAM_TIME = 15;
	private final String THUMBNAILDIR = "thumbnails";
	private final String NOT_SUPPORTED_OPERATION = "Not supported operation!";
	/**
	 * Default thumbnail size, used both as the scale target and in the inSampleSize calculation of
	 * getThumbailBitmap.
	 */
	private final int THUMBNAIL_PICTURE_WIDTH =  88;
	private final int THUMBNAIL_PICTURE_HEIGHT = 72;
	/**
	 * mMediaPlayerState holds one of these two values; start only proceeds from the stop value.
	 */
	protected final int MEDIAPLAYER_STATE_STATE = 0;
	protected final int MEDIAPLAYER_STOP_STATE = 1;
	/**
	 * Buffer size given to openStream: 5 * 1024 * 1024 = 5,242,880 bytes.
	 */
	private final int MEDIAPLAYER_BUFFER_CAPACITY = 1024 * 1024 * 5;
	private final int PICTURE_QUALITY = 100;
	protected final int WAITTING_TIME = 10;
	protected int mPlayerPort = ERROR_HANDLE;// Player Port
	/**
	 * Kept between calls; reset to INPUT_STREAM_TIME when a block is accepted or dropped, but not
	 * when processStreamData returns early.
	 */
	private int mStreamInputTimes = INPUT_STREAM_TIME;// Retry count
	private Uri mUri = null;// The unified URL
	protected Player mPlayerHandle = null;// Player SDK

	private SurfaceView mPlayerView = null;// View
	/**
	 * Starts in the stop state so that the first start call passes checkIsStopState.
	 */
	protected int mMediaPlayerState = MEDIAPLAYER_STOP_STATE;
	protected boolean mIsOnPlay = false;// Play Status
	/**
	 * Set by destroyViewSurface and cleared by createViewSurface; while it is set,
	 * processStreamData returns without feeding data.
	 */
	private boolean mPlayerSurfaceDestroyMark = false;// Surface Mark 
	/**
	 * Cached by getPictureSize as width * height * 3; getThumbailBitmap reads it to pick a decode
	 * sample size.
	 */
	private int mPictureSize = 0;// Picture Size 
	/**
	 * Running byte total of every block passed to processData, headers included. It is returned by
	 * getStreamRate as is, without dividing by time, and cleared by stop.
	 */
	private long mStreamDataBlock = 0;
	private File mPicThumbnailFile = null;// Thumbnail
	private File mPictureFile = null;// 截图

	protected NetSDKEngine mNetSDKEngine = null;
	protected MediaPlayerMessageCallback mMessageCallback = null;
	/**
	 * Cleared whenever a header opens the player, and set by the first onDisplay after it, so only
	 * that frame triggers the success callback.
	 */
	protected boolean mIsFirstFrameDraw = false;
	/**
	 * Set by stop and cleared by start; the retry loop in processStreamData ends once it is true.
	 */
	protected boolean mIsProcessStop = false;

	
	/**
	 * An interrupt is caught and printed, so the caller continues as if the wait had completed.
	 */
	protected void sleep(int stime) {
		try {
			Thread.sleep(stime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	private void cleanStreamRate() {
		mStreamDataBlock = 0;
	}

	/**
	 * This returns "" for empty input or on an exception. mkdirs also creates missing parent
	 * directories.
	 */
	private String createFileDir(String filePath) {
		// Null or empty input returns early, so no File is built from an empty path.
		if (filePath == null || filePath.equals("")) {
			return "";
		}
		File picturePath = null;
		try {
			picturePath = new File(filePath);
			if (!picturePath.exists()) {
				picturePath.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return picturePath.getAbsolutePath();
	}

	/**
	 * Builds a name from the current time, formatted as year, month, day, hour, minute, second and
	 * millisecond (4+2+2+2+2+2+3 = 17 digits), then "_" and the extension. With extension "jpg"
	 * the result is 17 digits followed by "_jpg", with no dot.
	 */
	private String getFileName(String fileExtName) {
		String fileName = "";
		Calendar calendar = Calendar.getInstance();
		if (null == calendar) {
			return "";
		}

		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int millisecond = calendar.get(Calendar.MILLISECOND);
		fileName = String.format("%04d%02d%02d%02d%02d%02d%03d", year, month,
				day, hour, minute, second, millisecond);
		fileName += "_" + fileExtName;
		return fileName;
	}

	/**
	 * Sets mPictureFile to the file under the created directory and creates it empty if absent. An
	 * existing file is kept and then overwritten by writePictureToFile. Returns false on empty
	 * input or any exception, after deleting and clearing mPictureFile.
	 */
	private boolean createPictureFile(String filePath, String fileName) {
		if (filePath == null || fileName == null || filePath.equals("")
				|| fileName.equals("")) {
			return false;
		}
		String tmpFilePath = createFileDir(filePath);
		if (tmpFilePath == null || tmpFilePath.equals("")) {
			return false;
		}
		try {
			mPictureFile = new File(tmpFilePath + File.separator
					+ fileName);
			if (mPictureFile != null) {
				if (!mPictureFile.exists()) {
					mPictureFile.createNewFile();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			removePictureFile();
			return false;
		}
		return true;
	}

	/**
	 * Same steps as createPictureFile, but for mPicThumbnailFile, which captureThumbnailPicture
	 * returns to its caller.
	 */
	private boolean createThumbnailFile(String filePath, String fileName) {
		if (filePath == null || fileName == null || filePath.equals("")
				|| fileName.equals("")) {
			return false;
		}
		String newDir = createFileDir(filePath);
		if (newDir == null || newDir.equals("")) {
			return false;
		}
		try {
			filePath = newDir;
			// mkdirs is used here so that missing parent directories are created too, as in
			// createFileDir.
			File file = new File(filePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			mPicThumbnailFile = new File(file.getAbsolutePath()
					+ File.separator + fileName);
			if (mPicThumbnailFile != null) {
				if (!mPicThumbnailFile.exists()) {
					mPicThumbnailFile.createNewFile();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			removeThumbnailFile();
			return false;
		}
		return true;
	}

	/**
	 * Asks the Player for the current frame dimensions and allows 3 bytes per pixel. For example,
	 * 1280 x 720 gives 2,764,800, which getPictureOnJPEG uses as its JPEG buffer size.
	 */
	private int getPictureSize() throws PlayerException, MediaPlayerException {
		checkPlayerHandle();
		
		Player.MPInteger nWidth = new Player.MPInteger();
		Player.MPInteger nHeight = new Player.MPInteger();
		if (!mPlayerHandle.getPictureSize(mPlayerPort, nWidth, nHeight)) {
			throw new PlayerException("Player getPictureSize failed!",
					mPlayerHandle.getLastError(mPlayerPort));
		}
		mPictureSize = nWidth.value * nHeight.value * 3;
		return mPictureSize;
	}

	/**
	 * Allocates a raw-frame-sized buffer, has the Player encode the current frame as JPEG into it,
	 * and returns a copy trimmed to the reported length. A zero size, an OutOfMemoryError or an
	 * empty result gives an empty array, which callers turn into error 13; a Player failure throws
	 * PlayerException instead.
	 */
	private byte[] getPictureOnJPEG() throws PlayerException,
			MediaPlayerException {
		checkPlayerHandle();// throws
		byte[] dataBuffer = new byte[2];
		int bufferSize = getPictureSize();// 得到截图的大小
		if (bufferSize <= 0) {
			return new byte[0];
		}
		try {
			dataBuffer = new byte[bufferSize];// 创建大小适合的缓冲区
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return new byte[0];
		}

		// Receives the actual JPEG length, which is usually far below bufferSize.
		Player.MPInteger sizeRet = new Player.MPInteger();
		if (!mPlayerHandle.getJPEG(mPlayerPort, dataBuffer, bufferSize, sizeRet)) {
			throw new PlayerException(
					"getPictureOnJPEG() Player getJPEG failed!",
					mPlayerHandle.getLastError(mPlayerPort));
		}

		if (sizeRet.value <= 0) {
			return new byte[0];
		}

		// wrap() keeps the whole backing array, so only the first sizeRet.value bytes, the JPEG
		// data, are copied out and returned.
		ByteBuffer tmpBuffer = ByteBuffer.wrap(dataBuffer, 0, sizeRet.value);
		if (tmpBuffer == null) {
			return new byte[0];
		}
		byte[] jpegData = new byte[sizeRet.value];
		tmpBuffer.get(jpegData);
		return jpegData;// 将前缓存数组读到数组读到数组返回
	}

	/**
	 * FileOutputStream opens without append, so any previous content is replaced by the first size
	 * bytes. On failure the file is deleted and mPictureFile is set to null.
	 */
	private boolean writePictureToFile(byte[] dataBuffer, int size) {
		if (dataBuffer == null || size <= 0) {
			return false;
		}
		if (mPictureFile == null) {
			return false;
		}
		try {
			if (!mPictureFile.exists()) {
				mPictureFile.createNewFile();
			}
			String picPath = "mPicPath: " + mPictureFile.getAbsolutePath();
			FileOutputStream outStream = new FileOutputStream(mPictureFile);
			outStream.write(dataBuffer, 0, size);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			mPictureFile.delete();
			mPictureFile = null;
			return false;
		}
		return true;
	}

	/**
	 * Decodes with a sample size, then scales to 88 x 72 regardless of aspect ratio. For 1280 x
	 * 720: 2,764,800 / 19,008 = 145 in integer division; sqrt gives 12.04, minus 0.5 gives 11.54,
	 * cast to 11. BitmapFactory rounds the sample size down to a power of two, 8, so it decodes
	 * 160 x 90 before scaling. A frame smaller than 19,008 bytes gives 0, which the decoder treats
	 * as 1.
	 */
	private Bitmap getThumbailBitmap(byte[] dataBuffer, int size) {
		if (dataBuffer == null || dataBuffer.length <= 0) {
			return null;
		}
		// 设置解码时的采样大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = (int) Math.abs(Math.sqrt(mPictureSize
				/ (THUMBNAIL_PICTURE_WIDTH * THUMBNAIL_PICTURE_HEIGHT * 3))
				- 0.5);
		Bitmap imageBitmap = BitmapFactory.decodeByteArray(dataBuffer, 0, size,
				options);

		imageBitmap = Bitmap.createScaledBitmap(imageBitmap,
				THUMBNAIL_PICTURE_WIDTH, THUMBNAIL_PICTURE_HEIGHT, true);
		if (imageBitmap == null) {
			return null;
		}
		return imageBitmap;
	}

	/**
	 * Compresses the 88 x 72 bitmap to JPEG at quality 100 into mPicThumbnailFile; on failure it
	 * deletes the file.
	 */
	private boolean writeThumbnailPictureToFile(byte[] dataBuffer, int size) {
		if (dataBuffer == null || size <= 0) {
			return false;
		}

		if (mPicThumbnailFile == null) {
			return false;
		}

		Bitmap imageBitmap = getThumbailBitmap(dataBuffer, size);
		if (imageBitmap == null) {
			return false;
		}

		try {
			FileOutputStream outStream = new FileOutputStream(
					mPicThumbnailFile);
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, PICTURE_QUALITY,
					outStream);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			removeThumbnailFile();
			return false;
		}
		return true;
	}

	/**
	 * Deletes the file and clears the field; does nothing when no file is set. removeThumbnailFile
	 * does the same for the thumbnail.
	 */
	private void removePictureFile() {
		try {
			if (mPictureFile == null) {
				return;
			}
			mPictureFile.delete();
			mPictureFile = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void removeThumbnailFile() {
		try {
			if (mPicThumbnailFile == null) {
				return;
			}
			mPicThumbnailFile.delete();
			mPicThumbnailFile = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Error codes used: 6 for a null URI, 3 when there is no Player instance, 5 when the factory
	 * returns no engine. After this, engine callbacks arrive at onDataCallback and
	 * onMessageCallback.
	 */
	private void initialize(Uri uri) throws MediaPlayerException {
		if (null == uri) {
			CLog.d(TAG, "initialize() null == uri");
			throw new MediaPlayerException("initialize() Uri is null!", 6);
		}
		mUri = uri;

		// The PLAYER SDK initialization
		mPlayerHandle = Player.getInstance();
		if (mPlayerHandle == null) {
			throw new MediaPlayerException(
					"initialize() Player handle is null!", 3);
		}
		// The NETSDK initialization
		mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
		checkNetSDKHandle();
		mNetSDKEngine.setDataAndMessageListener(this);
		CLog.d(TAG, "initialize() success");
	}

	/**
	 * Throws code 3 when there is no Player and code 4 when no port is open. The port exists only
	 * between a successful header and closePlayer.
	 */
	protected void checkPlayerHandle() throws MediaPlayerException {
		if (null == mPlayerHandle) {
			throw new MediaPlayerException("Player Handle is null!", 3);
		}
		if (ERROR_HANDLE == mPlayerPort) {
			throw new MediaPlayerException("Player Port error!", 4);
		}
	}

	protected void checkNetSDKHandle() throws MediaPlayerException {
		if (null == mNetSDKEngine) {
			throw new MediaPlayerException("NetSDKEngine is null!", 5);
		}
	}

	protected void checkIsOnPlay() throws MediaPlayerException {
		if (false == mIsOnPlay) {
			throw new MediaPlayerException("MediaPlayer is not Open.", 19);
		}
	}

	protected boolean checkIsStartState() {
		if (mMediaPlayerState == MEDIAPLAYER_STATE_STATE) {
			return true;
		}
		return false;
	}

	protected boolean checkIsStopState() {
		if (mMediaPlayerState == MEDIAPLAYER_STOP_STATE) {
			return true;
		}
		return false;
	}

	protected boolean checkIsSurfaceDestroy() {
		if (true == mPlayerSurfaceDestroyMark) {
			return true;
		}
		return false;
	}

	protected void setStartState() {
		mMediaPlayerState = MEDIAPLAYER_STATE_STATE;
	}

	protected void setStopState() {
		mMediaPlayerState = MEDIAPLAYER_STOP_STATE;
	}

	/**
	 * The size is counted before dispatch, so even blocks that fail are included in getStreamRate.
	 * Type 1 blocks reopen the player; every other type is fed as stream data. When a header fails
	 * and a callback is set, message 2 is reported.
	 */
	protected void processData(int dataType, byte[] buffer, int size) {
		mStreamDataBlock += size;
		switch (dataType) {
		case 1:// stream header
			if (!processStreamHeader(buffer, size)) {
				/*
				 * 如果码流头处理失败需要回调给上层
				 */
				if (mMessageCallback != null) {
					mMessageCallback.onMessageCallback(2, 0, 0);
					CLog.e(TAG, "MediaPlayer Header failed!");
					return;
				}
			}
			CLog.e(TAG, "MediaPlayer Header success!");
			break;
		default:
			processStreamData(buffer, size);
			break;
		}
	}
	/**
	 * An open port is closed first, so each new header, for example after the engine reconnects,
	 * gets a fresh port. mIsFirstFrameDraw is then cleared so that the next frame reports success
	 * again.
	 */
	protected boolean processStreamHeader(byte[] header, int headerSize) {
		if (ERROR_HANDLE != mPlayerPort) {
			closePlayer();
		}
		boolean bOpenSuccess = openPlayer(header, headerSize, 0);
		if (!bOpenSuccess) {
			return false;
		}
		mIsFirstFrameDraw = false;
		return true;
	}
	/**
	 * The order is: get a port, set the stream mode, open the stream with the header and a 5 MiB
	 * buffer, attach the display callback, play into the view's holder, then set transparency.
	 * Only a stream-mode failure frees the port here. Later failures return false with mPlayerPort
	 * still set, and the next processStreamHeader or stop closes it.
	 */
	protected boolean openPlayer(byte[] header, int headerSize, int streamMode) {
		if (header == null || headerSize == 0) {
			CLog.e(TAG, "openPlayer() Stream data error");
			return false;
		}
		if (mPlayerHandle == null) {
			CLog.e(TAG, "openPlayer(): Player handle is null!");
			return false;
		}

		// The result is checked against ERROR_HANDLE, which the code takes to mean no port is
		// available.
		mPlayerPort = mPlayerHandle.getPort();
		if (ERROR_HANDLE == mPlayerPort) {
			CLog.e(TAG, "openPlayer(): Player port error!");
			return false;
		}

		if (!mPlayerHandle.setStreamOpenMode(mPlayerPort, streamMode)) {
			int iRet = mPlayerHandle.getLastError(mPlayerPort);
			mPlayerHandle.freePort(mPlayerPort);
			mPlayerPort = ERROR_HANDLE;
			CLog.e(TAG, "openPlayer(): Player setStreamOpenMode failed!" + iRet);
			return false;
		}

		if (!mPlayerHandle.openStream(mPlayerPort, header, headerSize,
				MEDIAPLAYER_BUFFER_CAPACITY)) {
			CLog.e(TAG, "openPlayer() mPlayerHandle.openStream failed!"
					+ "Port: " + mPlayerPort + "ErrorCode: "
					+ mPlayerHandle.getLastError(mPlayerPort));
			return false;
		}

		// 设置绘图回调函数
		if (!mPlayerHandle.setDisplayCB(mPlayerPort, this)) {
			CLog.e(TAG, "openPlayer() mPlayerHandle.setDisplayCB() failed!");
			return false;
		}
		// Surface play
		SurfaceHolder holder = null;
		if (mPlayerView != null) {
			holder = mPlayerView.getHolder();
		}
		if (holder == null) {
			CLog.e(TAG, "openPlayer() mPlayer mainSurface is null!");
			return false;
		}
		if (!mPlayerHandle.play(mPlayerPort, holder)) {
			CLog.e(TAG, "openPlayer() mPlayerHandle.play failed!" + "Port: "
					+ mPlayerPort + "PlayView Surface: " + holder);
			return false;
		}

		if (!mPlayerHandle.setWindowTransparency(mPlayerPort, 1.0f)) {
			CLog.e(TAG, "openPlayer() mPlayerHandle.setWindowTransparency failed!"
					+ "Port: "
					+ mPlayerPort + "PlayView Surface: " + holder);
			return false;
		}
		return true;
	}
	/**
	 * Retries inputData for the same block until the Player accepts it. Example: if the Player
	 * refuses the block 15 times, with 10 ms sleeps between tries, the counter reaches 0 and
	 * resets, and the block is dropped. The loop returns early, with the counter left as is, when
	 * stop is requested, the surface is destroyed or no port is open.
	 */
	protected void processStreamData(byte[] rawData, int size) {
		if (rawData != null && size != 0) {
			while (!mIsProcessStop) {
				// 若当前Surface销毁,则停止输入码流，跳出当前循环
				if (checkIsSurfaceDestroy()) {
					return;
				}
				try {
					checkPlayerHandle();
				} catch (MediaPlayerException e) {
					e.printStackTrace();
					return;
				}
				if (!mPlayerHandle.inputData(mPlayerPort, rawData, size)) {
					mStreamInputTimes--;
					sleep(WAITTING_TIME);
					if (mStreamInputTimes <= 0) {
						mStreamInputTimes = INPUT_STREAM_TIME;
						break;
					}
					continue;
				} else {
					mStreamInputTimes = INPUT_STREAM_TIME;
					break;
				}
			}
		} else {
			CLog.e(TAG, "processStreamData() Stream data error");
		}
	}

	/**
	 * Recreates the engine when stopNetSDK has cleared it. The display timeout is armed before
	 * liveStart, so the 20 s window also covers connection time.
	 */
	protected void startNetSDK() throws DNetSDKException, PNetSDKException,
			MediaPlayerException {
		if (mNetSDKEngine == null) {
			mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
			if (mNetSDKEngine != null) {
				mNetSDKEngine.setDataAndMessageListener(this);
			}
		}
		checkNetSDKHandle();
		
		checkDisplayTimer();
		mNetSDKEngine.liveStart(mUri);
	}

	/**
	 * Clears the engine reference after liveStop, so the next startNetSDK builds a new engine for
	 * mUri.
	 */
	protected void stopNetSDK() {
		try {
			checkNetSDKHandle();
			mNetSDKEngine.liveStop();
			mNetSDKEngine = null;
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seeking, speed changes, pause and resume all throw code 2 for live streams.
	 */
	@Override
	protected float getPlayPosition() throws MediaPlayerException,
			DNetSDKException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	/**
	 * Returns 1 from the first displayed frame until stop clears mIsOnPlay, and 0 otherwise,
	 * including while connecting.
	 */
	@Override
	public int getState() {
		int state = 0;
		if (mIsOnPlay) {
			state = 1;
		}
		return state;
	}

	@Override
	public long getStreamRate() {
		return mStreamDataBlock;
	}

	@Override
	public void onDataCallback(int dataType, byte buffer[], int dataLen) {
		processData(dataType, buffer, dataLen);
	}

	/**
	 * Called by the Player for frames on this port; only the first frame after each header gets
	 * past the guard. It cancels the display timeout, calls the startTimerForCheckPlayerEnd hook,
	 * marks playback as on and reports message 1.
	 */
	@Override
	public void onDisplay(int port, byte[] data, int width, int height,
			int stamp, int date, int frameRate, int vs) {
		// 每次重连之前mIsFirstFrameDraw都会被置false
		if (mIsFirstFrameDraw) {
			return;
		}
		mIsDisplaySuccess = true;
		stopCheckDisplayTimer();
		startTimerForCheckPlayerEnd();
		mIsFirstFrameDraw = true;
		mIsOnPlay = true;
		if (mMessageCallback != null) {
			mMessageCallback.onMessageCallback(1, 0, 0);
		}
	}

	/**
	 * Only the engine's message ID is passed on; the session ID and buffer are dropped and zeros
	 * are sent instead.
	 */
	@Override
	public void onMessageCallback(int messageID, int sessionID,
			byte buffer[]) {
		if (mMessageCallback == null) {
			return;
		}
		mMessageCallback.onMessageCallback(messageID, 0, 0);
	}

	/**
	 * Pushes the current play flag and state into the engine before asking it to record; a refusal
	 * throws code 8.
	 */
	@Override
	public void startRecord(String filePath, String fileName)
			throws MediaPlayerException {
		checkNetSDKHandle();
		mNetSDKEngine.setPlayStatus(mIsOnPlay);
		mNetSDKEngine.setMediaPlayerStatus(mMediaPlayerState);
		if (!mNetSDKEngine.startRecord(filePath, fileName)) {
			throw new MediaPlayerException(
					"startRecord() NetSDKEngine start record failed!, ", 8);
		}
	}

	@Override
	public void stopRecord() {
		try {
			checkNetSDKHandle();
			mNetSDKEngine.stopRecord();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void slow() throws MediaPlayerException, DNetSDKException,
			PNetSDKException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	@Override
	public void fast() throws MediaPlayerException, DNetSDKException,
			PNetSDKException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	@Override
	public void setPlayPosition(float rate) throws MediaPlayerException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	@Override
	public void resume() throws MediaPlayerException, DNetSDKException,
			PNetSDKException, PlayerException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	@Override
	public void pause() throws MediaPlayerException, PlayerException,
			DNetSDKException, PNetSDKException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	/**
	 * Needs a displayed frame and an open port. Calendar.getInstance supplies the time zone, and
	 * each date and time field is then overwritten from the Player's time. The month is reduced by
	 * 1 because Calendar months are zero-based.
	 */
	@Override
	public Calendar getOSDTime() throws MediaPlayerException, PlayerException {
		checkIsOnPlay();
		checkPlayerHandle();
		Player.MPSystemTime tmpSystemTime = new Player.MPSystemTime();
		if (!mPlayerHandle.getSystemTime(mPlayerPort, tmpSystemTime)) {
			throw new PlayerException("getSystemTime() failed!",
					mPlayerHandle.getLastError(mPlayerPort));
		}
		Calendar result = Calendar.getInstance();
		result.set(Calendar.YEAR, tmpSystemTime.year);
		result.set(Calendar.MONTH, tmpSystemTime.month - 1);
		result.set(Calendar.DATE, tmpSystemTime.day);
		result.set(Calendar.HOUR_OF_DAY, tmpSystemTime.hour);
		result.set(Calendar.MINUTE, tmpSystemTime.min);
		result.set(Calendar.SECOND, tmpSystemTime.sec);
		result.set(Calendar.MILLISECOND, tmpSystemTime.ms);
		return result;
	}

	/**
	 * Detaches the display callback first so onDisplay is not called during teardown, then stops,
	 * closes the stream and frees the port. Each failure is only logged, so the later steps still
	 * run. With no open port, the check throws and is caught, and nothing happens.
	 */
	protected void closePlayer() {
		try {
			checkPlayerHandle();
			if (!mPlayerHandle.setDisplayCB(mPlayerPort, null)) {
				CLog.e(TAG, "closePlayer(): Player setDisplayCB null  failed!");
			}
			if (!mPlayerHandle.stop(mPlayerPort)) {
				CLog.e(TAG, "closePlayer(): Player stop  failed!");
			}
			if (!mPlayerHandle.closeStream(mPlayerPort)) {
				CLog.e(TAG, "closePlayer(): Player closeStream  failed!");
			}
			if (!mPlayerHandle.freePort(mPlayerPort)) {
				CLog.e(TAG, "closePlayer(): Player freePort  failed!");
			}
			mPlayerPort = ERROR_HANDLE;
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty hooks, both public and overridable: onDisplay calls the first, and the start failure
	 * paths call the second.
	 */
	public void startTimerForCheckPlayerEnd() {
	}

	public void stopCheckThread() {
	}

	/**
	 * mIsProcessStop is set before the state check, so a retry loop in processStreamData ends even
	 * when the player is already stopped. Recording and the engine are stopped before the player
	 * is closed. Clearing the view and the callback lets the next start and setMessageCallback
	 * install new ones.
	 */
	@Override
	public synchronized void stop() {
		mIsProcessStop = true;
		if (checkIsStopState()) {
			return;
		}
		stopRecord();
		stopNetSDK();
		cleanStreamRate();
		closePlayer();
		mIsOnPlay = false;
		setStopState();
		mPlayerView = null;
		mMessageCallback = null;

		if (mNetSDKEngine != null) {
			mNetSDKEngine.setDataAndMessageListener(null);
		}
	}

	/**
	 * Ignored unless stopped. The state becomes "started" before the view is checked; every
	 * failure sets it back to stop and rethrows, so a later start can try again. A null view
	 * throws code 1.
	 */
	@Override
	public synchronized void start(SurfaceView view) throws DNetSDKException,
			MediaPlayerException, PNetSDKException {
		if (!checkIsStopState()) {
			CLog.e(TAG, "start(), not stop state");
			return;
		}
		mIsProcessStop = false;
		setStartState();
		if (view == null) {
			setStopState();
			stopCheckThread();
			CLog.e(TAG, "start(), live start failed");
			throw new MediaPlayerException("start() live start failed!", 1);
		} else {
			mPlayerView = view;
		}
		try {
			startNetSDK();
		} catch (DNetSDKException e) {
			setStopState();
			stopCheckThread();
			throw e;
		} catch (PNetSDKException e) {
			setStopState();
			stopCheckThread();
			throw e;
		} catch (MediaPlayerException e) {
			setStopState();
			stopCheckThread();
			throw e;
		}
	}

	@Override
	public void startPreRecord(String filePath, String fileName)
			throws MediaPlayerException, PlayerException {
	}

	@Override
	public void stopPreRecord() {
	}

	/**
	 * The destroy mark is cleared before the port check, so data feeding resumes even if this then
	 * throws. The new holder is bound as the video window and display region of the open port.
	 */
	@Override
	public void createViewSurface(SurfaceHolder holder) throws PlayerException,
			MediaPlayerException {
		mPlayerSurfaceDestroyMark = false;
		checkPlayerHandle();
		mPlayerHandle.setVideoWindow(mPlayerPort, 0, holder);
		if (!mPlayerHandle.setDisplayRegion(mPlayerPort, 0,
				null, holder, 1)) {
			throw new PlayerException(
					"player setDisplayRegion failed and ErrorCode: ",
					mPlayerHandle.getLastError(mPlayerPort));
		}
	}

	/**
	 * The mark is set before the window is detached, so processStreamData stops feeding data into
	 * a surface that is going away.
	 */
	@Override
	public void destroyViewSurface() {
		mPlayerSurfaceDestroyMark = true;
		try {
			checkPlayerHandle();
			mPlayerHandle.setVideoWindow(mPlayerPort, 0, null);
			mPlayerHandle.setDisplayRegion(mPlayerPort, 0, null,
					null, 1);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires a displayed frame and an open port; a Player failure throws with the port's last
	 * error.
	 */
	@Override
	public void startAudio() throws PlayerException, MediaPlayerException {
		checkIsOnPlay();
		checkPlayerHandle();
		if (!mPlayerHandle.playSound(mPlayerPort)) {
			throw new PlayerException(
					"startAudio(): Player playSound failed!",
					mPlayerHandle.getLastError(mPlayerPort));
		}
	}

	@Override
	public void stopAudio() {
		try {
			checkIsOnPlay();
			checkPlayerHandle();
			// stopSound takes no port argument, unlike playSound.
			if (!mPlayerHandle.stopSound()) {
				CLog.e(TAG, "stopAudio() Player stop Audio failed!");
			}
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void start(SurfaceView view, Uri uri) throws MediaPlayerException,
			PlayerException, PNetSDKException, DNetSDKException {
		// The new URI is stored even when the call is ignored because the player is not stopped.
		// startNetSDK then passes it to liveStart on the current engine, created again after a stop.
		this.mUri = uri;
		// Same flow as start(SurfaceView) from here on.
		if (!checkIsStopState()) {
			return;
		}
		mIsProcessStop = false;
		setStartState();
		if (view == null) {
			setStopState();
			stopCheckThread();
			throw new MediaPlayerException("start() live start failed!", 1);
		} else {
			mPlayerView = view;
		}
		try {
			startNetSDK();
		} catch (DNetSDKException e) {
			setStopState();
			stopCheckThread();
			throw e;
		} catch (PNetSDKException e) {
			setStopState();
			stopCheckThread();
			throw e;
		} catch (MediaPlayerException e) {
			setStopState();
			stopCheckThread();
			throw e;
		}
	}

	/**
	 * Grabs the current frame as JPEG, creates the target file, and writes a white-backed
	 * thumbnail of the requested size. Errors are 13 for no frame data, 11 for file creation and
	 * 12 for writing, and the file is deleted on a write failure.
	 */
	@Override
	public synchronized File captureThumbnailPicture(String filePath, String fileName,
			int targetWidth, int targetHeight) throws PlayerException,
			MediaPlayerException {
		byte[] dataBuffer = getPictureOnJPEG();
		if (dataBuffer == null || dataBuffer.length == 0) {
			throw new MediaPlayerException(
					"MediaPlayer get picture data error!", 13);
		}

		if (!createThumbnailFile(filePath, fileName)) {
			throw new MediaPlayerException(
					"MediaPlayer capture thumbail pic failed!", 11);
		}
		if (!writeThumbnailPictureToFile(dataBuffer, dataBuffer.length, targetWidth, targetHeight)) {
			removeThumbnailFile();
			throw new MediaPlayerException(
					"MediaPlayer capture thumbail pic write failed!", 12);
		}
		return mPicThumbnailFile;
	}
	/**
	 * The finally block closes the stream and recycles the bitmap on both the success and failure
	 * paths, so the returned file is complete and the bitmap memory is released.
	 */
	private boolean writeThumbnailPictureToFile(byte[] dataBuffer, int size, int width , int heigth) {
		if (dataBuffer == null || size <= 0) {
			return false;
		}

		if (mPicThumbnailFile == null) {
			return false;
		}

		Bitmap imageBitmap = getThumbailBitmap(dataBuffer, size, width, heigth);
		if (imageBitmap == null) {
			return false;
		}
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(mPicThumbnailFile);
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, PICTURE_QUALITY,
					outStream);
		} catch (Exception e) {
			e.printStackTrace();
			removeThumbnailFile();
			return false;
		} finally {
			try {
				if (outStream != null) {
					outStream.flush();
					outStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (imageBitmap != null) {
				imageBitmap.recycle();
			}
		}
		return true;
	}
	/**
	 * For a 1280 x 720 frame and a 320 x 180 target: 2,764,800 / 172,800 = 16, sqrt gives 4, minus
	 * 0.5 gives 3.5, cast to 3, which the decoder rounds down to 2. It decodes 640 x 360 and then
	 * scales to 320 x 180. A zero width or height makes the integer division throw
	 * ArithmeticException.
	 */
	private Bitmap getThumbailBitmap(byte[] dataBuffer, int size, int width , int height) {
		if (dataBuffer == null || dataBuffer.length <= 0) {
			return null;
		}
		// 设置解码时的采样大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = (int) Math.abs(Math.sqrt(mPictureSize
				/ (width * height * 3))
				- 0.5);
		Bitmap imageBitmap = BitmapFactory.decodeByteArray(dataBuffer, 0, size,
				options);

		Bitmap tmpBitamp = imageBitmap;

		imageBitmap = Bitmap.createScaledBitmap(tmpBitamp,
				width, height, true);
		// The source bitmap is recycled right after scaling, unless createScaledBitmap returned
		// the same instance, as it can when the size already matches.
		if (tmpBitamp != imageBitmap) {
			tmpBitamp.recycle();
		}
		if (imageBitmap == null) {
			return null;
		}
		// The canvas is exactly the target size and the scaled image is drawn at 0,0, so the white
		// fill shows only through transparent pixels. ARGB_4444 stores each channel in 4 bits.
		Bitmap newb = Bitmap.createBitmap(width + 0, height
				+ 0, Bitmap.Config.ARGB_4444);
		if (newb == null) {
			if (imageBitmap != null && !imageBitmap.isRecycled()) {
				imageBitmap.recycle();
			}
			return null;
		}
		Canvas canvas = new Canvas(newb);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(imageBitmap, 0, 0, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		// Restore
		canvas.restore();
		if (!imageBitmap.isRecycled()) {
			imageBitmap.recycle();
		}
		return newb;
	}

	/**
	 * Writes the full-size JPEG bytes as they are; error 9 means the file could not be created and
	 * error 10 means it could not be written.
	 */
	@Override
	public synchronized void capture(String filePath, String fileName)
			throws PlayerException, MediaPlayerException {
		byte[] dataBuffer = getPictureOnJPEG();
		if (dataBuffer == null || dataBuffer.length == 0) {
			throw new MediaPlayerException(
					"MediaPlayer get picture data error!", 13);
		}

		if (!createPictureFile(filePath, fileName)) {
			throw new MediaPlayerException(
					"MediaPlayer capture failed!", 9);
		}
		if (!writePictureToFile(dataBuffer, dataBuffer.length)) {
			removePictureFile();
			throw new MediaPlayerException(
					"MediaPlayer capture failed!", 10);
		}
	}

	/**
	 * Same flow as the sized overload, but uses the fixed 88 x 72 thumbnail path, without the
	 * white background.
	 */
	@Override
	public synchronized File captureThumbnailPicture(String filePath, String fileName)
			throws PlayerException, MediaPlayerException {
		byte[] dataBuffer = getPictureOnJPEG();
		if (dataBuffer == null || dataBuffer.length == 0) {
			throw new MediaPlayerException(
					"MediaPlayer get picture data error!", 13);
		}

		if (!createThumbnailFile(filePath, fileName)) {
			throw new MediaPlayerException(
					"MediaPlayer capture thumbail pic failed!", 11);
		}
		if (!writeThumbnailPictureToFile(dataBuffer, dataBuffer.length)) {
			removeThumbnailFile();
			throw new MediaPlayerException(
					"MediaPlayer capture thumbail pic write failed!", 12);
		}
		return mPicThumbnailFile;
	}

	/**
	 * Any initialize failure propagates, so no instance exists without a Player and an engine.
	 */
	protected Live(Uri uri) throws MediaPlayerException {
		initialize(uri);// init all
	}


	/**
	 * Reuses the existing Timer when there is one and schedules a one-shot task for
	 * DISPLAY_TIMEOUT. The task copies mMessageCallback into a local, so a stop that clears the
	 * field after the null check cannot cause a null call.
	 */
	public void checkDisplayTimer(){
		CLog.d(TAG, "checkDisplayTimer() is call");
		if(mDisplayTimer == null){
			mDisplayTimer = new Timer();
		}
		// Report a timeout if no frame has been displayed in time
		mDisplayTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				CLog.d(TAG, "checkDisplayTimer() is run");
				CLog.d(TAG, "checkDisplayTimer() is mIsOnPlay:" + mIsOnPlay);
				if (!mIsDisplaySuccess){
					CLog.d(TAG, "checkDisplayTimer() is DISPLAY_TIMEOUT");
					MediaPlayerMessageCallback callback = mMessageCallback;
					if (callback != null){
						callback.onMessageCallback(102, 0, 0);
					}
				}
			}
		}, DISPLAY_TIMEOUT);
	}
	
	/**
	 * Timer.cancel drops all pending tasks, and a cancelled Timer cannot schedule again. The field
	 * is therefore set to null so that checkDisplayTimer creates a new Timer.
	 */
	@Override
	public void stopCheckDisplayTimer(){
		mIsDisplaySuccess = false;
		CLog.d(TAG, "stopCheckDisplayTimer() is call");
		if(mDisplayTimer != null){
			mDisplayTimer.cancel();
			mDisplayTimer = null;
		}
	}
	/**
	 * Only the first non-null callback is kept; later calls are ignored until stop clears the
	 * field. A null argument is only logged.
	 */
	@Override
	public void setMessageCallback(MediaPlayerMessageCallback callback)
			throws MediaPlayerException {
		if (callback == null) {
			CLog.e(TAG, "setMessageCallback() messageCallback is null!");
		}
		if (mMessageCallback == null) {
			mMessageCallback = callback;
		}
	}

}
