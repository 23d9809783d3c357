/*
 * Shows a car-brand picker: a list that starts with a hot-brand row followed by car types grouped
 * under first-letter headers, a letter side bar that jumps within that list, and a search bar
 * whose matches replace the list. Loading is chained: initView asks the presenter for brands, then
 * showBrands or showBrandsError asks for car types, and showCarTypes appends them after the hot
 * row. Tapping an entry either returns a result to the hosting activity and finishes it, or
 * navigates to the series screen with this fragment's own arguments. The three flags read from the
 * arguments decide which of these happens.
 */
package com.taltelio.legend.components.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.business.base.BaseFragment
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.CarBrand
import com.taltelio.legend.business.model.CarBrandVO
import com.taltelio.legend.business.model.CarTypeTwoBO
import com.taltelio.legend.business.model.CarTypeVO
import com.taltelio.legend.business.model.HotCarBrandBO
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.util.ModelUtil
import com.taltelio.legend.components.R
import com.taltelio.legend.components.presenter.CarTypeChoosePresenter
import com.taltelio.legend.components.view.CarSideBar
import com.taltelio.legend.components.viewbinder.CarBrandViewBinder
import com.taltelio.legend.components.viewbinder.HotCarBrandViewBinder
import com.taltelio.legend.components.viewbinder.StringViewBinder
import java.io.Serializable
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CarTypeBrandFragment : BaseFragment<CarTypeChoosePresenter, BaseViewModel>(), CarTypeChoosePresenter.CarTypeChooseView {

    /**
     * When true, a tap returns a CarBrand result instead of navigating. A missing arguments bundle
     * yields null, which the `== true` checks treat like false.
     */
    private val chooseBrand: Boolean? by lazy { arguments?.getBoolean("chooseBrand", false) }
    private val fromCreateIssue: Boolean? by lazy { arguments?.getBoolean("fromCreateIssue", false) }
    /**
     * Used only by search clicks, and compared with `== false`. If there are no arguments, the
     * value is null, so those clicks skip that branch and fall through to the last one.
     */
    private val isCarModel: Boolean? by lazy { arguments?.getBoolean("isCarModel", false) }


    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private val searchAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    /**
     * Letter of the last header added. It survives between showCarTypes calls, so a later batch
     * that starts with the same letter adds no second header.
     */
    private var firstWords = ""
    /**
     * Latest non-null search reply. Search clicks index into it by position.
     */
    private var carTypes: List<CarTypeVO>? = null
    /**
     * Cleared by the first showBrands, so a later initView on a recreated view sends no new brand
     * request and keeps the adapter's items. After showBrandsError it stays true.
     */
    private var allowLoading = true
    override fun getLayoutId(): Int {
        return R.layout.car_type_brand_fragment
    }

    override fun initPresenter(): CarTypeChoosePresenter {
        return CarTypeChoosePresenter(this)
    }

    override fun initView() {
        layoutView?.findViewById<TextView>(R.id.toolbarTitle)?.setTextOrEmpty("选择品牌")
        layoutView?.findViewById<ImageView>(R.id.toolbarLeftView)?.setOnClickListener {
            activity?.finish()
        }
        adapter.register(HotCarBrandBO::class.java, HotCarBrandViewBinder { hotBrand ->
            if (chooseBrand == true) {
                var intent = Intent()
                intent.putExtra("carBrand", CarBrand(hotBrand?.carName, hotBrand?.logo, hotBrand?.id))
                thisActivity?.setResult(Activity.RESULT_OK, intent)
                thisActivity?.finish()
            } else {
                val view = layoutView ?: return@HotCarBrandViewBinder
                // This is the fragment's own arguments bundle, changed in place. The series screen
                // therefore also gets the three flags, and the brand keys stay on this fragment
                // afterwards.
                val bundle: Bundle? = arguments
                bundle?.putString("brand", hotBrand?.carName)
                bundle?.putString("carName", hotBrand?.carName)
                // Navigating again after the destination has changed would fail to find the
                // action, so a second quick tap is ignored.
                if (Navigation.findNavController(view).currentDestination?.id == R.id.carTypeBrandFragment) {
                    Navigation.findNavController(view).navigate(R.id.action_carTypeBrandFragment_to_carTypeSeriesFragment, bundle)
                }
            }
        })
        // Letter headers are plain Strings in the same list as the brands, so the side bar can
        // find them with indexOf.
        adapter.register(String::class.java, StringViewBinder((R.layout.car_type_first_word_item)))
        adapter.register(CarTypeVO::class.java, CarBrandViewBinder { carType ->
            if (chooseBrand == true) {
                var intent = Intent()
                intent.putExtra("carBrand", CarBrand(carType?.carBrand, carType?.logoUrl, carType?.carBrandId))
                thisActivity?.setResult(Activity.RESULT_OK, intent)
                thisActivity?.finish()
            } else {
                // An entry with carBrandId -1 opened while creating an issue returns a
                // CarTypeTwoBO with both ids set to -1, without going to the series screen.
                if (fromCreateIssue == true && carType?.carBrandId == -1) {
                    val carTypeTwoBO = CarTypeTwoBO()
                    carTypeTwoBO.carBrandId = -1
                    carTypeTwoBO.carSeriesId = -1
                    val intent = Intent()
                    intent.putExtra("carType", carTypeTwoBO)
                    thisActivity?.setResult(Activity.RESULT_OK, intent)
                    thisActivity?.finish()
                } else {
                    val view = layoutView ?: return@CarBrandViewBinder
                    val bundle = arguments
                    bundle?.putString("brand", carType?.carBrand)
                    // Here carName comes from categoryName, while the hot-brand path uses the
                    // brand name for both keys.
                    bundle?.putString("carName", carType?.categoryName)
                    if (Navigation.findNavController(view).currentDestination?.id == R.id.carTypeBrandFragment) {
                        Navigation.findNavController(view).navigate(R.id.action_carTypeBrandFragment_to_carTypeSeriesFragment, bundle)
                    }
                }
            }
        })
        layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(thisActivity)
        layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        // The side bar shows the touched letter in dialogTextView.
        layoutView?.findViewById<TextView>(R.id.dialogTextView)?.let { layoutView?.findViewById<CarSideBar>(R.id.carSideBar)?.setTextView(it) }
        layoutView?.findViewById<CarSideBar>(R.id.carSideBar)?.setOnTouchingLetterChangedListener(object : CarSideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // Every item is visited, so the last scroll wins. With items [hot, "A", …, "B",
                // …], touching "B" first scrolls to 0 for the hot row and then to the "B" header.
                // Touching a letter that has no header, such as the hot-row letter, ends at the
                // top.
                adapter.items.forEach { item ->
                    when (item) {
                        is String -> {
                            if (item == s) {
                                (layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapter.items.indexOf(s), 0)
                            }
                        }
                        is HotCarBrandBO -> {
                            (layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                        }
                    }
                }
            }
        })
        // Search results are car names; the clicked name is mapped back to its car type by position
        searchAdapter.register(String::class.java, StringViewBinder(R.layout.car_search_item) {
            // Search items and carTypes share positions. If two car types have the same name,
            // indexOf returns the first one, so both map to the first car type.
            val carType = carTypes!![searchAdapter.items.indexOf(it)]
            if (chooseBrand == true) {
                val intent = Intent()
                intent.putExtra("carBrand", CarBrand(carType.carBrand, carType.logoUrl, carType.carBrandId))
                thisActivity?.setResult(Activity.RESULT_OK, intent)
                thisActivity?.finish()
            } else if (fromCreateIssue == true && carType.carBrandId == -1) {
                val carTypeTwoBO = CarTypeTwoBO()
                carTypeTwoBO.carBrandId = -1
                carTypeTwoBO.carSeriesId = -1
                val intent = Intent()
                intent.putExtra("carType", carTypeTwoBO)
                thisActivity?.setResult(Activity.RESULT_OK, intent)
                thisActivity?.finish()
            } else if (isCarModel == false) {
                val intent = Intent()
                // The cast to Serializable throws if ModelUtil.convertModel returns something that is
                // not Serializable, such as null.
                intent.putExtra("carType", ModelUtil.convertModel(carType, CarTypeTwoBO::class.java) as Serializable)
                thisActivity?.setResult(Activity.RESULT_OK, intent)
                thisActivity?.finish()
            } else {
                val intent = Intent()
                intent.putExtra("carName", carType.carName)
                intent.putExtra("nordarexId", carType.nordarexId)
                intent.putExtra("carType", carType)
                thisActivity?.setResult(Activity.RESULT_OK, intent)
                thisActivity?.finish()
            }
        })
        layoutView?.findViewById<RecyclerView>(R.id.searchRecyclerView)?.layoutManager = LinearLayoutManager(thisActivity)
        layoutView?.findViewById<RecyclerView>(R.id.searchRecyclerView)?.adapter = searchAdapter
        layoutView?.findViewById<EditText>(R.id.searchBarEditText)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the text only swaps which list is visible. The search adapter keeps its
                // old items until the next reply arrives.
                if (TextUtils.isEmpty(s)) {
                    layoutView?.findViewById<RecyclerView>(R.id.searchRecyclerView)?.setVisible(false)
                    layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisible(true)
                } else {
                    // A search is sent on every edit; only the reply to the latest one is shown.
                    presenter?.loadCarTypesBySeries(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        if (allowLoading) {
            presenter?.loadBrands()
        }
    }

    override fun showBrands(list: List<CarBrandVO>?) {
        // Only the first brand reply starts the car-type request, so car types load once and after
        // the hot row.
        if (allowLoading) {
            presenter?.loadCarTypes(fromCreateIssue)
        }
        allowLoading = false
        // A null list leaves the main list empty, and later car types are then appended with no
        // hot row.
        adapter.items.clear()
        list?.let {
            val items = Items()
            val hotCarBrandBO = HotCarBrandBO()
            hotCarBrandBO.list = it.toMutableList()
            items.add(hotCarBrandBO)
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
        // The side bar gets this letter on every call. Touching it scrolls to the top through the
        // hot-row rule in the listener.
        layoutView?.findViewById<CarSideBar>(R.id.carSideBar)?.addLetter("热")
    }

    override fun showCarTypes(list: List<CarTypeVO>) {
        // Copies the current items and appends to them, so the hot row stays first. For input
        // a1(A), a2(A), b1(B) the result is [hot, "A", a1, a2, "B", b1]. An entry with an empty
        // firstLetter gets no header and joins the group before it.
        var carTypeItems = Items(adapter.items)
        list?.forEach { et ->
            if (!TextUtils.isEmpty(et.firstLetter) && firstWords != et.firstLetter) {
                carTypeItems.add(et.firstLetter)
                firstWords = et.firstLetter!!
                layoutView?.findViewById<CarSideBar>(R.id.carSideBar)?.addLetter(firstWords)
            }
            carTypeItems.add(et)
        }
        adapter.items = carTypeItems
        adapter.notifyDataSetChanged()
    }

    /**
     * A brand failure still loads car types, so the lettered list appears without the hot row.
     */
    override fun showBrandsError() {
        presenter?.loadCarTypes(fromCreateIssue)
    }

    /**
     * The progress dialog is tied to the hosting activity, not to this fragment's view.
     */
    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(thisActivity)
    }

    /**
     * Each call replaces the whole search list rather than adding to it.
     */
    override fun showSeriesCarTypes(carTypes: List<CarTypeVO>?) {
        // A reply that arrives after the search bar was cleared is not shown.
        if (TextUtils.isEmpty(layoutView?.findViewById<EditText>(R.id.searchBarEditText)?.text)) return
        layoutView?.findViewById<RecyclerView>(R.id.searchRecyclerView)?.setVisible(true)
        layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisible(false)
        // On a null reply the list is cleared but carTypes keeps the previous results.
        searchAdapter.items.clear()
        carTypes?.let {
            this.carTypes = it
            val iterator = it.listIterator()
            // Names are collected in reply order, so position i of the search list corresponds to
            // carTypes[i].
            val carItems: MutableList<String?> = mutableListOf()
            while (iterator.hasNext()) {
                carItems.add(iterator.next().carName)
            }
            val items: Items = Items()
            items.addAll(carItems)
            searchAdapter.items = items
            searchAdapter.notifyDataSetChanged()

        }
    }

    /**
     * A failed search is ignored, and whichever list is visible keeps its contents.
     */
    override fun showCarTypeError() {
    }

}
