/*
 * Shows one question with its answer list and lets the user answer by text, picture, held-down
 * audio recording or video, mark the question resolved or unresolved, or send fault feedback.
 * QuestionPresenter drives the screen through the QuestionView callbacks, and user actions go back
 * to it through calls such as sendTextAnswer, sendAnswer, updateStatus and withdrawAnswer. Audio
 * and video files go through UploadManager first, and the returned URL is then sent as an answer.
 * showAnswerList creates the header views and the adapter that showQuestion, showAppendButton,
 * setAnswerHeaderVisible, showAnswers, onEvent and onItemLongClick later use, so it has to run
 * before them. AudioPlayEvent updates the play animations of the question audio and of answer
 * rows.
 */
package com.taltelio.legend.knowledge.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.PermissionHelper;
import com.taltelio.legend.R;
import com.taltelio.legend.activity.TakePhotoActivity;
import com.taltelio.legend.event.AudioPlayEvent;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.presenter.QuestionPresenter;
import com.taltelio.legend.entity.Answer;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.entity.UploadType;
import com.taltelio.legend.knowledge.model.IssueInfo;
import com.taltelio.legend.knowledge.adapter.QuestionListAdapter;
import com.taltelio.legend.knowledge.view.IssueLayoutHelper;
import com.taltelio.legend.retrofit.param.AnswerParam;
import com.taltelio.legend.util.AudioPlayer;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;
import com.taltelio.legend.util.UploadManager;
import com.taltelio.legend.util.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends TakePhotoActivity implements QuestionPresenter.QuestionView, QuestionListAdapter.ItemLongClickListener {
    /**
     * These annotated fields are filled by the view binder's bind and reset to null by its unbind.
     */
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.etSend)
    EditText etSend;
    @Bind(R.id.rlSender)
    LinearLayout rlSender;
    @Bind(R.id.question_media_layout)
    LinearLayout mQuestionMediaLayout;
    @Bind(R.id.kl_create_issue_add_audio)
    TextView mAddAudio;
    @Bind(R.id.question_audio_dialog)
    LinearLayout mQuestionAudioDialog;
    @Bind(R.id.question_audio_img)
    ImageView mQuestionAudioImg;
    @Bind(R.id.question_audio_text)
    TextView mQuestionAudioText;
    @Bind(R.id.finish_layout)
    View mFinishLayout;
    @Bind(R.id.ivMore)
    ImageView mIvMore;

    /**
     * Replaced on every showAnswerList call, which drops any list set earlier until showAnswers
     * supplies a new one.
     */
    private QuestionListAdapter adapter;
    private View answerHeader;
    private android.app.ProgressDialog progressDialog;
    /**
     * One recorder instance is shared by every press on the voice button.
     */
    private com.czt.mp3recorder.MP3Recorder mp3Recorder = new com.czt.mp3recorder.MP3Recorder();
    private IssueLayoutHelper issueLayoutHelper = new IssueLayoutHelper();
    private LinearLayout issueNameLayout;
    private View headerView;
    /**
     * Stays null until the presenter delivers reasons through showUnfinishedReasons; onClick uses
     * the null check to decide whether to load them.
     */
    private String[] unfinishedReasons;
    /**
     * Written when a recording is released and read later when the upload succeeds, so it links
     * the touch handler to uploadMedia.
     */
    private int audioSeconds;
    private PermissionHelper permissionHelper;
    /**
     * Built lazily on the first long press and reused after that; onKeyDown checks it for null
     * before use.
     */
    public PopupWindow popupWindow;
    private ImageView withdrawButton;
    private ImageView copyButton;
    /**
     * Holds the tag text of the most recently long-pressed view, read by the copy button's
     * listener.
     */
    private String selectedText;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kl_question_activity;
    }

    /**
     * Being protected, this lets a subclass supply a different QuestionPresenter while
     * initPresenter stays the same.
     */
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    /**
     * Sets up the action bar and back button, then asks for microphone and camera permission; if
     * the request is denied the user sees a toast and the activity finishes.
     */
    @Override
    public void initViews(String name) {
        initActionBar(name);
        actionBarLeftBtn = (ImageView) findViewById(R.id.actionbar_left_btn);
        actionBarLeftBtn.setVisibility(View.VISIBLE);
        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popLastActivity();
            }
        });
        permissionHelper = new PermissionHelper(this);
        // Double-brace initialization creates an anonymous ArrayList subclass holding the two
        // permission names.
        List<String> permissions = new ArrayList<String>() {
            {
                this.add(android.Manifest.permission.RECORD_AUDIO);
                this.add(android.Manifest.permission.CAMERA);
            }
        };
        permissionHelper.requestPermissions(permissions, true, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                DialogHelper.showToast("回答问题功能需要授权");
                thisActivity.finish();
            }
        });
    }

    /**
     * Hides the text sender row and puts the camera icon back on the more button.
     */
    @Override
    public void resetInputMode() {
        rlSender.setVisibility(View.GONE);
        mIvMore.setImageResource(R.drawable.icon_camera);
    }

    /**
     * The header is inflated and added only once, guarded by headerView being null, because adding
     * it again would duplicate it in the list; the adapter, in contrast, is rebuilt on every call.
     */
    @Override
    public void showAnswerList() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.kl_question_header, null);
            issueNameLayout = (LinearLayout) headerView.findViewById(R.id.issue_name_layout);
            answerHeader = headerView.findViewById(R.id.question_answer_header);
            mListView.addHeaderView(headerView);
        }
        adapter = new QuestionListAdapter(this, (QuestionPresenter) mPresenter);
        adapter.setLongClickListener(this);
        mListView.setAdapter(adapter);
    }

    @Override
    public void showAppendButton(boolean show) {
        // headerView comes from showAnswerList; calling this before it fails on the null header.
        TextView textView = (TextView) headerView.findViewById(R.id.tvAppend);
        textView.setVisibility(show ? View.VISIBLE : View.GONE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSenderDelayed();
            }
        });
    }

    @Override
    public void clearInput() {
        etSend.setText("");
    }

    /**
     * Splits the question content on the literal "&_|" (the pipe is escaped for the regex) and
     * builds one TextView per piece. Piece 0 gets the question label and each later piece gets a
     * supplement label. For example "A&_|B" yields two views, question A and supplement B. An
     * empty piece keeps only its label.
     */
    @Override
    public void showQuestion(IssueInfo info) {
        String[] wenDas = info.content.toString().split("&_\\|");
        issueNameLayout.removeAllViews();
        for (int i = 0; i < wenDas.length; i++) {
            TextView titleText = new TextView(thisActivity);
            titleText.setTextColor(Color.BLACK);
            titleText.setTextSize(16.0f);
            titleText.setIncludeFontPadding(false);
            StringBuilder title = new StringBuilder();
            if (i == 0) {
                title.append("<font color=\"#F5785A\">问题：</font>");
                if (!TextUtils.isEmpty(wenDas[0])) {
                    title.append(wenDas[0]);
                }
            } else {
                titleText.setPadding(0, -DialogHelper.dpToPx(15), 0, 0);
                title.append("<br><font color=\"#33b0dc\">补充：</font>");
                if (!TextUtils.isEmpty(wenDas[i])) {
                    title.append(wenDas[i]);
                }
            }
            titleText.setText(Html.fromHtml(title.toString()));
            // The raw piece, without label markup, is stored as the tag so a long press copies
            // only the user's text.
            titleText.setTag(wenDas[i]);
            titleText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Position -1 marks question text, which onItemLongClick treats as copy-only,
                    // with withdraw hidden.
                    onItemLongClick(v, -1);
                    return false;
                }
            });
            issueNameLayout.addView(titleText);
        }
        // Runs after the title views are rebuilt, so the shared helper binds the rest of the issue
        // header for the same info.
        issueLayoutHelper.bindIssue(headerView, info, thisActivity);
    }

    @Override
    public void setupVoiceButton() {
        // Press-and-hold recording; the fields of this anonymous listener persist across the DOWN,
        // MOVE and UP events of one gesture.
        mAddAudio.setOnTouchListener(new View.OnTouchListener() {
            private boolean cancel;
            private float mStartY;
            private String audioPath;
            private long mseconds;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press resets cancel and reuses one fixed temp file path in the
                        // storage dir. An IOException from k is only printed, and the dialog still
                        // appears.
                        cancel = false;
                        audioPath = DialogHelper.getStorageDir() + "temp.mp3";
                        File file = new File(audioPath);
                        try {
                            mp3Recorder.k(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The press time is kept to measure the recording length on release.
                        mseconds = System.currentTimeMillis();
                        mQuestionAudioDialog.setVisibility(View.VISIBLE);
                        mQuestionAudioText.setBackgroundColor(getResources().getColor(R.color.transparent));
                        mQuestionAudioText.setText("手指上滑 取消发送");
                        mQuestionAudioImg.setImageResource(R.drawable.icon_question_audio);
                        mStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A slide of more than 50 px above the press point cancels the gesture.
                        // The cancel flag makes the switch to the red prompt and the call to l
                        // happen only once per gesture.
                        if (mStartY - event.getY() > 50 && !cancel) {
                            //上滑取消，提示背景设为红色
                            cancel = true;
                            mQuestionAudioText.setText("松开手指 取消发送");
                            mQuestionAudioText.setBackgroundColor(Color.RED);
                            mQuestionAudioImg.setImageResource(R.drawable.icon_question_audio1);
                            mp3Recorder.l();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A cancelled gesture only hides the dialog; nothing is uploaded.
                        if (cancel) {
                            mQuestionAudioDialog.setVisibility(View.GONE);
                            return false;
                        }
                        if (mp3Recorder.j()) {
                            mp3Recorder.l();
                        }
                        // Holds longer than 1000 ms upload the file. The length is truncated to
                        // whole seconds, so 2600 ms gives audioSeconds 2. Exactly 1000 ms or less
                        // only shows the too-short toast.
                        if ((System.currentTimeMillis() - mseconds) > 1000) {
                            mQuestionAudioDialog.setVisibility(View.GONE);
                            //发送语音文件
                            audioSeconds = (int) ((System.currentTimeMillis() - mseconds) / 1000);
                            uploadMedia(audioPath, false);
                        } else {
                            mQuestionAudioDialog.setVisibility(View.GONE);
                            DialogHelper.showToast(thisActivity, "说话时间太短");
                        }
                        break;
                    // Any other action, such as ACTION_CANCEL, hides the dialog and stops the
                    // recorder if it is still running.
                    default:
                        if (mp3Recorder.j()) {
                            mp3Recorder.l();
                        }
                        mQuestionAudioDialog.setVisibility(View.GONE);
                        break;
                }
                // Returning false leaves the event to the view's own handling, so the bound click
                // listener still fires on release; onClick has no case for this id beyond its
                // nickname check.
                return false;
            }
        });
    }

    /**
     * 提示问题暂时无法查看，确认后返回
     **/
    @Override
    public void showQuestionUnavailable() {
        DialogHelper.showAlertDialog(thisActivity, "此问题暂时无法查看！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                popLastActivity();
            }
        });
    }

    @Override
    public void showProgress() {
        // Each call replaces the stored dialog, so dismiss closes only the most recent one.
        progressDialog = DialogHelper.showProgressDialog(this, false);
    }

    @Override
    public void dismiss() {
        // The null check covers dismiss being called before any progress dialog was shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.dismiss();
    }

    @Override
    public void showFinishLayout() {
        mFinishLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAnswers(List<Answer> answers) {
        // Needs the adapter created by showAnswerList.
        adapter.setList(answers);
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUnfinishedReasons(String[] reasons) {
        // Caching the reasons lets later taps on the unfinished button open the dialog without
        // asking the presenter again.
        this.unfinishedReasons = reasons;
        showUnfinishedReasonDialog();
    }

    @Override
    public void setAnswerHeaderVisible(boolean visible) {
        answerHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleUploadEntity(UploadEntity entity) {
        ((QuestionPresenter) mPresenter).sendPictureAnswer(entity.url);
    }

    @Override
    public void onPhotoReady() {
        // The picture is ready: upload it; handleUploadEntity then sends it as an answer.
        uploadPhoto();
    }

    /**
     * Every tap first requires a nickname; without one, the user info screen opens with request
     * code 6 and the tap is dropped. After that the view id selects the action.
     */
    @OnClick({R.id.kl_create_issue_add_audio, R.id.ivMore, R.id.tvSender, R.id.kl_create_issue_add_picture, R.id.kl_create_issue_add_video, R.id.finished, R.id.unfinished, R.id.feedback, R.id.question_media_layout})
    public void onClick(View view) {
        if (TextUtils.isEmpty(UserManager.getUserInfo().getNickName())) {
            IntentHelper.startUserInfoActivity(thisActivity, 6);
            return;
        }
        switch (view.getId()) {
            case R.id.tvSender:
                // Trimmed text that is empty is not sent.
                String content = etSend.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    ((QuestionPresenter) mPresenter).sendTextAnswer(content);
                }
                break;
            case R.id.ivMore:
                // In camera mode the button opens the picture picker; otherwise it toggles the
                // media panel. isShown is also false when an ancestor is hidden, in which case the
                // toggle shows it.
                if (((QuestionPresenter) mPresenter).isCameraMode()) {
                    showDefaultPickDialog();
                } else {
                    mQuestionMediaLayout.setVisibility(mQuestionMediaLayout.isShown() ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.kl_create_issue_add_picture:
                showDefaultPickDialog();
                break;
            case R.id.kl_create_issue_add_video:
                // Request code 7 is the one onActivityResult matches to read the recorded video.
                IntentHelper.startVideoRecordActivity(thisActivity, 7);
                break;
            case R.id.finished:
                ((QuestionPresenter) mPresenter).updateStatus(2, null);
                break;
            case R.id.unfinished:
                // On the first tap the reasons are requested and the method returns; the
                // presenter's showUnfinishedReasons call then opens the dialog itself, so a second
                // tap is not needed.
                if (unfinishedReasons == null) {
                    ((QuestionPresenter) mPresenter).loadUnfinishedReasons();
                    return;
                }
                showUnfinishedReasonDialog();
                break;
            case R.id.feedback:
                final EditText editText = new EditText(this);
                editText.setBackgroundDrawable(null);
                editText.setLines(5);
                editText.setHint("请输入故障反馈内容");
                // Only the button with a handler sends the typed text to updateStatus with code 4;
                // the other button has no handler, so it just closes the dialog.
                new AlertDialog.Builder(this).setView(editText).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((QuestionPresenter) mPresenter).updateStatus(4, editText.getText().toString());
                    }
                }).setPositiveButton("取消", null).show();
                break;
        }
    }

    //展示sender的
    public void showSenderDelayed() {
        // The row is hidden at once and shown again 500 ms later by a Handler created here.
        rlSender.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rlSender.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Lists the cached reasons and sends the chosen one to updateStatus with code 3; it reads
     * unfinishedReasons, which both callers ensure is set.
     */
    private void showUnfinishedReasonDialog() {
        TextView titleTxt = (TextView) getLayoutInflater().inflate(R.layout.select_dialog_item, null);
        titleTxt.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTxt.setTextSize(18);
        titleTxt.setText("请选择未解决原因");

        ArrayAdapter arrayAdapter = new ArrayAdapter<>(thisActivity, R.layout.unfinish_select_dialog_item, unfinishedReasons);
        new AlertDialog.Builder(thisActivity).setCustomTitle(titleTxt).
                setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((QuestionPresenter) mPresenter).updateStatus(3, unfinishedReasons[which]);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video result is handled here; other request codes reach only the superclass.
        switch (requestCode) {
            case 7:
                if (resultCode == RESULT_OK && data != null) {
                    // The recorder screen returns the local file path in the "videoLocalPath"
                    // extra, and it is uploaded as MP4.
                    String videoPath = data.getStringExtra("videoLocalPath");
                    uploadMedia(videoPath, true);
                }
                break;
        }

    }

    /**
     * Uploads one local file as MP4 or MP3 with a progress dialog. Results are observed on the
     * Android main thread so the callbacks can touch views. On success the URL goes into the video
     * field, or into the audio field together with audioSeconds, and the answer is sent; on
     * failure the dialog closes and a retry toast appears.
     */
    private void uploadMedia(final String localPath, final boolean video) {
        showProgress();
        new UploadManager().upload(rx.Observable.just(localPath), video ? UploadType.MP4 : UploadType.MP3).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<UploadEntity>() {
            @Override
            public void call(UploadEntity entity) {
                dismiss();
                AnswerParam param = new AnswerParam();
                if (video) {
                    param.contentVideo = entity.url;
                } else {
                    param.audioSize = audioSeconds;
                    param.contentAudio = entity.url;
                }
                ((QuestionPresenter) mPresenter).sendAnswer(param); //上传回答内容
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismiss();
                DialogHelper.showToast(thisActivity, "上传失败，请重试");
            }
        });
    }

    /**
     * A URL equal to the question audio toggles the header animation. Otherwise every answer is
     * walked: the one whose audio URL matches gets its playing flag and row animation set to the
     * event, and any other answer still flagged as playing is stopped and cleared.
     */
    public void onEvent(AudioPlayEvent event) {
        //原始问题媒体
        if (event.url.equals(((QuestionPresenter) mPresenter).getQuestionAudio())) { //播放的是问题的音频
            if (event.playing) {
                issueLayoutHelper.startAudioAnim();
            } else {
                issueLayoutHelper.stopAudioAnim();
            }
        } else {
            for (int i = 0; i < adapter.getList().size(); i++) {
                final Answer answer = adapter.getList().get(i);
                // Rows that are off screen come back as fresh views from the adapter, so for them
                // the isPlaying flag on Answer is what keeps the state.
                View view = getItemView(i, mListView);
                if (event.url.equals(answer.contentAudio)) {
                    answer.isPlaying = event.playing;
                    // The shared player's playing state is set to match the event for the matching
                    // answer.
                    AudioPlayer.getInstance().setPlaying(event.playing);
                    ImageView ivAudio = (ImageView) view.findViewById(R.id.media_recorder_anim);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getDrawable();
                    if (event.playing) {
                        animationDrawable.start();
                    } else {
                        animationDrawable.stop();
                    }
                } else {
                    if (answer.isPlaying) {
                        ImageView ivAudio = (ImageView) view.findViewById(R.id.media_recorder_anim);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getDrawable();
                        animationDrawable.stop();
                        answer.isPlaying = false;
                    }
                }
            }
        }
    }

    /**
     * Maps an adapter position to its list row, counting header views. For example, with one
     * header, first visible 0 and 4 children, position 2 gives listPosition 3, which is in 0..3,
     * so child 1+2-0=3 is returned. An off-screen position gets a new view from the list's adapter
     * at listPosition, because with a header that adapter wraps positions including it.
     */
    private View getItemView(int position, ListView listView) {
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        final int lastVisiblePosition = firstVisiblePosition + listView.getChildCount() - 1;
        final int listPosition = position + listView.getHeaderViewsCount();
        if (listPosition >= firstVisiblePosition && listPosition <= lastVisiblePosition) {
            return listView.getChildAt(listView.getHeaderViewsCount() + position - firstVisiblePosition);
        } else {
            return listView.getAdapter().getView(listPosition, null, listView);
        }
    }

    /**
     * The popup and the copy handler are built once. The dismiss and withdraw listeners are set
     * again on each call because they capture this view and position. Position -1, question text,
     * shows the copy-only icon and hides withdraw.
     */
    @Override
    public void onItemLongClick(final View view, final int position) {
        selectedText = view.getTag().toString();
        if (popupWindow == null) {
            View popView = View.inflate(thisActivity, R.layout.question_pop_view, null);
            withdrawButton = (ImageView) popView.findViewById(R.id.btn_withdraw);
            copyButton = (ImageView) popView.findViewById(R.id.btn_copy);
            copyButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DialogHelper.copyText(thisActivity, selectedText);
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tapping a list row or the header closes the popup.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View target, int position, long id) {
                    popupWindow.dismiss();
                }
            });
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != -1) {
                    ((QuestionPresenter) mPresenter).withdrawAnswer(position);
                }
                popupWindow.dismiss();
            }
        });
        // An open popup is closed before it is shown again at the new anchor.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The pressed view is highlighted with a fixed color until the popup's dismiss listener
        // makes it transparent again.
        view.setBackgroundColor(-2039326);
        if (position == -1) {
            copyButton.setImageResource(R.drawable.icon_just_copy);
            withdrawButton.setVisibility(View.GONE);
        } else {
            copyButton.setImageResource(R.drawable.icon_copy);
            withdrawButton.setVisibility(View.VISIBLE);
        }
        // A negative y offset of the view height plus 40 dp places the popup above the view rather
        // than below it.
        popupWindow.showAsDropDown(view, 0, -(view.getHeight() + DialogHelper.dpToPx(40)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is read from the event, which carries the same value as the keyCode
        // parameter.
        int action = event.getKeyCode();
        boolean ret;
        // Back closes an open popup first and otherwise leaves through popLastActivity; either way
        // the key is consumed.
        if (action == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popLastActivity();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the callback registered in initViews run, which includes
        // finishing the activity on denial.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the superclass teardown.
        permissionHelper.destroy();
    }
}
