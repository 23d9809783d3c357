/*
 * Plays one video and shows its details. The presenter pushes data back through showVideoInfo,
 * which fills the title, cover thumbnail, keywords and summary, and showVideoPlayer, which sets up
 * the player on the first video's URL list and seeks to a position taken from the launching
 * intent. Player state is shared through three fields: videoPrepared, set from a player callback;
 * paused, toggled by onPause and onResume; and playPosition, read in onPause and passed to the
 * presenter's recordBrowse in onDestroy. Pause, resume and release go to the full-window player
 * when one exists, else to the inline one.
 */
package com.taltelio.legend.activity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nordarex.lib.videoplayer.SampleVideo;
import com.nordarex.lib.videoplayer.model.VideoUrl;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Video;
import com.taltelio.legend.presenter.VideoDetailPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.ExpandableTextView;

import java.util.ArrayList;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements VideoDetailPresenter.VideoDetailView{
    @Bind(R.id.video_player)
    SampleVideo mSuperVideoPlayer;
    @Bind(R.id.video_title)
    TextView mVideoTitle;
    @Bind(R.id.video_tag)
    TextView mVideoTag;
    @Bind(R.id.summary)
    ExpandableTextView mVideoSummary;
    @Bind(R.id.like_btn)
    TextView mLikeBtn;
    @Bind(R.id.un_like_btn)
    TextView mUnLikeBtn;
    @Bind(R.id.video_layout)
    LinearLayout mVideoLayout;

    /**
     * Created anew in each showVideoInfo call and handed to the player as its thumbnail; the Glide
     * target fills it once the cover has loaded.
     */
    private ImageView thumbView;
    /**
     * Playback position read in each onPause; onDestroy sends the last value read to recordBrowse
     * as a string.
     */
    private int playPosition;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected VideoDetailPresenter initPresenter() {
        return new VideoDetailPresenter(this);
    }

    @Override
    public void showVideoInfo(Video videoInfo) {
        mVideoTitle.setText(videoInfo.title);
        thumbView = new ImageView(this);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSuperVideoPlayer.setThumbImageView(thumbView);
        mSuperVideoPlayer.hideTopLayout();
        // The drawable is set in onResourceReady instead of loading straight into thumbView, so
        // the thumbnail stays empty until the cover arrives.
        Glide.with(this)
                .load(videoInfo.cover)
                .crossFade()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        thumbView.setImageDrawable(resource);
                    }
                });
        // Each keyword is followed by a space, so the keywords "a" and "b" become "a b " with a
        // trailing space.
        StringBuilder keywords = new StringBuilder();
        for (String keyword : videoInfo.keywords) {
            keywords.append(keyword).append(" ");
        }
        mVideoTag.setText(keywords.toString());
        mVideoSummary.setText(videoInfo.summary);
    }

    @Override
    public void showVideoPlayer() {
        // A null or empty list is reported as a failure instead of being played.
        if(mPresenter.videos == null || mPresenter.videos.isEmpty()){
            AppUtil.showToast("获取视频资源失败");
            return;
        }
        // Only the first video's URL list is played; any further entries in videos are not used
        // here.
        setupPlayer(mPresenter.videos.get(0).getVideoUrl());
        // The position extra is a string: null or empty seeks to 0, "15000" seeks to 15000, and a
        // non-numeric value makes parseInt throw NumberFormatException.
        String position = mIntent.getStringExtra("position");
        int seekPosition = 0;
        if(!TextUtils.isEmpty(position)){
            seekPosition = Integer.parseInt(position);
        }
        mSuperVideoPlayer.seekTo(seekPosition);
    }
    private OrientationUtils orientationUtils;
    /**
     * Set true in the T2 callback; it gates release in onDestroy and forwarding of rotation in
     * onConfigurationChanged.
     */
    private boolean videoPrepared;
    /**
     * True between onPause and onResume; while set, configuration changes are not passed to the
     * player.
     */
    private boolean paused;
    private void setupPlayer(ArrayList<VideoUrl> videoUrls){
        GSYVideoType.setShowType(4);//设置全屏播放的方式
        PlayerFactory.b(Exo2PlayerManager.class);//设置播放内核
        // orientationUtils starts disabled; the T2 callback enables it if the player rotates with
        // the system, and every configuration change disables it again.
        orientationUtils = new OrientationUtils(this, mSuperVideoPlayer);
        orientationUtils.setEnable(false);

        mSuperVideoPlayer.setUp(videoUrls, true, "");
        mSuperVideoPlayer.setIsTouchWiget(true);
        mSuperVideoPlayer.setRotateViewAuto(true);
        mSuperVideoPlayer.setLockLand(false);
        mSuperVideoPlayer.setShowFullAnimation(false);//不使用全屏动画
        mSuperVideoPlayer.setNeedLockFull(true);//是否需要全屏锁定屏幕功能
        //设置快进快退的比例
        mSuperVideoPlayer.setSeekRatio(1);

        // Replaces the button's own handling: rotate first through orientationUtils, then open the
        // full-window player.
        mSuperVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mSuperVideoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
        mSuperVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void R0(String url, Object... objects) {
                super.R0(url, objects);

            }

            @Override
            public void T2(String url, Object... objects) {
                super.T2(url, objects);
                //开启自动旋转
                orientationUtils.setEnable(mSuperVideoPlayer.isRotateWithSystem());
                videoPrepared = true;
            }

            @Override
            public void m1(String url, Object... objects) {
                super.m1(url, objects);

            }

            @Override
            public void s1(String url, Object... objects) {
                super.s1(url, objects);
                //列表返回的样式判断
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void G3(String url, Object... objects) {
                super.G3(url, objects);
                mSuperVideoPlayer.startFirstPlay();
            }
        });
    }

    @Override
    protected void onPause() {
        // The position is read before the player is paused and before super.onPause runs.
        playPosition = mSuperVideoPlayer.getPlayPosition();
        getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    /**
     * A non-null full-window player means fullscreen is open, so pause, resume and release reach
     * whichever player is showing.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (mSuperVideoPlayer.getFullWindowPlayer() != null) {
            return mSuperVideoPlayer.getFullWindowPlayer();
        }
        return mSuperVideoPlayer;
    }

    @Override
    protected void onResume() {
        getCurrentPlayer().onVideoResume();
        super.onResume();
        paused = false;
    }


    @Override
    protected void onDestroy() {
        // Release runs only after the T2 callback has fired; if showVideoPlayer returned early
        // with no videos, the player is left untouched.
        if (videoPrepared) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
         // Android runs onPause before onDestroy, so this sends the position read there.
         mPresenter.recordBrowse(String.valueOf(playPosition));
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if(mSuperVideoPlayer == null) return;
        // Rotation reaches the player only when a video is prepared and the screen is not paused;
        // whichever branch runs, orientationUtils is disabled again afterwards.
        if (videoPrepared && !paused) {
            mSuperVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
        if (orientationUtils != null)
            orientationUtils.setEnable(false);
    }

    /**
     * One handler for both click views, told apart by id: the first id asks the presenter to like
     * the video, the second to dislike it.
     */
    @OnClick({2131297408, 2131298641})
    void onClick(View v){
        switch (v.getId()){
            case 2131297408:
                // Once either button is selected both clicks do nothing, but selection is set only
                // when the presenter calls onLiked or onDisliked, so clicks made before that
                // callback are still sent.
                if(mLikeBtn.isSelected() || mUnLikeBtn.isSelected()){
                    return;
                }
                mPresenter.likeVideo();
                break;
            case 2131298641:
                if(mLikeBtn.isSelected() || mUnLikeBtn.isSelected()){
                    return;
                }
                mPresenter.dislikeVideo();
                break;
        }
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void onBackPressed() {
        // Return to portrait first; if GSYVideoManager.p reports true the press ends there,
        // otherwise the activity handles back as usual.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.p(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onLiked() {
        mLikeBtn.setSelected(true);
    }

    @Override
    public void onDisliked() {
        mUnLikeBtn.setSelected(true);
    }
}
