package com.kernal.smartvisionocr.utils;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Kernal SmartVision OCR SDK's parsed template configuration (the vendor SDK can't
 * be had): the template types and, per type, the fields with their OCR ids.
 */
public class KernalLSCXMLInformation {

    public List<Template> template;
    public HashMap<String, List<FieldType>> fieldType;

    public static class Template {
        public String templateType;
    }

    public static class FieldType {
        public String ocrId;
    }
}
