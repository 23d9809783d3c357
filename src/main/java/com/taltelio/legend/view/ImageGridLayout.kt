package com.taltelio.legend.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.adapter.ImageGridAdapter
import com.taltelio.legend.entity.ImageGridBean
import com.taltelio.legend.util.ActivityUtil

/**
 * Grid of certificate photos. A fixed grid keeps its slots (an empty slot is an add button, a
 * removed photo empties its slot); a free grid ends with one add button and drops removed photos.
 * Tapping an add button tells onAdd which slot is filled and opens the photo upload for it; the
 * uploaded url comes back through updateImage.
 */
class ImageGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    var mEnableAdd = true
    var mIsFixed = false
    var mEnableRemove = true

    private var activity: Activity? = null
    private var onAdd: ((Int) -> Unit)? = null
    private val gridAdapter = ImageGridAdapter(object : ImageGridAdapter.OnClickImageGridItem {
        override fun onRemoveClick(position: Int) = removeImage(position)
        override fun onPhotoClick(position: Int) = addImage(position)
    })

    init {
        layoutManager = GridLayoutManager(context, 4)
        adapter = gridAdapter
    }

    fun setup(activity: Activity, images: ArrayList<ImageGridBean>, onAdd: (Int) -> Unit) {
        this.activity = activity
        this.onAdd = onAdd
        setImageData(images)
    }

    fun setImageData(images: List<ImageGridBean>?) {
        val list = ArrayList<ImageGridBean>()
        images?.forEach { list.add(it.copy(enableRemove = mEnableRemove && !TextUtils.isEmpty(it.imageUrl))) }
        gridAdapter.setData(withAddSlot(list))
    }

    /**
     * The photo urls: every slot of a fixed grid ("" for an empty one), the photos of a free grid.
     */
    fun getImageData(): ArrayList<String> {
        val urls = ArrayList<String>()
        gridAdapter.getDataList().forEach {
            if (mIsFixed) urls.add(it.imageUrl ?: "") else if (!TextUtils.isEmpty(it.imageUrl)) urls.add(it.imageUrl!!)
        }
        return urls
    }

    fun updateImage(url: String?, position: Int) {
        val list = gridAdapter.getDataList()
        if (position !in list.indices || TextUtils.isEmpty(url)) return
        list[position].imageUrl = url
        list[position].enableRemove = mEnableRemove
        gridAdapter.setData(withAddSlot(list.filter { mIsFixed || !TextUtils.isEmpty(it.imageUrl) }.toMutableList()))
    }

    private fun withAddSlot(list: MutableList<ImageGridBean>): MutableList<ImageGridBean> {
        if (!mIsFixed && mEnableAdd) list.add(ImageGridBean(null, "", false, true))
        return list
    }

    private fun addImage(position: Int) {
        val item = gridAdapter.getDataList().getOrNull(position) ?: return
        if (!TextUtils.isEmpty(item.imageUrl) || !mEnableAdd) return
        onAdd?.invoke(position)
        activity?.let { ActivityUtil.launchUpload(it, position) }
    }

    private fun removeImage(position: Int) {
        val list = gridAdapter.getDataList()
        if (position !in list.indices) return
        if (mIsFixed) {
            list[position].imageUrl = null
            list[position].enableRemove = false
            gridAdapter.notifyDataSetChanged()
        } else {
            gridAdapter.setData(withAddSlot(list.filterIndexed { i, it -> i != position && !TextUtils.isEmpty(it.imageUrl) }.toMutableList()))
        }
    }
}
