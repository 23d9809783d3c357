package com.taltelio.legend.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.knowledge.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Question details as the lists open them (route extra int "id"): the question, its answers, answering. */
@RunWith(RobolectricTestRunner.class)
public class QuizDetailsActivityTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void showsTheQuestionWithItsAnswersAndSendsOnlyANonEmptyAnswer() throws Exception {
        rule.server.put("/legend/app/zhidao/question/showQuestionById", JsonParser.parseString(
                "{\"id\":7,\"userId\":99,\"nickName\":\"张三\",\"content\":\"刹车异响\",\"status\":\"WJJ\",\"answerCount\":1}"));
        rule.server.put("/legend/app/zhidao/answer/showAnswerByQuestionId", JsonParser.parseString(
                "[{\"id\":3,\"questionId\":7,\"userId\":5,\"nickName\":\"李四\",\"content\":\"换刹车片\"}]"));
        QuizDetailsActivity activity = Robolectric.buildActivity(QuizDetailsActivity.class,
                new Intent(rule.app, QuizDetailsActivity.class).putExtra("id", 7)).setup().get();
        RecyclerView list = activity.findViewById(R.id.quizRecyclerView);

        AppTestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("张三提问", ((TextView) activity.findViewById(R.id.quizTitle)).getText().toString());

        activity.findViewById(R.id.quizAnswerBtn).performClick();
        activity.findViewById(R.id.quizSend).performClick();
        assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("/legend/app/known/addAnswer").isEmpty());

        ((EditText) activity.findViewById(R.id.quizInput)).setText("先换刹车片");
        activity.findViewById(R.id.quizSend).performClick();
        AppTestServer.waitFor(() -> !rule.server.requests("/legend/app/known/addAnswer").isEmpty());
        assertEquals("先换刹车片", rule.server.requests("/legend/app/known/addAnswer").get(0).json().get("content").getAsString());
        assertEquals(7, rule.server.requests("/legend/app/known/addAnswer").get(0).json().get("questionId").getAsInt());
    }

    @Test
    public void theAskerEndsAnUnfinishedQuestionAsSolved() throws Exception {
        User user = new User();
        user.setUserId(99);
        SpUtil.INSTANCE.saveUser(user);
        rule.server.put("/legend/app/zhidao/question/showQuestionById", JsonParser.parseString(
                "{\"id\":7,\"userId\":99,\"nickName\":\"张三\",\"content\":\"刹车异响\",\"status\":\"JXZ\"}"));
        rule.server.put("/legend/app/zhidao/answer/showAnswerByQuestionId", JsonParser.parseString("[]"));
        rule.server.put("/legend/app/zhidao/updateQuestionStatus", JsonParser.parseString("\"ok\""));
        // as UnfinishedQuestionActivity opens it (ActivityUtil.openQuizDetailsUnfinished)
        QuizDetailsActivity activity = Robolectric.buildActivity(QuizDetailsActivity.class,
                new Intent(rule.app, QuizDetailsActivity.class).putExtra("id", 7).putExtra("unfinished", true)).setup().get();
        View unfinished = activity.findViewById(R.id.quizUnfinishedLayout);
        AppTestServer.waitFor(() -> unfinished.getVisibility() == View.VISIBLE);
        assertEquals("我的提问", ((TextView) activity.findViewById(R.id.quizTitle)).getText().toString());

        activity.findViewById(R.id.quizSolved).performClick();
        AppTestServer.waitFor(activity::isFinishing);
        assertEquals(7, rule.server.requests("/legend/app/zhidao/updateQuestionStatus").get(0).json().get("id").getAsInt());
        assertEquals(2, rule.server.requests("/legend/app/zhidao/updateQuestionStatus").get(0).json().get("questionStatus").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theOlderQuestionScreenSendsATypedAnswer() throws Exception {
        User user = new User();
        user.setUserId(99);
        user.setNickName("王五");
        SpUtil.INSTANCE.saveUser(user);
        rule.server.put("/legend/app/zhidao/question/showQuestionById", JsonParser.parseString(
                "{\"id\":7,\"userId\":5,\"nickName\":\"张三\",\"content\":\"刹车异响\",\"status\":\"WJJ\"}"));
        rule.server.put("/legend/app/zhidao/answer/showAnswerByQuestionId", JsonParser.parseString(
                "[{\"id\":3,\"questionId\":7,\"userId\":6,\"nickName\":\"李四\",\"content\":\"换刹车片\",\"answerList\":[]}]"));
        rule.server.put("/legend/app/known/addAnswer", JsonParser.parseString("\"ok\""));
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class,
                new Intent(rule.app, QuestionActivity.class).putExtra("id", 7)).setup().get();
        ListView answers = activity.findViewById(R.id.list);
        AppTestServer.waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getCount() > answers.getHeaderViewsCount());
        assertEquals("张三提问", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.etSend)).setText("先查刹车盘");
        activity.findViewById(R.id.tvSender).performClick();
        AppTestServer.waitFor(() -> !rule.server.requests("/legend/app/known/addAnswer").isEmpty());
        assertEquals("先查刹车盘", rule.server.requests("/legend/app/known/addAnswer").get(0).json().get("content").getAsString());
        assertEquals(7, rule.server.requests("/legend/app/known/addAnswer").get(0).json().get("questionId").getAsInt());
    }
}
