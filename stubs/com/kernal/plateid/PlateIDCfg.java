package com.kernal.plateid;

/**
 * Stand-in for the Kernal plate recogniser's region settings (the vendor SDK can't be had).
 */
public class PlateIDCfg {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int scale;
    public int bRotate;
}
