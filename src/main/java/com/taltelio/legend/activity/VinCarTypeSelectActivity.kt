/*
 * Lets the user narrow a VIN lookup that matched several vehicles down to one model year, then
 * returns that choice to the caller. initData reads a VinInfoResult from the launching intent and
 * starts at the level the result already reached, held in step. dealViewByStep then shows one of
 * four panels: brand, series, model or year. Each pick is stored in a shared map and raises
 * myStep, and the back button steps down again. The year panel's callback puts the chosen record
 * on the intent, sets RESULT_OK and finishes.
 */
package com.taltelio.legend.activity

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseActivity
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.model.VinInfoResult
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.extensions.setVisibleOrGone
import com.taltelio.legend.presenter.VinCarTypeSelectPresenter
import com.taltelio.legend.viewbinder.CarBrandsViewBinder
import com.taltelio.legend.viewbinder.CarSeriesViewBinder
import com.taltelio.legend.viewbinder.CarTypesViewBinder

import kotlinx.android.synthetic.main.activity_vin_car_type_select.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class VinCarTypeSelectActivity : BaseActivity<VinCarTypeSelectPresenter>(), VinCarTypeSelectPresenter.VinCarTypeSelectView {

    /**
     * Set in initData. Its myStep and myStepData are changed in place while the user moves between
     * levels.
     */
    private var vinResult: VinInfoResult? = null

    override fun getLayoutId(): Int = R.layout.activity_vin_car_type_select

    /**
     * The presenter is assigned before initData, so the view callbacks below have a presenter
     * behind them from the first render.
     */
    override fun afterViews(savedInstanceState: Bundle?) {
        super.afterViews(savedInstanceState)
        mPresenter = VinCarTypeSelectPresenter(this)
        initData()
    }

    /**
     * The back key clicks ivBack instead of closing at once. The back key then follows whatever
     * step-aware listener dealViewByStep last attached, and returning true consumes the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            ivBack.performClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * View callbacks for the presenter; they show and hide the JDProgress indicator on this
     * activity.
     */
    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    override fun dismiss() {
        JDProgress.dismiss(thisActivity)
    }

    // Shows the brand (1), series (2), model (3) or year (4) selection for result.myStep
    private fun dealViewByStep(result: VinInfoResult, stepMap: MutableMap<Int, VinInfoNew>, carTypeChooseListener: (VinInfoNew?) -> Unit) {
        // result.step is the level the data arrived at, while myStep is the level on screen.
        if (result.myStep == 4) {
            // Back only returns to levels the user went through. For example, with step = 2, back
            // goes from 4 to 3 and from 3 to 2, since 2 < 4 and 2 < 3. At level 2 the test 2 < 2
            // fails, so the activity finishes.
            ivBack.setOnClickListener {
                when {
                    result.step!! < 4 -> {
                        result.myStep = 3
                        dealViewByStep(result, stepMap, carTypeChooseListener)
                    }
                    else -> finish()
                }
            }
            topGroupView.setVisibleOrGone(true)
            brandRecyclerView.setVisibleOrGone(false)
            carSeriesRecyclerView.setVisibleOrGone(false)
            carTypeRecyclerView.setVisibleOrGone(false)
            carVersionChoiceView.setVisibleOrGone(true)
            val carType: MutableList<VinInfoNew> = mutableListOf()
            // Filters by the picks made at levels at or above the entry step. With step = 1,
            // records are narrowed by the chosen brandId, series and model. With step = 3, only
            // the model is checked. With step = 4, the data is used as it is.
            val currentData = when (result.step) {
                1 -> result.myStepData.filter { it.brandId == stepMap[1]?.brandId }
                        .filter { it.series == stepMap[2]?.series }
                        .filter { it.model == stepMap[3]?.model }
                2 -> result.myStepData.filter { it.series == stepMap[2]?.series }
                        .filter { it.model == stepMap[3]?.model }
                3 -> result.myStepData.filter { it.model == stepMap[3]?.model }
                4 -> result.myStepData
                else -> listOf()
            }
            carType.addAll(currentData)

            carVersionChoiceView.setCarTypeList(carType)
            // This is the callback built in initData, so picking a year ends the flow.
            carVersionChoiceView.itemSelectedListener = carTypeChooseListener
            // When the user picked a model, the stored level-3 record supplies brand and series.
            // Otherwise the data arrived at year level and the first record is used.
            val name = when {
                result.step!! < 4 -> "${stepMap[3]?.brand} ${stepMap[3]?.series}"
                else -> "${result.myStepData[0].brand} ${result.myStepData[0].series}"
            }
            tvTitle.text = "选择年款"
            titleView.text = Html.fromHtml("<font color='#8c8c8c'>已选</font>&nbsp;&nbsp;&nbsp;&nbsp;$name")
            // The brand logo comes from the first year entry shown.
            Glide.with(thisActivity)
                    .load(carType[0].logoUrl)
                    .placeholder(R.drawable.product_detail_vin_select_icon)
                    .error(R.drawable.product_detail_vin_select_icon)
                    .dontAnimate()
                    .into(ivBrand)
        } else if (result.myStep == 3) {
            ivBack.setOnClickListener {
                when {
                    result.step!! < 3 -> {
                        result.myStep = 2
                        dealViewByStep(result, stepMap, carTypeChooseListener)
                    }
                    else -> finish()
                }
            }
            topGroupView.setVisibleOrGone(true)
            brandRecyclerView.setVisibleOrGone(false)
            carSeriesRecyclerView.setVisibleOrGone(false)
            carTypeRecyclerView.setVisibleOrGone(true)
            carVersionChoiceView.setVisibleOrGone(false)
            tvTitle.text = "选择车型"
            val name = when {
                result.step!! < 3 -> "${stepMap[2]?.brand} ${stepMap[2]?.series}"
                else -> "${result.myStepData[0].brand} ${result.myStepData[0].series}"
            }
            titleView.text = Html.fromHtml("<font color='#8c8c8c'>已选</font>&nbsp;&nbsp;&nbsp;&nbsp;$name")
            val adapter by lazy { MultiTypeAdapter() }
            val items by lazy { Items() }
            // Builds one row per model from the first record in each group. Since groupBy keeps
            // insertion order, models appear in the order they first occur in the data.
            val modelGroup = when {
                result.step!! < 3 -> result.myStepData.filter { it.series == stepMap[2]?.series }.groupBy (VinInfoNew::model)
                else -> result.myStepData.groupBy (VinInfoNew::model)
            }
            modelGroup.forEach {
                items.add(it.value[0])
            }
            adapter.items = items
            // Tapping a model stores it under key 3 and redraws this activity at the year level.
            adapter.register(VinInfoNew::class.java, CarTypesViewBinder { item ->
                stepMap[3] = item
                result.myStep = 4
                dealViewByStep(result, stepMap, carTypeChooseListener)
            })
            carTypeRecyclerView.layoutManager = LinearLayoutManager(thisActivity)
            carTypeRecyclerView.adapter = adapter
            Glide.with(thisActivity)
                    .load((adapter.items[0] as VinInfoNew).logoUrl)
                    .placeholder(R.drawable.product_detail_vin_select_icon)
                    .error(R.drawable.product_detail_vin_select_icon)
                    .dontAnimate()
                    .into(ivBrand)
        } else if (result.myStep == 2) {
            topGroupView.setVisibleOrGone(true)
            ivBack.setOnClickListener {
                when {
                    result.step!! < 2 -> {
                        result.myStep = 1
                        dealViewByStep(result, stepMap, carTypeChooseListener)
                    }
                    else -> finish()
                }
            }
            brandRecyclerView.setVisibleOrGone(false)
            carSeriesRecyclerView.setVisibleOrGone(true)
            carTypeRecyclerView.setVisibleOrGone(false)
            carVersionChoiceView.setVisibleOrGone(false)
            tvTitle.text = "选择车系"
            // Shows the brand the user picked, or the first record's brand when the data started
            // at series level.
            titleView.text = Html.fromHtml("<font color='#8c8c8c'>已选</font>&nbsp;&nbsp;&nbsp;&nbsp;${if (result.step!! < 2)
                stepMap[1]?.brand else result.myStepData[0].brand}")
            val adapter by lazy { MultiTypeAdapter() }
            val items by lazy { Items() }
            // Groups by importInfo first, then by series, so series rows are clustered by import
            // category, with one row per series in each category. A series found under two
            // importInfo values therefore gets two rows.
            val importGroup = when {
                result.step!! < 2 -> result.myStepData.filter { it.brandId == stepMap[1]?.brandId }.groupBy (VinInfoNew::importInfo)
                else -> result.myStepData.groupBy (VinInfoNew::importInfo)
            }
            importGroup.map {
                it.value.groupBy (VinInfoNew::series).map {
                    items.add(it.value[0])
                }
            }
            adapter.items = items
            // Tapping a series stores it under key 2 and redraws at the model level.
            adapter.register(VinInfoNew::class.java, CarSeriesViewBinder { item ->
                stepMap[2] = item
                result.myStep = 3
                dealViewByStep(result, stepMap, carTypeChooseListener)
            })
            carSeriesRecyclerView.layoutManager = LinearLayoutManager(thisActivity)
            carSeriesRecyclerView.adapter = adapter
            Glide.with(thisActivity)
                    .load((adapter.items[0] as VinInfoNew).logoUrl)
                    .placeholder(R.drawable.product_detail_vin_select_icon)
                    .error(R.drawable.product_detail_vin_select_icon)
                    .dontAnimate()
                    .into(ivBrand)
        } else if (result.myStep == 1) {
            // Brand is the lowest level, so back always closes the activity.
            ivBack.setOnClickListener {
                finish()
            }
            topGroupView.setVisibleOrGone(false)
            brandRecyclerView.setVisibleOrGone(true)
            carSeriesRecyclerView.setVisibleOrGone(false)
            carTypeRecyclerView.setVisibleOrGone(false)
            carVersionChoiceView.setVisibleOrGone(false)
            tvTitle.text = "选择品牌"
            val brandsAdapter by lazy { MultiTypeAdapter() }
            val brandItems by lazy { Items() }
            // Builds one row per brandId from the first record of each brand.
            val data = result.myStepData.groupBy(VinInfoNew::brandId)
            data.forEach {
                brandItems.add(it.value[0])
            }
            brandsAdapter.items = brandItems
            // Tapping a brand stores it under key 1 and redraws at the series level.
            brandsAdapter.register(VinInfoNew::class.java, CarBrandsViewBinder { item ->
                stepMap[1] = item
                result.myStep = 2
                dealViewByStep(result, stepMap, carTypeChooseListener)
            })
            brandRecyclerView.layoutManager = LinearLayoutManager(thisActivity)
            brandRecyclerView.adapter = brandsAdapter
        }
    }

    private fun initData() {
        // Rendering begins at the level the result already reached. When dataFromServer is
        // present, it replaces myStepData as the list every level filters.
        vinResult = mIntent.getSerializableExtra("multivehiclesselect_vehicles") as VinInfoResult
        vinResult!!.myStep = vinResult!!.step
        if (vinResult!!.dataFromServer != null) vinResult?.myStepData = vinResult!!.dataFromServer!!
        // Shared by all levels. Keys 1, 2 and 3 hold the picked brand, series and model records,
        // which the later levels filter against.
        val map: MutableMap<Int, VinInfoNew> = mutableMapOf()
        // Clears the stored picks when called. A null pick returns without a result. Otherwise the
        // chosen record goes on this activity's intent under "multivehiclesselect_vininfo" and is
        // sent back with RESULT_OK.
        dealViewByStep(vinResult!!, map) {
            map.clear()
            if (it == null) return@dealViewByStep
            intent.putExtra("multivehiclesselect_vininfo", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
