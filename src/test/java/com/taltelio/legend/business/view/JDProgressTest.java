package com.taltelio.legend.business.view;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JDProgressTest {

    @Test
    public void oneIndicatorAnActivityUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JDProgress.show(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        JDProgress.showProgress(activity);
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertTrue(first.isShowing());

        JDProgress.hide(activity);
        assertFalse(first.isShowing());
        JDProgress.dismiss(activity);
        JDProgress.show(activity);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }
}
