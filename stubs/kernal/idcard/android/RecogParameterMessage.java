package kernal.idcard.android;

/**
 * Stand-in for the Kernal ID-card OCR SDK's recognition request (the vendor SDK can't be had): the
 * fields the app fills before RecogService.recogBinder.getRecogResult.
 */
public class RecogParameterMessage {
    public int nTypeLoadImageToMemory;
    public int nMainID;
    public int[] nSubID = new int[1];
    public boolean GetSubID;
    public boolean GetVersionInfo;
    public boolean isSaveCut;
    public boolean isCut;
    public boolean isOnlyClassIDCard;
    public boolean isOpenGetThaiFeatureFuction;
    public String logo;
    public String userdata;
    public String sn;
    public String authfile;
    public String devcode;
    public String cutSavePath;
    public String lpFileName;
    public int triggertype;
    public int Scale;
    public int nProcessType;
    public int nSetType;
    public byte[] nv21bytes;
    public int nv21_width;
    public int nv21_height;
}
