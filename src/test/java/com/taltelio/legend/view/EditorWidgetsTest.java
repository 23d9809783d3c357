package com.taltelio.legend.view;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelio.legend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditorWidgetsTest {

    @Test
    public void emojiAreDroppedFromTypedNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText name = new EditText(activity);
        name.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        name.setText("张\uD83D\uDE00三✈");
        assertEquals("张三", name.getText().toString());
    }

    @Test
    public void closeAccountDialogHandsTheTypedTextToTheButtonPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloseAccountDialog dialog = new CloseAccountDialog(activity);
        final String[] confirmed = {null};
        final String[] settled = {null};
        dialog.setInputTextCallback(input -> confirmed[0] = input);
        dialog.setSettleCallback(input -> settled[0] = input);
        dialog.setTitleText("确认收款");
        dialog.show();
        TextView settle = dialog.findViewById(R.id.closeAccountSettle);
        assertEquals(View.GONE, settle.getVisibility());
        dialog.setSettleVisible(true);

        ((EditText) dialog.findViewById(R.id.closeAccountInput)).setText(" 200 ");
        settle.performClick();
        assertEquals("200", settled[0]);
        assertEquals(null, confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
