/*
 * Shows a read-only preview of a car order before it is submitted: the customer panel as a
 * fragment, the requirement with its text, images and audio records, and numbered lists of outward
 * checks, other checks and belongings. showCarOrder fans out to private helpers. Each helper
 * returns early on null or empty data; otherwise it reveals its section's title and content views
 * and appends one child per item. Audio records play by starting MediaService with the record's
 * path, while playing and playingView track which item's animation to toggle. Submitting goes
 * through the action-bar button set in showOrderPanel, and onCustomerCreated then closes the
 * screen with RESULT_OK.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.entity.CarOrder;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.DetectOther;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.entity.MediaRecorderInfo;
import com.taltelio.legend.entity.PrecheckVOItem;
import com.taltelio.legend.entity.Requirement;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.fragment.ArchivesCustomerFragment;
import com.taltelio.legend.presenter.PreviewPresenter;
import com.taltelio.legend.service.MediaService;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity<PreviewPresenter> implements PreviewPresenter.PreviewView {

    /**
     * Last playback state reported by onPlayerEvent; a record click reads it to decide whether the
     * current playback must be stopped before a new one starts.
     */
    private boolean playing;
    /**
     * Reused across record clicks and by stopMediaService; whichever runs first creates it.
     */
    private Intent serviceIntent;
    /**
     * The record item clicked most recently, whose animation is started and stopped; null until
     * the first click, which setMediaAnimating tolerates.
     */
    private View playingView;

    /**
     * The generated binder assigns these fields directly, so they must stay non-private and keep
     * the same names and ids.
     */
    @Bind(R.id.media_item_layout)   LinearLayout mediaLayout;
    @Bind(R.id.linLayout_photoWall)     LinearLayout imgsLayout;
    @Bind(R.id.border_line_1)       View mBorderLine1;
    @Bind(R.id.border_line_2)       View mBorderLine2;
    @Bind(R.id.layout_other)        LinearLayout mDetectOtherLayout;
    @Bind(R.id.textView_other)      TextView      mDetectOtherTitle;
    @Bind(R.id.layout_detect_outward_show) LinearLayout mDetectOutwardLayout;
    @Bind(R.id.textView_detect_outward_title) TextView mDetectOutwardTitle;
    @Bind(R.id.belongings_value)    LinearLayout mBelongingsLayout;
    @Bind(R.id.textView_belongings)  TextView  mBelongingsTitle;
    @Bind(R.id.preview_requirement_text) TextView mPreviewRequirementText;
    @Bind(R.id.panel_requirement)   LinearLayout mRequirementLayout;
    @Bind(R.id.textView_requirement)    TextView mRequirementTitle;
    /**
     * Computed once from dp into pixels: each thumbnail is 64dp square inside a cell 8dp larger in
     * each direction.
     */
    private static final int imageWidth = AppUtil.dpToPx(64);
    private static final int imageHeight = AppUtil.dpToPx(64);
    private static final int imageSpacing = AppUtil.dpToPx(8);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }


    /**
     * Stops the playback service and the running item's animation.
     */
    @Override
    public void releaseMediaPlayer() {
        // A null playingView, when nothing has been clicked yet, is ignored by setMediaAnimating,
        // so this is safe to call before any playback.
        setMediaAnimating(playingView, false);
        stopMediaService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service here keeps audio from continuing after the preview is gone.
        stopMediaService();
    }
    /**
     * Appends one thumbnail wrapped in a RelativeLayout; Glide loads the Big variant of the path
     * and shows empty_photo both while loading and on error.
     */
    private void addImageView(String imgUrl, final LinearLayout container, final ArrayList<String> urls) {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        ImageView iv = new ImageView(this);
        DrawableRequestBuilder<String> builder = Glide.with(thisActivity)
                .load(BaseBean.filterImagePath(imgUrl, ImgSize.Big));
        builder.placeholder(R.drawable.empty_photo);
        builder.error(R.drawable.empty_photo);
        builder.into(iv);
        RelativeLayout.LayoutParams imgParaams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // The image stays centred in a cell that is imageSpacing wider and taller than the image
        // itself.
        imgParaams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View startView) {
                // The clicked wrapper's index among the container's children becomes the preview
                // start position, so this only lines up with urls when the container holds exactly
                // one child per url in the same order; clicking the third thumbnail gives i = 2.
                for (int i = 0, childCount = container.getChildCount(); i < childCount; i++) {
                    // A null urls list suppresses the preview entirely.
                    if (container.getChildAt(i) == startView && urls != null) {
                        ActivityUtil.startImagePreview(thisActivity, urls, i);
                    }
                }
            }
        });
        relativeLayout.addView(iv, imgParaams);
        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(imageWidth + imageSpacing,
                imageHeight + imageSpacing);
        relativeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Cells sit in a row, separated by a further 10dp right margin on top of the cell padding.
        relativeLayoutParams.rightMargin = AppUtil.dpToPx(10);
        container.addView(relativeLayout, relativeLayoutParams);
    }

    @Override
    public void resetView() {
        // Sets the action-bar title and shows the back button.
        initActionBar("预览");
        showLeftBtn();
    }

    /**
     * Each section's title and content are separate views, so the presenter can hide or show them
     * independently.
     */
    @Override
    public void setOtherPanelVisibility(int visibility) {
        mDetectOtherTitle.setVisibility(visibility);
    }

    @Override
    public void setOtherValueVisibility(int visibility) {
        mDetectOtherLayout.setVisibility(visibility);
    }

    @Override
    public void setImageListVisibility(int visibility) {
        imgsLayout.setVisibility(visibility);
    }

    @Override
    protected PreviewPresenter initPresenter() {
        return new PreviewPresenter(this);
    }


    @Override
    public void setRecordSectionVisibility(int visibility) {
        // This toggles only the first border line; the record list itself is controlled by
        // setRecordListVisibility.
        mBorderLine1.setVisibility(visibility);
    }

    @Override
    public void showRequirement(String requirementText) {
        // Unlike the private overload, this shows the requirement panel even when the text is
        // empty.
        mRequirementTitle.setVisibility(View.VISIBLE);
        mRequirementLayout.setVisibility(View.VISIBLE);

        mPreviewRequirementText.setText(requirementText);
    }

    /**
     * Appends one line to the outward list, putting a separator before every line except the
     * first; three lines therefore give five children: text, separator, text, separator, text.
     */
    @Override
    public void showOutwardValue(String lineValue) {
        TextView detectOutwardValue = createTextItem();
        detectOutwardValue.setText(lineValue);
        detectOutwardValue.setTextColor(Color.BLACK);
        if (mDetectOutwardLayout.getChildCount() != 0) {
            mDetectOutwardLayout.addView(createSeparator(), createFullWidthParams());
        }

        mDetectOutwardLayout.addView(detectOutwardValue);
    }

    /**
     * Reports whether the image list is shown.
     */
    @Override
    public boolean isImagePanelShown() {
        // isShown is true only when this view and all its ancestors are visible and attached to a
        // window.
        return imgsLayout.isShown();
    }

    @Override
    public boolean isOutwardValueShown() {
        return mDetectOutwardLayout.isShown();
    }

    @Override
    public void showOrderPanel() {
        // The submit action is attached to the action-bar right button; each tap asks the
        // presenter to create the precheck.
        actionBarRightBtn.setText("提交");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.createPrecheck();
            }
        });
    }

    @Override
    public void setOutwardValueVisibility(int visibility) {
        mDetectOutwardLayout.setVisibility(visibility);
    }

    @Override
    public void setOutwardPanelVisibility(int visibility) {
        mDetectOutwardTitle.setVisibility(visibility);
    }

    @Override
    public void setBelongingsValueVisibility(int visibility) {
        mBelongingsLayout.setVisibility(visibility);
    }

    @Override
    public void setBelongingsPanelVisibility(int visibility) {
        mBelongingsTitle.setVisibility(visibility);
    }

    @Override
    public void onPlayerEvent(Mp3PlayerEvent event) {
        // Animates whichever item was clicked last; if none has been clicked, playingView is null
        // and nothing changes.
        playing = event.playing;
        setMediaAnimating(playingView, playing);
    }

    @Override
    public boolean isOutwardPanelShown() {
        return mDetectOutwardTitle.isShown();
    }

    @Override
    public void resetImageView() {
        // Only makes the requirement panel visible; the image list is left as it is.
        mRequirementLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isOtherValueShown() {
        return mDetectOtherLayout.isShown();
    }

    @Override
    public void showImage(String imgUrl, ArrayList<String> urls) {
        // urls is passed through so a tap on this thumbnail can open the preview at its index.
        addImageView(imgUrl, imgsLayout, urls);
    }

    /**
     * Lines are numbered from 1 using each item's toString, so items a and b become "1. a" and "2.
     * b".
     */
    private void showDetectOutward(List<PrecheckVOItem> detectOutwardList) {
        if (detectOutwardList == null || detectOutwardList.size() == 0) {
            return;
        }

        mDetectOutwardTitle.setVisibility(View.VISIBLE);
        mDetectOutwardLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < detectOutwardList.size(); i++) {
            showOutwardValue((i + 1) + ". " + detectOutwardList.get(i).toString());
        }
    }

    @Override
    public void showMediaRecord(final MediaRecorderInfo info) {
        // Inflates one record item and shows its time; the item is added without explicit layout
        // params.
        View mediaItem = View.inflate(thisActivity, R.layout.item_media_record, null);

        TextView topTime = (TextView) mediaItem.findViewById(R.id.top_media_time);
        topTime.setText(String.valueOf(info.time));

        mediaItem.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // If something is already playing, the previous item's animation and the service
                // are stopped before the new one starts.
                if (playing) {
                    setMediaAnimating(playingView, false);
                    stopMediaService();
                }
                // The new item's animation is not started here; it starts when onPlayerEvent
                // reports playing for this playingView.
                playingView = v;
                if (serviceIntent == null) {
                    serviceIntent = new Intent();
                }
                // The intent is reused, so the "url" extra is overwritten on each click and the
                // target class is set again.
                serviceIntent.putExtra("url", info.path);
                serviceIntent.setClass(PreviewActivity.this, MediaService.class);
                startService(serviceIntent);
            }
        });
        mediaLayout.addView(mediaItem);
    }

    @Override
    public boolean isOtherPanelShown() {
        return mDetectOtherTitle.isShown();
    }

    private void showDetectOther(List<DetectOther> detectOtherList) {
        if (detectOtherList == null || detectOtherList.size() == 0) {
            return;
        }

        mDetectOtherTitle.setVisibility(View.VISIBLE);
        mDetectOtherLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < detectOtherList.size(); i++) {
            showOtherValue((i + 1) + ". " + detectOtherList.get(i).toString());
        }
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    /**
     * Skips the section when there is no requirement or its text, images and media are all empty.
     * When the text is empty, imgUrls and mediaUrls must be non-null, because their size is read
     * directly here.
     */
    private void showRequirement(Requirement requirement) {
        if (requirement == null || (TextUtils.isEmpty(requirement.requirementText) &&
                requirement.imgUrls.size() == 0 && requirement.mediaUrls.size() == 0)) {
            return;
        }
        mPreviewRequirementText.setText(requirement.requirementText);
        // Images and media each reveal their own list and border line only when they have items.
        showImages(requirement.imgUrls);
        showMedia(requirement.mediaUrls);
        mRequirementTitle.setVisibility(View.VISIBLE);
        mRequirementLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCustomerCreated(int precheckId) {
        // Opens the detail screen for the new id, then returns RESULT_OK to the caller and closes
        // the preview.
        ActivityUtil.startPrecheckDetail(this, precheckId);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    /**
     * Reveals the record list and the first border line, then adds one item per record in list
     * order.
     */
    public void showMedia(List<MediaRecorderInfo> medias) {
        if (medias == null || medias.size() == 0) {
            return;
        }
        mediaLayout.setVisibility(View.VISIBLE);
        mBorderLine1.setVisibility(View.VISIBLE);
        for (int i = 0; i < medias.size(); i++) {
            showMediaRecord(medias.get(i));
        }
    }

    @Override
    public boolean isBelongingsPanelShown() {
        return mBelongingsTitle.isShown();
    }

    @Override
    public boolean isBelongingsValueShown() {
        return mBelongingsLayout.isShown();
    }

    /**
     * A null view is ignored. The first call on an item replaces its static top_media_bg image
     * with the media_play_animation drawable, so later calls reuse the same animation to start or
     * stop it.
     */
    private void setMediaAnimating(View view, boolean isAnimating) {
        if (view == null) {
            return;
        }
        ImageView top = (ImageView) view.findViewById(R.id.top_media_bg);
        Drawable drawable = top.getDrawable();
        AnimationDrawable animation;
        if (drawable instanceof AnimationDrawable) {
            animation = (AnimationDrawable) drawable;
        } else {
            animation = (AnimationDrawable) getResources().getDrawable(R.drawable.media_play_animation);
            top.setImageDrawable(animation);
        }
        if (animation == null) {
            return;
        }
        if (isAnimating) {
            animation.start();
        } else {
            animation.stop();
        }
    }

    @Override
    public void setImageSectionVisibility(int visibility) {
        mBorderLine2.setVisibility(visibility);
    }

    /**
     * Stores the paths in the presenter's imageUrls as well as showing them.
     */
    private void showImages(ArrayList<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }

        imgsLayout.setVisibility(View.VISIBLE);
        mBorderLine2.setVisibility(View.VISIBLE);

        mPresenter.imageUrls = paths;

        // The same list object, not a copy, is given to every thumbnail so a tap index maps
        // straight into it.
        ArrayList<String> urls = paths;
        for (int i = 0; i < paths.size(); i++) {
            addImageView(paths.get(i), imgsLayout, urls);
        }
    }

    @Override
    public void setRecordListVisibility(int visibility) {
        mediaLayout.setVisibility(visibility);
    }



    /**
     * If no record was ever clicked, an explicit intent for MediaService is built so the service
     * can still be stopped; stopService identifies the service by component, so leftover extras do
     * not matter.
     */
    private void stopMediaService() {
        if (serviceIntent == null) {
            serviceIntent = new Intent(this, MediaService.class);
        }
        stopService(serviceIntent);
    }

    /**
     * Inflated with no parent, so the root's layout attributes from the XML are not applied;
     * callers add it with the container's defaults.
     */
    private TextView createTextItem() {
        return (TextView) View.inflate(thisActivity, R.layout.simple_text_item, null);
    }

    private ImageView createSeparator() {
        ImageView split = new ImageView(this);
        split.setImageResource(R.mipmap.preview_detail_mark);
        return split;
    }

    /**
     * Used for separators so each one spans the full width of its list.
     */
    private LinearLayout.LayoutParams createFullWidthParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Same pattern as showOutwardValue: a separator before every line but the first.
     */
    @Override
    public void showOtherValue(String lineValue) {
        TextView detectOtherValue = createTextItem();
        detectOtherValue.setText(lineValue);
        detectOtherValue.setTextColor(Color.BLACK);
        if (mDetectOtherLayout.getChildCount() != 0) {
            mDetectOtherLayout.addView(createSeparator(), createFullWidthParams());
        }

        mDetectOtherLayout.addView(detectOtherValue);
    }

    private void showBelongings(List<Belongings> belongingsList) {
        if (belongingsList == null || belongingsList.size() == 0) {
            return;
        }

        mBelongingsTitle.setVisibility(View.VISIBLE);
        mBelongingsLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < belongingsList.size(); i++) {
            // Belongings are labelled by their name field, not by toString as the other lists are.
            showBelongingsValue((i + 1) + ". " + belongingsList.get(i).name);
        }
    }

    @Override
    public void showBelongingsValue(String lineValue) {
        TextView belongingsValue = createTextItem();
        belongingsValue.setText(lineValue);
        belongingsValue.setTextColor(Color.BLACK);
        if (mBelongingsLayout.getChildCount() != 0) {
            mBelongingsLayout.addView(createSeparator(), createFullWidthParams());
        }
        mBelongingsLayout.addView(belongingsValue);
    }

    @Override
    public void showCarOrder(CarOrder carOrder) {
            showCustomerCar(carOrder.customer);
            showRequirement(carOrder.requirement);
            showDetectOutward(carOrder.detectOutwardList);
            showDetectOther(carOrder.detectOtherList);
            showBelongings(carOrder.belongingsList);
    }

    @Override
    public void showCustomerCar(Customer customer) {
        // A new fragment is created on each call and replace is used, so customer_panel holds only
        // the latest one; isPreview tells it to show the customer in preview form.
        Fragment fragment = new ArchivesCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPreview", true);
        bundle.putSerializable("customer", customer);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.customer_panel, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean isMediaPanelShown() {
        // Reports whether the record list is shown.
        return mediaLayout.isShown();
    }
}
