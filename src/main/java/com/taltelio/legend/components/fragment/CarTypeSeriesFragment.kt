package com.taltelio.legend.components.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.business.base.BaseFragment
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.CarBrandVO
import com.taltelio.legend.business.model.CarTypeTwoBO
import com.taltelio.legend.business.model.CarTypeVO
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.util.ModelUtil
import com.taltelio.legend.components.R
import com.taltelio.legend.components.presenter.CarTypeChoosePresenter
import com.taltelio.legend.components.viewbinder.StringViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 选择车型的后几步：车系、车型、年款（由导航目的地区分），列出所选品牌（车系、车型）下的车型。
 * 只选到车系的调用方（isCarModel 为 false）在车系一步拿到结果，其余在年款一步拿到完整车型。
 */
class CarTypeSeriesFragment : BaseFragment<CarTypeChoosePresenter, BaseViewModel>(), CarTypeChoosePresenter.CarTypeChooseView {

    private val adapter = MultiTypeAdapter()
    private var carTypes: List<CarTypeVO> = emptyList()
    private val destination: Int? by lazy { NavHostFragment.findNavController(this).currentDestination?.id }

    override fun getLayoutId() = R.layout.car_type_brand_fragment

    override fun initPresenter() = CarTypeChoosePresenter(this)

    override fun afterViews() {
        // 车型按上一步选定的品牌、车系、车型（本页参数）查找
        presenter?.setIntent(Intent().putExtras(arguments ?: Bundle()))
    }

    override fun initView() {
        val root = view ?: return
        root.findViewById<TextView>(R.id.toolbarTitle).text = arguments?.getString("carName")
        root.findViewById<ImageView>(R.id.toolbarLeftView).setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        root.findViewById<View>(R.id.searchBarEditText).setVisible(false)
        root.findViewById<View>(R.id.carSideBar).setVisible(false)
        adapter.register(String::class.java, StringViewBinder(R.layout.car_search_item) { onChosen(it) })
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(thisActivity)
        list.adapter = adapter
        presenter?.loadCarTypes(arguments?.getBoolean("fromCreateIssue"),
                destination == R.id.carTypeSeriesFragment, destination == R.id.carTypeYearFragment)
    }

    private fun nameOf(carType: CarTypeVO): String? = when (destination) {
        R.id.carTypeSeriesFragment -> carType.carSeries
        R.id.carTypeModelFragment -> carType.carModel
        else -> carType.carName
    }

    override fun showCarTypes(carTypes: List<CarTypeVO>) {
        this.carTypes = carTypes
        adapter.items = Items(carTypes.mapNotNull { nameOf(it) }.distinct())
        adapter.notifyDataSetChanged()
    }

    private fun onChosen(name: String) {
        val carType = carTypes.first { nameOf(it) == name }
        val bundle = Bundle(arguments ?: Bundle())
        bundle.putString("carName", name)
        val navController = NavHostFragment.findNavController(this)
        when {
            destination == R.id.carTypeSeriesFragment && arguments?.getBoolean("isCarModel") != true ->
                finishWith(Intent().putExtra("carType", ModelUtil.convertModel(carType, CarTypeTwoBO::class.java)))
            destination == R.id.carTypeSeriesFragment -> {
                bundle.putString("series", carType.carSeries)
                navController.navigate(R.id.action_carTypeSeriesFragment_to_carTypeModelFragment, bundle)
            }
            destination == R.id.carTypeModelFragment -> {
                bundle.putString("model", carType.carModel)
                navController.navigate(R.id.action_carTypeModelFragment_to_carTypeYearFragment, bundle)
            }
            else -> finishWith(Intent().putExtra("carName", carType.carName)
                    .putExtra("nordarexId", carType.nordarexId).putExtra("carType", carType))
        }
    }

    private fun finishWith(intent: Intent) {
        thisActivity?.setResult(Activity.RESULT_OK, intent)
        thisActivity?.finish()
    }

    override fun showBrands(brands: List<CarBrandVO>?) {}

    override fun showCarTypeError() {}

    override fun showSeriesCarTypes(carTypes: List<CarTypeVO>?) {}

    override fun showBrandsError() {}

    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(thisActivity)
    }
}
