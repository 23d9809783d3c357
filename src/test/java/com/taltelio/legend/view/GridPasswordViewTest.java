package com.taltelio.legend.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.taltelio.legend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The verification code boxes: each typed digit fills the next box, masked, and the full code is handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridPasswordViewTest {

    @Test
    public void typedDigitsFillTheBoxesMaskedAndTheWholeCodeIsHandedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.dialog_verification_code);
        GridPasswordView boxes = activity.findViewById(R.id.password_view);
        List<String> codes = new ArrayList<>();
        boxes.setPasswordChangedListener(codes::add);
        UniversalEditText first = (UniversalEditText) boxes.getChildAt(0);
        InputConnection keyboard = first.onCreateInputConnection(new EditorInfo());

        for (String digit : new String[]{"1", "2", "3", "4", "5"}) {
            keyboard.commitText(digit, 1);
        }
        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        keyboard.commitText("7", 1);
        keyboard.commitText("8", 1);

        assertEquals("●", first.getText().toString());
        assertEquals("●", ((TextView) boxes.getChildAt(5)).getText().toString());
        assertEquals(Collections.singletonList("123478"), codes);
    }
}
