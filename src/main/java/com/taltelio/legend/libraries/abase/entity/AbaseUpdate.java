package com.taltelio.legend.libraries.abase.entity;

import java.io.Serializable;

/**
 * A new version of the app: where to download it.
 */
public class AbaseUpdate implements Serializable {
    public String downloadUrl;
}
