/*
 * Gathers vehicle photos saved on the device for an insurance order, uploads them to object
 * storage, and submits the resulting URLs before sending the view to a payment page. `start` does
 * one of two things: it parses a scanned value, which requires a stored push token, or it reads
 * the order number and fee straight from the intent. `checkImagesExist` queues the file paths for
 * each photo group into `pendingPaths`. `uploadImages` uploads every queued path on an IO thread.
 * Once the number of successful uploads equals the queue size, `submitInsurance` posts the URLs.
 * The upload callbacks share the counter and the URL fields.
 */
package com.taltelio.legend.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.OssUploadType;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.InsurancePicture;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.jd_oss.JDOSSUtils;
import com.taltelio.legend.jd_oss.OnUploadListener;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.InsuranceApi;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PerfectInfoPresenter extends BasePresenter<PerfectInfoPresenter.PerfectInfoView> {
    public interface PerfectInfoView extends BaseView {
        void navigateToPay(String titleStr, String url, boolean backToLogin);

        void updateProgress(String text);

        void showStatus(String status);

        void showNotLoggedIn();

        void initView();
    }

    /**
     * Counts the successful uploads in the current round. `uploadImages` resets it, and it is
     * compared with the queue size to decide when to submit.
     */
    private int uploadedCount = 0;
    private String carDrivingLicense;
    /**
     * `carCredentials` and `carPicture` hold comma-joined URLs, and `carDrivingLicense` holds a
     * single URL.
     */
    private String carCredentials;
    private String carPicture;
    private String insuranceOrderSn;
    private String totalInsuredFee;
    /**
     * `addPendingPath` removes duplicates from this queue, so checking the same group twice does
     * not queue its files twice.
     */
    private List<String> pendingPaths = new ArrayList<>();

    public PerfectInfoPresenter(PerfectInfoView view) {
        super(view);
    }

    private void addPendingPath(String path) {
        if (!pendingPaths.contains(path)) {
            pendingPaths.add(path);
        }
    }

    /**
     * The file name is "<flag>-<index>.jpg". For example, flag 5 and index 2 give "5-2.jpg" in the
     * external pictures directory, or in the internal files directory when external storage mode
     * is off.
     */
    private String buildImagePath(int flag, int index) {
        String fileName = flag + "-" + index + ".jpg";
        return AppUtil.isExternalStorageMode() ?
                MyApplicationLike.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" +
                        fileName :
                MyApplicationLike.appContext.getFilesDir().getAbsolutePath() + "/" + fileName;
    }

    /**
     * Sends the collected URLs with the order number. On success it opens the payment page, whose
     * query string carries the order number and total fee, and the "is_from_push" extra decides
     * the back-to-login flag.
     */
    private void submitInsurance() {
        InsurancePicture insurancePicture = new InsurancePicture();
        insurancePicture.carCredentials = carCredentials;
        insurancePicture.carDrivingLicense = carDrivingLicense;
        insurancePicture.carPicture = carPicture;
        insurancePicture.insuranceOrderSn = insuranceOrderSn;
        Net.recreateService(InsuranceApi.class, true)
                .updatePhoto(insurancePicture)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>(){
                    @Override
                    public void onResult(Result<String> result) {
                        Logger.instance.logError(
                                "保险上传门店信息(PerfectInfoPresenter)", result.data);
                        AppUtil.showToast("上传成功");
                        mView.navigateToPay("支付", MyApplicationLike.getOnlineConfig() + "/legend/html/app/ax_insurance/paySelect.html?insuranceOrderSn="
                                + insuranceOrderSn + "&totalInsuredFee=" + totalInsuredFee, mIntent.getBooleanExtra("is_from_push", false));
                    }
                });
    }

    /**
     * Here `flag` is both the file prefix and the file count. For example, flag 2 deletes
     * "2-0.jpg" and "2-1.jpg" on a background thread, and flag 0 deletes nothing.
     */
    public void deleteLocalImages(final int flag) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <flag; i++) {
                    File file = new File(buildImagePath(flag, i));
                    if (file.exists()) {
                        boolean delete = file.delete();
                        Logger.instance.logError("保险上传门店信息(PerfectInfoPresenter)",
                                String.format("删除文件%s%s", file.getAbsolutePath(), delete ? "成功" : "失败"));
                    }
                }
            }
        });
    }

    @Override
    public void start(Bundle bundle) {
        // The scan path needs a stored push token. Without one the view only shows the
        // not-logged-in state, and `initView` is not called.
        if (mIntent.hasExtra("scanValue")) {
            if (!SpUtil.hasPushToken()) {
                mView.showNotLoggedIn();
            } else {
                handleScanResult();
            }
        } else {
            insuranceOrderSn = mIntent.getStringExtra("insuranceOrderSn");
            totalInsuredFee = mIntent.getStringExtra("totalInsuredFee");
            mView.initView();
        }
    }

    /**
     * Returns true only when every file from "<flag>-0" to "<flag>-(flag-1)" exists, and flag 0
     * gives true with nothing queued. Paths are queued as the loop goes, so files found before a
     * missing one stay queued even when the result is false. Any exception gives false.
     */
    public boolean checkImagesExist(int flag) {
        try {
            for (int i = 0; i < flag; i++) {
                File file = new File(buildImagePath(flag, i));
                if(file.exists()) {
                    addPendingPath(buildImagePath(flag, i));
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void handleScanResult() {
        String scanValue = mIntent.getStringExtra("scanValue");
        // A scan value with no ";" skips parsing entirely, which leaves the order number and fee
        // unset before `initView`.
        if (scanValue.contains(";")) {
            Map<String, String> maps = AppUtil.parseToMap(scanValue, ";");
            int status;
            try {
                // `Integer.parseInt` throws NumberFormatException for a missing or non-numeric
                // "status". That case becomes 1, so it follows the photo-upload path instead of
                // going straight to payment.
                status = Integer.parseInt(maps.get("status"));
            } catch (NumberFormatException e) {
                status = 1;
            }
            if (status == 0) {
                mView.navigateToPay("支付", MyApplicationLike.getOnlineConfig() + "/legend/html/app/ax_insurance/paySelect.html?insuranceOrderSn="
                        + maps.get("insuranceOrderSn") + "&totalInsuredFee=" + maps.get("totalInsuredFee"), mIntent.getBooleanExtra("is_from_push", false));
                return;
            }
            // Any status other than 0 keeps the scanned order number and fee for `submitInsurance`
            // to use later.
            insuranceOrderSn = maps.get("insuranceOrderSn");
            totalInsuredFee = maps.get("totalInsuredFee");
        }
        mView.initView();
    }

    public void uploadImages(final Context context) {
        // 清空
        uploadedCount = 0;
        // The URL fields are joined with commas further down, so they must start empty, or a retry
        // would append to the previous round's URLs.
        carCredentials = "";
        carPicture = "";
        carDrivingLicense = "";
        // The total shown is a fixed 8, whatever the queue size is.
        mView.showStatus("已经上传" + uploadedCount + "/8张");
        final OssUploadType uploadType = OssUploadType.IMG;
        // Each queued path is uploaded separately. Completion is decided by counting successes,
        // not by the order in which the callbacks arrive.
        Observable.from(pendingPaths).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(final String filePath) {
                // Every file gets its own freshly built storage key, and the public URL is formed
                // from that key.
                final String ossKey = com.taltelio.legend.business.util.AppUtil.INSTANCE.buildOssKey(uploadType);
                JDOSSUtils.getInstance(context).upload(uploadType.getBucket(), ossKey, filePath, new OnUploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        UploadEntity uploadEntity = new UploadEntity(filePath, "https://images.example/" + ossKey);
                        uploadedCount ++;
                        mView.updateProgress("已经上传" + uploadedCount + "/8张");
                        // Files are matched by name. "1-0" becomes the driving license, "2-0" and
                        // "2-1" become credentials, and "5-0" to "5-4" become car pictures. Any
                        // other file is uploaded and counted, but its URL is not kept. Queuing all
                        // eight of those files matches the "/8" in the progress text.
                        if (uploadEntity.filePath.contains("1-0.jpg")) {
                            carDrivingLicense = uploadEntity.url;
                        } else if (uploadEntity.filePath.contains("2-0.jpg") || uploadEntity.filePath.contains("2-1.jpg")) {
                            if (TextUtils.isEmpty(carCredentials)) {
                                carCredentials = uploadEntity.url;
                            } else {
                                carCredentials = carCredentials + "," + uploadEntity.url;
                            }
                        } else if (uploadEntity.filePath.contains("5-0.jpg") || uploadEntity.filePath.contains("5-1.jpg")
                                || uploadEntity.filePath.contains("5-2.jpg") || uploadEntity.filePath.contains("5-3.jpg") || uploadEntity.filePath.contains("5-4.jpg")) {
                            if (TextUtils.isEmpty(carPicture)) {
                                carPicture = uploadEntity.url;
                            } else {
                                carPicture = carPicture + "," + uploadEntity.url;
                            }
                        }
                        String msg = uploadEntity.filePath + "------>" + uploadEntity.url;
                        // Submission happens only once every queued path has succeeded. A failed
                        // upload is never counted, so that round never submits.
                        if (uploadedCount == pendingPaths.size()) {
                            mView.dismiss();
                            submitInsurance();
                        }
                    }

                    @Override
                    public void onUploadProgress(long progress, long max) {

                    }

                    @Override
                    public void onUploadFail(Exception e) {
                        // A failure only closes the dialog and shows a toast. Other uploads carry
                        // on, and `uploadedCount` keeps its value until the next `uploadImages`
                        // call resets it.
                        mView.dismiss();
                        AppUtil.showToast("上传失败，请重试");
                    }
                });
            }
        });
    }
}
