/*
 * Renders one answer row on the quiz details screen. The binder inflates the row layout and hands
 * each AnswerVO to ViewHolder.bindAnswer. That method shows exactly one content form, in priority
 * text, audio, video, then image. It then loads the avatar and badges and fills a nested list of
 * follow-up replies. Last, it wires the question and adopt buttons to the presenter and activity,
 * using the presenter's isOwnIssue and isSolved state. Long presses on text, image or nested
 * replies all go to the same OnLongClickListener with the answer id.
 */
package com.taltelio.legend.knowledge.viewbinder

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide
import com.taltelio.legend.business.model.AnswerVO
import com.taltelio.legend.business.model.ImgBean
import com.taltelio.legend.business.model.ImgSize
import com.taltelio.legend.business.util.SpUtil
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.common.util.WidgetUtil
import com.taltelio.legend.components.manager.AudioPlayerManager
import com.taltelio.legend.knowledge.view.CustomDialog
import com.taltelio.legend.knowledge.R
import com.taltelio.legend.knowledge.activity.QuizDetailsActivity
import com.taltelio.legend.knowledge.presenter.QuizDetailsPresenter
import kotlinx.android.synthetic.main.quiz_details_answer_layout.view.*
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The same activity, presenter and listener are passed to every bound row. With a null presenter,
 * every `== true` check comes out false, so the row takes the non-owner, unsolved paths.
 */
class QuizDetailsAnswerViewBinder(private val activity: QuizDetailsActivity,
                                  private val presenter: QuizDetailsPresenter?,
                                  private val onLongClickListener: OnLongClickListener)
    : ItemViewBinder<AnswerVO,QuizDetailsAnswerViewBinder.ViewHolder>() {
    /**
     * Runs on every rebind of a recycled row, so bindAnswer must reset every view it touches.
     */
    override fun onBindViewHolder(holder: ViewHolder, answer: AnswerVO) {
        holder.bindAnswer(answer,activity, presenter = presenter, onLongClickListener = onLongClickListener)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.quiz_details_answer_layout, parent, false)
        return ViewHolder(root)
    }

    /**
     * The id is nullable because it comes straight from AnswerVO.id.
     */
    interface OnLongClickListener{
        fun onItemLongClick(view: View,itemId:Int?)
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bindAnswer(answer: AnswerVO,
                       activity: QuizDetailsActivity,
                       presenter:QuizDetailsPresenter?,
                       onLongClickListener: OnLongClickListener){
            itemView.nickName.setTextOrEmpty(answer.nickName)
            itemView.time.setTextOrEmpty(answer.timeToNow)
            itemView.isExpert.setVisible(answer.isExpert == true)
            // The branch order sets priority: non-empty text wins. Otherwise audio is used if no
            // image is present, then video. Image is used whenever contentImage is non-empty and
            // there is no text.
            if(!answer.content.isNullOrEmpty()){
                itemView.mediaImg.setVisible(false)
                itemView.mediaGroup.setVisible(false)
                itemView.content.setVisible(true)
                itemView.content.setTextOrEmpty(answer.content)
                // The text is kept in the tag so the long-press handler, which receives this view,
                // can read it.
                itemView.content.tag = answer.content
                itemView.content.setOnLongClickListener {view->
                    onLongClickListener.onItemLongClick(view,answer.id)
                    true
                }
            }else if(answer.contentImage.isNullOrEmpty()){
                if(!answer.contentAudio.isNullOrEmpty()){
                    itemView.content.setVisible(false)
                    itemView.mediaImg.setVisible(false)
                    itemView.mediaGroup.setVisible(true)
                    // A fresh AnimationDrawable is fetched on each bind. The click starts it and
                    // plays the audio through the shared AudioPlayerManager singleton.
                    val mediaRecorderBgDrawable = itemView.context.resources.getDrawable(R.drawable.media_recorder_item_anim) as AnimationDrawable
                    itemView.mediaRecorderAnim.setImageDrawable(mediaRecorderBgDrawable)
                    itemView.mediaRecorderSize.setTextOrEmpty(answer.audioSize.toString())
                    itemView.mediaRecorderBg.setOnClickListener({
                        mediaRecorderBgDrawable.start()
                        AudioPlayerManager.getInstance().play(answer.contentAudio)
                    })
                }else if(!answer.contentVideo.isNullOrEmpty()){
                    itemView.content.setVisible(false)
                    itemView.mediaImg.setVisible(true)
                    itemView.mediaGroup.setVisible(false)
                    itemView.mediaImg.setImageResource(R.drawable.default_video_small)
                    // The same ImageView may have been bound to an image answer before, which set
                    // a tag and a long-click handler, so both are cleared here.
                    itemView.mediaImg.tag = null
                    itemView.mediaImg.setOnLongClickListener(null)
                    itemView.mediaImg.setOnClickListener({
                        // Clicking opens the video player route with the video URL under the key
                        // "videoUrl".
                        var bundle = Bundle()
                        bundle.putString("videoUrl", answer.contentVideo)
                        RouterUtil.navigate(itemView.context, bundle, "/app/VideoPlayActivity")
                    })
                }
            }else{//answer.contentImage is not empty
                itemView.content.setVisible(false)
                itemView.mediaImg.setVisible(true)
                itemView.mediaGroup.setVisible(false)
                // Several images are joined with ";" and only the first is shown. For example,
                // "a.jpg;b.jpg" becomes "a.jpg".
                val contentImage =
                        if(answer.contentImage!!.contains(";")){
                            answer.contentImage!!.split(";")[0]
                        }else{
                    answer.contentImage!!
                }

                // Loads the medium-size variant of the path. The small default image is used both
                // while loading and on error, and the image is center-cropped.
                val builder: DrawableRequestBuilder<String> = Glide.with(itemView.context)
                        .load(ImgBean.filterImagePath(contentImage, ImgSize.Medium))
                builder.placeholder(R.drawable.default_img_small)
                builder.error(R.drawable.default_img_small)
                builder.centerCrop()
                builder.into(itemView.mediaImg)
                // The tag keeps the unfiltered first path. The click handler reads it and opens
                // the picture viewer with a one-item list at position 0.
                itemView.mediaImg.tag = contentImage
                itemView.mediaImg.setOnClickListener({view ->
                    val imgUrlList = ArrayList<String>()
                    imgUrlList.add(view.tag as String)
                    val bundle = Bundle()
                    bundle.putSerializable("imgUrls", imgUrlList)
                    bundle.putInt("position",0)
                    RouterUtil.navigate(itemView.context, bundle, "/app/ViewPictureActivity")

                })
                // Returning true consumes the long press, so the click handler above does not also
                // fire.
                itemView.mediaImg.setOnLongClickListener { view->
                    onLongClickListener.onItemLongClick(view,answer.id)
                    true
                }
            }
            // The avatar falls back to head_man both before loading and on failure, and uses the
            // small image size.
            itemView.ivAvatar.setDefaultImageResId(R.drawable.head_man)
            itemView.ivAvatar.setErrorImageResId(R.drawable.head_man)
            itemView.ivAvatar.loadImage(ImgBean.filterImagePath(answer.userPhotoUrl, ImgSize.Small), itemView.context)
            // The best-answer badge and the first divider appear only when isBest is the string
            // "0".
            itemView.ivBestAnswer.setVisible("0" == answer.isBest)
            itemView.horizontalLine1.setVisible("0" == answer.isBest)
            // A new adapter is built on each bind. It is registered with QuestionCloselyViewBinder
            // using the same long-click listener, so nested replies report long presses the same
            // way.
            val adapter = MultiTypeAdapter().apply {
                register(AnswerVO::class.java,QuestionCloselyViewBinder(onLongClickListener))
            }
            itemView.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            itemView.recyclerView.adapter = adapter
            adapter.items.clear()
            // The second divider and the nested list are hidden when answerList is null or empty.
            itemView.horizontalLine2.setVisible(!answer.answerList.isNullOrEmpty())
            itemView.recyclerView.setVisible(!answer.answerList.isNullOrEmpty())
            answer.answerList?.let {
                val items = Items()
                items.addAll(it)
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
            //是否为当前用户的问题
            if(presenter?.isOwnIssue() == true){
                // The question owner sees the follow-up label on every answer. Other users see the
                // answer label only on answers whose userId equals the current user id from
                // SpUtil.
                itemView.questionBtn.text = "追问"
                itemView.questionBtn.setVisible(true)
            }else{
                itemView.questionBtn.text = "回答"
                itemView.questionBtn.setVisible(SpUtil.getCurrentUserId() == answer.userId)
            }

            itemView.questionBtn.setOnClickListener({
                // Ownership is checked again at click time, not taken from the bind. The owner
                // path turns off supplement mode, opens the activity's reply input, and then
                // stores this answer on the presenter as the reply target.
                if(presenter?.isOwnIssue() == true){
                    presenter.setShowSupply(false)
                    activity.showReplyInput()
                    presenter.setAnswer(answer)
                }else{//回答
                    // The dialog callback rejects an empty string with a toast. Otherwise it
                    // submits a reply carrying the question id, this answer's id and false.
                    val customDialog = CustomDialog(itemView.context,  { str ->
                        if (str.isEmpty()) {
                            ToastUtil.showToast(itemView.context, "输入的内容不能为空")
                        } else {
                            presenter?.submitReply(answer.questionId, answer.id, false, str)
                        }
                    })
                    customDialog.setHint("请输入回答内容")
                    customDialog.setTitle("回答")
                    customDialog.show()
                }

            })
            //是否已采纳
            //或者当前用户没有问题时不能采纳
            itemView.adoptBtn.visibility = if(presenter?.isSolved() == true
                    || presenter?.isOwnIssue() == false)
                View.GONE
            else
                View.VISIBLE
            // The confirm text names the answerer, or uses an empty name when the nickname is null
            // or empty. Confirming calls markSolved with the question id and answer id.
            itemView.adoptBtn.setOnClickListener({
                val msg = String.format("确定采纳%s的答案为最佳答案?",if(TextUtils.isEmpty(answer.nickName)) "" else answer.nickName)
                WidgetUtil.showConfirmDialog(itemView.context, msg, DialogInterface.OnClickListener { dialog, which ->
                    presenter?.markSolved(answer.questionId,answer.id)
                })
            })
        }
    }
}
