package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 车品牌/车系/车款选择中的一项；carTypeId 为 -1 表示“其他车型”
 */
public class CarType implements Serializable {
    public int carTypeId;
    public String carName;
    public String carLogo;
    public int gearboxId;

    /**
     * 列表之外的“其他车型”
     */
    public static CarType makeOtherCarType() {
        CarType carType = new CarType();
        carType.carTypeId = -1;
        carType.carName = "其他";
        return carType;
    }
}
