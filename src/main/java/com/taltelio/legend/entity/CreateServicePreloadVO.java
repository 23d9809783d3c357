package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新建服务的预加载数据：服务编号、服务类别和车辆级别
 */
public class CreateServicePreloadVO implements Serializable {
    public String serverSn;
    public List<ShopServiceCate> shopServiceCateList;
    public List<ShopServiceCate> carLevelList;

    /**
     * 一个服务类别或车辆级别；isSelected 为本地的选中状态
     */
    public static class ShopServiceCate implements Serializable {
        public int id;
        public String name;
        public boolean isSelected;
    }
}
