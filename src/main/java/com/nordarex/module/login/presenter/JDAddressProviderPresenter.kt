package com.nordarex.module.login.presenter

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street
import com.nordarex.module.login.retrofit.api.AddressApi
import com.nordarex.module.login.retrofit.param.AddressModel
import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.libraries.net.Net

/**
 * The address picker's regions, level by level, from the server: the provinces are the regions
 * under pid 0, each next level the regions under the one chosen. A failed request gives an empty
 * level.
 */
class JDAddressProviderPresenter(view: CommonView) : BasePresenter<CommonView>(view), AddressProvider {

    private fun <T> loadRegions(pid: Int, receiver: AddressProvider.AddressReceiver<T>, convert: (AddressModel) -> T) {
        Net.createService(AddressApi::class.java)
            .listSubRegions(pid.toString())
            .compose(initObservable())
            .subscribe(object : TQSubscriber<List<AddressModel>>() {
                override fun onResponse(result: Result<List<AddressModel>>?) {
                    receiver.send(result?.data.orEmpty().map(convert))
                }

                override fun onFailure(error: com.taltelio.legend.business.model.ErrorType?) {
                    receiver.send(emptyList())
                }
            })
    }

    override fun provideProvinces(addressReceiver: AddressProvider.AddressReceiver<Province>) =
        loadRegions(0, addressReceiver) { Province().apply { id = it.id; name = it.regionName } }

    override fun provideCitiesWith(provinceId: Int, addressReceiver: AddressProvider.AddressReceiver<City>) =
        loadRegions(provinceId, addressReceiver) { City().apply { id = it.id; name = it.regionName } }

    override fun provideCountiesWith(cityId: Int, addressReceiver: AddressProvider.AddressReceiver<County>) =
        loadRegions(cityId, addressReceiver) { County().apply { id = it.id; name = it.regionName } }

    override fun provideStreetsWith(countyId: Int, addressReceiver: AddressProvider.AddressReceiver<Street>) =
        loadRegions(countyId, addressReceiver) { Street().apply { id = it.id; name = it.regionName } }
}
