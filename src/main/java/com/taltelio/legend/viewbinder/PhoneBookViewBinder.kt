/*
 * Binds PhoneBook entries into a letter-grouped contact list and shows a letter header only on the
 * first entry of each group. onBindViewHolder finds the item's index in the adapter, reads its
 * first-letter code, then scans from the top for the first entry with that code; the header shows
 * when the two indices match. The grouping relies on entries with the same letter sitting next to
 * each other, and every cast relies on all items being PhoneBook. Tapping a row opens a bottom
 * sheet holding only that contact.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltelio.legend.R
import com.taltelio.legend.entity.JointWorker
import com.taltelio.legend.entity.PhoneBook
import com.taltelio.legend.extensions.setVisibleOrGone
import com.taltelio.legend.view.PhoneBottomSheetDialog

import kotlinx.android.synthetic.main.item_phone_book.view.*

import me.drakeet.multitype.ItemViewBinder

class PhoneBookViewBinder : ItemViewBinder<PhoneBook, PhoneBookViewBinder.ViewHolder>() {


    /**
     * Returns the index of the first item whose upper-cased firstLetter starts with character code
     * i, or -1 when none does; each call walks the whole list.
     */
    private fun findPositionByLetter(i: Int): Int {
        for (index in adapter.items.indices) {
            val letter = (adapter.items[index] as PhoneBook).firstLetter?.toUpperCase()?.get(0)?.toInt()
            if (letter == i) {
                return index
            }
        }
        return -1
    }

    private fun getFirstLetterAt(i: Int): Int {
        // Gives -1 when firstLetter is null, which findPositionByLetter never matches, so such an
        // item gets no header.
        return (adapter.items[i] as PhoneBook).firstLetter?.get(0)?.toInt() ?: -1

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_phone_book, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PhoneBook) {
        // The letter header is shown only on the first entry of each letter group
        val position = adapter.items.indexOf(item)
        val letter = getFirstLetterAt(position)
        val p = adapter.items.indexOf(item)
        // For example, with items starting "A", "A", "B", binding the second "A" gives letter 65
        // and a first position of 0, so p is 1 and the header stays hidden.
        val firstLetterPosition = findPositionByLetter(letter)
        holder.bindPhoneBook(p == firstLetterPosition, item)

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindPhoneBook(isVisible: Boolean, item: PhoneBook) {
            itemView.firstLetter.setVisibleOrGone(isVisible)
            // Text is set only when the header is visible; a hidden header keeps its old text.
            if (isVisible) {
                itemView.firstLetter.text = item.firstLetter
            }
            itemView.managerName.text = item.managerName
            itemView.roleName.text = item.roleName
            itemView.setOnClickListener {
                // The sheet takes a list, so the single manager is wrapped as a one-element
                // JointWorker list.
                val jointWorkerList: ArrayList<JointWorker> = arrayListOf()
                jointWorkerList.add(JointWorker(item.managerName, item.managerMobile))
                PhoneBottomSheetDialog.show(itemView.context, jointWorkerList)
            }
        }
    }

}
