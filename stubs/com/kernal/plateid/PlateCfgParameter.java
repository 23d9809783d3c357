package com.kernal.plateid;

/**
 * Stand-in for the Kernal plate recogniser's configuration (the vendor SDK can't be had): the
 * thresholds and plate kinds the app sets.
 */
public class PlateCfgParameter {
    public int nOCR_Th;
    public int nPlateLocate_Th;
    public String szProvince;
    public int individual;
    public int tworowyellow;
    public int armpolice;
    public int tworowarmy;
    public int tractor;
    public int embassy;
    public int armpolice2;
    public int Infactory;
    public int civilAviation;
    public int consulate;
    public int newEnergy;
    public int onlylocation;
    public int onlytworowyellow;
    public int bIsNight;
}
