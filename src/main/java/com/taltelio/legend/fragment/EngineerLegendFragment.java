/*
 * Drives a screen of entry buttons for a logged-in shop user, showing or hiding views and opening
 * other screens. showView picks buttons by shop type and login state, then asks the presenter for
 * warehouse data. That data arrives in showWarehouseView and is kept in scViewBean and
 * containerState. onClick routes each button id either to an ActivityUtil launcher or to a
 * presenter load. VIN scans launched with request codes 8 and 9 return through onActivityResult,
 * which turns them into JSON params for a React page, reusing the stored warehouse state for code
 * 8.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltelio.legend.Constants;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.activity.ScanCameraActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.model.NordaRexKt;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.PopRedirectStick;
import com.taltelio.legend.entity.QuestionCountCheck;
import com.taltelio.legend.entity.ShowSCViewBean;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.EngineerLegendPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.util.TrackUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EngineerLegendFragment extends BaseFragment<EngineerLegendPresenter> implements EngineerLegendPresenter.EngineerLegendView {
    /**
     * Fields stay package-private because the binder in this package assigns them directly; making
     * them private would break binding.
     */
    @Bind(R.id.attend_btn)
    TextView mAttendBtn;
    @Bind(R.id.iv_technician_authenticate)
    TextView mTechnicianAuthenticate;
    @Bind(R.id.construction_drawings_btn)
    TextView mConstructionBtn;
    @Bind(R.id.video_btn_one)
    TextView mVideoBtnOne;
    @Bind(R.id.video_btn_two)
    TextView mVideoBtnTwo;

    /**
     * Shown only when the user's shop is not a BP shop; it has no click handler.
     */
    @Bind(R.id.empty_button)
    TextView mEmptyButton;

    @Bind(R.id.tv_sc_title)
    TextView tvSCTitle;
    @Bind(R.id.ll_sc_view)
    LinearLayout llSCView;
    @Bind(R.id.layout_battery)
    LinearLayout layout_battery;
    @Bind(R.id.layout_just_battery)
    LinearLayout layout_just_battery;
    @Bind(R.id.iv_sc_split)
    ImageView ivSCSplit;

    @Bind(R.id.order_signing)
    TextView order_signing;
    @Bind(R.id.order_quotation)
    TextView order_quotation;

    /**
     * Null until showWarehouseView receives a non-null bean, and never set back to null after
     * that; its battery container number is read when building params for the VIN result and
     * battery list pages.
     */
    ShowSCViewBean scViewBean;
    /**
     * Starts at 0 and keeps its last value when showWarehouseView hides everything, since that
     * branch does not assign it; it is sent as "containerStatus" with code 8 scan results.
     */
    int containerState;//显示的状态，0-两个都显示，1-只显示电瓶，2-只显示SC View

    /**
     * Shows a dialog with no title and a single 去完结 button whose click opens the
     * unfinished-question list from this fragment.
     */
    private void showConfirmDialog(String message) {
        AppUtil.showDialog(getActivity(), null, message,
                "去完结", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtil.launchUnfinishedQuestionFromFragment(thisFragment);
                    }
                });
    }

    @Override
    public void showQuestionCount(QuestionCountCheck questionCountCheck) {
        if(questionCountCheck.isRemind){
            showConfirmDialog(questionCountCheck.remindMessage);
        }else {
            ActivityUtil.openCreateIssueForResult(getActivity(), 12);
        }
    }

    @Override
    public void showRedirectEntry() {
        mAttendBtn.setVisibility(View.GONE);
        mTechnicianAuthenticate.setVisibility(View.GONE);
    }

    @Override
    public void showRedirectStick(PopRedirectStick redirectStick) {
        //数据异常
        if(redirectStick == null){
            return;
        }
        if("1".equals(redirectStick.getRedirectId())){
            ActivityUtil.launchReactPageJumpTo(getActivity(), "ReplenishmentOrderList", "{\"billStatus\":0,\"isPop\":true,\"fromNative\":true}", "");
        }else if("2".equals(redirectStick.getRedirectId())){
            ActivityUtil.launchReactPageJumpTo(getActivity(), "ReplenishmentOrderList", "{\"billStatus\":1,\"isPop\":true,\"fromNative\":true}", "");
        }else if("3".equals(redirectStick.getRedirectId())){
            //二维码扫描
            int[] categoryTypes = new int[]{ScanCameraActivity.ScanType.QR.getType()};
            // The scanner is launched from the host activity, so nothing happens while the
            // fragment is detached.
            if(getActivity() == null){
                return;
            }
            ActivityUtil.launchScanCameraInAfterPrinterCheck(getActivity(),
                    ScanCameraActivity.ScanType.QR.getType(),
                    categoryTypes,"", Boolean.FALSE,
                    8);
        }else{
            AppUtil.showToast(redirectStick.getToast());
        }
    }

    @Override
    public void showWarehouseView(ShowSCViewBean scViewBean) {
        if(scViewBean == null){
            return;
        }
        this.scViewBean = scViewBean;
        //显示SC View和电瓶
        if(scViewBean.isSCViewVisible() && scViewBean.isBatteryLayoutVisible()){
            tvSCTitle.setVisibility(View.VISIBLE);
            llSCView.setVisibility(View.VISIBLE);
            layout_battery.setVisibility(View.VISIBLE);
            ivSCSplit.setVisibility(View.VISIBLE);
            layout_just_battery.setVisibility(View.GONE);

            containerState = 0;
            //只显示SC View
        }else if(scViewBean.isSCViewVisible()){
            tvSCTitle.setVisibility(View.VISIBLE);
            llSCView.setVisibility(View.VISIBLE);
            ivSCSplit.setVisibility(View.VISIBLE);
            layout_battery.setVisibility(View.GONE);
            layout_just_battery.setVisibility(View.GONE);

            containerState = 2;

        }else if(scViewBean.isBatteryLayoutVisible()){
            tvSCTitle.setVisibility(View.VISIBLE);
            layout_just_battery.setVisibility(View.VISIBLE);
            ivSCSplit.setVisibility(View.VISIBLE);
            llSCView.setVisibility(View.GONE);
            layout_battery.setVisibility(View.GONE);

            containerState = 1;
        }else{
            // Hides every block but leaves containerState at its previous value.
            tvSCTitle.setVisibility(View.GONE);
            llSCView.setVisibility(View.GONE);
            layout_battery.setVisibility(View.GONE);
            layout_just_battery.setVisibility(View.GONE);
            ivSCSplit.setVisibility(View.GONE);
        }
    }

    @Override
    protected EngineerLegendPresenter initPresenter() {
        return new EngineerLegendPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_engineer_legend;
    }

    @Override
    public void showView() {
        Umeng.onEvent(getContext(), "130000");
        //根据门店类型，展示相应的UI
        if (SpUtil.getUser().isBPShop()) {
            mConstructionBtn.setVisibility(View.VISIBLE);

            mVideoBtnOne.setVisibility(View.GONE);
            mVideoBtnTwo.setVisibility(View.VISIBLE);

            mEmptyButton.setVisibility(View.GONE);
        } else {
            mConstructionBtn.setVisibility(View.GONE);

            mVideoBtnOne.setVisibility(View.VISIBLE);
            mVideoBtnTwo.setVisibility(View.GONE);

            mEmptyButton.setVisibility(View.VISIBLE);
        }

        order_signing.setVisibility(SpUtil.isLoggedIn() ? View.VISIBLE : View.GONE);
        order_quotation.setVisibility(SpUtil.isLoggedIn() ? View.VISIBLE : View.GONE);
        //判断是否显示SC View和电瓶View
        mPresenter.loadWarehouse();
    }

    /**
     * Reloads warehouse visibility from outside the fragment; it does nothing while mPresenter is
     * still null.
     */
    public void refreshData() {
        if (mPresenter != null) {
            ((EngineerLegendPresenter) mPresenter).loadWarehouse();
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 8) {
            Serializable vinInfoObj = data.getSerializableExtra("scanvin_return_vininfo");
            String vin = data.getStringExtra("scanvin_return_vin");
            // A code 8 result opens a page only when it carries both a VinInfoNew extra and a
            // non-empty vin string.
            if (vinInfoObj instanceof VinInfoNew && !TextUtils.isEmpty(vin)) {
                VinInfoNew vinInfoNew = (VinInfoNew) vinInfoObj;
                //对VinInfoNew的carName进行赋值
                String carName = vinInfoNew.getBrand() + " " + vinInfoNew.getSeries() + " " + vinInfoNew.getYear() + " " + vinInfoNew.getMarketName();
                System.out.println(">>>>>carNameAssembly: "+ carName);
                vinInfoNew.setCarName(carName);
                Gson gson = new Gson();
                String json = gson.toJson(vinInfoNew);
                // The bean goes through JSON into a Map so extra keys can be added beside its own
                // fields; Gson reads untyped numbers back as Double, so a numeric field of 3 is
                // sent as 3.0.
                Map<String, Object> params = gson.fromJson(json, new TypeToken<Map<String, Object>>(){}.getType());
                params.put("containerStatus", containerState);
                // Sends an empty container number while scViewBean is still null.
                params.put("batteryContainerNo", scViewBean == null ? "" : scViewBean.getBatteryContainerNo());
                // put replaces any "vin" key that came from the bean, so the scanned vin string is
                // what the page receives.
                params.put("vin", vin);
                params.put("showChangeButton", vinInfoNew.getMultiCarType());
                ActivityUtil.launchReactPageJumpTo(getActivity(), "VinResultList", gson.toJson(params), "");

            }
        }
        // A separate if rather than else-if, but the codes differ, so at most one branch runs per
        // result.
        if(requestCode == 9){
            Gson gson = new Gson();
            Serializable appDetectorVinInfo = data.getSerializableExtra("scanvin_return_vininfo");
            // A VinInfoNew is converted through NordaRexKt before serializing; any other extra is
            // serialized as it is, and a missing one becomes the JSON text null.
            if (appDetectorVinInfo instanceof VinInfoNew) {
                appDetectorVinInfo = NordaRexKt.vinInfoNewToCarTypeVO((VinInfoNew) appDetectorVinInfo);
            }
            String carTypeVO = gson.toJson(appDetectorVinInfo);
            ActivityUtil.launchReactPageJumpTo(getActivity(), "VinQueryProService", carTypeVO, "");
        }
    }


    @OnClick({R.id.tv_search_drop, R.id.audit_btn, R.id.data_btn, R.id.video_btn_one, R.id.video_btn_two,
            R.id.user_manual_btn, R.id.apply_record_btn, R.id.attend_btn, R.id.iv_technician_authenticate,
            R.id.battery_query_btn, R.id.order_signing, R.id.construction_drawings_btn, R.id.scan_vin_btn,
            R.id.btn_return, R.id.btn_redirect, R.id.battery_container_apply, R.id.iv_buy_battery, R.id.tv_buy_battery,
            R.id.btn_outbound_list, R.id.tv_vin, R.id.tv_search_customer, R.id.order_quotation})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.audit_btn:
                //提问
                mPresenter.loadQuestionCount();
                break;
            case R.id.video_btn_one:
            case R.id.video_btn_two:
                //视频
                ActivityUtil.launchVideoListFromFragment(thisFragment);
                break;
            case R.id.iv_technician_authenticate:
                //技师认证
                ActivityUtil.launchTechnicianAuthenticateFromFragment(thisFragment);
                break;
            case R.id.attend_btn:
                ActivityUtil.launchAttendFromFragment(thisFragment);
                break;
            case R.id.order_signing:
                ActivityUtil.launchReactPageJumpTo(getActivity(), "AppointmentOrderManager", "", "");
                break;
            case R.id.apply_record_btn:
                ActivityUtil.launchMyQuestionFromFragment(thisFragment, true);
                break;
            case R.id.battery_container_apply://电瓶柜申请
                ActivityUtil.launchReactPageJumpTo(getActivity(), "ContainerManager", "", "");
                break;
            case R.id.construction_drawings_btn:
                ActivityUtil.launchInquiryFromFragment(thisFragment, true, false);
                break;
            case R.id.user_manual_btn:
                ActivityUtil.launchDataFromFragment(thisFragment, 10);
                break;
            case R.id.data_btn:
                ActivityUtil.launchDataFromFragment(thisFragment, 11);
                break;
            case R.id.order_quotation:
                // Request code 9 sends this launch's result to the VinQueryProService branch of
                // onActivityResult.
                ActivityUtil.launchVinMain(getActivity(), true, false, 0, 9);
                break;
            case R.id.battery_query_btn://电瓶查询
                ActivityUtil.launchWebPage(getContext(), MyApplicationLike.getBatteryPageUrl(), "电瓶查询");
                break;
            case R.id.iv_buy_battery:
            case R.id.tv_buy_battery: {
                //购买电瓶
                Umeng.onEvent(thisActivity, "buybattery_button");
                Map<String, Object> params = new HashMap<>();
                // Reads scViewBean, which is assigned only in showWarehouseView and only from a
                // non-null bean.
                params.put("batteryContainerNo", scViewBean.getBatteryContainerNo());
                ActivityUtil.launchReactPageJumpTo(getActivity(), "BatteryList", new Gson().toJson(params), "");
                break;
            }
            case R.id.scan_vin_btn:
            case R.id.tv_vin:
                // Request code 8 sends the result to the VinResultList branch of onActivityResult.
                ActivityUtil.launchVinMain(getActivity(), true, true, 0,
                        8);
                break;
            case R.id.btn_return:
            case R.id.btn_outbound_list:
                ActivityUtil.launchReactPageJumpTo(getActivity(), "OrderOutboundList", "", "");
                break;
            case R.id.btn_redirect:
                mPresenter.loadRedirectStick();
                break;
            case R.id.tv_search_drop:
                ActivityUtil.launchKnMainFromFragment(thisFragment);
                break;
            case R.id.tv_search_customer:
                //客户查询
                TrackUtil.trackEvent(Constants.RECEPTION_TOP_CUSTOMER_SEARCH);
                ActivityUtil.launchCustomerSearchFromFragment(thisFragment);
                break;
            default:
                break;
        }
    }

}
