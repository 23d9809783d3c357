package com.taltelio.legend.util;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows the scan screen's tabs: tab i scans type i + 1 (plate, licence, VIN, QR); the tabs after
 * them (sign-off) are left alone.
 */
public class ViewUtil {

    public static void resetTabs(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).view.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the scan tabs whose type is not in scanTypes; a null list hides none. */
    public static void filterTabs(TabLayout tabLayout, int[] scanTypes) {
        if (scanTypes == null) {
            return;
        }
        for (int i = 0; i < Math.min(4, tabLayout.getTabCount()); i++) {
            boolean allowed = false;
            for (int type : scanTypes) {
                allowed |= type == i + 1;
            }
            tabLayout.getTabAt(i).view.setVisibility(allowed ? View.VISIBLE : View.GONE);
        }
    }
}
