/*
 * Serializes access to a file path at two levels. Threads in this process wait on a one-permit
 * Semaphore that every locker for the same path string shares through a static map. Separate
 * processes contend for a FileLock on the file's channel. Callers take the lock with lock or
 * tryLock and give it back with unlock; close releases both and closes the channel. When the
 * config flag read in the constructor is set, only the semaphore is used and the file is never
 * opened.
 */
package com.qihoo.sdk.report.payload;

import com.qihoo.sdk.report.QHConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * 文件锁。 （1）同一进程内用Semaphore进行锁定。
 * （2）不同进程之间用FileLock锁定。
 *
 */
public class FileLocker implements Closeable {

    private RandomAccessFile raf = null;
    private FileChannel fileChannel = null;
    private FileLock lock = null;
    private String path;
    private boolean enabled = true;
    /**
     * Shared with every other FileLocker built for an equal path string; a different spelling of
     * the same file gets a separate semaphore.
     */
    private final Semaphore semaphore;
    private boolean held = false;

    /**
     * Maps each path string to its Semaphore; entries are never removed here, so a path keeps one
     * semaphore for the life of the class.
     */
    private static HashMap LOCKS = new HashMap();

    public FileLocker(String path) {
        this.path = path;

        enabled = !QHConfig.isFlagSet(4);

        // The check and put are synchronized on the map, so all lockers for a path share one
        // semaphore.
        synchronized (LOCKS) {
            if (!LOCKS.containsKey(path)) {
                semaphore = new Semaphore(1);
                LOCKS.put(path, semaphore);
            } else {
                semaphore = (Semaphore) (LOCKS.get(path));
            }
        }

        initFile();
    }

    /**
     * Failures are logged and leave raf and fileChannel null, so tryLock and lock try opening
     * again on their next call.
     */
    private void initFile() {
        if (!this.enabled) {
            return;
        }
        try {
            File f = new File(this.path);
            if (!f.getParentFile().exists()) { // 先确保路径存在
                f.getParentFile().mkdirs();
            }
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e1) {
                    CommonUtil2.logError("FL", "", e1);
                }
            }

            this.raf = new RandomAccessFile(this.path, "rw");
            this.fileChannel = this.raf.getChannel();
        } catch (FileNotFoundException e) {
            CommonUtil2.logError("FL", "", e);
        }
    }

    /**
     * The semaphore wait still blocks; only the FileLock attempt is non-blocking and yields null
     * while another process holds it. After a successful acquire the permit stays held on every
     * path, including a false result, so the caller must still call unlock or close.
     */
    public boolean tryLock() {
        try {
            semaphore.acquire(); // 先锁住线程
            held = true;
            if (!enabled) {
                return true;
            }
            CommonUtil2.logDebug("FL", "tryLock");
            if (fileChannel == null) {
                initFile();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return this.lock != null;
        }
        try {
            if (this.fileChannel == null) {
                return false;
            }
            // An overlapping lock already held inside this JVM throws here, which is reported as
            // false.
            this.lock = this.fileChannel.tryLock();
        } catch (Exception ex) {
            return false;
        }
        return this.lock != null;
    }

    public void lock() {
        try {
            semaphore.acquire(); // 先锁住线程
            held = true;
            if (!enabled) {
                return;
            }
            CommonUtil2.logDebug("FL", "lock");
            if (fileChannel == null) {
                initFile();
            }
            // Blocks until no other process holds the lock; if the channel is still null the
            // exception is only printed and the permit stays held.
            this.lock = this.fileChannel.lock();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void unlock() {
        // Releases only the permit this locker holds, so a second unlock never raises the count
        // above one.
        if (held) { // 线程先解锁
            held = false;
            semaphore.release();
        }
        if (!enabled) {
            return;
        }
        if (this.lock != null) {
            CommonUtil2.logDebug("FL", "unlock");
            try {
                this.lock.release();
                this.lock = null;
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void close() {
        // Unlocking first gives back the permit and the FileLock before the channel they belong to
        // is closed.
        unlock();
        if (!enabled) {
            return;
        }
        if (this.fileChannel != null) {
            CommonUtil2.logDebug("FL", "close");
            try {
                this.fileChannel.close();
                this.fileChannel = null;
            } catch (Exception ex) {
            }
        }
        if (this.raf != null) {
            try {
                this.raf.close();
                this.raf = null;
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

}
