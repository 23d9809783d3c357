package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 接待首页各待办的数量：YYD 已预约，DBJ 待报价，WJS 未结算，DHF 待回访，YGZ 已挂账；REMIND 为是否有提醒
 */
public class ShopOrderCount implements Serializable {
    public int YYD;
    public int DBJ;
    public int WJS;
    public int DHF;
    public int YGZ;
    public boolean REMIND;
}
