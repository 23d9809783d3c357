/*
 * Loads pages of technician data from the home page service for the technician screen, choosing
 * the list type from the launching intent. start sets up the view and loads page 1.
 * loadTechnicians accepts any page number, and each response goes to the view as a list, an empty
 * state or a load error.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.entity.TechnicianJoint
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ContentResult
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.HomePageApi

class TechnicianJointPresenter(view: TechnicianJointView) : BasePresenter<TechnicianJointPresenter.TechnicianJointView>(view) {

    /**
     * 读取技师数据
     */
    fun loadTechnicians(pageNo:Int) {
        // The intent's char extra "type" defaults to 'U' when it is absent; 'U' maps to 0 and any
        // other character, for example 'D', maps to 1.
        val t=mIntent.getCharExtra("type", 'U')
        val type = if(t=='U')0 else 1
		Net.createService(HomePageApi::class.java).getColleagueOrderItems(type, pageNo).compose(initProgressDialogObservable()).subscribe(object: TQSubscriber<ContentResult<List<TechnicianJoint>>>() {
            override fun onResult(result: Result<ContentResult<List<TechnicianJoint>>>?) {
                // A null result or null data gives a null list, which is still passed to
                // showTechnicians.
                val content = (result?.data as ContentResult<*>?)?.content as MutableList<TechnicianJoint>?
                // An empty first page shows the empty state instead of the list
                if (content != null && content.isEmpty() && 1 == pageNo) {
                    mView.showEmpty()
                    return
                }
                mView.showTechnicians(content)
            }

            override fun onRequestError(type: ErrorType?) {
                super.onRequestError(type)
                // A request error shows the load error view rather than an empty list.
                mView.showLoadError()
            }
        });
    }


    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
        // The first request uses page 1 and runs right after initView, so the view is set up
        // before any result arrives.
        loadTechnicians(1)
    }


    interface TechnicianJointView : BaseView {
        fun showTechnicians(technicians: MutableList<TechnicianJoint>?)
        fun showLoadError()
        fun initView()
        fun showEmpty()
    }


}
