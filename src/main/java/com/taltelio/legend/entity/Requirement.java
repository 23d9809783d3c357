package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预检的客户需求：文字、照片和录音
 */
public class Requirement implements Serializable {
    public String requirementText;
    public ArrayList<String> imgUrls;
    public List<MediaRecorderInfo> mediaUrls;
}
