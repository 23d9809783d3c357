/*
 * Renders one question item as a list row. The binder inflates the row layout, and each bind
 * passes the optional long-click listener to the holder. On each bind the holder splits the
 * content into the main question and bullet supplements, shows or hides the audio controls and
 * ties their animation to a shared playing flag, and fills a horizontal strip with image and then
 * video thumbnails. It also sets up the supply button and the answer count, and removes views and
 * decorations added by the previous bind so recycled rows start clean.
 */
package com.taltelio.legend.knowledge.viewbinder

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.business.model.IssueVO
import com.taltelio.legend.business.model.MediaType
import com.taltelio.legend.business.model.MyQuizIssueMediaBO
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.components.manager.AudioPlayerManager
import com.taltelio.legend.components.view.SpaceItemDecoration
import com.taltelio.legend.knowledge.R
import kotlinx.android.synthetic.main.quiz_details_question_layout.view.*
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The listener is optional; when it is null, long presses are still consumed (the handlers return
 * true) but nobody is notified.
 */
class QuizDetailsQuestionViewBinder(private val longClickListener:OnLongClickListener? = null) : ItemViewBinder<IssueVO, QuizDetailsQuestionViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: IssueVO) {
        holder.bindQuestionData(item, longClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): QuizDetailsQuestionViewBinder.ViewHolder {
        val view = inflater.inflate(R.layout.quiz_details_question_layout, parent, false)
        return ViewHolder(view)
    }

    interface OnLongClickListener{
        fun onItemLongClick(view:View,position:Int?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindQuestionData(item: IssueVO,listener: OnLongClickListener?){
            itemView.carType.setTextOrEmpty(item.tag)
            itemView.time.setTextOrEmpty(item.timeToNow)
            // The first part is the question itself, the following parts are supplements
            val supplement = item.content?.split("&_|")
            // The supplement area appears only when there are at least two parts; "Q" alone gives
            // a size of 1 and hides it.
            itemView.supplyTitle.setVisible(supplement != null && supplement.size > 1)
            itemView.horizontalLine2.setVisible(supplement != null && supplement.size > 1)
            itemView.supply.setVisible(supplement != null && supplement.size > 1)
            // Clearing first stops a recycled holder from keeping bullet views built for an
            // earlier item.
            itemView.supply.removeAllViews()
            supplement?.forEach {
                // The first part fills the question view, and return@forEach moves straight on to
                // the next part.
                if (supplement.indexOf(it) == 0){
                    itemView.quiz.setTextOrEmpty(it)
                    // The tag keeps the bare text without the bullet prefix, so a long-click
                    // handler can read it from the view it receives.
                    itemView.quiz.tag = it
                    return@forEach
                }
                if (!TextUtils.isEmpty(it)){
                    val textview = with(TextView(itemView.context)) {
                        setTextColor(ContextCompat.getColor(itemView.context, R.color.black_33))
                        textSize  = 16f
                        setTextOrEmpty("• $it")
                        tag = it
                        setOnLongClickListener { view ->
                            listener?.onItemLongClick(view,-1)
                            true
                        }
                        this
                    }
                    itemView.supply.addView(textview)
                }
            }
            itemView.quiz.setOnLongClickListener { view ->
                listener?.onItemLongClick(view,-1)
                true
            }
            if (!item.contentAudio.isNullOrEmpty()) {
                itemView.mediaRecorderBg.setVisible(true)
                itemView.mediaRecorderAnim.setVisible(true)
                itemView.mediaRecorderSize.setVisible(true)
                // A new drawable is fetched on each bind and shared by the observer below; the
                // cast assumes the resource is an animation list.
                val animationDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.media_recorder_item_anim) as AnimationDrawable
                itemView.mediaRecorderAnim.setImageDrawable(animationDrawable)
                itemView.mediaRecorderSize.setTextOrEmpty(item.audioSize.toString())
                itemView.mediaRecorderAnim.setOnClickListener {
                    AudioPlayerManager.getInstance().play(item.contentAudio)
                }
                itemView.mediaRecorderBg.setOnClickListener {
                    AudioPlayerManager.getInstance().play(item.contentAudio)
                }

                // The row's context is cast to LifecycleOwner, so the cast throws if it is not
                // one. A true value starts the animation, false stops it, and null is ignored.
                LiveDataBus.instance().getTypedLiveData("AudioIsPlaying", Boolean::class.java)?.observe(itemView.context as LifecycleOwner, Observer {
                    if (it != null) {
                        if (it) {
                            animationDrawable.start()
                        } else
                            animationDrawable.stop()
                    }
                })
            }else
            {
                itemView.mediaRecorderBg.setVisible(false)
                itemView.mediaRecorderAnim.setVisible(false)
                itemView.mediaRecorderSize.setVisible(false)
            }
            // Each bind builds a new adapter that renders MyQuizIssueMediaBO entries with
            // MyQuizThumbnailViewBinder.
            val multiTypeAdapter = MultiTypeAdapter()
            multiTypeAdapter.register(MyQuizIssueMediaBO::class.java,MyQuizThumbnailViewBinder())
            itemView.recyclerView.adapter  = multiTypeAdapter
            itemView.recyclerView.layoutManager = LinearLayoutManager(itemView.context,RecyclerView.HORIZONTAL, false)
            // Removing the decoration added by an earlier bind keeps the 5f spacing from stacking
            // on recycled rows.
            if (itemView.recyclerView.itemDecorationCount > 0)
                itemView.recyclerView.removeItemDecorationAt(0)
            itemView.recyclerView.addItemDecoration(SpaceItemDecoration(5f))
            multiTypeAdapter.items.clear()
            // Images are added before videos. In "a;;b" the empty middle part is skipped, which
            // leaves two entries.
            val mediaItems = Items()
            if (!item.contentImage.isNullOrEmpty()){
                item.contentImage?.split(";")?.forEach {
                    if (it.isNotEmpty()){
                        val img = MyQuizIssueMediaBO()
                        img.ossUrl = it
                        img.mediaType = MediaType.IMG
                        mediaItems.add(img)
                    }
                }
            }
            if (!item.contentVideo.isNullOrEmpty()){
                item.contentVideo?.split(";")?.forEach {
                    if (it.isNotEmpty()){
                        val video = MyQuizIssueMediaBO()
                        video.ossUrl = it
                        video.mediaType = MediaType.VIDEO
                        mediaItems.add(video)
                    }
                }
            }
            multiTypeAdapter.items = mediaItems
            multiTypeAdapter.notifyDataSetChanged()
            // The button shows only when isShowSupply is exactly true; null hides it.
            itemView.supplyIssueBtn.setVisible(item.isShowSupply == true)
            itemView.supplyIssueBtn.setOnClickListener {
              // A null id makes the click do nothing; otherwise the id is passed as an Int and the
              // supply screen opens with request code 4.
              item.id?.let {
                  val bundle = Bundle().apply { putInt("id",it.toInt()) }
                  RouterUtil.navigateForResult(itemView.context,bundle,"/knowledge/SupplyIssueActivity",4)
              }
            }
            // The count is hidden when answerCount is null or zero.
            itemView.answerNumber.setVisible((item.answerCount ?: 0) > 0)
            itemView.answerNumber.setTextOrEmpty("${item.answerCount}个回答")
        }
    }
}
