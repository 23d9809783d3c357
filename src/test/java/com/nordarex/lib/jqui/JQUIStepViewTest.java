package com.nordarex.lib.jqui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordarex.lib.jqui.entity.JQUIStepBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JQUIStepViewTest {

    @Test
    public void stepsUpToTheCurrentOneAreMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JQUIStepView stepView = new JQUIStepView(activity);
        activity.setContentView(stepView);
        List<JQUIStepBean> steps = new ArrayList<>();
        for (String title : new String[]{"填写企业信息", "填写账号信息", "注册完成"}) {
            JQUIStepBean step = new JQUIStepBean();
            step.setTitle(title);
            steps.add(step);
        }
        stepView.setData(steps);
        stepView.setCurrentStep(1);
        stepView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        stepView.layout(0, 0, 1080, stepView.getMeasuredHeight());

        RecyclerView rv = stepView.findViewById(R.id.rv);
        assertEquals(3, rv.getChildCount());
        TextView second = rv.getChildAt(1).findViewById(R.id.tv_text);
        assertEquals("填写账号信息", second.getText().toString());
        assertEquals("2", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_position)).getText().toString());
        assertTrue(second.isSelected());
        assertFalse(rv.getChildAt(2).findViewById(R.id.tv_text).isSelected());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.line_left).getVisibility());
    }
}
