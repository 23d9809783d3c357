package com.taltelio.legend.presenter;

import android.widget.RadioButton;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.SettlementListActivity;
import com.taltelio.legend.entity.PayStatus;
import com.taltelio.legend.server.AppTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The counts on the collection screen are keyed by pay status; a status the answer leaves out has none. */
@RunWith(RobolectricTestRunner.class)
public class SettlementPresenterTest {
    private static final String COUNT = "/legend/app/order/search/settlementOrderCount";

    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void countMissingFromTheAnswerShowsAsZero() throws Exception {
        Map<String, Integer> counts = new HashMap<>();
        counts.put(String.valueOf(PayStatus.DJS.getValue()), 3);
        rule.server.put(COUNT, counts);
        SettlementListActivity activity = Robolectric.buildActivity(SettlementListActivity.class).setup().get();
        final RadioButton pending = activity.findViewById(R.id.close_account_rb);
        RadioButton onAccount = activity.findViewById(R.id.close_account_rb_already);

        AppTestServer.waitFor(() -> pending.getText().toString().contains("(3)"));

        assertEquals(String.format("待结算工单%n(3)"), pending.getText().toString());
        assertEquals(String.format("已挂账工单%n(0)"), onAccount.getText().toString());
    }
}
