/*
 * Central launcher for the app's screens. Most public methods build an explicit Intent for one
 * target activity, attach the extras that screen reads under fixed string keys, and hand off to
 * one of four private starters. startIntent and startForResult take a Context: from an Activity
 * they start directly and apply the slide-in transition; from any other context they add
 * FLAG_ACTIVITY_NEW_TASK, and no result can come back. startFragmentIntent and
 * startFragmentForResult start through a Fragment, so results return to that fragment, and they
 * use the host activity only for the transition. A few methods instead route by path through
 * RouterUtil, start a module page through startReactActivity, or open the system wireless
 * settings; the tail of the class forwards alternative names to existing launchers.
 */
package com.taltelio.legend.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kernal.smartvision.R;
import com.kernal.smartvision.activity.VinMainActivity;
import com.taltelio.legend.activity.ArchivesActivity;
import com.taltelio.legend.activity.ArchivesRecordActivity;
import com.taltelio.legend.activity.AttendActivity;
import com.taltelio.legend.activity.AttendDetailActivity;
import com.taltelio.legend.activity.AttendListActivity;
import com.taltelio.legend.activity.CarDetectActivity;
import com.taltelio.legend.activity.CarPreCheckActivity;
import com.taltelio.legend.activity.ColleagueDetailActivity;
import com.taltelio.legend.activity.CollectionRecordActivity;
import com.taltelio.legend.activity.ConfirmBillActivity;
import com.taltelio.legend.activity.CustomerSearchActivity;
import com.taltelio.legend.activity.EditBelongingsActivity;
import com.taltelio.legend.activity.EditDetectOtherActivity;
import com.taltelio.legend.activity.EditDetectOutwardActivity;
import com.taltelio.legend.activity.EditReturningActivity;
import com.taltelio.legend.activity.FastOrderActivity;
import com.taltelio.legend.activity.FastOrderChooseActivity;
import com.taltelio.legend.activity.FittingCreateActivity;
import com.taltelio.legend.activity.FittingTypeSearchActivity;
import com.taltelio.legend.activity.ForgetPasswordActivity;
import com.taltelio.legend.activity.ImproveCustomerInfoActivity;
import com.taltelio.legend.activity.InquiryActivity;
import com.taltelio.legend.activity.InspectionUserActivity;
import com.taltelio.legend.activity.InsuranceSearchActivity;
import com.taltelio.legend.activity.JDPaymentActivity;
import com.taltelio.legend.activity.KnMainActivity;
import com.taltelio.legend.activity.MainActivity;
import com.taltelio.legend.activity.MemberCardDetailActivity;
import com.taltelio.legend.activity.MemberRechargeActivity;
import com.taltelio.legend.activity.MessageRemindActivity;
import com.taltelio.legend.activity.MonitorTabPagerActivity;
import com.taltelio.legend.activity.MyCollectionListActivity;
import com.taltelio.legend.activity.MyGradeListActivity;
import com.taltelio.legend.activity.MyQuestionActivity;
import com.taltelio.legend.activity.NewCarActivity;
import com.taltelio.legend.activity.NewOrderActivity;
import com.taltelio.legend.activity.NoWorkNetworkActivity;
import com.taltelio.legend.activity.NoWorkTimeActivity;
import com.taltelio.legend.activity.NowArchivesReserveActivity;
import com.taltelio.legend.activity.NowOrderActivity;
import com.taltelio.legend.activity.OrderDetailActivity;
import com.taltelio.legend.activity.PerfectInfoActivity;
import com.taltelio.legend.activity.PerformanceActivity;
import com.taltelio.legend.activity.PersonalInformationActivity;
import com.taltelio.legend.activity.PhoneBookActivity;
import com.taltelio.legend.activity.PhotographActivity;
import com.taltelio.legend.activity.PlateManualInputActivity;
import com.taltelio.legend.activity.PreviewActivity;
import com.taltelio.legend.activity.ProvinceChooseActivity;
import com.taltelio.legend.activity.RegistrationCarActivity;
import com.taltelio.legend.activity.ScanCameraActivity;
import com.taltelio.legend.activity.ScanCameraBarcodeActivity;
import com.taltelio.legend.activity.ScanCameraInNActivity;
import com.taltelio.legend.activity.ScanCameraOutActivity;
import com.taltelio.legend.activity.ScanEditVinActivity;
import com.taltelio.legend.activity.ServiceCreateActivity;
import com.taltelio.legend.activity.SettingInfoActivity;
import com.taltelio.legend.activity.SettingsActivity;
import com.taltelio.legend.activity.SettlementDetailsActivity;
import com.taltelio.legend.activity.SettlementListActivity;
import com.taltelio.legend.activity.ShopChooseActivity;
import com.taltelio.legend.activity.SprayOrderDetailsActivity;
import com.taltelio.legend.activity.StallsProtocolActivity;
import com.taltelio.legend.activity.StockOrderDetailsActivity;
import com.taltelio.legend.activity.TechnicianAuthenticateActivity;
import com.taltelio.legend.activity.TodoListActivity;
import com.taltelio.legend.activity.TaltelioDataActivity;
import com.taltelio.legend.activity.TransferStorageActivity;
import com.taltelio.legend.activity.TurnoverStatisticsActivity;
import com.taltelio.legend.activity.UnfinishedQuestionActivity;
import com.taltelio.legend.activity.UpGradeActivity;
import com.taltelio.legend.activity.UploadActivity;
import com.taltelio.legend.activity.VINCorrectErrorActivity;
import com.taltelio.legend.activity.VideoDetailActivity;
import com.taltelio.legend.activity.VideoHistoryActivity;
import com.taltelio.legend.activity.VideoListActivity;
import com.taltelio.legend.activity.VideoMonitorActivity;
import com.taltelio.legend.activity.ViewPictureActivity;
import com.taltelio.legend.activity.WashActivity;
import com.taltelio.legend.activity.WashCarResultActivity;
import com.taltelio.legend.activity.WebPageActivity;
import com.taltelio.legend.activity.WifiListActivity;
import com.taltelio.legend.activity.WifiSettingActivity;
import com.taltelio.legend.activity.WorkOrderDetailsActivity;
import com.taltelio.legend.business.model.CarInfo;
import com.taltelio.legend.business.model.MemberMaintain;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.business.model.VinInfo;
import com.taltelio.legend.camera360.activity.AddCameraActivity;
import com.taltelio.legend.camera360.activity.LiveCameraActivity;
import com.taltelio.legend.camera360.activity.MonitorListCameraActivity;
import com.taltelio.legend.camera360.activity.SaveCameraActivity;
import com.taltelio.legend.camera360.activity.SetCameraActivity;
import com.taltelio.legend.common.util.RouterUtil;
import com.taltelio.legend.components.activity.CarTypeChooseActivity;
import com.taltelio.legend.entity.AttendWorkInfo;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.entity.CarOrder;
import com.taltelio.legend.entity.CarPreCheckParam;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.DetectOther;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.PrecheckVOItem;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.entity.Video;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.knowledge.activity.ArchivesDetailActivity;
import com.taltelio.legend.knowledge.activity.ExamListActivity;
import com.taltelio.legend.knowledge.activity.KnowledgeSearchActivity;
import com.taltelio.legend.knowledge.activity.SearchResultActivity;
import com.taltelio.legend.knowledge.activity.VideoPlayActivity;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.module_user.activity.EmployeePercentageActivity;
import com.taltelio.legend.view.DLConnectPrintDeviceDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and every method is static, so launchers carry no shared state and can be called
 * in any order. Extra keys are plain string literals repeated across methods. Each target screen
 * must read a key with the same spelling and value type it is written with here.
 */
public class ActivityUtil {

    /**
     * Copies every entry of data into the intent with putExtras, so the caller decides which keys
     * the customer-info screen receives. From an Activity, requestId comes back in
     * onActivityResult; from any other context startForResult drops it.
     */
    public static void launchImproveCustomerInfo(Context context, int requestId, Bundle data) {
        Intent intent = createIntent(context, ImproveCustomerInfoActivity.class);
        intent.putExtras(data);
        startForResult(context, intent, requestId, null);
    }

    /**
     * Opens the new-car screen in PLATE mode, with the integer from FromType.getType() under
     * "type" and the plate under "license". launchNewCarWithSearchOrPlate with isSearch false
     * builds exactly the same intent.
     */
    public static void launchNewCarWithPlate(Activity activity, String plate) {
        Intent intent = createIntent(activity, NewCarActivity.class);
        intent.putExtra("type", NewCarActivity.FromType.PLATE.getType());
        intent.putExtra("license", plate);
        startIntent(activity, intent, null);
    }

    /**
     * Prefills the new-car screen from a customer record in ElecQuote mode. It sends two parcels:
     * a VinInfo built from the customer's vehicle fields, and a CarInfo with license, VIN, name
     * and mileage. For a customer whose license is "", car_info carries "" and no separate
     * "license" extra is added.
     */
    public static void launchNewCarFromCustomer(Activity activity, Customer customer) {
        Intent intent = createIntent(activity, NewCarActivity.class);
        intent.putExtra("type", NewCarActivity.FromType.ElecQuote.getType());
        // The constructor arguments are positional. The false, the two empty strings and the 0 are
        // fixed values passed for every customer, so their order must match the VinInfo
        // constructor exactly.
        VinInfo vinD = new VinInfo(customer.vin, customer.carName, Boolean.FALSE, customer.carId, customer.carSeriesId,
                customer.carBrandId, customer.carSeries, customer.carBrand, customer.nordarexId, "", customer.logoUrl, 0,
                "");
        intent.putExtra("vin_info", vinD);
        CarInfo carInfo = new CarInfo();
        carInfo.setLicense(customer.license);
        carInfo.setVin(customer.vin);
        carInfo.setCustomerName(customer.customerName);
        carInfo.setMileage(customer.mileage);
        intent.putExtra("car_info", carInfo);
        // TextUtils.isEmpty treats null and "" alike, so both skip the standalone license extra.
        if (!TextUtils.isEmpty(customer.license)) {
            intent.putExtra("license", customer.license);
        }
        startIntent(activity, intent, null);
    }

    /**
     * MEMBER mode, started for a result. From an Activity the screen's result returns with
     * requestCode; from other contexts no result is delivered.
     */
    public static void launchNewCarWithMember(Activity activity, String plate, int requestCode) {
        Intent intent = createIntent(activity, NewCarActivity.class);
        intent.putExtra("type", NewCarActivity.FromType.MEMBER.getType());
        intent.putExtra("license", plate);
        startForResult(activity, intent, requestCode, null);
    }

    /**
     * One key carries either input. With isSearch true, the value goes under "license" with SEARCH
     * type; with false, it is the PLATE case. For example, ("ABC123", true) sends SEARCH.getType()
     * under "type" and "ABC123" under "license".
     */
    public static void launchNewCarWithSearchOrPlate(Activity activity, String plateOrVin, boolean isSearch) {
        Intent intent = createIntent(activity, NewCarActivity.class);
        NewCarActivity.FromType fromType = isSearch ? NewCarActivity.FromType.SEARCH : NewCarActivity.FromType.PLATE;
        intent.putExtra("type", fromType.getType());
        intent.putExtra("license", plateOrVin);
        startIntent(activity, intent, null);
    }

    /**
     * DRIVE mode carries only the CarInfo parcel under "car_info"; no separate "license" extra is
     * set.
     */
    public static void launchNewCarWithDriveInfo(Activity activity, CarInfo carInfo) {
        Intent intent = createIntent(activity, NewCarActivity.class);
        intent.putExtra("type", NewCarActivity.FromType.DRIVE.getType());
        intent.putExtra("car_info", carInfo);
        startIntent(activity, intent, null);
    }

    /**
     * Uses SEARCH type like launchNewCarWithSearchOrPlate, but puts the value under "vin" rather
     * than "license". The two SEARCH launches therefore deliver their input under different keys.
     */
    public static void launchNewCarWithVin(Activity activity, String vin) {
        Intent intent = createIntent(activity, NewCarActivity.class);
        intent.putExtra("type", NewCarActivity.FromType.SEARCH.getType());
        intent.putExtra("vin", vin);
        startIntent(activity, intent, null);
    }

    /**
     * VIN mode sends the VinInfo under the same "vin_info" key that launchNewCarFromCustomer uses.
     */
    public static void launchNewCarWithVinInfo(Activity activity, VinInfo vinInfo) {
        Intent intent = createIntent(activity, NewCarActivity.class);
        intent.putExtra("type", NewCarActivity.FromType.VIN.getType());
        intent.putExtra("vin_info", vinInfo);
        startIntent(activity, intent, null);
    }

    /**
     * 会员充值
     */
    public static void launchMemberRechargeFromFragment(Fragment fragment, String date) {
        // The fragment's host activity becomes the intent's context, and the start then goes
        // through the fragment itself. The date string passes unparsed under "dateStr", the key
        // shared with the attend list, reserve, now-order and turnover launchers.
        Intent intent = createFragmentIntent(fragment, MemberRechargeActivity.class);
        intent.putExtra("dateStr", date);
        startFragmentIntent(fragment, intent);
    }

    /**
     * The work order id goes under "id". Because the start goes through the fragment, the result
     * with requestCode reaches this fragment's onActivityResult.
     */
    public static void launchWorkOrderDetailsForResultFromFragment(Fragment fragment, int requestCode, int workId) {
        Intent intent = createFragmentIntent(fragment, WorkOrderDetailsActivity.class);
        intent.putExtra("id", workId);
        startFragmentForResult(fragment, intent, requestCode);
    }

    /**
     * Sets isFromJoint to true alongside the id. With no request code, nothing returns to the
     * caller.
     */
    public static void launchWorkOrderDetailsFromJoint(Context context, int workId) {
        Intent intent = createIntent(context, WorkOrderDetailsActivity.class);
        intent.putExtra("isFromJoint", true);
        intent.putExtra("id", workId);
        startIntent(context, intent, null);
    }

    /**
     * Passes isFromSettlementDetails as given, so false arrives as an explicit false extra rather
     * than an absent one. startOrderDetail forwards here.
     */
    public static void launchWorkOrderDetailsSettlement(Context context, boolean isFromSettlementDetails, int workId) {
        Intent intent = createIntent(context, WorkOrderDetailsActivity.class);
        intent.putExtra("isFromSettlementDetails", isFromSettlementDetails);
        intent.putExtra("id", workId);
        startIntent(context, intent, null);
    }

    /**
     * Fragment form of the settlement launch with the same two extras; no result is awaited.
     * startWorkOrderDetail forwards here.
     */
    public static void launchWorkOrderDetailsSettlementFromFragment(Fragment fragment, boolean isFromSettlementDetails, int workId) {
        Intent intent = createFragmentIntent(fragment, WorkOrderDetailsActivity.class);
        intent.putExtra("isFromSettlementDetails", isFromSettlementDetails);
        intent.putExtra("id", workId);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 保险查询
     */
    static void launchInsuranceSearch(Context context) {
        // Package-private, so only classes in this package can call it. It adds no extras.
        Intent intent = createIntent(context, InsuranceSearchActivity.class);
        startIntent(context, intent, null);
    }

    public static void launchInsuranceSearchFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, InsuranceSearchActivity.class);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 车型车款选择
     */
    public static void launchCarModelChoose(Context context, int requestCode) {
        // Delegates with isCarModel false, so this call and launchCarTypeChoose(context,
        // requestCode, false) send the same intent. startCarTypeChoose forwards here too.
        launchCarTypeChoose(context, requestCode, false);
    }

    /**
     * Sets only the isCarModel flag. launchCarBrandChoose and startCarBrandChoose open the same
     * chooser with a chooseBrand flag instead, and no launcher sets both flags.
     */
    public static void launchCarTypeChoose(Context context, int requestCode, boolean isCarModel) {
        Intent intent = createIntent(context, CarTypeChooseActivity.class);
        intent.putExtra("isCarModel", isCarModel);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * 排班列表
     */
    public static void launchAttendListFromFragment(Fragment fragment, String date) {
        // The date goes through as an opaque string under "dateStr"; no format is checked here.
        Intent intent = createFragmentIntent(fragment, AttendListActivity.class);
        intent.putExtra("dateStr", date);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 车辆档案
     */
    public static void launchArchives(Context context, Work work) {
        // The Work object travels as one extra under "work", and launchWork forwards here.
        // launchArchivesRecord sends the same key to a different screen.
        Intent intent = createIntent(context, ArchivesActivity.class);
        intent.putExtra("work", work);
        startIntent(context, intent, null);
    }

    public static void launchArchivesRecord(Context context, Work work) {
        Intent intent = createIntent(context, ArchivesRecordActivity.class);
        intent.putExtra("work", work);
        startIntent(context, intent, null);
    }

    public static void launchNowArchivesReserveFromFragment(Fragment fragment, String date) {
        Intent intent = createFragmentIntent(fragment, NowArchivesReserveActivity.class);
        intent.putExtra("dateStr", date);
        startFragmentIntent(fragment, intent);
    }

    public static void launchKnowledgeSearchFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, KnowledgeSearchActivity.class);
        startFragmentIntent(fragment, intent);
    }

    /**
     * Adds taltelioDataSearch and type, which the plain fragment launch above leaves out. The
     * screen's result is routed back to this fragment with requestCode.
     */
    public static void launchKnowledgeSearchForResultFromFragment(Fragment fragment, int requestCode, boolean taltelioDataSearch, int type) {
        Intent intent = createFragmentIntent(fragment, KnowledgeSearchActivity.class);
        intent.putExtra("taltelioDataSearch", taltelioDataSearch);
        intent.putExtra("type", type);
        startFragmentForResult(fragment, intent, requestCode);
    }

    public static void launchAttendFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, AttendActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchRegistrationCarFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, RegistrationCarActivity.class);
        startFragmentIntent(fragment, intent);
    }

    /**
     * The AttendWorkInfo goes under "attend" and the date string under "time", not "dateStr" as in
     * the list launchers.
     */
    public static void launchAttendDetail(Context context, AttendWorkInfo workInfo, String date) {
        Intent intent = createIntent(context, AttendDetailActivity.class);
        intent.putExtra("attend", workInfo);
        intent.putExtra("time", date);
        startIntent(context, intent, null);
    }

    /**
     * The Context form sets only "video_search", while the fragment forms set taltelioDataSearch
     * and type. Which extras arrive therefore depends on the launcher used.
     */
    public static void launchKnowledgeSearch(Context context, boolean isVideoSearchActivity) {
        Intent intent = createIntent(context, KnowledgeSearchActivity.class);
        intent.putExtra("video_search", isVideoSearchActivity);
        startIntent(context, intent, null);
    }

    /**
     * From an Activity the result returns with requestCode. launchConfirmBill forwards here
     * unchanged.
     */
    public static void launchConfirmBillForResult(Context context, int requestCode, int id, String license) {
        Intent intent = createIntent(context, ConfirmBillActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("license", license);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * Same "id" and "license" extras as the Context form, but the result is delivered to the
     * fragment instead of the activity.
     */
    public static void launchConfirmBillFromFragment(Fragment fragment, int requestCode, int id, String license) {
        Intent intent = createFragmentIntent(fragment, ConfirmBillActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("license", license);
        startFragmentForResult(fragment, intent, requestCode);
    }

    /**
     * Carries no extras; only requestCode links the result back to this fragment.
     */
    public static void launchSettingsFromFragment(Fragment fragment, int requestCode) {
        Intent intent = createFragmentIntent(fragment, SettingsActivity.class);
        startFragmentForResult(fragment, intent, requestCode);
    }

    /**
     * Title and content are plain strings under keys prefixed with SettingInfo.
     */
    public static void launchSettingInfo(Context context, int requestCode, String title, String content) {
        Intent intent = createIntent(context, SettingInfoActivity.class);
        intent.putExtra("SettingInfoTitle", title);
        intent.putExtra("SettingInfoContent", content);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * The request code is fixed at 0, so an Activity caller sees 0 in onActivityResult.
     * launchFittingTypeSearch, launchServiceCreate, launchWifiSetting, launchScanCameraWithTypes,
     * launchAddCamera and launchAddCameraWithItem also use 0. A caller that opens several of these
     * cannot tell their results apart by code.
     */
    public static void launchFittingCreate(Context context) {
        Intent intent = createIntent(context, FittingCreateActivity.class);
        startForResult(context, intent, 0, null);
    }

    /**
     * 配件搜索
     */
    public static void launchFittingTypeSearch(Context context) {
        Intent intent = createIntent(context, FittingTypeSearchActivity.class);
        startForResult(context, intent, 0, null);
    }

    public static void launchServiceCreate(Context context) {
        Intent intent = createIntent(context, ServiceCreateActivity.class);
        startForResult(context, intent, 0, null);
    }

    /**
     * 洗车
     */
    public static void launchWash(Context context, String license, int requestCode) {
        // Sends the license under "license"; the fragment variant below sends no license at all.
        Intent intent = createIntent(context, WashActivity.class);
        intent.putExtra("license", license);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchWashForResultFromFragment(Fragment fragment, int requestCode) {
        Intent intent = createFragmentIntent(fragment, WashActivity.class);
        startFragmentForResult(fragment, intent, requestCode);
    }

    // WashCarResultActivity
    public static void launchWashCarResult(Context context, int requestCode, Bundle bundle) {
        // Every entry of bundle becomes an extra, so the caller owns the key set.
        Intent intent = createIntent(context, WashCarResultActivity.class);
        intent.putExtras(bundle);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * launchCarDetect uses the same "carPreCheckParam" key, but only this pre-check launch waits
     * for a result.
     */
    public static void launchCarPreCheck(Context context, CarPreCheckParam param, int requestCode) {
        Intent intent = createIntent(context, CarPreCheckActivity.class);
        intent.putExtra("carPreCheckParam", param);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchCarDetect(Context context, CarPreCheckParam param) {
        Intent intent = createIntent(context, CarDetectActivity.class);
        intent.putExtra("carPreCheckParam", param);
        startIntent(context, intent, null);
    }

    /**
     * Each login field travels as its own extra. The password string goes under "md5password" as
     * given, its length under "passwordlength", and isLogout under "logout". launchInspectionUser
     * uses the same "account", "md5password" and "shopId" keys.
     */
    public static void launchStallsProtocol(Context context, String account, String password, int passwordLength, int shopId, boolean isLogout, int requestCode) {
        Intent intent = createIntent(context, StallsProtocolActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("md5password", password);
        intent.putExtra("passwordlength", passwordLength);
        intent.putExtra("shopId", shopId);
        intent.putExtra("logout", isLogout);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * code is used twice, as the "code" extra and as the request code. For code 5, the screen
     * reads 5 and an Activity caller also gets 5 back in onActivityResult.
     */
    public static void launchPhotograph(Context context, String title, int code) {
        Intent intent = createIntent(context, PhotographActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        startForResult(context, intent, code, null);
    }

    /**
     * Builds the intent with the constructor directly; createIntent makes the same call.
     */
    public static void launchUpload(Context context, int uploadImagePosition) {
        Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra("uploadImagePosition", uploadImagePosition);
        startIntent(context, intent, null);
    }

    /**
     * FastOrderActivity is opened from several launchers, and each sets a different subset of
     * extras. This one sends id, license and orderTag; others send appointId, or one of the flags
     * is_from_h5, is_from_smartcontainer or is_from_member. No launcher sets two of those flags at
     * once.
     */
    public static void launchFastOrderWithOrderTag(Context context, int requestCode, int workId, String license, String orderTag) {
        Intent intent = createIntent(context, FastOrderActivity.class);
        intent.putExtra("id", workId);
        intent.putExtra("license", license);
        intent.putExtra("orderTag", orderTag);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * appointId replaces the work id, so no "id" extra is set on this path.
     */
    public static void launchFastOrderWithAppoint(Context context, int requestCode, int appointId, String license) {
        Intent intent = createIntent(context, FastOrderActivity.class);
        intent.putExtra("appointId", appointId);
        intent.putExtra("license", license);
        startForResult(context, intent, requestCode, null);
    }

    static void launchFastOrderFromH5(Context context, String carNumber,
                                      String[] maintainServiceNames, String[] overHaulServiceNames) {
        // Package-private. The two service-name lists go in as String[] extras next to the license
        // and the is_from_h5 flag.
        Intent intent = createIntent(context, FastOrderActivity.class);
        intent.putExtra("is_from_h5", true);
        intent.putExtra("license", carNumber);
        intent.putExtra("maintain_service_names", maintainServiceNames);
        intent.putExtra("over_haul_service_names", overHaulServiceNames);
        startIntent(context, intent, null);
    }


    public static void launchFastOrderFromSmartContainer(Context context, String carNumberOrVIN,
                                                         String bill_sn, String goods_from) {
        // carNumberOrVIN goes under "vin" even when it holds a plate number. The other fast-order
        // launchers put plates under "license".
        Intent intent = createIntent(context, FastOrderActivity.class);
        intent.putExtra("vin", carNumberOrVIN);
        intent.putExtra("bill_sn", bill_sn);
        intent.putExtra("goods_from", goods_from);
        intent.putExtra("is_from_smartcontainer", true);
        startIntent(context, intent, null);
    }

    /**
     * Opens the chooser without an isService extra. launchFastOrderChooseService sets that flag,
     * and startGoodsChoose and startServiceChoose both go through it.
     */
    public static void launchFastOrderChoose(Context context, int requestCode) {
        Intent intent = createIntent(context, FastOrderChooseActivity.class);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchFastOrderChooseService(Context context, int requestCode, boolean isService) {
        Intent intent = createIntent(context, FastOrderChooseActivity.class);
        intent.putExtra("isService", isService);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchFastOrderFromMember(Context context, String license, String vin,
                                                 String serviceListStr, String partsListStr) {
        // The service and parts lists arrive as strings under fastorder_servicelist and
        // fastorder_partslist; this class does not parse them.
        Intent intent = createIntent(context, FastOrderActivity.class);
        intent.putExtra("is_from_member", true);
        intent.putExtra("license", license);
        intent.putExtra("vin", vin);
        intent.putExtra("fastorder_partslist", partsListStr);
        intent.putExtra("fastorder_servicelist", serviceListStr);
        startIntent(context, intent, null);
    }

    public static void launchFastOrderWithMaintain(Context context, String license,
                                                   ArrayList<MemberMaintain> item) {
        // Shares is_from_member with the string-list launcher but sends the maintenance items as
        // one list extra under member_maintain_list. launchMaintainOrder forwards here.
        Intent intent = createIntent(context, FastOrderActivity.class);
        intent.putExtra("is_from_member", true);
        intent.putExtra("license", license);
        intent.putExtra("member_maintain_list", item);
        startIntent(context, intent, null);
    }

    public static void launchFastOrderFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, FastOrderActivity.class);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 新消息中心
     */
    public static void launchMessageRemind(Context context) {
        Intent intent = createIntent(context, MessageRemindActivity.class);
        startIntent(context, intent, null);
    }

    /**
     * 客户档案
     */
    public static void launchCustomerSearchFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, CustomerSearchActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchCustomerSearchByLicense(Activity activity, String license, boolean isFromMain) {
        Intent intent = createIntent(activity, CustomerSearchActivity.class);
        intent.putExtra("license", license);
        startIntent(activity, intent, null);
    }

    public static void launchCustomerSearchByVin(Activity activity, String vin) {
        // The VIN search sets is_from_main to true together with the VIN.
        Intent intent = createIntent(activity, CustomerSearchActivity.class);
        intent.putExtra("is_from_main", true);
        intent.putExtra("vin", vin);
        startIntent(activity, intent, null);
    }

    public static void launchCollectionRecord(Context context, int customerId) {
        // The customer id goes under "id"; launchPaymentRecords forwards here.
        Intent intent = createIntent(context, CollectionRecordActivity.class);
        intent.putExtra("id", customerId);
        startIntent(context, intent, null);
    }

    /**
     *业绩
     */
    public static void launchPerformanceFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, PerformanceActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchPersonalInformationFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, PersonalInformationActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchInquiryFromFragment(Fragment fragment, boolean isFromTechnicians, boolean isStock) {
        // Key spelling matters here: isFromTechnicians is written under "isFromtechnicians" with a
        // lower-case t.
        Intent intent = createFragmentIntent(fragment, InquiryActivity.class);
        intent.putExtra("isFromtechnicians", isFromTechnicians);
        intent.putExtra("isStock", isStock);
        startFragmentIntent(fragment, intent);
    }

    public static void launchInquiry(Context context, boolean isCloseAccount, boolean isCloseAccountServiceFee) {
        // isCloseAccountServiceFee is written under the key "isCloseAccountSearch", so the
        // receiver must read that name.
        Intent intent = createIntent(context, InquiryActivity.class);
        intent.putExtra("isCloseAccount", isCloseAccount);
        intent.putExtra("isCloseAccountSearch", isCloseAccountServiceFee);
        startIntent(context, intent, null);
    }

    public static void launchInspectionUser(Context context, String account, String md5password, int shopId) {
        Intent intent = createIntent(context, InspectionUserActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("md5password", md5password);
        intent.putExtra("shopId", shopId);
        startIntent(context, intent, null);
    }

    public static void launchMyQuestionFromFragment(Fragment fragment, boolean isWYHD) {
        // The boolean goes under "WYHD". launchQuestionListFromFragment passes its value through,
        // and openMyQuiz passes false.
        Intent intent = createFragmentIntent(fragment, MyQuestionActivity.class);
        intent.putExtra("WYHD", isWYHD);
        startFragmentIntent(fragment, intent);
    }

    public static void launchMyCollectionListFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, MyCollectionListActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchExamListFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, ExamListActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchKnMainFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, KnMainActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchKnMain(Context context) {
        Intent intent = createIntent(context, KnMainActivity.class);
        startIntent(context, intent, null);
    }

    public static void launchSearchResult(Activity activity, String keywords) {
        Intent intent = createIntent(activity, SearchResultActivity.class);
        intent.putExtra("keywords", keywords);
        startIntent(activity, intent, null);
    }

    public static void launchTechnicianAuthenticateFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, TechnicianAuthenticateActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchTechnicianAuthenticateForResultFromFragment(Fragment fragment, int requestCode) {
        Intent intent = createFragmentIntent(fragment, TechnicianAuthenticateActivity.class);
        startFragmentForResult(fragment, intent, requestCode);
    }

    public static void launchArchivesDetail(Context context, TaltelioData taltelioData, int type) {
        // The TaltelioData item goes under "book" together with an int "type".
        Intent intent = createIntent(context, ArchivesDetailActivity.class);
        intent.putExtra("book", taltelioData);
        intent.putExtra("type", type);
        startIntent(context, intent, null);
    }

    public static void launchEditBelongingsFromFragment(Fragment fragment, int requestCode, ArrayList<Belongings> belongings) {
        Intent intent = createFragmentIntent(fragment, EditBelongingsActivity.class);
        // Each list goes in as a single extra. The keys "Belongings", "DetectOutwar" and
        // "detectOther" differ in case and spelling, and each must match what its edit screen
        // reads.
        intent.putExtra("Belongings", belongings);
        startFragmentForResult(fragment, intent, requestCode);
    }

    public static void launchEditDetectOutwardFromFragment(Fragment fragment, int requestCode, ArrayList<PrecheckVOItem> outwards) {
        Intent intent = createFragmentIntent(fragment, EditDetectOutwardActivity.class);
        intent.putExtra("DetectOutwar", outwards);
        startFragmentForResult(fragment, intent, requestCode);
    }

    public static void launchEditDetectOtherFromFragment(Fragment fragment, int requestCode, ArrayList<DetectOther> others) {
        Intent intent = createFragmentIntent(fragment, EditDetectOtherActivity.class);
        intent.putExtra("detectOther", others);
        startFragmentForResult(fragment, intent, requestCode);
    }

    /**
     * The Context and fragment forms send the same "returning" extra. They differ only in whether
     * the result reaches the activity or the fragment.
     */
    public static void launchEditReturning(Context context, int requestCode, Returning returning) {
        Intent intent = createIntent(context, EditReturningActivity.class);
        intent.putExtra("returning", returning);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchEditReturningFromFragment(Fragment fragment, int requestCode, Returning returning) {
        Intent intent = createFragmentIntent(fragment, EditReturningActivity.class);
        intent.putExtra("returning", returning);
        startFragmentForResult(fragment, intent, requestCode);
    }

    public static void launchTransferStorage(Context context, ArrayList<FastOrderServices.FastOrderServicesItem> item, int requestCode) {
        // The item list goes under "list". startFastOrderServices and startGoStore both forward
        // here.
        Intent intent = createIntent(context, TransferStorageActivity.class);
        intent.putExtra("list", item);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchEmployeePercentageFromFragment(Fragment fragment, String date, boolean isDay, int workId, int serviceType) {
        // isDay becomes dateType 1 or 0. workId is boxed to a Long, so the "id" extra holds a
        // long: workId 42 arrives as 42L and must be read as a long. startPerformanceDetail passes
        // a user id into this slot.
        Intent intent = createFragmentIntent(fragment, EmployeePercentageActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("dateType", isDay ? 1 : 0);
        intent.putExtra("id", Long.valueOf(workId));
        intent.putExtra("type", serviceType);
        startFragmentIntent(fragment, intent);
    }

    public static void launchSettlementListFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, SettlementListActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchSettlementDetails(Context context, int requestCode, int workId, boolean isFromWorkOrderDetail, boolean isZHWXOrder, String License) {
        // The parameter License is written under the lower-case "license" key. The fragment
        // variant below never sets isFromWorkOrderDetail, so that extra arrives only from this
        // Context form.
        Intent intent = createIntent(context, SettlementDetailsActivity.class);
        intent.putExtra("id", workId);
        intent.putExtra("isFromWorkOrderDetail", isFromWorkOrderDetail);
        intent.putExtra("isZHWXOrder", isZHWXOrder);
        intent.putExtra("license", License);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchSettlementDetailsFromFragment(Fragment fragment, int requestCode, int workId, boolean isZHWXOrder, String license) {
        Intent intent = createFragmentIntent(fragment, SettlementDetailsActivity.class);
        intent.putExtra("id", workId);
        intent.putExtra("isZHWXOrder", isZHWXOrder);
        intent.putExtra("license", license);
        startFragmentForResult(fragment, intent, requestCode);
    }

    public static void launchUpGrade(Context context) {
        Intent intent = createIntent(context, UpGradeActivity.class);
        startIntent(context, intent, null);
    }

    public static void launchGradeListFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, MyGradeListActivity.class);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 选择省份
     */
    public static void launchProvinceChoose(Context context, int requestCode) {
        // The chooser's result comes back with requestCode only when context is an Activity.
        // startProvinceChoose forwards here.
        Intent intent = createIntent(context, ProvinceChooseActivity.class);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * wifi配置
     */
    public static void launchWifiListFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, WifiListActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchWifiSetting(Context context, String[] wifiList) {
        // The string array goes under "wifiList", and the request code is fixed at 0.
        Intent intent = createIntent(context, WifiSettingActivity.class);
        intent.putExtra("wifiList", wifiList);
        startForResult(context, intent, 0, null);
    }

    public static void launchWebPage(Context context, String url, String title) {
        // webUrl and title are the base pair for every web page launch. The variants add either
        // is_from_push or webview_closebtn, and none sets both. launchWebView forwards here.
        Intent intent = createIntent(context, WebPageActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("title", title);
        startIntent(context, intent, null);
    }

    public static void launchWebPageForResult(Context context, String url, String title, int requestCode) {
        // Delegates with fromPush false, so the is_from_push extra is always present on this path.
        launchWebPageForResultFromPush(context, url, title, false, requestCode);
    }

    public static void launchWebPageForResultFromPush(Context context, String url, String title, boolean fromPush, int requestCode) {
        Intent intent = createIntent(context, WebPageActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("title", title);
        intent.putExtra("is_from_push", fromPush);
        // Goes through startForResult, so the requestCode reaches onActivityResult only from an
        // Activity context.
        startForResult(context, intent, requestCode, null);
    }

    public static void launchWebPageWithCloseButton(Context context, String url, String title, boolean closeButton) {
        Intent intent = createIntent(context, WebPageActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("title", title);
        intent.putExtra("webview_closebtn", closeButton);
        startIntent(context, intent, null);
    }

    /**
     * 视频库视频列表
     */
    public static void launchVideoListFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, VideoListActivity.class);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 视频库视频详情
     */
    public static void launchVideoDetailFromFragment(Fragment fragment, Video video) {
        // The video detail screen is reached three ways: a full Video object under "video", an int
        // under "id", or that id plus a position string under "position".
        Intent intent = createFragmentIntent(fragment, VideoDetailActivity.class);
        intent.putExtra("video", video);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 视频库视频详情
     */
    public static void launchVideoDetailWithPositionFromFragment(Fragment fragment, int videoId, String position) {
        Intent intent = createFragmentIntent(fragment, VideoDetailActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("position", position);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 视频库视频详情
     */
    public static void launchVideoDetail(Activity activity, int videoId) {
        Intent intent = createIntent(activity, VideoDetailActivity.class);
        intent.putExtra("id", videoId);
        startIntent(activity, intent, null);
    }

    /**
     * 视频库观看记录
     */
    public static void launchVideoHistory(Context context) {
        Intent intent = createIntent(context, VideoHistoryActivity.class);
        startIntent(context, intent, null);
    }

    public static void launchVideoPlay(Context context, String videoUrl) {
        // videoUrl is passed through unchanged under "videoUrl".
        Intent intent = createIntent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        startIntent(context, intent, null);
    }

    public static void launchUnfinishedQuestionFromFragment(Fragment fragment) {
        // Builds and starts in one expression, with no extras.
        startFragmentIntent(fragment, createFragmentIntent(fragment, UnfinishedQuestionActivity.class));
    }

    public static void launchTodoListTagFromFragment(Fragment fragment, int orderTag) {
        // Sends orderTag only. launchTodoListWithId adds a second int under "id", and
        // launchTodoList forwards a carId into that slot.
        Intent intent = createFragmentIntent(fragment, TodoListActivity.class);
        intent.putExtra("orderTag", orderTag);
        startFragmentIntent(fragment, intent);
    }

    public static void launchTodoListWithId(Context context, int orderTag, int shopId) {
        Intent intent = createIntent(context, TodoListActivity.class);
        intent.putExtra("orderTag", orderTag);
        intent.putExtra("id", shopId);
        startIntent(context, intent, null);
    }

    /**
     * 预约详情
     */
    public static void launchOrderDetailFromFragment(Fragment fragment, int requestCode, Order order) {
        // The Order object goes under "order", and the result returns to this fragment with
        // requestCode.
        Intent intent = createFragmentIntent(fragment, OrderDetailActivity.class);
        intent.putExtra("order", order);
        startFragmentForResult(fragment, intent, requestCode);
    }

    public static void launchPerfectInfo(Context context, String insuranceOrderSn, String totalInsuredFee, int requestCode) {
        // Both insurance values are strings, including the fee, so no number formatting happens
        // here.
        Intent intent = createIntent(context, PerfectInfoActivity.class);
        intent.putExtra("insuranceOrderSn", insuranceOrderSn);
        intent.putExtra("totalInsuredFee", totalInsuredFee);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchNowOrderFromFragment(Fragment fragment, String date, int subTabType) {
        // subTabType goes under "type" alongside "dateStr".
        Intent intent = createFragmentIntent(fragment, NowOrderActivity.class);
        intent.putExtra("dateStr", date);
        intent.putExtra("type", subTabType);
        startFragmentIntent(fragment, intent);
    }

    public static void launchTurnoverStatisticsFromFragment(Fragment fragment, String date) {
        Intent intent = createFragmentIntent(fragment, TurnoverStatisticsActivity.class);
        intent.putExtra("dateStr", date);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 扫描VIN码
     */
    public static void launchVinMain(Context context, boolean canHandInput, boolean requireVIN, int channelType, int requestCode) {
        // Three settings go to the scan screen: canHandInput, the channel under
        // querymodel_channeltype, and requireVIN as a boolean under "extra_vin".
        // launchVinCorrectError writes a string under that same key for a different screen, so
        // each receiver reads it with its own type.
        Intent intent = createIntent(context, VinMainActivity.class);
        intent.putExtra("canHandInput", canHandInput);
        intent.putExtra("querymodel_channeltype", channelType);
        intent.putExtra("extra_vin", requireVIN);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * 手工输入车牌号
     */
    public static void launchPlateManualInput(Context context, int requestCode, String image) {
        Intent intent = createIntent(context, PlateManualInputActivity.class);
        // The image string is passed unchanged under ocr_plate_manually_image.
        intent.putExtra("ocr_plate_manually_image", image);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * 修正VIN
     */
    public static void launchVinCorrectError(Context context, String vin, String carModel, String nordarexId) {
        // Packs three strings into a new Bundle and merges it with putExtras, which yields the
        // same extras as three putExtra calls.
        Intent intent = new Intent(context, VINCorrectErrorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("extra_vin", vin);
        bundle.putString("model", carModel);
        bundle.putString("nordarexId", nordarexId);
        intent.putExtras(bundle);
        startIntent(context, intent, null);
    }

    /**
     * 手工修改VIN
     */
    public static void launchScanEditVin(Context context, int channelType, String picturePath, int requestCode) {
        Intent intent = new Intent(context, ScanEditVinActivity.class);
        // Built with the constructor directly; the picture path and channel travel under
        // editvin_picturepath and editvin_channeltype.
        intent.putExtra("editvin_picturepath", picturePath);
        intent.putExtra("editvin_channeltype", channelType);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchScanCamera(Context context) {
        Intent intent = createIntent(context, ScanCameraActivity.class);
        startIntent(context, intent, null);
    }

    public static void launchScanCameraForResult(Context context, int requestCode) {
        Intent intent = createIntent(context, ScanCameraActivity.class);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * The int array goes under canChooseScanTypeList and the chosen type under scanType. This
     * variant fixes the request code at 0, while the ForResult variant takes one. The two
     * startScanCamera overloads map onto these.
     */
    public static void launchScanCameraWithTypes(Context context, int scan_type, int[] list) {
        Intent intent = createIntent(context, ScanCameraActivity.class);
        intent.putExtra("canChooseScanTypeList", list);
        intent.putExtra("scanType", scan_type);
        startForResult(context, intent, 0, null);
    }

    public static void launchScanCameraWithTypesForResult(Context context, int scan_type, int[] list, int requestCode) {
        Intent intent = createIntent(context, ScanCameraActivity.class);
        intent.putExtra("canChooseScanTypeList", list);
        intent.putExtra("scanType", scan_type);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchScanCameraBarcode(Context context) {
        // Opens with no extras and awaits no result.
        Intent intent = new Intent(context, ScanCameraBarcodeActivity.class);
        startIntent(context, intent, null);
    }

    /**
     * Shows the print device dialog and opens the inbound scanner only when it reports a connection.
     */
    public static void launchScanCameraInAfterPrinterCheck(final Activity activity, final int scan_type, final int[] list,
                                                           final String sn_print_bill_no, final Boolean sc_print, final int requestCode) {
        // The dialog is created and shown inside runOnUiThread, so this method can be called from
        // a background thread.
        activity.runOnUiThread(() -> {
            // The listener receives the connection outcome. When it reports false nothing opens,
            // so the caller gets no result for requestCode.
            DLConnectPrintDeviceDialog dialog = new DLConnectPrintDeviceDialog(activity, connected -> {
                if (connected) {
                    Intent intent = createIntent(activity, ScanCameraInNActivity.class);
                    intent.putExtra("canChooseScanTypeList", list);
                    intent.putExtra("scanType", scan_type);
                    intent.putExtra("billNo", sn_print_bill_no);
                    // sc_print is a boxed Boolean, so Java picks the Serializable putExtra
                    // overload, and a null value is stored without unboxing.
                    intent.putExtra("sc_print", sc_print);
                    startForResult(activity, intent, requestCode, null);
                }
                // The listener's interface returns a value; null is returned on both branches.
                return null;
            });
            dialog.show();
        });
    }

    /**
     * Like the other launchers, this goes through startForResult. It gets the new-task flag for
     * non-Activity contexts and the slide animation, and requestCode is used to wait for a result.
     */
    public static void launchScanCameraOut(Context context, int scan_type, int[] list,
                                           String sourceBillNo, String billNo, int requestCode) {
        // Unlike the inbound launch, there is no printer check. sourceBillNo and billNo travel
        // alongside the same scan-type extras.
        Intent intent = createIntent(context, ScanCameraOutActivity.class);
        intent.putExtra("canChooseScanTypeList", list);
        intent.putExtra("scanType", scan_type);
        intent.putExtra("sourceBillNo", sourceBillNo);
        intent.putExtra("billNo", billNo);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * 添加摄像头
     */
    public static void launchAddCamera(Context context) {
        Intent intent = createIntent(context, AddCameraActivity.class);
        startForResult(context, intent, 0, null);
    }

    public static void launchAddCameraWithItem(Context context, VideoMonitorItem item) {
        // The VideoMonitorItem goes under "sn" for the add, set, save, monitor-list and live
        // screens. VideoMonitorActivity reads it under "video_monitor_item" instead.
        Intent intent = createIntent(context, AddCameraActivity.class);
        intent.putExtra("sn", item);
        startForResult(context, intent, 0, null);
    }

    /**
     * 查看视频
     */
    public static void launchVideoMonitor(Context context, VideoMonitorItem item) {
        Intent intent = createIntent(context, VideoMonitorActivity.class);
        intent.putExtra("video_monitor_item", item);
        startIntent(context, intent, null);
    }

    public static void launchMonitorTabPagerFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, MonitorTabPagerActivity.class);
        startFragmentIntent(fragment, intent);
    }

    /**
     * 设置摄像头
     */
    public static void launchSetCamera(Context context, VideoMonitorItem item) {
        Intent intent = createIntent(context, SetCameraActivity.class);
        intent.putExtra("sn", item);
        startIntent(context, intent, null);
    }

    /**
     * 保存/修改摄像头
     */
    public static void launchSaveCamera(Context context, VideoMonitorItem item, int requestCode) {
        Intent intent = createIntent(context, SaveCameraActivity.class);
        intent.putExtra("sn", item);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * 监控列表界面
     */
    public static void launchMonitorListCamera(Context context, VideoMonitorItem item) {
        Intent intent = createIntent(context, MonitorListCameraActivity.class);
        intent.putExtra("sn", item);
        startIntent(context, intent, null);

    }

    /**
     * 直播界面
     */
    public static void launchLiveCamera(Context context, VideoMonitorItem item) {
        Intent intent = createIntent(context, LiveCameraActivity.class);
        intent.putExtra("sn", item);
        startIntent(context, intent, null);
    }

    public static void launchViewPicture(Context context, ArrayList<String> urls, int selectIndex) {
        // The URL list and start index go under imgUrls and position. showImagePreview and
        // startImagePreview both forward here.
        Intent intent = createIntent(context, ViewPictureActivity.class);
        intent.putExtra("imgUrls", urls);
        intent.putExtra("position", selectIndex);
        startIntent(context, intent, null);
    }

    public static void launchPhoneBook(Context context) {
        Intent intent = createIntent(context, PhoneBookActivity.class);
        startIntent(context, intent, null);
    }

    public static void launchColleagueDetail(Context context, int managerId, String managerName, String managerMobile) {
        // The manager fields go under all-lowercase keys: managerid, managername and
        // managermobile.
        Intent intent = createIntent(context, ColleagueDetailActivity.class);
        intent.putExtra("managerid", managerId);
        intent.putExtra("managername", managerName);
        intent.putExtra("managermobile", managerMobile);
        startIntent(context, intent, null);
    }

    public static void launchMemberCardDetail(Context context, Bundle bundle) {
        // The caller's bundle entries are copied as the extras.
        Intent intent = createIntent(context, MemberCardDetailActivity.class);
        intent.putExtras(bundle);
        startIntent(context, intent, null);
    }

    /**
     * 数据中心
     */
    public static void launchTaltelioDataFromFragment(Fragment fragment, int type) {
        // type goes under "type". launchDataFromFragment and launchKnowledgeListFromFragment both
        // forward here with their value.
        Intent intent = createFragmentIntent(fragment, TaltelioDataActivity.class);
        intent.putExtra("type", type);
        startFragmentIntent(fragment, intent);
    }

    public static void launchMain(Context context) {
        Intent intent = createIntent(context, MainActivity.class);
        startIntent(context, intent, null);
    }

    public static void launchMainFromLogin(Context context) {
        // Same screen as launchMain; the only difference is the isFromLogin extra set to true.
        Intent intent = createIntent(context, MainActivity.class);
        intent.putExtra("isFromLogin", true);
        startIntent(context, intent, null);
    }

    public static void launchNoWorkNetwork(Context context, int requestCode) {
        Intent intent = createIntent(context, NoWorkNetworkActivity.class);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchNoWorkTime(Context context, int requestCode) {
        Intent intent = createIntent(context, NoWorkTimeActivity.class);
        startForResult(context, intent, requestCode, null);
    }

    /**
     * 忘记密码
     */
    public static void launchForgetPasswordWithAccount(Context context, int requestCode, int id, int step, String account) {
        // Three variants share the "step" extra. This one adds id and account, the next sends step
        // alone, and the mobile variant adds mobile and account.
        Intent intent = createIntent(context, ForgetPasswordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("step", step);
        intent.putExtra("account", account);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchForgetPasswordStep(Context context, int requestCode, int step) {
        Intent intent = createIntent(context, ForgetPasswordActivity.class);
        intent.putExtra("step", step);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchForgetPasswordWithMobile(Context context, int requestCode, int step, String mobile, String account) {
        Intent intent = createIntent(context, ForgetPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("step", step);
        intent.putExtra("account", account);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchReactPageJumpTo(Context context, String moduleName, String params, String data) {
        // Fixes the key argument to "jumpTo" and delegates. startModulePage and both customer-info
        // launchers end up here.
        launchReactPage(context, moduleName, params, "jumpTo", data);
    }

    public static void launchPreviewCarOrder(Context context, int requestCode, CarOrder carOrder) {
        // PreviewActivity opens here with a CarOrder under "carOrder" and a request code.
        // launchPreview opens it with an int "id" and no result.
        Intent intent = createIntent(context, PreviewActivity.class);
        intent.putExtra("carOrder", carOrder);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchPreview(Context context, int id) {
        // startPrecheckDetail forwards its id here.
        Intent intent = createIntent(context, PreviewActivity.class);
        intent.putExtra("id", id);
        startIntent(context, intent, null);
    }

    public static void launchSprayOrderDetailsFromFragment(Fragment fragment, int id) {
        // The spray order screen is reached by an int "id" from a fragment or by a string "sn"
        // from a context. Each launch sets only one of them.
        Intent intent = createFragmentIntent(fragment, SprayOrderDetailsActivity.class);
        intent.putExtra("id", id);
        startFragmentIntent(fragment, intent);
    }

    public static void launchSprayOrderDetails(Context context, String sn) {
        Intent intent = createIntent(context, SprayOrderDetailsActivity.class);
        intent.putExtra("sn", sn);
        startIntent(context, intent, null);
    }

    public static void launchStockOrderDetailsFromFragment(Fragment fragment, int id) {
        Intent intent = createFragmentIntent(fragment, StockOrderDetailsActivity.class);
        intent.putExtra("id", id);
        startFragmentIntent(fragment, intent);
    }

    public static void launchCustomerInfoWithShopFlag(Context context, int carId, String isSelfShop) {
        // Builds the params as JSON, so the string value is quoted and escaped. For example, carId
        // 12 and isSelfShop "1" give {"carId":12,"isSelfShop":"1"}. A null isSelfShop leaves that
        // key out, because JSONObject.put with a null value removes the mapping.
        JSONObject params = new JSONObject();
        try {
            params.put("carId", carId);
            params.put("isSelfShop", isSelfShop);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and these calls pass neither.
            // The catch just prints, and the launch below runs with whatever was added.
            e.printStackTrace();
        }
        launchReactPageJumpTo(context, "CustomerInfo", params.toString(), "");
    }

    public static void launchCustomerInfoByCarId(Context context, int carId) {
        // Concatenates instead of using JSONObject; an int needs no quoting, so carId 12 yields
        // {"carId":12}.
        String params = "{\"carId\":" + carId + "}";
        launchReactPageJumpTo(context, "CustomerInfo", params, "");
    }

    /**
     * Starts intent without a result. The options argument selects between the default slide
     * transition and a caller-supplied animation bundle.
     */
    private static void startIntent(Context context, Intent intent, ActivityOptionsCompat options) {
        if (context instanceof Activity) {
            if (options == null) {
                // overridePendingTransition must directly follow the start call to replace the
                // default animation for this launch.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
            } else {
                // Options carry their own animation, so no override is applied. No launcher in
                // this class reaches this branch, since every call passes null options.
                ContextCompat.startActivity(context, intent, options.toBundle());
            }
        } else {
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, or the platform can throw. The flag is added to the
            // caller's intent object itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (options == null) {
                // A one-element array goes through startActivities. No transition override is
                // possible here without an Activity.
                ContextCompat.startActivities(context, new Intent[]{intent}, null);
            } else {
                ContextCompat.startActivities(context, new Intent[]{intent}, options.toBundle());
            }
        }
    }

    /**
     * Same branching as startIntent, but only the Activity branch uses code.
     */
    private static void startForResult(Context context, Intent intent, int code, ActivityOptionsCompat options) {
        if (context instanceof Activity) {
            if (options == null) {
                ((Activity) context).startActivityForResult(intent, code);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
            } else {
                ActivityCompat.startActivityForResult((Activity) context, intent, code, options.toBundle());
            }
        } else {
            // From here on code is unused: the screen starts as a plain new-task launch, and no
            // result returns to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (options == null) {
                ContextCompat.startActivities(context, new Intent[]{intent}, null);
            } else {
                ContextCompat.startActivities(context, new Intent[]{intent}, options.toBundle());
            }
        }
    }

    /**
     * Calling through the fragment, not its activity, routes the result to this fragment's
     * onActivityResult with code. The transition is applied through the host activity and skipped
     * when getActivity() returns null.
     */
    private static void startFragmentForResult(Fragment fragment, Intent intent, int code) {
        fragment.startActivityForResult(intent, code);
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
        }
    }

    private static void startFragmentIntent(Fragment fragment, Intent intent) {
        // Plain start through the fragment, with the same transition handling as
        // startFragmentForResult.
        fragment.startActivity(intent);
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
        }
    }

    public static void launchNewOrder(Context context, String plate) {
        // Sends the plate under "license"; the fragment form sends no extras.
        Intent intent = createIntent(context, NewOrderActivity.class);
        intent.putExtra("license", plate);
        startIntent(context, intent, null);
    }

    public static void launchNewOrderFromFragment(Fragment fragment) {
        Intent intent = createFragmentIntent(fragment, NewOrderActivity.class);
        startFragmentIntent(fragment, intent);
    }

    public static void launchShopChoose(Context context, String account, String password, int requestCode) {
        // Sends account and password under "account" and "password". launchStallsProtocol and
        // launchInspectionUser use "md5password" instead.
        Intent intent = createIntent(context, ShopChooseActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchJDPayment(Context context, String payHtml, int requestCode) {
        // The two payment launchers build the intent directly. This one sends an HTML string as
        // its single extra; the next sends orderId, billNo and url instead.
        Intent intent = new Intent(context, JDPaymentActivity.class);
        intent.putExtra("jdpaydata_html", payHtml);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchJDPaymentWithOrder(Context context, String billNo, String orderId, String url, int requestCode) {
        Intent intent = new Intent(context, JDPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("billNo", billNo);
        intent.putExtra("url", url);
        startForResult(context, intent, requestCode, null);
    }

    public static void launchReactPage(Context context, String moduleName, String params,
                                       String key, String data) {
        // Returns silently on a null context, so no page opens and no error reaches the caller.
        // The other arguments are passed on unchecked.
        if (context == null) {
            return;
        }
        // Context, module name, params, key and data go to startReactActivity in that order; this
        // class reads none of them.
        JDReactActivityUtilKt.startReactActivity(context, moduleName, params, key, data);
    }

    public static void launchCarBrandChoose(Context context, int requestCode) {
        Intent intent = createIntent(context, CarTypeChooseActivity.class);
        // Always sends chooseBrand true; startCarBrandChoose passes the flag through instead.
        intent.putExtra("chooseBrand", true);
        startForResult(context, intent, requestCode, null);
    }

    private static Intent createIntent(Context context, Class<?> cls) {
        // Creates an explicit intent for cls in the caller's package. No flags are set here; the
        // starters add FLAG_ACTIVITY_NEW_TASK later when the context is not an Activity.
        return new Intent(context, cls);
    }

    private static Intent createFragmentIntent(Fragment fragment, Class<?> cls) {
        // Uses the host activity as the intent's context. getActivity() is null while the fragment
        // is detached, and the Intent constructor needs a non-null context.
        return new Intent(fragment.getActivity(), cls);
    }

    /**
     * Adds fragment into the container view contentId in one transaction.
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int contentId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(contentId, fragment);
        // commitAllowingStateLoss does not throw after the activity's state is saved. The cost is
        // that this add can be lost if the activity is later recreated from that saved state.
        ft.commitAllowingStateLoss();
    }

    public static void openQuizDetailsRoute(Context context, int quizId) {
        // Routes by path instead of by class: the quiz id goes in a Bundle under "id", and
        // RouterUtil is given "/knowledge/QuizDetailsActivity". All three quiz launchers use that
        // same path, and the last also sets "unfinished".
        Bundle bundle = new Bundle();
        bundle.putInt("id", quizId);
        RouterUtil.Companion.navigate(context, bundle, "/knowledge/QuizDetailsActivity");
    }

    public static void openQuizDetailsForResult(Context context, int quizId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", quizId);
        RouterUtil.Companion.navigateForResult(context, bundle, "/knowledge/QuizDetailsActivity", requestCode);
    }

    public static void openQuizDetailsUnfinished(Context context, int requestCode, int id, boolean showUnfinished) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("unfinished", showUnfinished);
        RouterUtil.Companion.navigateForResult(context, bundle, "/knowledge/QuizDetailsActivity", requestCode);
    }

    public static void openCreateIssue(Context context) {
        // The create-issue route carries no bundle. The for-result form passes the request code to
        // navigateForResultWithoutBundle, and openPostIssue reaches this plain form.
        RouterUtil.Companion.navigateTo(context, "/knowledge/CreateIssueActivity");
    }

    public static void openCreateIssueForResult(Context context, int requestCode) {
        RouterUtil.Companion.navigateForResultWithoutBundle(context, "/knowledge/CreateIssueActivity", requestCode);
    }

    // The launches below are the ones other screens call under another name: each opens the same
    // screen with the same extras as the launch it hands to.

    public static void launchConfirmBill(Context context, int requestCode, int id, String license) {
        launchConfirmBillForResult(context, requestCode, id, license);
    }

    public static void launchCustomerInfoWithCar(Context context, int carId, String isSelfShop) {
        // Takes the same JSON params path as launchCustomerInfoWithShopFlag.
        launchCustomerInfoWithShopFlag(context, carId, isSelfShop);
    }

    /** The data centre list of the given type (10 manuals, 11 data). */
    public static void launchDataFromFragment(Fragment fragment, int type) {
        launchTaltelioDataFromFragment(fragment, type);
    }

    public static void launchKnowledgeListFromFragment(Fragment fragment, int type) {
        // Identical to launchDataFromFragment; both forward type unchanged.
        launchTaltelioDataFromFragment(fragment, type);
    }

    public static void launchMaintainOrder(Context context, String license, ArrayList<MemberMaintain> maintains) {
        // Forwards the maintenance list, so the screen gets is_from_member and
        // member_maintain_list.
        launchFastOrderWithMaintain(context, license, maintains);
    }

    public static void launchPaymentRecords(Context context, int id) {
        // Forwards the id, which arrives under "id" on the collection record screen.
        launchCollectionRecord(context, id);
    }

    /** The question list: to answer questions (true) or the user's own (false). */
    public static void launchQuestionListFromFragment(Fragment fragment, boolean toAnswer) {
        launchMyQuestionFromFragment(fragment, toAnswer);
    }

    public static void launchSearchFromFragment(Fragment fragment) {
        launchKnowledgeSearchFromFragment(fragment);
    }

    public static void launchTodoList(Context context, int orderTag, int carId) {
        // carId is forwarded into the shopId parameter, so it lands in the "id" extra next to
        // orderTag.
        launchTodoListWithId(context, orderTag, carId);
    }

    public static void launchTopicVideoFromFragment(Fragment fragment) {
        launchVideoListFromFragment(fragment);
    }

    public static void launchWebView(Context context, String url, String title) {
        launchWebPage(context, url, title);
    }

    public static void launchWork(Context context, Work work) {
        launchArchives(context, work);
    }

    public static void openMyQuiz(Fragment fragment) {
        // Fixed false for the WYHD extra.
        launchMyQuestionFromFragment(fragment, false);
    }

    public static void openPostIssue(Fragment fragment) {
        // Passes the fragment's host activity as the context, which is null while the fragment is
        // detached.
        openCreateIssue(fragment.getActivity());
    }

    public static void openNetworkSettings(Context context) {
        // An implicit intent for the system wireless settings, still sent through startIntent. It
        // gets the slide transition from an Activity, or FLAG_ACTIVITY_NEW_TASK otherwise.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        startIntent(context, intent, null);
    }

    public static void showImagePreview(Context context, ArrayList<String> urls, int selectIndex) {
        launchViewPicture(context, urls, selectIndex);
    }

    public static void startImagePreview(Context context, ArrayList<String> urls, int selectIndex) {
        // Same as showImagePreview; both names forward to launchViewPicture.
        launchViewPicture(context, urls, selectIndex);
    }

    public static void startCarBrandChoose(Context context, int requestCode, boolean chooseBrand) {
        // Unlike launchCarBrandChoose, which always sends true, this passes chooseBrand through.
        Intent intent = createIntent(context, CarTypeChooseActivity.class);
        intent.putExtra("chooseBrand", chooseBrand);
        startForResult(context, intent, requestCode, null);
    }

    public static void startCarTypeChoose(Context context, int requestCode) {
        launchCarModelChoose(context, requestCode);
    }

    /** Parts of an order that are not in stock go to the transfer-to-stock screen. */
    public static void startFastOrderServices(Context context, ArrayList<FastOrderServices.FastOrderServicesItem> items, int requestCode) {
        launchTransferStorage(context, items, requestCode);
    }

    public static void startGoStore(Context context, ArrayList<FastOrderServices.FastOrderServicesItem> items, int requestCode) {
        launchTransferStorage(context, items, requestCode);
    }

    public static void startGoodsChoose(Context context, int requestCode, boolean isService) {
        // isService is passed through; startServiceChoose below makes the same call with true.
        launchFastOrderChooseService(context, requestCode, isService);
    }

    public static void startServiceChoose(Context context, int requestCode) {
        launchFastOrderChooseService(context, requestCode, true);
    }

    public static void startModulePage(Context context, String moduleName, String params, String data) {
        launchReactPageJumpTo(context, moduleName, params, data);
    }

    public static void startOrderDetail(Context context, boolean isFromSettlementDetails, int workId) {
        // Forwards both arguments, so the isFromSettlementDetails extra is always written.
        launchWorkOrderDetailsSettlement(context, isFromSettlementDetails, workId);
    }

    public static void startWorkOrderDetail(Fragment fragment, boolean isFromSettlementDetails, int workId) {
        // Fragment form of startOrderDetail; no result is awaited.
        launchWorkOrderDetailsSettlementFromFragment(fragment, isFromSettlementDetails, workId);
    }

    public static void startSettleAccount(Fragment fragment, int requestCode, int workId, boolean isZHWXOrder, String license) {
        // Forwards to the fragment settlement launcher, which does not set isFromWorkOrderDetail.
        launchSettlementDetailsFromFragment(fragment, requestCode, workId, isZHWXOrder, license);
    }

    public static void startPerformanceDetail(Fragment fragment, String date, boolean isDay, int userId, int performanceType) {
        // userId goes into the workId parameter, so it is sent as the long "id" extra;
        // performanceType becomes "type".
        launchEmployeePercentageFromFragment(fragment, date, isDay, userId, performanceType);
    }

    /** The precheck just created, opened in the precheck preview. */
    public static void startPrecheckDetail(Context context, int precheckId) {
        launchPreview(context, precheckId);
    }

    public static void startProvinceChoose(Context context, int requestCode) {
        launchProvinceChoose(context, requestCode);
    }

    public static void startScanCamera(Context context, int scanType, int[] scanTypes) {
        // This overload has no request code, so it uses the fixed 0 of launchScanCameraWithTypes.
        launchScanCameraWithTypes(context, scanType, scanTypes);
    }

    public static void startScanCamera(Context context, int scanType, int[] scanTypes, int requestCode) {
        // This overload goes through the for-result launcher, with requestCode returned only to an
        // Activity caller.
        launchScanCameraWithTypesForResult(context, scanType, scanTypes, requestCode);
    }
}
