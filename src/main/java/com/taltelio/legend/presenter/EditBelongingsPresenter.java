/*
 * Lets the user tick belongings from the shop's precheck goods list, with the items passed in
 * through the intent already ticked. The constructor starts the goods request and start reads the
 * "Belongings" extra into selectedBelongings. When the response arrives, each goods item whose id
 * matches a selected one is marked checked before the list goes to the view.
 * collectCheckedBelongings later rebuilds that same selectedBelongings list from the checked flags
 * of the list the view hands back.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.util.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditBelongingsPresenter extends BasePresenter<EditBelongingsPresenter.EditBelongingsView> {

    /**
     * Serves as both input and output: it holds the intent's selection, then
     * collectCheckedBelongings clears it and refills it in place, so the list it returns is this
     * same object.
     */
    private ArrayList<Belongings> selectedBelongings;

    public EditBelongingsPresenter(EditBelongingsView view) {
        super(view);
        // The request starts in the constructor, before start runs, and the response handler reads
        // selectedBelongings, so start must have set it by the time the response is delivered.
        loadBelongings();
    }

    private void loadBelongings() {
        Net.createService(CustomerApi.class).getPrecheckGoods(SpUtil.getCurrentShopId())
                .compose(this.<Result<List<Belongings>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<Belongings>>() {
                    @Override
                    public void onResult(Result<List<Belongings>> result) {
                        List<Belongings> belongingsList = result.data;
                        if (belongingsList != null) {
                            for (int i = 0; i < belongingsList.size(); i++) {
                                Belongings belongings = belongingsList.get(i);
                                // Compares each goods item against every selected one by id, n×m
                                // checks in all. A match only sets isChecked and never clears it,
                                // so a flag that is already true stays true.
                                for (int j = 0; j < selectedBelongings.size(); j++) {
                                    Belongings selectedBelongings = EditBelongingsPresenter.this.selectedBelongings.get(j);
                                    if (belongings.id == selectedBelongings.id) {
                                        belongings.isChecked = true;
                                    }
                                }
                            }
                            // The view is not called at all when the server sends no list.
                            mView.showBelongings(belongingsList);
                        }
                    }
                });
    }

    public ArrayList<Belongings> collectCheckedBelongings(List<Belongings> belongingsList) {
        // Cleared first so that unticked items drop out, e.g. 3 ticked out of 5 gives a list of 3.
        // An empty input returns the emptied list, and only a null input returns null.
        selectedBelongings.clear();
        if (belongingsList != null) {
            for (int i = 0; i < belongingsList.size(); i++) {
                Belongings belongings = belongingsList.get(i);
                if (belongings.isChecked) {
                    selectedBelongings.add(belongings);
                }
            }
            return selectedBelongings;
        }
        return null;
    }

    @Override
    public void start(Bundle savedInstanceState) {
        Serializable belongings = mIntent.getSerializableExtra("Belongings");
        WarnUtil.check(belongings);

        // The extra is expected to hold an ArrayList of Belongings; the cast is unchecked.
        selectedBelongings = (ArrayList<Belongings>) belongings;
        mView.initView();
    }

    public interface EditBelongingsView extends BaseView {
        void initView();

        void showBelongings(List<Belongings> belongings);
    }
}
