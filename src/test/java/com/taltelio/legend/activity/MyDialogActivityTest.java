package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The prompt a request answered with code 10019 opens: the server's text, and a call to the hotline. */
@RunWith(RobolectricTestRunner.class)
public class MyDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theServersTextIsShownAndOkDialsTheHotline() {
        Intent intent = new Intent(app, MyDialogActivity.class).putExtra("tipString", "该设备未授权，请联系客服");
        MyDialogActivity activity = Robolectric.buildActivity(MyDialogActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该设备未授权，请联系客服", shadowOf(dialog).getMessage().toString());

        ScreenTestServer.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertTrue(activity.isFinishing());
    }
}
