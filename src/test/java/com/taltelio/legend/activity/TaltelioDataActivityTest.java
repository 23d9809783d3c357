package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaltelioDataActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private String titleFor(int type) {
        // as the knowledge tab's entries open it (launchTaltelioDataFromFragment)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaltelioDataActivity.class);
        intent.putExtra("type", type);
        TaltelioDataActivity activity = Robolectric.buildActivity(TaltelioDataActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString();
    }

    @Test
    public void theDataListIsTitledByItsType() {
        assertEquals("案例资料", titleFor(10));
        assertEquals("维修资料", titleFor(11));
    }
}
