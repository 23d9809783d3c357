/*
 * Static file helpers for the reporting payload. They pick a storage root, which is external
 * storage when mounted and otherwise the app files directory, and a persistence directory under
 * it. They read, write, copy, append and delete files there. Writes compare free space on the
 * cached storage root against a configured minimum, and reads discard files larger than a
 * configured backup size. The storage root and cache path are static fields filled on first use
 * and reused after that, so getAvailableSpace reports a real figure only once getStorageRoot or
 * getDataPath has run.
 */
package com.qihoo.sdk.report.payload;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHStatAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;

public class KeyValueStore {

	/**
	 * Set once by getStorageRoot. While it is null, getAvailableSpace returns -1.
	 */
	private static String storageRoot;

	/**
	 * Set by getCachePath and always under the internal files directory, never on external
	 * storage.
	 */
	private static String cachePath;

	public static String getCachePath(Context context) {
		// Every call runs ensureDirectory again, so a directory deleted after the first call is
		// recreated. The mkdirs result is ignored, so the returned path may not exist.
		if (cachePath == null) {
			cachePath = joinPath(context.getFilesDir().getAbsolutePath(),
					ReportConfig.persistenceDir);
			ensureDirectory(cachePath);
		} else {
			ensureDirectory(cachePath);
		}
		return cachePath;
	}

	public KeyValueStore() {}

	/**
	 * Decodes with the platform default charset. A missing, empty, oversized or unreadable file
	 * gives an empty string, and so does running out of memory while reading or decoding.
	 */
	public static String readString(String path, long readLimit) {
		String str = "";
		try {
			byte[] data = readBytes(path, readLimit);
			str = new String(data);
		} catch (OutOfMemoryError oomError) {
			CommonUtil2.logError("ReportEnv", "", oomError);
			str = "";
		}
		return str;
	}

	/**
	 * Adds a slash only when base lacks a trailing one, so ("/data", "x") and ("/data/", "x") both
	 * give "/data/x". Null parts count as empty, so (null, "x") gives "/x".
	 */
	public static String joinPath(String base, String name) {
		if (base == null) {
			base = "";
		}
		if (name == null) {
			name = "";
		}
		StringBuffer buffer = new StringBuffer(base);
		if (!base.endsWith("/")) {
			buffer.append('/');
		}
		buffer.append(name);
		return buffer.toString();
	}

	/**
	 * Copies through channel transfers of at most 262144 bytes (256 KiB), advancing by the count
	 * each transfer reports. A 600000-byte file moves as 262144, 262144, then 75712. The only
	 * completeness check afterwards is that the two lengths are equal.
	 */
	private static void transferFile(File source, File destination, boolean preserveDate)
			throws IOException {
		if ((destination.exists()) && (destination.isDirectory())) {
			throw new IOException("Destination '" + destination + "' exists but is a directory");
		}
		FileInputStream input = null;
		FileOutputStream output = null;
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			input = new FileInputStream(source);
			output = new FileOutputStream(destination);
			inChannel = input.getChannel();
			outChannel = output.getChannel();
			long size = inChannel.size();
			long position = 0L;
			for (;;) {
				long remaining = size - position;
				if (remaining <= 0L) {
					break;
				}
				position += outChannel.transferFrom(inChannel, position,
						remaining > 262144L ? 262144L : remaining);
			}
		} finally {
			// Closed in reverse order of opening, whether or not the copy threw.
			CommonUtil2.closeQuietly(outChannel);
			CommonUtil2.closeQuietly(output);
			CommonUtil2.closeQuietly(inChannel);
			CommonUtil2.closeQuietly(input);
		}
		if (source.length() != destination.length()) {
			throw new IOException("Failed to copy full contents from '" + source + "' to '"
					+ destination + "'");
		}
		// The source modification time is applied only after the length check has passed.
		if (preserveDate) {
			destination.setLastModified(source.lastModified());
		}
	}

	public static boolean isExternalStorageMounted() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		String str = Environment.getExternalStorageState();
		if (TextUtils.isEmpty(str))
			return false;
		return str.equals("mounted");
	}

	/**
	 * True if the path is already a directory or mkdirs creates it. False when a non-directory
	 * file occupies the path or creation fails.
	 */
	public static boolean ensureDirectory(String path) {
		File file = new File(path);
		if (file.isDirectory()) {
			return true;
		}
		if (!file.exists())
			return file.mkdirs();
		return false;
	}

	/**
	 * Truncates the file and rewrites it in full. Parent directories and an empty file are created
	 * before the null-data and free-space checks, so a false return can still leave an empty file
	 * behind.
	 */
	protected static boolean writeFile(String path, byte[] data) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			CommonUtil2.logDebug("ReportEnv", "开始创建文件" + path);
			File newFile = new File(path);
			try {
				newFile.createNewFile();
				CommonUtil2.logDebug("ReportEnv", "文件" + path + "创建成功");
			} catch (IOException e) {
				CommonUtil2.logError("ReportEnv", "", e);
			}
		}
		if (data == null) {
			return false;
		}
		// Refuses the write when free space is at or below the configured minimum. Because
		// getAvailableSpace gives -1 before storageRoot is set, whether writes proceed at that
		// point depends on the minimum.
		if (getAvailableSpace() <= ReportConfig.getMinStorageSizeCached()) {
			return false;
		}
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(path, false);
			output.write(data);

			output.flush();
			return true;
		} catch (Exception e) {
			if (QHStatAgent.isDebugMode()) {
				e.printStackTrace();
			}
			CommonUtil2.logDebug("ReportEnv", e.toString());
		} finally {
			CommonUtil2.closeQuietly(output);
		}
		return false;
	}

	/**
	 * Free bytes on the cached root, computed as block size times available blocks in long
	 * arithmetic. Returns -1 when no root is cached or StatFs throws.
	 */
	public static long getAvailableSpace() {
		long available = -1L;
		if (storageRoot == null) {
			return available;
		}
		try {
			StatFs statFs = new StatFs(storageRoot);
			long blockSize = statFs.getBlockSize();
			available = blockSize * statFs.getAvailableBlocks();
		} catch (Exception e) {
			CommonUtil2.logError("ReportEnv", "", e);
		}
		return available;
	}

	/**
	 * Unlike getCachePath, this path can land on external storage, and it sets storageRoot as a
	 * side effect.
	 */
	public static String getDataPath(Context context) {
		String dataPath = joinPath(getStorageRoot(context), ReportConfig.persistenceDir);

		ensureDirectory(dataPath);
		return dataPath;
	}

	/**
	 * Returns false both when the file is absent and when deletion fails.
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		CommonUtil2.logDebug("ReportEnv", "删除文件" + path);
		if (file.exists())
			return file.delete();
		return false;
	}

	/**
	 * Never overwrites: it fails if the destination exists or the source is missing or a
	 * directory. Parent directories are created before the directory check, so they remain after
	 * that failure. Exceptions from transferFile are logged and give false.
	 */
	public static boolean copyFile(String sourcePath, String destPath) {
		try {
			File source = new File(sourcePath);
			File destination = new File(destPath);
			if (!source.exists())
				return false;
			if (destination.exists())
				return false;
			File parent = destination.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			if (source.isDirectory())
				return false;
			transferFile(source, destination, true);
			return true;
		} catch (Exception e) {
			CommonUtil2.logError("ReportEnv", "", e);
		}
		return false;
	}

	/**
	 * Returns the whole file unless readLimit is positive and a single read of up to 1024 bytes
	 * reaches it. No read exceeds 1024 bytes, so a limit above 1024 never stops early. A file over
	 * the maximum backup size is deleted unread, and a file whose read throws is deleted too.
	 */
	protected static byte[] readBytes(String path, long readLimit) {
		if (TextUtils.isEmpty(path)) {
			return new byte[0];
		}
		File file = new File(path);
		if (!file.exists()) {
			return new byte[0];
		}
		if (file.length() > ReportConfig.getMaxBackupSizeCached()) {
			CommonUtil2.logDebug("ReportEnv",
					"超出缓存大小限制:" + ReportConfig.getMaxBackupSizeCached());
			file.delete();
			return new byte[0];
		}
		FileInputStream input = null;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			input = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int count = 0;
			while ((count = input.read(buffer)) > 0) {
				output.write(buffer, 0, count);
				// with a positive limit, stop once a single read returns at least that many bytes
				if ((count >= readLimit) && (readLimit > 0L))
					break;
			}
			byte[] result = output.toByteArray();

			return result;
		} catch (Exception e) {
			CommonUtil2.logError("ReportEnv", "", e);
			file.delete();
		} finally {
			CommonUtil2.closeQuietly(input);
			CommonUtil2.closeQuietly(output);
		}
		return new byte[0];
	}

	/**
	 * Null when the storage state is empty, not mounted, or the lookup throws. getStorageRoot then
	 * falls back to the files directory.
	 */
	private static String getExternalDirectory() {
		String path = null;
		try {
			String state = Environment.getExternalStorageState();
			if (TextUtils.isEmpty(state))
				return null;
			if (state.equals("mounted")) {
				path = Environment.getExternalStorageDirectory().toString();
			}
		} catch (Exception e) {
		}
		return path;
	}

	/**
	 * Resolved once and cached, so mount changes after the first call are not seen.
	 */
	public static String getStorageRoot(Context context) {
		if (storageRoot == null) {
			if (isExternalStorageMounted()) {
				storageRoot = getExternalDirectory();

				if (storageRoot == null)
					storageRoot = getFilesDirPath(context);
			} else {
				storageRoot = getFilesDirPath(context);
			}

		}

		return storageRoot;
	}

	/**
	 * Appends the source to the destination line by line in the default charset, rewriting each
	 * line ending as the platform separator and ending with one. Both paths must exist and be
	 * regular files.
	 */
	public static boolean appendFile(String sourcePath, String destPath) {
		FileInputStream input = null;
		InputStreamReader inputReader = null;
		BufferedReader reader = null;
		FileOutputStream output = null;
		OutputStreamWriter outputWriter = null;
		BufferedWriter writer = null;
		try {
			String line = null;
			File source = new File(sourcePath);
			File destination = new File(destPath);
			if ((!source.exists()) || (!destination.exists()) || (source.isDirectory())
					|| (destination.isDirectory())) {
				return false;
			}
			output = new FileOutputStream(destPath, true);
			outputWriter = new OutputStreamWriter(output);
			writer = new BufferedWriter(outputWriter);
			input = new FileInputStream(sourcePath);
			inputReader = new InputStreamReader(input);
			reader = new BufferedReader(inputReader);

			// A leading separator is written only when the destination already holds at least 10
			// bytes, so an empty or nearly empty file gets no blank first line.
			if (destination.length() >= 10L) {
				writer.newLine();
			}
			while ((line = reader.readLine()) != null) {
				writer.append(line);
				writer.newLine();
			}
			writer.flush();
			return true;
		} catch (Exception e) {
			CommonUtil2.logError("ReportEnv", "", e);
		} finally {
			CommonUtil2.closeQuietly(reader);
			CommonUtil2.closeQuietly(inputReader);
			CommonUtil2.closeQuietly(input);
			CommonUtil2.closeQuietly(writer);
			CommonUtil2.closeQuietly(outputWriter);
			CommonUtil2.closeQuietly(output);
		}
		return false;
	}

	private static String getFilesDirPath(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * Null content throws inside the try and returns false. The bytes use the default charset.
	 */
	public static boolean writeString(String path, String content) {
		try {
			return writeFile(path, content.getBytes());
		} catch (Exception e) {
			CommonUtil2.logError("ReportEnv", "", e);
		}
		return false;
	}
}
