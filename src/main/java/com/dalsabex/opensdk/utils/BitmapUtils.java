/*
 * Converts a Bitmap to JPEG bytes, decodes images downsampled toward a requested size, and crops
 * white margins. compressBitmap and compressBitmapBytes share a two-pass decode: the first pass
 * reads only the bounds, calculateInSampleSize picks a power-of-two factor from them, and the
 * second pass decodes at that factor. compressBitmapBytes then re-encodes the result through
 * asBytes, which recycles the bitmap it is given. deleteNoUseWhiteSpace builds a grayscale copy
 * with getGrayImg, counts the all-white rows and columns on each side, and returns the cropped
 * gray pixels as a new bitmap.
 */
package com.dalsabex.opensdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * bitmap与byte转换工具类。
 */

public class BitmapUtils {

    /**
     * bitmap转换成JPEG格式的byte码，转换后回收bitmap。
     *
     * @param bitmap
     *            待转换bitmap。
     * @return
     */
    public static byte[] asBytes(Bitmap bitmap) {
        // A null bitmap gives null rather than an empty array.
        if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Recycling happens after compressing, so the caller's bitmap cannot be drawn or read
            // once this returns.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return baos.toByteArray();
        }
    }

    /**
     * 计算图片的压缩比率
     *
     * @param options
     * @param reqWidth
     *            目标图片宽度
     * @param reqHeight
     *            目标图片高度
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // An image no larger than the request on both sides keeps factor 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubling continues only while both halved sides stay at least the requested size, so
            // the decoded image is never smaller than requested on either axis; 4000x3000 with a
            // 1000x1000 request stops at 2, giving 2000x1500.
            while ((halfHeight / (inSampleSize)) >= reqHeight && (halfWidth / (inSampleSize)) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 将位图按采样率进行压缩
     *
     * @param data
     *            位图数据
     * @param reqWidth
     *            目标图片宽度值
     * @param reqHeight
     *            目标图片高度值
     * @return
     *
     */
    public static Bitmap compressBitmap(byte[] data, int reqWidth, int reqHeight) {
        if (data == null || data.length == 0) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and it
        // returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Without this reset the second decode would also return only bounds; if the bytes cannot
        // be decoded at all, the final decode returns null.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 将位图按采样率进行压缩
     *
     * @param data
     *            位图数据
     * @param reqWidth
     *            目标图片宽度值
     * @param reqHeight
     *            目标图片高度值
     * @return
     *
     */
    public static byte[] compressBitmapBytes(byte[] data, int reqWidth, int reqHeight) {
        if (data == null || data.length == 0) {
            // Null or empty input is returned unchanged instead of being decoded.
            return data;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // A failed decode passes null to asBytes, which makes the result null.
        return asBytes(bmp);
    }

    /**
     * Bitmap去除空白
     *
     * @param bitmap
     * @return
     */
    public static Bitmap deleteNoUseWhiteSpace(Bitmap bitmap) {
        // getGrayImg overwrites this array in place, so the source bitmap's own pixels are not
        // altered.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap targetBitmap = getGrayImg(bitmap.getWidth(),bitmap.getHeight(),pixels);
        int blankTop = 0, blankLeft = 0, blankRight = 0, blankBottom = 0;
        boolean hasPixel = false;
        // 获取白色区域的上边距
        for (int h = 0; h < targetBitmap.getHeight(); h++) {
            for (int w = 0; w < targetBitmap.getWidth(); w++) {
                //                        -1是全白，-16777216时全黑，getpixel时4个8位合成1个int 4个8位分别是alpha值，red，green，blue。
                if (targetBitmap.getPixel(w, h) != -1) { // 发现有像素的地方
                    hasPixel = true;
                    break;
                }
            }
            if (!hasPixel) { // 一行全白
                blankTop++;
                continue;
            } else { // 行中间有有像素的话
                break;
            }
        }
        // 获取白色区域的左边距
        hasPixel = false;
        for (int w = 0; w < targetBitmap.getWidth(); w++) {
            for (int h = 0; h < targetBitmap.getHeight(); h++) {
                if (targetBitmap.getPixel(w, h) != -1) { // 发现有像素的地方
                    hasPixel = true;
                    break;
                }
            }
            if (!hasPixel) { // 一列全白
                blankLeft++;
                continue;
            } else {
                // 列中间有有像素的话,记下这个列数,循环退出计算完成
                break;
            }
        }
        // 获取白色区域的右边距
        hasPixel = false;
        for (int w = targetBitmap.getWidth() - 1; w >= 0; w--) {
            for (int h = 0; h < targetBitmap.getHeight(); h++) {
                if (targetBitmap.getPixel(w, h) != -1) {  // 发现有像素的地方
                    hasPixel = true;
                    break;
                }
            }
            if (!hasPixel) { // 一列全白
                blankRight++;
                continue;
            } else {
                break;
            }
        }
        // 获取白色区域的下边距
        hasPixel = false;
        for (int h = targetBitmap.getHeight() - 1; h >= 0; h--) {
            for (int w = 0; w < targetBitmap.getWidth(); w++) {
                if (targetBitmap.getPixel(w, h) != -1) { // 发现有像素的地方
                    hasPixel = true;
                    break;
                }
            }
            if (!hasPixel) { // 一行全白
                blankBottom++;
                continue;
            } else { // 行中间有有像素的话
                break;
            }
        }

        // For an all-white image the top scan consumes every row, so the gray copy is returned
        // uncropped.
        if (blankTop == targetBitmap.getHeight()) { // 全白图片,无可裁剪内容
            return targetBitmap;
        }
        // 从源图片中复制符合条件的像素
        int desImgWidth = targetBitmap.getWidth() - blankLeft - blankRight;
        // For example, a 100x80 image with 10 blank rows on top, 5 on the bottom, 20 blank columns
        // on the left and 30 on the right yields a 50x65 crop.
        int desImgHeight = targetBitmap.getHeight() - blankTop - blankBottom;
        int[] desPixels = new int[desImgWidth * desImgHeight];
        int desPixelsIndex = 0;
        for (int h = blankTop; h < (blankTop + desImgHeight); h++) {
            for (int w = blankLeft; w < (blankLeft + desImgWidth); w++) {
                // Pixels are copied from the gray copy, so the returned bitmap is grayscale and
                // not in the source colors.
                desPixels[desPixelsIndex++] = targetBitmap.getPixel(w, h);
            }
        }
        // 绘制符合条件的新图
        return Bitmap.createBitmap(desPixels, desImgWidth, desImgHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Each pixel becomes opaque gray using 0.3 R + 0.59 G + 0.11 B, truncated; R=200, G=100, B=50
     * gives 60 + 59 + 5.5 = 124. The pixels are then stored in an RGB_565 bitmap.
     */
    private static Bitmap getGrayImg(int width,int height, int[] pixels){
        int alpha = 0xFF << 24;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index=y * width + x;
                int pixel = pixels[index];
                int R = (pixel & 0x00FF0000) >> 16;
                int G = (pixel & 0x0000FF00) >> 8;
                int B = pixel & 0x000000FF;
                int gray =(int)( ((float)R) * 0.3 + ((float)G) * 0.59 + ((float)B) * 0.11);
                pixels[index] = alpha | (gray << 16) | (gray << 8) | gray;
            }
        }

        Bitmap targetBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
        targetBitmap.setPixels(pixels,0,width,0,0,width,height);
        return targetBitmap;
    }

}
