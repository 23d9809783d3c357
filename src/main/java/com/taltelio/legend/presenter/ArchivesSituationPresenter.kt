/*
 * Loads a car's prechecks one page at a time for its view. start only asks the view to set itself
 * up, and the view then calls loadArchives with a page number. The response's data, which may be
 * null, goes to showOrderList, and request errors go to showError instead.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.entity.ShopOrderItem
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ContentResult
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CustomerApi

class ArchivesSituationPresenter constructor(view: ArchivesSituationView)
    : BasePresenter<ArchivesSituationPresenter.ArchivesSituationView>(view) {

    /**
     * Read once, on first use, from the launching intent. A missing extra gives 0, and that 0 is
     * still sent as the car id.
     */
    private val carId by lazy { mIntent.getIntExtra("carId", 0) }

    interface ArchivesSituationView : BaseView {
        fun initView()
        fun showOrderList(contentResult: ContentResult<List<ShopOrderItem>>?)
        fun showError()
    }

    /**
     * Pages are fixed at 10 rows, so page 3 asks for rows 21 to 30 if the API counts pages from 1.
     */
    fun loadArchives(page: Int) {
        Net.getApi(CustomerApi::class.java)
                .getCarPrechecks(carId, page, 10)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<ContentResult<List<ShopOrderItem>>>() {
                    override fun onResult(result: Result<ContentResult<List<ShopOrderItem>>>) {
                        // Null data is passed through unchanged, so showOrderList has to handle
                        // null.
                        mView.showOrderList(result.data)
                    }

                    override fun onRequestError(errorType: ErrorType) {
                        mView.showError()
                    }
                })
    }

    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
    }
}
