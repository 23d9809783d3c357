package com.taltelio.legend.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.AiVoiceRecordParam;
import com.taltelio.legend.business.model.IssueParam;
import com.taltelio.legend.business.model.IssueVO;
import com.taltelio.legend.common.util.ModelUtil;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.entity.UploadType;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.knowledge.api.KnowledgeApi;
import com.taltelio.legend.knowledge.model.IssueInfo;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.BitmapUtil;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;
import com.taltelio.legend.util.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Writing a question with one kind of media: pictures, a voice recorded while the button is held,
 * or a video. The media is uploaded first, then the question is created and goes on to the push
 * step.
 */
public class CreateIssuePresenter extends BasePresenter<CreateIssuePresenter.View> {
    /** The service line shown (and dialled) on the screen. */
    private static final String SERVICE_PHONE = "400-000-0000";
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_ALBUM = 3;
    private static final int REQUEST_VIDEO = 4;
    private static final int REQUEST_NEXT_STEP = 6;
    private static final long MIN_AUDIO_MILLIS = 1000;

    /** The local paths of the pictures added, shown by the picture row. */
    public final List<String> imgList = new ArrayList<>();
    /** The picture row's add slot: offers the camera and the album. */
    public final android.view.View.OnClickListener imgListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            activity.registerForContextMenu(v);
            activity.openContextMenu(v);
        }
    };
    /** Set while the media service plays the recording. */
    public boolean mediaServiceRunning;
    public String audioPath;
    public String videoPath;

    private Activity activity;
    private String photoPath;
    private MediaRecorder recorder;
    private long recordStart;
    private CountDownTimer recordTimer;

    public CreateIssuePresenter(View view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        mView.initActionBar();
        mRxBusSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Mp3PlayerEvent) {
                    mediaServiceRunning = ((Mp3PlayerEvent) o).isPlaying;
                }
            }
        });
    }

    public void init(Context context) {
        activity = (Activity) context;
    }

    public String getPhoneNumber() {
        return SERVICE_PHONE;
    }

    public void selectPicture() {
        mView.disableAudioAndVideo();
        mView.showImgLayout();
    }

    public void startAudio() {
        mView.showAudioLayout();
    }

    public void initAudio() {
        mView.showAudioIdle();
    }

    public void startVideo() {
        mView.disablePictureAndAudio();
        mView.showVideoStart();
        if (TextUtils.isEmpty(videoPath)) {
            IntentHelper.openVideoRecorder(activity, REQUEST_VIDEO);
        }
    }

    /** Records while the button is held; a recording under a second is dropped. */
    public boolean onAudioTouch(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                return true;
            default:
                return false;
        }
    }

    private void startRecording() {
        String path = DialogHelper.getStorageDir() + "issue_audio.aac";
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder = null;
            AppUtil.showToast("录音失败，请重试");
            return;
        }
        audioPath = path;
        recordStart = System.currentTimeMillis();
        mView.showAudioRecording();
        recordTimer = new CountDownTimer(Long.MAX_VALUE / 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mView.setAudioDuration((System.currentTimeMillis() - recordStart) / 1000 + "\"");
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        recordTimer.cancel();
        long millis = System.currentTimeMillis() - recordStart;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: nothing was recorded.
            millis = 0;
        }
        recorder.release();
        recorder = null;
        if (millis < MIN_AUDIO_MILLIS) {
            AppUtil.showToast("录音时间太短");
            reRecordAudio();
            return;
        }
        mView.setAudioDuration(millis / 1000 + "\"");
        mView.showAudioPlayState();
    }

    public void reRecordAudio() {
        mView.stopMediaService();
        if (audioPath != null) {
            new File(audioPath).delete();
            audioPath = null;
        }
        mView.showAudioIdle();
    }

    public void takePhoto(Activity activity) {
        File file = new File(DialogHelper.getStorageDir(), "issue_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.taltelio.legend.provider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void chooseFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, String content) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                addImage(photoPath);
                break;
            case REQUEST_ALBUM:
                if (data != null && data.getData() != null) {
                    addImage(BitmapUtil.getPathFromUri(activity, data.getData()));
                }
                break;
            case REQUEST_VIDEO:
                videoPath = data == null ? null : data.getStringExtra("videoLocalPath");
                if (!TextUtils.isEmpty(videoPath)) {
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                    mView.setVideoStartBackground(new BitmapDrawable(activity.getResources(), thumbnail));
                }
                break;
            case REQUEST_NEXT_STEP:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                break;
        }
    }

    private void addImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        mView.addImage(path, BitmapFactory.decodeFile(path, options));
    }

    /** Uploads the chosen media, then creates the question with the addresses it got. */
    public void sendIssue(final Activity activity, final String content) {
        if (TextUtils.isEmpty(content)) {
            AppUtil.showToast("请描述你的问题");
            return;
        }
        final int mediaType = mView.getSelectedMediaType();
        List<String> paths;
        UploadType type;
        if (mediaType == 0) {
            paths = mView.getImagePaths();
            type = UploadType.IMG;
        } else if (mediaType == 1) {
            paths = audioPath == null ? null : Collections.singletonList(audioPath);
            type = UploadType.MP3;
        } else if (mediaType == 2) {
            paths = videoPath == null ? null : Collections.singletonList(videoPath);
            type = UploadType.MP4;
        } else {
            paths = null;
            type = UploadType.IMG;
        }
        if (paths == null) {
            paths = new ArrayList<>();
        }
        new UploadManager().upload(Observable.from(paths), type)
                .toList()
                .flatMap(new Func1<List<UploadEntity>, Observable<Result<IssueVO>>>() {
                    @Override
                    public Observable<Result<IssueVO>> call(List<UploadEntity> uploaded) {
                        return Net.createService(KnowledgeApi.class).createOrUpdateIssue(buildIssue(content, mediaType, uploaded));
                    }
                })
                .compose(this.<Result<IssueVO>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<IssueVO>() {
                    @Override
                    public void onResult(Result<IssueVO> result) {
                        mView.goToNextStep(ModelUtil.Companion.convertModel(result.data, IssueInfo.class));
                    }
                });
    }

    private static IssueParam buildIssue(String content, int mediaType, List<UploadEntity> uploaded) {
        IssueParam param = new IssueParam();
        param.setContent(content);
        if (uploaded.isEmpty()) {
            return param;
        }
        if (mediaType == 0) {
            StringBuilder images = new StringBuilder();
            for (UploadEntity entity : uploaded) {
                images.append(images.length() == 0 ? "" : ";").append(entity.url);
            }
            param.setContentImage(images.toString());
        } else if (mediaType == 1) {
            param.setAiVoiceRecordList(Collections.singletonList(new AiVoiceRecordParam(uploaded.get(0).url, null)));
        } else {
            param.setContentVideo(uploaded.get(0).url);
        }
        return param;
    }

    public interface View extends BaseView {
        void initActionBar();

        void showImgLayout();

        void addImage(String imgId, Bitmap bitmap);

        List<String> getImagePaths();

        void setUploadParams(String params, String token);

        String getUploadImgData();

        void showAudioLayout();

        void showAudioIdle();

        void showAudioRecording();

        void showAudioPlayState();

        void setAudioDuration(String text);

        String getAudioDurationText();

        void stopMediaService();

        void showVideoStart();

        void setVideoStartBackground(BitmapDrawable drawable);

        void disableAudioAndVideo();

        void disablePictureAndAudio();

        void enableAudioAndVideo();

        int getSelectedMediaType();

        void goToNextStep(IssueInfo issueInfo);
    }
}
