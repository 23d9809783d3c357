/*
 * Builds the list of photo labels for a capture screen from the intent. start reads a title and a
 * code, fills labels for that code, then sets the title and asks the view to redraw the list,
 * which the view reads from the public labels field. A GoNext event on the app bus tells the view
 * to advance.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PhotographPresenter extends BasePresenter<PhotographPresenter.PhotographView> {
    public List<String> labels = new ArrayList<>();
    private int code;

    public PhotographPresenter(PhotographView photographView) {
        super(photographView);
        mRxBusSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AppEvent && ((AppEvent)o).actionType == AppEvent.ActionType.GoNext) {
                    mView.goNext();
                }
            }
        });
    }

    /**
     * Code 5 adds five labels, 2 adds two and 1 adds one; any other code, including the default 0,
     * leaves the list empty. Labels are appended, not replaced, so a second call adds them again.
     */
    private void populateLabels(int code) {
        switch (code) {
            case 5:
                labels.add("车辆左前45度");
                labels.add("车辆右前45度");
                labels.add("车辆左后45度");
                labels.add("车辆右后45度");
                labels.add("车架号");
                break;
            case 2:
                labels.add("车主身份证正面\n车主护照信息页");
                labels.add("车主身份证反面\n车主护照签证页");
                break;
            case 1:
                labels.add("行驶证/新车购置发票");
        }
    }

    public int getCode() {
        return code;
    }

    @Override
    public void start(Bundle bundle) {
        String title = mIntent.getStringExtra("title");
        code = mIntent.getIntExtra("code", 0);
        populateLabels(code);

        mView.setTitle(title);
        mView.refreshList();
    }

    public interface PhotographView extends BaseView {
        void refreshList();

        void setTitle(String title);

        void goNext();
    }
}
