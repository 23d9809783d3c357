/*
 * Displays one appointment order and lets the user confirm or cancel it, as the view half of
 * OrderDetailPresenter. The presenter created in initPresenter sends data back through
 * showOrderHeader and showOrderDetail, and the button handlers set up in initView call into it.
 * Confirm sends the button's current label to handleAction, so the label chosen from the order
 * status also selects the action. After a successful confirm or cancel, the screen reloads the
 * order and sets RESULT_OK so the opener can tell something changed.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Good;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.Service;
import com.taltelio.legend.presenter.OrderDetailPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

import java.util.List;
import java.util.Locale;

/**
 * 预约单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailPresenter.OrderDetailView {
    /**
     * These fields are package-private because OrderDetailActivity$$ViewBinder assigns them
     * directly by name.
     */
    @Bind(R.id.replacement_list)
    LinearLayout mReplacementList;
    @Bind(R.id.service_list)
    LinearLayout mSerViceList;
    @Bind(R.id.license)
    TextView mLicense;
    @Bind(R.id.car_type)
    TextView mCarType;
    @Bind(R.id.contact)
    TextView mContact;
    @Bind(R.id.contact_number)
    TextView mContactNumber;
    @Bind(R.id.contact_dial)
    ImageView mContactDial;
    @Bind(R.id.order_id)
    TextView mOrderId;
    @Bind(R.id.order_time)
    TextView mOrderTime;
    @Bind(R.id.car_content)
    TextView mCarContent;
    @Bind(R.id.confirm_layout)
    LinearLayout mConfirmLayout;
    @Bind(R.id.confirm_cancel_layout)
    RelativeLayout mConfirmCancelLayout;
    @Bind(R.id.confirm_btn)
    Button mConfirmBtn;
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.confirm_text)
    TextView mConfirmText;
    @Bind(R.id.total_count)
    TextView mTotalCount;
    @Bind(R.id.order_layout)
    LinearLayout mOrderLayout;
    @Bind(R.id.order_count)
    TextView mOrderCount;
    @Bind(R.id.status)
    TextView mStatus;

    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public void initView() {
        initActionBar("预约单");
        showLeftBtn();
        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label text acts as the command: it is whatever showOrderDetail or onConfirmSuccess
        // last set, or the layout's initial text if neither has run.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleAction(mConfirmBtn.getText().toString());
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancelOrder();
            }
        });
    }

    @Override
    public void showOrderDetail(Order order) {
        // Status 0 leaves the buttons as laid out. Status 1 relabels confirm and enables cancel,
        // and status 2 hides confirm and enables cancel. Every other value hides mConfirmLayout
        // and shows mConfirmCancelLayout.
        switch (order.status) {
            case 0:
                break;
            case 1:
                mConfirmBtn.setText("创建工单");
                mCancelBtn.setClickable(true);
                break;
            case 2:
                mConfirmBtn.setVisibility(View.GONE);
                mCancelBtn.setClickable(true);
                break;
            default:
                mConfirmCancelLayout.setVisibility(View.VISIBLE);
                mConfirmLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderHeader(final Order order) {
        mOrderId.setText(order.appointSn);
        mLicense.setText(order.license);
        // A null brand or series becomes empty so the format never prints the word null; brand X
        // with no series shows just X.
        String brand = order.carBrand;
        if (brand == null) brand = "";
        String series = order.carSeries;
        if (series == null) series = "";
        mCarType.setText(String.format(Locale.CHINA, "%1$s%2$s", brand, series));
        mContact.setText(order.customerName);
        mContactNumber.setText(order.mobileWithAsterisk);
        // The number text and the dial icon share one listener. The masked mobile is what gets
        // displayed, but the full mobile is what gets dialled. An empty or null number shows a
        // message instead of calling.
        View.OnClickListener dialClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(order.mobile)) {
                    AppUtil.showMessage(OrderDetailActivity.this, "找不到同事的号码");
                } else {
                    AppUtil.callPhone(OrderDetailActivity.this, order.mobile);
                }
            }
        };
        mContactNumber.setOnClickListener(dialClickListener);
        mContactDial.setOnClickListener(dialClickListener);
        mCarContent.setText(order.appointContent);
        mOrderTime.setText(order.appointTimeStr);
        mTotalCount.setText(String.format(Locale.CHINA, "%s元", order.totalPrice));
        // This method only ever makes the down-payment row visible, and only when the amount is
        // positive; a zero or negative amount leaves the row as it was.
        if (order.downPayment > 0) {
            mOrderLayout.setVisibility(View.VISIBLE);
            mOrderCount.setText(String.format(Locale.CHINA, "%s元", order.downPayment));
        }
        mStatus.setText(order.statusName);

        List<Good> goods = order.goodsList;
        // Null lists are skipped; a reload replaces the rows an earlier load added.
        mReplacementList.removeAllViews();
        mSerViceList.removeAllViews();
        if (goods != null) addGoodsViews(mReplacementList, goods);
        List<Service> services = order.serviceList;
        if (services != null) addServiceViews(mSerViceList, services);
    }

    @Override
    public void onConfirmSuccess() {
        // Relabelling first means the next tap on confirm sends the new label to handleAction.
        mConfirmBtn.setText("创建工单");
        mPresenter.loadOrder();
        setResult(RESULT_OK);
    }

    @Override
    public void onCancelSuccess() {
        // The cancel message and the layout swap appear immediately, while loadOrder refreshes the
        // rest of the data.
        mConfirmText.setText("取消预约成功");
        mPresenter.loadOrder();
        mConfirmLayout.setVisibility(View.GONE);
        mConfirmCancelLayout.setVisibility(View.VISIBLE);
        setResult(RESULT_OK);

    }

    @Override
    public void openOrderEditor(int orderId, String createRepairDataStr) {
        ActivityUtil.launchFastOrderWithAppoint(thisActivity, 0, orderId, createRepairDataStr);
    }


    @Override
    protected int getLayoutId() {
        return 2131493280;
    }

    /**
     * Adds one inflated row per good, hiding the dash line on the first row so separators appear
     * only between rows. Quantity is goodsNum joined with measureUnit. With quantity 2 and a null
     * measureUnit, the text becomes 2null, which setTextOrEmpty trims to 2.
     */
    public void addGoodsViews(LinearLayout goodsContainer, List<Good> goods) {
        for (int i = 0; i < goods.size(); i++) {
            Good g = goods.get(i);
            View v = View.inflate(thisActivity, 2131493281, null);
            TextView name = (TextView) v.findViewById(R.id.good_or_service_name);
            TextView num = (TextView) v.findViewById(R.id.good_or_service_num);
            TextView price = (TextView) v.findViewById(R.id.good_or_service_price);
            v.findViewById(R.id.dash_line).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            setTextOrEmpty(name, g.name);
            setTextOrEmpty(num, g.goodsNum + g.measureUnit);
            setTextOrEmpty(price, g.price);
            goodsContainer.addView(v);
        }
    }

    /**
     * Uses the same row layout and separator rule as addGoodsViews, filled with the service name,
     * the hours joined with their unit, and the service price.
     */
    public void addServiceViews(LinearLayout servicesContainer, List<Service> services) {
        for (int i = 0; i < services.size(); i++) {
            Service s = services.get(i);
            View v = View.inflate(thisActivity, 2131493281, null);
            TextView name = (TextView) v.findViewById(R.id.good_or_service_name);
            TextView hour = (TextView) v.findViewById(R.id.good_or_service_num);
            TextView price = (TextView) v.findViewById(R.id.good_or_service_price);
            v.findViewById(R.id.dash_line).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            setTextOrEmpty(name, s.serviceName);
            setTextOrEmpty(hour, s.serviceHour + s.measureUnit);
            setTextOrEmpty(price, s.servicePrice);
            servicesContainer.addView(v);
        }
    }

    /**
     * Null becomes empty text. Otherwise every occurrence of the substring null is removed,
     * wherever it appears in the text.
     */
    public void setTextOrEmpty(TextView textView, String text) {
        if (text == null) {
            textView.setText("");
        } else {
            textView.setText(text.replace("null", ""));
        }
    }

    /**
     * The requestCode is ignored. Whatever screen returns OK, this screen passes OK on to its own
     * opener and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Progress is shown through JDProgress bound to this activity, and dismiss below hides the
     * same indicator.
     */
    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }
}
