package com.taltelio.legend.view

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltelio.legend.R
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.model.VinInfoResult
import com.taltelio.legend.viewbinder.CarTypesViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Bottom sheet shown (as soon as it is made) when a VIN matches several car types: the user picks
 * one, which goes to onCarTypeChosen, and the sheet closes.
 */
class VinCarTypeBottomSheetDialogView(activity: Activity, result: VinInfoResult, onCarTypeChosen: (VinInfoNew) -> Unit) :
        BottomSheetDialog(activity) {

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_vin_car_type, null)
        view.findViewById<TextView>(R.id.title).text = "请选择车型"
        val adapter = MultiTypeAdapter(Items(result.dataFromServer ?: emptyList<VinInfoNew>()))
        adapter.register(VinInfoNew::class.java, CarTypesViewBinder {
            dismiss()
            onCarTypeChosen(it)
        })
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        view.findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        setContentView(view)
        show()
    }
}
