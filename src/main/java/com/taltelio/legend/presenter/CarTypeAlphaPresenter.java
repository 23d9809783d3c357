/*
 * Drives a multi-level car picker. start reads four mode flags from the launching intent and asks
 * the view to initialise. The view then calls the load methods, which fetch brands, hot
 * categories, models or series from CarTypeApi and hand each list back through the
 * CarTypeAlphaView callbacks. Taps arrive through onCarTypeClicked and onCarTypeSelected. These
 * use the isCarModel, chooseBrand and fromCreateIssue flags either to load the next level, only
 * when seriesMap holds nothing for that id, or to pack the choice into an Intent and finish. The
 * flags keep their false defaults until start runs.
 */
package com.taltelio.legend.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.CarType;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CarTypeApi;

import java.util.List;

public class CarTypeAlphaPresenter extends BasePresenter<CarTypeAlphaPresenter.CarTypeAlphaView> {

    /**
     * When true, tapping a row outside brand-model last-level mode returns that row as the brand
     * instead of loading its models.
     */
    private boolean chooseBrand;
    /**
     * Enables the id -1 "other car" shortcut in onCarTypeClicked.
     */
    private boolean fromCreateIssue;
    /**
     * Selects brand-model mode, where a final pick returns carName and gearboxId instead of
     * CarType objects.
     */
    private boolean isCarModel;
    /**
     * Sent to getBrandLetters as "Y" when true; otherwise an empty argument is sent.
     */
    private boolean isOther = false;

    public CarTypeAlphaPresenter(CarTypeAlphaView mView) {
        super(mView);
    }

    /**
     * Fetches the series under one model id and echoes that id to showSeries, so the view can
     * attach the list to the row that asked for it. On failure only the loading flag is cleared.
     */
    private void loadCarSeries(final int carModelId) {
        Net.createService(CarTypeApi.class)
                .getCarModels(carModelId)
                .compose(this.<Result<List<CarType>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<CarType>>() {
                    @Override
                    public void onResult(Result<List<CarType>> result) {
                        mView.showSeries(result.data, carModelId);
                    }

                    @Override
                    public void onRequestError(ErrorType type) {
                        mView.setLoadingState(false);
                    }
                });
    }

    /**
     * refresh is passed through to showCarTypes and also decides the error state. A failed refresh
     * calls setLoadingState(false), while a failed non-refresh load calls setLoadingState(true).
     */
    public void loadCarModels(final int brandId, final boolean refresh) {
        Net.createService(CarTypeApi.class)
                .getCarCategories(brandId)
                .compose(this.<Result<List<CarType>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<CarType>>() {
                    @Override
                    public void onResult(Result<List<CarType>> result) {
                        mView.showCarTypes(result.data,brandId,refresh);
                    }

                    @Override
                    public void onRequestError(ErrorType type) {
                        super.onRequestError(type);
                        mView.setLoadingState(!refresh);
                    }
                });
    }

    /**
     * Same flow as loadCarModels, but with parent id 0, because the brand list sits at the top
     * level.
     */
    public void loadBrands(final boolean refresh) {
        Net.createService(CarTypeApi.class)
                .getBrandLetters(isOther?"Y":"")
                .compose(this.<Result<List<CarType>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<CarType>>() {
                    @Override
                    public void onResult(Result<List<CarType>> result) {
                        mView.showCarTypes(result.data, 0, refresh);
                    }
                    @Override
                    public void onRequestError(ErrorType type) {
                        super.onRequestError(type);
                        mView.setLoadingState(!refresh);
                    }
                });
    }

    /**
     * Requests hot categories with an empty filter and shows them through showBrands rather than
     * showCarTypes.
     */
    public void loadAllCarTypes(){
        final boolean chooseBrand = fromCreateIssue;
        Net.createService(CarTypeApi.class)
                .getHotCategories("")
                .compose(this.<Result<List<CarType>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<CarType>>() {
                    @Override
                    public void onResult(Result<List<CarType>> result) {
                        mView.showBrands(result.data);
                    }

                    @Override
                    public void onRequestError(ErrorType type) {
                        super.onRequestError(type);
                        mView.setLoadingState(false);
                    }
                });
    }

    /**
     * Returns true once the tap is handled and false when position is past the list size. In
     * brand-model mode a last-level pick finishes with name and gearbox, and an earlier level
     * opens the next screen. Outside that mode the picked row and the caller's brand go back
     * together.
     */
    public boolean onCarTypeSelected(final List<CarType> carTypes, int position, boolean isLastLevel, CarType brand) {
        if (carTypes.size() >= position) {
            CarType carType = carTypes.get(position);
            if (isCarModel) {//品牌车型
                if (isLastLevel) {//车款
                    Intent intent = new Intent();
                    intent.putExtra("carName", carType.carName);
                    intent.putExtra("gearboxId", carType.gearboxId);
                    mView.setResultAndFinish(intent);
                } else {//车系/品牌
                    mView.gotoCarModels(carType.carTypeId, true);
                }
            } else {//车品牌
                Intent intent = new Intent();
                intent.putExtra("carType", carType);
                intent.putExtra("carBrand", brand);
                mView.setResultAndFinish(intent);
            }

            return true;
        }

        return false;
    }

    /**
     * Expands a row in place. Series or models are fetched only when seriesMap has no non-empty
     * list for the row's id. notifySeriesChanged is called right after the request starts, so the
     * row redraws while the fetch is still pending.
     */
    public void onCarTypeClicked(List<CarType> carTypes, int position, boolean isLastLevel, SparseArray<List<CarType>> seriesMap) {
        if (carTypes.size() >= position) {
            int carTypeId = carTypes.get(position).carTypeId;
            //是品牌车型
            if (isCarModel && isLastLevel) {
                List<CarType> carTypes1 = seriesMap.get(carTypeId);
                if (carTypes1 == null || carTypes1.size() <= 0) {//车系未曾加载过
                    loadCarSeries(carTypeId);
                    mView.notifySeriesChanged(position);
                }
            } else {//品牌或者最后一级车型
                if (carTypeId == -1 && fromCreateIssue) {//其他车型，创建工单时
                    Intent intent = new Intent();
                    intent.putExtra("carType", CarType.makeOtherCarType());
                    intent.putExtra("carBrand", CarType.makeOtherCarType());
                    mView.setResultAndFinish(intent);
                    // The early return keeps the chooseBrand branch below from finishing a second
                    // time with a different intent.
                    return;
                }
                if (chooseBrand) {//品牌
                    Intent intent = new Intent();
                    intent.putExtra("carBrand", carTypes.get(position));
                    mView.setResultAndFinish(intent);
                }
                else {
                    List<CarType> carTypes1 = seriesMap.get(carTypeId);
                    if (carTypes1 == null || carTypes1.size() <= 0) {//车型未加载过
                        // refresh is true here, so a failure clears the loading state (see
                        // loadCarModels).
                        loadCarModels(carTypeId, true);
                        mView.notifySeriesChanged(position);
                    }
                }
            }
        }
    }

    @Override
    public void start(Bundle savedState) {
        // Each flag defaults to false when its extra is missing.
        isCarModel = mIntent.getBooleanExtra("isCarModel", false);
        chooseBrand = mIntent.getBooleanExtra("chooseBrand", false);
        isOther = mIntent.getBooleanExtra("isOther", false);
        fromCreateIssue = mIntent.getBooleanExtra("fromCreateIssue", false);
        mView.initData();
    }

    /**
     * Callbacks the presenter drives. showCarTypes receives the parent id (0 for brands), and
     * setResultAndFinish receives every final choice.
     */
    public interface CarTypeAlphaView extends BaseView{

        void showBrands(List<CarType> carTypes);

        void initData();

        void notifySeriesChanged(int pos);

        void showCarTypes(List<CarType> carTypes, int id,boolean isOriginal);

        void showSeries(List<CarType> carType,int modelId);

        void gotoCarModels(int carTypeId, boolean chooseBrand);

        void setLoadingState(boolean isLoading);

        void setResultAndFinish(Intent intent);

    }
}
