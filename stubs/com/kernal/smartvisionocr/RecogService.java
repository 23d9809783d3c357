package com.kernal.smartvisionocr;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the Kernal SmartVision OCR engine service that reads VINs (a vendor SDK with native
 * code that can't be had): it binds, initialises and takes images and templates, but its engine
 * recognises nothing, so every recognition fails and gives no text.
 */
public class RecogService extends Service {

    /** The engine's last response code (0 would be a recognised result). */
    public static int response = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {

        public int getInitSmartVisionOcrSDK() {
            return 0;
        }

        public void AddTemplateFile() {
        }

        public void SetCurrentTemplate(String templateId) {
        }

        public void SetROI(int[] region, int width, int height) {
        }

        public void LoadImageFile(String path, int type) {
        }

        public void LoadStreamNV21(byte[] data, int width, int height, int type) {
        }

        /** Returns -1: nothing is recognised. */
        public int Recognize(String devcode, String templateId) {
            response = -1;
            return -1;
        }

        public String GetResults(int[] picOut) {
            return "";
        }

        public void svSaveImage(String path) {
        }

        public void svSaveImageResLine(String path) {
        }
    }
}
