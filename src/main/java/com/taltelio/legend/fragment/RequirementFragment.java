/*
 * Screen for entering a service requirement as text, photos and recorded audio clips, which
 * getRequirement gathers into one Requirement. afterViews wires the recorder list's click and
 * delete callbacks and registers the receiver for the recording alarm. It also subscribes to
 * Mp3PlayerEvent on RxBus to track isAudioPlaying, which blocks new recordings while a clip plays.
 * Photos come back through onActivityResult under request code 4 (camera) or 5 (gallery), both
 * offered by the context menu. Camera and microphone access go through permissionHelper, whose
 * results arrive via onRequestPermissionsResult; onDestroy releases the recorder, playback
 * service, receiver and subscription.
 */
package com.taltelio.legend.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.Bind;

import com.czt.mp3recorder.MP3Recorder;
import com.taltelio.legend.PermissionHelper;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.MediaRecorderInfo;
import com.taltelio.legend.entity.Requirement;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.service.MediaService;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.BitmapUtil;
import com.taltelio.legend.util.PollingUtils;
import com.taltelio.legend.view.MediaRecorderLayout;
import com.taltelio.legend.view.UploadImgLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

public class RequirementFragment extends BaseFragment {
    @Bind(R.id.upload_img_layout)
    UploadImgLayout mUploadImgLayout;
    @Bind(R.id.media_recorder_layout)
    MediaRecorderLayout mMediaRecorderLayout;
    @Bind(R.id.requirement_text_input)
    EditText mRequirementTextInput;
    /**
     * Count of recordings kept so far, and part of each new audio file name; a too-short recording
     * leaves it unchanged, so the next recording reuses the same name.
     */
    private int recordCount = 0;
    /**
     * Path of the current recording, set by startRecording and handed to the list when recording
     * stops, whether by click or by alarm.
     */
    private String audioPath;
    private BroadcastReceiver alarmReceiver;
    private MP3Recorder mp3Recorder = new MP3Recorder();
    /**
     * 是否有音频在播放
     */
    private boolean isAudioPlaying;
    /**
     * Wall-clock start of the current recording, used to compute its length in whole seconds when
     * a click stops it.
     */
    private long recordStartTime;
    private Subscription busSubscription;
    /**
     * View of the clip last sent to the playback service; its icon animation is stopped when
     * another clip starts.
     */
    private View playingView;
    /**
     * Time of the last accepted item click, used to drop clicks that come less than 500 ms apart.
     */
    private long lastClickTime;

    /**
     * Created once and reused both to start and to stop MediaService, so the stop call targets the
     * same service class.
     */
    private Intent mediaServiceIntent;
    /**
     * Incremented before each camera launch, so every capture gets its own file name and
     * onActivityResult can rebuild that name.
     */
    private int photoIndex = 0;//tmp img index

    /**
     * Asks the system for any openable image; the result comes back to onActivityResult under
     * request code 5.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 开启Pictures画面Type设定为image
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 5);
    }

    /**
     * Asks for the camera permission and, once it is granted, starts a capture that writes into a
     * file named by photoIndex; the photo is read back in onActivityResult under request code 4.
     */
    private void takePhoto() {
        permissionHelper.checkPermissions(new ArrayList<String>() {{
            add(Manifest.permission.CAMERA);
        }}, false, new PermissionHelper.PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                photoIndex++;
                try {
                    // 创建文件夹，存放拍照返回的图片
                    File mTmpFile = new File(createPhotoFilePath());
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // From API 24 a file URI may not be passed to another app, so the file is
                    // shared through the FileProvider authority with write access granted; older
                    // versions take the plain file URI.
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.putExtra("output",
                                FileProvider.getUriForFile(thisActivity, "com.taltelio.legend.provider", mTmpFile));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        Uri imagUri = Uri.fromFile(mTmpFile);//获取文件的Uri
                        intent.putExtra("output", imagUri);
                    }
                    intent.putExtra("outputFormat", "JPEG");
                    startActivityForResult(intent, 4);
                } catch (Exception e) {
                    AppUtil.showToast(getActivity(), "抱歉，打开照相机失败");
                }
            }

            @Override
            public void onPermissionDenied() {
                AppUtil.showMessage("拍照功能需要授权");
            }
        });
    }

    /**
     * Recording starts only from the granted callback, so startRecording never runs without the
     * microphone permission.
     */
    private void checkRecordPermission() {
        permissionHelper.checkPermissions(new ArrayList<String>() {{
            add(Manifest.permission.RECORD_AUDIO);
        }}, false, new PermissionHelper.PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                startRecording();
            }

            @Override
            public void onPermissionDenied() {
                AppUtil.showMessage("录音功能需要授权");
            }
        });
    }

    /**
     * Receives the "alarmAction" broadcast that startRecording schedules. If mp3Recorder.j()
     * returns true, it calls l() and adds the clip with a fixed length of 60, the same limit the
     * alarm was set for.
     */
    private void registerAlarmReceiver() {
        alarmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When j() is false the broadcast is ignored, so a late alarm adds no clip.
                if (!mp3Recorder.j()) {
                    return;
                }
                AppUtil.showToast(getActivity(), "最多录制60秒");
                mp3Recorder.l();
                MediaRecorderInfo data = new MediaRecorderInfo();
                data.time = 60;
                data.path = audioPath;
                recordCount++;
                mMediaRecorderLayout.setMediaData(data);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("alarmAction");
        thisActivity.registerReceiver(alarmReceiver, filter);
    }

    /**
     * Builds the photo path from photoIndex; with photoIndex 3, for example, it ends in
     * "/temp_requirement3.jpg". mkdirs also returns false when the folder already exists, so the
     * failure log does not by itself mean an error.
     */
    private String createPhotoFilePath() {
        File newFile = new File(AppUtil.getFileDirPath());
        boolean isMkDirs = newFile.mkdirs();
        Logger.instance.logDebug(TAG, isMkDirs ? "创建文件成功" : "创建文件失败");
        return newFile.getPath() + "/temp_requirement" + photoIndex + ".jpg";
    }

    public MediaRecorderLayout getMediaRecorderLayout() {
        return mMediaRecorderLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_requirement;
    }

    /**
     * If the icon does not hold an AnimationDrawable yet, the playing_animation drawable is
     * installed first and then stopped, so the icon shows that drawable at rest.
     */
    private void stopPlayingAnimation(View view) {
        if (view == null) {
            return;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.media_recorder_audio_icon);
        AnimationDrawable animationDrawable;
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
        } else {
            animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.playing_animation);
            imageView.setImageDrawable(animationDrawable);
        }
        if (animationDrawable == null) {
            return;
        }
        animationDrawable.stop();
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so alarm broadcasts are handled for the
        // rest of the fragment's life.
        registerAlarmReceiver();
        mMediaRecorderLayout.setOnMediaRecorderItemClickListener(new MediaRecorderLayout.OnMediaRecorderItemClickListener() {
            @Override
            public void onItemClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Debounce example: if a click was accepted at 1000 ms, a click at 1300 ms is
                // dropped and lastClickTime stays 1000, so a click at 1550 ms passes.
                if (currentTimeMillis - lastClickTime < 500) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                // A view with no tag is the record button; a tagged view is a saved clip whose tag
                // holds its MediaRecorderInfo.
                if (view.getTag() == null) {
                    if (isAudioPlaying) {
                        AppUtil.showToast(getActivity(), "正在播放，请播放结束后录音");
                        return;
                    }
                    //开始/停止录音
                    if (mp3Recorder.j()) {
                        // The alarm is cancelled right after l(), so the limit broadcast is not
                        // sent for a recording that has already ended here.
                        mp3Recorder.l();
                        //取消闹钟
                        PollingUtils.stopAlarm(thisActivity, "alarmAction");
                        MediaRecorderInfo data = new MediaRecorderInfo();
                        // Length is truncated to whole seconds: 1500 ms gives 1 and is kept, while
                        // 900 ms gives 0 and is rejected as too short.
                        data.time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - recordStartTime);
                        data.path = audioPath;
                        if (data.time > 0) {
                            recordCount++;
                            mMediaRecorderLayout.setMediaData(data);
                        } else {
                            AppUtil.showToast(getActivity(), "录音时间过短，请重新录制");
                            mMediaRecorderLayout.setLastTextView("点击开始录音");
                        }
                    } else {
                        checkRecordPermission();
                    }
                } else {
                    //开始/停止播放
                    MediaRecorderInfo data = (MediaRecorderInfo) view.getTag();
                    // A clip that is already playing is stopped first, so only one playback goes
                    // through MediaService; the new view then becomes playingView.
                    if (data != null) {
                        if (isAudioPlaying) {//停止播放
                            stopPlayingAnimation(playingView);
                            stopMediaService();
                        }
                        playingView = view;
                        if (mediaServiceIntent == null) {
                            mediaServiceIntent = new Intent();
                        }
                        //开启服务
                        mediaServiceIntent.putExtra("url", data.path);
                        // The clip path travels in the "url" extra of the reused intent.
                        mediaServiceIntent.setClass(getActivity(), MediaService.class);
                        thisActivity.startService(mediaServiceIntent);
                    }
                }
            }

            @Override
            public void onItemDelete(final View view) {
                // Only saved clips (tagged views) can be deleted, and only after the user confirms
                // the dialog.
                if (view.getTag() == null) {
                    return;
                }
                AppUtil.showConfirmDialog(getActivity(),
                        "是否删除该录音",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mMediaRecorderLayout.removeMediaView(view);
                            }
                        });

            }
        });
        // Gives the image layout the activity and this fragment, then calls updateImages(null) to
        // render its initial state.
        mUploadImgLayout.setActivityAndFragment(getActivity(), this);
        mUploadImgLayout.updateImages(null);
        subscribeBus();
        // permissionHelper is created last here; takePhoto and checkRecordPermission use it, so
        // they must not run before afterViews.
        permissionHelper = new PermissionHelper(thisFragment);
    }

    /**
     * Besides returning true for empty text, it shows a toast asking for the requirement, so
     * callers need not show their own.
     */
    public boolean isRequirementTextEmpty() {
        if (TextUtils.isEmpty(mRequirementTextInput.getText().toString())) {
            AppUtil.showToast(getActivity(), "请简要记录用户的服务要求");
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        switch (requestCode) {
            case 4://拍照
                if (resultCode == Activity.RESULT_OK) {
                    // The path is rebuilt from photoIndex, which matches the file given to the
                    // camera as long as photoIndex has not changed since takePhoto.
                    String destPath = createPhotoFilePath();
                    bitmap = BitmapUtil.decodeBitmap(destPath);
                    bitmap = BitmapUtil.rotateBitmap(bitmap, BitmapUtil.readPictureDegree(destPath));
                    // A photo that cannot be decoded is dropped without a message.
                    if (bitmap == null) {
                        return;
                    }
                    // When addLocalImgPath returns false the path is already in the layout, so the
                    // same picture is not shown twice.
                    if (mUploadImgLayout.addLocalImgPath(destPath)) {
                        mUploadImgLayout.updateImages(bitmap);
                    } else {
                        AppUtil.showToast(getActivity(), "请不要重复添加相同图片");
                    }
                }
                break;
            case 5://相册取
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    // Gallery results arrive as a content URI, which is resolved to a file path
                    // first; the image is then decoded and rotated as for camera photos.
                    String destPath = BitmapUtil.getPathFromUri(getActivity(), data.getData());
                    bitmap = BitmapUtil.decodeBitmap(destPath);
                    bitmap = BitmapUtil.rotateBitmap(bitmap, BitmapUtil.readPictureDegree(destPath));
                    if (bitmap == null) {
                        return;
                    }
                    if (mUploadImgLayout.addLocalImgPath(destPath)) {
                        mUploadImgLayout.updateImages(bitmap);
                    } else {
                        AppUtil.showToast(getActivity(), "请不要重复添加相同图片");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items are told apart by group id, which equals the request code their activity result
        // uses.
        switch (item.getGroupId()) {//照片选取
            case 4: {//拍照
                takePhoto();
                return true;
            }
            case 5: //选取
                openGallery();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The camera entry appears only when getAvailableStorage reports more than 200; the
        // gallery entry is always added.
        if (AppUtil.getAvailableStorage(thisActivity) > 200L) {
            menu.add(4, 4, 4, "拍照选取");
        }
        menu.add(5, 5, 5, "从相册中选取");
    }

    public UploadImgLayout getUploadImgLayout() {
        return mUploadImgLayout;
    }

    /**
     * Returns mp3Recorder.j(), the same check the click handler and alarm receiver use to choose
     * between stopping and starting.
     */
    public boolean isRecording() {
        return mp3Recorder.j();
    }

    /**
     * Builds the file name from recordCount, so recordCount 2 gives a path ending in "temp2.mp3",
     * and passes the file to k(). Only after k() returns does it record the start time and
     * schedule the limit alarm; on IOException none of these follow and a retry message is shown.
     */
    private void startRecording() {
        audioPath = AppUtil.getFileDirPath() + "temp" + recordCount + ".mp3";
        File audio = new File(audioPath);
        try {
            mp3Recorder.k(audio);
            //开始计时
            recordStartTime = System.currentTimeMillis();
            //设置一个60s后触发的闹钟
            PollingUtils.startAlarm(thisActivity, 60, "alarmAction");
            AppUtil.showMessage("开始录音");
            mMediaRecorderLayout.setLastTextView("再次点击停止录音");
        } catch (IOException e) {
            e.printStackTrace();
            AppUtil.showMessage("录音初始化失败，请重试");
        }
    }

    /**
     * Builds an intent for MediaService when none exists yet, so stopping works even if no clip
     * was ever played.
     */
    private void stopMediaService() {
        if (mediaServiceIntent == null) {
            mediaServiceIntent = new Intent(getActivity(), MediaService.class);
        }
        thisActivity.stopService(mediaServiceIntent);
    }

    /**
     * 监听音频播放 //如果有音频在播放，那么开始播放一个时不能录音
     */
    private void subscribeBus() {
        // Only Mp3PlayerEvent objects change isAudioPlaying; other events on the bus are ignored.
        busSubscription = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Mp3PlayerEvent) {
                    isAudioPlaying = ((Mp3PlayerEvent) o).isPlaying;
                }
            }
        });
    }

    /**
     * Releases resources in this order: l() on the recorder, the playback service, the alarm
     * receiver, the bus subscription, and then the permission helper's context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mp3Recorder.l();
        stopMediaService();
        if (alarmReceiver != null) {
            thisActivity.unregisterReceiver(alarmReceiver);
        }
        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
        }
        permissionHelper.clearContext();
    }

    /**
     * Each call builds a new Requirement from the current text, image URLs and recorded clips;
     * empty text is not checked here.
     */
    public Requirement getRequirement() {
        Requirement requirement = new Requirement();
        requirement.requirementText = mRequirementTextInput.getText().toString();
        requirement.imgUrls = mUploadImgLayout.getUploadImgUrls();
        requirement.mediaUrls = mMediaRecorderLayout.getMediaRecorderInfoList();
        return requirement;
    }


    /**
     * Forwarded so that permissionHelper can call the granted or denied listener that was passed
     * to checkPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handleRequestResult(requestCode, permissions, grantResults);
    }

    /**
     * Assigned in afterViews and used for the camera and microphone permission checks.
     */
    private PermissionHelper permissionHelper;

}
