package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 结算时使用的会员卡：卡 id 以及券码/手机号
 */
public class CardMember implements Serializable {
    public int id;
    public String guestMobile;
}
