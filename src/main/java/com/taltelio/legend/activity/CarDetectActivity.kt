/*
 * Lets the user pick parts on a car preview, mark one damage level and an optional photo per part,
 * tick devices, and pass the result on. Tapping a part in carPreviewView goes through
 * showDamagePanel, which sets currentItemId and restores that part's saved choice. Damage taps and
 * photo uploads then go through updateSelectedItem, which keeps selectedDataMap keyed by part id.
 * The presenter fills the damage and device grids via showDamageItems and showDevices. On submit,
 * buildParamItems flattens the map and the checked devices into the pre-check parameter, and an OK
 * result for request code 3 closes this screen.
 */
package com.taltelio.legend.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.taltelio.legend.R
import com.taltelio.legend.common.extensions.getTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.entity.CarDetectDamageItem
import com.taltelio.legend.entity.CarDetectDevice
import com.taltelio.legend.entity.CarDetectItemType
import com.taltelio.legend.entity.CarDetectParamItem
import com.taltelio.legend.entity.CarDetectPartsItem
import com.taltelio.legend.entity.CarPreCheckParam
import com.taltelio.legend.entity.UploadEntity
import com.taltelio.legend.presenter.CarDetectPresenter
import com.taltelio.legend.util.ActivityUtil
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.viewbinder.CarDamageItemViewBinder
import com.taltelio.legend.viewbinder.CarDeviceItemViewBinder

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_car_detect.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CarDetectActivity : TakePhotoActivity<CarDetectPresenter>(), CarDetectPresenter.CarDetectView {

    /**
     * Id of the part whose panel is open; 0 means none, and updateSelectedItem ignores every
     * change while it is 0.
     */
    private var currentItemId = 0

    private var currentItemName: String? = null

    /**
     * The same list the adapter shows; its checked flags are changed in place, so a refresh of the
     * adapter is enough to redraw them.
     */
    private var damageItems: List<CarDetectDamageItem>? = null

    private var devices: List<CarDetectDevice>? = null

    /**
     * Measured height of the open panel, 0 until the first draw after a part is chosen.
     */
    private var damageLayoutHeight = 0

    /**
     * Per-part selections keyed by part id; an entry exists only while it holds a non-zero
     * damageId or a non-empty imageUrl.
     */
    private val selectedDataMap by lazy {
        HashMap<Int, CarDetectPartsItem>()
    }

    private val preCheckParam by lazy {
        // Null when the launching intent carried no such extra; submit then does nothing.
        intent.extras?.getSerializable("carPreCheckParam") as CarPreCheckParam?
    }

    private val damageAdapter by lazy {
        MultiTypeAdapter()
    }

    private val deviceAdapter by lazy {
        MultiTypeAdapter()
    }

    override fun getLayoutId() = R.layout.activity_car_detect

    override fun initPresenter(): CarDetectPresenter {
        return CarDetectPresenter(this)
    }

    override fun initView() {
        backBtn.setOnClickListener {
            finish()
        }
        carPreviewView.pathModelChangedListener = { itemId, itemName ->
            showDamagePanel(itemId, itemName)
        }
        addPhotoView.setOnClickListener {
            // The label doubles as state: while a photo is attached it holds the text set by
            // handleUploadEntity, so a tap clears the photo instead of picking a new one.
            if (addPhotoView.getTextOrEmpty() == "删除照片") {
                // Passing imageOnly with no imageUrl nulls the photo, and drops the entry if no
                // damage is set either.
                updateSelectedItem(true)
                imageView.setVisible(false)
                addPhotoView.text = "添加照片"
            } else {
                showDefaultPickDialog()
            }
        }
        submitView.setOnClickListener {
            preCheckParam?.let {
                it.carDetectList = buildParamItems()
                ActivityUtil.launchCarPreCheck(thisActivity, it, 3)
            }
        }
        // No part is chosen yet, so this opens the collapsed tip state.
        showDamagePanel()
        damageAdapter.register(
            CarDetectDamageItem::class.java,
            CarDamageItemViewBinder(
                {
                    // Single choice: the tapped item toggles and every other item is cleared.
                    // Unchecking sends damageId 0, which can remove the part's entry.
                    damageItems?.forEach { item ->
                        if (item == it) {
                            item.checked = !item.checked
                            updateSelectedItem(imageOnly = false,
                                damageId = if (item.checked) item.damageId else 0,
                                damageName = if (item.checked) item.damageName else null,
                                valueType = item.valueType)
                        } else {
                            item.checked = false
                        }
                    }
                    damageAdapter.notifyDataSetChanged()
                }
            )
        )
        damageStatusRecyclerView.layoutManager = GridLayoutManager(thisActivity, 5)
        damageStatusRecyclerView.adapter = damageAdapter
        deviceAdapter.register(
            CarDetectDevice::class.java,
            CarDeviceItemViewBinder(
                {
                    // Devices toggle independently; only their checked flags are read later, by
                    // buildParamItems.
                    it.checked = !it.checked
                    deviceAdapter.notifyDataSetChanged()
                }
            )
        )
        deviceRecyclerView.layoutManager = GridLayoutManager(thisActivity, 4)
        deviceRecyclerView.adapter = deviceAdapter
    }

    override fun onPhotoReady() {
        uploadPhoto()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3 matches the request code passed to launchCarPreCheck on submit.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            finish()
        }
    }

    override fun handleUploadEntity(entity: UploadEntity?) {
        // An empty or missing URL leaves the current photo state untouched.
        if (!TextUtils.isEmpty(entity?.url)) {
            Glide.with(this).load(entity!!.url).into(imageView)
            updateSelectedItem(true, imageUrl = entity.url)
            addPhotoView.text = "删除照片"
            imageView.setVisible(true)
        }
    }

    override fun showDamageItems(items: List<CarDetectDamageItem>?) {
        // A null list is ignored and the previous items stay shown.
        items?.let {
            this.damageItems = items
            // The adapter gets its own list, while the item objects stay shared with damageItems.
            val damageItemList = Items()
            damageItemList.addAll(it)
            damageAdapter.items = damageItemList
            damageAdapter.notifyDataSetChanged()
        }
    }

    override fun showDevices(items: List<CarDetectDevice>?) {
        items?.let {
            this.devices = items
            val deviceItemList = Items()
            deviceItemList.addAll(it)
            deviceAdapter.items = deviceItemList
            deviceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Damage entries come first, one per map entry and typed DAMAGE, then one per checked device,
     * typed DEVICE. Non-empty image URLs get a fixed query suffix appended; empty ones pass
     * through unchanged.
     */
    private fun buildParamItems(): ArrayList<CarDetectParamItem> {
        val paramItems = arrayListOf<CarDetectParamItem>()
        selectedDataMap.map {
            CarDetectParamItem(
                it.value.id,
                it.value.name,
                CarDetectItemType.DAMAGE.itemType,
                it.value.damageId,
                it.value.damageName,
                it.value.valueType,
                if (TextUtils.isEmpty(it.value.imageUrl)) it.value.imageUrl else it.value.imageUrl + "?x-oss-process=image/auto-orient,1")
        }.run {
            paramItems.addAll(this)
        }
        // With no device list loaded yet, only damage entries are returned.
        devices?.let {
            val paramItemList = arrayListOf<CarDetectParamItem>()
            it.filter { device ->
                device.checked
            }.map {
                CarDetectParamItem(
                    it.deviceId,
                    it.deviceName,
                    CarDetectItemType.DEVICE.itemType,
                    valueType = it.valueType)
            }.run {
                paramItemList.addAll(this)
            }
            paramItems.addAll(paramItemList)
        }
        return paramItems
    }

    /**
     * imageOnly picks which fields change: the photo alone, or the damage id, name and valueType
     * together.
     */
    private fun updateSelectedItem(imageOnly: Boolean, damageId: Int = 0, damageName: String? = null, valueType: String? = null, imageUrl: String? = null) {
        if (currentItemId == 0) {
            return
        }
        var selectedDetectParam = selectedDataMap[currentItemId]
        // Example: with part 7 open and no entry, choosing damageId 2 creates the entry and marks
        // the part on the preview. Clearing that choice later with no photo leaves both fields
        // empty at the check below, which removes key 7 and clears the mark.
        if (selectedDetectParam == null && (damageId != 0 || !TextUtils.isEmpty(imageUrl))) {
            selectedDetectParam = CarDetectPartsItem(currentItemId, currentItemName)
            selectedDataMap[currentItemId] = selectedDetectParam
            carPreviewView.setCurrentItemDamageDataChanged(true)
        }
        if (imageOnly) {
            selectedDetectParam?.imageUrl = imageUrl
        } else {
            selectedDetectParam?.damageId = damageId
            selectedDetectParam?.damageName = damageName
            selectedDetectParam?.valueType = valueType
        }
        selectedDetectParam?.run {
            // Checked after every update, so an entry never stays once both its damage and its
            // photo are cleared.
            if (TextUtils.isEmpty(this.imageUrl) && this.damageId == 0) {
                selectedDataMap.remove(currentItemId)
                carPreviewView.setCurrentItemDamageDataChanged(false)
            }
        }
    }

    /**
     * The defaults mean no part is chosen: a blank itemName collapses the panel to 80dp and shows
     * the tip.
     */
    private fun showDamagePanel(itemId: Int = 0, itemName: String? = null) {
        val layoutParams = damageWhiteLayout.layoutParams
        if (!TextUtils.isEmpty(itemName)) {
            damageTitleView.text = "${itemName}损伤程度"
            currentItemId = itemId
            currentItemName = itemName
            damageStatusGroup.setVisible(true)
            damageTipView.setVisible(false)
            // Restores the saved choice; with no entry, damageId 0 unchecks every item.
            val damageId = selectedDataMap[currentItemId]?.damageId ?: 0
            this.damageItems?.forEach {
                it.checked = it.damageId == damageId
            }
            showDamageItems(damageItems)
            val imageUrl = selectedDataMap[currentItemId]?.imageUrl
            if (!TextUtils.isEmpty(imageUrl)) {
                addPhotoView.text = "删除照片"
                imageView.setVisible(true)
                Glide.with(this).load(imageUrl!!).into(imageView)
            } else {
                addPhotoView.text = "添加照片"
                imageView.setVisible(false)
            }
            // The listener stays registered and recomputes on every draw pass; once the value is
            // non-zero, later parts reuse it directly.
            if (damageLayoutHeight == 0) {
                // The panel height is only known once the damage list has been drawn
                damageStatusRecyclerView.viewTreeObserver.addOnDrawListener {
                    // Title height plus 20dp plus the grid height.
                    damageLayoutHeight = (damageTitleView.height + AppUtil.dpToPx(20f) + damageStatusRecyclerView.height)
                    layoutParams.height = damageLayoutHeight
                    damageWhiteLayout.layoutParams = layoutParams
                }
            } else {
                layoutParams.height = damageLayoutHeight
                damageWhiteLayout.layoutParams = layoutParams
            }
        } else {
            layoutParams.height = AppUtil.dpToPx(80f)
            damageWhiteLayout.layoutParams = layoutParams
            damageStatusGroup.setVisible(false)
            imageView.setVisible(false)
            damageTipView.setVisible(true)
        }
    }
}
