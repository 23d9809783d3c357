package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnfinishedQuestionActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void withTooManyOpenQuestionsNoNewOneCanBeAsked() throws Exception {
        Map<String, Object> list = new HashMap<>();
        list.put("remindMessage", "您有3个问题未完结，请先完结");
        list.put("putQuestion", false);
        list.put("questions", new java.util.ArrayList<>());
        server.put("/legend/app/zhidao/myQuestionsJXZ", list);
        UnfinishedQuestionActivity activity = Robolectric.buildActivity(UnfinishedQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnfinishedQuestionActivity.class)).setup().get();
        TextView tip = activity.findViewById(R.id.tip);
        ScreenTestServer.waitFor(() -> tip.getText().toString().startsWith("您有"));

        assertEquals("您有3个问题未完结，请先完结", tip.getText().toString());
        assertFalse(activity.findViewById(R.id.create_question_btn).isEnabled());
    }
}
