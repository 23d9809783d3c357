/*
 * Shows each CarPreCheckOption as a checkable button in a multitype list and reports taps to
 * optionCallback as the item's index in the adapter. When isOther is set, a tap reports at once.
 * Otherwise the tap opens a bottom sheet built from the item's subList: every entry but the last
 * is a selectable row, and the last is a free-text entry. The index is reported only if that sheet
 * is closed with its confirm button. The sheet changes the selection flags and name on the subList
 * objects themselves, so the caller's data already holds the choice when the callback runs.
 */
package com.taltelio.legend.viewbinder

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kernal.smartvision.R
import com.taltelio.legend.common.extensions.setEditTextOrEmpty
import com.taltelio.legend.common.extensions.setTextColorValue
import com.taltelio.legend.entity.CarPreCheckOption
import kotlinx.android.synthetic.main.car_pre_check_option_item.view.fixedOption
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 时下项选项
 */

class CarPreCheckOptionViewBinder(private var optionCallback: (Int) -> Unit, private var isOther: Boolean) :
    ItemViewBinder<CarPreCheckOption, CarPreCheckOptionViewBinder.ViewHolder >() {


    override fun onBindViewHolder(holder: ViewHolder, item: CarPreCheckOption) {
        holder?.bindCarPreCheck(item, adapter)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
       return ViewHolder(inflater.inflate(R.layout.car_pre_check_option_item, parent, false), optionCallback, isOther)
    }

    class ViewHolder(itemView: View, private var optionCallback: (Int) -> Unit, val isOther: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        fun bindCarPreCheck(item: CarPreCheckOption, adapter: MultiTypeAdapter) {
            itemView.fixedOption.text = item.itemName
            // Text size is in scaled pixels: a name of 6 or more characters, such as "ABCDEF",
            // gets 12, and a 5-character name gets 14.
            itemView.fixedOption.textSize = if (item.itemName.length >= 6) 12.toFloat() else 14.toFloat()
            itemView.fixedOption.isChecked = item.isSelected
            itemView.fixedOption.setTextColorValue(ContextCompat.getColor(itemView.context, if (item.isSelected) R.color.red_CC else R.color.grey_66))
            itemView.fixedOption.setOnClickListener {
                // Clicking a checkable view toggles it before this listener runs, so the model's
                // isSelected is put back; the check mark then follows the data when the list is
                // bound again.
                itemView.fixedOption.isChecked = item.isSelected
                if (isOther) {
                    // indexOf goes by equality, so the first equal item's position is sent, or -1
                    // if the item is no longer in the adapter.
                    optionCallback(adapter.items.indexOf(item))
                } else {
                    showMoreOptionDialog(itemView.context, item.subList) { flag ->
                        if (flag) {
                            optionCallback(adapter.items.indexOf(item))
                        }
                    }
                }

            }


        }

        // 列表最后一项为自定义输入项，其余项展示在弹窗列表中
        private fun showMoreOptionDialog(context: Context, list: MutableList<CarPreCheckOption>?, function: (Boolean) -> Unit) {
            // Stays false for a dismissal by back press, outside tap or swipe, so function gets
            // true only after the confirm button.
            var isCallBack = false
            val bottomSheetDialog = BottomSheetDialog(context)
            val optionDialogView = View.inflate(context, R.layout.view_more_option_dialog, null)
            val editOption = optionDialogView.findViewById<EditText>(R.id.editOption)
            val recyclerView = optionDialogView.findViewById<RecyclerView>(R.id.recyclerView)
            val sureBtn = optionDialogView.findViewById<TextView>(R.id.sureBtn)
            // Enables confirm if any entry is already selected, including the custom last one;
            // nothing here disables it.
            list?.forEach {
                if (it.isSelected) {
                    sureBtn.isEnabled = true
                }
            }
            sureBtn.setOnClickListener {
                isCallBack = true
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setOnDismissListener {
               function.invoke(isCallBack)
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = MultiTypeAdapter()
            recyclerView.adapter = adapter

            editOption.setOnFocusChangeListener { view, hasFocus ->
                view.background = ContextCompat.getDrawable(context, if (hasFocus) R.drawable.stoke_blue_radius_5dp_blue_bg else R.drawable.stoke_grey_radius_5dp_white_bg)
            }

            // The input starts unfocusable so the keyboard stays closed unless the custom entry is
            // the current choice.
            editOption.isFocusable = false
            editOption.isFocusableInTouchMode = false
            editOption.clearFocus()
            // A non-null list must hold at least one entry, since its last element is read here;
            // when that entry is selected, its name is shown with the cursor at the end.
            if (list != null && list[list.size - 1].isSelected) {
                editOption.isFocusable = true
                editOption.isFocusableInTouchMode = true
                editOption.requestFocus()
                editOption.setEditTextOrEmpty(list[list.size - 1].itemName)
                editOption.setSelection(list[list.size - 1].itemName.length)
            }

            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            editOption.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    list?.let {
                        // Each edit is written straight into the last entry's itemName, so the
                        // typed value is kept without pressing confirm.
                        it[list.size - 1].itemName = editOption.text.toString()
                    }
                    sureBtn?.isEnabled = !TextUtils.isEmpty(s.toString())

                }
            })


            // Tapping the input switches to custom mode: every row is deselected, the last entry
            // is marked selected, and the keyboard opens.
            editOption.setOnClickListener { view ->
                sureBtn?.isEnabled = !TextUtils.isEmpty(editOption.text.toString())
                adapter.items.forEach {
                    if (it is CarPreCheckOption) {
                        it.isSelected = false
                    }
                }
                list?.let {
                    it[list.size - 1].isSelected = true
                }
                adapter.notifyDataSetChanged()
                editOption.isFocusable = true
                editOption.isFocusableInTouchMode = true
                editOption.requestFocus()
                imm.showSoftInput(editOption, 0)
            }

            //选中列表项时取消自定义项的选中并收起键盘
            val onSelect: (Int) -> Unit = { index ->
                adapter.items.forEach {
                    if (it is CarPreCheckOption) {
                        // Each row is selected only when its adapter position equals the index
                        // passed in, so exactly one row stays checked.
                        it.isSelected = index == adapter.items.indexOf(it)
                    }
                }
                sureBtn?.isEnabled = true
                list?.let {
                    // Picking a row drops the custom entry's selection and closes the keyboard.
                    // Its typed name stays as it is.
                    it[list.size - 1].isSelected = false
                }
                editOption.isFocusable = false
                editOption.isFocusableInTouchMode = false
                editOption.clearFocus()
                imm.hideSoftInputFromWindow(editOption.windowToken, 0)
                adapter.notifyDataSetChanged()

            }
            // onSelect is handed to the row binder, and the index it is given is compared against
            // adapter positions above.
            adapter.register(CarPreCheckOption::class.java, CarPreCheckMoreOptionViewBinder(onSelect))
            adapter.items.clear()
            list?.let {
                // Every entry but the last is shown. For example, 4 entries give rows 0 to 2, and
                // entry 3 is the text input. The rows are the same objects as in list, so
                // selection changes reach the caller.
                adapter.setItems(Items().apply { this@apply.addAll(it.subList(0, list.size - 1)) })
                adapter.notifyDataSetChanged()
            }
            bottomSheetDialog.setContentView(optionDialogView)
            bottomSheetDialog.show()
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.yalantis.ucrop.R.id.design_bottom_sheet)
            // A fully transparent color lets the inflated layout's own background show instead of
            // the sheet's default.
            bottomSheet?.setBackgroundColor(0x00000000)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // 初始为展开状态
            behavior.state = BottomSheetBehavior.STATE_EXPANDED


        }

    }
}
