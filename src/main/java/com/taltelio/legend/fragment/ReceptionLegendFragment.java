/*
 * Runs the reception home screen. It shows order-count badges, switches entry areas by login
 * state, settlement availability and battery or service data, and turns taps into launches of
 * other screens. The presenter pushes data in through the ReceptionLegendView callbacks, such as
 * showOrderCount, setSettlementVisible, showSCView and showRedirectStick. initView, onResume and
 * loadData ask the presenter to load. A single onClick switch on the view id handles every bound
 * tap. Screens opened for a result come back through onActivityResult, which branches on request
 * codes 0, 7, 10 and 2. showSCView stores the bean and the container status that the
 * battery-purchase tap and the request-7 result read later.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.R;
import com.taltelio.legend.Constants;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.activity.MainActivity;
import com.taltelio.legend.activity.ScanCameraActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.model.NordaRexKt;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.PopRedirectStick;
import com.taltelio.legend.entity.ShopOrderCount;
import com.taltelio.legend.entity.ShowSCViewBean;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.ReceptionLegendPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.util.TrackUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * mPresenter, thisFragment and thisActivity are not declared here and are used as inherited from
 * BaseFragment, with mPresenter coming from initPresenter.
 */
public class ReceptionLegendFragment extends BaseFragment<ReceptionLegendPresenter>
        implements ReceptionLegendPresenter.ReceptionLegendView {

    /**
     * Each of the five badge TextViews must sit directly in a FrameLayout, because setBadgeCount
     * casts its layout params to FrameLayout.LayoutParams.
     */
    @Bind(R.id.reception_legend_shop_order_count)
    TextView mShopOrderCount;
    @Bind(R.id.reception_legend_shop_dbj_count)
    TextView mShopDbjCount;
    @Bind(R.id.reception_legend_shop_djs_count)
    TextView mShopDjsCount;
    @Bind(R.id.reception_legend_shop_dhf_count)
    TextView mShopDhfCount;
    @Bind(R.id.reception_legend_shop_ygz_count)
    TextView mShopYgzCount;
    /**
     * The button's text also serves as state: onClick compares it with the label that
     * setSettlementVisible(true) writes, in order to pick a target screen.
     */
    @Bind(R.id.top_third_button)
    TextView mTopThirdButton;
    @Bind(R.id.reception_legend_shop_dhf_btn)
    FrameLayout mShopDhfBtn;
    @Bind(R.id.reception_legend_shop_djs)
    View mShopDjs;
    @Bind(R.id.reception_legend_shop_ygz)
    View mShopYgz;
    @Bind(R.id.reception_legend_shop_dbj)
    View mShopDbj;
    @Bind(R.id.closeaccount)
    View mCloseAccount;
    @Bind(R.id.reception_legend_insurance_btn)
    View mReceptionLegendInsuranceBtn;
    @Bind(R.id.reception_layout_insurance)
    LinearLayout mInsuranceLayout;
    @Bind(R.id.reception_legend_insurance_narrowly_btn)
    TextView mReceptionLegendNarrowlyBtn;
    /**
     * The popup is created on first use by showMorePopup and reused afterwards; it stays null
     * until the waiting-loan entry is tapped.
     */
    public PopupWindow popupWindow;
    @Bind(R.id.tv_battery_status_title)
    TextView tvSCTitle;
    @Bind(R.id.sv_battery_status)
    LinearLayout llSCView;
    @Bind(R.id.rl_battery)
    LinearLayout service_layout_battery;
    @Bind(R.id.layout_just_battery)
    LinearLayout layout_just_battery;
    @Bind(R.id.iv_sc_horizontal_split)
    ImageView ivSCSplit;
    @Bind(R.id.reception_legend_order_sign)
    TextView reception_legend_order_sign;//开单
    @Bind(R.id.reception_legend_order_quotation)
    TextView reception_legend_order_quotation;//报价

    /**
     * Stays null until showSCView receives a non-null bean; a null bean passed later does not
     * replace it.
     */
    ShowSCViewBean scViewBean;
    /**
     * It starts at 0 before showSCView runs, and the branch that hides everything leaves it
     * unchanged, so it keeps its previous value.
     */
    int containerStatus;//容器状态：0：服务和容器都有，1：只有容器没有服务，2：只有服务，没有容器

    /**
     * This id list must match the ids that the binder wires one for one, including the three
     * literal numbers used in the switch below.
     */
    @OnClick({R.id.service_layout_face_stock_head_zero, R.id.service_layout_main, R.id.service_layout_newcus,
            R.id.top_third_button, R.id.service_layout_selectcus, R.id.service_layout_wash,
            R.id.top_second_button_see, R.id.top_second_button_see_car, R.id.service_layout_waitloan,
            R.id.reception_legend_fastorder_the_mole_btn, R.id.service_layout_inquiry, R.id.closeaccount,
            R.id.reception_legend_shop_order, R.id.reception_legend_shop_dbj, R.id.reception_legend_shop_djs,
            R.id.reception_legend_shop_dhf_btn, R.id.reception_legend_shop_ygz, 2131297922,
            R.id.reception_legend_insurance_btn, R.id.service_layout_face_stock_query,
            R.id.reception_legend_insurance_narrowly_btn, R.id.service_layout_VIN, R.id.service_layout_creatcar,
            2131297075, 2131297078, R.id.btn_battery_buy, R.id.tv_buy_battery, R.id.service_layout_lending,
            R.id.service_layout_camera, R.id.reception_legend_order_sign, R.id.reception_legend_order_quotation})
    void onClick(final View v) {
        // Ids with no case here fall to default and do nothing; several cases share a body through
        // fall-through.
        switch (v.getId()) {
            // 施工维护
            case R.id.service_layout_main:
                TrackUtil.trackEvent(Constants.RECEPTION_ATTEND);
                ActivityUtil.launchAttendFromFragment(thisFragment);
                break;
            case R.id.reception_legend_order_sign://开单
                ActivityUtil.launchReactPageJumpTo(getActivity(), "AppointmentOrderManager", "", "");
                break;
            case R.id.reception_legend_order_quotation://报价
                // The last argument 10 is the same value that onActivityResult checks for before
                // it opens the VinQueryProService page.
                ActivityUtil.launchVinMain(getActivity(),true,false,0,10);
                break;
            case R.id.service_layout_waitloan:
                //弹出更多详情
                showMorePopup();
                break;
            case R.id.service_layout_creatcar:
            // Both ids run one body by fall-through, because the creatcar case has no break.
            case R.id.service_layout_lending:
                //新接待报账入口
                ActivityUtil.launchReactPageJumpTo(getActivity(), "OrderOutboundList", "", "");
                break;
            case 2131297078:
                ActivityUtil.launchReactPageJumpTo(getActivity(), "ContainerManager", "", "");
                break;
            case 2131297075:
                // Only starts a load here; the result comes back through showRedirectStick.
                mPresenter.loadRedirectStick();
                break;
            case R.id.service_layout_wash:
                //洗车单
                TrackUtil.trackEventWithLabel(Constants.RECEPTION_WASH, Constants.EVENT_WASH);
                TrackUtil.trackEventWithLabel(Constants.RECEPTION_WASH, Constants.EVENT_WASH_EXTRA);
                // Request code 0 is handled in onActivityResult, which reopens the wash screen
                // each time it returns RESULT_OK.
                ActivityUtil.launchWashForResultFromFragment(thisFragment, 0);
                break;
            case R.id.service_layout_VIN:
            case R.id.service_layout_camera:
                // Both VIN entries use request code 7, whose result onActivityResult turns into
                // the VinResultList page.
                ActivityUtil.launchVinMain(getActivity(), true,true,0,7);
                break;
            case R.id.service_layout_newcus:
                TrackUtil.trackEvent(Constants.RECEPTION_REGISTRATION_CAR);
                // 门店新增车辆
                ActivityUtil.launchRegistrationCarFromFragment(thisFragment);
                break;
            case R.id.service_layout_selectcus:
                TrackUtil.trackEvent(Constants.RECEPTION_CUSTOMER_SEARCH);
                // 门店查客户
                ActivityUtil.launchCustomerSearchFromFragment(thisFragment);
                break;
            case R.id.service_layout_face_stock_head_zero:
                TrackUtil.trackEvent(Constants.RECEPTION_SCAN_CAMERA);
                // 原厂件零齿查询
                ActivityUtil.launchScanCamera(thisActivity);
                break;
            case R.id.service_layout_face_stock_query:
                TrackUtil.trackEvent(Constants.RECEPTION_STOCK_INQUIRY);
                // 原厂件门店配库
                ActivityUtil.launchInquiryFromFragment(thisFragment, false, true);
                break;
            case 2131297922:
                TrackUtil.trackEvent(Constants.RECEPTION_24_CHECK);
                ActivityUtil.launchWebPage(getActivity(),
                        MyApplicationLike.getWebHost() + "/legend/html/app/24check/src/page/index.html", null);
                break;
            case R.id.reception_legend_insurance_btn:
                TrackUtil.trackEvent(Constants.RECEPTION_INSURANCE);
                ActivityUtil.launchInsuranceSearchFromFragment(thisFragment);
                break;
            case R.id.reception_legend_insurance_narrowly_btn:
                TrackUtil.trackEvent(Constants.RECEPTION_INSURANCE_ENTRANCE);
                ActivityUtil.launchWebPage(getActivity(), MyApplicationLike.getInsuranceEntranceUrl(), null);
                break;
            case R.id.top_second_button_see:
                TrackUtil.trackEvent(Constants.RECEPTION_TOP_CUSTOMER_SEARCH);
                Umeng.onEvent(getContext(), "90000");
                // 门店查客户
                ActivityUtil.launchCustomerSearchFromFragment(thisFragment);
                break;
            case R.id.top_second_button_see_car:
                TrackUtil.trackEvent(Constants.RECEPTION_NEW_ORDER);
                ActivityUtil.launchNewOrderFromFragment(thisFragment);
                break;
            case R.id.top_third_button:
                // The text here is the label that setSettlementVisible(true) sets. Any other text,
                // such as the layout's default, sends the tap to inquiry instead of settlement.
                if (mTopThirdButton.getText().toString().equalsIgnoreCase("工单收款")) {
                    TrackUtil.trackEvent(Constants.RECEPTION_TOP_SETTLEMENT);
                    ActivityUtil.launchSettlementListFromFragment(thisFragment);
                } else {
                    TrackUtil.trackEvent(Constants.RECEPTION_TOP_INQUIRY);
                    ActivityUtil.launchInquiryFromFragment(thisFragment, false, false);
                }
                break;
            case R.id.closeaccount:
                TrackUtil.trackEvent(Constants.RECEPTION_CLOSE_ACCOUNT);
                ActivityUtil.launchSettlementListFromFragment(thisFragment);
                break;
            case R.id.reception_legend_fastorder_the_mole_btn:
                TrackUtil.trackEventWithLabel(Constants.RECEPTION_FAST_ORDER, Constants.EVENT_FAST_ORDER);
                ActivityUtil.launchFastOrderFromFragment(thisFragment);
                break;
            case R.id.service_layout_inquiry:
                TrackUtil.trackEvent(Constants.RECEPTION_INQUIRY);
                ActivityUtil.launchInquiryFromFragment(thisFragment, false, false);
                break;
            case R.id.reception_legend_shop_order:
                TrackUtil.trackEvent(Constants.RECEPTION_SHOP_ORDER);
                ActivityUtil.launchTodoListTagFromFragment(thisFragment, 0);
                break;
            case R.id.reception_legend_shop_ygz:
                TrackUtil.trackEvent(Constants.RECEPTION_SHOP_YGZ);
                ActivityUtil.launchTodoListTagFromFragment(thisFragment, 3);
                break;
            case R.id.reception_legend_shop_dbj:
                TrackUtil.trackEvent(Constants.RECEPTION_SHOP_DBJ);
                ActivityUtil.launchTodoListTagFromFragment(thisFragment, 1);
                break;
            case R.id.reception_legend_shop_djs:
                TrackUtil.trackEvent(Constants.RECEPTION_SHOP_DJS);
                // The tab index depends on the presenter: if settlement is available it opens tab
                // 1, otherwise tab 2.
                ActivityUtil.launchTodoListTagFromFragment(thisFragment, mPresenter.isSettlementAvailable() ? 1 : 2);
                break;
            case R.id.reception_legend_shop_dhf_btn:
                TrackUtil.trackEvent(Constants.RECEPTION_SHOP_DHF);
                ActivityUtil.launchTodoListTagFromFragment(thisFragment, 4);
                break;
            // 采购电池
            case R.id.btn_battery_buy:
            // Fall-through from btn_battery_buy. scViewBean is read without a null check, so this
            // tap expects showSCView to have stored a bean already.
            case R.id.tv_buy_battery:
                // 统计
                Umeng.onEvent(thisActivity, "buybattery_button");
                // 跳转至采购电池
                Map<String, String> map = new HashMap<>();
                map.put("batteryContainerNo", scViewBean.getBatteryContainerNo());
                // The map is passed to the page as JSON, for example {"batteryContainerNo":"X1"}.
                ActivityUtil.launchReactPageJumpTo(getActivity(), "BatteryList", new Gson().toJson(map), "");

                break;
            default:
                break;
        }
    }

    /**
     * On the first call it inflates the popup layout and wires its buttons. Every later call only
     * makes the popup focusable again and shows the same instance.
     */
    private void showMorePopup() {
        if (popupWindow == null) {
            View view = View.inflate(getActivity(), R.layout.reception_legend_order_popup, null);
            //初始化时调用showAtLocation 高度只到阴影那块，所以设置高度为和屏幕高度一样（高度-状态栏-系统底部虚拟按键）
            popupWindow = new PopupWindow(view, ViewGroup
                    .LayoutParams.MATCH_PARENT, AppUtil.getScreenHeight() - AppUtil.getStatusBarHeight(thisActivity)
                    - AppUtil.getNavigationBarHeight(thisActivity));

            // A tap on the root view, which includes the dimmed area around the content, closes
            // the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.popup_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.popup_fastorder_the_mole_btn).setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracks the event under the popup's own constant, so these taps are counted
                    // apart from the same action on the main screen.
                    TrackUtil.trackEventWithLabel(Constants.POPUP_FAST_ORDER, Constants.EVENT_FAST_ORDER);
                    ActivityUtil.launchFastOrderFromFragment(thisFragment);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.popup_wash_the_mole_btn).setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackUtil.trackEventWithLabel(Constants.POPUP_WASH, Constants.EVENT_WASH);
                    TrackUtil.trackEventWithLabel(Constants.POPUP_WASH, Constants.EVENT_WASH_EXTRA);
                    // Uses request code 0, like the main wash entry, so its result goes through
                    // the same onActivityResult branch.
                    ActivityUtil.launchWashForResultFromFragment(thisFragment, 0);
                    popupWindow.dismiss();
                }
            });

            // Gives the popup a background drawable, which PopupWindow relies on for dismissal by
            // outside touch and the back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Making the popup focusable before showing it lets it take key events, so the back key
        // closes it.
        popupWindow.setFocusable(true);
        // mShopOrderCount only supplies the window token. With NO_GRAVITY, the offsets 0 and 48
        // are pixels from the window's top-left corner.
        popupWindow.showAtLocation(mShopOrderCount, Gravity.NO_GRAVITY, 0, 48);
    }

    /**
     * 设置角标的数量和宽度，数量为0时隐藏
     */
    private void setBadgeCount(TextView view, final int count) {
        // A count of zero or below hides the badge with GONE, so it takes no space.
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            view.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
                    .getLayoutParams();
            // Worked example: a count of 7 shows "7" at 15dp wide; a count of 120 shows the
            // more_than_99 string at 20dp wide.
            if (count > 99) {
                view.setText(thisActivity.getResources().getString(R.string.more_than_99));
                layoutParams.width = AppUtil.dp2px(20);
            } else {
                view.setText(String.valueOf(count));
                layoutParams.width = AppUtil.dp2px(15);
            }
            // The layout params object is set back so that the changed width takes effect.
            view.setLayoutParams(layoutParams);
        } else {
            view.setVisibility(View.GONE);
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
    public void showStartupDialog() {
        // Swaps the insurance entries: it hides the search button and shows the other insurance
        // entrance.
        mReceptionLegendInsuranceBtn.setVisibility(View.GONE);
        mReceptionLegendNarrowlyBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBatteryLayout() {
        // Only makes the insurance search button visible and leaves the other entrance as it is.
        mReceptionLegendInsuranceBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderCount(ShopOrderCount shopOrderCount) {
        setBadgeCount(mShopOrderCount, shopOrderCount.YYD);
        setBadgeCount(mShopDbjCount, shopOrderCount.DBJ);
        // The WJS value feeds the djs badge; each of the other badges takes the field with its own
        // name.
        setBadgeCount(mShopDjsCount, shopOrderCount.WJS);
        setBadgeCount(mShopDhfCount, shopOrderCount.DHF);
        setBadgeCount(mShopYgzCount, shopOrderCount.YGZ);
        if (shopOrderCount.REMIND) {
            ((MainActivity) thisActivity).showRemindIcon();
        } else {
            ((MainActivity) thisActivity).hideRemindIcon();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reception_legend_layout;
    }

    @Override
    protected ReceptionLegendPresenter initPresenter() {
        return new ReceptionLegendPresenter(this);
    }

    @Override
    public void initView() {
        //友盟统计
        Umeng.onEvent(getContext(), "30000");

        //读取领用仓库list
        mPresenter.loadWarehouseList();
    }

    // 扫码处理返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that is not OK, including a cancel, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // Reopening the wash screen with the same code means each OK return opens it again,
            // until it returns something other than OK.
            ActivityUtil.launchWashForResultFromFragment(thisFragment, 0);
        } else if (requestCode == 7) {
            //vin、车系、车型、年款、品牌
            Serializable serializable = data.getSerializableExtra("scanvin_return_vininfo");
            String vin = data.getStringExtra("scanvin_return_vin");
            // The page opens only when the extra is a VinInfoNew and a VIN string is present;
            // otherwise the result is silently dropped.
            if (serializable instanceof VinInfoNew && !TextUtils.isEmpty(vin)) {
                VinInfoNew vinInfo = (VinInfoNew) serializable;
                // The four parts are joined by single spaces, for example "Brand Series Year
                // Market".
                String carNameAssembly = vinInfo.getBrand() + " " + vinInfo.getSeries() + " " + vinInfo.getYear() + " " + vinInfo.getMarketName();
                System.out.println(">>>>>carNameAssembly: " + carNameAssembly);
                vinInfo.setCarName(carNameAssembly);
                Gson gson = new Gson();
                // The object is converted to JSON and back so that extra keys can be added. Gson
                // turns JSON numbers in a Map<String, Object> into Double.
                Map<String, Object> map = gson.fromJson(gson.toJson(vinInfo), new TypeToken<Map<String, Object>>() {
                }.getType());
                //容器状态传给RN
                map.put("containerStatus", containerStatus);
                // When showSCView has not stored a bean, the page gets an empty string instead of
                // null.
                map.put("batteryContainerNo", scViewBean == null ? "" : scViewBean.getBatteryContainerNo());
                map.put("vin", vin);
                map.put("showChangeButton", vinInfo.getMultiCarType());
                ActivityUtil.launchReactPageJumpTo(getActivity(), "VinResultList", gson.toJson(map), "");
            }
        } else if (requestCode == 10) {
            //vin、车系、车型、年款、品牌
            Gson gson = new Gson();
            Serializable serializable = data.getSerializableExtra("scanvin_return_vininfo");
            // Only a VinInfoNew is converted. Any other extra is serialized as it is, and a
            // missing extra becomes the JSON text "null".
            if (serializable instanceof VinInfoNew) {
                //VinInfoNew to CarTypeVO
                serializable = NordaRexKt.vinInfoNewToCarTypeVO((VinInfoNew) serializable);
            }
            System.out.println(">>>>>carNameAssembly: " + gson.toJson(serializable));
            ActivityUtil.launchReactPageJumpTo(getActivity(), "VinQueryProService", gson.toJson(serializable), "");
        } else if (requestCode == 2) {
            // Request code 2 restarts the presenter, but only once it exists.
            if (mPresenter != null) {
                mPresenter.start(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order counts refresh on each resume, but only when a push token is stored and the
        // presenter exists.
        if (!TextUtils.isEmpty(SpUtil.getPushToken()) && mPresenter != null) {
            mPresenter.loadOrderCount();
        }
    }

    @Override
    public void setSettlementVisible(boolean isShow) {
        // Worked example: with false, the djs and ygz entries are removed and the close-account
        // button turns INVISIBLE, keeping its space. With true, only the top button changes.
        if (isShow) {
            mTopThirdButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_receive, 0, 0);
            mTopThirdButton.setText("工单收款");
        } else {
            mShopDjs.setVisibility(View.GONE);
            mShopYgz.setVisibility(View.GONE);
            mCloseAccount.setVisibility(View.INVISIBLE);
        }
        // These three visibilities follow the login state alone, whatever the value of isShow.
        mInsuranceLayout.setVisibility(SpUtil.isLoggedIn() ? View.VISIBLE : View.GONE);

        reception_legend_order_sign.setVisibility(SpUtil.isLoggedIn() ? View.VISIBLE : View.GONE);
        reception_legend_order_quotation.setVisibility(SpUtil.isLoggedIn() ? View.VISIBLE : View.GONE);

        // Visibility of the dhf and dbj entries comes from the presenter's own flag, not from
        // isShow, so the two can differ.
        updateDhfVisibility();
    }

    private void updateDhfVisibility() {
        // The two entries always switch together: both hidden when settlement is available, both
        // visible when it is not.
        if (mPresenter.isSettlementAvailable()) {
            mShopDhfBtn.setVisibility(View.GONE);
            mShopDbj.setVisibility(View.GONE);
        } else {
            mShopDhfBtn.setVisibility(View.VISIBLE);
            mShopDbj.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSCView(ShowSCViewBean scViewBean) {
        // A null bean is ignored, so the last stored bean and containerStatus stay in place.
        if (scViewBean == null) {
            return;
        }
        this.scViewBean = scViewBean;
        //两个都显示
        if (scViewBean.isSCViewVisible() && scViewBean.isBatteryLayoutVisible()) {
            tvSCTitle.setVisibility(View.VISIBLE);
            llSCView.setVisibility(View.VISIBLE);
            // This branch does not touch layout_just_battery, so that view keeps whatever
            // visibility it had before.
            service_layout_battery.setVisibility(View.VISIBLE);
            ivSCSplit.setVisibility(View.VISIBLE);
            containerStatus = 0;
        } else if (scViewBean.isSCViewVisible()) {
            //只有服务，没有容器
            tvSCTitle.setVisibility(View.VISIBLE);
            llSCView.setVisibility(View.VISIBLE);
            // service_layout_battery and layout_just_battery are left as they were, so an earlier
            // call can leave them shown.
            ivSCSplit.setVisibility(View.VISIBLE);
            containerStatus = 2;
        } else if (scViewBean.isBatteryLayoutVisible()) {
            //只有容器,没有服务
            tvSCTitle.setVisibility(View.VISIBLE);
            layout_just_battery.setVisibility(View.VISIBLE);
            ivSCSplit.setVisibility(View.VISIBLE);
            // The service list and its battery row are hidden explicitly, so only the
            // container-only layout shows under the title.
            llSCView.setVisibility(View.GONE);
            service_layout_battery.setVisibility(View.GONE);
            containerStatus = 1;
        } else {
            // Everything is hidden, including the split line, when neither section applies.
            tvSCTitle.setVisibility(View.GONE);
            llSCView.setVisibility(View.GONE);
            service_layout_battery.setVisibility(View.GONE);
            layout_just_battery.setVisibility(View.GONE);
            ivSCSplit.setVisibility(View.GONE);
        }
    }

    public void loadData() {
        // The null check lets callers use this before the presenter exists; in that case nothing
        // loads.
        if (mPresenter != null) {
            mPresenter.loadWarehouseList();
        }
    }

    /**
     * @param redirectStick 引流弹窗
     */
    @Override
    public void showRedirectStick(PopRedirectStick redirectStick) {
        // A null result does nothing. Otherwise TextUtils.equals matches redirect ids "1", "2" and
        // "3", and it also handles a null id, which falls to the toast.
        if (redirectStick == null) {
            return;
        } else {
            if (TextUtils.equals("1",redirectStick.getRedirectId())) {
                // Id "1" opens the list with billStatus 0, and id "2" below opens it with
                // billStatus 1; both pass isPop and fromNative as true.
                ActivityUtil.launchReactPageJumpTo(getActivity(),
                        "ReplenishmentOrderList",
                        "{\"billStatus\":0,\"isPop\":true,\"fromNative\":true}", "");

            } else if (TextUtils.equals("2",redirectStick.getRedirectId())) {
                ActivityUtil.launchReactPageJumpTo(getActivity(),
                        "ReplenishmentOrderList",
                        "{\"billStatus\":1,\"isPop\":true,\"fromNative\":true}", "");
            } else if (TextUtils.equals("3",redirectStick.getRedirectId())){
                    // A one-element array lists QR as the only allowed scan type.
                    int[] scanType=new int[1];
                    scanType[0]=ScanCameraActivity.ScanType.QR.getType();
                  // Stops when the fragment is no longer attached, since there is no activity to
                  // start the scan from.
                  if (getActivity()==null){
                      return;
                  }
                Activity currentActivity = getActivity();
                ActivityUtil.launchScanCameraInAfterPrinterCheck(
                                currentActivity, ScanCameraActivity.ScanType.QR.getType(),
                                scanType, "", false,
                                7);

            } else {
                // Any other redirect id only shows the toast text that came with the result.
                AppUtil.showToast(redirectStick.getToast());
            }
        }
    }
}
