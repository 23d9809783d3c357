/*
 * Shows a two-pane vehicle pre-check checklist. showOptions fills a tab list and a content list
 * from the presenter's options, so tab index n and content index n are the same option object.
 * Tapping a tab scrolls the content list. Scrolling the content list selects the tab at its last
 * visible position and pins the name of its first visible item. A bus event recounts the selected
 * answers per section, and the next button submits the tab items; a successful submit opens the
 * report page and finishes with RESULT_OK.
 */
package com.taltelio.legend.activity

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.MyApplicationLike
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseActivity
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.common.util.WarnUtil
import com.taltelio.legend.entity.CarPreCheckOption
import com.taltelio.legend.extensions.setTextOrNone
import com.taltelio.legend.presenter.CarPreCheckPresenter
import com.taltelio.legend.util.ActivityUtil
import com.taltelio.legend.util.SpUtil
import com.taltelio.legend.viewbinder.CarPreCheckTabViewBinder
import com.taltelio.legend.viewbinder.CarPreCheckTypeViewBinder
import kotlinx.android.synthetic.main.activity_car_precheck.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CarPreCheckActivity : BaseActivity<CarPreCheckPresenter>(), CarPreCheckPresenter.CarPreCheckView {

    private val tabAdapter by lazy { MultiTypeAdapter() }
    private val adapter by lazy { MultiTypeAdapter() }

    override fun initView(precheckType: Int) {
        // The count in the title depends only on precheckType: 2 gives 24, and any other value
        // gives 42.
        findViewById<TextView>(R.id.toolbarTitle).text = String.format("车辆预检（%d项）", if (precheckType == 2) 24 else 42)
        findViewById<ImageView>(R.id.toolbarLeftView).setOnClickListener { finish() }

        tabAdapter.register(CarPreCheckOption::class.java, CarPreCheckTabViewBinder{
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
            tabAdapter.notifyDataSetChanged()
        })
        tabRecyclerView.layoutManager = LinearLayoutManager(thisActivity)
        tabRecyclerView.adapter = tabAdapter

        adapter.register(CarPreCheckOption::class.java, CarPreCheckTypeViewBinder())
        recyclerView.layoutManager = LinearLayoutManager(thisActivity)
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var firstItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Tab selection follows the last visible content item, not the first. With content
                // items 3 to 5 on screen, tab 5 is selected and the header shows item 3. The
                // cached position keeps the tab list from being refreshed on every scroll
                // callback.
                if (lastVisiblePosition != lastItem) {
                    lastVisiblePosition = lastItem
                    tabAdapter.items.forEach {
                        if (it is CarPreCheckOption) {
                            // Each option is rewritten, so earlier selections are cleared and only
                            // the one whose index equals lastItem stays selected. A position of
                            // -1, meaning nothing is visible, clears all of them.
                            it.isSelected = tabAdapter.items.indexOf(it) == lastItem
                        }
                    }
                    tabAdapter.notifyDataSetChanged()
                }

                if (firstVisiblePosition != firstItem) {
                    firstVisiblePosition = firstItem
                    tabAdapter.items.forEach {
                        if (it is CarPreCheckOption) {
                            if (tabAdapter.items.indexOf(it) == firstItem) {
                                setTextOrNone(pinnedHeadTextView, it.itemName)
                            }
                        }
                    }
                }
            }
        })
        nextBtn.setOnClickListener {
            val items = tabAdapter.items
            // Validation runs on the full tab list, and then the presenter gets only its
            // CarPreCheckOption entries.
            WarnUtil.validate(items)
            mPresenter.submit(items.filterIsInstance<CarPreCheckOption>())
        }
        // A true value posted on the CarPreCheckOption channel triggers a recount for every
        // section, while null or false is ignored. The observer is tied to this activity's
        // lifecycle.
        LiveDataBus.getInstance().getTypedLiveData<Boolean>("CarPreCheckOption", Boolean::class.java)?.observe(this, Observer {
            if (it != null && it) {
                var data = tabAdapter.items
                for (item in data) {
                    if (item is CarPreCheckOption) {
                        var selectedNumber = 0
                        // Counts the second-level entries that have at least one selected
                        // third-level option. A section with entries A (two options selected) and
                        // B (none) gets selectedNumber 1.
                        item.subList?.forEach {
                            // each sub item counts once if any of its options is selected
                            run loop@{
                                it.subList?.forEach {
                                    if (it.isSelected == true) {
                                        selectedNumber += 1
                                        // Leaves the run block and ends the scan of this entry's
                                        // options, so a second selected option adds nothing.
                                        return@loop
                                    }
                                }
                            }
                        }
                        item.selectedNumber = selectedNumber
                        tabAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * Cached positions from the last scroll callback. They start at 0 because showOptions already
     * selects option 0 and pins its name.
     */
    private var lastVisiblePosition = 0
    private var firstVisiblePosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_car_precheck
    }

    override fun showOptions(list: MutableList<CarPreCheckOption>) {
        for (v in list) {
            // Index 0 is preselected and shown in the pinned header before any scroll event
            // arrives.
            if (list.indexOf(v) == 0) {
                v.isSelected = true
                setTextOrNone(pinnedHeadTextView, v.itemName)
            }
            if (!v.subList.isNullOrEmpty()) {
                v.subList?.forEach {
                    if (!it.subList.isNullOrEmpty()) {
                        it.subList?.forEach {
                            // A blank CarPreCheckOption is appended only to the child lists of
                            // third-level options that are non-empty; null or empty ones stay as
                            // they are. This changes the caller's objects, so passing the same
                            // list twice appends twice.
                            if (!it.subList.isNullOrEmpty()) {
                                it.subList?.add(CarPreCheckOption())
                            }
                        }
                    }
                }
            }
        }

        tabAdapter.items.clear()
        var item = Items()
        item.addAll(list)
        // Each adapter gets its own Items container, but both hold the same option instances, so
        // isSelected set through the tab list is also seen by the content binder.
        tabAdapter.items = item
        tabAdapter.notifyDataSetChanged()

        adapter.items.clear()
        item = Items()
        item.addAll(list)
        adapter.items = item
        adapter.notifyDataSetChanged()
    }

    override fun initPresenter(): CarPreCheckPresenter {
        return CarPreCheckPresenter(this)
    }

    override fun dismiss() {
        JDProgress.hide(thisActivity)
    }

    override fun showSubmitResult(recordId: Int) {
        // The report URL is the online config base plus the record id and the logged-in user's
        // shopId.
        val url = String.format(MyApplicationLike.getOnlineConfig() + "/legend/html/mobile/src/precheck/index.html?id=%1\$d&shopId=%2\$d", recordId, SpUtil.getUser().shopId)
        ActivityUtil.launchWebPage(thisActivity, url, "预检报告")
        // RESULT_OK tells the launching screen that the pre-check was submitted.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

}
