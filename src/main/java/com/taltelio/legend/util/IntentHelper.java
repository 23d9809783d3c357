package com.taltelio.legend.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.taltelio.legend.activity.PersonalInformationActivity;
import com.taltelio.legend.activity.RedEnvelopeDetailActivity;
import com.taltelio.legend.activity.WithdrawActivity;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.knowledge.activity.MP4RecorderActivity;
import com.taltelio.legend.knowledge.activity.PushIssueActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The screen changes of the older screens (guide, customer search, wallet, messages, questions),
 * each opening the screen its name gives, mostly through ActivityUtil.
 */
public class IntentHelper {

    public static void openMainActivity(Activity activity, boolean finishCurrent) {
        ActivityUtil.launchMain(activity);
        if (finishCurrent) {
            activity.finish();
        }
    }

    public static void openVideoRecorder(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MP4RecorderActivity.class), requestCode);
    }

    public static void startVideoRecordActivity(Activity activity, int requestCode) {
        openVideoRecorder(activity, requestCode);
    }

    public static void playVideo(Activity activity, String videoUrl) {
        ActivityUtil.launchVideoPlay(activity, videoUrl);
    }

    public static void playVideoFile(Activity activity, String videoPath) {
        ActivityUtil.launchVideoPlay(activity, videoPath);
    }

    public static void showImages(Activity activity, ArrayList<String> imageUrls, int selectIndex) {
        ActivityUtil.launchViewPicture(activity, imageUrls, selectIndex);
    }

    /** The question written so far goes on to the push step, which reads it as "issue". */
    public static void startNextStep(Activity activity, int requestCode, Serializable issueInfo) {
        Intent intent = new Intent(activity, PushIssueActivity.class);
        intent.putExtra("issue", issueInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startUserInfoActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PersonalInformationActivity.class), requestCode);
    }

    public static void toAddCustomer(Activity activity) {
        ActivityUtil.launchNewCarWithPlate(activity, "");
    }

    public static void toCustomerDetail(Activity activity, int carId) {
        ActivityUtil.launchCustomerInfoByCarId(activity, carId);
    }

    /** Where the bank card number is found, shown beside the withdraw form. */
    public static void toBankCardExample(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("银行卡示例")
                .setMessage("卡号为银行卡正面的16-19位数字，开户行请填写到支行，例如：招商银行杭州分行").setPositiveButton("知道了", null).show();
    }

    public static void toRedEnvelopeDetail(Activity activity) {
        activity.startActivity(new Intent(activity, RedEnvelopeDetailActivity.class));
    }

    public static void toWithdraw(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WithdrawActivity.class), requestCode);
    }

    public static void toProvinceChoose(Activity activity, int requestCode) {
        ActivityUtil.launchProvinceChoose(activity, requestCode);
    }

    public static void toLicenseCamera(Activity activity, int scanType, int requestCode) {
        ActivityUtil.launchScanCameraWithTypesForResult(activity, scanType, new int[]{scanType}, requestCode);
    }

    public static void toOrderDetail(Fragment fragment, Order order) {
        ActivityUtil.launchOrderDetailFromFragment(fragment, 0, order);
    }

    public static void toReturningDetail(Fragment fragment, int requestCode, Returning returning) {
        ActivityUtil.launchEditReturningFromFragment(fragment, requestCode, returning);
    }

    public static void toDetailById(Fragment fragment, int requestCode, int workId) {
        ActivityUtil.launchWorkOrderDetailsForResultFromFragment(fragment, requestCode, workId);
    }

    public static void toDetailByType(Fragment fragment, int orderTag) {
        ActivityUtil.launchTodoListTagFromFragment(fragment, orderTag);
    }

    public static void toWorkDetail(Fragment fragment, Work work) {
        ActivityUtil.launchArchives(fragment.getActivity(), work);
    }
}
