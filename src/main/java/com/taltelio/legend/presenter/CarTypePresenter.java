/*
 * Backs a car search screen. start reads isCarModel from the launching intent. onSearchTextChanged
 * sends each non-blank query to CarTypeApi and passes result.data.list to showSearchResults.
 * returnSelectedCarType turns the picked hit into the result Intent, and its shape depends on the
 * flag that start set.
 */
package com.taltelio.legend.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.CarSearch;
import com.taltelio.legend.entity.CarType;
import com.taltelio.legend.entity.SearchCarType;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CarTypeApi;

import java.util.List;

public class CarTypePresenter extends BasePresenter<CarTypePresenter.CarTypeView> {

    /**
     * False unless the intent sets it; it decides which extras returnSelectedCarType writes.
     */
    private boolean isCarModel;

    public CarTypePresenter(CarTypeView mView) {
        super(mView);
    }

    /**
     * In brand-model mode only carName and gearboxId go back. Otherwise the flat search hit is
     * split into two CarType objects: the series, with seriesId as its id, becomes "carType", and
     * the brand, with brandId and logo, becomes "carBrand". These are the same two extras
     * CarTypeAlphaPresenter returns in brand mode.
     */
    public void returnSelectedCarType(SearchCarType selectedCar){
        Intent intent = new Intent();
        if (isCarModel) {//品牌车型
            intent.putExtra("carName",selectedCar.carName);
            intent.putExtra("gearboxId", selectedCar.gearboxId);
        }else {//车品牌
            CarType carType = new CarType();
            carType.carName = selectedCar.carName;
            carType.carTypeId = selectedCar.seriesId;

            CarType brand = new CarType();
            brand.carName = selectedCar.brand;
            brand.carTypeId = selectedCar.brandId;
            brand.carLogo = selectedCar.carLogoUrl;

            intent.putExtra("carType", carType);
            intent.putExtra("carBrand", brand);
        }
        mView.setResultAndFinish(intent);
    }

    /**
     * Blank or whitespace-only input sends no request. Otherwise, the pending search (kept in
     * mRxBusSubscription) is dropped first so a slower older reply cannot overwrite newer results.
     */
    public void onSearchTextChanged(Editable s) {
        // Trimming makes " abc " and "abc" send the same query.
        String trim = s.toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            unRegistrePresenter();
            // The subscription is kept so the next text change can drop it first.
            mRxBusSubscription = Net.createService(CarTypeApi.class)
                    .searchCarType(trim)
                    .compose(this.<Result<CarSearch>>initObservable())
                    .subscribe(new TQSubscriber<CarSearch>() {
                        @Override
                        public void onResult(Result<CarSearch> result) {
                            mView.showSearchResults(result.data.list);
                        }
                    });
        }
    }

    @Override
    public void start(Bundle savedState) {
        isCarModel = mIntent.getBooleanExtra("isCarModel", false);
        mView.initData();
    }

    public interface CarTypeView extends BaseView {
        void initData();
        void showSearchResults(List<SearchCarType> searchCarTypes);
        void setResultAndFinish(Intent intent);

    }
}
