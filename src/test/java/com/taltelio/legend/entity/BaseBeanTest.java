package com.taltelio.legend.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BaseBeanTest {

    @Test
    public void filterImagePathAddsTheResizeOnlyToRemoteUrls() {
        assertEquals("https://img.example/a.jpg?x-oss-process=image/resize,w_100",
                BaseBean.filterImagePath("https://img.example/a.jpg", ImgSize.Small));
        assertEquals("http://img.example/a.jpg?v=2&x-oss-process=image/resize,w_300",
                BaseBean.filterImagePath("http://img.example/a.jpg?v=2", ImgSize.Medium));
        assertEquals("https://img.example/a.jpg", BaseBean.filterImagePath("https://img.example/a.jpg", ImgSize.Original));
        assertEquals("/sdcard/DCIM/a.jpg", BaseBean.filterImagePath("/sdcard/DCIM/a.jpg", ImgSize.Big));
        assertEquals("https://img.example/a.jpg?x-oss-process=image/auto-orient,1",
                BaseBean.filterImagePath("https://img.example/a.jpg?x-oss-process=image/auto-orient,1", ImgSize.Big));
        assertNull(BaseBean.filterImagePath(null, ImgSize.Small));
    }
}
