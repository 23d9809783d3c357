package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 调拨入库的请求体
 */
public class WareHouse implements Serializable {
    public List<GoodsBO> goodsBOList;
}
