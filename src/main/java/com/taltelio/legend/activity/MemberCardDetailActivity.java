/*
 * Shows a member's account screen with stored-value cards, coupons and combo packages, each filled
 * in by a presenter callback that inflates one row per entry into a bound container. Cards are
 * built by addDiscountCard, which picks the card's background, fills its header and wires a click
 * handler. That handler collapses the previously opened card's icons and panels, toggles the
 * clicked card, and asks the presenter for the card's details when it opens. showMemberCard writes
 * those details into selectedItemView, which only the click handler assigns.
 */
package com.taltelio.legend.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selroza.acr.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.MemberCard;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.presenter.MemberCardDetailPresenter;

import java.util.List;
import java.util.Locale;

public class MemberCardDetailActivity extends BaseActivity<MemberCardDetailPresenter> implements MemberCardDetailPresenter.MemberCardDetailView {

    @Bind(R.id.member_card_info_layout)
    LinearLayout mMemberCardInfoLayout;

    @Bind(R.id.member_coupon)
    LinearLayout mMemberCoupon;

    @Bind(R.id.total_time_card_layout)
    LinearLayout mTotalTimeCardLayout;

    /**
     * These icons and the two panels below belong to the card that was toggled last.
     * addDiscountCard first points them at the last card's views, and the click handler repoints
     * them whenever a different card is clicked, so that card's views can be hidden.
     */
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private ImageView fourthIcon;

    private LinearLayout firstPanel;
    private LinearLayout secondPanel;

    /**
     * 当前被选中的父试图
     */
    private View selectedItemView;

    /**
     * Adds one card per entry, in list order, and passes the last index so addDiscountCard can
     * tell which card is final. An empty list adds nothing.
     */
    @Override
    public void showMemberCardDiscounts(List<MemberDetail.MemberCardDiscount> memberCardDiscounts) {

        for (int i = 0; i < memberCardDiscounts.size(); i++) {
            addDiscountCard(memberCardDiscounts.get(i), i, memberCardDiscounts.size() - 1);
        }
    }

    /**
     * Fills the details section of the card last clicked. A card must have been clicked first,
     * because selectedItemView is only set in the click handler.
     */
    @Override
    public void showMemberCard(MemberCard cardInfo) {
        // Each figure shows a grey caption above the value and its unit: balance and total
        // recharged in 元, and points in 分.
        TextView amount = (TextView) selectedItemView.findViewById(R.id.balance_amount_text);
        amount.setText(Html.fromHtml("<font color=\"#999999\">余额</font><br/>" + cardInfo.amount + "元"));

        TextView accumulated = (TextView) selectedItemView.findViewById(R.id.store_amount_text);
        accumulated.setText(Html.fromHtml("<font color=\"#999999\">累计充值</font><br/>" + cardInfo.accumulated + "元"));

        TextView levelCount = (TextView) selectedItemView.findViewById(R.id.store_score);
        levelCount.setText(Html.fromHtml("<font color=\"#999999\">积分</font><br/>" + cardInfo.levelCount + "分"));

        LinearLayout layout = (LinearLayout) selectedItemView.findViewById(R.id.discount_layout);
        // A part-discount card gets one row per discounted service category, then one per goods
        // category. The block becomes visible only when either list has entries; if both are
        // empty, it is cleared but its visibility is left as it was.
        if (cardInfo.isPartDiscount) {
            // Clearing first means that reopening a card replaces its rows instead of appending
            // duplicates.
            layout.removeAllViews();
            if (cardInfo.cardServiceRelVOList != null && cardInfo.cardServiceRelVOList.size() > 0) {
                layout.setVisibility(View.VISIBLE);
                for (MemberCard.CardService service : cardInfo.cardServiceRelVOList) {
                    View serviceLayout = View.inflate(thisActivity, R.layout.layout_discount_item, null);
                    TextView discountName = (TextView) serviceLayout.findViewById(R.id.discount_name);
                    TextView discountValue = (TextView) serviceLayout.findViewById(R.id.discount_value);
                    discountName.setText(service.serviceCatName);
                    discountValue.setText(service.discountBuffer);
                    layout.addView(serviceLayout);
                }
            }

            if (cardInfo.cardGoodsRelVOList != null && cardInfo.cardGoodsRelVOList.size() > 0) {
                layout.setVisibility(View.VISIBLE);
                for (MemberCard.CardGoods goods : cardInfo.cardGoodsRelVOList) {
                    View serviceLayout = View.inflate(thisActivity, R.layout.layout_discount_item, null);
                    TextView discountName = (TextView) serviceLayout.findViewById(R.id.discount_name);
                    TextView discountValue = (TextView) serviceLayout.findViewById(R.id.discount_value);
                    discountName.setText(goods.goodsCatName);
                    discountValue.setText(goods.discountBuffer);
                    layout.addView(serviceLayout);
                }
            }
        } else {
            // A whole-card discount is one row with the discount type and the rate followed by 折,
            // e.g. a discount of 8.5 shows "8.5折". With no discount type the block is hidden and
            // its earlier rows are not removed.
            if (TextUtils.isEmpty(cardInfo.discountType)) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                View serviceLayout = View.inflate(thisActivity, R.layout.layout_discount_item, null);
                TextView discountName = (TextView) serviceLayout.findViewById(R.id.discount_name);
                TextView discountValue = (TextView) serviceLayout.findViewById(R.id.discount_value);
                discountName.setText(cardInfo.discountType);
                discountValue.setText(String.format(Locale.CHINA, "%s折", cardInfo.discount));
                layout.addView(serviceLayout);
            }
        }

        //有效时间
        LinearLayout profitTimeLayout = (LinearLayout) selectedItemView.findViewById(R.id.profit_layout);
        TextView profitTime = (TextView) selectedItemView.findViewById(R.id.profit_time);
        TextView usingScope = (TextView) selectedItemView.findViewById(R.id.using_scope);
        // The validity row needs both the validity text and the member range; if either is empty,
        // the whole row is hidden.
        if (!TextUtils.isEmpty(cardInfo.cardEffectiveTimeStr) && !TextUtils.isEmpty(cardInfo.memberRange)) {
            profitTimeLayout.setVisibility(View.VISIBLE);
            profitTime.setText(String.format(Locale.CHINA, "有效范围：%s", cardInfo.cardEffectiveTimeStr));
            usingScope.setText(cardInfo.memberRange);
        } else {
            profitTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one card, then sets its background, tracking views, toggle handler and header, and
     * appends it to mMemberCardInfoLayout, so cards appear in call order. index is this card's
     * position and sum is the last position.
     */
    private void addDiscountCard(final MemberDetail.MemberCardDiscount memberCardDiscount, final int index, int sum) {
        View item = View.inflate(thisActivity, R.layout.item_member_discount_card, null);
        RelativeLayout cardLayout = (RelativeLayout) item.findViewById(R.id.card_layout);

        // Picks the background by matching index against i*3, i*3+1 and i*3+2 for each i up to
        // sum, which cycles every three cards. For example, index 4 matches i=1 as 1*3+1 and gets
        // woman_card_shape, index 5 gets card_shape, and index 6 gets man_card_shape again.
        for (int i = 0; i <= sum; i++) {
            if (index == i * 3) {
                cardLayout.setBackgroundResource(R.drawable.man_card_shape);
            } else if (index == i * 3 + 1) {
                cardLayout.setBackgroundResource(R.drawable.woman_card_shape);
            } else if (index == i * 3 + 2) {
                cardLayout.setBackgroundResource(R.drawable.card_shape);
            }
        }
        // Only the last card fills the tracking fields, so its views are what the first click on
        // any other card hides.
        if (index == sum) {
            firstIcon = (ImageView) item.findViewById(R.id.first_icon);
            firstPanel = (LinearLayout) item.findViewById(R.id.first_panel);
            secondIcon = (ImageView) item.findViewById(R.id.second_icon);
            thirdIcon = (ImageView) item.findViewById(R.id.third_icon);
            secondPanel = (LinearLayout) item.findViewById(R.id.second_panel);
            fourthIcon = (ImageView) item.findViewById(R.id.fourth_icon);

        }
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are looked up under the clicked card's parent view, so each click works on
                // its own card's icons and panels rather than on the tracked ones.
                ImageView firstIcon = (ImageView) ((View) v.getParent()).findViewById(R.id.first_icon);
                LinearLayout firstPanel = (LinearLayout) ((View) v.getParent()).findViewById(R.id.first_panel);

                ImageView secondIcon = (ImageView) ((View) v.getParent()).findViewById(R.id.second_icon);
                ImageView thirdIcon = (ImageView) ((View) v.getParent()).findViewById(R.id.third_icon);
                LinearLayout secondPanel = (LinearLayout) ((View) v.getParent()).findViewById(R.id.second_panel);
                ImageView fourthIcon = (ImageView) ((View) v.getParent()).findViewById(R.id.fourth_icon);

                // For each tracked view that belongs to another card, hide it and track this
                // card's view instead. Clicking the same card again skips all six checks and only
                // toggles below.
                if (MemberCardDetailActivity.this.firstIcon != null && MemberCardDetailActivity.this.firstIcon != firstIcon) {
                    MemberCardDetailActivity.this.firstIcon.setVisibility(View.GONE);
                    MemberCardDetailActivity.this.firstIcon = firstIcon;
                }

                if (MemberCardDetailActivity.this.secondIcon != null && MemberCardDetailActivity.this.secondIcon != secondIcon) {
                    MemberCardDetailActivity.this.secondIcon.setVisibility(View.GONE);
                    MemberCardDetailActivity.this.secondIcon = secondIcon;
                }

                if (MemberCardDetailActivity.this.thirdIcon != null && MemberCardDetailActivity.this.thirdIcon != thirdIcon) {
                    MemberCardDetailActivity.this.thirdIcon.setVisibility(View.GONE);
                    MemberCardDetailActivity.this.thirdIcon = thirdIcon;
                }

                if (MemberCardDetailActivity.this.fourthIcon != null && MemberCardDetailActivity.this.fourthIcon != fourthIcon) {
                    MemberCardDetailActivity.this.fourthIcon.setVisibility(View.GONE);
                    MemberCardDetailActivity.this.fourthIcon = fourthIcon;
                }

                if (MemberCardDetailActivity.this.firstPanel != null && MemberCardDetailActivity.this.firstPanel != firstPanel) {
                    MemberCardDetailActivity.this.firstPanel.setVisibility(View.GONE);
                    MemberCardDetailActivity.this.firstPanel = firstPanel;
                }

                if (MemberCardDetailActivity.this.secondPanel != null && MemberCardDetailActivity.this.secondPanel != secondPanel) {
                    MemberCardDetailActivity.this.secondPanel.setVisibility(View.GONE);
                    MemberCardDetailActivity.this.secondPanel = secondPanel;
                }
                // Each icon and panel flips between shown and gone, so a second click on the same
                // card collapses it.
                firstIcon.setVisibility(firstIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                secondIcon.setVisibility(secondIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                thirdIcon.setVisibility(thirdIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                fourthIcon.setVisibility(fourthIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                firstPanel.setVisibility(firstPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                secondPanel.setVisibility(secondPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Details are requested by card number only when the card has just opened;
                // collapsing a card does not reload it.
                if (secondPanel.getVisibility() == View.VISIBLE) {
                    mPresenter.loadMemberCard(memberCardDiscount.cardNumber);
                }
                // Set on every click, including one that collapses the card, so showMemberCard
                // always targets the card clicked last.
                selectedItemView = (View) v.getParent();
            }
        });

        TextView name_number = (TextView) item.findViewById(R.id.name_number);
        // The header reads type:number, e.g. type A with number 7 shows "A:7". With an empty type
        // name, the layout's own text is kept.
        if (!TextUtils.isEmpty(memberCardDiscount.typeName)) {
            name_number.setText(String.format(Locale.CHINA, "%1$s:%2$s", memberCardDiscount.typeName, memberCardDiscount.cardNumber));
        }

        TextView balance = (TextView) item.findViewById(R.id.balance);
        // The balance is always shown with two decimals, e.g. 12.5 becomes "12.50".
        balance.setText(String.format(Locale.CHINA, "%.2f", memberCardDiscount.balance));

        TextView cardName = (TextView) item.findViewById(R.id.card_name);
        if (!TextUtils.isEmpty(memberCardDiscount.cardLevelName)) {
            cardName.setText(memberCardDiscount.cardLevelName);
        }

        mMemberCardInfoLayout.addView(item);
    }

    /**
     * Appends one block per package to mTotalTimeCardLayout without clearing earlier blocks. Each
     * service is listed with its remaining count and unit joined, e.g. 3 and 次 give "3次". A
     * package with no services still shows its title and validity.
     */
    @Override
    public void showComboDiscounts(List<MemberCard.AccountCombo> accountComboVOList) {
        for (MemberCard.AccountCombo combo : accountComboVOList) {
            View view = View.inflate(thisActivity, R.layout.combo_layout, null);
            TextView comboTitle = (TextView) view.findViewById(R.id.combo_title);
            comboTitle.setText(combo.comboName);

            LinearLayout serviceLayout = (LinearLayout) view.findViewById(R.id.service_layout);

            if (combo.accountComboServiceVOList != null && combo.accountComboServiceVOList.size() > 0) {
                for (MemberCard.ComboService service : combo.accountComboServiceVOList) {
                    View serviceItem = View.inflate(thisActivity, R.layout.time_card_layout, null);
                    TextView serviceName = (TextView) serviceItem.findViewById(R.id.service_name);
                    TextView time = (TextView) serviceItem.findViewById(R.id.time);
                    serviceName.setText(service.comboServiceName);
                    time.setText(String.format(Locale.CHINA, "%1$s%2$s", service.remainCount, service.relUnit));

                    serviceLayout.addView(serviceItem);
                }
            }
            TextView comboValid = (TextView) view.findViewById(R.id.combo_valid);
            comboValid.setText(String.format(Locale.CHINA, "有效范围：%s", combo.cardEffectiveTimeStr));
            mTotalTimeCardLayout.addView(view);
        }
    }

    @Override
    public void initView() {
        initActionBar("账户");
        showLeftBtn();
    }

    /**
     * Closes the progress dialog that showProgress opened.
     */
    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    /**
     * Appends one row per coupon: the service name followed by a blue " X" and the count, a type
     * icon, and the validity and use range on two lines.
     */
    @Override
    public void showCouponDiscounts(List<MemberCard.MemberCoupon> couponVOList) {
        for (MemberCard.MemberCoupon coupon : couponVOList) {
            View info = View.inflate(thisActivity, R.layout.layout_coupon_item, null);
            TextView serviceName = (TextView) info.findViewById(R.id.service_name);
            serviceName.setText(Html.fromHtml(coupon.serviceName + "<font color=\"#1DAAE5\"> X" + coupon.serviceCount + "</font>"));
            TextView validDate = (TextView) info.findViewById(R.id.valid_date);
            ImageView couponType = (ImageView) info.findViewById(R.id.coupon_type);
            // Only types 0, 1 and 2 set an icon; any other value keeps the layout's default image.
            if (coupon.couponType == 0) {
                couponType.setImageResource(R.drawable.cos_redu);
            } else if (coupon.couponType == 1) {
                couponType.setImageResource(R.drawable.cos_exte);
            } else if (coupon.couponType == 2) {
                couponType.setImageResource(R.drawable.cos_spe);
            }
            validDate.setText(String.format("有效范围：%1$s\n使用范围：%2$s", coupon.effectiveDateTimeStr, coupon.useRange));
            mMemberCoupon.addView(info);
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    /**
     * The presenter receives this activity as its view, so its results come back through the show…
     * callbacks above.
     */
    @Override
    protected MemberCardDetailPresenter initPresenter() {
        return new MemberCardDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_card_detail;
    }


}
