/*
 * Treats a file as a list of byte records separated by newlines and keeps an in-memory index of
 * each record's byte range. reloadIndex opens the file and builds the index, which readLine,
 * readLast and getLineCount serve from. appendLine, overwriteLast and removeLinesBefore change the
 * file and then close it, clearing the index. reloadIndex must therefore run again before the next
 * call, or that call reports the file as not opened.
 */
package com.qihoo.sdk.report.payload;

import com.qihoo.sdk.report.QHStatAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class LineFile {
    /**
     * A line longer than this is read back as an empty array.
     */
    private long maxLineSize = 20 * 1024;   // 单行最多可读取的字节数
    private List lineRanges = new ArrayList(64);
    private String filePath = "";
    private RandomAccessFile accessFile = null;
    private boolean opened = false;

    private class LineRange {

        public LineRange(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public long start;  // inclusive
        public long end;    // exclusive
    }

    public LineFile(String path) {
        this.filePath = path;

        this.reloadIndex();
    }

    /**
     * Scans one byte at a time: '\n' or '\r' ends a line, only the first terminator of a run is
     * recorded, and a new line starts only after '\n'. For "ab\r\ncd" the ranges are (0,2) and
     * (4,6); a file ending in '\n' gets an empty last range, and an empty file gets the single
     * range (0,0).
     */
    public void reloadIndex() {
        this.closeFile();

        try {
            File file = new File(this.filePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                CommonUtil2.logDebug("LineFile", "开始创建文件" + this.filePath);
                try {
                    file.createNewFile();
                    CommonUtil2.logDebug("LineFile", "文件" + this.filePath + "创建成功");
                } catch (IOException e1) {
                    CommonUtil2.logError("LineFile", "", e1);
                }
            }

            // "rws" mode makes each write reach the storage device, content and metadata, before
            // it returns.
            this.accessFile = new RandomAccessFile(this.filePath, "rws");

            long position = this.accessFile.getFilePointer();

            // 逐行读取
            boolean isEnd = false;
            while (true) {
                int b = this.accessFile.read(); // 读取一个字节，目前是UTF8格式
                if (b == -1) {
                    // 结束
                    isEnd = true;
                    break;
                }

                if (b == '\n' || b == '\r') {
                    // 发现分行
                    if (!isEnd) {
                        // 1.先保存开始位置和结束位置
                        long fileSize = this.accessFile.getFilePointer() - 1;
                        lineRanges.add(new LineRange(position, fileSize));
                        isEnd = true; // 只需要捕捉第一个结束的字符串
                    }
                }
                if (b == '\n') {
                    // 发现新行，更新新行起始位置
                    position = this.accessFile.getFilePointer();
                    isEnd = false;
                }
            }

            // 2.将最后一行保存起来
            long end = this.accessFile.getFilePointer();
            lineRanges.add(new LineRange(position, end));
            this.opened = true;
        } catch (Exception ex) {
            this.opened = false;
            CommonUtil2.logError("LineFile", "", ex);
        }
    }

    /**
     * 直接覆盖最后一行内容为指定内容
     */
    public boolean overwriteLast(byte[] b) throws IOException {
        // 因为逐行文件，是按顺序，所以最后一行的行号=行数-1
        if (!this.opened) {
            QHStatAgent.onFileNotOpened();
            return false;
        }
        // On an empty file the index is clamped to 0, whose range (0,0) makes the write start at
        // offset 0.
        int lineCount = this.getLineCount() - 1;
        if (lineCount < 0) {
            lineCount = 0;
        }
        LineRange lineRange = (LineRange) this.lineRanges.get(lineCount);
        long startPosition = lineRange.start;

        // Truncating at the last line's start drops the old last line so the new bytes replace it;
        // with ranges (0,2) and (3,5) the file is cut to 3 bytes before writing.
        this.accessFile.setLength(startPosition);   // 将文件大小修改为指定长度
        this.accessFile.seek(startPosition); // 设置缓存指针位置
        this.accessFile.write(b); // 写入内容

        this.closeFile();   // 写完文件后，就关闭文件，不占用内存

        return true;
    }

    /**
     * 读取某一行，最大不能超过maxLineSize
     */
    public byte[] readLine(int lineNumber) {
        try {
            if (!this.opened) {
                QHStatAgent.onFileNotOpened();
                return new byte[0];
            }
            // An out-of-range lineNumber throws here and is caught below, giving an empty array.
            LineRange lineRange = (LineRange) lineRanges.get(lineNumber);

            long position = lineRange.start;
            // Range (4,6) gives 2 bytes read from offset 4.
            int bytesCount = (int) (lineRange.end - position);
            if (bytesCount > this.maxLineSize) {
                return new byte[0];
            }
            byte[] buffer = new byte[bytesCount];
            this.accessFile.seek(position); // 设置缓存指针位置
            this.accessFile.read(buffer, 0, buffer.length);

            return buffer;
        } catch (OutOfMemoryError ex) {
            CommonUtil2.logError("LineFile", "", ex);
        } catch (Exception ex) {
            CommonUtil2.logError("LineFile", "", ex);
        }

        return new byte[0];
    }

    public byte[] readLast() {
        int lineCount = this.getLineCount() - 1;
        if (lineCount < 0) {
            lineCount = 0;
        }
        return this.readLine(lineCount);
    }

    public int getLineCount() {
        try {
            if (!this.opened) {
                QHStatAgent.onFileNotOpened();
                return 0;
            }
            // Needed because reloadIndex stores the range (0,0) for an empty file, which would
            // otherwise count as one line; a file ending in '\n' still counts its empty last line.
            if (this.accessFile.length() == 0) {
                // 如果文件大小为零，则表明无行数
                return 0;
            }
            return this.lineRanges.size();
        } catch (Exception ex) {
            CommonUtil2.logError("LineFile", "", ex);
        }
        return 0;
    }

    /**
     * Keeps lines from lineNumber on. At or past the index size the whole file is deleted;
     * otherwise the bytes from that line's start to the end are copied to path + ".tmp", which
     * then takes the original's place. With ranges (0,2), (3,5), (6,8) and lineNumber 1, bytes 3
     * onward survive.
     */
    public boolean removeLinesBefore(int lineNumber) {
        if (!this.opened) {
            QHStatAgent.onFileNotOpened();
            return false;
        }
        if (lineNumber >= this.lineRanges.size()) {
            this.closeFile();
            File f = new File(this.filePath);
            f.delete();

            return true;
        }
        LineRange lineRange = (LineRange) this.lineRanges.get(lineNumber);
        long startPosition = lineRange.start;


        // 执行文件复制操作：实际效果是将path复制去path.tmp，然后删除path，再将path.tmp重命名为path
        String tmpFile = this.filePath + ".tmp";  // 先创建一个临时文件

        File file = new File(tmpFile);
        // A leftover temp file is deleted first because the stream below opens in append mode.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            CommonUtil2.logError("LineFile", "", e);
        }

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file, true);
        } catch (FileNotFoundException e) {
            CommonUtil2.logError("LineFile", "", e);
        }
        boolean isSuccess = false;
        if (outputStream != null) {
            try {
                byte[] cutBuffer = new byte[1024];
                this.accessFile.seek(startPosition);
                int byteLen;
                while ((byteLen = this.accessFile.read(cutBuffer)) != -1) {
                    outputStream.write(cutBuffer, 0, byteLen);
                }
                isSuccess = true; // 成功完成
            } catch (IOException e) {
                CommonUtil2.logError("LineFile", "", e);
            } finally {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    CommonUtil2.logError("LineFile", "", e);
                }
            }
            // The original is replaced only when the copy completed and its delete succeeded;
            // otherwise it stays as it was.
            if (isSuccess) {
                this.closeFile(); // 先关闭

                // 替换文件
                File oldFile = new File(this.filePath);//原文件
                if (oldFile.delete()) {
                    file.renameTo(oldFile);
                }
            }
        }

        return true;
    }

    /**
     * 追加某一行
     */
    public boolean appendLine(byte[] b) throws IOException {
        if (!this.opened) {
            QHStatAgent.onFileNotOpened();
            return false;
        }
        this.accessFile.seek(this.accessFile.length());   // 读取到文件末尾
        // The separator goes before each new record and only when the file already has content, so
        // the file never starts with '\n'.
        if (this.accessFile.length() > 0) {
            this.accessFile.write('\n');    // 先写入换行符
        }
        this.accessFile.write(b); // 写入内容

        this.closeFile();   // 写完文件后，就关闭文件，不占用内存

        return true;
    }

    public void closeFile() {
        try {
            if (this.accessFile != null) {
                this.accessFile.close();
                this.accessFile = null;
            }
            this.lineRanges.clear();
        } catch (Exception ex) {
            CommonUtil2.logError("LineFile", "", ex);
        }
        this.opened = false;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
