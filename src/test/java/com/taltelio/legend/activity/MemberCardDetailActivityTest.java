package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.MemberCard;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** 账户 as a member's card row opens it: the member's cards, and a tapped card's balance and discount. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardDetailActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    @Test
    public void aTappedCardShowsItsBalanceAndDiscount() throws Exception {
        MemberDetail.MemberCardDiscount card = new MemberDetail.MemberCardDiscount();
        card.cardNumber = "C001";
        card.typeName = "储值卡";
        card.cardLevelName = "金卡";
        card.balance = 12.5;
        MemberDetail.CustomerDiscountInfo info = new MemberDetail.CustomerDiscountInfo();
        info.memberCardDiscounts = Collections.singletonList(card);
        MemberCard detail = new MemberCard();
        detail.amount = "12.5";
        detail.discountType = "全场";
        detail.discount = "8.5";
        screen.server.put("/legend/app/quickOrder/memberCardInfo/ByCardNumber", detail);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDiscountInfo", info);
        ActivityUtil.launchMemberCardDetail(app, bundle);
        MemberCardDetailActivity activity = Robolectric.buildActivity(MemberCardDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View cardView = ((LinearLayout) activity.findViewById(R.id.member_card_info_layout)).getChildAt(0);
        assertEquals("储值卡:C001", ((TextView) cardView.findViewById(R.id.name_number)).getText().toString());
        assertEquals("12.50", ((TextView) cardView.findViewById(R.id.balance)).getText().toString());

        ScreenTestServer.click(cardView.findViewById(R.id.card_layout));
        LinearLayout discounts = cardView.findViewById(R.id.discount_layout);
        ScreenTestServer.waitFor(() -> discounts.getChildCount() == 1);

        assertEquals("C001", screen.server.requests("/legend/app/quickOrder/memberCardInfo/ByCardNumber").get(0).query.get("cardNumber"));
        assertEquals("8.5折", ((TextView) discounts.getChildAt(0).findViewById(R.id.discount_value)).getText().toString());
    }
}
