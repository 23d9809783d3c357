/*
 * Loads the colleague phone book when the screen starts and maps the reply onto the view's list,
 * empty or error states. start sets up the view before requesting, so these states land on an
 * initialised screen. A reply with entries goes to showPhoneBooks and a null or empty reply goes
 * to showEmpty. A request error goes to showError after the base handling, and the progress-dialog
 * transform wraps the request.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.entity.PhoneBook
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.HomePageApi

class PhoneBookPresenter(view: PhoneBookView) : BasePresenter<PhoneBookPresenter.PhoneBookView>(view) {

    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
        loadPhoneBook()
    }

    /**
     * Each call issues a new request; nothing here cancels an earlier one.
     */
    fun loadPhoneBook() {
        Net.createService(HomePageApi::class.java).getColleaguePhoneBook()
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<PhoneBook>>() {
                    override fun onResult(result: Result<List<PhoneBook>>?) {
                        // Both null and an empty list go to showEmpty.
                        with(result?.data as List<PhoneBook>?) {
                            if (this == null || isEmpty()) {
                                mView.showEmpty()
                            } else {
                                // Here the list is non-null and holds at least one entry.
                                mView.showPhoneBooks(this)
                            }
                        }
                    }

                    override fun onRequestError(type: ErrorType?) {
                        // super runs first, so the base error handling happens before the view
                        // switches to its error state.
                        super.onRequestError(type)
                        mView.showError()
                    }


                })
    }

    interface PhoneBookView : BaseView {
        fun initView()
        fun showPhoneBooks(phoneBooks: List<PhoneBook>)
        fun showEmpty()
        fun showError()
    }
}
