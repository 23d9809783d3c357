package com.taltelio.legend.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltelio.legend.business.model.CarTypeTwoBO;
import com.taltelio.legend.business.model.CreateIssueMediaDTO;
import com.taltelio.legend.business.model.MediaType;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.common.transfer.LiveDataBus;
import com.taltelio.legend.knowledge.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The forms that write to the knowledge server: asking (newer screen), supplying, the first setup. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFormsTest {
    private static final String CREATE = "/legend/app/zhidao/question/createOrUpdate_question";
    @Rule
    public final AppTestServer rule = new AppTestServer();

    private static void saveUser(String nickName) {
        User user = new User();
        user.setUserId(99);
        user.setNickName(nickName);
        SpUtil.INSTANCE.saveUser(user);
    }

    @Test
    public void aQuestionAskedWithItsCarTypeIsSentAndPushed() throws Exception {
        saveUser("小王");
        rule.server.put(CREATE, JsonParser.parseString("{\"id\":9,\"content\":\"怠速抖动\"}"));
        // the knowledge sign-in hands over to the question form
        KnowledgeLoginActivity login = Robolectric.buildActivity(KnowledgeLoginActivity.class,
                new Intent(rule.app, KnowledgeLoginActivity.class)).setup().get();
        Intent form = shadowOf(login).getNextStartedActivity();
        assertTrue(login.isFinishing());
        CreateQuestionActivity activity = Robolectric.buildActivity(CreateQuestionActivity.class, form).setup().get();

        activity.findViewById(R.id.toolbarRightView).performClick();
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editText)).setText("怠速抖动");
        activity.findViewById(R.id.toolbarRightView).performClick();
        Intent carType = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taltelio.legend.components.activity.CarTypeChooseActivity", carType.getComponent().getClassName());
        CarTypeTwoBO car = new CarTypeTwoBO();
        car.setCarBrandId(12);
        car.setCarBrand("大众");
        car.setCarSeriesId(34);
        car.setCarSeries("朗逸");
        shadowOf(activity).receiveResult(carType, Activity.RESULT_OK, new Intent().putExtra("carType", car));
        AppTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JsonObject sent = rule.server.requests(CREATE).get(0).json();
        assertEquals("怠速抖动", sent.get("content").getAsString());
        assertEquals(12, sent.get("carBrandId").getAsInt());
        assertEquals(34, sent.get("carSeriesId").getAsInt());
        assertEquals(PushIssueActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChosenPictureIsUploadedAndSentWithTheQuestion() throws Exception {
        saveUser("小王");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        rule.server.put(CREATE, JsonParser.parseString("{\"id\":9,\"content\":\"轮胎鼓包\"}"));
        File picture = File.createTempFile("tyre", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ActivityController<CreateQuestionActivity> screen = Robolectric.buildActivity(CreateQuestionActivity.class,
                new Intent(rule.app, CreateQuestionActivity.class)).setup();
        CreateQuestionActivity activity = screen.get();
        // what the picture chooser publishes once the picture is saved
        LiveDataBus.Companion.getInstance().getTypedLiveData("SaveMediaSuccess", CreateIssueMediaDTO.class)
                .setValue(new CreateIssueMediaDTO(picture.getPath(), "", MediaType.IMG, null));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.editText)).setText("轮胎鼓包");
        activity.findViewById(R.id.toolbarRightView).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("carType", new CarTypeTwoBO()));
        AppTestServer.waitFor(() -> !rule.server.requests(CREATE).isEmpty());

        assertEquals("PUT", rule.server.requests().get(0).method);
        String key = rule.server.requests().get(0).path.replaceFirst("^/oss/[^/]+/", "");
        assertEquals("https://img-2.cdn.example/" + key, rule.server.requests(CREATE).get(0).json().get("contentImage").getAsString());
        screen.pause().stop().destroy();
    }

    @Test
    public void theVideoButtonOpensTheVideoRecorder() throws Exception {
        CreateQuestionActivity activity = Robolectric.buildActivity(CreateQuestionActivity.class,
                new Intent(rule.app, CreateQuestionActivity.class)).setup().get();

        activity.findViewById(R.id.videoBtn).performClick();
        AppTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MP4RecorderActivity.class.getName(), recorder.intent.getComponent().getClassName());
        assertEquals(4, recorder.requestCode);
    }

    @Test
    public void aSpokenQuestionIsWrittenIntoTheForm() throws Exception {
        saveUser("小王");
        shadowOf(rule.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE);
        ActivityController<CreateQuestionActivity> screen = Robolectric.buildActivity(CreateQuestionActivity.class,
                new Intent(rule.app, CreateQuestionActivity.class)).setup();
        CreateQuestionActivity activity = screen.get();
        activity.findViewById(R.id.speechRecognitionBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View record = activity.findViewById(R.id.speechRecord);
        assertTrue(record.isShown());

        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("方向盘发抖")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("方向盘发抖", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aSupplementNeedsTextAndIsSentForTheQuestion() throws Exception {
        saveUser("小王");
        rule.server.put("/legend/app/zhidao/question/showQuestionById", JsonParser.parseString(
                "{\"id\":7,\"userId\":99,\"content\":\"刹车异响\"}"));
        rule.server.put(CREATE, JsonParser.parseString("\"补充成功\""));
        // as the question details open it (route "/knowledge/SupplyIssueActivity", int "id")
        SupplyIssueActivity activity = Robolectric.buildActivity(SupplyIssueActivity.class,
                new Intent(rule.app, SupplyIssueActivity.class).putExtra("id", 7)).setup().get();

        activity.findViewById(R.id.toolbarRightView).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests(CREATE).isEmpty());

        ((EditText) activity.findViewById(R.id.editText)).setText("左前轮最响");
        activity.findViewById(R.id.toolbarRightView).performClick();
        AppTestServer.waitFor(activity::isFinishing);
        JsonObject sent = rule.server.requests(CREATE).get(0).json();
        assertEquals(7, sent.get("id").getAsInt());
        assertEquals("左前轮最响", sent.get("content").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theFirstSetupNeedsANickNameAndAGenderAndKeepsThem() throws Exception {
        saveUser(null);
        rule.server.put("/legend/app/user/update_info", JsonParser.parseString("\"ok\""));
        // as the question form opens it (route "/app/InitConfigActivity") when the user has no nickname
        InitConfigActivity activity = Robolectric.buildActivity(InitConfigActivity.class,
                new Intent(rule.app, InitConfigActivity.class)).setup().get();

        ((EditText) activity.findViewById(R.id.init_config_et_nickname)).setText("小李");
        activity.findViewById(R.id.activity_action_bar_right_btn).performClick();
        assertEquals("请选择您的性别", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.init_config_iv_man_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.activity_action_bar_right_btn).performClick();
        AppTestServer.waitFor(activity::isFinishing);
        JsonObject sent = rule.server.requests("/legend/app/user/update_info").get(0).json();
        assertEquals("小李", sent.get("nickName").getAsString());
        assertEquals(1, sent.get("gender").getAsInt());
        assertEquals("小李", SpUtil.INSTANCE.getUser().getNickName());
    }
}
