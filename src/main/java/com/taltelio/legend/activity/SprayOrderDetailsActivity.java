/*
 * Shows one spray work order and lets the operator start or finish its current process step.
 * initView asks the presenter to load the order. showOrder fills the header fields, and then
 * renderProcessList rebuilds one timeline row per process. While doing so, renderProcessList sets
 * the canStart, inProgress, interrupted and previousCompleted flags, plus processName and
 * processId, which the status banner and the button depend on. The button opens a confirmation
 * dialog whose right action either starts the pending step or cancels the running one.
 * onModifySuccess and onCancelSuccess clear the flags and reload, so after each action the flags
 * are recomputed from fresh data.
 */
package com.taltelio.legend.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.SprayOrder;
import com.taltelio.legend.presenter.SprayOrderDetailsPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.SprayDialog;

import java.util.List;

public class SprayOrderDetailsActivity extends BaseActivity<SprayOrderDetailsPresenter> implements SprayOrderDetailsPresenter.SprayOrderDetailsView {

    @Bind(R.id.workOrderProccessTotalLayout)
    LinearLayout mProcessTotalLayout;
    @Bind(R.id.workOrderId)
    TextView mWorkOrderIdTextView;
    @Bind(R.id.workOrderTime)
    TextView mWorkOrderTimeTextView;
    @Bind(R.id.workOrderType)
    TextView mWorkOrderTypeTextView;
    @Bind(R.id.licenseEditText)
    TextView mLicenseTextView;
    @Bind(R.id.carBrandChoose)
    TextView mCarBrandChooseTextView;
    @Bind(R.id.workOrderName)
    TextView mWorkOrderNameTextView;
    @Bind(R.id.workOrderPhone)
    TextView mWorkOrderPhoneTextView;
    @Bind(R.id.expectTime)
    TextView mExpectTimeTextView;
    @Bind(R.id.statusTextView)
    TextView mStatusTextView;
    @Bind(R.id.startWork)
    Button mStartWork;

    /**
     * These flags are derived by renderProcessList from the process statuses. They persist between
     * loads and are cleared only by resetStatusFlags, which both success callbacks call before
     * reloading.
     */
    private boolean canStart = false;
    private boolean inProgress = false;
    private boolean interrupted = false;
    /**
     * Also acts as a per-row carry. It is set after an SGWC row and cleared at the start of the
     * next row, so once rendering ends it is true only if the last row is SGWC. Example: statuses
     * SGWC, SGWC, DSG end with false; SGWC, SGWC end with true.
     */
    private boolean previousCompleted = false;

    private String licenseNumber;
    /**
     * processName comes from a DSG row, or from an SGZ row when no DSG row came before it.
     * processId comes only from a DSG row.
     */
    private String processName;
    private String workOrderSn;
    private int processId;

    @Override
    public void showOrder(SprayOrder order) {
        //布置处理过程清单
        mWorkOrderIdTextView.setText(String.format("施工单号：%s", order.workOrderSn));
        // Kept for the modifyOrder and cancelOrder calls made from the dialog.
        workOrderSn = order.workOrderSn;
        mWorkOrderTimeTextView.setText(String.format("开单时间：%s", order.gmtCreateStr));
        mWorkOrderTypeTextView.setText(order.lineName);
        mLicenseTextView.setText(order.carLicense);
        mCarBrandChooseTextView.setText(order.carInfo);
        mWorkOrderNameTextView.setText(order.contactName);
        mWorkOrderPhoneTextView.setText(order.contactMobile);
        mExpectTimeTextView.setText(order.expectTimeStr);
        // Must run before the banner branches below, because it sets the flags they test.
        renderProcessList(order.workOrderProcessRelVoList);

        // Branch order sets the priority: an interrupted step anywhere wins, then a startable
        // step, then a running one, then completion of the last step. If no flag is set, for
        // example when every row is WZT or the list is empty, the banner and button are left
        // untouched.
        if (interrupted) {
            mStatusTextView.setText("这辆车的施工被中断了...");
            Drawable drawable = getResources().getDrawable(2131231264);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mStartWork.setVisibility(View.GONE);
            mStatusTextView.setCompoundDrawablePadding(AppUtil.dp2px(10));
            mStatusTextView.setCompoundDrawables(drawable, null, null, null);
            // Returns before licenseNumber is assigned at the end, and the start button is hidden
            // in this state.
            return;
        } else if (canStart) {
            mStatusTextView.setText(AppUtil.appendIfNotEmpty(processName, "工序可以开工啦!"));
            Drawable drawable = getResources().getDrawable(2131231264);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mStatusTextView.setCompoundDrawablePadding(AppUtil.dp2px(10));
            mStatusTextView.setCompoundDrawables(drawable, null, null, null);

        } else if (inProgress) {
            mStatusTextView.setText(AppUtil.appendIfNotEmpty(processName, "工序正在施工中..."));
            Drawable drawable = getResources().getDrawable(2131231268);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mStatusTextView.setCompoundDrawablePadding(AppUtil.dp2px(10));
            mStatusTextView.setCompoundDrawables(drawable, null, null, null);
        } else if (previousCompleted) {
            mStatusTextView.setText("这辆车已经全部完工啦!");
            Drawable drawable = getResources().getDrawable(2131231267);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mStartWork.setVisibility(View.GONE);
            mStatusTextView.setCompoundDrawablePadding(AppUtil.dp2px(10));
            mStatusTextView.setCompoundDrawables(drawable, null, null, null);
        }
        // Assigned after the banner, so the dialog title gets the licence in every branch except
        // the interrupted one.
        licenseNumber = order.carLicense;
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void initView() {
        initActionBar("施工单详情");
        showLeftBtn();
        mPresenter.loadOrder();
    }

    @Override
    public void onCancelSuccess() {
        resetStatusFlags();
        // Flags are cleared first because renderProcessList only ever sets canStart, inProgress
        // and interrupted to true. Without the reset, values from the previous load would survive
        // the reload.
        mPresenter.loadOrder();
    }

    @Override
    protected SprayOrderDetailsPresenter initPresenter() {
        return new SprayOrderDetailsPresenter(this);
    }

    @OnClick(R.id.startWork)
    void onClick() {
        SprayDialog dialog = new SprayDialog(this);
        dialog.setTitle(licenseNumber);
        // With a pending step the dialog shows the start wording; otherwise it shows the finish
        // wording. Both use processName.
        dialog.setContent(canStart ? "开工工序:" + processName : "完工工序:" + processName);
        dialog.setContentTwo("施工人员:" + SpUtil.getUser().getName());
        dialog.setRightCallback(new SprayDialog.InputTextCallback() {

            @Override
            public void onAction() {
                // canStart is checked first, so an order with both a DSG row and an SGZ row always
                // sends modifyOrder, never cancelOrder. With neither flag set, the dialog sends
                // nothing.
                if (canStart) {
                    mPresenter.modifyOrder(workOrderSn, SpUtil.getUserId(), processId);
                } else if (inProgress) {
                    mPresenter.cancelOrder(workOrderSn);
                }
            }
        });
        // The left action performs no work.
        dialog.setLeftCallback(new SprayDialog.InputTextCallback() {

            @Override
            public void onAction() {

            }
        });
        dialog.show();
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void onModifySuccess() {
        // Same reset-then-reload as onCancelSuccess, so the banner and button reflect the step
        // that was just started.
        resetStatusFlags();
        mPresenter.loadOrder();
    }

    @Override
    protected int getLayoutId() {
        return 2131492942;
    }

    /**
     * processName and processId are not reset here. They keep the previous load's values until a
     * DSG or SGZ row overwrites them.
     */
    private void resetStatusFlags() {
        canStart = false;
        inProgress = false;
        interrupted = false;
        previousCompleted = false;
    }

    private void renderProcessList(List<SprayOrder.WorkOrderProcessRelVo> workOrderProcessRelVoList) {
        // Old rows are removed first, so each load redraws the whole timeline. Rows are added in
        // list order, so index 0 ends up on top.
        mProcessTotalLayout.removeAllViews();
        for (int i = 0; i < workOrderProcessRelVoList.size(); i++) {

            // 解析服务(产品)
            final SprayOrder.WorkOrderProcessRelVo service = workOrderProcessRelVoList.get(i);
            final String status = AppUtil.nullToEmpty(service.status);
            final String real_operator = AppUtil.nullToEmpty(service.realOperator);
            final String plan_operator = AppUtil.nullToEmpty(service.operator);
            final String plan_time_start = AppUtil.appendIfNotEmpty(service.planStartTimeStr, " - ");
            final String plan_time_end = AppUtil.nullToEmpty(service.planEndTimeStr);
            final String real_time_start = AppUtil.appendIfNotEmpty(service.realStartTimeStr, " - ");
            final String real_time_end = AppUtil.nullToEmpty(service.realEndTimeStr);
            final String productName = AppUtil.nullToEmpty(service.processName);

            final LinearLayout layout = (LinearLayout) View.inflate(thisActivity, 2131493294, null);

            ImageView statusImageView = (ImageView) layout.findViewById(R.id.processProgressImageView);
            ImageView bottomLineImageView = (ImageView) layout.findViewById(R.id.bottomLine);
            ImageView topLineImageView = (ImageView) layout.findViewById(R.id.topLine);

            // The connector above a row is black only when the row before it was SGWC, and the
            // flag is then cleared so that it describes just the prior row. Example: statuses
            // SGWC, DSG give the second row a black top line.
            topLineImageView.setImageResource(previousCompleted ? R.color.black : 2131099777);
            previousCompleted = false;
            // The first row has no predecessor, so its top connector is hidden whatever its
            // colour.
            if (i == 0) {
                topLineImageView.setVisibility(View.INVISIBLE);
            }

            final TextView nameTextView = (TextView) layout.findViewById(R.id.processNameTextView);
            final TextView staffTextView = (TextView) layout.findViewById(R.id.staffInfoTextView);
            final TextView statusTextView = (TextView) layout.findViewById(2131297854);
            final TextView timeTextView = (TextView) layout.findViewById(R.id.timeTextView);

            // A status matching none of the five cases leaves this row's icon, colours and texts
            // at their layout defaults. Only the name is set after the switch.
            switch (status) {
                case "SGZD":

                    statusImageView.setImageResource(2131231265);
                    nameTextView.setTextColor(Color.parseColor("#dcdcdc"));
                    staffTextView.setTextColor(Color.parseColor("#dcdcdc"));
                    if (!TextUtils.isEmpty(real_operator)) {
                        staffTextView.setText(String.format("实际施工人员：%s", real_operator));
                    } else {
                        staffTextView.setText(String.format("计划施工人员：%s", plan_operator));
                    }
                    statusTextView.setTextColor(Color.parseColor("#dcdcdc"));

                    if (!TextUtils.isEmpty(real_time_start)) {
                        statusTextView.setText("实际施工时间:");
                    } else {
                        statusTextView.setText("计划施工时间:");
                    }
                    timeTextView.setTextColor(Color.parseColor("#dcdcdc"));
                    if (!TextUtils.isEmpty(real_time_start)) {
                        timeTextView.setText(String.format("%1$s%2$s", real_time_start, real_time_end));
                    } else if (TextUtils.isEmpty(plan_time_start) && TextUtils.isEmpty(plan_time_end)) {
                        timeTextView.setText("待排工");
                    } else {
                        timeTextView.setText(String.format("%1$s%2$s", plan_time_start, plan_time_end));
                    }

                    // Any interrupted row sets this flag, and showOrder checks it before all the
                    // others.
                    interrupted = true;

                    break;

                case "SGZ":

                    statusImageView.setImageResource(2131231263);
                    nameTextView.setTextColor(Color.parseColor("#E1251B"));
                    staffTextView.setTextColor(Color.parseColor("#E1251B"));
                    staffTextView.setText(String.format("实际施工人员：%s", real_operator));
                    statusTextView.setTextColor(Color.parseColor("#E1251B"));
                    statusTextView.setText("实际施工时间:");
                    timeTextView.setTextColor(Color.parseColor("#E1251B"));
                    timeTextView.setText(real_time_start);

                    // A running step takes the button label and processName only when no DSG row
                    // came earlier. A later DSG row overwrites both anyway, so SGZ followed by DSG
                    // ends with the start label and the DSG row's name.
                    if (!canStart) {
                        mStartWork.setText("完工");
                        processName = productName;
                    }
                    inProgress = true;
                    break;

                case "SGWC":

                    statusImageView.setImageResource(2131231262);
                    // A completed row draws its bottom connector black, matching the black top
                    // connector the next row gets from previousCompleted.
                    bottomLineImageView.setImageResource(R.color.black);
                    nameTextView.setTextColor(Color.parseColor("#000000"));
                    staffTextView.setTextColor(Color.parseColor("#000000"));
                    staffTextView.setText(String.format("实际施工人员：%s", real_operator));
                    statusTextView.setTextColor(Color.parseColor("#000000"));
                    statusTextView.setText("实际施工时间:");
                    timeTextView.setTextColor(Color.parseColor("#999999"));
                    timeTextView.setText(String.format("%1$s%2$s", real_time_start, real_time_end));

                    previousCompleted = true;

                    break;

                case "DSG":

                    statusImageView.setImageResource(2131231266);
                    nameTextView.setTextColor(Color.parseColor("#fb914d"));
                    staffTextView.setTextColor(Color.parseColor("#fb914d"));
                    staffTextView.setText(String.format("计划施工人员：%s", plan_operator));
                    statusTextView.setTextColor(Color.parseColor("#fb914d"));
                    statusTextView.setText("计划施工时间:");
                    timeTextView.setTextColor(Color.parseColor("#fb914d"));
                    if (TextUtils.isEmpty(plan_time_start) && TextUtils.isEmpty(plan_time_end)) {
                        timeTextView.setText("待排工");
                    } else {
                        timeTextView.setText(String.format("%1$s%2$s", plan_time_start, plan_time_end));
                    }

                    // Every DSG row overwrites processId and processName, so with several pending
                    // steps the last one in the list is the one started.
                    mStartWork.setText("开工");
                    processId = service.processId;

                    canStart = true;
                    processName = productName;
                    break;

                case "WZT":

                    // WZT rows change no flag, so they never affect the banner or the dialog's
                    // action.
                    statusImageView.setImageResource(2131231265);
                    nameTextView.setTextColor(Color.parseColor("#dcdcdc"));
                    staffTextView.setTextColor(Color.parseColor("#dcdcdc"));
                    staffTextView.setText(String.format("计划施工人员：%s", plan_operator));
                    statusTextView.setTextColor(Color.parseColor("#dcdcdc"));
                    statusTextView.setText("计划施工时间:");
                    timeTextView.setTextColor(Color.parseColor("#dcdcdc"));
                    if (TextUtils.isEmpty(plan_time_start) && TextUtils.isEmpty(plan_time_end)) {
                        timeTextView.setText("待排工");
                    } else {
                        timeTextView.setText(String.format("%1$s%2$s", plan_time_start, plan_time_end));
                    }

                    break;
            }

            // The name is set after the switch, so it appears on every row, including rows whose
            // status matched no case.
            nameTextView.setText(productName);
            mProcessTotalLayout.addView(layout);
        }
    }
}
