package com.taltelio.legend.components.presenter

import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.CarBrandVO
import com.taltelio.legend.business.model.CarTypeVO
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.components.api.CarApi
import com.taltelio.legend.libraries.net.Net
import java.util.Collections
import java.util.Comparator

/**
 * 选择车型
 */
class CarTypeChoosePresenter(view: CarTypeChoosePresenter.CarTypeChooseView) : BasePresenter<CarTypeChoosePresenter.CarTypeChooseView>(view) {
    override fun start() {
        view.initView()
    }

    /**
     * 获取车型数据
     */
    fun loadCarTypes(intentMultiFactory: Boolean? = null, intentBrandOrigin: Boolean? = null, intentYearSort: Boolean? = null) {
        //车型列表
        Net.createService(CarApi::class.java).getCarTypes(
                if (intentMultiFactory == true) "Y" else "",
                getIntent()?.getStringExtra("brand"),
                getIntent()?.getStringExtra("series"),
                getIntent()?.getStringExtra("model")
        )
                .compose(initProgressDialogObservable<List<CarTypeVO>>())
                .subscribe(object : TQSubscriber<List<CarTypeVO>>() {

                    override fun onFailure(errorType: ErrorType?) {
                        super.onFailure(errorType)
                        view.showCarTypeError()
                    }

                    override fun onResponse(result: Result<List<CarTypeVO>>?) {
                        if (result != null) {
                            // A null or empty list never reaches the view, and no error is shown
                            // for it either.
                            if (result.data != null && result.data.isNotEmpty()) {
                                // Only one ordering applies: brand origin wins over year, and
                                // brand letter is the default.
                                if (intentBrandOrigin == true) {
                                    Collections.sort(result.data, CarTypeSeriesComparator())
                                } else if (intentYearSort == true) {
                                    Collections.sort(result.data, CarTypeYearComparator())
                                } else {
                                    Collections.sort(result.data, CarTypeBrandComparator())
                                }
                                //显示车型数据
                                view.showCarTypes(result.data)
                            }
                        }
                    }
                })
    }

    /**
     * 比较车型品牌，首先按照@开头、#开头和A~Z的顺序排列
     */
    private class CarTypeBrandComparator : Comparator<CarTypeVO> {
        override fun compare(o1: CarTypeVO, o2: CarTypeVO): Int {
            return when {
                // "@" entries sort before all others and "#" entries after all others; equal
                // letters compare as 0.
                o1.firstLetter == o2.firstLetter -> 0
                o1.firstLetter == "@" || o2.firstLetter == "#" -> -1
                o1.firstLetter == "#" || o2.firstLetter == "@" -> 1
                else -> compareValues(o1.firstLetter, o2.firstLetter)
            }
        }
    }

    /**
     * 比较车型品牌原产地
     */
    private class CarTypeSeriesComparator : Comparator<CarTypeVO> {
        override fun compare(o1: CarTypeVO, o2: CarTypeVO): Int {
            // Null importInfo sorts first.
            return compareValues(o1.importInfo, o2.importInfo)
        }
    }

    /**
     * 比较车型年款
     */
    private class CarTypeYearComparator : Comparator<CarTypeVO> {
        override fun compare(o1: CarTypeVO, o2: CarTypeVO): Int {
            // Years are compared as strings, so ordering is lexicographic; null carYear sorts
            // first.
            return compareValues(o1.carYear, o2.carYear)
        }
    }

    /**
     * 获取车辆品牌数据
     */
    fun loadBrands() {
        Net.createService(CarApi::class.java).getBrands()
                .compose(initProgressDialogObservable<List<CarBrandVO>>())
                .subscribe(object : TQSubscriber<List<CarBrandVO>>() {
                    override fun onResponse(result: Result<List<CarBrandVO>>?) {
                        //显示车辆品牌数据
                        view.showBrands(result?.data)
                    }

                    override fun onFailure(errorType: ErrorType?) {
                        super.onFailure(errorType)
                        view.showBrandsError()
                    }

                })
    }

    /** The series of the latest search; a reply to an earlier one is not shown. */
    private var latestSeries: String? = null

    /**
     * 根据车系获取所有车型
     */
    fun loadCarTypesBySeries(series: String) {
        latestSeries = series
        // No onFailure override here, so a failed request only gets the base subscriber handling
        // and the view is not told.
        Net.createService(CarApi::class.java).getCarTypesBySeries(series)
                .compose(initProgressDialogObservable<List<CarTypeVO>>())
                .subscribe(object : TQSubscriber<List<CarTypeVO>>() {
                    override fun onResponse(result: Result<List<CarTypeVO>>?) {
                        //显示车辆车系数据
                        if (series == latestSeries) view.showSeriesCarTypes(result?.data)
                    }
                })
    }

    interface CarTypeChooseView : CommonView {
        fun initView()
        fun showBrands(brands: List<CarBrandVO>?)
        fun showCarTypes(carTypes: List<CarTypeVO>)
        fun showCarTypeError()
        /**
         * 显示车系车型
         */
        fun showSeriesCarTypes(carTypes: List<CarTypeVO>?)

        /**
         * 品牌获取失败
         */
        fun showBrandsError()
    }
}
