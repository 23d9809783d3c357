package com.taltelio.legend.knowledge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.activity.KnMainActivity;
import com.taltelio.legend.activity.MyQuestionActivity;
import com.taltelio.legend.activity.TaltelioDataActivity;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.knowledge.R;
import com.taltelio.legend.knowledge.activity.AllIssueActivity;
import com.taltelio.legend.knowledge.activity.KnowledgeSearchActivity;
import com.taltelio.legend.knowledge.activity.QuizDetailsActivity;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.libraries.abase.RxBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The knowledge lists in the screens that host them, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeListsTest {
    private static final String TWO_ISSUES = "{\"content\":[{\"id\":1,\"content\":\"刹车异响\"},{\"id\":2,\"content\":\"空调不凉\"}]}";
    @Rule
    public final AppTestServer rule = new AppTestServer();

    private <A extends FragmentActivity> A open(Class<A> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(rule.app, screen).putExtras(extras)).setup().get();
    }

    private static int rows(Fragment fragment, int listId) {
        RecyclerView list = fragment.getView().findViewById(listId);
        return ((BaseRecyclerListAdapter<?, ?>) list.getAdapter()).getDataList().size();
    }

    private static <F extends Fragment> F hosted(FragmentActivity activity, Class<F> type, String arg, Object value) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && (arg == null || value.equals(fragment.getArguments().get(arg)))) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child) && (arg == null || value.equals(child.getArguments().get(arg)))) {
                        return type.cast(child);
                    }
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not hosted");
    }

    @Test
    public void theKnowledgeHomeShowsTheBannersAndTheLatestQuestions() throws Exception {
        User user = new User();
        user.setAgreementStatus(1);
        SpUtil.INSTANCE.saveUser(user);
        rule.server.put("/legend/app/banner/bannerList", JsonParser.parseString(
                "[{\"photoUrl\":\"http://127.0.0.1/a.png\",\"activityUrl\":\"a\"},{\"photoUrl\":\"http://127.0.0.1/b.png\",\"activityUrl\":\"b\"}]"));
        rule.server.put("/legend/app/zhidao/question/showQuestion_newMore", JsonParser.parseString(TWO_ISSUES));
        KnMainActivity activity = open(KnMainActivity.class, new Intent());
        IssueListFragment latest = hosted(activity, IssueListFragment.class, "type", 'N');
        AppTestServer.waitFor(() -> rows(latest, R.id.colleague_fragment_list) == 2);

        assertEquals(2, rows(latest, R.id.colleague_fragment_list));
        assertEquals("1", rule.server.requests("/legend/app/zhidao/question/showQuestion_newMore").get(0).query.get("page"));
        assertTrue(((ViewPager) activity.findViewById(R.id.ad_vp)).getAdapter().getCount() >= 2);
    }

    @Test
    public void allQuestionsOpenOnTheHotTabBesideTheCarBrandOne() throws Exception {
        User user = new User();
        user.setBrandId(5);
        SpUtil.INSTANCE.saveUser(user);
        rule.server.put("/legend/app/zhidao/question/showQuestion_topMore", JsonParser.parseString(TWO_ISSUES));
        AllIssueActivity activity = open(AllIssueActivity.class, new Intent().putExtra("showHot", true));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("关注", pager.getAdapter().getPageTitle(0));
        assertEquals(1, pager.getCurrentItem());
        IssueListFragment hot = (IssueListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        AppTestServer.waitFor(() -> hot.getView() != null && rows(hot, R.id.colleague_fragment_list) == 2);

        assertEquals(2, rows(hot, R.id.colleague_fragment_list));
        assertEquals("5", rule.server.requests("/legend/app/zhidao/question/showQuestion_carBrandMore").get(0).query.get("carBrandId"));
    }

    @Test
    public void myQuestionsListTheQuestionsTheUserAsked() throws Exception {
        User user = new User();
        user.setUserId(42);
        SpUtil.INSTANCE.saveUser(user);
        rule.server.put("/legend/app/zhidao/question/showMyQuestions", JsonParser.parseString(TWO_ISSUES));
        MyQuestionActivity activity = open(MyQuestionActivity.class, new Intent().putExtra("WYHD", false));
        MyIssueListFragment asked = hosted(activity, MyIssueListFragment.class, "type", "Q");
        AppTestServer.waitFor(() -> rows(asked, R.id.list_recycler_view) == 2);

        RecyclerView list = asked.getView().findViewById(R.id.list_recycler_view);
        list.layout(0, 0, 480, 800);
        // each row wraps its content, so both fit on the screen
        assertEquals(2, list.getChildCount());
        assertEquals("42", rule.server.requests("/legend/app/zhidao/question/showMyQuestions").get(0).query.get("uid"));
    }

    @Test
    public void myQuestionsAndAnswersThatArriveAfterTheScreenIsLeftAreDropped() throws Exception {
        rule.server.put("/legend/app/zhidao/question/showMyQuestions", JsonParser.parseString(TWO_ISSUES));
        rule.server.status("/legend/app/known/myAnswer", 500);
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler device = main.getUncaughtExceptionHandler();
        // where an error thrown on the main thread ends, and the app with it on a device
        main.setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        TestScheduler requests = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> requests);
        try {
            ActivityController<MyQuestionActivity> screen = Robolectric.buildActivity(MyQuestionActivity.class,
                    new Intent(rule.app, MyQuestionActivity.class).putExtra("WYHD", false)).setup();
            screen.pause().stop().destroy();
            // the requests go out only now, so their answers reach lists whose views are gone
            requests.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
            main.setUncaughtExceptionHandler(device);
        }

        assertEquals(1, rule.server.requests("/legend/app/zhidao/question/showMyQuestions").size());
        assertEquals(1, rule.server.requests("/legend/app/known/myAnswer").size());
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void theVoiceOfAQuestionBelowTheScreenPlays() throws Exception {
        StringBuilder issues = new StringBuilder();
        for (int id = 1; id <= 30; id++) {
            issues.append(id == 1 ? "" : ",").append("{\"id\":").append(id).append(",\"content\":\"问题").append(id)
                    .append("\",\"contentAudio\":\"http://127.0.0.1/").append(id).append(".mp3\"}");
        }
        rule.server.put("/legend/app/zhidao/question/showMyQuestions", JsonParser.parseString("{\"content\":[" + issues + "]}"));
        MyQuestionActivity activity = open(MyQuestionActivity.class, new Intent().putExtra("WYHD", false));
        MyIssueListFragment asked = hosted(activity, MyIssueListFragment.class, "type", "Q");
        AppTestServer.waitFor(() -> rows(asked, R.id.list_recycler_view) == 30);

        RxBus.getDefault().post(new Mp3PlayerEvent("http://127.0.0.1/30.mp3", true));

        RecyclerView list = asked.getView().findViewById(R.id.list_recycler_view);
        assertTrue(((Issue) ((BaseRecyclerListAdapter<?, ?>) list.getAdapter()).getDataList().get(29)).isPlaying);
    }

    @Test
    public void aQuestionWaitingForAnAnswerOpensItsDetails() throws Exception {
        rule.server.put("/legend/app/zhidao/question/showQuestionsByType", JsonParser.parseString(TWO_ISSUES));
        MyQuestionActivity activity = open(MyQuestionActivity.class, new Intent().putExtra("WYHD", true));
        QuestionNoAnswerListFragment waiting = hosted(activity, QuestionNoAnswerListFragment.class, "type", 0);
        AppTestServer.waitFor(() -> rows(waiting, R.id.colleague_fragment_list) == 2);
        assertEquals("0", rule.server.requests("/legend/app/zhidao/question/showQuestionsByType").get(0).query.get("type"));

        RecyclerView list = waiting.getView().findViewById(R.id.colleague_fragment_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));
    }

    @Test
    public void repairFilesListAndFilterByTheSearchedWords() throws Exception {
        String books = "/legend/app/known/qryBook";
        rule.server.put(books, JsonParser.parseString("{\"content\":[{\"id\":5,\"title\":\"刹车系统\"},{\"id\":6,\"title\":\"空调系统\"}]}"));
        TaltelioDataActivity activity = open(TaltelioDataActivity.class, new Intent().putExtra("type", 11));
        TaltelioDataFragment files = hosted(activity, TaltelioDataFragment.class, null, null);
        AppTestServer.waitFor(() -> rows(files, R.id.kl_data_list) == 2);

        activity.findViewById(R.id.kl_taltelio_data_header).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeSearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("taltelioDataSearch", false));
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keywords", "刹车"));
        AppTestServer.waitFor(() -> rule.server.requests(books).size() == 2);

        assertEquals("刹车", ((TextView) activity.findViewById(R.id.kl_taltelio_data_header_text)).getText().toString());
        assertEquals("刹车", rule.server.requests(books).get(1).query.get("con"));
        assertEquals("1", rule.server.requests(books).get(1).query.get("page"));
    }
}
