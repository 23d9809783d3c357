/*
 * Binds a VinCarTypeSelectView to the base presenter without adding behaviour: start is empty and
 * the view interface declares nothing beyond BaseView.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView

class VinCarTypeSelectPresenter(view: VinCarTypeSelectView) : BasePresenter<VinCarTypeSelectPresenter.VinCarTypeSelectView>(view) {


    override fun start(savedInstanceState: Bundle) {

    }

    interface VinCarTypeSelectView : BaseView {

    }


}
