package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 首页底部页签的图标配置；hasText 为是否使用下发的文字颜色（"#RRGGBB"）
 */
public class IconEntity implements Serializable {
    public String iconUrl;
    public boolean hasText;
    public String selectedColor;
    public String nonSelectedColor;
}
