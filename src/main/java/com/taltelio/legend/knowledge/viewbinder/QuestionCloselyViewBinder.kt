/*
 * Renders one follow-up question or answer row in a question's detail thread. The text view shows
 * a red HTML prefix followed by the item's content. A long press on the text is reported with the
 * item id only when there is content. An optional image is loaded at medium size, and tapping it
 * opens the picture viewer with that single image. Each bind first resets visibility, tag and the
 * long-click listener, because holders are reused.
 */
package com.taltelio.legend.knowledge.viewbinder

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltelio.legend.business.model.AnswerVO
import com.taltelio.legend.business.model.ImgBean
import com.taltelio.legend.business.model.ImgSize
import com.taltelio.legend.common.extensions.setTextOrNone
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.knowledge.R
import kotlinx.android.synthetic.main.question_closely_item.view.*
import me.drakeet.multitype.ItemViewBinder

class QuestionCloselyViewBinder(private val onLongClickListener: QuizDetailsAnswerViewBinder.OnLongClickListener) : ItemViewBinder<AnswerVO, QuestionCloselyViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: AnswerVO) {
        holder.bindAnswerVO(item, onLongClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.question_closely_item, parent, false))

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindAnswerVO(item: AnswerVO, onLongClickListener: QuizDetailsAnswerViewBinder.OnLongClickListener) {
            // Both views start hidden, with no tag and no long-click handler, so a reused row
            // keeps nothing from its previous item. Only the checks below turn them back on.
            itemView.content.setVisible(false)
            itemView.img.setVisible(false)
            itemView.content.tag = null
            itemView.content.setOnLongClickListener(null)

            val stringBuilder = java.lang.StringBuilder()
            // A contentType of exactly "Q" gets the follow-up prefix. Any other value, including
            // null, gets the answer prefix.
            if ("Q" == item.contentType) {
                stringBuilder.append("<font color=\"#E1251B\">追问：</font>")
            } else {
                stringBuilder.append("<font color=\"#E1251B\">回答：</font>")
            }

            // The raw content is appended into the HTML string and parsed, so markup inside the
            // content is rendered. A null content appends nothing after the prefix.
            stringBuilder.append(item.content ?: "")
            // The tag holds the raw content, not the HTML. The listener gets the view and the item
            // id and returns true, so the long press is consumed.
            if (!item.content.isNullOrEmpty()) {
                itemView.content.setVisible(true)
                itemView.content.tag = item.content
                itemView.content.setOnLongClickListener {
                    onLongClickListener.onItemLongClick(it, item.id)
                    true
                }
            }

            // The text is set even when the view stays hidden. An item with only an image still
            // shows the view, holding just the prefix.
            itemView.content.text = Html.fromHtml(stringBuilder.toString())
            // The image view's size is set by ImgBean.filterImagePath with ImgSize.Medium, while
            // the viewer below is given the contentImage value unchanged.
            if (!item.contentImage.isNullOrEmpty()) {
                itemView.content.setVisible(true)
                itemView.img.setVisible(true)
                Glide.with(itemView.context)
                        .load(
                                ImgBean.filterImagePath(
                                        item.contentImage,
                                        ImgSize.Medium
                                )
                        )
                        .placeholder(R.drawable.default_img_small)
                        .error(R.drawable.default_img_small)
                        .centerCrop()
                        .into(itemView.img)
                itemView.img.setOnClickListener {
                    val imgUrls = arrayListOf<String>()
                    imgUrls.add(item.contentImage!!)
                    val bundle = Bundle()
                    bundle.putSerializable("imgUrls", imgUrls)
                    // The viewer always gets a one-element list, so the position is 0.
                    bundle.putInt("position", 0)
                    RouterUtil.navigate(
                            itemView.context,
                            bundle,
                            "/app/ViewPictureActivity"
                    );
                }
            }

            // When a relative time exists, it is preceded by three full-width spaces. Otherwise an
            // empty string goes to setTextOrNone.
            itemView.time.setTextOrNone(if (item.timeToNow.isNullOrEmpty()) "" else String.format("　　　%s", item.timeToNow))
        }
    }
}
