/*
 * Shows a two-column picker in which the left list holds the years and the right list holds the
 * VinInfoNew entries for the selected year. setCarTypeList groups the input by year and preselects
 * the first group. Tapping a year calls showCarTypesForYear, which reads carTypeMap, so
 * setCarTypeList must run before any year can be tapped. Tapping a right-hand entry forwards it to
 * itemSelectedListener.
 */
package com.taltelio.legend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltelio.legend.R
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.entity.CarVersionYear
import com.taltelio.legend.viewbinder.CarVersionViewBinder
import com.taltelio.legend.viewbinder.CarVersionYearViewBinder

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class ProductDetailCarVersionChoiceView : LinearLayout {


    var itemSelectedListener: ((VinInfoNew) -> Unit)? = null
    private val leftAdapter by lazy { MultiTypeAdapter() }
    private val rightAdapter by lazy { MultiTypeAdapter() }
    private val leftItems by lazy { Items() }
    private val rightItems by lazy { Items() }
    /**
     * Set only by setCarTypeList; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var carTypeMap: Map<String, List<VinInfoNew>>
    /**
     * The same CarVersionYear objects are reused on every year tap, and only their selected flags
     * change.
     */
    private val carVersionYears = arrayListOf<CarVersionYear>()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        View.inflate(context, 2131493003, this)
        // The left binder passes back the tapped year as a String, which is matched against the
        // carTypeMap keys.
        leftAdapter.register(CarVersionYear::class.java, CarVersionYearViewBinder {
            showCarTypesForYear(it)
        })
        rightAdapter.register(VinInfoNew::class.java, CarVersionViewBinder {
            itemSelectedListener?.invoke(it)
        })
        val leftRecyclerView = findViewById<RecyclerView>(R.id.leftRecyclerView)
        val rightRecyclerView = findViewById<RecyclerView>(R.id.rightRecyclerView)
        leftRecyclerView.layoutManager = LinearLayoutManager(context)
        leftRecyclerView.adapter = leftAdapter
        rightRecyclerView.layoutManager = LinearLayoutManager(context)
        rightRecyclerView.adapter = rightAdapter
    }

    /**
     * Marks only the tapped year as selected, refreshes the left list, then fills the right list
     * with that year's group; a year with no key leaves the right list empty.
     */
    private fun showCarTypesForYear(year: String) {
        leftItems.clear()
        rightItems.clear()
        carVersionYears.forEach {
            it.selected = (it.name == year)
        }
        leftItems.addAll(carVersionYears)
        leftAdapter.setItems(leftItems)
        leftAdapter.notifyDataSetChanged()
        carTypeMap.forEach {
            if (it.key == year) {
                rightItems.addAll(it.value)
                rightAdapter.setItems(rightItems)
                rightAdapter.notifyDataSetChanged()

            }
        }
    }

    fun setCarTypeList(carTypeList: List<VinInfoNew>) {
        rightItems.clear()
        leftItems.clear()
        carVersionYears.clear()
        // groupBy keeps keys in order of first appearance, and every item needs a non-null year or
        // the !! throws.
        carTypeMap = carTypeList.groupBy { it.year!! }
        // Only the first group gets selected and shown: for years 2019, 2020, 2019 the groups are
        // 2019 with two items and 2020 with one, so 2019 is selected and its two items fill the
        // right list.
        var count = 0
        carTypeMap.forEach {
            val year = CarVersionYear(it.key, false)
            if (count == 0) {
                year.selected = true
                rightItems.addAll(it.value)
            }
            carVersionYears.add(year)
            count++
        }
        leftItems.addAll(carVersionYears)
        leftAdapter.setItems(leftItems)
        leftAdapter.notifyDataSetChanged()
        rightAdapter.setItems(rightItems)
        rightAdapter.notifyDataSetChanged()
    }

}
