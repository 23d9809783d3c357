/*
 * A playback player built on Live that fetches stream data through the net SDK engine and feeds it
 * into the player port. A background CheckThread polls the player's source buffer every 500 ms,
 * pausing the network stream when the buffer is full and resuming it when it drains. mSDKEngine
 * holds the last network state set by pauseNetStream or resumeNetStream and is shared by that
 * thread, pause and resume. A Timer task polls once a second for the end of playback and reports
 * it through the message callback. Pre-record data from the player callback is appended to a file
 * that startPreRecord creates and stopPreRecord closes.
 */
package com.mobile.mediaplayer;

import android.net.Uri;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.MediaPlayer.PlayM4.PlayerCallBack;

class VodPlayer extends Live implements PlayerCallBack.PlayerPreRecordCB {
	private static final String TAG = "VodPlayer";
	/**
	 * Speed steps run from MIN_SPEED to MAX_SPEED around NORMAL_SPEED; fast and slow move
	 * mPlayerSpeed one step at a time within this range.
	 */
	private final int NORMAL_SPEED = 0;
	private final int MIN_SPEED = -3;
	private final int MAX_SPEED = 3;
	/**
	 * Value of the engine's playback position at which the stream counts as fully received.
	 */
	private final int STREAM_FINISH_POSITION = 100;
	private final int TIMER_PERIOD = 1000;
	/**
	 * Values stored in mSDKEngine to record whether the network stream was last paused or resumed.
	 */
	private final static int MEDIAPLAYER_NETPAUSE_STATE = 1;
	private final static int MEDIAPLAYER_NETRESUME_STATE = 2;

	private Uri mUri = null;

	private File mRecordFile;
	private FileOutputStream mRecordFileOutputStream;
	private int mPlayerbackPos = 0;
	private Timer mTimer = null;
	/**
	 * Current speed step, kept between MIN_SPEED and MAX_SPEED by fast and slow.
	 */
	private int mPlayerSpeed = 0;
	private CheckThread checkThread;
	protected final int MEDIAPLAYER_PAUSE_STATE = 2;
	/**
	 * Loop flag for CheckThread; clearing it lets the thread leave its loop after the current
	 * sleep.
	 */
	protected boolean isChecking = true;
	/**
	 * Starts at MEDIAPLAYER_NETRESUME_STATE (2), so the first full buffer can pause the network
	 * stream.
	 */
	private int mSDKEngine = 2;

	/**
	 * Display buffer size passed to the player port in startNetSDK before playback starts.
	 */
	private int displayBufferSize = 0x500000;

	VodPlayer(Uri uri) throws MediaPlayerException {
		super(uri);
		mUri = uri;
	}

	/**
	 * A new thread is started only when no reference is held; stopCheckThread drops the reference,
	 * so a later call starts a fresh thread.
	 */
	private void checkBufferSize() {
		isChecking = true;
		if (checkThread == null) {
			checkThread = new CheckThread();
			checkThread.start();
		}
	}

	private class CheckThread extends Thread {
		@Override
		public void run() {
			// Uses hysteresis: the stream is paused at 0x200000 bytes or more and resumed at
			// 0x100000 or less, and the mSDKEngine checks stop the same command from being sent
			// again on every poll. For example, a reading of 0x180000 changes nothing in either
			// state.
			while (isChecking) {
				int len = mPlayerHandle.getSourceBufferRemain(mPlayerPort);
				CLog.d(TAG, "leftBufferBytes::" + len);

				if (len <= 0x100000) {
					if (mSDKEngine == 1)
						resumeNetStream();

				}
				if (len >= 0x200000) {
					if (mSDKEngine == 2)
						pauseNetStream();

				}

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	protected float getPlayPosition() throws DNetSDKException, MediaPlayerException {
		// Always reports position 0 for playback, overriding the Live value.
		return 0;
	}

	/**
	 * Returns false without touching mRecordFile when either argument is null or empty; an
	 * existing file is kept rather than recreated.
	 */
	private boolean createRecordFile(String strFilePath, String strFileName) {
		if (strFilePath == null || "".equals(strFilePath) || strFileName == null || "".equals(strFileName))
			return false;

		try {
			mRecordFile = new File(strFilePath + File.separator + strFileName);
			if (mRecordFile != null) {
				if (!mRecordFile.exists()) {
					mRecordFile.createNewFile();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			mRecordFile = null;
			return false;
		}

		return true;
	}

	@Override
	public void onPreRecord(int nType, byte[] arg1, int nSize) {
		try {

			// The output stream is opened lazily on the first callback, which truncates the file,
			// and later chunks are appended to the same open stream.
			if (mRecordFile == null)
				throw new MediaPlayerException("startRecord() VodPlayer start record failed!, ", 8);

			if (mRecordFileOutputStream == null)
				mRecordFileOutputStream = new FileOutputStream(mRecordFile);

			mRecordFileOutputStream.write(arg1, 0, nSize);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the engine reports STREAM_FINISH_POSITION and the player has consumed
	 * every buffered byte, so the end is reported after the last data has been played, not when
	 * the download completes.
	 */
	private boolean isPlayedEnd() throws MediaPlayerException, DNetSDKException, PNetSDKException {
		if (mNetSDKEngine == null || mPlayerHandle == null)
			return false;

		if (-1 != mPlayerPort) {
			mPlayerbackPos = mNetSDKEngine.getPlaybackPosition();
			if (STREAM_FINISH_POSITION == mPlayerbackPos) {
				if (mPlayerHandle.getSourceBufferRemain(mPlayerPort) == 0) {
					return true;
				}
			}
		}

		return false;
	}

	private void stopTimerForCheckPlayerEnd() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private class checkPlayEnd extends TimerTask {
		@Override
		public void run() {
			try {
				// The timer is cancelled only after the end message is delivered; with no callback
				// set, the task keeps polling every TIMER_PERIOD ms.
				if (isPlayedEnd()) {
					if (mMessageCallback != null) {
						mMessageCallback.onMessageCallback(101, 0, 0);
						stopTimerForCheckPlayerEnd();
					}
				}

			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (DNetSDKException e) {
				e.printStackTrace();
			} catch (PNetSDKException e) {
				e.printStackTrace();
			}

		}
	}

	private void stopWriteStreamData() {
		if (mRecordFileOutputStream == null)
			return;

		// The finally block clears both references even if close fails, so the next startPreRecord
		// begins with a fresh file and stream.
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

	@Override
	public void startPreRecord(String strFilePath, String strFileName) throws MediaPlayerException, PlayerException {
		checkPlayerHandle();
		checkNetSDKHandle();

		// The file must exist before the pre-record flag is set, because onPreRecord writes to
		// mRecordFile as soon as the callback is registered.
		if (!createRecordFile(strFilePath, strFileName))
			throw new MediaPlayerException("startRecord() VodPlayer start record failed!, ", 8);

		boolean ret = mPlayerHandle.setPreRecordFlag(mPlayerPort, true);
		if (!ret)
			throw new PlayerException("VodPlayer startRecord failed!", mPlayerHandle.getLastError(mPlayerPort));

		mPlayerHandle.setPreRecordCallBack(mPlayerPort, this);
	}

	@Override
	public void stopPreRecord() {
		try {
			checkPlayerHandle();
			checkNetSDKHandle();

			// The file is closed before the player flag is cleared, so data delivered in between
			// is written by onPreRecord into a new stream on the now-null file reference and
			// dropped.
			stopWriteStreamData();
			boolean ret = mPlayerHandle.setPreRecordFlag(mPlayerPort, false);
			if (!ret)
				throw new PlayerException("VodPlayer stopPreRecord failed!", mPlayerHandle.getLastError(mPlayerPort));
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void startNetSDK() throws DNetSDKException, PNetSDKException, MediaPlayerException {
		if (mUri == null)
			throw new MediaPlayerException("startNetSDK() Uri is null!", 6);

		// The display buffer is set and the buffer monitor started before playbackStart, so the
		// first data arrives with both already in place.
		mPlayerHandle.setDisplayBuf(mPlayerPort, displayBufferSize);
		checkNetSDKHandle();
		checkDisplayTimer();
		CLog.d(TAG, "startNetSDK(), mUri:" + mUri.toString());
		checkBufferSize();
		mNetSDKEngine.playbackStart(mUri);
	}

	@Override
	public synchronized void start(SurfaceView dis) throws MediaPlayerException, DNetSDKException, PNetSDKException {
		super.start(dis);
	}

	@Override
	public synchronized void stop() {
		// The buffer monitor is stopped before the base stop tears down the player, so it does not
		// poll a closed port.
		stopCheckThread();
		super.stop();
		stopTimerForCheckPlayerEnd();
	}

	@Override
	protected void stopNetSDK() {
		stopCheckThread();
		try {
			checkNetSDKHandle();
			mNetSDKEngine.playbackStop();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void fast() throws DNetSDKException, PNetSDKException, MediaPlayerException {

		checkIsOnPlay();
		checkPlayerHandle();
		checkNetSDKHandle();

		// Clamped at the top: from speed 3 the increment gives 4, which is reset to 3 and returns
		// without sending a command, so the engine and player stay in step with mPlayerSpeed.
		if (++mPlayerSpeed > MAX_SPEED) {
			mPlayerSpeed = MAX_SPEED;
			return;
		}
		mNetSDKEngine.playbackFast();
		mPlayerHandle.fast(mPlayerPort);
	}

	@Override
	public void slow() throws DNetSDKException, PNetSDKException, MediaPlayerException {

		checkIsOnPlay();
		checkPlayerHandle();
		checkNetSDKHandle();

		// Clamped the same way at the bottom: from -3 the decrement gives -4, which is reset to -3
		// with no command sent.
		if (--mPlayerSpeed < MIN_SPEED) {
			mPlayerSpeed = MIN_SPEED;
			return;
		}
		mNetSDKEngine.playbackSlow();
		mPlayerHandle.slow(mPlayerPort);
	}

	@Override
	public void startTimerForCheckPlayerEnd() {
		try {
			// Each call creates a new Timer; stopTimerForCheckPlayerEnd cancels only the one
			// currently referenced.
			mTimer = new Timer();
			mTimer.schedule(new checkPlayEnd(), 0, TIMER_PERIOD);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void processStreamData(byte[] buffer, int bufferLen) {
		if (buffer == null || bufferLen == 0) {
			CLog.e(VodPlayer.class.getSimpleName(), "processStreamData() Stream data error");
			return;
		}

		// Retries every 10 ms until the player accepts the data, which blocks the calling data
		// thread and throttles delivery to the player's rate. The loop exits if processing is
		// stopped or the player handle check fails.
		while (!mIsProcessStop) {
			try {
				checkPlayerHandle();
			} catch (MediaPlayerException e) {
				return;
			}

			if (mPlayerHandle.inputData(mPlayerPort, buffer, bufferLen)) {
				return;
			} else {
				sleep(10); // if failed, try again
			}
		}
	}

	@Override
	protected boolean processStreamHeader(byte[] buffer, int bufferLen) {
		// Any open port is closed first, so each new stream header, such as after a relocate,
		// opens a fresh port.
		if (-1 != mPlayerPort) {
			closePlayer();
		}

		boolean ret = openPlayer(buffer, bufferLen, 1);
		if (!ret)
			return false;

		// Reset so the first frame from the reopened port is handled as a first frame again.
		mIsFirstFrameDraw = false;

		return ret;
	}

	@Override
	public void pause() throws PlayerException, DNetSDKException, PNetSDKException, MediaPlayerException {
		if (!checkIsStartState()) {
			CLog.e(VodPlayer.class.getSimpleName(), "pause() Isnot on Start State!");
			return;
		}
		checkPlayerHandle();
		checkNetSDKHandle();

		// The local player is paused first; if that fails, the exception is thrown before the
		// network stream or the state changes.
		boolean ret = mPlayerHandle.pause(mPlayerPort, 1);
		if (!ret)
			throw new PlayerException("VodPlayer pause failed!", mPlayerHandle.getLastError(mPlayerPort));

		if (mSDKEngine != MEDIAPLAYER_NETPAUSE_STATE) {
			pauseNetStream();
		}

		// The monitor is stopped so it cannot resume the network stream while the player is
		// paused.
		stopCheckThread();

		mPlayerHandle.setDisplayCB(mPlayerPort, null);
		mMediaPlayerState = MEDIAPLAYER_PAUSE_STATE;
		mNetSDKEngine.setMediaPlayerStatus(MEDIAPLAYER_PAUSE_STATE);
	}

	protected void pauseNetStream() {
		try {
			if (mNetSDKEngine == null)
				return;

			mNetSDKEngine.playbackPause();
			CLog.d(TAG, "----------------------pause-----------------");
			// Set only after the engine call succeeds; on an exception the previous state remains.
			mSDKEngine = MEDIAPLAYER_NETPAUSE_STATE;
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resume() throws DNetSDKException, PNetSDKException, PlayerException, MediaPlayerException {

		if (!checkIsPauseState()) {
			return;
		}

		checkPlayerHandle();
		checkNetSDKHandle();

		// The display callback is restored before unpausing, mirroring pause, which removed it.
		mPlayerHandle.setDisplayCB(mPlayerPort, this);

		boolean ret = mPlayerHandle.pause(mPlayerPort, 0);
		if (!ret)
			throw new PlayerException("VodPlayer resume failed!", mPlayerHandle.getLastError(mPlayerPort));

		// The network is resumed only when the buffer is below the pause threshold; otherwise the
		// restarted monitor resumes it once the buffer drains to 0x100000 bytes.
		if (mSDKEngine != MEDIAPLAYER_NETRESUME_STATE) {
			int length = mPlayerHandle.getSourceBufferRemain(mPlayerPort);
			if (length < 0x200000) {
				resumeNetStream();
			}
		}

		checkBufferSize();

		mMediaPlayerState = 0;
		mNetSDKEngine.setMediaPlayerStatus(0);
	}

	protected void resumeNetStream() {
		try {
			if (mNetSDKEngine == null)
				return;

			mNetSDKEngine.playbackResume();
			CLog.d(TAG, "---------------------resume");
			mSDKEngine = MEDIAPLAYER_NETRESUME_STATE;
		} catch (DNetSDKException e) {
			e.printStackTrace();
			// After a failed resume the monitor is stopped, so it does not retry on every poll.
			stopCheckThread();
		} catch (PNetSDKException e) {
			e.printStackTrace();
			stopCheckThread();
		}
	}

	protected boolean checkIsPauseState() {
		if (mMediaPlayerState == MEDIAPLAYER_PAUSE_STATE) {
			return true;
		}
		return false;
	}

	@Override
	protected void checkIsOnPlay() throws MediaPlayerException {
		// Passes only while playing and not paused, so fast and slow throw code 14 when paused.
		if ((mMediaPlayerState != MEDIAPLAYER_PAUSE_STATE) && (mIsOnPlay == true)) {
			return;
		}
		throw new MediaPlayerException("MediaPlayer is not on Play.", 14);
	}

	@Override
	public synchronized void start(SurfaceView dis, Uri uri) throws MediaPlayerException, DNetSDKException, PNetSDKException {
		// The Uri is stored before super.start, which leads to startNetSDK, so playback starts
		// from this Uri.
		mUri = uri;
		CLog.d(TAG, "start(), mUri:" + mUri.toString());
		super.start(dis);
	}

	@Override
	public synchronized void setPlayedTime(long playTick) throws DNetSDKException, PNetSDKException, MediaPlayerException, PlayerException {
		CLog.d(TAG, "setPlayedTime(), mUri:" + mUri.toString());
		if (playTick < 0) {
			throw new MediaPlayerException("setPlayedTime() failed and time is null!");
		}
		// Timer, record and audio are stopped before the player is closed. The listener is
		// detached while closePlayer runs, so no data callback reaches the port during teardown,
		// then reattached before the locate so the new stream header reopens the player.
		stopTimerForCheckPlayerEnd();
		stopRecord();
		stopAudio();

		mIsOnPlay = false;
		mNetSDKEngine.setDataAndMessageListener(null);
		closePlayer();
		mNetSDKEngine.setDataAndMessageListener(this);
		checkNetSDKHandle();

		mNetSDKEngine.playbackLocate(playTick);

		this.setStartState();
	}

	@Override
	public synchronized void setPlayedTime(long playTick, Uri uri) throws DNetSDKException, PNetSDKException, MediaPlayerException, PlayerException {
		CLog.d(TAG, "setPlayedTime(), mUri:" + mUri.toString());
		// The new Uri is stored before the exception check, so it is kept even when playTick is
		// negative.
		this.mUri = uri;
		if (playTick < 0) {
			throw new MediaPlayerException("setPlayedTime() failed and time is null!");
		}
		stopTimerForCheckPlayerEnd();
		stopRecord();
		stopAudio();

		mIsOnPlay = false;
		mNetSDKEngine.setDataAndMessageListener(null);
		closePlayer();
		mNetSDKEngine.setDataAndMessageListener(this);
		checkNetSDKHandle();

		mNetSDKEngine.playbackLocate(playTick, uri);

		this.setStartState();
	}

	@Override
	public synchronized long getPlayedTime() throws PlayerException, MediaPlayerException {
		checkPlayerHandle();
		long playedTime = mPlayerHandle.getPlayedTime(mPlayerPort);
		return playedTime;
	}

	@Override
	public void stopCheckThread() {
		// Only signals the thread and drops the reference; it does not wait, so the old thread may
		// run one more poll after this returns.
		isChecking = false;

		if (checkThread != null) {
			checkThread = null;
		}
	}
}
