package com.taltelio.legend.view;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.widget.EditText;

import com.taltelio.legend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LicenseNumberKeyboardTest {

    @Test
    public void keysTypeIntoTheFocusedFieldAndIAndOTypeNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText plate = new EditText(activity);
        activity.setContentView(plate);
        plate.requestFocus();
        LicenseNumberKeyboard keyboard = new LicenseNumberKeyboard(activity, R.xml.keyboard_license_number);
        keyboard.setEditText(plate);

        keyboard.onKey('A', null);
        keyboard.onKey('I', null);
        keyboard.onKey('8', null);
        keyboard.onKey('O', null);
        keyboard.onKey(activity.getResources().getInteger(R.integer.keyboard_code_gang), null);
        assertEquals("A8港", plate.getText().toString());

        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("A8", plate.getText().toString());
        // The layout carries every key the plate needs.
        assertEquals(10 + 10 + 9 + 7 + 7, keyboard.getKeys().size());
    }
}
