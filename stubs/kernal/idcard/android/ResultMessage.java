package kernal.idcard.android;

/**
 * Stand-in for the Kernal ID-card OCR SDK's recognition result (the vendor SDK can't be had): the
 * return codes and the field names and values the app reads.
 */
public class ResultMessage {
    public int ReturnAuthority;
    public int ReturnInitIDCard;
    public int ReturnLoadImageToMemory;
    public int ReturnRecogIDCard;
    public String[] GetFieldName;
    public String[] GetRecogResult;
}
