package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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

import java.io.File;
import java.util.Calendar;
import java.util.TimerTask;

/**
 * FilePlayerActivity is an example for playback local files.<br>
 * <ul>
 * <li>
 * {@link #setUpView setUpView()}
 * <li>
 * {@link #start start()}
 * <li>
 * {@link #pause pause()}
 * <li>
 * {@link #resume resume()}
 * <li>
 * {@link #fast fast()}
 * <li>
 * {@link #slow slow()}
 * <li>
 * {@link #capture capture()}
 * <li>
 * {@link #stop stop()}
 * <li>
 * {@link #audio audio()}
 * </ul>
 * <br>
 * 
 */
public class FilePlayerActivity extends Activity implements View.OnClickListener,
		SurfaceHolder.Callback, MediaPlayerMessageCallback, SeekBar.OnSeekBarChangeListener {

	// use to set log cat tag name.
	private final String TAG = "FilePlayerActivity";
	
	// use to used to display playback time.
	private final String PLAYING_BEGIN_TIME = "00:00:00";

	// the file is finished playing
	private final int FILE_FINISHED = 1;
	
	// update the playing time
	private final int UPDATE_PLAYING_TIME = 0;

	private final int STATUS_STOP = 0;
	private final int STATUS_PLAYING = 1;
	private final int STATUS_PAUSE = 2;
	private boolean DEBUG = true;
	// task cycle time
	private final int TIMEER_TIME = 1000;
	// sleep time
	private final int SLEEP_TIME = 500;
	// current playback status.
	private int mCurrentPlaybackStatus = STATUS_STOP;

	// total playback time.
	private long mTotalTime = 0;
	// the screen density.
	private float mScreenDensity = 0;
	// screen width
	private int mScreenWidth = 0;
	// screen height
	private int mScreenHeight = 0;
	// surface view
	private SurfaceView mFilePlayerSurfaceView = null;
	// play button
	private ImageButton mStartPlaybackBtn = null;
	// audio button
	private ImageButton mAudioImageButton = null;
	// capture button
	private ImageButton mCaputerImageButton = null;
	// fast button
	private ImageButton mFastImageButton = null;
	// slow button
	private ImageButton mSlowImageButton = null;
	// stop button
	private ImageButton mStopImageButton = null;
	// pause button
	private ImageButton mPauseImageButton = null;
	// playing time TextView
	private TextView mPlaybackBeginTimeTxt = null;
	// total time TextView
	private TextView mPlaybackEndTimeTxt = null;
	// surface view layout
	private RelativeLayout mSurfaceViewLayout = null;
	// controller layout
	private RelativeLayout mCenterLayout = null;
	//  playing time SeekBar
	private SeekBar mPlaybackTimeBar = null;
	
	/**
	 * Created during construction on the main thread, so handleMessage runs there and the timer
	 * thread can hand UI updates over through it.
	 */
	private Handler mMessageHandler = new MyHandler();
	// Timer
	private static java.util.Timer mTimer = null;
	// Toast
	private Toast mToast = null;
	
	// display the playback time task
	private TimerTask mTimerTask =null;
	// the object of media player.
	private MediaPlayer mMediaPlayer = null;
	// The state of the audio
	private boolean mAudioIsOpen = false;
	/**
	 * Update the playing time and SeekBar.
	 *
	 * @param msg
	 */
	private void handleUpdatePlayingTime(Message msg){
		// arg1 holds the played time in seconds; the SeekBar max is set to the total seconds in
		// start(), so progress and seconds match one to one.
		String time = changeTimeFormat(msg.arg1);
		mPlaybackBeginTimeTxt.setText(time);
		mPlaybackTimeBar.setProgress(msg.arg1);
	}
	
	/**
	 * 
	 * If the file has been played,
	 * end this playing.
	 */
	private void handlePlaybackFinished() {

		this.stop();
	}
	
	
	/**
	 * 
	 * handles the messages that refresh the UI. <br>
	 * 
	 */
	class MyHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg){
			switch ( msg.what ) {
        		// update the playing time. 
        		case UPDATE_PLAYING_TIME:
        			handleUpdatePlayingTime(msg);
        			break;
        		case FILE_FINISHED:
        			handlePlaybackFinished();
        			break;
        		default:
        			break;
			}
		}
	}
	/**
	 * 
	 * convert a time in seconds to the "hh:mm:ss" format. <br>
	 * 
	 * @param timeInect
	 * @return time
	 */
	private String changeTimeFormat(int timeInect) {
		String time = null;
		
		int hour = 0;

		int minute = 0;

		int second = 0;
		
		hour = timeInect / 3600;
		minute = (timeInect - hour * 3600) / 60;
		// For example, 3725 seconds gives hour 1, minute 2 and second 5, which formats as
		// "01:02:05". Hours are not wrapped at 24, so 90000 seconds shows as "25:00:00".
		second = (timeInect - hour * 3600 - (minute * 60)) % 60;
		time = String.format("%02d:%02d:%02d", hour, minute, second);
		return time;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		stopTimer();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// percent is the percentage of the fixed point, 
		// the percentage is relative to the size of the progress bar.
		float percent = (float) mPlaybackTimeBar.getProgress() / mPlaybackTimeBar.getMax();
		// seek time
		long seekTime = (long) (mTotalTime * percent);
		
		// The seek target is computed before this check, but nothing is sent to the player when it
		// is null.
		if ((null == mMediaPlayer) || (null == seekBar)) {
			return;
		}
		
		// If the player is Paused playing, first resume. 
		if (STATUS_PAUSE == mMediaPlayer.getState()) {
			resume();
		}
		try {
			// set the playing time for SeekBar.
			mMediaPlayer.setPlayedTime(seekTime * 1000, null);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
		
		// Blocks the calling thread for 500 ms before polling restarts, so the first reading comes
		// after the seek has been applied.
		SystemClock.sleep(SLEEP_TIME);
		
		// Update the playing time.
		updatePlayingTime();
	}
	
	/**
	 * used to send a message.<br>
	 */
	private void sendMessage(int mesg, long obj) {
		Message msg = new Message();
		msg.what = mesg;
		// arg1 is an int, so the long time is cast down; this holds as long as the time fits in an
		// int.
		msg.arg1 = (int)obj;
		if (mMessageHandler != null) {
			mMessageHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Timed display playing time.
	 *
	 */
	private void updatePlayingTime() {
		
		stopTimer();
		// A daemon timer does not keep the process alive. Its task runs on the timer's own thread,
		// so it only sends messages and never touches views.
		mTimer = new java.util.Timer(true);
		mTimerTask = new TimerTask() {
			public void run() {
				if (null != mMediaPlayer) {
					long playedTime = 0;
					try {
						playedTime  = mMediaPlayer.getPlayedTime();
					} catch (MediaPlayerException e) {
						e.printStackTrace();
					} catch (PlayerException e) {
						e.printStackTrace();
					}
					
					sendMessage(UPDATE_PLAYING_TIME, playedTime);
				}
			}
		};
		
		if (null == mTimerTask) {
			return;
		}
		
		// The first run is immediate, then one runs every 1000 ms until stopTimer() cancels it.
		mTimer.schedule(mTimerTask, 0, TIMEER_TIME);
	}
	
	/**
	 * When the surface change call this method.<br>
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * 
	 * MediaPlayer Handle surface created messages. <br>
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (null == holder) {
			return;
		}
		if (null == mMediaPlayer) {
			return;
		}
		// If the player is Paused playing, the first resume.
		if (STATUS_PAUSE == mCurrentPlaybackStatus) {
			resume();
		}
		try {
			mMediaPlayer.createViewSurface(holder);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * MediaPlayer handle surface destroyed messages. <br>
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (null != mMediaPlayer) {
			// Pausing first also stops the time timer before the player's surface is released.
			if (STATUS_STOP != mMediaPlayer.getState()) {
				pause();
			}
			mMediaPlayer.destroyViewSurface();
		}
	}

	/**
	 * 
	 * MediaPlayer handle callback messages. <br>
	 */
	@SuppressWarnings("boxing")
	@Override
	public void onMessageCallback(int type, int errorCode, int param) {
		switch ( type ) {
        	// The player reports the end of a file with type 1, the same value as FILE_FINISHED.
        	// It is passed through the handler so that stop() and the view resets run on the main
        	// thread.
        	case FILE_FINISHED:
        		sendMessage(FILE_FINISHED, 0);
        		break;
        	default:
        		break;
        } 
	}
	
	/**
	 * 
	 * create the media player for the local file.<br>
	 */
	private void initFilePlayer () {
		// url: the file on the external storage
		String url = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "player/20121029/no_voice_one.mp4")).toString();
		
		Uri uri = Uri.parse(url);
		
		try {
			// If creation throws, mMediaPlayer stays null, and methods with a null check then do
			// nothing.
			mMediaPlayer = MediaPlayerFactory.createMediaPlayer(uri);
			String text = "mMediaPlayer is " +mMediaPlayer;
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * Builds the capture file name from the current time. <br>
	 * 
	 * @return the name of the file.
	 */
	private String getPictureName() {
		// Gets the current time
		Calendar calendar = Calendar.getInstance();
		String pictureName = null;
		
		if (null == calendar) {
			return null;
		}
		
		// Calendar.MONTH is zero based, hence the +1. The result is 17 digits, for example
		// "20240305143007123", and files taken in the same millisecond get the same name.
		pictureName = String.format("%04d%02d%02d%02d%02d%02d%03d", 
				calendar.get(Calendar.YEAR), 
				calendar.get(Calendar.MONTH)+1, 
				calendar.get(Calendar.DATE), 
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), 
				calendar.get(Calendar.SECOND), 
				calendar.get(Calendar.MILLISECOND));
		pictureName = pictureName + "笨笨007.jpg";
		
		return pictureName;
	}
	
	/**
	 * get the screen information.
	 */
	private void getScreenInformation() {

		DisplayMetrics disMatrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(disMatrics);
		mScreenDensity = disMatrics.density;
		mScreenHeight = disMatrics.heightPixels;
		mScreenWidth = disMatrics.widthPixels;
		System.out.println(mScreenWidth);
		System.out.println(mScreenHeight);
		System.out.println(mScreenDensity);
	}
	
	/**
	 * 
	 * Clear title bars and buttons.<br>
	 * 
	 */
	private void removeSystemTitleBar() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}
	
	/**
	 * 
	 * Hit the Back key to exit.
	 */
	private void pressKeyBack() {
		// The player is stopped only if it was created in initFilePlayer().
		if (null != mMediaPlayer) {
			mMediaPlayer.stop();
		}
		exitPlayback();
		this.finish();
	}

	/**
	 * 
	 * press keys to respond the event.
	 * @param keyCode event keyCode
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				pressKeyBack();
				break;
		}
		// Returning false lets the system's default Back handling run after playback has been
		// stopped.
		return false;
	}
	
	/**
	 * 
	 * User to start playback.<br>
	 */
	private void start() {
		if (null == mFilePlayerSurfaceView) {
			return;
		}
		
		
		try {
			mMediaPlayer.start(mFilePlayerSurfaceView);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
		
		mStartPlaybackBtn.setVisibility(View.INVISIBLE);
		mPauseImageButton.setVisibility(View.VISIBLE);
		
		try {
			mMediaPlayer.setMessageCallback(this);
			// The file length is taken to be in seconds, because it is formatted by
			// changeTimeFormat and used as the SeekBar max.
			mTotalTime = mMediaPlayer.getFileLengthOfTime();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
		String endTime = changeTimeFormat((int)mTotalTime);
		mPlaybackEndTimeTxt.setText(endTime);
		// Setting the max to the total seconds makes the progress sent by the timer line up
		// directly with the bar.
		mPlaybackTimeBar.setMax((int)mTotalTime);
		
		// Update the playing time
		updatePlayingTime();
		
		// The status is set even if start() threw above; play() later reads the real state back
		// from the player.
		mCurrentPlaybackStatus = STATUS_PLAYING;
	}
	
	/**
	 * 
	 * User to resume playback.<br>
	 */
	private void resume() {
		try {
			mMediaPlayer.resume();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
		
		//Update the playing time
		updatePlayingTime();
		
		mStartPlaybackBtn.setVisibility(View.INVISIBLE);
		mPauseImageButton.setVisibility(View.VISIBLE);
		mCurrentPlaybackStatus = STATUS_PLAYING;
	}
	
	/**
	 * 
	 * User to pause playback.<br>
	 */
	private void pause() {
		try {
			mMediaPlayer.pause();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
		// stop the timed display of the playing time
		stopTimer();

		mStartPlaybackBtn.setBackgroundResource(R.drawable.nvr_resume);
		mStartPlaybackBtn.setVisibility(View.VISIBLE);
		mPauseImageButton.setVisibility(View.INVISIBLE);
		mCurrentPlaybackStatus = STATUS_PAUSE;
	}

	
	/**
	 * 
	 * User to Stop playback.<br>
	 */
	private void stop() {
		
		if (null == mMediaPlayer) {
			return;
		}
		// every time you stop
		stopTimer();
		// The timer is cancelled before the player is stopped, so no poll of a stopped player gets
		// queued after the views are reset.
		mMediaPlayer.stop();
		mCurrentPlaybackStatus = STATUS_STOP;
		
		// reset the playback views
		this.exitPlayback();
	}
	
	/**
	 * Cancels both the timer and its task and nulls them, so calling this again, or before any
	 * timer exists, does nothing.
	 */
	private void stopTimer() {
		
		if (null != mTimer) {
			mTimer.cancel();
			mTimer = null;
		}
		if (null != mTimerTask) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}
	/**
	 * 
	 * end the playback<br>
	 */
	private void exitPlayback() {
		// Puts the bar, both time labels and the play and pause buttons back to their stopped
		// layout.
		mPlaybackTimeBar.setProgress(0);
		mPlaybackBeginTimeTxt.setText(PLAYING_BEGIN_TIME);
		mPlaybackEndTimeTxt.setText(PLAYING_BEGIN_TIME);
		mAudioImageButton.setBackgroundResource(R.drawable.ic_launcher);
		mStartPlaybackBtn.setBackgroundResource(R.drawable.nvr_play);
		mStartPlaybackBtn.setVisibility(View.VISIBLE);
		mPauseImageButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 
	 * Set the status of the play button.<br>
	 */
	private void play() {
		if (null == mMediaPlayer) {
			return;
		}
		
		// The status is read back from the player, and its state values are expected to equal
		// STATUS_STOP, STATUS_PLAYING and STATUS_PAUSE, since the switch compares them directly.
		mCurrentPlaybackStatus = mMediaPlayer.getState();
		switch (mCurrentPlaybackStatus) {
			case STATUS_STOP:
				//We will start to play
				start();
				break;
			case STATUS_PLAYING:
				//Playing, so pause
				pause();
				break;
			case STATUS_PAUSE:
				//Paused, so resume
				resume();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 
	 * set the audio.<br>
	 * 
	 */
	private void audio() {
		if(null == mMediaPlayer) {
			return;
		}
		
		// Audio is only toggled while the player is playing; in any other state a tap is ignored
		// and mAudioIsOpen keeps its value.
		if (STATUS_PLAYING != mMediaPlayer.getState()) {
			return;
		}
		
		if (mAudioIsOpen) {
			mMediaPlayer.stopAudio();
			mAudioImageButton.setBackgroundResource(R.drawable.ic_launcher);
			mAudioIsOpen = false;
		} else {
			try {
				mMediaPlayer.startAudio();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
			mAudioImageButton.setBackgroundResource(R.drawable.nvr_sound_on);
			// mAudioIsOpen is set even if startAudio() threw.
			mAudioIsOpen = true;
		} 
	}

	/**
	 * 
	 * Perform a capture picture and display the result.<br>
	 */
	private void capture() {
		if (null == mMediaPlayer) {
			return;
		}
		String fileName = getPictureName();
		
		if (null == fileName) {
			return;
		}
		try {
			// The picture is saved in the picture directory under the time-based name; the sound
			// and the toast are reached only if capture returns without throwing.
			mMediaPlayer.capture(FilePathUtil.getPictureDirPath().getAbsolutePath(), fileName);
			AudioPlayUtil.playAudioFile(FilePlayerActivity.this, R.raw.nvr_capture_sound);
			myToast(R.string.nvr_capture_saved);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * fast forward playback.<br>
	 */
	private void fast() {
		
		// Speed changes are only sent while playing. Like slow(), nothing is sent without a player.
		if (null == mMediaPlayer) {
			return;
		}
		if (STATUS_PLAYING != mMediaPlayer.getState()) {
			return;
		}
		
		try {
			mMediaPlayer.fast();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * slowdown playback.<br>
	 */
	private void slow() {
		if (null == mMediaPlayer) {
			return;
		}

		if (STATUS_PLAYING != mMediaPlayer.getState()) {
			return;
		}

		try {
			mMediaPlayer.slow();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * Initialize all the 
	 * UI sizes, parameter, background, events, and so on..<br>
	 * 
	 */
	private void setUpView() {
		int width = mScreenWidth;
		// The video area is given a 4:3 shape from the screen width, for example 1080 wide gives
		// 810 high.
		int height = width*3/4;
		mFilePlayerSurfaceView = (SurfaceView) findViewById(R.id.surface_view_file);
		// Registering the callback here means surfaceCreated and surfaceDestroyed drive attaching
		// and detaching the player's surface.
		mFilePlayerSurfaceView.getHolder().addCallback(this);
		mStartPlaybackBtn = 
			(ImageButton) findViewById(R.id.start_playback_button);
		
		/* 定义暂播放的按钮按钮 */
		mPauseImageButton = 
			(ImageButton) findViewById(R.id.pause_playback_button);
		mPauseImageButton.setVisibility(View.INVISIBLE);
		mPauseImageButton.setOnClickListener(this);
		mStartPlaybackBtn.setOnClickListener(this);
		
		/* 定义声音的控制按钮 */
		mAudioImageButton = 
			(ImageButton) findViewById(R.id.audio_playback_button);
		mAudioImageButton.setOnClickListener(this);
		
		/* 定义捕获图片的按钮 */
		mCaputerImageButton = 
			(ImageButton) findViewById(R.id.capture_playback_button);
		mCaputerImageButton.setOnClickListener(this);
		
		/* 定义快播的按钮 */
		mFastImageButton = 
			(ImageButton) findViewById(R.id.fast_playback_button);
		mFastImageButton.setOnClickListener(this);
		
		/* 定义慢播的按钮  */
		mSlowImageButton = 
			(ImageButton) findViewById(R.id.slow_playback_button);
		mSlowImageButton.setOnClickListener(this);
		
		/* 定义停止播放的按钮 */
		mStopImageButton =
			(ImageButton) findViewById(R.id.stop_playback_button);
		mStopImageButton.setOnClickListener(this);
		
		/* 定义播放文件的总时间 */
		mPlaybackEndTimeTxt =
			(TextView) findViewById(R.id.playback_end_time_text);
		
		/* 定义播放文件的播放时间 */
		mPlaybackBeginTimeTxt =
			(TextView) findViewById(R.id.playback_begin_time_text);
		
		/* 定义播放时间的进度条 */
		mPlaybackTimeBar =
			(SeekBar) findViewById(R.id.played_time_seekbar);
		mPlaybackTimeBar.setOnSeekBarChangeListener(this);
		
		/* 定义上面surfaceview的布局  */
		mSurfaceViewLayout =
				(RelativeLayout) findViewById(R.id.surface_view_layout);
		
		mCenterLayout = 
			(RelativeLayout) findViewById(R.id.center_layout);
		
		/* 定义布局的参数  */
		mSurfaceViewLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		mCenterLayout.setGravity(Gravity.CENTER);
		
		mPlaybackEndTimeTxt.setText(PLAYING_BEGIN_TIME);
		mPlaybackBeginTimeTxt.setText(PLAYING_BEGIN_TIME);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: the layout must be set before setUpView looks up views, the screen
		// width must be read before it sizes the surface layout, and the player is created before
		// the surface callbacks can fire.
		super.onCreate(savedInstanceState);
		// set layout.
		setContentView(R.layout.activity_talk);
		removeSystemTitleBar();
		getScreenInformation();
		initFilePlayer();
		setUpView();
	}

	/**
	 * 
	 * button event handling
	 * 
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		// The case values must be the same ids that setUpView passes to findViewById for each
		// button.
		switch (id) {
			case R.id.audio_playback_button:
				//audio
				audio();
				break;
				
			case R.id.capture_playback_button:
			    //capture
				capture();
				break;	
			case R.id.start_playback_button:
				//play
				play();
				break;
				
			case R.id.pause_playback_button:
				//pause
				pause();
				break;

			case R.id.fast_playback_button:
				//fast
				fast();
				break;
				
			case R.id.slow_playback_button:
				//slow
				slow();
				break;

			case R.id.stop_playback_button:
				//stop
				stop();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 
	 * Begin to tell the user the prompt. <br>
	 */
	private void myToast(int mesg) {
		// One Toast is reused, so repeated captures replace the shown text instead of stacking
		// messages.
		if(mToast == null) {
			mToast = Toast.makeText(FilePlayerActivity.this,
					getString(mesg),
	                   Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			mToast.setText(mesg);
		}
		
		mToast.show();
	}
}
