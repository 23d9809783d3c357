/*
 * Defines the playback interface shared by the media players: starting on a SurfaceView, stopping,
 * pausing and resuming, speed and seek control, capture, recording, audio switches and a message
 * callback. Abstract methods must be supplied by every subclass, while the rest are no-ops or
 * return null or 0, so a subclass overrides only the features it supports and callers get a
 * neutral result from the others.
 */
package com.mobile.mediaplayer;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.io.File;
import java.util.Calendar;

public abstract class MediaPlayer
{
    public final static int START_PLAY_SUCCESS = 1;

    public final static int START_PLAY_FAILED = 2;

    public final static int FILE_PLAY_END = 100;

    public final static int VODPLAYER_PLAY_END = 101;

    public final static int DISPLAY_TIMEOUT = 102;

    public abstract void capture(final String path, final String fileName) throws PlayerException, MediaPlayerException;

    /**
     * Returns null unless overridden; FilePlayer overrides this two-argument form but not the
     * width and height form below.
     */
    public File captureThumbnailPicture(final String path, final String fileName) throws PlayerException, MediaPlayerException
    {
        return null;
    }

    public File captureThumbnailPicture(String rootPath, String relativePath, int width, int height) throws PlayerException, MediaPlayerException
    {
        return null;
    }

    /**
     * The default does nothing, so players without a view surface ignore holder changes.
     */
    public void createViewSurface(SurfaceHolder sh) throws PlayerException, MediaPlayerException
    {
    }

    public void destroyViewSurface()
    {
    }

    /**
     * 快放。
     * 
     * @attention 一般用来回放时使用。
     * 
     * @throws PlayerException
     */
    public abstract void fast() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException;

    /**
     * Defaults return 0 or null, so callers of players without these features get a neutral value
     * instead of an exception.
     */
    public long getFileLengthOfTime() throws PlayerException, MediaPlayerException
    {
        return 0;
    }

    public Calendar getOSDTime() throws MediaPlayerException, PlayerException
    {
        return null;
    }

    /**
     * 获取当前播放进度。
     * 
     * @see #getFileLengthOfTime()
     * @see #getPlayedTime()
     * @see #setPlayedTime(long)
     */
    protected float getPlayPosition() throws MediaPlayerException, DNetSDKException, PlayerException
    {
        return 0;
    }

    /**
     * Abstract, so each player must report a rate; FilePlayer returns 0.
     */
    public abstract long getStreamRate();

    /**
     * 获取已播放的时长。
     * 
     * @return 当前已播放的时长。
     * @see #getFileLengthOfTime()
     * @see #getPlayedTime()
     * @see #setPlayedTime(long)
     */
    public long getPlayedTime() throws MediaPlayerException, PlayerException
    {
        return 0;
    }

    /**
     * Returns the player's status code; FilePlayer uses 0 stopped, 1 playing, 2 paused.
     */
    public abstract int getState();

    /**
     * 暂停。
     * 
     * @see #resume()
     * @throws PlayerException
     */
    public abstract void pause() throws PlayerException, PNetSDKException, DNetSDKException, MediaPlayerException;

    /**
     * 恢复。
     * 
     * @see #pause()
     * @throws PlayerException
     */
    public abstract void resume() throws PlayerException, PNetSDKException, DNetSDKException, MediaPlayerException;

    /**
     * 设置消息回调函数。
     * 
     * @param callback 消息回调实例
     * 
     * @throws MediaPlayerException 表示参数错误
     */
    public abstract void setMessageCallback(MediaPlayerMessageCallback callback) throws MediaPlayerException;

    /**
     * Package-private default; subclasses in this package may override it with wider access, as
     * FilePlayer does with protected.
     */
    void setPlayPosition(float position) throws MediaPlayerException, PlayerException
    {
    }

    /**
     * 设置当前播放时刻。
     * 
     * @see #getFileLengthOfTime()
     * @see #getPlayedTime()
     * @see #setPlayedTime(long)
     */
    public void setPlayedTime(long playedTime) throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException
    {
    }

    /**
     * Session-aware seek variant; the default ignores both arguments.
     */
    public void setPlayedTime(long playedTime, Uri strSessionID) throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException
    {
    }

    /**
     * 慢放。
     * 
     * @attention 一般用来回放时使用。
     * 
     * @throws PlayerException
     */
    public abstract void slow() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException;

    /**
     * 启动视频流。
     * 
     * @see #stop()
     * @throws MediaPlayerException
     * @throws PlayerException
     */
    public abstract void start(SurfaceView sh) throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException;

    /**
     * 启动视频流。
     * 
     * @see #stop()
     * @throws MediaPlayerException
     * @throws PlayerException
     */
    public abstract void start(SurfaceView sh, Uri strSessionID) throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException;

    public abstract void startAudio() throws PlayerException, MediaPlayerException;

    /**
     * Recording hooks default to no-ops, so a player without recording silently accepts these
     * calls.
     */
    public void startPreRecord(final String path, final String fileName) throws MediaPlayerException, PlayerException
    {
    }

    /**
     * 开始录像。
     * 
     * @throws MediaPlayerException
     * @see #stopRecord()
     */
    public void startRecord(final String path, final String fileName) throws MediaPlayerException
    {
    }

    /**
     * 停止视频流。
     * 
     * @see #start(SurfaceView)
     */
    public abstract void stop();

    public abstract void stopAudio();

    /**
     * 停止启动显示定时器。
     */
    public void stopCheckDisplayTimer()
    {
    }

    public void stopPreRecord()
    {
    }

    /**
     * 停止录像。
     * 
     * @see #startRecord(String, String)
     */
    public void stopRecord()
    {
    }

}
