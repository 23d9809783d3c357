package com.nordarex.lib.keyboard.inputbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.inputmethodservice.Keyboard;

import com.nordarex.lib.keyboard.keys.JDPlateKeyboardImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayWrapLayoutTest {

    @Test
    public void plateKeysFillTheCellsAndDoneConfirmsThePlate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayWrapLayout display = new DisplayWrapLayout(activity);
        display.setupViews("");
        final String[] confirmed = new String[1];
        display.setOnUserClickListener(new DisplayWrapLayout.OnUserClickListener() {
            @Override
            public void onConfirm(String text) {
                confirmed[0] = text;
            }

            @Override
            public void onItemSelected() {
            }
        });
        JDPlateKeyboardImpl keyboard = new JDPlateKeyboardImpl(activity, JDPlateKeyboardImpl.Companion.getDefaultLayoutResId());
        keyboard.setOnKeyClickListener(new JDPlateKeyboardImpl.OnKeyClickListener() {
            @Override
            public void onKey(int primaryCode) {
                display.onKeyInput(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }
        });

        for (char c : "A1IX2".toCharArray()) {
            keyboard.onKey(c, null);
        }
        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        keyboard.onKey('3', null);
        keyboard.onKey(Keyboard.KEYCODE_DONE, null);

        assertEquals("A1X3", confirmed[0]);
        assertEquals(4, display.getCurrentItemPosition());
    }

    @Test
    public void aShorterPlateReplacesTheWholeOldOne() {
        DisplayWrapLayout display = new DisplayWrapLayout(Robolectric.buildActivity(Activity.class).setup().get());
        display.setupViews("");
        display.setText("A12345");
        display.setText("B67");

        assertEquals("B67", display.getText());
    }
}
