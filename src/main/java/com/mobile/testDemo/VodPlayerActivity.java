/*
 * Plays back a recorded video segment picked from a camera list activity, drawing it on a
 * SurfaceView with play/pause/resume, seek, fast, slow, capture, record and audio controls. Player
 * work runs off the UI thread. start() and stop() each spawn a thread that joins the other's
 * thread, so a start never overlaps a stop. Seeks run on a thread of their own. Those threads and
 * the player's message callback report back only by posting codes to mMessageHandler, whose
 * handleMessage updates buttons, mPlayerState and the seek bar. The list result fills mCameraInfo
 * and sets mIsGetCameraInfo, and playback starts when the surface is next created. A Timer started
 * on PLAYBACK_STARTED runs updatePlaybackTime, which posts the played time for the seek bar and
 * label.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsabex.mcrsdk.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;
import com.mobile.util.CLog;

import java.util.Random;

public class VodPlayerActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback,
		MediaPlayerMessageCallback, SeekBar.OnSeekBarChangeListener
{
	private final String TAG = VodPlayerActivity.class.getSimpleName();
	
	/**
	 * Extra key sent to CameraListActivity in fetchCamera, carrying PLAYBACK_STARTED as its value.
	 */
	public final static String ACTIVITY_NAME = "ActivityName";
	/**
	 * Extra key under which the camera list's result holds the playback address string that
	 * onActivityResult copies into mCameraInfo.
	 */
	private final String CAMERA_INFO = "CameraInfo";
	
	/* Begin : 交互用消息 */
	/**
	 * 获取摄像机
	 */
	private final int PLAYER_FETCH_CAMERA = 0;
	/**
	 * 开启播放失败
	 */
	private final int FAILED_START_PLAYER = 2;
	/**
	 * 停止播放完毕
	 */
	private final int FINISH_STOP_PLAYER = 4;
	/**
	 * 更新已经播放时间
	 */
	private final int UPDATE_PLAYED_TIME = 5;
	/**
	 * 播放结束
	 */
	private final int PLAYBACK_FINISHED = 6;
	/**
	 * 暂停播放失败
	 */
	private final int FAILED_PAUSE_PLAYER = 7;
	/**
	 * 暂停播放完成
	 */
	private final int FINISH_PAUSE_PLAYER = 8;
	/**
	 * 恢复播放失败
	 */
	private final int FAILED_RESUME_PLAYER = 9;
	/**
	 * 恢复播放完成
	 */
	private final int FINISH_RESUME_PLAYER = 10;
	
	
	/**
	 * 开启播放
	 */
	private final int PLAYBACK_STARTED = 1;
	/**
	 * 停止播放
	 */
	private final int PLAYBACK_STOPED = 2;
	/**
	 * 暂停播放
	 */
	private final int PLAYBACK_PAUSED = 3;
	
	/**
	 * 播放器当前状态
	 */
	private int mPlayerState = PLAYBACK_STOPED;
	/* End : 交互用消息 */
	
	/**
	 * 播放视窗
	 */
	private SurfaceView mLiveView = null;
	
	/**
	 * 播放按钮
	 */
	private SwitchButton mPlayButton = null;
	/**
	 * 抓图按钮
	 */
	private Button mCaptureButton = null;
	/**
	 * 录像按钮
	 */
	private Button mRecordButton = null;
	/**
	 * 音频开启按钮
	 */
	private SwitchButton mAudioButton = null;
	/**
	 * 增加摄像机按钮
	 */
	private ImageButton mAddCameraButton = null;
	/**
	 * 等待启动进度条
	 */
	private ProgressBar mWaittingStartBar = null;
	/**
	 * 已经播放时间快进条
	 */
	private SeekBar mPlayedTimeSeekBar = null;
	/**
	 * 显示已经播放时间文字
	 */
	private TextView mPlayedTimeTxt = null;
	/**
	 * 显示视频结束时间文字
	 */
	private TextView mEndTimeTxt = null;
	
	/**
	 * 用于产生随机数
	 */
	private Random mRandom = null;
	/**
	 * 根据传入消息处理界面
	 */
	private Handler mMessageHandler = null;
	/**
	 * 开启播放线程
	 */
	private Thread mStartThread = null;
	/**
	 * 停止播放线程
	 */
	private Thread mStopThread = null;
	/**
	 * 播放地址
	 */
	private Uri mUri = null;
	/**
	 * 播放接口
	 */
	private MediaPlayer mPlayer = null;
	
	/**
	 * 更新时间使用
	 */
	protected Timer mTimer = null;
	/**
	 * 回放摄像机信息
	 */
	private String mCameraInfo = "";
	/**
	 * 是否已经获取到摄像机信息
	 */
	private boolean mIsGetCameraInfo = false;
	
	/**
	 * 音频开启状态
	 */
	private boolean mAudioState = false;
	/**
	 * 录像开启状态
	 */
	private boolean mRecordState = false;
	/**
	 * 抓图文件后缀
	 */
	private int mPictureIndex = 0;
	/**
	 * 录像文件后缀
	 */
	private int mRecordIndex = 0;
	
	/**
	 * startAudio and stopAudio each do nothing while there is no player, and each updates the flag
	 * and the button only when the player call returns normally.
	 */
	private void audioBtnEvent()
	{
		if (mAudioState)
		{
			stopAudio();
		}
		else
		{
			startAudio();
		}
	}
	
	private void captureBtnEvent()
	{
		if (mPlayer == null)
		{
			return;
		}
		
		try
		{
			// The suffix is a fresh random int rather than a counter, so it may be negative; for
			// example -42 gives "mlh-42.jpg".
			mPictureIndex = mRandom.nextInt();
			mPlayer.capture(FilePathUtil.getPictureDirPath()
					.getAbsolutePath(), "mlh" + mPictureIndex + ".jpg");
			// The shutter sound plays only when capture returns without throwing; a failed capture
			// is only logged.
			AudioPlayUtil.playAudioFile(this, R.raw.nvr_capture_sound);
		}
		catch (PlayerException e)
		{
			e.printStackTrace();
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
		}
	}
	
	
	private void createMessageHandler()
	{
		// Handler(this) binds to the calling thread's looper; initLive runs from onCreate, so
		// handleMessage runs on the UI thread and worker threads reach views only through
		// sendMessage.
		mMessageHandler = new Handler(this);
	}
	
	/**
	 * 禁用或启用“进度条”的触摸。
	 * @param isEnable true 表示屏蔽触摸；false 表示允许触摸
	 */
	private void disableSeekbar(final boolean isEnable)
	{
		if (mPlayedTimeSeekBar == null)
		{
			return;
		}
		
		// Each call replaces the listener. With true, every touch is consumed, so the bar cannot
		// be dragged; with false, touches pass through. onStopTrackingTouch blocks the bar, and
		// the handler cases for start, failed start, pause and resume release it.
		mPlayedTimeSeekBar.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (isEnable)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		});
	}

	private void fastBtnEvent()
	{
		if (mPlayer == null)
		{
			return;
		}
		
		try
		{
			mPlayer.fast();
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
		}
		catch (PlayerException e)
		{
			e.printStackTrace();
		}
		catch (PNetSDKException e)
		{
			e.printStackTrace();
		}
		catch (DNetSDKException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Hides the add button while the list is open; it comes back on FAILED_START_PLAYER or
	 * FINISH_STOP_PLAYER.
	 */
	private void fetchCamera()
	{
		Intent intent = new Intent(VodPlayerActivity.this, CameraListActivity.class);
		intent.putExtra(ACTIVITY_NAME, PLAYBACK_STARTED);
		startActivityForResult(intent, PLAYER_FETCH_CAMERA);
		mAddCameraButton.setVisibility(View.INVISIBLE);
	}
	
	private void getView()
	{
		// 获取播放视窗及各控件
		mLiveView = (SurfaceView) findViewById(R.id.surface_view_vod);
		// The holder callback routes surfaceCreated and surfaceDestroyed here, which is where
		// playback actually starts and where the player is rebound to a new surface.
		mLiveView.getHolder()
				.addCallback(this);
		mPlayButton = (SwitchButton) findViewById(R.id.play_button_vod);
		mCaptureButton = (Button) findViewById(R.id.capture_button_vod);
		mRecordButton = (Button) findViewById(R.id.record_button_vod);
		mAudioButton = (SwitchButton) findViewById(R.id.audio_button_vod);
		mAddCameraButton = (ImageButton) findViewById(R.id.add_new_camera_button_vod);
		mWaittingStartBar = (ProgressBar) findViewById(R.id.progawtingbar_vod);
		mPlayedTimeSeekBar = (SeekBar) findViewById(R.id.played_time_seekbar);
		mPlayedTimeTxt = (TextView) findViewById(R.id.played_time_text);
		mEndTimeTxt = (TextView) findViewById(R.id.end_time_text);
		
		mPlayedTimeSeekBar.setOnSeekBarChangeListener(this);
		mPlayButton.setOnClickListener(this);
		mCaptureButton.setOnClickListener(this);
		mRecordButton.setOnClickListener(this);
		mAudioButton.setOnClickListener(this);
		mAddCameraButton.setOnClickListener(this);
		// Fast and slow buttons are kept in no field; onClick tells them apart by id.
		findViewById(R.id.fast_button_vod).setOnClickListener(this);
		findViewById(R.id.slow_button_vod).setOnClickListener(this);
	}

	/**
	 * Codes 7 and 29 stop playback through the stop thread; every other code is ignored.
	 */
	private void handleDNetSDKException(int errorno)
	{
		switch (errorno)
		{
		case 7:
			stop();
			Toast.makeText(this, "链接服务器失败", Toast.LENGTH_LONG);
			break;
		case 29:		// DVR操作失败
			stop();
			Toast.makeText(this, "DVR操作失败", Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 直播初始化
	 */
	private void initLive()
	{
		// Must run before any capture or record, which draw suffixes from mRandom, and before
		// workers post, since sendMessage drops messages while mMessageHandler is null.
		mRandom = new Random();
		createMessageHandler();
	}
	
	/**
	 * Seek bar position, in seconds, from the last drag; updatePlaybackTime adds it to the
	 * player's played time, and FINISH_STOP_PLAYER resets it to 0.
	 */
	private int mSeekBarInitValue = 0;
	/**
	 * Segment bounds read from the camera list result; onActivityResult treats their difference as
	 * milliseconds.
	 */
	private long mStartTime = 0;
	private long mEndTime = 0;
	
	/**
	 * Example: 3725 splits into 1 hour, 2 minutes and 5 seconds, giving "01:02:05". Hours are not
	 * capped, so 360000 gives "100:00:00".
	 */
	private String getPlayedTimeString(int timeInSeconds)
	{
		int hour = timeInSeconds / 3600;
		int minute = (timeInSeconds / 60) % 60;
		int second = timeInSeconds % 60;
		
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * Posts UPDATE_PLAYED_TIME carrying the player's played time plus mSeekBarInitValue; the
	 * handler uses that sum as the seek bar progress and as the seconds shown in the label.
	 */
	private class updatePlaybackTime implements Runnable
	{

		@Override
		public void run()
		{
			try
			{
				if (mPlayer != null)
				{
					// A player error here only skips this tick's post; the exception is logged and
					// the Timer is left running.
					long timeInMilli = (long) mPlayer.getPlayedTime();
					Bundle bundle = new Bundle();
					bundle.putInt("PlaybackPos", (int) timeInMilli + mSeekBarInitValue);
					sendMessage(UPDATE_PLAYED_TIME, bundle);
				}
				
				if (mTimer != null)
				{
					// Called on every run, even when there is no player.
					mTimer.updataTime();
				}
			}
			catch (MediaPlayerException e)
			{
				e.printStackTrace();
			}
			catch (PlayerException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 初始化界面大小
	 */
	private void initView()
	{
		// Full screen width at a 4:3 ratio, since the height is three quarters of the width; a
		// 1080 pixel wide screen gives 1080 by 810.
		int width = (int) ScreenInfoUtil.getScreenWidth(this);
		double height = 3.0f * ScreenInfoUtil.getScreenWidth(this);

		ViewGroup.LayoutParams layoutParams = mLiveView.getLayoutParams();
		layoutParams.height = (int) (height / 4.0);
		layoutParams.width = width;
		mLiveView.setLayoutParams(layoutParams);
	}

	/**
	 * 使播放器暂停播放
	 */
	private boolean pause()
	{
		// Returns true only when a player exists and pause throws nothing; playBtnEvent turns the
		// result into FINISH_PAUSE_PLAYER or FAILED_PAUSE_PLAYER.
		try
		{
			if (mPlayer == null)
			{
				return false;
			}
			
			mPlayer.pause();
			
			return true;
		}
		catch (PlayerException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (PNetSDKException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (DNetSDKException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * “播放”按钮处理
	 */
	private void playBtnEvent()
	{
		// The button stays disabled and the wait bar visible until a handler case re-enables it.
		// For a start, that case is PLAYBACK_STARTED from the player callback or
		// FAILED_START_PLAYER from the start thread.
		mPlayButton.setEnabled(false);
		mWaittingStartBar.setVisibility(View.VISIBLE);
		
		// mPlayerState drives the cycle stopped to started to paused. Pause and resume run
		// synchronously on the UI thread, while start goes through a worker thread.
		if (mPlayerState == PLAYBACK_STOPED)			// start
		{
			start();
		}
		else if (mPlayerState == PLAYBACK_STARTED)		// pause
		{
			if (pause())
			{
				sendMessage(FINISH_PAUSE_PLAYER);
			}
			else
			{
				sendMessage(FAILED_PAUSE_PLAYER);
			}
		}
		else if (mPlayerState == PLAYBACK_PAUSED)		// resume
		{
			if (resume())
			{
				sendMessage(FINISH_RESUME_PLAYER);
			}
			else
			{
				sendMessage(FAILED_RESUME_PLAYER);
			}
		}
	}
	
	private void recordBtnEvent()
	{
		// The flag flips after the call whatever its outcome; stopPlay reads it to end a recording
		// before stopping the player.
		if (mRecordState)
		{
			stopRecord();
			mRecordState = false;
		}
		else
		{
			startRecord();
			mRecordState = true;
		}
	}
	
	/**
	 * 使播放器恢复正常播放
	 */
	private boolean resume()
	{
		// Mirror of pause: true only when a player exists and resume throws nothing, and a failure
		// leaves the state paused.
		try
		{
			if (mPlayer == null)
			{
				return false;
			}
			mPlayer.resume();
			
			return true;
		}
		catch (PlayerException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (PNetSDKException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (DNetSDKException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 发送消息
	 * @param msg 消息类型
	 */
	private void sendMessage(int msg)
	{
		// Callers on worker threads get their UI changes on the handler's thread this way; before
		// the handler exists the message is dropped.
		Message message = new Message();
		message.what = msg;
		if (mMessageHandler != null)
		{
			mMessageHandler.sendMessage(message);
		}
	}
	
	/**
	 * 发送消息
	 * @param msg 消息类型
	 */
	private void sendMessage(int msg, Bundle bundle)
	{
		// A null bundle drops the message entirely, so UPDATE_PLAYED_TIME always arrives with
		// data.
		if (bundle == null)
		{
			return;
		}
		
		Message message = new Message();
		message.what = msg;
		message.setData(bundle);
		
		if (mMessageHandler != null)
		{
			mMessageHandler.sendMessage(message);
		}
		
	}
	
	/**
	 * 设置回放开始时间
	 * @param time 回放时间
	 */
	private synchronized void setPlayTime(long time)
	{
		// Synchronized, so seeks from quick successive drags run one at a time. The time is in
		// milliseconds: onStopTrackingTouch passes progress times 1000.
		try
		{
			if (mPlayer == null)
			{
				return;
			}
			
			mPlayer.setPlayedTime(time, mUri);
		}
		catch (MediaPlayerException e)
		{
			// Any seek failure posts PLAYBACK_STARTED, which re-enables the button and seek bar,
			// hides the wait bar and creates a new Timer, so the UI is not left blocked.
			e.printStackTrace();
			sendMessage(PLAYBACK_STARTED);
		}
		catch (PlayerException e)
		{
			e.printStackTrace();
			sendMessage(PLAYBACK_STARTED);
		}
		catch (PNetSDKException e)
		{
			e.printStackTrace();
			sendMessage(PLAYBACK_STARTED);
		}
		catch (DNetSDKException e)
		{
			e.printStackTrace();
			sendMessage(PLAYBACK_STARTED);
		}
	}
	
	/**
	 * Errors of all four kinds are only logged; the button gives no feedback.
	 */
	private void slowBtnEvent()
	{
		if (mPlayer == null)
		{
			return;
		}
		
		try
		{
			mPlayer.slow();
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
		}
		catch (PlayerException e)
		{
			e.printStackTrace();
		}
		catch (PNetSDKException e)
		{
			e.printStackTrace();
		}
		catch (DNetSDKException e)
		{
			e.printStackTrace();
		}
	}
	
	private void start()
	{
		mStartThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Joining the stop thread first makes a start wait until an earlier stop has
					// released the player; an interrupt skips the wait.
					if (mStopThread != null)
					{
						mStopThread.join();
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				
				// Success is not posted here; PLAYBACK_STARTED arrives later through
				// onMessageCallback, so only failure is reported.
				if (!startPlay())
				{
					sendMessage(FAILED_START_PLAYER);
				}
			}
		}, "Start Playing Thread");
		
		if (mStartThread != null)
		{
			mStartThread.start();
		}
	}
	
	private void startAudio()
	{
		if (mPlayer == null)
		{
			return;
		}
		
		try
		{
			mPlayer.startAudio();
			mAudioButton.setButtonOn();
			mAudioState = true;
		}
		catch (PlayerException e)
		{
			e.printStackTrace();
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
		}
	}
	
	private boolean startPlay()
	{
		// A player already in state 1, marked as playing, is reused with no new connection.
		if (mPlayer != null && mPlayer.getState() == 1)		// 正在播放
		{
			return true;
		}
		
		boolean result = true;
		try
		{
			// Each start builds a new player from mCameraInfo, and the callback is set before
			// start so the player's started message reaches onMessageCallback.
			mUri = Uri.parse(mCameraInfo);
			mPlayer = MediaPlayerFactory.createMediaPlayer(mUri);
			mPlayer.setMessageCallback(this);
			mPlayer.start(mLiveView);
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
			result = false;
		}
		catch (PlayerException e)
		{
			e.printStackTrace();
			result = false;
		}
		catch (PNetSDKException e)
		{
			e.printStackTrace();
			result = false;
		}
		catch (DNetSDKException e)
		{
			e.printStackTrace();
			result = false;
		}
		
		CLog.e(TAG, "startPlayer...");
		return result;
	}
	
	private void startRecord()
	{
		if (mPlayer == null)
		{
			return;
		}

		// Like captures, recordings get a random, possibly negative suffix, such as
		// "mlhRecord-7.mp4".
		mRecordIndex = mRandom.nextInt();
		
		try
		{
			mPlayer.startRecord(FilePathUtil.getVideoDirPath()
					.getAbsolutePath(), "mlhRecord" + mRecordIndex + ".mp4");
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
		}
	}
	
	private void stop()
	{
		mStopThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// A stop issued while a start is still connecting waits for it and then tears
					// down the new player; FINISH_STOP_PLAYER is posted even when there was no
					// player.
					if (mStartThread != null)
					{
						mStartThread.join();
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				
				stopPlay();
				sendMessage(FINISH_STOP_PLAYER);
			}	
		}, "StopPlayThread");
		
		if (mStopThread != null)
		{
			mStopThread.start();
		}
	}
	
	private void stopAudio()
	{
		if (mPlayer == null)
		{
			return;
		}

		mPlayer.stopAudio();
		mAudioButton.setButtonOff();
		mAudioState = false;
	}
	
	private boolean stopPlay()
	{
		if (mPlayer == null)
		{
			return false;
		}
		
		// Audio and recording end before the player stops, and their flags clear so the next start
		// begins with both off.
		if (mAudioState)
		{
			mPlayer.stopAudio();
			mAudioState = false;
		}

		if (mRecordState)
		{
			stopRecord();
			mRecordState = false;
		}
		
		mPlayer.stop();
		// Nulling the player makes the button handlers return early until the next start.
		mPlayer = null;
		CLog.e(TAG, "stopPlayer...");
		return true;
	}
	
	private void stopRecord()
	{
		if (mPlayer == null)
		{
			return;
		}

		mPlayer.stopRecord();
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		// Only this method changes mPlayerState. It returns false for every code, so the Handler's
		// own handleMessage also runs.
		switch (msg.what)
		{
		case FAILED_START_PLAYER:
			mPlayButton.setButtonOff();
			mPlayerState = PLAYBACK_STOPED;
			mWaittingStartBar.setVisibility(View.INVISIBLE);
			mAddCameraButton.setVisibility(View.VISIBLE);
			mIsGetCameraInfo = false;
			mPlayButton.setEnabled(true);
			disableSeekbar(false);
			break;
		// Posted by the player callback once playback runs, and by setPlayTime after a failed
		// seek; each time, a new Timer is given updatePlaybackTime and 1000.
		case PLAYBACK_STARTED:
			mPlayButton.setButtonOn();
			mPlayerState = PLAYBACK_STARTED;
			mAddCameraButton.setVisibility(View.INVISIBLE);
			mWaittingStartBar.setVisibility(View.INVISIBLE);
			mIsGetCameraInfo = false;
			mPlayButton.setEnabled(true);
			
			// 每隔一秒更新界面播放时间等信息。
			mTimer = new Timer();
			mTimer.startTime(new updatePlaybackTime(), 1000);
			disableSeekbar(false);
			break;
		// Clears the label, seek bar and seek offset and drops the Timer, so a later start begins
		// from zero.
		case FINISH_STOP_PLAYER:
			mPlayButton.setButtonOff();
			mPlayerState = PLAYBACK_STOPED;
			mAddCameraButton.setVisibility(View.VISIBLE);
			mWaittingStartBar.setVisibility(View.INVISIBLE);
			mAudioButton.setButtonOff();
			mPlayButton.setEnabled(true);
			
			mPlayedTimeTxt.setText("00:00:00");
			mPlayedTimeSeekBar.setProgress(0);
			mSeekBarInitValue = 0;
			if (mTimer != null)
			{
				mTimer.stopTime();
				mTimer = null;
			}
			break;
		// A finished pause and a failed resume both leave the player paused, so they share a
		// branch; FAILED_PAUSE_PLAYER and FINISH_RESUME_PLAYER below likewise both mean still
		// playing.
		case FINISH_PAUSE_PLAYER:
		case FAILED_RESUME_PLAYER:
			mPlayButton.setButtonOff();
			mPlayerState = PLAYBACK_PAUSED;
			mWaittingStartBar.setVisibility(View.INVISIBLE);
			mPlayButton.setEnabled(true);
			disableSeekbar(false);
			break;
		case UPDATE_PLAYED_TIME:
			Bundle bundle = msg.getData();
			if (bundle != null)
			{
				int timeInSeconds = bundle.getInt("PlaybackPos");
				mPlayedTimeSeekBar.setProgress(timeInSeconds);
				String playedTime = getPlayedTimeString(timeInSeconds);
				mPlayedTimeTxt.setText(playedTime);
			}
			break;
		case PLAYBACK_FINISHED:
			// The end of the segment takes the same stop-thread path as the back key.
			stop();
			if (mTimer != null)
			{
				mTimer.stopTime();
				mTimer = null;
			}
			break;
		case FAILED_PAUSE_PLAYER:
		case FINISH_RESUME_PLAYER:
			mPlayButton.setButtonOn();
			mPlayerState = PLAYBACK_STARTED;
			mWaittingStartBar.setVisibility(View.INVISIBLE);
			mPlayButton.setEnabled(true);
			disableSeekbar(false);
			break;
		default:
			break;
		}
		
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (PLAYER_FETCH_CAMERA == requestCode)
		{
			if (Activity.RESULT_CANCELED == resultCode)
			{
				return;
			}
			
			// The wait bar shows now, but playback starts only when surfaceCreated sees
			// mIsGetCameraInfo.
			mWaittingStartBar.setVisibility(View.VISIBLE);
			if (data == null)
			{
				CLog.e(TAG, "onActivityResult: data is null!");
				sendMessage(FAILED_START_PLAYER);
				return;
			}
			
			String cameraInfo = data.getStringExtra(CAMERA_INFO);
			if (cameraInfo == null || cameraInfo.equals(""))
			{
				sendMessage(FAILED_START_PLAYER);
				return;
			}
			
			mStartTime = data.getLongExtra("StartTime", 0);
			mEndTime = data.getLongExtra("EndTime", 0);
			// Example: a start of 0 and an end of 3725000 ms give hour 1, minute 2 and second 5,
			// so the label reads "01:02:05" and the seek bar max is 3725.
			int hour = (int) ((mEndTime - mStartTime) / 3600000);
			int minute = (int) (((mEndTime - mStartTime) % 3600000) / 60000);
			int second = (int) (((mEndTime - mStartTime) - (hour * 3600 * 1000) - (minute * 60 * 1000))) / 1000;
			String endTime = String.format("%02d:%02d:%02d", hour, minute, second);
			mPlayedTimeSeekBar.setMax((int) Math.abs((mEndTime - mStartTime) / 1000));
			mEndTimeTxt.setText(endTime);

			// Set only after an address passed the null and empty checks, so surfaceCreated starts
			// playback only with one in place.
			mIsGetCameraInfo = true;
			mCameraInfo = cameraInfo;
		}
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.play_button_vod:			// 播放/暂停/恢复
			playBtnEvent();
			break;
		case R.id.capture_button_vod:			// 截图
			captureBtnEvent();
			break;
		case R.id.record_button_vod:			// 录像
			recordBtnEvent();
			break;
		case R.id.audio_button_vod:			// 音频开启/关闭
			audioBtnEvent();
			break;
		case R.id.add_new_camera_button_vod:			// 获取摄像机
			fetchCamera();
			break;
		case R.id.fast_button_vod:
			fastBtnEvent();
			break;
		case R.id.slow_button_vod:
			slowBtnEvent();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vodplayer);

		// getView must run first: initView sizes the mLiveView it finds.
		getView();
		initView();
		initLive();
	}
	
	@Override
	protected void onDestroy()
	{
		if (mTimer != null)
		{
			mTimer.stopTime();
			mTimer = null;
		}
		// A stop thread starts only when none is already running, so two teardowns do not overlap.
		if (mStopThread == null || !mStopThread.isAlive())
		{
			stop();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			stop();
			finish();
		}
		
		// Returns false for every key, so no event is marked as handled here, the back key
		// included.
		return false;
	}

	@Override
	public void onMessageCallback(int what, int arg1, int arg2)
	{
		// Runs on the player's thread. Only code 1, sent once playback starts, and code 101, sent
		// when it finishes, are acted on, both by posting to the handler.
		switch (what)
		{
		case 1:
			sendMessage(PLAYBACK_STARTED);
			break;
		case 101:			// 播放完毕
			sendMessage(PLAYBACK_FINISHED);
			// stopTime is called here at once as well as later in the handler's PLAYBACK_FINISHED
			// case.
			if (mTimer != null)
			{
				mTimer.stopTime();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// Dropping the Timer while the user drags keeps updates from moving the thumb; a new one
		// comes only with the next PLAYBACK_STARTED.
		if (mTimer != null)
		{
			mTimer.stopTime();
			mTimer = null;
		}
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		if (mPlayer == null || seekBar == null)
		{
			return;
		}

		mWaittingStartBar.setVisibility(View.VISIBLE);
		// The drop position becomes the offset that later ticks add to the player's played time.
		mSeekBarInitValue = seekBar.getProgress();
		disableSeekbar(true);
		
		// 记录停顿时进度条显示的位置
		final int progress = seekBar.getProgress();
		stopAudio();
		stopRecord();
		Thread localTimeThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Runs off the UI thread because it calls into the player; the progress in seconds
				// becomes milliseconds, so 90 becomes 90000.
				setPlayTime(progress * 1000);
			}
		}, "LocalTimeThread");
		localTimeThread.start();
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{

	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		if (holder == null)
		{
			return;
		}
		
		// Returning from the list recreates the surface, so a fetched camera starts here; clearing
		// the flag makes later re-creations only rebind.
		if (mIsGetCameraInfo)		// 从“列表”中返回，需要启动播放。
		{
			start();
			mIsGetCameraInfo = false;
		}
		else		// 已经在播放，“表面”重新创建时需要重新赋值
		{
			if (mPlayer == null)
			{
				return;
			}
			
			try
			{
				// A surface recreated during playback, for example after the activity returns to
				// view, is handed to the existing player instead of restarting it.
				mPlayer.createViewSurface(holder);
			}
			catch (PlayerException e)
			{
				e.printStackTrace();
			}
			catch (MediaPlayerException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (mPlayer == null)
		{
			return;
		}
		// The player is kept; only its surface is released, and surfaceCreated later hands it the
		// new holder.
		mPlayer.destroyViewSurface();
	}
}
