package com.kernal.plateid;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the Kernal plate recogniser service (a vendor SDK with native code that can't be
 * had): it binds, initialises and takes images, but its engine finds no plate, so each result holds
 * an empty plate number.
 */
public class RecogService extends Service {

    public static int recogModel;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {

        private byte[] recogData;

        public int getInitPlateIDSDK() {
            return 0;
        }

        public void setRecogArgu(PlateCfgParameter parameter, int mode) {
        }

        /** The frame last handed in; the result holds an empty plate number. */
        public String[] doRecogDetail(PlateRecognitionParameter parameter) {
            recogData = parameter.picByte;
            return new String[]{""};
        }

        /** Returns -1: no plate was found. */
        public int getnRet() {
            return -1;
        }

        public byte[] getRecogData() {
            return recogData;
        }
    }
}
