package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 车型搜索结果
 */
public class CarSearch implements Serializable {
    public List<SearchCarType> list;
}
