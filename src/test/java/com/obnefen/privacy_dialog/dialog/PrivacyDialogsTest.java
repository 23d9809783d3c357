package com.obnefen.privacy_dialog.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnefen.privacy_dialog.R;
import com.obnefen.privacy_dialog.activity.PrivacyWebActivity;
import com.obnefen.privacy_dialog.bean.HyperLinks;
import com.obnefen.privacy_dialog.bean.InfoCollectDescBean;
import com.obnefen.privacy_dialog.bean.InfoCollectPromptParam;
import com.obnefen.privacy_dialog.bean.MultiPermissionBean;
import com.obnefen.privacy_dialog.bean.PrivacyDialogCallBack;
import com.obnefen.privacy_dialog.enums.MultiPermissionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyDialogsTest {

    /** What the dialog reported, in order. */
    static class Answers implements PrivacyDialogCallBack {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onLinkClick(HyperLinks hyperLinks) {
            heard.add("link " + hyperLinks.getUrl());
        }

        @Override
        public void onAgreeClick() {
            heard.add("agree");
        }

        @Override
        public void onDisagreeClick() {
            heard.add("disagree");
        }
    }

    @Test
    public void theConsentDialogShowsItsLinksAndReportsTheAnswer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<HyperLinks> links = new ArrayList<>();
        links.add(new HyperLinks("《用户注册协议》", "https://static.example/register.html", ""));
        InfoCollectPromptParam param = new InfoCollectPromptParam.Builder()
                .setTitle("感谢下载！")
                .setContent("请阅读《用户注册协议》")
                .setBottomTip("详见《用户注册协议》全文")
                .setFirstDesc(new InfoCollectDescBean("为您更好管理门店", "门店信息", 0))
                .setHyperLinks(links)
                .build();
        Bundle args = new Bundle();
        args.putParcelable("param_info_collect", param);
        InfoCollectPromptDialog dialog = CommonDialogFragment.newInstance(InfoCollectPromptDialog.class, args);
        dialog.show(activity.getSupportFragmentManager(), "consent");
        Answers answers = new Answers();
        dialog.setCallBack(answers);
        shadowOf(Looper.getMainLooper()).idle();

        TextView header = dialog.getDialog().findViewById(R.id.tvPromptHeader);
        assertEquals("感谢下载！", ((TextView) dialog.getDialog().findViewById(R.id.tvPromptTitle)).getText().toString());
        assertEquals("为您更好管理门店", ((TextView) dialog.getDialog().findViewById(R.id.tvDescATitle)).getText().toString());
        ClickableSpan[] spans = ((Spanned) header.getText()).getSpans(0, header.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(header);
        dialog.getDialog().findViewById(R.id.tvAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Arrays.asList("link https://static.example/register.html", "agree"), answers.heard);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theTipShowsOnlyOnceInItsInterval() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<Integer> clicked = new ArrayList<>();
        TextTip2Dialog.Builder builder = new TextTip2Dialog.Builder(activity)
                .setMessage("需要获取您的位置信息")
                .setShowInterval("is_requested_location", 172800000L)
                .setNegativeButton("拒绝", (d, which) -> clicked.add(which))
                .setPositiveButton("同意", (d, which) -> clicked.add(which));

        builder.create().show();
        TextTip2Dialog shown = (TextTip2Dialog) ShadowDialog.getLatestDialog();
        assertEquals("需要获取您的位置信息", ((TextView) shown.findViewById(R.id.tv_text)).getText().toString());
        shown.findViewById(R.id.tv_right).performClick();
        assertEquals(Collections.singletonList(1), clicked);
        shown.dismiss();

        builder.create().show();
        assertTrue(ShadowDialog.getLatestDialog() == shown);
    }

    @Test
    public void thePermissionPromptIsSkippedWhenAllAreGranted() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final boolean[] agreed = new boolean[1];
        List<MultiPermissionBean> permissions = Collections.singletonList(
                new MultiPermissionBean(MultiPermissionTypeEnum.CAMERA, "摄像头", "识别服务需要申请相机权限"));
        MultiPermissionDialog.Builder builder = new MultiPermissionDialog.Builder(activity)
                .setTitle("需向您申请以下权限")
                .setPermissionList(permissions)
                .setOnVerifyPermissionListener(() -> agreed[0] = true)
                .setConfirmButton("我知道了", (d, which) -> d.dismiss());

        builder.create().show();
        assertEquals("摄像头", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_title)).getText().toString());
        assertFalse(agreed[0]);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        builder.create().show();
        assertTrue(agreed[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRegisterPromptOpensItsAgreementsAndReportsTheAnswer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        com.taltelio.legend.util.PrivacyDialogUtil.Companion.showRegisterAndPrivacyDialog(activity,
                () -> {
                    heard.add("disagree");
                    return kotlin.Unit.INSTANCE;
                }, () -> {
                    heard.add("agree");
                    return kotlin.Unit.INSTANCE;
                });
        shadowOf(Looper.getMainLooper()).idle();
        RegisterPromptDialog dialog = (RegisterPromptDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(RegisterPromptDialog.class.getName());

        TextView tip = dialog.getDialog().findViewById(R.id.tvRegisterTip);
        ClickableSpan[] spans = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[1].onClick(tip);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("星河车服隐私政策", page.getStringExtra("title"));
        dialog.getDialog().findViewById(R.id.tvAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("agree"), heard);
        assertFalse(dialog.isAdded());
    }
}
