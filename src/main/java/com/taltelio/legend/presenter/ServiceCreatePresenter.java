/*
 * Backs the new-service form. start fetches preload data holding service categories, car levels
 * and a service number; the view then fills the form while this presenter keeps the chosen
 * category, car level and goods items. addServiceItems merges picked goods into selectedServices
 * by id, calculateTotalPrice adds their cost to the typed service price, and submitService builds
 * a FastOrderServer from all of this and sends it. The select methods mark one entry of a list as
 * selected and remember its name, so they must run before submitService for those fields to be
 * sent.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.CreateServicePreloadVO;
import com.taltelio.legend.entity.FastOrderServer;
import com.taltelio.legend.entity.FastOrderServices.FastOrderServicesItem;
import com.taltelio.legend.entity.ServiceGoods;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.FastOrderApi;
import com.taltelio.legend.util.AppUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceCreatePresenter extends BasePresenter<ServiceCreatePresenter.ServiceCreateView> {

    /**
     * Both lists are filled from the preload reply and stay null until it arrives.
     */
    public List<CreateServicePreloadVO.ShopServiceCate> shopServiceCates;
    public List<CreateServicePreloadVO.ShopServiceCate> carLevels;

    private String serviceSn;

    /**
     * Goods chosen for the service; calculateTotalPrice and submitService both read this list.
     */
    public List<FastOrderServicesItem> selectedServices = new ArrayList<>();

    public String categoryName;

    public String carLevelName;

    /**
     * Only selectCategory sets this value; it stays 0 if no category was chosen before submitting.
     */
    private int categoryId;

    public interface ServiceCreateView extends BaseView {
        void initView();

        void showServiceSn(String serviceSn);

        String getServiceName();

        String getServicePrice();

        void onServiceCreated();
    }

    public ServiceCreatePresenter(ServiceCreateView view) {
        super(view);
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
        loadPreloadData();
    }

    private void loadPreloadData() {
        Net.createService(FastOrderApi.class)
                .getServiceAheadData()
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<CreateServicePreloadVO>() {
                    @Override public void onResult(Result<CreateServicePreloadVO> r) {
                        shopServiceCates = r.data.shopServiceCateList;
                        carLevels = r.data.carLevelList;
                        serviceSn = r.data.serverSn;
                        mView.showServiceSn(r.data.serverSn);
                    }
                });
    }

    /**
     * Looks for an existing entry with the same id and adds the new quantity to it: an item with
     * number 2 merged with one of number 3 leaves a single entry with number 5. With no match, the
     * item is appended. The copied list is only iterated, so the entry updated is the same object
     * held in selectedServices.
     */
    private void mergeServiceItem(FastOrderServicesItem serviceItem) {
        List<FastOrderServicesItem> tmpServices = new ArrayList<>(selectedServices);
        int len = tmpServices.size();
        for (int i = 0; i < len; i++) {
            FastOrderServicesItem tmpItem = tmpServices.get(i);
            if (serviceItem.id == tmpItem.id) {
                tmpItem.number = tmpItem.number.add(serviceItem.number);
                selectedServices.set(i, tmpItem);
                return;
            }
        }

        selectedServices.add(serviceItem);
        tmpServices.clear();
    }

    public String calculateTotalPrice(String servicePrice) {
        double totalPrice = 0;
        for (FastOrderServicesItem item : selectedServices) {
            // Each line adds sold price times quantity, so 25.5 × 2 plus 10 × 1 gives 61.
            totalPrice += item.soldPrice * item.number.doubleValue();
        }
        // Empty or non-numeric price text counts as no extra cost.
        double extraCost = 0.0;
        if (!TextUtils.isEmpty(servicePrice)) {
            try {
                extraCost = Double.parseDouble(servicePrice);
            } catch (NumberFormatException e) {
                extraCost = 0.0;
            }
        }
        totalPrice += extraCost;
        // Rounds to two decimals: a sum of 61 plus a typed 19.999 gives 80.999, which formats as
        // 81.00.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(totalPrice);
    }

    public void addServiceItems(List<FastOrderServicesItem> serviceItems) {
        if(serviceItems == null) {
            return;
        }

        // The first batch is added without merging, so items sharing an id within that batch stay
        // as separate entries; later batches go through mergeServiceItem one item at a time.
        if (selectedServices.size() == 0) {
            selectedServices.addAll(serviceItems);
            return;
        }

        for(FastOrderServicesItem item : serviceItems) {
            mergeServiceItem(item);
        }
    }

    public void submitService() {
        FastOrderServer server = new FastOrderServer();
        server.name = mView.getServiceName();
        server.categoryId = categoryId;
        server.serviceSn = serviceSn;
        server.carLevelName = this.carLevelName;
        try {
            // A price that does not parse stops the submit with a toast before any request is
            // made.
            server.servicePrice = Double.parseDouble(mView.getServicePrice());
        } catch (NumberFormatException e) {
            AppUtil.showToast("请输入正确的服务价格");
            e.printStackTrace();
            return;
        }
        server.categoryName = this.categoryName;
        // Each selected item becomes a goods entry carrying only its id and quantity.
        List<ServiceGoods> items = new ArrayList<>();
        for (FastOrderServicesItem item : selectedServices) {
            ServiceGoods goods = new ServiceGoods();
            goods.goodsId = item.id;
            goods.goodsNumber = item.number;
            items.add(goods);
        }
        server.serviceGoodsSuiteParamList = items;
        Net.createService(FastOrderApi.class)
                .addServer(server)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<Boolean>() {
                    @Override public void onResult(Result<Boolean> r) {
                        // Only a true reply shows the success toast and notifies the view; a false
                        // reply leaves the form open.
                        if (r.data) {
                            AppUtil.showToast("新建服务成功");
                            mView.onServiceCreated();
                        }
                    }
                });
    }

    public void selectCarLevel(CreateServicePreloadVO.ShopServiceCate selectedLevel, List<CreateServicePreloadVO.ShopServiceCate> carLevels) {
        carLevelName = selectedLevel.name;
        for (CreateServicePreloadVO.ShopServiceCate level : carLevels) {
            // Matching is by id, so the entries with the selected id end up marked and all the
            // others are cleared.
            level.isSelected = level.id == selectedLevel.id;
        }
    }

    /**
     * Unlike selectCarLevel, this also keeps the id, which submitService sends as categoryId.
     */
    public void selectCategory(CreateServicePreloadVO.ShopServiceCate selectedCate, List<CreateServicePreloadVO.ShopServiceCate> shopServiceCates) {
        categoryName = selectedCate.name;
        categoryId = selectedCate.id;
        for(CreateServicePreloadVO.ShopServiceCate cate : shopServiceCates) {
            cate.isSelected = cate.id == selectedCate.id;
        }
    }
}
