package com.taltelio.legend.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.activity.WebPageActivity;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.knowledge.R;
import com.taltelio.legend.knowledge.entity.TaltelioData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/** The knowledge screens opened straight from ActivityUtil: exams, a repair file's pages, a video. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeScreensTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    private ExamListActivity openExams(String identityCard) throws Exception {
        User user = new User();
        user.setIdentityCard(identityCard);
        SpUtil.INSTANCE.saveUser(user);
        rule.server.put("/legend/app/lms/room/exam/showExams", JsonParser.parseString(
                "{\"content\":[{\"id\":3,\"name\":\"初级认证\",\"webUrl\":\"/exam/3\"}]}"));
        rule.server.put("/legend/app/lms/room/service/enterExamCheck", JsonParser.parseString("\"ok\""));
        ExamListActivity activity = Robolectric.buildActivity(ExamListActivity.class,
                new Intent(rule.app, ExamListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_exam_list_lrv_exam);
        AppTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return activity;
    }

    @Test
    public void anExamOpensItsPageAfterTheServerAllowsIt() throws Exception {
        ExamListActivity activity = openExams("110101199001011234");
        AppTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("3", rule.server.requests("/legend/app/lms/room/service/enterExamCheck").get(0).query.get("examId"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("webUrl").endsWith("/exam/3"));
        assertEquals("初级认证", page.getStringExtra("title"));
    }

    @Test
    public void withoutAnIdentityCardNoExamOpens() throws Exception {
        openExams("");
        assertEquals("身份证号未填写，请去系统设置填写身份证!", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("/legend/app/lms/room/service/enterExamCheck").isEmpty());
    }

    @Test
    public void aRepairFileShowsItsPagesAndCanBeLiked() throws Exception {
        rule.server.put("/legend/app/known/qryBookDetailList", JsonParser.parseString("[\"p1.png\",\"p2.png\",\"p3.png\"]"));
        rule.server.put("/legend/app/known/praise", JsonParser.parseString("\"ok\""));
        TaltelioData book = new TaltelioData();
        book.id = 5;
        // as the repair file list opens it (ActivityUtil.launchArchivesDetail, type 11)
        ArchivesDetailActivity activity = Robolectric.buildActivity(ArchivesDetailActivity.class,
                new Intent(rule.app, ArchivesDetailActivity.class).putExtra("book", book).putExtra("type", 11)).setup().get();
        TextView title = activity.findViewById(R.id.actionbar_title);
        AppTestServer.waitFor(() -> "1/3".contentEquals(title.getText()));
        assertEquals("1/3", title.getText().toString());
        assertEquals(2, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
        assertEquals("5", rule.server.requests("/legend/app/known/qryBookDetailList").get(0).query.get("bookId"));

        activity.findViewById(R.id.archives_like_layout).performClick();
        AppTestServer.waitFor(() -> !rule.server.requests("/legend/app/known/praise").isEmpty());
        assertEquals("5", rule.server.requests("/legend/app/known/praise").get(0).query.get("bookId"));
        AppTestServer.waitFor(() -> shadowOf(activity).getResultCode() == 10);
        assertEquals(10, shadowOf(activity).getResultCode());
    }

    @Test
    public void aVideoPlaysAtOnceAndAgainFromItsOverlay() {
        String url = "http://127.0.0.1/topic.mp4";
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(rule.app, VideoPlayActivity.class).putExtra("videoUrl", url)).setup().get();
        VideoView view = activity.findViewById(R.id.mVideoView);
        ShadowVideoView video = shadowOf(view);
        View overlay = activity.findViewById(R.id.mPlay);
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, overlay.getVisibility());

        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        view.pause();
        overlay.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void theGradePageLoadsItsPathOnTheAppHostAndNeedsOne() {
        GradeWebViewActivity activity = Robolectric.buildActivity(GradeWebViewActivity.class,
                new Intent(rule.app, GradeWebViewActivity.class).putExtra("url", "/grade/7").putExtra("title", "我的评级")).setup().get();
        assertEquals("我的评级", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.grade_wv)).getLastLoadedUrl()
                .startsWith(MyApplicationLike.getHostUrlValue() + "/grade/7"));

        GradeWebViewActivity empty = Robolectric.buildActivity(GradeWebViewActivity.class,
                new Intent(rule.app, GradeWebViewActivity.class)).setup().get();
        assertEquals("显示评级详情失败", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aHeldRecordingOfMoreThanTwoSecondsIsHandedBack() throws Exception {
        shadowOf(rule.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // a device with a back camera that records CIF video
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_CIF, ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_CIF,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 1000000, 30, 352, 288, MediaRecorder.AudioEncoder.AMR_NB, 12200, 8000, 1));
        // as the question forms open it (IntentHelper.openVideoRecorder, route "/app/MP4RecorderActivity")
        MP4RecorderActivity activity = Robolectric.buildActivity(MP4RecorderActivity.class,
                new Intent(rule.app, MP4RecorderActivity.class)).setup().get();
        View button = activity.findViewById(R.id.start_btn);

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("录制时间太短，请重新录制", ShadowToast.getTextOfLatestToast());

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(2100); // the screen times the hold on the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("videoLocalPath").endsWith(".mp4"));
    }
}
