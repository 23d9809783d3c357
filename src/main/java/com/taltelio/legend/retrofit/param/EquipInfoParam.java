package com.taltelio.legend.retrofit.param;

/**
 * 查询巡检设备信息的请求体: the equipment number is the login's password hash, so it is sent in the
 * body and not the URL.
 */
public class EquipInfoParam {
    public String searchKey;
    public String equipNo;
    public int keyType;

    public EquipInfoParam(String searchKey, String equipNo, int keyType) {
        this.searchKey = searchKey;
        this.equipNo = equipNo;
        this.keyType = keyType;
    }
}
