package com.taltelio.legend.util;

/**
 * UserManager under the name the wallet and archive screens use.
 */
public class UserHelper extends UserManager {
}
