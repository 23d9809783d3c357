package com.taltelio.legend.components.view

import android.app.Activity
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltelio.legend.R
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.model.VinInfoResult
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CommonBizApi
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bottom sheet to type or correct a 17-character VIN and look it up: one matching car type goes to
 * onVinMatched, several to onVinResult (the caller lets the user pick), none (or a failed lookup)
 * to onChooseCarType so that the user picks the car type by hand. Channel type 0 looks up for
 * purchasing (FTQQMF01), any other for the shop (FTQQMF02).
 */
object VinKeyboardView {

    private const val VIN_LENGTH = 17

    @JvmStatic
    fun showKeyboard(activity: Activity, channelType: Int, vin: String?, title: String?, hint: String?,
                     onVinMatched: (String, VinInfoNew) -> Unit,
                     onChooseCarType: (String) -> Unit,
                     onVinResult: (String, VinInfoResult) -> Unit): BottomSheetDialog {
        val dialog = BottomSheetDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_vin_keyboard, null)
        view.findViewById<TextView>(R.id.vinTitle).text = title ?: "请输入车架号"
        val input = view.findViewById<EditText>(R.id.vinInput)
        input.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(VIN_LENGTH))
        input.hint = hint ?: "17位车架号"
        input.setText(vin ?: "")
        view.findViewById<TextView>(R.id.vinConfirm).setOnClickListener {
            val typed = input.text.toString().trim()
            if (typed.length != VIN_LENGTH) {
                input.error = "车架号为17位"
                return@setOnClickListener
            }
            dialog.dismiss()
            lookUp(activity, typed, if (channelType == 0) "FTQQMF01" else "FTQQMF02", onVinMatched, onChooseCarType, onVinResult)
        }
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    private fun lookUp(activity: Activity, vin: String, channelCode: String,
                       onVinMatched: (String, VinInfoNew) -> Unit,
                       onChooseCarType: (String) -> Unit,
                       onVinResult: (String, VinInfoResult) -> Unit) {
        JDProgress.show(activity)
        Net.createService(CommonBizApi::class.java).getNewCarCategoryByVin(vin, channelCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : TQSubscriber<VinInfoResult>() {
                    override fun onResult(result: Result<VinInfoResult>?) {
                        JDProgress.dismiss(activity)
                        val data = result?.data
                        val types = data?.dataFromServer
                        when {
                            data == null || types.isNullOrEmpty() -> onChooseCarType(vin)
                            types.size == 1 -> onVinMatched(vin, types[0])
                            else -> onVinResult(vin, data)
                        }
                    }

                    override fun onRequestError(errorType: ErrorType?) {
                        super.onRequestError(errorType)
                        JDProgress.dismiss(activity)
                        onChooseCarType(vin)
                    }
                })
    }
}
