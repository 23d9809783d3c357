package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 车辆保养明细的一项（会员详情页只用它来触发刷新，不读取其内容）
 */
public class MaintainDetailDTO implements Serializable {
}
