/*
 * Drives a car entry screen: looking up customers by plate, decoding a VIN, saving the car and
 * fetching stored document photos. A customer lookup by plate leads to loadPictures for that
 * customer's car id. loadPictures then calls loadImage for photo slots 0 to 3, and each image's
 * raw bytes reach showImage. checkExistingCustomer and fetchCarModelByVin report only positive
 * findings, and addCar reports only a non-zero id. loadFromIntent starts the plate lookup when the
 * screen was opened with a license extra.
 */
package com.taltelio.legend.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation
import com.weltetia.sdk.oklog.OKLog
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.business.model.CarInfo
import com.taltelio.legend.business.model.CustomerInfo
import com.taltelio.legend.business.model.CustomerPicture
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.entity.Customer
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CustomerApi
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.SpUtil
import com.taltelio.legend.util.queryVinInfo
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class NewCarPresenter(view: NewCarView) : BasePresenter<NewCarPresenter.NewCarView>(view) {

    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
    }


    /**
     * A null license skips the request entirely.
     */
    fun checkExistingCustomer(license: String?) {
        license?.let {
            Net.createService(CustomerApi::class.java).checkCarLicense(license)
                    .compose(initObservable())
                    .subscribe(object : TQSubscriber<CustomerInfo>() {
                        override fun onResult(result: Result<CustomerInfo>) {
                            with(result.data) {
                                // A null exist is treated like false, so nothing is shown. When
                                // the plate exists, the queried plate overwrites the reply's
                                // license field before the view gets it.
                                if (this != null && exist == true) {
                                    this.license = license
                                    mView.showCustomerInfo(result.data)
                                }
                            }
                        }
                    })
        }
    }


    /**
     * Saves info through createOrUpdateCar; the reply holds the car id.
     */
    fun addCar(info: CarInfo, c: Customer?) {
        Net.createService(CustomerApi::class.java).createOrUpdateCar(info)
                .compose(initProgressDialogObservable<Result<Int>>())
                .subscribe(object : TQSubscriber<Int>() {
                    override fun onResult(result: Result<Int>) {
                        with(result.data) {
                            // Any non-null id except 0 counts as success and is handed to the
                            // view as carId.
                            if (this != null && this != 0) {
                                // The Customer passed in is changed in place, so the caller's own
                                // object now carries the new id. If c is null, only the id goes to
                                // the view.
                                c?.carId = result.data
                                mView.showCarAdded(result.data, c)
                            }
                        }
                    }
                })
    }


    /**
     * Downloads one picture with a direct OkHttp call and hands its bytes to the view together
     * with the slot index. An empty or null path returns at once, which keeps path!! below from
     * throwing. The URL is the base URL + "/legend" + path, so path "/a.jpg" gives base +
     * "/legend/a.jpg". A failure is only logged and that slot gets no image.
     */
    fun loadImage(index: Int, path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val imgUrl = Net.getBaseUrl() + "/legend" + path
        val request = Request.Builder()
                .url(imgUrl)
                .build()
        // enqueue runs its callbacks on an OkHttp background thread, so showImage is called off
        // the main thread.
        ShooterOkhttp3Instrumentation.newCall(Net.buildClient(false), request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                OKLog.d("getBinaryStreamOfImage", e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // A response without a body produces no showImage call.
                response.body()?.bytes()?.let {
                    mView.showImage(index, path!!, it)
                }
            }

        })
    }


    fun fetchCarModelByVin(vin: String?, isMember: Boolean?) {
        // An empty or null VIN returns before any lookup.
        if (TextUtils.isEmpty(vin))
            return
        vin?.let { queryVinInfo(mView.getActivity(), it) { vinNew: VinInfoNew? ->
            vinNew?.let {
                // carName joins four fields with single spaces: brand "A", series "B", year "Y"
                // and marketName "C" give "A B Y C".
                it.carName = it.brand + " " + it.series + " " + it.year + " " + it.marketName
            }
            // showVinInfo runs on every reply, even when vinNew is null.
            mView.showVinInfo(vin, vinNew)
            // The prompt appears only for a known VIN when isMember is exactly false. A null
            // isMember skips it, just as true does.
            if (vinNew != null && vinNew.exist && isMember == false)
                mView.showNonMemberPrompt(vin)
        } }
    }

    fun loadCustomer(plate: String?) {
        // The lookup is scoped to the current shop id from SpUtil; plate may be null.
        Net.createService(CustomerApi::class.java).getCustomerByLicense(SpUtil.getCurrentShopId(), plate)
                .compose(initObservable())
                .subscribe(object : TQSubscriber<Customer>() {
                    override fun onResult(result: Result<Customer>) {
                        with(result.data) {
                            if (this != null) {
                                // The picture request starts before the customer is shown; the two
                                // proceed independently.
                                loadPictures(this.carId)
                                mView.showCustomer(this)
                            }
                        }
                    }
                })
    }

    fun loadFromIntent() {
        // A missing or empty "license" extra stops here, and so does a null mIntent, since the
        // safe call yields null.
        if (mIntent?.getStringExtra("license").isNullOrEmpty()) return
        loadCustomer(mIntent?.getStringExtra("license"))
    }

    fun loadPictures(carId: Int) {
        val callback = object : TQSubscriber<CustomerPicture>() {

            override fun onResult(result: Result<CustomerPicture>) {
                // Each picture path maps to a fixed slot: 0 and 1 for the vehicle license, 2 and 3
                // for the ID card.
                loadImage(0, result.data!!.vehicleLicenseFront)
                loadImage(1, result.data!!.vehicleLicenseBack)
                loadImage(2, result.data!!.idCardFront)
                loadImage(3, result.data!!.idCardBack)
            }

            override fun onRequestError(type: ErrorType?) {
                super.onRequestError(type)
                // Code 40001 shows a toast and the limit state, and 40004 shows only the limit
                // state. Any other code, or a null type, gets just the base handling.
                when (type?.errorCode) {
                    40001 -> {
                        AppUtil.showToast("超过查看次数")
                        mView.showLimitExceeded()
                    }
                    40004 -> {
                        mView.showLimitExceeded()
                    }

                }
            }
        }
        // The callback is built as a value so that showToast(false) can be set on it before it is
        // subscribed.
        callback.showToast(false)
        // carId is sent as its decimal string.
        Net.createService(CustomerApi::class.java).getCustomerPicture(carId.toString())
                .compose(initObservable())
                .subscribe(callback)
    }

    interface NewCarView : BaseView {
        fun initView()
        fun showCustomer(customer: Customer)
        fun showLimitExceeded()
        fun showImage(index: Int, path: String, bits: ByteArray)
        fun getActivity(): Activity
        fun showVinInfo(vin: String, vinNew: VinInfoNew?)
        fun showCarAdded(carId: Int, c: Customer?)
        fun showNonMemberPrompt(vin: String)
        fun showCustomerInfo(info: CustomerInfo)
    }
}
