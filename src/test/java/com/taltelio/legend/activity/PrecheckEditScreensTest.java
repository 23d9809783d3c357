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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.entity.DetectOther;
import com.taltelio.legend.entity.PrecheckVOItem;
import com.taltelio.legend.entity.PrecheckValueItem;
import com.taltelio.legend.fragment.DetectOtherFragment;
import com.taltelio.legend.fragment.DetectOutwardFragment;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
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

    /** The registration's page of this type takes the list its editor hands back; the first row's text. */
    private static String firstRowAfterTheEditor(Class<? extends Fragment> page, String key, Serializable edited) throws Exception {
        ActivityUtil.launchRegistrationCarFromFragment(callerFragment());
        RegistrationCarActivity registration = started(RegistrationCarActivity.class);
        Fragment fragment = null;
        for (Fragment f : registration.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) fragment = f;
        }
        click(fragment.getView().findViewById(R.id.add_test_item));
        Intent editor = shadowOf(registration).getNextStartedActivityForResult().intent;
        shadowOf(registration).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra(key, edited));
        RecyclerView rows = fragment.getView().findViewById(R.id.detect_other_list);
        waitFor(() -> rows.getChildCount() == 1);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.test_content)).getText().toString();
    }

    @Test
    public void theOtherChecksHandedBackAreListedWithTheirRemarks() throws Exception {
        DetectOther lights = new DetectOther();
        lights.name = "灯光";
        lights.edit = "左灯不亮";

        assertEquals("1. 灯光：左灯不亮", firstRowAfterTheEditor(DetectOtherFragment.class, "detectOther",
                new ArrayList<>(Collections.singletonList(lights))));
    }

    @Test
    public void theDamagesHandedBackAreListedWithThePointsThatHaveOne() throws Exception {
        PrecheckVOItem bumper = new PrecheckVOItem();
        bumper.name = "前保险杠";
        PrecheckVOItem.Item left = new PrecheckVOItem.Item();
        left.itemName = "左侧";
        left.precheckValueItem = new PrecheckValueItem();
        left.precheckValueItem.value = "凹陷";
        PrecheckVOItem.Item right = new PrecheckVOItem.Item();
        right.itemName = "右侧";
        bumper.itemVOList = Arrays.asList(left, right);

        assertEquals("1. 前保险杠：左侧 - 凹陷", firstRowAfterTheEditor(DetectOutwardFragment.class, "DetectOutwar",
                new ArrayList<>(Collections.singletonList(bumper))));
    }
}
