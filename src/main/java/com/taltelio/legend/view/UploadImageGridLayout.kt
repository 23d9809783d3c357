/*
 * Lays out a grid of image slots from the inherited string dataList, where an empty string marks a
 * placeholder slot for adding an image. setImages builds the list and, when editable, appends one
 * placeholder while the list is below maxLength. replaceImage fills a slot and removeItemAt drops
 * one, each then rebuilding the views and firing onDataChangedListener. Each slot view either
 * deletes (optionally after a confirmation dialog), launches an upload for a placeholder, or opens
 * a picture viewer over the non-empty entries.
 */
package com.taltelio.legend.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.selroza.acr.R
import com.taltelio.legend.util.ActivityUtil

/**
 * 用于上传图片操作使用的布局
 */
class UploadImageGridLayout : BaseGridLayout<String> {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?) : this(context, null)

    /**
     * When true, deleting asks for confirmation in a dialog before removing.
     */
    var shouldShowDeleteWarning = false
    var onDataChangedListener: (() -> Unit)? = null

    var editable = true//该布局是否可编辑，不可编辑时没有删除及添加按钮
    var maxLength = 3//最多添加几张图
    var title = ""

    /**
     * After removal a placeholder is appended if the list is empty or ends with a real image: with
     * maxLength 3, removing index 0 from a, b, c gives b, c and then b, c, "".
     */
    private fun removeItemAt(i: Int) {
        dataList?.removeAt(i)
        if (dataList?.isEmpty()!! || !TextUtils.isEmpty(dataList?.last())) {
            dataList?.add("")
        }
        refreshItemViews()
        onDataChangedListener?.invoke()
    }

    var defaultDrawable = 2131230825

    /**
     * position is captured by both click listeners, so they act on the slot index this view was
     * built for.
     */
    override fun createItemLayout(activity: Activity?, position: Int, itemChangedListener: BaseGridLayout.ItemChangedListener<String>?): View {
        val item = dataList!![position]
        val view = mLayoutInflater.inflate(2131493392, null)
        val imageView = view.findViewById(R.id.image) as ImageView
        val deleteView = view.findViewById(com.taltelio.legend.R.id.imageDeleteIcon) as ImageView
        if (!TextUtils.isEmpty(item)) {
            val builder = Glide.with(activity).load(item)
            builder.placeholder(2131230927)
            builder.error(2131230927)
            builder.into(imageView)
            // The delete icon appears only on real images and only in editable mode.
            deleteView.visibility = if (editable) View.VISIBLE else View.GONE
        } else {
            if (editable) {
                imageView.setBackgroundResource(defaultDrawable)
            }
            deleteView.visibility = View.GONE
        }
        // onDeleteClick is notified before the dialog choice and before any removal.
        deleteView.setOnClickListener {
            imageViewClick?.onDeleteClick(this, position)
            if (shouldShowDeleteWarning) {
                val context = it.context
                AlertDialog.Builder(context)
                        .setMessage("确定删除该图片?")
                        .setPositiveButton("确定") { _, _ -> removeItemAt(position) }
                        .setNegativeButton("取消", null)
                        .show()
            } else {
                removeItemAt(position)
            }
        }
        imageView.setOnClickListener {
            imageViewClick?.onImageViewClicked(this)
            // Upload is launched only for an empty slot in editable mode; every other tap opens
            // the viewer.
            if (if (editable) TextUtils.isEmpty(item) else false) {
                val baseContext = activity?.baseContext
                ActivityUtil.launchUpload(baseContext, position)
            } else {
                val baseContext = activity?.baseContext
                val nonEmptyList = dataList?.filterTo(ArrayList<String>()) { !TextUtils.isEmpty(it) } as ArrayList<String>
                ActivityUtil.launchViewPicture(baseContext, nonEmptyList, position)
            }
        }
        return view
    }

    private var imageViewClick: OnImageViewClick? = null

    /**
     * The input is copied, and in editable mode a null list becomes a single placeholder: with
     * maxLength 3, a becomes a, "" while a, b, c stays unchanged.
     */
    fun setImages(activity: Activity?, list: List<String>?, listener: BaseGridLayout.ItemChangedListener<String>?) {
        val list1 = ArrayList<String>()
        if (list != null) {
            list1.addAll(list)
        }
        if (editable) {
            if (list == null) {
                list1.add("")
            }
            if (list != null) {
                if (list.size < maxLength) {
                    list1.add("")
                }
            }
        }
        super.setData(activity, list1, listener)
        onDataChangedListener?.invoke()
    }

    /**
     * Filling a placeholder first appends a new one if there is room: with maxLength 3,
     * replaceImage(1, b) on a, "" gives a, b, "", and then replaceImage(2, c) gives a, b, c.
     */
    fun replaceImage(i: Int, imageUrl: String) {
        if (TextUtils.isEmpty(dataList!![i])) {
            if (dataList?.size!! < maxLength) {
                dataList?.add("")
            }
        }
        dataList!![i] = imageUrl
        refreshItemViews()
        onDataChangedListener?.invoke()
    }

    /**
     * Lets the host react to taps and deletes before the layout's own handling.
     */
    interface OnImageViewClick {
        fun onImageViewClicked(layout: UploadImageGridLayout)
        fun onDeleteClick(layout: UploadImageGridLayout, position: Int)
    }

    fun setImageViewClick(onImageViewClick: OnImageViewClick) {
        this.imageViewClick = onImageViewClick
    }
}
