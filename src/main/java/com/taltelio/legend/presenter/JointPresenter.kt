/*
 * Presenter with no data work of its own: start only tells the view to set itself up.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView

class JointPresenter(view: JointView) : BasePresenter<JointPresenter.JointView>(view) {

    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
    }

    interface JointView : BaseView {
        fun initView()
    }
}
