package kernal.idcard.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the Kernal ID-card / driving-licence OCR engine service (a vendor SDK with native
 * code that can't be had): it binds and takes images, but its engine recognises nothing, so every
 * recognition comes back with no fields.
 */
public class RecogService extends Service {

    public static int nMainID;
    public static int nTypeInitIDCard;
    public static boolean isOnlyReadSDAuthmodeLSC;
    public static boolean isRecogByPath;

    @Override
    public IBinder onBind(Intent intent) {
        return new recogBinder();
    }

    public class recogBinder extends Binder {

        public void SetParameter(int type, int mainId) {
        }

        public void SetROI(int left, int top, int right, int bottom) {
        }

        public void SetRotateType(int rotateType) {
        }

        public void SetVideoStreamCropTypeEx(int cropType) {
        }

        public void SetPixClearEx(int pixClear) {
        }

        public int LoadBufferImageEx(byte[] buffer, int width, int height, int bitCount, int type) {
            return buffer == null ? -1 : 0;
        }

        /** No card side lines are found in any image. */
        public int ConfirmSideLineEx(int type) {
            return -1;
        }

        public int CheckPicIsClearEx() {
            return -1;
        }

        /** The engine recognises no card: authority and loading succeed, no field is read. */
        public ResultMessage getRecogResult(RecogParameterMessage parameter) {
            return new ResultMessage();
        }
    }
}
