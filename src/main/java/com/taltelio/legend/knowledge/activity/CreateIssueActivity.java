/*
 * Screen where the user writes an issue description and attaches pictures, a hold-to-record audio
 * clip or a video before the right action-bar button hands the trimmed text to
 * CreateIssuePresenter. The activity is the presenter's View. It forwards clicks, context-menu
 * picks, permission results and activity results to the presenter. The presenter calls back to
 * swap the panel inside mAddLayout, enable or disable the three add buttons, and update the audio
 * controls. The enabled state of those buttons doubles as the record of which media type is
 * chosen, and getSelectedMediaType reads it back. Audio playback runs in MediaService, which is
 * started and stopped through one reused Intent.
 */
package com.taltelio.legend.knowledge.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.Events;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.PermissionHelper;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.presenter.CreateIssuePresenter;
import com.taltelio.legend.knowledge.model.IssueInfo;
import com.taltelio.legend.service.MediaService;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;
import com.taltelio.legend.util.StatisticsHelper;
import com.taltelio.legend.view.UploadImgLayout;

import java.util.ArrayList;
import java.util.List;

public class CreateIssueActivity extends BaseActivity implements CreateIssuePresenter.View {
    @Bind(R.id.kl_create_issue_edit)
    EditText mEdit;
    @Bind(R.id.kl_create_issue_add_picture)
    ImageButton mAddPicture;
    @Bind(R.id.kl_create_issue_add_audio)
    ImageButton mAddAudio;
    @Bind(R.id.kl_create_issue_add_video)
    ImageButton mAddVideo;
    @Bind(R.id.kl_create_issue_add_layout)
    FrameLayout mAddLayout;
    @Bind(R.id.layout)
    LinearLayout mLayout;
    @Bind(R.id.kl_create_issue_text)
    TextView mPhoneNumber;

    /**
     * Inflated once by showImgLayout and reused each time that panel is shown again; null until
     * then.
     */
    private View imgLayout;
    /**
     * Inflated once by showAudioLayout and reused afterwards; null until then.
     */
    private View audioLayout;
    private ProgressDialog progressDialog;
    private UploadImgLayout uploadImgLayout;
    /**
     * Child views of audioLayout, looked up in showAudioLayout. The audio state methods below use
     * them without null checks, so showAudioLayout must have run first.
     */
    private TextView audioIconView, audioDurationView, audioStatusText, audioDurationTextView;
    private View audioReButton;
    /**
     * One Intent is reused for starting and stopping MediaService, so stopService targets the same
     * component that playAudio started.
     */
    private Intent mediaIntent;
    private ImageView videoStartView;
    private ImageView audioPlayBgView;
    /**
     * Created in initActionBar and released in onDestroy; it receives permission results through
     * onRequestPermissionsResult.
     */
    private PermissionHelper permissionHelper;

    @OnClick({R.id.kl_create_issue_add_picture, R.id.kl_create_issue_add_audio, R.id.kl_create_issue_add_video, R.id.kl_create_issue_phone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.kl_create_issue_add_picture:
                ((CreateIssuePresenter) mPresenter).selectPicture();
                break;
            case R.id.kl_create_issue_add_audio:
                // The double-brace initializer builds a one-element permission list.
                ArrayList<String> permissions = new ArrayList<String>() {
                    {
                        add(Manifest.permission.RECORD_AUDIO);
                    }
                };
                permissionHelper.requestPermissions(permissions, false, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ((CreateIssuePresenter) mPresenter).startAudio();
                    }

                    @Override
                    public void onDenied() {
                        DialogHelper.showToast("录音功能需要授权");
                    }
                });
                break;
            case R.id.kl_create_issue_add_video:
                ((CreateIssuePresenter) mPresenter).startVideo();
                break;
            case R.id.kl_create_issue_phone:
                DialogHelper.callPhone(MyApplicationLike.mContext, mPhoneNumber.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kl_create_issue_activity;
    }

    /**
     * Kept apart from initPresenter so a subclass can supply a different presenter. The result
     * becomes mPresenter, and every cast in this class assumes it is a CreateIssuePresenter.
     */
    protected CreateIssuePresenter createPresenter() {
        return new CreateIssuePresenter(this);
    }

    @Override
    public void initActionBar() {
        ((CreateIssuePresenter) mPresenter).init((Context) this);
        initActionBar("描述你的问题");
        showLeftBtn();
        actionBarRightBtn.setText("下一步");
        actionBarRightBtn.setTextSize(16);
        actionBarRightBtn.setTextColor(0xffffffff);
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CreateIssuePresenter) mPresenter).sendIssue(thisActivity, mEdit.getText().toString().trim());
            }
        });
        mPhoneNumber.setText(((CreateIssuePresenter) mPresenter).getPhoneNumber());
        // permissionHelper exists only after this line, so the audio and camera permission
        // requests depend on initActionBar having run.
        permissionHelper = new PermissionHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsHelper.onEvent(Events.PAGE_ID, Events.EVENT_ID);
    }

    @Override
    public void showVideoStart() {
        videoStartView = new ImageView(this);
        videoStartView.setImageResource(R.drawable.kl_icon_videostart);
        videoStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        videoStartView.setPadding(100, 100, 100, 100);
        mAddLayout.removeAllViews();
        mAddLayout.addView(videoStartView, layoutParams);
        mLayout.invalidate();
    }

    @Override
    public void showAudioPlayState() {
        audioIconView.setVisibility(View.INVISIBLE);
        audioPlayBgView.setVisibility(View.VISIBLE);
        audioDurationView.setVisibility(View.GONE);
        audioStatusText.setText("点击播放");
        audioReButton.setVisibility(View.VISIBLE);
        audioDurationTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAudioLayout() {
        // Inflates and wires the audio panel only on the first call, so presenter.initAudio also
        // runs just once; later calls only reattach the same view.
        if (audioLayout == null) {
            audioLayout = View.inflate(this, R.layout.kl_add_audio_layout, null);
            audioIconView = (TextView) audioLayout.findViewById(R.id.kl_icon_create_issue_audio);
            audioDurationView = (TextView) audioLayout.findViewById(R.id.kl_create_issue_audio_duration);
            audioStatusText = (TextView) audioLayout.findViewById(R.id.kl_create_issue_audio_text);
            audioDurationTextView = (TextView) audioLayout.findViewById(R.id.kl_create_issue_audio_duration_text);
            audioPlayBgView = (ImageView) audioLayout.findViewById(R.id.kl_icon_create_issue_audio_play_bg);
            audioPlayBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio();
                }
            });
            audioReButton = audioLayout.findViewById(R.id.kl_create_issue_audio_re);
            audioReButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CreateIssuePresenter) mPresenter).reRecordAudio();
                }
            });
            // Every touch action on the record icon is passed to the presenter by action code. Its
            // return value decides whether the touch sequence is consumed.
            audioIconView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return ((CreateIssuePresenter) mPresenter).onAudioTouch(event.getAction());
                }
            });
            ((CreateIssuePresenter) mPresenter).initAudio();
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Clearing first keeps a single media panel inside mAddLayout. It also lets an already
        // attached panel be added again, since a view with a parent cannot be added a second time.
        mAddLayout.removeAllViews();
        mAddLayout.addView(audioLayout, layoutParams);
        mLayout.invalidate();
    }

    @Override
    public void showImgLayout() {
        // Built only once, so the same row, with its image list, is shown again when this panel
        // returns.
        if (imgLayout == null) {
            imgLayout = View.inflate(this, R.layout.kl_add_img_layout, null);
            uploadImgLayout = (UploadImgLayout) imgLayout.findViewById(R.id.merchant_upload_imgs_layout);
            // The row keeps its own local paths; its add slot opens this screen's camera/album menu.
            uploadImgLayout.setAddUploadBtnId(R.drawable.kl_icon_add_upload_img);
            uploadImgLayout.setActivityAndFragment(this, null);
            uploadImgLayout.updateImages(null);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mAddLayout.removeAllViews();
        mAddLayout.addView(imgLayout, layoutParams);
        mLayout.invalidate();
    }

    @Override
    public void showAudioRecording() {
        disableMediaButtons();
        audioIconView.setBackgroundResource(R.drawable.kl_icon_create_issue_audioing);
        audioDurationView.setVisibility(View.VISIBLE);
        audioDurationTextView.setText("松开停止录音");
    }

    @Override
    public void goToNextStep(IssueInfo issueInfo) {
        // Logs the event before opening the next screen with the issue built by the presenter.
        StatisticsHelper.onEvent(Events.EVENT_ID);
        IntentHelper.startNextStep(thisActivity, 6, issueInfo);
    }

    @Override
    public void showAudioIdle() {
        mAddPicture.setEnabled(true);
        mAddVideo.setEnabled(true);
        audioIconView.setVisibility(View.VISIBLE);
        audioIconView.setBackgroundResource(R.drawable.kl_icon_create_issue_audio);
        audioPlayBgView.setVisibility(View.GONE);
        audioDurationView.setVisibility(View.GONE);
        audioStatusText.setText("按住开始录音");
        audioReButton.setVisibility(View.GONE);
        audioDurationTextView.setVisibility(View.GONE);
    }


    private void playAudio() {
        // A running MediaService is stopped before the new start, so each tap begins with a fresh
        // service start rather than a second start delivered to the running one.
        if (((CreateIssuePresenter) mPresenter).mediaServiceRunning) {
            stopMediaService();
        }
        if (mediaIntent == null) {
            mediaIntent = new Intent();
        }
        // The service reads the path from the "url" extra; audioPath is whatever the presenter
        // holds at the moment of the tap.
        mediaIntent.putExtra("url", ((CreateIssuePresenter) mPresenter).audioPath);
        mediaIntent.setClass(this, MediaService.class);
        startService(mediaIntent);
    }

    private void playVideo() {
        // With no videoPath (null or empty), the tap opens the recorder with request code 4, and
        // its result comes back through onActivityResult. Otherwise the saved file is played.
        if (TextUtils.isEmpty(((CreateIssuePresenter) mPresenter).videoPath)) {
            IntentHelper.openVideoRecorder(thisActivity, 4);
        } else {
            IntentHelper.playVideoFile(thisActivity, ((CreateIssuePresenter) mPresenter).videoPath);
        }
    }

    @Override
    public void stopMediaService() {
        // Builds the Intent when playAudio never ran, so onDestroy can call this without checks;
        // stopService on a service that is not running simply returns false.
        if (mediaIntent == null) {
            mediaIntent = new Intent(this, MediaService.class);
        }
        stopService(mediaIntent);
    }

    @Override
    public String getAudioDurationText() {
        return audioDurationTextView.getText().toString();
    }

    @Override
    public void setAudioDuration(String text) {
        audioDurationView.setText(text);
        audioDurationTextView.setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((CreateIssuePresenter) mPresenter).handleActivityResult(this, requestCode, resultCode, data, mEdit.getText().toString().trim());
    }

    @Override
    public void disableAudioAndVideo() {
        mAddAudio.setEnabled(false);
        mAddVideo.setEnabled(false);
    }

    /**
     * Disables picture and video, leaving audio enabled; showAudioRecording calls this when
     * recording starts.
     */
    private void disableMediaButtons() {
        mAddPicture.setEnabled(false);
        mAddVideo.setEnabled(false);
    }

    @Override
    public void disablePictureAndAudio() {
        mAddPicture.setEnabled(false);
        mAddAudio.setEnabled(false);
    }

    @Override
    public void addImage(String imgId, Bitmap bitmap) {
        // addLocalImgPath rejects an id that is already in the row, for example the same photo
        // picked twice. In that case the bitmap is not shown and a toast appears. This needs
        // showImgLayout to have created uploadImgLayout.
        if (uploadImgLayout.addLocalImgPath(imgId)) {
            uploadImgLayout.updateImages(bitmap);
        } else {
            DialogHelper.showToast(this, "请不要重复添加相同图片");
        }
    }

    @Override
    public void setVideoStartBackground(BitmapDrawable drawable) {
        // videoStartView exists only after showVideoStart, so that method must run before this
        // one.
        videoStartView.setBackgroundDrawable(drawable);
    }

    // 0: picture only, 1: audio only, 2: video only, -1: otherwise
    @Override
    public int getSelectedMediaType() {
        // Worked cases: after disableAudioAndVideo only picture stays enabled, giving 0; after
        // disablePictureAndAudio the result is 2; while recording (disableMediaButtons) it is 1;
        // with all three enabled it is -1.
        int type;
        if (mAddPicture.isEnabled() && (!mAddAudio.isEnabled()) && (!mAddVideo.isEnabled())) {
            type = 0;
        } else if (!mAddPicture.isEnabled() && mAddAudio.isEnabled() && (!mAddVideo.isEnabled())) {
            type = 1;
        } else if (!mAddPicture.isEnabled() && (!mAddAudio.isEnabled()) && mAddVideo.isEnabled()) {
            type = 2;
        } else {
            type = -1;
        }
        return type;
    }

    @Override
    public List<String> getImagePaths() {
        return uploadImgLayout.getLocalImgPath();
    }

    @Override
    public void setUploadParams(String params, String token) {
        // The pictures go up through the presenter's UploadManager; the row needs no upload token.
    }

    @Override
    public String getUploadImgData() {
        // Null when the image panel was never opened, so callers must handle a missing value.
        return uploadImgLayout == null ? null : uploadImgLayout.getUploadImgUrlsString();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getGroupId()) {
            case 2:
                ArrayList<String> permissions = new ArrayList<String>() {
                    {
                        add(Manifest.permission.CAMERA);
                    }
                };
                permissionHelper.requestPermissions(permissions, false, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ((CreateIssuePresenter) mPresenter).takePhoto(thisActivity);
                    }

                    @Override
                    public void onDenied() {
                        DialogHelper.showToast("拍照功能需要授权");
                    }
                });
                handled = true;
                break;
            case 3:
                ((CreateIssuePresenter) mPresenter).chooseFromAlbum(this);
                handled = true;
                break;
            default:
                handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The camera entry is offered only when DialogHelper.getFreeSpace reports more than 200; a
        // value of 150, for example, leaves only the album entry.
        if (DialogHelper.getFreeSpace(this) > 200) {
            menu.add(2, 2, 2, "拍照选取");
        }
        // Group, item id and order are all 3, and the group id is what onContextItemSelected
        // checks.
        menu.add(3, 3, 3, "从相册中选取");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops audio playback when the screen is destroyed, then releases the permission helper.
        stopMediaService();
        permissionHelper.release();
    }

    @Override
    public void enableAudioAndVideo() {
        mAddAudio.setEnabled(true);
        mAddVideo.setEnabled(true);
    }

    @Override
    public void showProgress() {
        // Each call stores a new dialog, and dismiss closes only the one stored last.
        progressDialog = DialogHelper.showProgressDialog(this, false);
    }

    @Override
    public void dismiss() {
        // Does nothing when showProgress never ran or the dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what fires the onGranted or onDenied callbacks passed to
        // requestPermissions above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
