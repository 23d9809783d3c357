package com.taltelio.legend.business.view

import android.app.Activity
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltelio.legend.R

/**
 * Bottom sheet with a title, a date picker set to the given "yyyy-M-d" date and a confirm button
 * that hands the picked year, month (1-12) and day to onPicked; onDismiss runs when the sheet closes.
 */
object DatePickerBottomSheetDialog {

    @JvmStatic
    fun showDatePicker(activity: Activity, title: String?, date: String?, onPicked: (Int, Int, Int) -> Unit,
                       onDismiss: () -> Unit) {
        val dialog = BottomSheetDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.date_picker_bottom_sheet, null)
        val picker = view.findViewById<DatePicker>(R.id.datePicker)
        val parts = date?.split("-")?.mapNotNull { it.trim().toIntOrNull() }
        if (parts != null && parts.size == 3) {
            picker.updateDate(parts[0], parts[1] - 1, parts[2])
        }
        view.findViewById<TextView>(R.id.datePickerTitle).text = title ?: ""
        view.findViewById<TextView>(R.id.datePickerConfirm).setOnClickListener {
            onPicked(picker.year, picker.month + 1, picker.dayOfMonth)
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
    }
}
