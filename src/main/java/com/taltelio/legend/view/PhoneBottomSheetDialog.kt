package com.taltelio.legend.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltelio.legend.R
import com.taltelio.legend.entity.JointWorker
import com.taltelio.legend.viewbinder.PhoneBottomSheetViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Bottom sheet listing workers with their mobiles; tapping one opens the dialler on that number.
 */
object PhoneBottomSheetDialog {

    @JvmStatic
    fun show(context: Context, workers: List<JointWorker>?) {
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_phone_bottom_sheet, null)
        val adapter = MultiTypeAdapter(Items(workers ?: emptyList<JointWorker>()))
        adapter.register(JointWorker::class.java, PhoneBottomSheetViewBinder { mobile ->
            dialog.dismiss()
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        })
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<android.view.View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }
}
