/*
 * Handles the return-visit form for one order. start reads a Returning from the intent; if it is
 * missing it shows a toast and stops, and otherwise it shows the form and branches on isVisit. A
 * visited record loads the saved visit data for display, and an unvisited one loads the
 * visit-method choices for entry. submitReturning copies the star ratings, feedback and method
 * onto the same Returning and sends it with the current user id, and the getters read fields of
 * that object.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.ReturningApi;
import com.taltelio.legend.retrofit.param.ReturningParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class EditReturningPresenter extends BasePresenter<EditReturningPresenter.EditReturningView> {

    /**
     * Set only in start; every other method dereferences it, so each assumes start found the
     * extra.
     */
    private Returning returning;
    /**
     * Created once and only appended to, never cleared, so each response adds its entries after
     * any already present.
     */
    private List<String> visitMethods;

    public EditReturningPresenter(EditReturningView view) {
        super(view);
        visitMethods = new ArrayList<>();
    }

    private void loadReturning() {
        Net.createService(ReturningApi.class).getReturningInfoByOrder(returning.id)
                .compose(this.<Result<ReturningParam>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<ReturningParam>() {
                    @Override
                    public void onResult(Result<ReturningParam> result) {
                        mView.showReturningData(result);
                    }
                });
    }

    private void loadVisitMethods() {
        Net.createService(ReturningApi.class).getReturningMethods()
                .compose(this.<Result<List<String>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<String>>() {
                    @Override
                    public void onResult(Result<List<String>> result) {
                        List<String> methods = result.data;
                        // A null or empty server list is replaced by two built-in labels, so the
                        // list holds at least one entry before get(0) below.
                        if (methods == null || methods.size() == 0) {
                            visitMethods.add("电话回访");
                            visitMethods.add("上门回访");
                        } else {
                            visitMethods.addAll(methods);
                        }
                        // The first entry becomes the default and is set before the full list is
                        // shown.
                        mView.setDefaultVisitMethod(visitMethods.get(0));
                        mView.showVisitMethods(visitMethods);
                    }
                });
    }

    /**
     * The parameters map as overall to totalStar, carReturn to sendcarStar and maintenance to
     * repairStar. The held Returning is changed before sending, so it keeps these values even if
     * the request fails.
     */
    public void submitReturning(int reception, int overall, int carReturn, int maintenance, String feedback, String visitMethod) {
        returning.receptionStar = reception;
        returning.totalStar = overall;
        returning.sendcarStar = carReturn;
        returning.repairStar = maintenance;
        returning.customerFeedback = feedback;
        returning.visitMethod = visitMethod;

        Net.createService(ReturningApi.class).createReturning(new ReturningParam(SpUtil.getUserId(), returning))
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result result) {
                        AppUtil.showToast("提交成功");
                        mView.onSubmitSuccess();
                    }
                });
    }

    public String getCarLicense() {
        return returning.carLicense;
    }

    public int getCustomerCarId() {
        return returning.customerCarId;
    }

    public String getMobile() {
        return returning.mobile;
    }

    public boolean isVisit() {
        return returning.isVisit;
    }

    @Override
    public void start(Bundle savedInstanceState) {
        returning = (Returning) mIntent.getSerializableExtra("returning");
        if (returning == null) {
            AppUtil.showToast("数据出错，请重试");
            return;
        }
        mView.showForm();
        mView.showReturningInfo(returning);
        // In the visited branch the saved data load starts before the visit view is shown; in the
        // other branch the non-visit view is shown before the methods load.
        if (returning.isVisit) {// 已回访
            loadReturning();
            mView.showVisitView();
        } else {
            mView.showNonVisitView();
            loadVisitMethods();
        }
    }

    public interface EditReturningView extends BaseView {
        void showReturningInfo(Returning returning);

        void showForm();

        void showNonVisitView();

        void showVisitView();

        void showVisitMethods(List<String> methods);

        void setDefaultVisitMethod(String method);

        void showReturningData(Result<ReturningParam> result);

        void onSubmitSuccess();
    }
}
