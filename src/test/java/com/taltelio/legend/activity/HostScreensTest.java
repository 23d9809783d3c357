package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltelio.legend.server.AppTestServer;
import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.fragment.ArchivesReserveListFragment;
import com.taltelio.legend.fragment.InsuranceSearchFragment;
import com.taltelio.legend.fragment.MemberRechargeFragment;
import com.taltelio.legend.fragment.OrderListFragment;
import com.taltelio.legend.knowledge.fragment.KnMainFragment;
import com.taltelio.legend.knowledge.fragment.QuestionNoAnswerListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens that host one list of the boss pages, opened with the extras their launchers put:
 * each shows its title and hands the list what it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class HostScreensTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    private <A extends FragmentActivity> A open(Class<A> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtras(extras)).setup().get();
    }

    private static <F extends Fragment> F hosted(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not hosted");
    }

    private static String title(FragmentActivity activity) {
        return ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString();
    }

    @Test
    public void turnoverHostsTheBossOrderListOfItsDay() {
        NowOrderActivity activity = open(NowOrderActivity.class, new Intent().putExtra("dateStr", "2024-05-17").putExtra("type", 1));

        Bundle arguments = hosted(activity, OrderListFragment.class).getArguments();
        assertEquals("营业额", title(activity));
        assertTrue(arguments.getBoolean("isBoss"));
        assertEquals(1, arguments.getInt("type"));
        assertEquals("2024-05-17", arguments.getString("dateStr"));
    }

    @Test
    public void todaysAppointmentsHostTheBossReserveList() {
        NowArchivesReserveActivity activity = open(NowArchivesReserveActivity.class, new Intent().putExtra("dateStr", "2024-05-17"));

        Bundle arguments = hosted(activity, ArchivesReserveListFragment.class).getArguments();
        assertEquals("当天预约", title(activity));
        assertEquals("2024-05-17", arguments.getString("dateStr"));
    }

    @Test
    public void memberRechargeHasAMonthAndAYearTab() {
        MemberRechargeActivity activity = open(MemberRechargeActivity.class, new Intent().putExtra("dateStr", "2024-05"));
        TabLayout tabs = activity.findViewById(R.id.tabs);

        assertEquals(2, tabs.getTabCount());
        assertEquals("月", tabs.getTabAt(0).getText().toString());
        assertEquals("2024-05-1", hosted(activity, MemberRechargeFragment.class).getArguments().getString("date"));
    }

    @Test
    public void theQuestionsToAnswerHaveTheirTwoTabs() {
        MyQuestionActivity activity = open(MyQuestionActivity.class, new Intent().putExtra("WYHD", true));

        assertEquals("我要回答", title(activity));
        assertEquals(0, hosted(activity, QuestionNoAnswerListFragment.class).getArguments().getInt("type"));
    }

    @Test
    public void aSignedUpUserGetsTheKnowledgePage() {
        User user = new User();
        user.setAgreementStatus(1);
        com.taltelio.legend.business.util.SpUtil.INSTANCE.saveUser(user);

        KnMainActivity activity = open(KnMainActivity.class, new Intent());

        hosted(activity, KnMainFragment.class);
        assertEquals("我要答案", title(activity));
    }

    @Test
    public void insuranceSearchHostsTheSearch() {
        InsuranceSearchActivity activity = open(InsuranceSearchActivity.class, new Intent());

        hosted(activity, InsuranceSearchFragment.class);
        assertEquals("我的投保单", title(activity));
    }
}
