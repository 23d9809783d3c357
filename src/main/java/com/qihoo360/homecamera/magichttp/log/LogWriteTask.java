/*
 * Appends one timestamped log line to a file on external storage, and rotates the file once it
 * grows past 512 KB.
 */
package com.qihoo360.homecamera.magichttp.log;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * 将内容写入文件里
 */
final class LogWriteTask implements Runnable {

    final String message;

    LogWriteTask(FileLogger fileLogger, String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        String str = FileLogger.dateFormat.format(System.currentTimeMillis()) + "\t" + message + "\n\r";
        // Checked again at run time, so a queued message is dropped if file logging is off by
        // then.
        if (HttpLogger.isFileLogging()) {
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File logDir = new File(Environment.getExternalStorageDirectory(), "/360Log");
                    if (!logDir.exists()) {
                        logDir.mkdirs();
                    }

                    // Gives up on this message if the directory still does not exist.
                    if (!logDir.exists()) {
                        return;
                    }
                    File file = new File(logDir, "facenow_log.txt");
                    if (file.exists()) {
                        // Integer division, so rotation starts at 525312 bytes (513 KB): a
                        // 524800-byte file gives 512 and is kept.
                        long kb = file.length() / 1024;
                        if (kb > 512) {
                            // 重命名
                            file.renameTo(new File(logDir, "facenow_log_" + FileLogger.dateFormat.format(new Date())
                                    + ".txt"));
                            file = new File(logDir, "facenow_log.txt");
                            file.createNewFile();
                        }
                    } else {
                        file.createNewFile();
                    }
                    // Opens in append mode and writes UTF-8 bytes; any failure is printed and the
                    // message is lost.
                    FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                    fileOutputStream.write(str.getBytes("utf-8"));
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
