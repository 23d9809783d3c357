package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.Screens.callerFragment;
import static com.taltelio.legend.activity.Screens.shown;
import static com.taltelio.legend.activity.Screens.started;
import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.entity.PrecheckVOItem;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The pre-check's pages edit the belongings left in the car and the outward damage. */
@RunWith(RobolectricTestRunner.class)
public class PrecheckEditScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private static Map<String, Object> item(int id, String name) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("name", name);
        return item;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void earlierBelongingsComeBackCheckedAndTheCheckedOnesAreHandedBack() throws Exception {
        server.put("/legend/app/precheck/init/goods", Arrays.asList(item(1, "备胎"), item(2, "千斤顶"), item(3, "灭火器")));
        Belongings spare = new Belongings();
        spare.id = 1;
        ActivityUtil.launchEditBelongingsFromFragment(callerFragment(), 5, new ArrayList<>(Collections.singletonList(spare)));
        EditBelongingsActivity activity = started(EditBelongingsActivity.class);
        waitFor(() -> shown(activity, "灭火器") != null);

        assertTrue(((CheckBox) shown(activity, "备胎")).isChecked());
        click(shown(activity, "灭火器"));
        click(shown(activity, "备胎"));
        click(activity.findViewById(R.id.actionbar_right_btn));

        List<Belongings> chosen = (List<Belongings>) shadowOf(activity).getResultIntent().getSerializableExtra("Belongings");
        assertEquals(1, chosen.size());
        assertEquals("灭火器", chosen.get(0).name);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDamageChosenForOneSideIsShownAndOnlyItemsWithADamageAreHandedBack() throws Exception {
        Map<String, Object> bumper = new HashMap<>();
        bumper.put("name", "前保险杠");
        Map<String, Object> left = new HashMap<>();
        left.put("itemName", "左侧");
        Map<String, Object> right = new HashMap<>();
        right.put("itemName", "右侧");
        bumper.put("itemVOList", Arrays.asList(left, right));
        Map<String, Object> door = new HashMap<>(bumper);
        door.put("name", "左前门");
        Map<String, Object> outward = new HashMap<>();
        outward.put("precheckVOList", Arrays.asList(bumper, door));
        Map<String, Object> scratch = item(1, null);
        scratch.put("value", "划痕");
        Map<String, Object> dent = item(2, null);
        dent.put("value", "凹陷");
        outward.put("precheckValueList", Arrays.asList(scratch, dent));
        server.put("/legend/app/precheck/init", outward);
        ActivityUtil.launchEditDetectOutwardFromFragment(callerFragment(), 6, new ArrayList<PrecheckVOItem>());
        EditDetectOutwardActivity activity = started(EditDetectOutwardActivity.class);
        waitFor(() -> shown(activity, "前保险杠") != null);

        click((View) shown(activity, "前保险杠").getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.damage_container).getVisibility());
        // the options: 划痕, 凹陷 and 无 (chosen while nothing was)
        click(((ViewGroup) activity.findViewById(R.id.left_layout)).getChildAt(1).findViewById(R.id.rad_detect));
        click(activity.findViewById(R.id.damage_confirm));
        assertEquals(View.GONE, activity.findViewById(R.id.damage_container).getVisibility());
        waitFor(() -> shown(activity, "左侧 - 凹陷") != null);
        click(activity.findViewById(R.id.actionbar_right_btn));

        List<PrecheckVOItem> done = (List<PrecheckVOItem>) shadowOf(activity).getResultIntent().getSerializableExtra("DetectOutwar");
        assertEquals(1, done.size());
        assertEquals("前保险杠", done.get(0).name);
        assertEquals("凹陷", done.get(0).itemVOList.get(0).precheckValueItem.value);
        assertNull(done.get(0).itemVOList.get(1).precheckValueItem);
    }
}
