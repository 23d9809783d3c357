/*
 * Looks up equipment and applies for an inspection. loadEquipInfo wraps a search key, an equipment
 * number and a key type in one parameter and shows the returned equipment. applyInspection sends a
 * shop id and a user id and tells the view when the server answers. start only sets up the view.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.EquipApply;
import com.taltelio.legend.entity.EquipInfo;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.retrofit.param.EquipInfoParam;

public class InspectionUserPresenter extends BasePresenter<InspectionUserPresenter.InspectionUserView> {

    public InspectionUserPresenter(InspectionUserView mView) {
        super(mView);
    }

    public interface InspectionUserView extends BaseView {
        void initView();

        void showEquipInfo(EquipInfo data);

        void onApplySuccess();
    }

    public void loadEquipInfo(String searchKey, String equipNo, int keyType) {
        // All three arguments are forwarded as is inside one EquipInfoParam, and the answer goes
        // straight to showEquipInfo.
        Net.create(UserApi.class).getEquipInfo(new EquipInfoParam(searchKey, equipNo, keyType))
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<EquipInfo>() {
                    @Override
                    public void onResult(Result<EquipInfo> result) {
                        mView.showEquipInfo(result.data);
                    }
                });
    }

    public void applyInspection(int shopId, int userId) {
        EquipApply apply = new EquipApply();
        apply.shopId = shopId;
        apply.userId = userId;
        Net.create(UserApi.class).applyEquip(apply)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        // onApplySuccess fires for any result delivered here; the returned string
                        // is not read.
                        mView.onApplySuccess();
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
    }
}
