/*
 * Fills each row of a question's answer list from an Answer: author name, time, expert badge,
 * avatar, best-answer badge, one content view, and a nested list of follow-up replies. bindView
 * gets or creates a cached ViewHolder, clears the containers it rebuilds, then builds plain views
 * in code for the content and replies. The QuestionPresenter's append mode and finished state
 * decide which action buttons show. ViewHolder.onClick turns button taps into presenter calls.
 * Long presses on any content or reply view go to one optional ItemLongClickListener, together
 * with the answer id.
 */
package com.taltelio.legend.knowledge.adapter;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseListAdapter;
import com.taltelio.legend.presenter.QuestionPresenter;
import com.taltelio.legend.entity.Answer;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.knowledge.activity.QuestionActivity;
import com.taltelio.legend.components.view.CircleImageView;
import com.taltelio.legend.knowledge.view.CustomDialog;
import com.taltelio.legend.util.AudioPlayer;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;
import com.taltelio.legend.util.UserManager;

import java.util.ArrayList;

public class QuestionListAdapter extends BaseListAdapter<Answer> {


    /**
     * 回复内容最大宽度
     */
    private final static int maxContentWidth = DialogHelper.getScreenWidth() - DialogHelper.dp(50);

    /**
     * Fixed pixel height of the audio bubble. Its width comes only from the layout weight set in
     * bindView.
     */
    private final static int audioHeight = DialogHelper.dp(40);

    private final static int answerImageMargin = DialogHelper.dp(30);

    private final static int answerImageWidth = DialogHelper.dp(64);

    private final static int answerImageHeight = DialogHelper.dp(64);

    /**
     * Padding around each reply block in llQAContainer: 10dp left and right, 8dp top and bottom.
     */
    private int horizontalPadding = DialogHelper.dp(10);
    private int verticalPadding = DialogHelper.dp(8);

    private final QuestionActivity activity;
    private QuestionPresenter presenter;

    /**
     * Gets the long-pressed view, whose tag holds that view's text, image path or audio URL, and
     * the id of the answer or reply it belongs to.
     */
    public interface ItemLongClickListener {
        void onItemLongClick(View v, int answerId);
    }

    /**
     * May stay null. Every long-press handler checks for null and still consumes the event.
     */
    private ItemLongClickListener longClickListener;

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * The activity is used to create views, open dialogs and start image or video screens. The
     * presenter is read on every bind, and is also called from button taps.
     */
    public QuestionListAdapter(QuestionActivity activity, QuestionPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.kl_answer_list_item;
    }

    /**
     * Rebuilds the row on every call because row views are reused. Anything added to a container
     * must be removed first, and every visibility must be set in both branches. Only one content
     * kind is shown, checked in this order: text, then image, then audio, then video. If all four
     * are empty, contentLayout stays blank.
     */
    @Override
    protected void bindView(View view, int position) {
        // Reuses the holder stored in the row's tag, so ButterKnife binding runs only the first
        // time a row view is seen.
        ViewHolder viewHolder = getViewHolder(view);
        final Answer item = dataList.get(position);
        // Keeps the current answer on the holder so that onClick acts on the answer this row now
        // shows, not one from a previous binding.
        viewHolder.answer = item;
        viewHolder.nickName.setText(item.nickName);
        viewHolder.time.setText(item.timeToNow);
        viewHolder.isExpert.setVisibility(item.isExpert ? View.VISIBLE : View.GONE);
        // Without this, a reused row would stack the new content on top of the content from its
        // last position.
        viewHolder.contentLayout.removeAllViews(); //Clear first
        //对内容根据不同的类型(文本／图片／视频／音频)设置内容
        if (!TextUtils.isEmpty(item.content)) {
            // The tag carries the text to the long-click listener through the view it receives.
            TextView textView = new TextView(activity);
            textView.setText(item.content);
            textView.setTag(item.content);
            textView.setBackgroundColor(view.getResources().getColor(R.color.transparent));
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(v, item.id);
                    }
                    // Returning true consumes the long press, so no other handler gets it.
                    return true;
                }
            });
            viewHolder.contentLayout.addView(textView);
        } else if (!TextUtils.isEmpty(item.contentImage)) {
            ImageView imageView = new ImageView(activity);
            String imagePath;
            // When several image paths are joined by ';', only the first is shown. For example,
            // "a.jpg;b.jpg" shows "a.jpg". That same path is also opened when the image is tapped.
            if (item.contentImage.contains(";")) {
                imagePath = item.contentImage.split(";")[0];
            } else {
                imagePath = item.contentImage;
            }
            Glide.with(view.getContext())
                    .load(BaseBean.filterImagePath(imagePath, ImgSize.Medium))
                    .placeholder(R.drawable.default_img_small).error(R.drawable.default_img_small)
                    .centerCrop().into(imageView);
            imageView.setTag(imagePath);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    // Reads the path back from the tag set above and opens it as a one-image
                    // gallery starting at index 0.
                    imageUrls.add((String) v.getTag());
                    IntentHelper.showImages(activity, imageUrls, 0);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(v, item.id);
                    }
                    return true;
                }
            });
            viewHolder.contentLayout.addView(imageView);
        } else if (!TextUtils.isEmpty(item.contentAudio)) {
            // Inflated with a null parent because it is added to contentLayout below, with
            // explicit FrameLayout params.
            final View audioView = activity.getLayoutInflater().inflate(R.layout.media_recorder_item, null);
            FrameLayout frameLayout = (FrameLayout) audioView.findViewById(R.id.media_recorder_img);
            // Widens the bubble with the audio length: weight = 0.5 + audioSize × 2.5 / 60. For
            // example, 0 gives 0.5, 30 gives 1.75 and 60 gives 3.0. The 2.5f forces float math, so
            // small lengths are not rounded to zero.
            float weight = (0.5f + (item.audioSize * 2.5f / 60));
            LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(0, audioHeight, weight);
            frameLayout.setLayoutParams(frameLayoutParams);
            ImageView audioAnim = (ImageView) audioView.findViewById(R.id.media_recorder_anim);
            // The animation's running state follows item.isPlaying on each bind, so a reused row
            // does not keep animating for an answer that is not playing.
            final AnimationDrawable animationDrawable = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.media_recorder_item_anim);
            audioAnim.setImageDrawable(animationDrawable);
            if (animationDrawable != null) {
                if (item.isPlaying) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            }
            TextView textView = (TextView) audioView.findViewById(R.id.media_recorder_text);
            textView.setText(String.valueOf(item.audioSize));
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping plays the answer's audio URL through the shared AudioPlayer
                    // instance.
                    AudioPlayer.getInstance().play(item.contentAudio);
                }
            });
            frameLayout.setTag(item.contentAudio);
            frameLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(v, item.id);
                    }
                    return true;
                }
            });
            // The outer audio row takes the full maximum content width, so the bubble's weight is
            // measured against that width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(maxContentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.contentLayout.addView(audioView, params);
        } else if (!TextUtils.isEmpty(item.contentVideo)) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.drawable.kl_img_videostart);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the video start icon is shown, 5dp below the top. Tapping it opens the video
            // link in the player screen.
            layoutParams1.topMargin = DialogHelper.dp(5);
            imageView.setLayoutParams(layoutParams1);
            imageView.setTag(item.contentVideo);//contentVideo就是视频链接
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.playVideo(activity, item.contentVideo);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(v, item.id);
                    }
                    return true;
                }
            });
            viewHolder.contentLayout.addView(imageView);
        }
        //setHeaderImage
        viewHolder.ivAvatar.setDefaultImageResId(R.drawable.head_man);
        // The default and error images must be set before loadImage, so the head_man picture shows
        // while loading and when loading fails.
        viewHolder.ivAvatar.setErrorImageResId(R.drawable.head_man);
        viewHolder.ivAvatar.loadImage(BaseBean.filterImagePath(item.userPhotoUrl, ImgSize.Small), MyApplicationLike.mContext);

        //是否为最佳答案
        if ("0".equals(item.isBest)) {
            // The best-answer badge shows when isBest equals the string "0". Any other value,
            // including null, hides it.
            viewHolder.ivBestAnswer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivBestAnswer.setVisibility(View.GONE);
        }
        // With no replies, the container is only hidden, not emptied. Old reply views from a
        // reused row stay attached but out of sight.
        if (item.answerList.size() > 0) {
            // Cleared before the loop so that each bind adds exactly one block per reply.
            viewHolder.llQAContainer.removeAllViews();
            viewHolder.llQAContainer.setVisibility(View.VISIBLE);
            for (final Answer reply : item.answerList) {
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                // The block's tag prefers the reply text over its image path. It stays unset if
                // both are empty.
                if (!TextUtils.isEmpty(reply.content)) {
                    linearLayout.setTag(reply.content);
                } else if (!TextUtils.isEmpty(reply.contentImage)) {
                    linearLayout.setTag(reply.contentImage);
                }
                TextView textView = new TextView(activity);
                textView.setTextColor(0xff443f5a);
                textView.setTextSize(12);
                StringBuilder builder = new StringBuilder();
                // A "Q" contentType gets the colored label "追问：" (follow-up question). Any other
                // type, including null, gets "回答：" (answer). The label is built as HTML, so the
                // color is applied by Html.fromHtml.
                if ("Q".equals(reply.contentType)) {
                    builder.append("<font color=\"#2ca1d4\">追问：</font>");
                } else {
                    builder.append("<font color=\"#55bc0a\">回答：</font>");
                }
                // A long-press listener is attached only when there is text. A reply that has only
                // an image still shows the label line, but pressing the label does nothing.
                if (!TextUtils.isEmpty(reply.content)) {
                    builder.append(reply.content);
                    textView.setTag(reply.content);
                    textView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (longClickListener != null) {
                                longClickListener.onItemLongClick(v, reply.id);
                            }
                            return true;
                        }
                    });
                }
                // Because the whole builder is parsed as HTML, any markup in reply.content is
                // rendered rather than shown as plain text.
                textView.setText(Html.fromHtml(builder.toString()));
                linearLayout.addView(textView);
                // Reply images show as 64×64dp thumbnails, indented 30dp. Tapping one opens the
                // full image.
                if (!TextUtils.isEmpty(reply.contentImage)) {
                    ImageView imageView = new ImageView(activity);
                    Glide.with(view.getContext())
                            .load(BaseBean.filterImagePath(reply.contentImage, ImgSize.Medium))
                            .placeholder(R.drawable.default_img_small).error(R.drawable.default_img_small)
                            .centerCrop().into(imageView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(answerImageWidth, answerImageHeight);
                    params.gravity = Gravity.LEFT;
                    params.setMargins(answerImageMargin, 0, 0, 0);
                    imageView.setLayoutParams(params);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imageUrls = new ArrayList<>();
                            // Opens reply.contentImage exactly as stored. Unlike the main content
                            // image, it is not split on ';'.
                            imageUrls.add(reply.contentImage);
                            IntentHelper.showImages(activity, imageUrls, 0);
                        }
                    });
                    imageView.setTag(reply.contentImage);
                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (longClickListener != null) {
                                longClickListener.onItemLongClick(v, reply.id);
                            }
                            return true;
                        }
                    });
                    linearLayout.addView(imageView);
                }
                viewHolder.llQAContainer.addView(linearLayout);
            }
        } else {
            viewHolder.llQAContainer.setVisibility(View.GONE);
        }
        // In append mode, the ask button reads "追问", is always visible, and the divider line
        // shows. Otherwise the button reads "回答" and the line is hidden.
        if (presenter.isAppendMode()) {
            viewHolder.tvAsk.setText("追问");
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.tvAsk.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvAsk.setText("回答");
            viewHolder.line.setVisibility(View.GONE);
            // INVISIBLE instead of GONE keeps the button's space, so rows line up whether or not
            // the button shows. It is visible only when item.userId matches
            // UserManager.getUserId() by ==.
            viewHolder.tvAsk.setVisibility(UserManager.getUserId() == item.userId ? View.VISIBLE : View.INVISIBLE);
        }
        // The best-answer button shows only while the presenter is in append mode and not
        // finished. For example, append mode on a finished question hides it.
        viewHolder.tvBestAnswer.setVisibility(presenter.isFinished() || !presenter.isAppendMode() ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds one row's bound views and the Answer last bound to it. It is an inner class, so its
     * click handler reaches the adapter's presenter and activity directly.
     */
    class ViewHolder {
        Answer answer;
        @Bind(R.id.nickName)
        TextView nickName;
        @Bind(R.id.is_expert)
        ImageView isExpert;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tvAsk)
        TextView tvAsk;
        @Bind(R.id.tvBestAnswer)
        TextView tvBestAnswer;
        @Bind(R.id.content_layout)
        FrameLayout contentLayout;
        @Bind(R.id.ivBestAnswer)
        ImageView ivBestAnswer;
        @Bind(R.id.llQAContainer)
        LinearLayout llQAContainer;
        @Bind(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.llContent)
        LinearLayout mLlContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Both buttons share this handler, which tells them apart by view id. It always acts on
         * the answer field set by the latest bindView.
         */
        @OnClick({R.id.tvAsk, R.id.tvBestAnswer})
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvAsk: //点击追问/回答/
                    // Append mode is switched off first, then the sender is shown and the reply
                    // target set. The next bind of each row then shows the answer-mode buttons.
                    if (presenter.isAppendMode()) {
                        presenter.setAppendMode(false);
                        activity.showSenderDelayed();
                        presenter.setReplyTarget(answer);
                    } else {
                        // Outside append mode, the reply text comes from a dialog. It is submitted
                        // only when the dialog's callback fires, with the false flag and the
                        // unboxed question and answer ids.
                        CustomDialog dialog = new CustomDialog(activity, new CustomDialog.InputTextCallback() {
                            @Override
                            public void onTextEntered(String content) {
                                presenter.submitReply(answer.questionId.intValue(), answer.id.intValue(), false, content);
                            }
                        });
                        dialog.setHint((CharSequence) "请输入回答内容");
                        dialog.setRightText("回答");
                        dialog.show();
                    }
                    break;
                case R.id.tvBestAnswer: //点击最佳答案
                    // Adopting an answer as best needs a confirmation. adoptBestAnswer runs only
                    // from the dialog's positive callback.
                    DialogHelper.showConfirmDialog(activity, "确定采纳为最佳答案?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.adoptBestAnswer(answer.questionId, answer.id);
                        }
                    });
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * The row view's tag serves as the holder cache. This requires that nothing else in the row
     * layout code sets the root view's tag.
     */
    private ViewHolder getViewHolder(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }
}
