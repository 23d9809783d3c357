/*
 * Records client events in a local log file and uploads rotated copies. trackEvent and
 * trackEventWithValue build one string per event and hand it to recordTrack on the RxJava io
 * scheduler. recordTrack is synchronized and first rotates log.txt when it is over 1 MB, or when
 * four hours have passed since the time stored in SpUtil and it holds more than 300 bytes. Each
 * renamed file is gzip-compressed, Base64-encoded and posted through TrackApi, and it is deleted
 * only when the server answers true. Each record is a bracketed, pipe-separated run of event,
 * user, location and device fields.
 */
package com.taltelio.legend.util;

import android.os.Build;
import android.util.LruCache;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.common.util.Base64Util;
import com.taltelio.legend.entity.TrackInfo;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.api.TrackApi;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 事件统计工具类,采用IO的方式记录所有客户端事件统计
 */
public class TrackUtil {

    /**
     * 写日志时,同时检测数据文件大小,满足轮转条件则将此数据文件重命名
     *
     * @param content 写入的内容
     */
    static void writeTrack(String content) throws Exception {
        recordTrack(content);
    }

    /**
     * 点击事件 或 视图事件统计埋点<br>
     * 特点：<br>
     * 1.采用IO追踪所有事件<br>
     *
     * @param event 事件信息
     */
    public static void trackEvent(final String event) {
        // The trailing pipe leaves an empty value field, so these records have the same shape as
        // trackEventWithValue's "event|value". Exceptions from the write are printed and dropped,
        // so a caller never sees a tracking failure.
        Observable.just(event + "|")
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            writeTrack(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 事件统计埋点<br>
     * 特点：<br>
     * 1.采用IO追踪所有事件<br>
     *
     * @param event 事件信息
     * @param value 事件值
     */
    public static void trackEventWithValue(final String event, final String value) {
        Observable.just(event + "|" + value)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            writeTrack(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 创建日志文件
     */
    static private void createLogFile(String fName) {
        String mainDir = getTrackDir();
        createFile(mainDir, fName);
    }

    /**
     * 获取日志存储的主目录
     */
    static private String getTrackDir() {
        String mainDir = "";
        // External app-specific storage is used when available, otherwise the internal files dir;
        // both paths end with a slash so file names can be appended directly.
        if (AppUtil.isExternalStorageAvailable()) {
            File sd = MyApplicationLike.appContext.getExternalFilesDir(null);
            mainDir = sd.getAbsolutePath() + "/" + "Track" + "/";
        } else {
            mainDir = MyApplicationLike.appContext.getFilesDir().getAbsolutePath() + "/Track" + "/";
        }
        return mainDir;
    }

    /**
     * 获取日志文件大小,文件不存在时创建
     */
    static private long getFileLength(File file) throws Exception {
        long size = 0;
        // available() on a fresh stream serves as the byte count here; a missing file is created
        // empty and reported as 0, which the rotation test in recordTrack treats as too small.
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            String logFileLength = size + "";
            fis.close();
        } else {
            file.createNewFile();
        }
        return size;
    }

    /**
     * 生成标准格式的文件,一个空文件
     */
    static private void createFile(String folderPath, String fileName) {
        String filePath = folderPath + fileName;
        // ensureDir uses mkdir, which creates only the last path level, so the Track folder's
        // parent must already exist.
        ensureDir(folderPath);
        File fi = new File(filePath);
        if (!fi.exists()) {

            try {
                fi.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查文件夹是否存在
     */
    static private void ensureDir(String path) {
        try {
            File d = new File(path);
            if (!d.exists()) {
                d.mkdir();

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 读取日志文件内容
     */
    static private String readFile(String fName) throws IOException {

        StringBuffer logBuffer = new StringBuffer();
        readFileInto(logBuffer, fName);
        return logBuffer.toString();
    }

    /**
     * 读取日志文件内容
     */
    private static void readFileInto(StringBuffer buffer, String fName) throws IOException {
        FileInputStream iS = null;
        BufferedReader reader = null;
        iS = new FileInputStream(fName);
        reader = new BufferedReader(new InputStreamReader(iS));
        // Records are appended with no separator, so a log file is normally one long line; the
        // reader adds a newline after each line it returns.
        String line = reader.readLine();
        while (line != null) {
            buffer.append(line).append("\n");
            line = reader.readLine();
        }
        reader.close();
        iS.close();
    }

    /** trackEvent under the name the knowledge screen uses. */
    public static void onEvent(String event) {
        trackEvent(event);
    }

    /** trackEventWithValue under the name the reception screen uses: the label is the value. */
    public static void trackEventWithLabel(String event, String label) {
        trackEventWithValue(event, label);
    }

    /**
     * 上传日志目录下已轮转的日志文件(文件名长于 log.txt),上传成功后删除该文件
     */
    public static void uploadPendingLogs() {
        // Names longer than 7 characters skip the live "log.txt" (exactly 7) and pick rotated
        // files, named "log" plus a 14-digit timestamp plus ".txt". Each file is uploaded on its
        // own, and a failed request leaves the file in place for a later call.
        File current = new File(getTrackDir());
        File[] files = current.listFiles();
        if (files != null && files.length > 0) {
            for (File aFileArray : files) {
                if (aFileArray.getName().length() > 7) {
                    try {
                        final String fName = aFileArray.getAbsolutePath();
                        String logString = readFile(fName);
                        ByteArrayOutputStream compressByteOut = new ByteArrayOutputStream();
                        // The whole file is read into memory, gzipped as UTF-8, then
                        // Base64-encoded into TrackInfo.content.
                        zip(compressByteOut, logString);
                        byte[] base64String = compressByteOut.toByteArray();
                        TrackInfo info = new TrackInfo();
                        info.content = Base64Util.encode(base64String);

                        Net.createService(TrackApi.class).uploadTrack(info)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Result<Boolean>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Result<Boolean> booleanResult) {
                                        if (booleanResult.data) {
                                            File uploadFile = new File(fName);
                                            if (uploadFile.isFile() && uploadFile.exists()) {
                                                uploadFile.delete();
                                            }
                                        }

                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The limit is twice getMaxCacheSize, 40 KB, and each entry is sized by its value's byte
     * length; only the "track" key is ever stored.
     */
    private static final LruCache cache = new LruCache(getMaxCacheSize() * 2) {
        @Override
        protected int sizeOf(Object key, Object value) {
            return String.valueOf(value).getBytes().length;
        }
    };

    public static void flushCache() {
        // Hands the buffered "track" text to appendToFile on the io scheduler, then resets the
        // entry to an empty string.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        String string = String.valueOf(cache.get("track"));
                        appendToFile(getTrackDir() + "log.txt", string);
                        cache.put("track", "");

                    }
                });
    }

    /**
     * "rwd" mode writes content synchronously to storage, and seeking to the current length makes
     * every write an append. Missing parent folders are created. Any failure is swallowed, so the
     * record is lost without the caller knowing.
     */
    private static synchronized void appendToFile(String pathname, String newcontent) {
        try {
            File filename = new File(pathname);
            if (!filename.exists()) {
                filename.getParentFile().mkdirs();
                filename.createNewFile();
            }
            RandomAccessFile mm = new RandomAccessFile(filename, "rwd");
            mm.seek(filename.length());
            mm.write(newcontent.getBytes());
            mm.close();
        } catch (Exception e) {
            String message = "Error on write File:" + e;
        }
    }

    /**
     * 轮转机制  满足以下两个条件任一即可触发 ：<br>
     * 1.log.txt大小超过1mb<br>
     * 2.距上次轮转达到4小时，且文件大于300字节<br>
     */
    private static synchronized void recordTrack(String fServer) throws Exception {
        // Makes sure log.txt exists before its size is read below.
        createLogFile("log.txt");
        String fPath = getTrackDir() + "log" + "";
        File file = new File(fPath + ".txt");
        long timeNow = System.currentTimeMillis();
        int total = getMaxFileSize();
        int diff = getRotateHours();

        // -1 is SpUtil's default when no rotation time is stored, so the first record starts the
        // four-hour window now.
        if (SpUtil.getTrackTime() == -1) {
            SpUtil.setTrackTime(timeNow);
        }

        // Integer division gives whole elapsed hours: 3 h 59 min counts as 3, so time-based
        // rotation needs a full four hours.
        long diffTime = (timeNow - SpUtil.getTrackTime()) / (1000 * 60 * 60);

        // && binds tighter than ||, so this reads: size over 1 MB, or (at least 4 hours and size
        // over 300 bytes). Example: a 500-byte file 5 hours after the last rotation is rotated; a
        // 200-byte one is not, and the window keeps running.
        if (getFileLength(file) > total || diffTime >= diff && getFileLength(file) > 300L) {
            SpUtil.setTrackTime(timeNow);
            // The new name carries the current time to the second, so it is longer than "log.txt"
            // and is picked up by uploadPendingLogs right after; the append below creates a new
            // log.txt.
            String logFileDir = getTrackDir() + "log" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + "";
            file.renameTo(new File(logFileDir + ".txt"));
            // Also retries any earlier rotated files whose upload did not get a true answer.
            uploadPendingLogs();
        }

        // 记录1条日志内容
        String platform = 1 + "";
        // The field order below is the record format: event field(s), shop id, user id, millis,
        // longitude, latitude, app version, platform 1, SDK level, network, gmid, model, then an
        // empty field before "]". Shop and user id are 0 when no user is stored.
        String osVersion = android.os.Build.VERSION.SDK_INT + "";
        String network = SpUtil.getNetworkType();
        String shopId = SpUtil.getCurrentShopId() + "";
        String userId = SpUtil.getUserId() + "";
        String gmid = SpUtil.getGmid() + "";
        String deviceModel = Build.MODEL + "";

        String buffer = "["
                + fServer
                + "|"
                + shopId
                + "|"
                + userId
                + "|"
                + System.currentTimeMillis() + ""
                + "|"
                + SpUtil.getLongitude()
                + "|"
                + SpUtil.getLatitude()
                + "|"
                + "5.7.19"
                + "|"
                + platform + "|"
                + osVersion + "|"
                + network + "|"
                + gmid
                + "|"
                + deviceModel
                + "||]";

        // With caching on, records build up under "track" and go to log.txt once the cache's total
        // size passes 20 KB; otherwise each record is appended at once.
        if (isCacheEnabled()) {
            /// 每日志开启cache 机制 当日志长度累计达到阀值后 flush 到本地//
            String cache_content = (cache.get("track") != null ? cache.get("track") : "") + buffer;
            cache.put("track", cache_content);
            if (cache.get("track") != null && cache.size() > getMaxCacheSize()) {
                String log = String.valueOf(cache.get("track"));
                appendToFile(fPath + ".txt", log);
                cache.put("track", "");
            }
        } else {
            appendToFile(fPath + ".txt", buffer);
        }
    }

    // gzip
    private static void zip(OutputStream out, String str) throws IOException {
        // Closing the gzip stream writes its trailer into out, so the caller reads the bytes only
        // after this method returns.
        GZIPOutputStream go = new GZIPOutputStream(out);  // gzip 文本压缩 写出
        go.write(str.getBytes("UTF-8"));
        go.close();
    }

    /// 轮转参数 ///
    private static int getMaxCacheSize() {
        return 20 * 1024; /// 20KB ///
    }

    private static boolean isCacheEnabled() {
        return false; // 此功能已屏蔽
    }


    private static int getMaxFileSize() {
        return 1024 * 1024; /// 1MB ///
    }

    private static int getRotateHours() {
        return 4; /// 4hour ///
    }
}
