package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.MemberCard;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.FastOrderApi;

import java.util.List;

/**
 * The account of one member (the intent's "CustomerDiscountInfo"): the member cards, the combos
 * and the coupons; a card's balance and discounts are loaded when it is opened.
 */
public class MemberCardDetailPresenter extends BasePresenter<MemberCardDetailPresenter.MemberCardDetailView> {

    public MemberCardDetailPresenter(MemberCardDetailView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        mView.initView();
        MemberDetail.CustomerDiscountInfo info =
                (MemberDetail.CustomerDiscountInfo) mIntent.getSerializableExtra("CustomerDiscountInfo");
        if (info == null) {
            return;
        }
        if (info.memberCardDiscounts != null) {
            mView.showMemberCardDiscounts(info.memberCardDiscounts);
        }
        if (info.accountComboVOList != null) {
            mView.showComboDiscounts(info.accountComboVOList);
        }
        if (info.couponVOList != null) {
            mView.showCouponDiscounts(info.couponVOList);
        }
    }

    public void loadMemberCard(String cardNumber) {
        Net.createService(FastOrderApi.class)
                .getMemberCardByNumber(cardNumber)
                .compose(this.<Result<MemberCard>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<MemberCard>() {
                    @Override
                    public void onResult(Result<MemberCard> result) {
                        if (result.data != null) {
                            mView.showMemberCard(result.data);
                        }
                    }
                });
    }

    public interface MemberCardDetailView extends BaseView {
        void initView();

        void showMemberCardDiscounts(List<MemberDetail.MemberCardDiscount> memberCardDiscounts);

        void showComboDiscounts(List<MemberCard.AccountCombo> accountComboVOList);

        void showCouponDiscounts(List<MemberCard.MemberCoupon> couponVOList);

        void showMemberCard(MemberCard cardInfo);
    }
}
