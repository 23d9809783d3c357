package com.taltelio.legend.entity;

/**
 * 图片尺寸：width 为 OSS 缩放后的宽度（像素），Original 不缩放
 */
public enum ImgSize {
    Small(100),
    Medium(300),
    Big(600),
    TopNew(750),
    Original(0);

    private final int width;

    ImgSize(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
