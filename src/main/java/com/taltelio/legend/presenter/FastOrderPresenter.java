/*
 * Drives a screen that creates or edits a quick repair-and-maintenance order. It pulls starting
 * data from intent extras and several server calls, holds the service and goods item lists and the
 * worker and sales selections in memory, and finally posts them as one order. start() must run
 * first, because it reads the order and appointment ids that decide between new and edit mode and
 * starts the loads. Each network result is folded into serviceItems or goodsItems through
 * applyItemLists and mergeItems, after which the view is told to refresh. createFastOrder reads
 * the remaining fields back from the view, checks them, and sends the lists as they stand.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.GoodsStockInfo;
import com.taltelio.legend.business.model.MemberMaintain;
import com.taltelio.legend.business.model.QucikOrderConvertService;
import com.taltelio.legend.business.model.QuickOrderInitVO;
import com.taltelio.legend.business.model.VinInfo;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.DownPayment;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.FastOrderServices.FastOrderServicesItem;
import com.taltelio.legend.entity.ServiceAndGoods;
import com.taltelio.legend.entity.ServicePackageVo;
import com.taltelio.legend.entity.WashCar.WashCarChoose;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.retrofit.api.FastOrderApi;
import com.taltelio.legend.retrofit.api.WashCarApi;
import com.taltelio.legend.retrofit.param.FastOrderParam;
import com.taltelio.legend.retrofit.param.FastOrderParam.OrderInfo;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.CommonBizUtils;
import com.taltelio.legend.util.SpUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to a FastOrderView; every network callback reports back through mView, so the
 * view must stay attached while requests are in flight.
 */
public class FastOrderPresenter extends BasePresenter<FastOrderPresenter.FastOrderView> {

    /**
     * Contract the screen implements. The getters hand typed-in form values to createFastOrder,
     * and the show and set methods receive server data pushed by the presenter.
     */
    public interface FastOrderView extends BaseView {
        void showWashCarChoicesForSelect(List<WashCarChoose> washCarChooseList);

        void showWashCarChoicesList(List<WashCarChoose> washCarChooseList);

        /**
         * isService picks which list to redraw: true for serviceItems, false for goodsItems. The
         * list passed along is whatever the presenter currently holds, which may be null.
         */
        void refreshItemList(boolean isService, List<WashCarChoose> washCarChooseList);

        void selectServiceTab(int position);

        void selectGoodsTab(int position);

        void setDownPayment(double downPayment);

        void setPostscript(String postscript);

        String getPostscript();

        void showInitData(QuickOrderInitVO vo);

        void onOrderCreated(int orderId);

        void showServiceItems(List<FastOrderServicesItem> list);

        void setOrderType(Integer orderType, String orderTypeStr);

        String getOrderTypeName();

        void onCustomerInfoSuccess(Customer customer);

        String getCustomerName();

        String getFaultDescription();

        String getCustomerMobile();

        String getKeepupTime();

        String getMileage();

        String getUpkeepMileage();

        String getCarLicense();

        String getCarName();

        String getVin();

        void initView();

        void setTitle(String str);

        void onVinInfoLoaded();
    }

    /**
     * Set from the init response in loadInitService; each flag is true only when its matching
     * server value equals "1".
     */
    private boolean orderBusinessTypeRequired;
    private boolean mileageRequired;
    private boolean nextMileageRequired;
    private boolean nextMileageTimeRequired;
    /**
     * Read from the "id" intent extra in start(); 0 together with appointId 0 means a new order
     * rather than an edit.
     */
    private int orderId;
    private int appointId;
    /**
     * Live service lines of the order. getItems hands out this same instance, so callers that
     * change it change what createFastOrder sends.
     */
    private ArrayList<FastOrderServicesItem> serviceItems = new ArrayList();
    private ArrayList<FastOrderServicesItem> goodsItems = new ArrayList();
    /**
     * The names and ids lists are kept in step by toggleWashCarChoose: a worker's name and id are
     * added together and removed together.
     */
    private List<String> serviceWorkerNames = new ArrayList();
    private List<String> salesNames = new ArrayList();
    private List<Integer> serviceWorkerIds = new ArrayList();
    private List<Integer> salesIds = new ArrayList();
    /**
     * Stays null until a loadWashCarChooses response arrives, so refreshItemList calls made before
     * then pass null.
     */
    private List<WashCarChoose> washCarChooseList;

    public FastOrderPresenter(FastOrderPresenter.FastOrderView view) {
        super(view);
    }

    /**
     * Validation runs in a fixed order, and only the first failing check shows its toast: empty
     * plate, then missing nordarexId, then checkWorkersSelected. Nothing is sent unless all three
     * pass.
     */
    public void createFastOrder(String nordarexId, int carBrandId, int carSeriesId, String imgUrl, Integer orderType) {
        String vin = mView.getVin();
        String license = mView.getCarLicense();
        String mileage = mView.getMileage();
        if (TextUtils.isEmpty(license)) {
            AppUtil.showToast("车牌不能为空");
        } else if (TextUtils.isEmpty(nordarexId)) {
            AppUtil.showToast("车辆型号为空，或者没有选到最后一项，请完善信息后重新开单");
        } else if (checkWorkersSelected()) {
            FastOrderParam param = new FastOrderParam();
            OrderInfo info = new OrderInfo();
            param.orderInfo = info;
            // For a new order both ids are 0; in edit mode the nonzero ids from the intent tell
            // the server which order or appointment to update.
            info.appointId = this.appointId;
            info.id = this.orderId;
            info.carLicense = license;
            info.vin = vin;
            info.postscript = mView.getPostscript();
            info.nordarexId = nordarexId;
            info.carBrandId = carBrandId;
            info.carSeriesId = carSeriesId;
            info.orderType = orderType;
            info.orderTypeName = mView.getOrderTypeName();
            info.customerName = mView.getCustomerName();
            info.customerMobile = mView.getCustomerMobile();
            info.mileage = mileage;
            info.upkeepMileage = mView.getUpkeepMileage();
            info.keepupTimeStr = mView.getKeepupTime();
            info.faultdescription = mView.getFaultDescription();
            info.carName = mView.getCarName();
            // imgUrl is left unset on the param when empty, rather than being sent as an empty
            // string.
            if (!TextUtils.isEmpty(imgUrl)) {
                param.imgUrl = imgUrl;
            }
            // The lists go out by reference, as currently merged, with no copy or filtering.
            param.orderServices = this.serviceItems;
            param.orderGoods = this.goodsItems;
            // The progress dialog is tied to the request. On success the id the server returns
            // goes to the view as the order id.
            Net.createService(FastOrderApi.class).makeOrder(param).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<Integer>() {
                @Override
                public void onResult(Result<Integer> result) {
                    AppUtil.showToast("创建快修快保单成功");
                    ((FastOrderView) FastOrderPresenter.this.mView).onOrderCreated(((Integer) result.data).intValue());
                }
            });
        }
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // The init request is sent before the ids are read; its response only sets the required
        // flags and calls showInitData, so it does not depend on them.
        loadInitService();
        this.orderId = this.mIntent.getIntExtra("id", 0);
        this.appointId = this.mIntent.getIntExtra("appointId", 0);
        boolean is_from_member = this.mIntent.getBooleanExtra("is_from_member", false);
        boolean is_from_h5 = this.mIntent.getBooleanExtra("is_from_h5", false);
        String orderTag = this.mIntent.getStringExtra("orderTag");
        this.mView.initView();
        // Both ids zero means a new order. Otherwise the existing items and down payment are
        // fetched, and the title depends on whether orderTag equals the sales-order tag.
        if (this.appointId == 0 && this.orderId == 0) {
            this.mView.setTitle("新建快修快保");
        } else {
            this.mView.setTitle(!TextUtils.isEmpty(orderTag) && "销售单".equals(orderTag) ? "修改销售单" : "修改快修快保");
            loadServiceAndGoods(this.appointId, this.orderId);
            loadDownPayment(this.appointId, this.orderId);
        }
        // Member and H5 entry are exclusive here. A member entry with no maintain list falls back
        // to the JSON item lists carried in the intent.
        if (is_from_member) {
            Serializable serializableExtra = this.mIntent.getSerializableExtra("member_maintain_list");
            WarnUtil.suppressUnchecked(serializableExtra);
            ArrayList<MemberMaintain> memberMaintainList = (ArrayList) serializableExtra;
            if (memberMaintainList == null || memberMaintainList.size() <= 0) {
                loadFromIntentLists();
            } else {
                convertMemberMaintains(memberMaintainList);
            }
        } else if (is_from_h5) {
            convertServiceNames(this.mIntent.getStringArrayExtra("maintain_service_names"), this.mIntent.getStringArrayExtra("over_haul_service_names"));
        }
        // These two loads run on every entry path. Each checks its own extras and does nothing
        // when they are missing.
        loadGoodsFromBill();
        loadCustomerByCarInfo();
    }

    private void loadInitService() {
        // The four required flags are reset on every non-null response; a null requiredInfos turns
        // all of them off.
        Net.createService(FastOrderApi.class).init().compose(initProgressDialogObservable()).subscribe(new TQSubscriber<QuickOrderInitVO>() {
            @Override
            public void onResult(Result<QuickOrderInitVO> result) {
                if (result.data != null) {
                    // Each required flag is switched on only by the value "1"
                    FastOrderPresenter.this.nextMileageRequired = result.data.getRequiredInfos() != null
                            && !TextUtils.isEmpty(result.data.getRequiredInfos().getNextMileageRequiredOpen())
                            && "1".equals(result.data.getRequiredInfos().getNextMileageRequiredOpen());
                    FastOrderPresenter.this.nextMileageTimeRequired = result.data.getRequiredInfos() != null
                            && !TextUtils.isEmpty(result.data.getRequiredInfos().getNextMileageTimeRequiredOpen())
                            && "1".equals(result.data.getRequiredInfos().getNextMileageTimeRequiredOpen());
                    FastOrderPresenter.this.orderBusinessTypeRequired = result.data.getRequiredInfos() != null
                            && !TextUtils.isEmpty(result.data.getRequiredInfos().getOrderBusinessTypeRequiredOpen())
                            && "1".equals(result.data.getRequiredInfos().getOrderBusinessTypeRequiredOpen());
                    FastOrderPresenter.this.mileageRequired = result.data.getRequiredInfos() != null
                            && !TextUtils.isEmpty(result.data.getRequiredInfos().getMileageRequiredOpen())
                            && "1".equals(result.data.getRequiredInfos().getMileageRequiredOpen());
                    ((FastOrderView) FastOrderPresenter.this.mView).showInitData(result.data);
                }
            }
        });
    }

    private void loadServiceAndGoods(int appointId, int orderId) {
        // The API takes orderId first, the reverse of this method's own parameter order. Goods and
        // services from the response go through applyItemLists, which merges them into the current
        // lists.
        Net.createService(FastOrderApi.class).getServiceAndGoods(orderId, appointId).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<ServiceAndGoods>() {
            @Override
            public void onResult(Result<ServiceAndGoods> result) {
                FastOrderPresenter.this.applyItemLists(((ServiceAndGoods) result.data).goodsList, ((ServiceAndGoods) result.data).shopServiceInfoList);
            }
        });
    }

    private void loadDownPayment(int appointId, int orderId) {
        // Same argument order as the items call. When data is present, the down payment,
        // postscript and order type all come from the one response.
        Net.createService(FastOrderApi.class).getDownPayment(orderId, appointId).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<DownPayment>() {
            @Override
            public void onResult(Result<DownPayment> result) {
                if (((DownPayment) result.data) != null) {
                    ((FastOrderView) FastOrderPresenter.this.mView).setDownPayment(((DownPayment) result.data).downPayment);
                    ((FastOrderView) FastOrderPresenter.this.mView).setPostscript(((DownPayment) result.data).postscript);
                    ((FastOrderView) FastOrderPresenter.this.mView).setOrderType(((DownPayment) result.data).orderType, ((DownPayment) result.data).orderTypeName);
                }
            }
        });
    }

    /**
     * The intent carries both lists as JSON strings; parts are applied before services inside
     * loadItemsFromJson.
     */
    private void loadFromIntentLists() {
        String partsStr = this.mIntent.getStringExtra("fastorder_partslist");
        loadItemsFromJson(this.mIntent.getStringExtra("fastorder_servicelist"), partsStr);
    }

    /**
     * A null or empty array is not set on the request, and the call is skipped entirely when the
     * request reports neither list. The converted services go straight to the view via
     * showServiceItems and are not merged into serviceItems.
     */
    private void convertServiceNames(String[] maintainServiceNames, String[] overhaulServiceNames) {
        QucikOrderConvertService requester = new QucikOrderConvertService();
        if (!(maintainServiceNames == null || maintainServiceNames.length == 0)) {
            requester.setMaintainServiceNames(maintainServiceNames);
        }
        if (!(overhaulServiceNames == null || overhaulServiceNames.length == 0)) {
            requester.setOverhaulServiceNames(overhaulServiceNames);
        }
        if (requester.getMaintainServiceNames() != null || requester.getOverhaulServiceNames() != null) {
            Net.createService(FastOrderApi.class).convertService(requester).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<FastOrderServices>() {
                @Override
                public void onResult(Result<FastOrderServices> result) {
                    ((FastOrderView) FastOrderPresenter.this.mView).showServiceItems(((FastOrderServices) result.data).convertShopServiceVO);
                }
            });
        }
    }

    /**
     * Builds one name per member entry, placing each name at the index indexOf reports for its
     * item, and sends them all as maintain names. As with H5 entry, the result goes to the view
     * only.
     */
    private void convertMemberMaintains(ArrayList<MemberMaintain> memberMaintainList) {
        QucikOrderConvertService requester = new QucikOrderConvertService();
        String[] maintainServiceNames = new String[memberMaintainList.size()];
        for (MemberMaintain item : memberMaintainList) {
            maintainServiceNames[memberMaintainList.indexOf(item)] = item.getName();
        }
        requester.setMaintainServiceNames(maintainServiceNames);
        Net.createService(FastOrderApi.class).convertService(requester).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<FastOrderServices>() {
            @Override
            public void onResult(Result<FastOrderServices> result) {
                ((FastOrderView) FastOrderPresenter.this.mView).showServiceItems(((FastOrderServices) result.data).convertShopServiceVO);
            }
        });
    }

    /**
     * The lookup runs when at least one of license or vin is present; the server is queried with
     * both values, either of which may be null.
     */
    private void loadCustomerByCarInfo() {
        if (this.mIntent != null) {
            String license = this.mIntent.getStringExtra("license");
            String vin = this.mIntent.getStringExtra("vin");
            if (!TextUtils.isEmpty(license) || !TextUtils.isEmpty(vin)) {
                Net.createService(FastOrderApi.class).getCarInitInfo(vin, license).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<Customer>() {
                    @Override
                    public void onResult(Result<Customer> result) {
                        ((FastOrderView) FastOrderPresenter.this.mView).onCustomerInfoSuccess((Customer) result.data);
                    }
                });
            }
        }
    }

    /**
     * Both goods_from and bill_sn are required. A non-empty result is applied as goods only, and
     * the callback also checks that a view is still attached.
     */
    private void loadGoodsFromBill() {
        if (this.mIntent != null) {
            String goods_from = this.mIntent.getStringExtra("goods_from");
            String bill_sn = this.mIntent.getStringExtra("bill_sn");
            if (!TextUtils.isEmpty(goods_from) && !TextUtils.isEmpty(bill_sn)) {
                Net.createService(FastOrderApi.class).getGoodsInit(goods_from, bill_sn).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<ArrayList<FastOrderServicesItem>>() {
                    @Override
                    public void onResult(Result<ArrayList<FastOrderServicesItem>> result) {
                        if (result.data != null && !((ArrayList) result.data).isEmpty() && FastOrderPresenter.this.mView != null) {
                            FastOrderPresenter.this.applyItemLists((List) result.data, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing when both lists are null or empty. Goods are handled before services. For each,
     * a nonzero goodsNum is copied into number as a BigDecimal (goodsNum 3 gives number 3), then
     * the items are merged, the matching tab is set to position 0 and that list is redrawn.
     */
    private void applyItemLists(List<FastOrderServicesItem> goodsItemList, List<FastOrderServicesItem> serviceItemList) {
        if (!((goodsItemList == null || goodsItemList.isEmpty()) && (serviceItemList == null || serviceItemList.isEmpty()))) {
            if (goodsItemList != null && !goodsItemList.isEmpty()) {
                for (FastOrderServicesItem item : goodsItemList) {
                    if (item.goodsNum != 0) {
                        item.number = new BigDecimal(item.goodsNum);
                    }
                }
                mergeItems(this.goodsItems, goodsItemList, false);
                ((FastOrderView) this.mView).selectGoodsTab(0);
                ((FastOrderView) this.mView).refreshItemList(false, this.washCarChooseList);
            }
            if (serviceItemList != null && !serviceItemList.isEmpty()) {
                for (FastOrderServicesItem item2 : serviceItemList) {
                    if (item2.goodsNum != 0) {
                        item2.number = new BigDecimal(item2.goodsNum);
                    }
                }
                mergeItems(this.serviceItems, serviceItemList, true);
                ((FastOrderView) this.mView).selectServiceTab(0);
                ((FastOrderView) this.mView).refreshItemList(true, this.washCarChooseList);
            }
        }
    }

    public void loadItemsFromJson(String serviceJson, String partsJson) {
        // The anonymous TypeToken subclass keeps the generic List<FastOrderServicesItem> type, so
        // Gson builds items of the right class instead of plain maps.
        Type type = new TypeToken<List<FastOrderServicesItem>>() {
        }.getType();
        // Parts and services are applied in two separate calls, so each one switches to and
        // redraws only its own tab.
        if (!TextUtils.isEmpty(partsJson)) {
            applyItemLists((List) new Gson().fromJson(partsJson, type), null);
        }
        if (!TextUtils.isEmpty(serviceJson)) {
            applyItemLists(null, (List) new Gson().fromJson(serviceJson, type));
        }
    }

    /**
     * A goods line counts as short when its stock is unknown (null) or its number exceeds stock.
     * For example, number 4 with stock 3 is short, while number 3 with stock 3 is not.
     */
    public ArrayList<FastOrderServicesItem> getShortageItems() {
        ArrayList<FastOrderServicesItem> shortageItems = new ArrayList();
        Iterator it = this.goodsItems.iterator();
        while (it.hasNext()) {
            FastOrderServicesItem item = (FastOrderServicesItem) it.next();
            if (item.stock == null || item.number.compareTo(item.stock) > 0) {
                shortageItems.add(item);
            }
        }
        return shortageItems;
    }

    /**
     * Sends the id of every goods line; the response is applied by syncGoodsStock only when it
     * holds at least one entry.
     */
    public void checkGoodsStock() {
        List<Integer> ids = new ArrayList();
        Iterator it = this.goodsItems.iterator();
        while (it.hasNext()) {
            ids.add(Integer.valueOf(((FastOrderServicesItem) it.next()).id));
        }
        Net.createService(FastOrderApi.class).getStockGoods(ids).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<List<GoodsStockInfo>>() {
            @Override
            public void onResult(Result<List<GoodsStockInfo>> result) {
                if (result.data != null && ((List) result.data).size() > 0) {
                    FastOrderPresenter.this.syncGoodsStock((List) result.data);
                }
            }
        });
    }

    /**
     * For each goods line, every stock entry with a matching non-null id and non-null stock
     * overwrites item.stock. When stock is below number, number is clamped down, for example 5
     * becomes 3 when stock is 3, and a single toast is shown afterwards. The goods list is redrawn
     * even when nothing changed.
     */
    private void syncGoodsStock(List<GoodsStockInfo> result) {
        boolean hasStockOverflow = false;
        Iterator it = this.goodsItems.iterator();
        while (it.hasNext()) {
            FastOrderServicesItem item = (FastOrderServicesItem) it.next();
            for (GoodsStockInfo goodsStockInfo : result) {
                if (!(goodsStockInfo.getId() == null || goodsStockInfo.getId().intValue() != item.id || goodsStockInfo.getStock() == null)) {
                    item.stock = goodsStockInfo.getStock();
                    if (goodsStockInfo.getStock().compareTo(item.number) < 0) {
                        item.number = goodsStockInfo.getStock();
                        hasStockOverflow = true;
                    }
                }
            }
        }
        if (hasStockOverflow) {
            AppUtil.showToast("所选配件数量大于实际库存，已同步数量为库存数~");
        }
        ((FastOrderView) this.mView).refreshItemList(false, this.washCarChooseList);
    }

    /**
     * Returns the presenter's own list, not a copy.
     */
    public ArrayList<FastOrderServicesItem> getItems(boolean isService) {
        return isService ? this.serviceItems : this.goodsItems;
    }

    // Package items are resolved on the server; plain items are merged into the service list directly.
    public void addItems(List<FastOrderServicesItem> items) {
        // Package lines are encoded as "idnNumber" joined by commas, for example ids 12 and 15
        // with numbers 2 and 1 give "12n2,15n1"; the number part is the BigDecimal's string form.
        StringBuilder sb = new StringBuilder();
        for (FastOrderServicesItem item : items) {
            if (item.suiteNum > 0) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(",");
                }
                sb.append(item.id);
                sb.append("n").append(item.number);
            } else {
                mergeItem(this.serviceItems, item);
            }
        }
        // When no package lines were present, only the service list needs redrawing and no request
        // is made.
        if (TextUtils.isEmpty(sb)) {
            ((FastOrderView) this.mView).refreshItemList(true, this.washCarChooseList);
            return;
        }
        Net.createService(FastOrderApi.class).getServicePackage(sb.toString()).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<ServicePackageVo>() {
            @Override
            public void onResult(Result<ServicePackageVo> result) {
                // The expanded package can yield both services and goods. Each non-empty part is
                // merged into its own list and redrawn, and only goods switch the tab.
                if (!(((ServicePackageVo) result.data).shopServiceInfoList == null || ((ServicePackageVo) result.data).shopServiceInfoList.size() <= 0)) {
                    FastOrderPresenter.this.mergeItems(FastOrderPresenter.this.serviceItems, ((ServicePackageVo) result.data).shopServiceInfoList, true);
                    ((FastOrderView) FastOrderPresenter.this.mView).refreshItemList(true, FastOrderPresenter.this.washCarChooseList);
                }
                if (!(((ServicePackageVo) result.data).goodsList == null || ((ServicePackageVo) result.data).goodsList.size() <= 0)) {
                    FastOrderPresenter.this.mergeItems(FastOrderPresenter.this.goodsItems, result.data.goodsList, false);
                    ((FastOrderView) FastOrderPresenter.this.mView).selectGoodsTab(0);
                    ((FastOrderView) FastOrderPresenter.this.mView).refreshItemList(false, FastOrderPresenter.this.washCarChooseList);
                }
            }
        });
    }

    public List<WashCarChoose> getWashCarChooses() {
        return this.washCarChooseList;
    }

    /**
     * Adds soldPrice times number for every service line and then every goods line, skipping lines
     * whose number is null. The running total is rounded to 2 places with half-up rounding (mode
     * 4) after each line, so rounding happens per step, not once at the end. For example, 12.5
     * times 2 plus 3.333 times 1 gives 25.00, then 28.33.
     */
    public double getTotalPrice() {
        double result = 0.0d;
        for (FastOrderServicesItem item : this.serviceItems) {
            if (item.number != null) {
                result = new BigDecimal(item.soldPrice).multiply(item.number).add(new BigDecimal(result)).setScale(2, 4).doubleValue();
            }
        }
        for (FastOrderServicesItem item2 : this.goodsItems) {
            if (item2.number != null) {
                result = new BigDecimal(item2.soldPrice).multiply(item2.number).add(new BigDecimal(result)).setScale(2, 4).doubleValue();
            }
        }
        return result;
    }

    /**
     * Joins the selected names with commas. When none are selected it returns a prompt string
     * instead, so callers cannot use an empty result to detect "none selected".
     */
    public String getWorkerNames(boolean isService) {
        StringBuilder sb = new StringBuilder();
        for (String name : isService ? this.serviceWorkerNames : this.salesNames) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append(name);
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return isService ? "请选择维修工" : "请选择销售员";
        } else {
            return sb.toString();
        }
    }

    /**
     * Same join over ids; unlike the names, this returns "" when nothing is selected.
     */
    public String getWorkerIds(boolean isService) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : isService ? this.serviceWorkerIds : this.salesIds) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append(id.intValue());
        }
        return sb.toString();
    }

    /**
     * Edit mode means at least one of the two ids from the intent is nonzero; both 0 means a new
     * order.
     */
    public boolean isEditingOrder() {
        return (this.appointId == 0 && this.orderId == 0) ? false : true;
    }

    /**
     * Replaces the list reference outright; later merges and the order request use the new list.
     */
    public void setItems(boolean isService, ArrayList<FastOrderServicesItem> items) {
        if (isService) {
            this.serviceItems = items;
        } else {
            this.goodsItems = items;
        }
    }

    /**
     * Each call re-fetches the list and caches it for later refreshItemList calls. isSelect
     * decides which view method displays it.
     */
    public void loadWashCarChooses(final boolean isSelect) {
        Net.createService(WashCarApi.class).getWashCarChooseList().compose(initProgressDialogObservable()).subscribe(new TQSubscriber<List<WashCarChoose>>() {
            @Override
            public void onResult(Result<List<WashCarChoose>> result) {
                FastOrderPresenter.this.washCarChooseList = (List) result.data;
                if (isSelect) {
                    ((FastOrderView) FastOrderPresenter.this.mView).showWashCarChoicesForSelect(FastOrderPresenter.this.washCarChooseList);
                } else {
                    ((FastOrderView) FastOrderPresenter.this.mView).showWashCarChoicesList(FastOrderPresenter.this.washCarChooseList);
                }
            }
        });
    }

    /**
     * Fresh lists replace the old ones, so any reference obtained earlier keeps the old
     * selections.
     */
    public void resetWorkerSelections() {
        this.serviceWorkerNames = new ArrayList<>();
        this.serviceWorkerIds = new ArrayList<>();
        this.salesNames = new ArrayList<>();
        this.salesIds = new ArrayList<>();
    }

    /**
     * The entry is first removed from both lists, then re-added only if it becomes selected. This
     * keeps each worker in the lists at most once, and a re-selected worker moves to the end.
     * Integer.valueOf makes remove use the object overload rather than remove by index.
     */
    public void toggleWashCarChoose(WashCarChoose washCarChoose, boolean isService) {
        if (isService) {
            this.serviceWorkerNames.remove(washCarChoose.name);
            if (this.serviceWorkerIds.contains(Integer.valueOf(washCarChoose.id))) {
                this.serviceWorkerIds.remove(Integer.valueOf(washCarChoose.id));
            }
        } else {
            this.salesNames.remove(washCarChoose.name);
            if (this.salesIds.contains(Integer.valueOf(washCarChoose.id))) {
                this.salesIds.remove(Integer.valueOf(washCarChoose.id));
            }
        }
        // isSelected is flipped in place on the shared WashCarChoose object, so the view's copy of
        // the list sees the change.
        if (washCarChoose.isSelected) {
            washCarChoose.isSelected = false;
        } else {
            washCarChoose.isSelected = true;
            if (isService) {
                this.serviceWorkerNames.add(washCarChoose.name);
                this.serviceWorkerIds.add(Integer.valueOf(washCarChoose.id));
            } else {
                this.salesNames.add(washCarChoose.name);
                this.salesIds.add(Integer.valueOf(washCarChoose.id));
            }
        }
    }

    public void applyWorkerSelection(String ids, String names) {
        CommonBizUtils.applyWorkerSelection(ids, names);
    }

    // Collapses duplicates (same id and goods source) by summing numbers, then merges them into the target list.
    public void mergeItems(List<FastOrderServicesItem> toBeMergedItems, List<FastOrderServicesItem> needMergedItems, boolean isService) {
        // A null or empty incoming list is ignored.
        if (needMergedItems != null && !needMergedItems.isEmpty()) {
            if (toBeMergedItems == null) {
                toBeMergedItems = new ArrayList();
            }
            Map<String, Integer> goods = new HashMap();
            ArrayList<FastOrderServicesItem> reduceList = new ArrayList();
            for (int i = 0; i < needMergedItems.size(); i++) {
                FastOrderServicesItem fastOrderServicesItem = (FastOrderServicesItem) needMergedItems.get(i);
                // The key combines id and goodsFrom, so the same id from two sources stays as two
                // lines. Given incoming items A(id 5, source 1, number 2), B(id 5, source 1,
                // number 3) and C(id 7), reduceList becomes A with number 5, followed by C; A's
                // own number field is changed.
                String key = fastOrderServicesItem.id + "-" + fastOrderServicesItem.goodsFrom;
                Integer position = (Integer) goods.get(key);
                if (position == null) {
                    goods.put(key, Integer.valueOf(reduceList.size()));
                    reduceList.add(fastOrderServicesItem);
                } else {
                    FastOrderServicesItem item = (FastOrderServicesItem) reduceList.get(position.intValue());
                    item.number = item.number.add(fastOrderServicesItem.number);
                }
            }
            // An empty target simply takes the reduced items; otherwise each reduced item goes
            // through mergeItem so it can add to an existing line.
            if (toBeMergedItems.size() == 0) {
                toBeMergedItems.addAll(reduceList);
                return;
            }
            for (FastOrderServicesItem source : reduceList) {
                mergeItem(toBeMergedItems, source);
            }
        }
    }

    /**
     * Scans a snapshot copy for the first line with the same id and goodsFrom and adds
     * source.number to that line's number; only when there is no match is source appended as a new
     * line. goodsFrom is compared with ==, matching how mergeItems builds its key.
     */
    private void mergeItem(List<FastOrderServicesItem> itemsTobeMerged, FastOrderServicesItem source) {
        List<FastOrderServicesItem> tmpList = new ArrayList(itemsTobeMerged);
        for (int i = 0; i < tmpList.size(); i++) {
            FastOrderServicesItem item = (FastOrderServicesItem) tmpList.get(i);
            if (source.id == item.id && source.goodsFrom == item.goodsFrom) {
                item.number = item.number.add(source.number);
                itemsTobeMerged.set(i, item);
                return;
            }
        }
        itemsTobeMerged.add(source);
        tmpList.clear();
    }

    /**
     * When SpUtil reports no login, the checks are skipped and the order may go through. Otherwise
     * every service line needs workerIds and every goods line needs workerIds too, and the first
     * line missing them fails with its own toast.
     */
    private boolean checkWorkersSelected() {
        if (!SpUtil.isLoggedIn()) {
            return true;
        }
        if (!(this.serviceItems == null || this.serviceItems.isEmpty())) {
            for (FastOrderServicesItem item : this.serviceItems) {
                if (TextUtils.isEmpty(item.workerIds)) {
                    AppUtil.showToast("请选择维修工");
                    return false;
                }
            }
        }
        if (!(this.goodsItems == null || this.goodsItems.isEmpty())) {
            for (FastOrderServicesItem item2 : this.goodsItems) {
                if (TextUtils.isEmpty(item2.workerIds)) {
                    AppUtil.showToast("请选择销售员");
                    return false;
                }
            }
        }
        return true;
    }

    public void queryVinInfo(String vin) {
        // The second argument is passed as the fixed value 1. The view is only told that data
        // arrived; the VinInfo itself is not handed on.
        Net.createService(CustomerApi.class).getCarCategoryByVin(vin, 1).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<VinInfo>() {
            @Override
            public void onResult(Result<VinInfo> result) {
                if (result.data != null) {
                    ((FastOrderView) FastOrderPresenter.this.mView).onVinInfoLoaded();
                }
            }
        });
    }
}
