/*
 * Lists identifiers for the XML resources, packed as package byte 0x7f, type byte 0x14 and entry
 * indices 0x0000 to 0x0008 in name order. The private constructor blocks instantiation.
 */
package com.taltelio.legend;

public final class R$xml {
    public static final int default_plate_keyboard=0x7f140000;
    public static final int devsettings_preferences=0x7f140001;
    public static final int jdupgrade_file_paths=0x7f140002;
    public static final int keyboard_abc=0x7f140003;
    public static final int network_security_config=0x7f140004;
    public static final int provider_paths=0x7f140005;
    public static final int qr_file_paths=0x7f140006;
    public static final int rn_dev_preferences=0x7f140007;
    public static final int vin_keyboard=0x7f140008;

    private R$xml() {
    }
}
