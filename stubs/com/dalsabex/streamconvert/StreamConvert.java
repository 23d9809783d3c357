package com.dalsabex.streamconvert;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's stream converter (its native library can't be had), which repacks an
 * RTP stream into a file of another system format. This one does no repacking (that is codec
 * work): it writes the stream header and then the data to the file as they come.
 */
public class StreamConvert {
    private static StreamConvert sInstance;

    private final Map<Integer, byte[]> mHeaders = new HashMap<>();
    private final Map<Integer, FileOutputStream> mFiles = new HashMap<>();
    private int mNextIndex = 0;

    public static synchronized StreamConvert getInstance() {
        if (sInstance == null) {
            sInstance = new StreamConvert();
        }
        return sInstance;
    }

    /** A converter for the stream of this header; -1 if there is no header. */
    public synchronized int Create(byte[] header, int headerSize, int targetType) {
        if (header == null || headerSize <= 0 || headerSize > header.length) {
            return -1;
        }
        byte[] copy = new byte[headerSize];
        System.arraycopy(header, 0, copy, 0, headerSize);
        int index = mNextIndex++;
        mHeaders.put(index, copy);
        return index;
    }

    /** Starts writing the converted stream to the target file. */
    public synchronized boolean Start(int index, String sourceFile, String targetFile) {
        byte[] header = mHeaders.get(index);
        if (header == null || targetFile == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(targetFile);
            out.write(header);
            mFiles.put(index, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean InputData(int index, int dataType, byte[] data, int dataSize) {
        FileOutputStream out = mFiles.get(index);
        if (out == null || data == null) {
            return false;
        }
        try {
            out.write(data, 0, dataSize);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean Stop(int index) {
        FileOutputStream out = mFiles.remove(index);
        if (out == null) {
            return false;
        }
        try {
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean Release(int index) {
        Stop(index);
        return mHeaders.remove(index) != null;
    }
}
