/*
 * Takes the monitor item from the launching intent, shows it, keeps its online flag for readers of
 * online, then requests a playable video URL for the item's index code behind a progress dialog.
 * Only a non-empty URL reaches showVideoUrl; a null result or empty data leaves the view
 * unchanged.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.business.model.VideoMonitorItem
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.UserApi

class VideoMonitorPresenter(view: VideoMonitorView) :
    BasePresenter<VideoMonitorPresenter.VideoMonitorView>(view) {

    var online: Int? = null
        private set

    override fun start(savedInstanceState: Bundle?) {

        // The cast throws if the extra is missing or of another type, so the launching screen must
        // put a VideoMonitorItem under this key.
        val item = mIntent.getSerializableExtra("video_monitor_item") as VideoMonitorItem

        online = item.isOnline

        mView.showItem(item)

        Net.createService(UserApi::class.java)
            .getVideoUrl(item.indexCode)
            .compose(initProgressDialogObservable())
            .subscribe(object : TQSubscriber<String>() {
                override fun onResult(result: Result<String>?) {
                    if (!result?.data.isNullOrEmpty()) {
                        mView.showVideoUrl(result?.data!!)
                    }
                }
            })
    }


    interface VideoMonitorView : BaseView {
        fun showItem(item: VideoMonitorItem)

        fun showVideoUrl(url: String)
    }
}
