package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** 回访登记 as the returning list opens it for a visit not made yet. */
@RunWith(RobolectricTestRunner.class)
public class EditReturningActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRatingsFeedbackAndChosenMethodAreSent() throws Exception {
        server.put("/legend/app/feed_back/method_list", Arrays.asList("电话回访", "微信回访"));
        Returning returning = new Returning();
        returning.id = 9;
        returning.carLicense = "浙A12345";
        returning.mobile = "13800000000";
        ActivityUtil.launchEditReturning(app, 3, returning);
        EditReturningActivity activity = Robolectric.buildActivity(EditReturningActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView method = activity.findViewById(R.id.visit_method_text);
        ScreenTestServer.waitFor(() -> "电话回访".contentEquals(method.getText()));

        ScreenTestServer.click(activity.findViewById(R.id.visit_method_layout));
        LinearLayout methods = activity.findViewById(R.id.add_visit_method_layout);
        ScreenTestServer.click(methods.getChildAt(methods.getChildCount() - 1));
        ((RatingBar) activity.findViewById(R.id.star)).setRating(4);
        ((RatingBar) activity.findViewById(R.id.reception_star)).setRating(5);
        ((EditText) activity.findViewById(R.id.customer_feedback)).setText("满意");
        server.put("/legend/app/feed_back/create", "ok");
        ScreenTestServer.click(activity.findViewById(R.id.submit));
        ScreenTestServer.waitFor(activity::isFinishing);

        JsonObject sent = server.requests("/legend/app/feed_back/create").get(0).json();
        assertEquals("微信回访", sent.get("visitMethod").getAsString());
        assertEquals(4, sent.get("totalStar").getAsInt());
        assertEquals(5, sent.get("receptionStar").getAsInt());
        assertEquals("满意", sent.get("customerFeedback").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
