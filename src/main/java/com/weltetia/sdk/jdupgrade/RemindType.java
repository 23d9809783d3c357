package com.weltetia.sdk.jdupgrade;

/**
 * What a remind view asks the user: to upgrade to the new version, or to install one already at
 * hand.
 */
public enum RemindType {
    UPGRADE_REMIND,
    INSTALL_REMIND
}
