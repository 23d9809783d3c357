/*
 * Loads the province names when the screen starts and shows them. start initializes the view, then
 * loadProvinces requests the names and wraps each one in a Province object.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Province;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;

import java.util.ArrayList;
import java.util.List;

public class ProvinceChoosePresenter extends BasePresenter<ProvinceChoosePresenter.ProvinceChooseView> {

    public ProvinceChoosePresenter(ProvinceChooseView provinceChooseView) {
        super(provinceChooseView);
    }

    private void loadProvinces() {
        Net.createService(KnowledgeApi.class).getProvinceList().compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<String>>() {
                    @Override
                    public void onResult(Result<List<String>> data) {
                        // Each name becomes a Province with only its name set, kept in server
                        // order; an empty list still reaches the view as an empty list.
                        List<String> list = data.data;
                        List<Province> provinces = new ArrayList<Province>();
                        for (int i = 0; i < list.size(); i++) {
                            Province province = new Province();
                            province.name = list.get(i);
                            provinces.add(province);
                        }
                        mView.showProvinces(provinces);
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
        loadProvinces();
    }

    public interface ProvinceChooseView extends BaseView {
        void initView();

        void showProvinces(List<Province> provinces);
    }
}
