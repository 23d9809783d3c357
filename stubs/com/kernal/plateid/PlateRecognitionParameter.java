package com.kernal.plateid;

/**
 * Stand-in for the Kernal plate recogniser's request (the vendor SDK can't be had): an image file or
 * an NV21 frame with its size, and the region settings.
 */
public class PlateRecognitionParameter {
    public String devCode;
    public int width;
    public int height;
    public String pic;
    public byte[] picByte;
    public PlateIDCfg plateIDCfg = new PlateIDCfg();
}
