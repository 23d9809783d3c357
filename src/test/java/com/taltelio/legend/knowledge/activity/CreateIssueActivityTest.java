package com.taltelio.legend.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.knowledge.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking a question as the route "/knowledge/CreateIssueActivity" opens it (no extras): the text
 * goes to the server, then the push screen shows the question.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateIssueActivityTest {
    private static final String CREATE = "/legend/app/zhidao/question/createOrUpdate_question";
    @Rule
    public final AppTestServer rule = new AppTestServer();

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anEmptyQuestionIsRefusedAndAWrittenOneIsSentAndPushed() throws Exception {
        rule.server.put(CREATE, JsonParser.parseString("{\"id\":9,\"content\":\"发动机抖动怎么办\",\"nickName\":\"张三\"}"));
        CreateIssueActivity activity = Robolectric.buildActivity(CreateIssueActivity.class,
                new Intent(rule.app, CreateIssueActivity.class)).setup().get();
        View next = activity.findViewById(R.id.actionbar_right_btn);

        next.performClick();
        assertEquals("请描述你的问题", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests(CREATE).isEmpty());

        ((EditText) activity.findViewById(R.id.kl_create_issue_edit)).setText("发动机抖动怎么办");
        next.performClick();
        AppTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("发动机抖动怎么办", rule.server.requests(CREATE).get(0).json().get("content").getAsString());

        Intent push = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushIssueActivity.class.getName(), push.getComponent().getClassName());
        PushIssueActivity pushed = Robolectric.buildActivity(PushIssueActivity.class, push).setup().get();
        assertTrue(shows(pushed.getWindow().getDecorView(), "发动机抖动怎么办"));
    }
}
