/*
 * Writes bitmaps and camera frames as JPEG files, and turns content, document and file Uris into
 * filesystem paths. saveCameraFrame converts an NV21 preview buffer to JPEG, decodes it, turns it
 * a quarter turn and passes the result to saveBitmap, which writes it at full quality.
 * getRealPathFromUri chooses a lookup based on the Uri. Document Uris are matched by provider
 * authority and go through queryDataPath. Content Uris go through getDataColumnPath or
 * getPathFromBitmapStream, which copies the image into the MediaStore. File Uris give their own
 * path. No state is kept between calls.
 */
package com.taltelio.legend.common.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object BitmapUtil {
    /** The same object, under the name its other callers use. */
    @JvmField
    val instance = this


    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, pathName: String, recycle: Boolean) {
        // The output stream is opened before anything is compressed. If the file can't be created,
        // the error is printed and the method returns at once: nothing is written and the bitmap
        // is not recycled. With a null bitmap the file is still created or truncated, but it stays
        // empty.
        val file: FileOutputStream = try {
            FileOutputStream(pathName)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        }

        // Quality 100 is the highest JPEG setting. The stream below is flushed and closed whether
        // or not compress succeeds.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, file)
        try {
            file.flush()
            file.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Recycling is left to the caller, because the caller may still draw the bitmap.
        // saveCameraFrame passes false.
        if (recycle && bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }

    }

    @JvmStatic
    fun saveCameraFrame(picPathString: String, size: Camera.Size?, bs: ByteArray?) {
        // Nothing happens unless both the frame bytes and the preview size are given. bs must hold
        // an NV21 frame of exactly size.width by size.height.
        if (bs != null && size != null) {
                val yuvimage = YuvImage(
                        bs,
                        ImageFormat.NV21,
                        size.width,
                        size.height,
                        null)
                val baos = ByteArrayOutputStream()
                // The crop rectangle covers the whole frame. Quality 80 applies to this in-memory
                // buffer, which is decoded again below, so the saved file goes through two JPEG
                // encodings.
                yuvimage.compressToJpeg(Rect(0, 0, size.width, size.height), 80, baos)
                val rawImage = baos.toByteArray()

                val bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.size)

                val matrix = Matrix()
                // A 90-degree turn makes a 640x480 frame into a 480x640 image. createBitmap
                // applies the matrix while copying, with filtering on.
                matrix.preRotate(90f)

                val image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // image is a new bitmap. Neither it nor the decoded bitmap is recycled here, since
                // recycle is false.
                saveBitmap(image, picPathString, false)
            }

    }


    /**
     * Reads the DATA column of the first row that uri returns. Returns null when the cursor has no
     * rows. getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
     * column. The finally block closes the cursor in every case.
     */
    fun getDataColumnPath(context: Context, uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val columName = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(uri, columName, null, null,
                    null)
            val fileIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // With a null cursor this comparison is false, so the method goes on and returns an
            // empty string rather than null.
            if (cursor?.moveToFirst() == false) return null
            return if (fileIndex != null) cursor?.getString(fileIndex) else ""
        } finally {
            cursor?.close()
        }
    }



    /**
     * Only Uris that have an authority are handled; any other Uri returns null. The stream is
     * decoded and inserted into the MediaStore, so the result is the string form of the new
     * MediaStore Uri, not a filesystem path. Data that can't be decoded gives null. A missing file
     * or a NullPointerException is printed and also leaves null.
     */
    fun getPathFromBitmapStream(context: Context, uri: Uri): String? {
        var path: String? = null
        uri.authority?.let {
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                // This return leaves getPathFromBitmapStream itself, and the finally block still
                // closes the stream.
                val bitmap = BitmapFactory.decodeStream(inputStream) ?: return null
                val bitmapUrl = insertBitmapIntoMediaStore(context, bitmap).toString()
                path = bitmapUrl
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return path
    }


    @SuppressLint("NewApi")
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        // On KitKat and later, document Uris are matched by provider authority; otherwise the
        // scheme decides. Document Uris from any other provider end with path still null.
        val isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        var path: String? = null
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id such as primary:DCIM/a.jpg splits into the volume type primary and
                // the relative path DCIM/a.jpg. That path is appended to the external storage
                // root.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                // Only the primary volume is resolved. For other volumes this branch ends without
                // a return, and the method returns null.
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }

            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)
                return queryDataPath(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                // A type other than image, video or audio leaves contentUri null, and
                // queryDataPath then returns null without querying.
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                // split[1] is the row id within the chosen media table; for example, image:42
                // selects _id 42.
                val selectionArgs = arrayOf(split[1])
                return queryDataPath(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Uris with this authority carry the path as their last segment. The second
            // authority's data is copied through the MediaStore. Any other content Uri has its
            // DATA column read.
            path = if (isGooglePhotosContent(uri)) {
                uri.lastPathSegment
            } else if (isGooglePhotosContentProvider(uri)) {
                getPathFromBitmapStream(context, uri)
            } else {
                getDataColumnPath(context, uri)
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            path = uri.path
        }

        return path
    }

    /**
     * Returns the _data column of the first matching row. It returns null when contentUri is null,
     * when no row matches, or when the query throws. The cursor is closed either way.
     */
    private fun queryDataPath(context: Context, contentUri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        var path: String? = null
        contentUri?.let {
            try {
                cursor = context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
                cursor?.let {
                    if (it.moveToFirst()) {
                        val column_index = it.getColumnIndexOrThrow(column)
                        path = it.getString(column_index)
                    }
                }
            } catch (e: Exception) {
                // A failed query leaves path null.
            } finally {
                cursor?.close()
            }
        }
        return path
    }



    fun isGooglePhotosContent(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    fun isGooglePhotosContentProvider(uri: Uri): Boolean {
        return "com.google.android.apps.photos.contentprovider" == uri.authority
    }


    /**
     * insertImage stores the bitmap under the title "Title" with no description and returns the
     * new item's Uri as a string, which is parsed here.
     */
    fun insertBitmapIntoMediaStore(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }


    /**
     * @param uri The Uri to check.
     * *
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * *
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * *
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }
}
