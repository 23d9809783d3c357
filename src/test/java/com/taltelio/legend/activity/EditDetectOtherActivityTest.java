package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.DetectOther;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 其他检测 as the pre-check page opens it with the remarks made so far. */
@RunWith(RobolectricTestRunner.class)
public class EditDetectOtherActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    private static DetectOther other(int id, String name, String edit) {
        DetectOther o = new DetectOther();
        o.id = id;
        o.name = name;
        o.edit = edit;
        return o;
    }

    @Test
    public void earlierRemarksComeBackAndTheEditedItemsAreHandedBack() throws Exception {
        server.put("/legend/app/precheck/init/other", Arrays.asList(other(1, "灯光", null), other(2, "雨刮", null)));
        ArrayList<DetectOther> before = new ArrayList<>(Arrays.asList(other(1, "灯光", "左灯不亮")));
        Intent intent = new Intent(app, EditDetectOtherActivity.class).putExtra("detectOther", before);
        EditDetectOtherActivity activity = Robolectric.buildActivity(EditDetectOtherActivity.class, intent).setup().get();
        LinearLayout rows = activity.findViewById(R.id.other_list);
        ScreenTestServer.waitFor(() -> rows.getChildCount() == 2);

        EditText first = rows.getChildAt(0).findViewById(R.id.detect_remark);
        assertEquals("左灯不亮", first.getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(R.id.detect_remark)).setText("刮片老化");
        ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<DetectOther> result = (List<DetectOther>) shadowOf(activity).getResultIntent().getSerializableExtra("detectOther");
        assertEquals(2, result.size());
        assertEquals("刮片老化", result.get(1).edit);
    }
}
