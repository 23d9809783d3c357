/*
 * Runs a vehicle pre-check form. It reads a CarPreCheckParam from the launching intent, loads the
 * option tree for that precheck type, and on submit turns the selected options into request lists.
 * The tree goes area, then part, then result, then suggestion. Selected results become check
 * records, except under area 554, where they are grouped by part as needed goods. Both lists are
 * written onto the same param object, which is sent to createPreCheck, and its integer data goes
 * to showSubmitResult.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.entity.CarPreCheckChooseOption
import com.taltelio.legend.entity.CarPreCheckOption
import com.taltelio.legend.entity.CarPreCheckOtherOption
import com.taltelio.legend.entity.CarPreCheckParam
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CarApi

class CarPreCheckPresenter constructor(view: CarPreCheckView)
    : BasePresenter<CarPreCheckPresenter.CarPreCheckView>(view) {

    /**
     * Read on first access in start and reused by submit, which changes this same instance before
     * sending it.
     */
    private val carPreCheckParam by lazy { mIntent.getSerializableExtra("carPreCheckParam") as CarPreCheckParam }

    interface CarPreCheckView : BaseView {
        fun initView(precheckType: Int)
        fun showOptions(options: MutableList<CarPreCheckOption>)
        fun showSubmitResult(resultCode: Int)
    }

    override fun start(savedInstanceState: Bundle?) {
        val precheckType = carPreCheckParam.precheckType
        mView.initView(precheckType)
        loadOptions(precheckType)
    }

    private fun loadOptions(precheckType: Int) {
        Net.getApi(CarApi::class.java).getPreCheckOptions(precheckType)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<CarPreCheckOption>>() {
                    override fun onResult(result: Result<List<CarPreCheckOption>>?) {
                        // Null data leaves the form with no options shown and no error reported.
                        if (result?.data != null) {
                            mView.showOptions(result.data as MutableList<CarPreCheckOption>)
                        }
                    }
                })
    }

    fun submit(optionList: List<CarPreCheckOption>?) {
        val overhaulResultList = arrayListOf<CarPreCheckChooseOption>()
        val carNeedGoodsList = arrayListOf<CarPreCheckOtherOption>()

        // A null subList at any level is skipped, so a partly filled tree still submits whatever
        // is selected.
        optionList?.forEach { topLevel ->
            topLevel.subList?.forEach { secondLevel ->
                val items = arrayListOf<String>()
                // For area 554, collects the names of this part's selected results. Results in
                // other areas leave it empty.
                secondLevel.subList?.forEach { part ->
                    if (part.isSelected) {
                        // Selections under area 554 are collected as needed goods instead of check results
                        if (topLevel.id != 554) {
                            val checkOption = CarPreCheckChooseOption()
                            checkOption.areaId = topLevel.id
                            checkOption.areaName = topLevel.itemName
                            checkOption.partId = secondLevel.id
                            checkOption.partName = secondLevel.itemName
                            checkOption.resultId = part.id
                            checkOption.resultName = part.itemName

                            // Each selected suggestion overwrites the last, so if A and then B are
                            // selected, B is sent.
                            part.subList?.forEach { suggestion ->
                                if (suggestion.isSelected) {
                                    checkOption.suggestionId = suggestion.id
                                    checkOption.suggestionName = suggestion.itemName
                                }
                            }

                            overhaulResultList.add(checkOption)
                        } else {
                            items.add(part.itemName)
                        }
                    }
                }

                // Only parts with at least one selected result under area 554 add an entry. For
                // example, part 12 with two selected results gives one entry listing both names.
                if (!items.isEmpty()) {
                    val otherOption = CarPreCheckOtherOption()
                    otherOption.id = secondLevel.id
                    otherOption.itemName = secondLevel.itemName
                    otherOption.items = items
                    carNeedGoodsList.add(otherOption)
                }
            }
        }

        // Both lists are replaced, not appended to, so a second submit rebuilds them from the
        // current selections.
        carPreCheckParam.overhaulResultList = overhaulResultList
        carPreCheckParam.carNeedGoods= carNeedGoodsList

        Net.getApi(CarApi::class.java).createPreCheck(carPreCheckParam)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<Int>() {
                    override fun onResult(result: Result<Int>?) {
                        // Only a success with non-null data reaches the view. Otherwise the view
                        // is not notified.
                        if (result?.success == true && result.data != null) {
                            mView.showSubmitResult(result.data as Int)
                        }
                    }
                })
    }
}
