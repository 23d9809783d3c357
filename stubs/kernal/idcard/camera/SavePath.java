package kernal.idcard.camera;

/**
 * Stand-in for the Kernal ID-card OCR SDK's save-path holder (the vendor SDK can't be had): the app
 * only passes it to CardOcrRecogConfigure.setSavePath and reads none of its members.
 */
public class SavePath {
}
