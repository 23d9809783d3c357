package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestModePerferenceActivityTest {

    @Test
    public void choosingAServerWritesItsHostsAndACustomOneItsAddress() {
        TestModePerferenceActivity activity = Robolectric.buildActivity(TestModePerferenceActivity.class).setup().get();

        ((RadioButton) activity.findViewById(R.id.test_button1)).performClick();
        assertEquals("https://app.test.example", MyApplicationLike.defaultPrefs.getString("test_config_host", null));
        assertEquals("https://test.example", MyApplicationLike.defaultPrefs.getString("legend_test_config_host", null));

        ((EditText) activity.findViewById(R.id.custom_input)).setText(" http://127.0.0.1:8080 ");
        activity.findViewById(R.id.custom_button).performClick();
        assertEquals("http://127.0.0.1:8080", MyApplicationLike.defaultPrefs.getString("test_config_host", null));
    }

    @Test
    public void anEmptyCustomAddressCannotBeChosen() {
        TestModePerferenceActivity activity = Robolectric.buildActivity(TestModePerferenceActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.custom_input)).setText("");

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.custom_button).getVisibility());
    }
}
