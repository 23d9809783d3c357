/*
 * Plays a local media file through the PlayM4 Player. start takes a port from the shared Player
 * instance, registers this object for end-of-file callbacks, opens the file named by the Uri's
 * path (plus any fragment) and plays it onto the SurfaceView's holder. mCurrentPlaybackStatus
 * tracks stopped, playing and paused; most controls call checkPlayerHandle and then checkIsOnPlay,
 * so they need a successful start and fail while paused. capture and captureThumbnailPicture first
 * fetch the current frame as JPEG, then create the target file and write it, deleting the file
 * again if writing fails. stop releases the port and clears the handle, after which every handle
 * check throws until start runs again.
 */
package com.mobile.mediaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * @description 本地文件播放器。
 */
class FilePlayer extends MediaPlayer implements PlayerCallBack.PlayerPlayEndCB
{
    private final String TAG = "FilePlayer";

    private final String THUMBNAILDIR = "thumbnails";

    /**
     * Port value meaning no port is held; mPlayerPort starts at it and is reset to it when the
     * port is released.
     */
    private final int ERROR_PLAYER_PORT = -1;

    /**
     * Failure return of getFileTime, getPlayPos and getPlayedTime; getPlayPos's float result is
     * compared against it as -1.0.
     */
    private final int ERROR_VALUE = -1;

    /**
     * Values of mCurrentPlaybackStatus: start moves to STATUS_PLAYING, pause to STATUS_PAUSE,
     * resume back to playing and stop to STATUS_STOP.
     */
    private final int STATUS_STOP = 0;

    private final int STATUS_PLAYING = 1;

    private final int STATUS_PAUSE = 2;

    /**
     * Thumbnail size in pixels; getThumbailBitmap scales every thumbnail to exactly this size,
     * whatever the frame's aspect ratio.
     */
    private final int THUMBNAIL_PICTURE_WIDTH = 88;

    private final int THUMBNAIL_PICTURE_HEIGHT = 72;

    /**
     * Message code onPlayEnd passes to the callback when the file finishes.
     */
    private final int FILE_FINISHED = 1;

    /**
     * Raw frame size in bytes (height × width × 3) from the last getPictureSize call;
     * getThumbailBitmap reads it to pick its decode sample size, so it is only current after
     * getPictureOnJPEG has run.
     */
    private int mPictureSize = 0;

    /**
     * @notice 当前播放器的状态
     */
    private int mCurrentPlaybackStatus = 0;

    /**
     * @notice 播放端口
     */
    private int mPlayerPort = -1;

    /**
     * Set once by the constructor; getPath turns it into the file path handed to openFile.
     */
    private Uri mUri = null;

    /**
     * Shared Player instance obtained by start; null before start, after stop and after some start
     * failures, which makes checkPlayerHandle throw.
     */
    private Player mPlayerHandle = null;

    /**
     * Kept by start so startPlayer can fetch its holder.
     */
    private SurfaceView mSurfaceView = null;

    /**
     * @notice 缩略图文件
     */
    private File mPicThumbnailFile = null;

    /**
     * @notice 显示该视频流的view
     */
    private SurfaceHolder mSurfaceHolder = null;

    /**
     * Target of the latest capture; set by createPictureFile and cleared after a write failure or
     * by removePictureFile.
     */
    private File mPictureFile = null;

    /**
     * Receiver of the end-of-file message; stays null until setMessageCallback, and while null
     * onPlayEnd only logs.
     */
    private MediaPlayerMessageCallback mMediaPlayerMessageCallback = null;

    protected FilePlayer(final Uri uri) throws MediaPlayerException
    {
        super();

        // Only stores the Uri; no player resources are taken until start.
        initialize(uri);
    }

    /**
     * 检查播放器句柄
     * 
     * @throws MediaPlayerException
     */
    private void checkPlayerHandle() throws MediaPlayerException
    {
        // The handle is checked before the port, so a stopped player, where both are cleared,
        // reports code 3 rather than 4.
        if (null == mPlayerHandle)
        {
            throw new MediaPlayerException("Player Handle is null!", 3);
        }

        if (ERROR_PLAYER_PORT == mPlayerPort)
        {
            throw new MediaPlayerException("Player Port error!", 4);
        }

    }

    /**
     * Returns the absolute path for filePath, creating it as a directory when it does not exist
     * yet; null or empty input, or any exception, yields an empty string, which callers treat as
     * failure.
     */
    private String createFileDir(String filePath)
    {
        if (null == filePath || filePath.equals(""))
        {

            return "";
        }

        String strPathName = ""; // 路径的目录名

        try
        {

            File tempFile = new File(filePath);

            if (!tempFile.exists())
            {
                // For a missing path this makes the directory and any missing parents;
                // createNewFile then finds the name taken and makes no file.
                tempFile.mkdirs();
                tempFile.createNewFile();
            }

            strPathName = tempFile.getAbsolutePath();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }

        return strPathName;
    }

    /**
     * @descrip 创建用于保存图片的文件。
     */
    private boolean createPictureFile(String filePath, String fileName)
    {

        // Builds filePath/fileName, making the directory first, and creates the file empty if
        // absent; on success mPictureFile points at it for writePictureToFile. Any null or empty
        // argument returns false before touching the disk.
        if (null == filePath || null == fileName || filePath.equals("") || fileName.equals(""))
        {
            return false;
        }
        /* 路径文件, 存储图片的截图路径 */
        String strPathFile = ""; // 路径文件名
        String strPathName = ""; // 路径的目录名
        /* 创建文件保存目录 */
        strPathName = createFileDir(filePath);

        if (null == strPathName || strPathName.equals(""))
        {
            return false;
        }

        /* 加入文件名得到路径文件名 */
        try
        {

            strPathFile = strPathName + File.separator + fileName;

            mPictureFile = new File(strPathFile);
            if (null != mPictureFile)
            {

                if (!mPictureFile.exists())
                {
                    // An existing file is kept as is; writePictureToFile later overwrites its
                    // contents.
                    mPictureFile.createNewFile();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            mPictureFile = null;
            return false;
        }

        return true;
    }

    /**
     * Works like createPictureFile but places the file in a thumbnails subdirectory, e.g. filePath
     * /sdcard/cap and name a.jpg give /sdcard/cap/thumbnails/a.jpg, stored in mPicThumbnailFile.
     */
    private boolean createThumbnailFile(String filePath, String fileName)
    {
        if (null == filePath || null == fileName || filePath.equals("") || fileName.equals(""))
        {
            return false;
        }
        /* 路径文件, 存储图片的截图路径 */
        String strPathFile = ""; // 路径文件名
        String strPathName = ""; // 路径的目录名
        /* 创建文件保存目录 */
        strPathName = createFileDir(filePath);

        if (null == strPathName || strPathName.equals(""))
        {

            return false;
        }

        try
        {
            String strThumbnailDir = strPathName + File.separator + THUMBNAILDIR;

            File strThumbnailFile = new File(strThumbnailDir);
            if (!strThumbnailFile.exists())
            {
                // mkdir makes only this last level; its parent was made by createFileDir just
                // before.
                strThumbnailFile.mkdir();
                strThumbnailFile.createNewFile();
            }

            strPathFile = strThumbnailFile.getAbsolutePath() + File.separator + fileName;

            mPicThumbnailFile = new File(strPathFile);

            if (null != mPicThumbnailFile)
            {

                if (!mPicThumbnailFile.exists())
                {
                    mPicThumbnailFile.createNewFile();
                }

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            mPicThumbnailFile = null;
            return false;
        }

        return true;
    }

    private String getPath()
    {
        if (null == mUri)
        {
            return "";
        }

        String path = mUri.getPath();

        if (mUri.toString().contains("#"))
        {
            String sessionID = mUri.getFragment();
            path = path + "#" + sessionID;
        }

        if (TextUtils.isEmpty(path))
        {
            path = "";
        }

        return path;
    }

    /**
     * Returns the path as bytes in the platform default charset plus a trailing zero byte, e.g.
     * "/a.mp4" (6 bytes) becomes 7 bytes; a null Uri gives an empty array.
     */
    private byte[] getPathBuffer()
    {
        if (null == mUri)
        {
            return new byte[0];
        }

        String path = getPath();
        byte[] bytePath = path.getBytes();
        byte[] returnStr = new byte[bytePath.length + 1];
        System.arraycopy(bytePath, 0, returnStr, 0, bytePath.length);
        returnStr[bytePath.length] = '\0';

        return returnStr;
    }

    /**
     * 获取当前播放的图像
     * 
     * @return
     * @throws PlayerException
     * @throws MediaPlayerException
     */
    private byte[] getPictureOnJPEG() throws PlayerException, MediaPlayerException
    {
        checkPlayerHandle();

        // The raw RGB frame size is passed to getJPEG as the buffer capacity; computing it also
        // refreshes mPictureSize for the thumbnail path.
        int bufferSize = getPictureSize();

        if (bufferSize <= 0)
        {
            return new byte[0];
        }

        byte[] strPicFileName = new byte[bufferSize];

        Player.MPInteger retSize = new Player.MPInteger();

        // getJPEG fills the buffer and reports the actual JPEG length through retSize; on failure
        // the player's error code is read while handle and port are still valid.
        if (!mPlayerHandle.getJPEG(mPlayerPort, strPicFileName, bufferSize, retSize))
        {
            final int errorCode = getError();

            throw new PlayerException("getPictureOnJPEG() Player getJPEG failed!", errorCode);

        }

        int strFileLen = retSize.value;

        // A zero or negative length means no image was produced and is returned as an empty array,
        // which capture turns into error 13.
        if (strFileLen <= 0)
        {
            return new byte[0];
        }

        ByteBuffer returnFileName = ByteBuffer.wrap(strPicFileName, 0, strFileLen);

        if (null == returnFileName)
        {
            return new byte[0];
        }

        // Only the retSize.value bytes the wrap covers are copied out, so callers receive just the
        // JPEG data.
        byte[] jpegData = new byte[strFileLen];
        returnFileName.get(jpegData);
        return jpegData;
    }

    /**
     * Asks the player for the current frame height and width and returns height × width × 3, e.g.
     * 704 × 576 gives 1,216,512 bytes; the result is also cached in mPictureSize.
     */
    private int getPictureSize() throws PlayerException, MediaPlayerException
    {
        checkPlayerHandle();

        Player.MPInteger pictureHeight = new Player.MPInteger();
        Player.MPInteger pictureWidth = new Player.MPInteger();

        if (!mPlayerHandle.getPictureSize(mPlayerPort, pictureHeight, pictureWidth))
        {
            final int errorCode = getError();

            throw new PlayerException("Player getPictureSize failed!", errorCode);
        }

        mPictureSize = pictureHeight.value * pictureWidth.value * 3;

        return mPictureSize;
    }

    /**
     * Returns the holder of the SurfaceView passed to start, or null with a log line when the view
     * or holder is missing, which startPlayer turns into error 15.
     */
    private SurfaceHolder getSurfaceHolder()
    {
        SurfaceHolder surfaceHolder = null;

        SurfaceView surfaceView = this.mSurfaceView;

        if (null == surfaceView)
        {
            CLog.e(TAG, "getSurface() surfaceView is null!");

            return null;
        }

        surfaceHolder = surfaceView.getHolder();
        if (null == surfaceHolder)
        {
            CLog.e(TAG, "getSurface() surfaceHolder is null!");

            return null;
        }

        return surfaceHolder;
    }

    /**
     * @descrip 得到JPEG图片后，将图片缩小为宽度为88，高度为72的缩略图片。
     * @par JPEGBuffer 为JPEG图片的内存块。
     */
    private Bitmap getThumbailBitmap(byte[] jpegBuffer, int bufferLen)
    {

        if (null == jpegBuffer || jpegBuffer.length <= 0)
        {
            return null;
        }

        // 计算缩放比例
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The sample size is the square root of how many thumbnail-sized RGB frames fit in
        // mPictureSize, after integer division, minus 0.5 and truncated: a 704 × 576 frame gives
        // 1,216,512 / 19,008 = 64, sqrt 8, 7.5, so inSampleSize 7. An 88 × 72 frame gives 0, which
        // BitmapFactory treats as 1.
        int sampleSize = (int) Math.abs(Math.sqrt(mPictureSize / (THUMBNAIL_PICTURE_WIDTH * THUMBNAIL_PICTURE_HEIGHT * 3)) - 0.5);
        opts.inSampleSize = sampleSize;

        Bitmap tempBitmap = BitmapFactory.decodeByteArray(jpegBuffer, 0, bufferLen, opts);

        // The sampled decode only cuts memory; createScaledBitmap then forces the exact 88 × 72
        // output with filtering.
        Bitmap dst = Bitmap.createScaledBitmap(tempBitmap, THUMBNAIL_PICTURE_WIDTH, THUMBNAIL_PICTURE_HEIGHT, true);
        if (null == dst)
        {
            return null;
        }

        return dst;
    }

    /**
     * 初始化播放器
     * 
     * @param uri
     * @throws MediaPlayerException
     */
    private void initialize(final Uri uri) throws MediaPlayerException
    {
        // Rejects a null Uri with code 6, the same code startPlayer uses for an empty path.
        if (null == uri)
        {
            throw new MediaPlayerException("initialize() Uri is null!", 6);
        }

        mUri = uri;
    }

    /**
     * Deletes the capture file if one is set and clears the field; does nothing when it is already
     * null, as after a failed writePictureToFile.
     */
    private void removePictureFile()
    {
        try
        {
            if (null == mPictureFile)
            {
                return;
            }
            mPictureFile.delete();
            mPictureFile = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 删除缩略图文件
     */
    private void removeThumbnailFile()
    {
        try
        {
            if (null == mPicThumbnailFile)
            {
                return;
            }
            mPicThumbnailFile.delete();
            mPicThumbnailFile = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file on a fresh port and starts playback in a fixed order: port, end-of-file
     * callback, openFile, surface holder, then play, since play needs both an opened file and a
     * holder. An openFile failure frees the port; a play failure closes the file, frees the port
     * and clears the handle.
     */
    private void startPlayer() throws MediaPlayerException, PlayerException
    {

        String filepath_str = getPath();
        if (null == filepath_str || filepath_str.equals(""))
        {
            throw new MediaPlayerException("initialize() Uri is null!", 6);
        }

        if (null == mPlayerHandle)
        {
            throw new MediaPlayerException("startPlayer(): Player handle is null!", 3);
        }

        mPlayerPort = mPlayerHandle.getPort();
        if (ERROR_PLAYER_PORT == mPlayerPort)
        {
            mPlayerHandle = null;

            throw new MediaPlayerException("startPlayer(): Player port error!", 4);
        }

        // Registers this object so its onPlayEnd receives the end-of-file notification for this
        // port.
        if (!mPlayerHandle.setFileEndCB(mPlayerPort, this))
        {
            int error = this.getError();

            throw new PlayerException("StartPlayer() fail, mPlayerHandle.setFileEndCB() return false", error);
        }

        if (!mPlayerHandle.openFile(mPlayerPort, filepath_str))
        {
            // getError must run before the port is freed or the handle cleared, because it goes
            // through checkPlayerHandle and would otherwise return -1.
            int error = this.getError();

            mPlayerHandle.freePort(mPlayerPort);
            mPlayerPort = -1;

            throw new PlayerException("startPlayer() fail, mPlayerHandle.openFile() return false", error);
        }

        mSurfaceHolder = this.getSurfaceHolder();

        if (null == mSurfaceHolder)
        {
            mPlayerHandle = null;

            throw new MediaPlayerException("startPlayer() fail, mSurface is null !", 15);
        }

        if (!mPlayerHandle.play(mPlayerPort, mSurfaceHolder))
        {

            int error = this.getError();

            mPlayerHandle.closeFile(mPlayerPort);
            mPlayerHandle.freePort(mPlayerPort);
            mPlayerPort = -1;
            mPlayerHandle = null;

            throw new PlayerException("startPlayer() fail, mPlayerHandle.play() failed!", error);

        }

    }

    /**
     * Writes the first dataLen bytes to mPictureFile, replacing any earlier contents; on an I/O
     * error it deletes the file and clears mPictureFile, so the caller's removePictureFile then
     * has nothing left to do.
     */
    private boolean writePictureToFile(byte[] pictureBuffer, int dataLen)
    {
        if (null == pictureBuffer || dataLen <= 0)
        {

            return false;
        }

        if (null == mPictureFile)
        {

            return false;
        }

        try
        {

            if (!mPictureFile.exists())
            {

                mPictureFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(mPictureFile);

            fos.write(pictureBuffer, 0, dataLen);

            fos.flush();

            fos.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            mPictureFile.delete();
            mPictureFile = null;

            return false;
        }

        return true;
    }

    /**
     * Downscales the JPEG through getThumbailBitmap and re-encodes it as JPEG at quality 100 into
     * mPicThumbnailFile; returns false when the input or target is missing or no bitmap can be
     * made.
     */
    private boolean writeThumbnailPictureToFile(byte[] jpegBuffer, int dataLen)
    {
        if (null == jpegBuffer || dataLen <= 0)
        {

            return false;
        }

        if (null == mPicThumbnailFile)
        {

            return false;
        }

        Bitmap thumbmailBitMap = getThumbailBitmap(jpegBuffer, dataLen);
        if (null == thumbmailBitMap)
        {

            return false;
        }

        try
        {

            FileOutputStream fos = new FileOutputStream(mPicThumbnailFile);

            thumbmailBitMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.removeThumbnailFile();

            return false;
        }

        return true;
    }

    @Override
    public void capture(String filePath, String fileName) throws PlayerException, MediaPlayerException
    {
        // Requires STATUS_PLAYING; the frame is fetched before any file is created, so a failed
        // grab leaves nothing on disk. Error codes: 13 no image, 9 file could not be created, 10
        // write failed.
        checkIsOnPlay();

        byte[] jpegBuffer = this.getPictureOnJPEG();

        if (null == jpegBuffer || jpegBuffer.length == 0)
        {

            throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
        }

        if (!createPictureFile(filePath, fileName))
        {
            throw new MediaPlayerException("MediaPlayer capture failed!", 9);
        }

        if (!writePictureToFile(jpegBuffer, jpegBuffer.length))
        {
            removePictureFile();

            throw new MediaPlayerException("MediaPlayer capture failed!", 10);
        }
    }

    @Override
    public synchronized File captureThumbnailPicture(String filePath, String fileName) throws PlayerException, MediaPlayerException
    {
        // Thumbnail form of capture that returns the written file; codes 11 and 12 mark create and
        // write failures. It is synchronized on this player like start, pause, resume and stop.
        checkIsOnPlay();

        byte[] jpegBuffer = getPictureOnJPEG();
        if (null == jpegBuffer || jpegBuffer.length == 0)
        {

            throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
        }

        if (!createThumbnailFile(filePath, fileName))
        {
            throw new MediaPlayerException("MediaPlayer capture thumbail pic failed!", 11);
        }

        if (!writeThumbnailPictureToFile(jpegBuffer, jpegBuffer.length))
        {
            removeThumbnailFile();

            throw new MediaPlayerException("MediaPlayer capture thumbail pic write failed!", 12);
        }

        return mPicThumbnailFile;
    }

    /**
     * Throws code 14 unless status is STATUS_PLAYING, so paused or stopped players fail every call
     * guarded by it.
     */
    protected void checkIsOnPlay() throws MediaPlayerException
    {
        if (STATUS_PLAYING != mCurrentPlaybackStatus)
        {
            throw new MediaPlayerException("MediaPlayer is not on Play.", 14);
        }
    }

    /**
     * 创建显示图像的surface
     */
    @Override
    public void createViewSurface(SurfaceHolder sh) throws PlayerException, MediaPlayerException
    {

        // Attaches a new holder as the display target; only setDisplayRegion's result decides
        // success or failure.
        checkPlayerHandle();

        mPlayerHandle.setVideoWindow(mPlayerPort, 0, sh);

        if (!mPlayerHandle.setDisplayRegion(mPlayerPort, 0, null, sh, 1))
        {
            int error = this.getError();

            throw new PlayerException("resume() player setVideoWindow failed, port:" + mPlayerPort + " and ErrorCode: ", error);
        }

    }

    /**
     * 销毁显示图像的surface
     */
    @Override
    public void destroyViewSurface()
    {
        try
        {
            // Passing null as window and region holder detaches the display; with no handle or
            // port the exception is printed and nothing else happens.
            checkPlayerHandle();
            mPlayerHandle.setVideoWindow(mPlayerPort, 0, null);
            mPlayerHandle.setDisplayRegion(mPlayerPort, 0, null, null, 1);
        }
        catch (MediaPlayerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void fast() throws PlayerException, MediaPlayerException
    {

        checkPlayerHandle();

        checkIsOnPlay();

        if (!mPlayerHandle.fast(mPlayerPort))
        {
            int error = this.getError();

            throw new PlayerException("Player fast failed!", error);
        }
    }

    /**
     * 获取错误码
     * 
     * @return
     */
    public int getError()
    {
        // Returns -1 when there is no handle or port, else the player's last error for this port;
        // every failure path here calls it before releasing the port.
        try
        {
            checkPlayerHandle();
        }
        catch (MediaPlayerException e)
        {
            e.printStackTrace();
            return -1;
        }

        return mPlayerHandle.getLastError(mPlayerPort);

    }

    @Override
    public long getFileLengthOfTime() throws PlayerException, MediaPlayerException
    {

        checkPlayerHandle();

        checkIsOnPlay();

        // Total file time as reported by the player; -1 signals failure.
        long gecFileTime = mPlayerHandle.getFileTime(mPlayerPort);

        if (ERROR_VALUE == gecFileTime)
        {
            int error = this.getError();
            throw new PlayerException("getFileLengthOfTime() Player getFileTime failed!", error);
        }

        return gecFileTime;
    }

    @Override
    protected float getPlayPosition() throws PlayerException, MediaPlayerException
    {

        // Unlike the other queries it skips checkIsOnPlay, so it also answers while paused.
        checkPlayerHandle();

        float playPos = mPlayerHandle.getPlayPos(mPlayerPort);

        if (ERROR_VALUE == playPos)
        {
            final int error = this.getError();

            throw new PlayerException("getPlayPosition() Player getPlayPos failed!", error);
        }

        return playPos;
    }

    @Override
    public long getPlayedTime() throws PlayerException, MediaPlayerException
    {

        checkPlayerHandle();

        checkIsOnPlay();

        // The int result is widened to long for the return.
        int gecCurrentFileTime = mPlayerHandle.getPlayedTime(mPlayerPort);

        if (ERROR_VALUE == gecCurrentFileTime)
        {
            int error = this.getError();
            throw new PlayerException("getFileLengthOfTime() Player getPlayedTime failed!", error);
        }

        return gecCurrentFileTime;
    }

    @Override
    public int getState()
    {
        // Returns 0, 1 or 2 for stopped, playing or paused.
        return mCurrentPlaybackStatus;
    }

    @Override
    public void onPlayEnd(int endCode)
    {
        // Called by the player at file end; endCode is not passed on, the callback always gets
        // FILE_FINISHED with two zero arguments.
        if (null == this.mMediaPlayerMessageCallback)
        {
            CLog.e(TAG, "mMediaPlayerMessageCallback is null !");

            return;
        }

        this.mMediaPlayerMessageCallback.onMessageCallback(FILE_FINISHED, 0, 0);
    }

    @Override
    public synchronized void pause() throws PlayerException, MediaPlayerException
    {

        // Allowed only from STATUS_PLAYING; flag 1 pauses, and the status changes only after the
        // player succeeds.
        checkPlayerHandle();
        checkIsOnPlay();

        CLog.d(TAG, "pause(), mPlayerPort:" + mPlayerPort);
        if (!mPlayerHandle.pause(mPlayerPort, 1))
        {
            int error = this.getError();

            throw new PlayerException("pause() fail, mPlayerHandle.setVideoWindow() return false ! ", error);

        }

        mCurrentPlaybackStatus = STATUS_PAUSE;
    }

    @Override
    public synchronized void resume() throws PlayerException, MediaPlayerException
    {
        // It skips checkIsOnPlay, which would reject a paused player; flag 0 resumes and
        // STATUS_PLAYING is set on success.
        checkPlayerHandle();

        if (!mPlayerHandle.pause(mPlayerPort, 0))
        {
            int error = this.getError();

            throw new PlayerException("resume() Player resume failed!", error);
        }
        mCurrentPlaybackStatus = STATUS_PLAYING;
    }

    @Override
    public void setMessageCallback(MediaPlayerMessageCallback messageCallback) throws MediaPlayerException
    {
        // Null is rejected with code 16, so once set the callback cannot be cleared through this
        // method.
        if (null == messageCallback)
        {
            throw new MediaPlayerException("setMessageCallback() messageCallback is null!", 16);
        }

        this.mMediaPlayerMessageCallback = messageCallback;

    }

    @Override
    protected void setPlayPosition(final float position) throws PlayerException, MediaPlayerException
    {

        checkPlayerHandle();

        checkIsOnPlay();

        // Only negative positions are rejected here, with code 1; upper bounds are left to
        // setPlayPos.
        if (0 > position)
        {
            throw new MediaPlayerException("setPlayPosition() param position: " + position + "is error!", 1);
        }

        if (!mPlayerHandle.setPlayPos(mPlayerPort, position))
        {
            final int error = this.getError();

            throw new PlayerException("setPlayPosition() Player setPlayPos failed!", error);
        }
    }

    @Override
    public void setPlayedTime(long playedTime) throws MediaPlayerException, PlayerException
    {
        checkPlayerHandle();

        checkIsOnPlay();

        // The long is narrowed to int, so only times within int range reach the player unchanged.
        if (!mPlayerHandle.setPlayedTimeEx(mPlayerPort, (int) playedTime))
        {
            final int error = this.getError();

            throw new PlayerException("setPlayedTime() fail, Player setPlayedTimeEx failed!", error);
        }
    }

    @Override
    public void slow() throws PlayerException, MediaPlayerException
    {
        checkPlayerHandle();

        checkIsOnPlay();

        if (!mPlayerHandle.slow(mPlayerPort))
        {
            int error = this.getError();

            throw new PlayerException("Player fast failed!", error);
        }
    }

    /**
     * Takes the shared Player instance, runs startPlayer and only then marks STATUS_PLAYING, so a
     * failure leaves the previous status.
     */
    @Override
    public synchronized void start(SurfaceView sh) throws MediaPlayerException, PlayerException
    {
        /* surfaceview参数有效性检测 */
        if (null == sh)
        {

            throw new MediaPlayerException("start() fail, mSurfaceView is null ", 1);
        }
        this.mSurfaceView = sh;

        // 播放器句柄, 初始化失败返回
        mPlayerHandle = Player.getInstance();

        if (null == mPlayerHandle)
        {
            throw new MediaPlayerException("initialize() Player handle is null!", 3);
        }

        startPlayer();

        mCurrentPlaybackStatus = STATUS_PLAYING;
    }

    @Override
    public void startAudio() throws PlayerException, MediaPlayerException
    {
        checkPlayerHandle();

        checkIsOnPlay();

        if (!mPlayerHandle.playSound(mPlayerPort))
        {
            int error = this.getError();

            throw new PlayerException("startAudio() fail, mPlayerHandle.playSound return false !", error);
        }
    }

    @Override
    public synchronized void stop()
    {
        // Stops, closes the file and frees the port in that order, then clears handle and port so
        // later calls fail checkPlayerHandle; without a handle it only prints the exception and
        // leaves status unchanged.
        try
        {
            checkPlayerHandle();
            mPlayerHandle.stop(mPlayerPort);
            mPlayerHandle.closeFile(mPlayerPort);
            mPlayerHandle.freePort(mPlayerPort);
            mPlayerHandle = null;
            mPlayerPort = -1;
            mCurrentPlaybackStatus = STATUS_STOP;
        }
        catch (MediaPlayerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void stopAudio()
    {
        // Every failure, including the one thrown here, is caught and printed, so callers never
        // see stopAudio fail.
        try
        {

            checkPlayerHandle();

            checkIsOnPlay();

            if (!mPlayerHandle.stopSound())
            {
                int error = this.getError();

                throw new PlayerException("stopAudio() fail, mPlayerHandle.playSound return false !", error);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The Uri argument is not read; the file still comes from the Uri given to the constructor.
     */
    @Override
    public void start(SurfaceView sh, Uri strSessionID) throws MediaPlayerException,
            PlayerException, PNetSDKException, DNetSDKException {
        if (null == sh) {
            throw new MediaPlayerException("start() fail, mSurfaceView is null ", 1);
        }
        this.mSurfaceView = sh;

        // 播放器句柄, 初始化失败返回
        mPlayerHandle = Player.getInstance();

        if (null == mPlayerHandle) {
            throw new MediaPlayerException("initialize() Player handle is null!", 3);
        }

        startPlayer();

        mCurrentPlaybackStatus = STATUS_PLAYING;
    }

    @Override
    public long getStreamRate() {
        // Always 0 for file playback.
        return 0;
    }
}
