/*
 * Backs a picker for quick-order services or parts: a boolean intent extra picks which server
 * search runs, and the returned groups are merged into one list with starred entries first. The
 * view then shows that list with index letters. The shown list (allItems) and the user's picks
 * (selectedItems) are shared state; toggling, quantity edits and resets change them, and totals
 * are always recomputed from selectedItems. Submitting sends the chosen parts to the server, while
 * services or an empty selection finish at once.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.GoodsSimpleDTOS;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.FastOrderApi;
import com.taltelio.legend.retrofit.param.FastOrderPartsInitialParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FastOrderChoosePresenter extends BasePresenter<FastOrderChoosePresenter.FastOrderChooseView> {

    /**
     * Replaced by reference on each load in showItems; resetSelection and refreshSelectionState
     * walk it to reset quantities and rebuild selection flags.
     */
    private List<FastOrderServices.FastOrderServicesItem> allItems = new ArrayList<>();
    /**
     * Picked items in order of selection; entries are matched to list items by id, and totals
     * count only those whose isSelected flag is still true.
     */
    public ArrayList<FastOrderServices.FastOrderServicesItem> selectedItems = new ArrayList<>();
    /**
     * True for services, false for parts; read from the intent in start with true as the default,
     * it picks the search in loadItems, the screen title, and whether submitSelection calls the
     * server.
     */
    public boolean isService;

    public interface FastOrderChooseView extends BaseView {
        void showItemList(List<FastOrderServices.FastOrderServicesItem> items);
        void onSubmitSuccess();
        void showTotal(BigDecimal totalCount, double totalMoney);
        void onSelectionChanged();
        void setTitle(String title);
        void showIndexLetter(String letter);
        void hideProgress();
    }

    public FastOrderChoosePresenter(FastOrderChooseView view) {
        super(view);
    }

    @Override
    public void start(Bundle bundle) {
        isService = mIntent.getBooleanExtra("isService", true);
        loadItems("");
        mView.setTitle(isService ? "选择服务" : "选择配件");
    }

    /**
     * showIndexLetter is called once per item, so a letter shared by several items is sent several
     * times; totals are then recomputed from the current selection.
     */
    private void showItems(List<FastOrderServices.FastOrderServicesItem> itemList) {
        for (FastOrderServices.FastOrderServicesItem item: itemList) {
            mView.showIndexLetter(item.firstLetter);
        }
        allItems = itemList;
        mView.showItemList(itemList);
        updateTotal();
    }

    /**
     * Starts a fresh selection list rather than clearing the old one and resets every item's
     * quantity to one; refresh then shows zero totals and clears every selection flag, since
     * nothing is picked.
     */
    public void resetSelection() {
        selectedItems = new ArrayList<>();
        for (FastOrderServices.FastOrderServicesItem item: allItems) {
            item.number = BigDecimal.ONE;
        }
        refresh();
    }

    private void loadShopServices(String partName) {
        Net.createService(FastOrderApi.class)
                .getFastOrderServices(partName)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<FastOrderServices>() {
                    @Override
                    public void onResult(Result<FastOrderServices> data) {
                        List<FastOrderServices.FastOrderServicesItem> recommendShopServiceVO = data.data.recommendShopServiceVO;
                        List<FastOrderServices.FastOrderServicesItem> allShopServiceVO = data.data.allShopServiceVO;
                        // A missing full list becomes empty so the addAll below still works.
                        if (allShopServiceVO == null) {
                            allShopServiceVO = new ArrayList<>();
                        }

                        mView.hideProgress();
                        List<FastOrderServices.FastOrderServicesItem> list;
                        // The recommended list itself is extended with the full list, so
                        // recommended entries come first; an item present in both groups appears
                        // twice, once under the star letter.
                        if (recommendShopServiceVO != null) {
                            list = recommendShopServiceVO;
                            // recommended entries are grouped under the "*" index letter
                            for (FastOrderServices.FastOrderServicesItem item: recommendShopServiceVO) {
                                item.firstLetter = "*";
                            }
                            recommendShopServiceVO.addAll(allShopServiceVO);
                        } else {
                            list = allShopServiceVO;
                        }
                        showItems(list);
                    }
                });
    }

    public void loadItems(String s) {
        if (isService) {
            loadShopServices(s);
        } else {
            loadServiceList(s);
        }
    }

    private void loadServiceList(String s) {
        Net.createService(FastOrderApi.class)
                .searchGoods(s)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<FastOrderServices>() {
                    @Override
                    public void onResult(Result<FastOrderServices> data) {
                        // With no payload it returns before hideProgress and leaves the current
                        // list unchanged.
                        if (data.data == null) return;

                        List<FastOrderServices.FastOrderServicesItem> list =
                                data.data.hotGoodsVO;
                        List<FastOrderServices.FastOrderServicesItem> list2 =
                                data.data.shopGoodsVO;

                        List<FastOrderServices.FastOrderServicesItem> containerGoodsVO;
                        // Container goods of the given warehouse type lose their storehouse
                        // numbers before being shown.
                        if (data.data.containerGoodsVo != null && data.data.containerGoodsVo.size() > 0) {
                            for (FastOrderServices.FastOrderServicesItem item : data.data.containerGoodsVo) {
                                if ("前置柜".equals(item.warehouseType)) {
                                    item.storehouseNos = null;
                                }
                            }
                        }
                        containerGoodsVO = data.data.containerGoodsVo;

                        mView.hideProgress();
                        // Merged order is hot goods (starred), then container goods, then shop
                        // goods; null or empty groups are skipped.
                        final List<FastOrderServices.FastOrderServicesItem> mergedList =
                                new ArrayList<>();
                        if (list != null && !list.isEmpty()) {
                            // hot goods are grouped under the "*" index letter
                            for (FastOrderServices.FastOrderServicesItem item : list) {
                                item.firstLetter = "*";
                            }
                            mergedList.addAll(list);
                        }
                        if (containerGoodsVO != null && !containerGoodsVO.isEmpty()) {
                            mergedList.addAll(containerGoodsVO);
                        }
                        if (list2 != null && !list2.isEmpty()) {
                            mergedList.addAll(list2);
                        }
                        showItems(mergedList);
                    }
                });
    }

    /**
     * Rebuilds flags from selectedItems by id. Each item is marked selected if any picked entry
     * has its id, but if an earlier item in the list already had that id it is forced back to
     * unselected, so only the first occurrence of a duplicated id shows as picked. For example,
     * ids [5, 7, 5] with 5 picked give flags [true, false, false].
     */
    private void refreshSelectionState() {
        List<FastOrderServices.FastOrderServicesItem> copy = new ArrayList<>();

        for (int j = 0; j<allItems.size(); j++) {
            FastOrderServices.FastOrderServicesItem item = allItems.get(j);
            item.isSelected = false;

            for (FastOrderServices.FastOrderServicesItem item2: selectedItems) {
                if (item.id == item2.id) {
                    item.isSelected = true;
                }
            }

            for (FastOrderServices.FastOrderServicesItem item3: copy) {
                if (item.id == item3.id) {
                    item.isSelected = false;
                }
            }
            copy.add(j, item);
        }
        mView.showItemList(copy);
    }

    /**
     * Counts only entries whose isSelected is true; money is a plain double sum of price times
     * quantity, e.g. 2 at 3.5 plus 1 at 4 gives count 3 and money 11.0.
     */
    private void updateTotal() {
        BigDecimal totalCount = BigDecimal.ZERO;
        double totalMoney = 0;
        for (FastOrderServices.FastOrderServicesItem item: selectedItems) {
            if (item.isSelected) {
                totalCount = totalCount.add(item.number);
                totalMoney += item.soldPrice * item.number.doubleValue();
            }
        }
        mView.showTotal(totalCount, totalMoney);
    }

    public void submitSelection() {
        // Services and empty selections report success without a request; for parts, success waits
        // for the server call to return a result.
        if (isService || selectedItems == null || selectedItems.isEmpty()) {
            mView.onSubmitSuccess();
            return;
        }

        ArrayList<GoodsSimpleDTOS> goodsCheckVOS = new ArrayList<>();
        // Only goods id and source are sent for each pick; quantities are not part of this
        // request.
        for (FastOrderServices.FastOrderServicesItem item: selectedItems) {
            GoodsSimpleDTOS goodsSimpleDTOS = new GoodsSimpleDTOS();
            goodsSimpleDTOS.goodsFrom = item.goodsFrom;
            goodsSimpleDTOS.goodsId = item.id;
            goodsCheckVOS.add(goodsSimpleDTOS);
        }
        FastOrderPartsInitialParam param = new FastOrderPartsInitialParam();
        param.goodsSimpleDTOS = goodsCheckVOS;
        Net.createService(FastOrderApi.class)
                .initParts(param)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> data) {
                        mView.onSubmitSuccess();
                    }
                });
    }

    /**
     * Removal drops every picked entry with the item's id, not just the same object; totals are
     * recomputed before the view is told the selection changed.
     */
    public void toggleSelect(FastOrderServices.FastOrderServicesItem item) {
        if (item.isSelected) {
            item.isSelected = false;
            Iterator<FastOrderServices.FastOrderServicesItem> iterator = selectedItems.iterator();
            while (iterator.hasNext()) {
                FastOrderServices.FastOrderServicesItem item2 = iterator.next();
                if (item2.id == item.id) {
                    iterator.remove();
                }
            }
        } else {
            item.isSelected = true;
            selectedItems.add(item);
        }
        updateTotal();
        mView.onSelectionChanged();
    }

    public void refresh() {
        updateTotal();
        refreshSelectionState();
    }

    /**
     * The parameter shadows the field: quantities flow from the given list's selected items to
     * picked entries with the same id, then totals are recomputed.
     */
    public void updateNumbers( List<FastOrderServices.FastOrderServicesItem> allItems) {
        for (FastOrderServices.FastOrderServicesItem item: allItems) {
            if (item.isSelected) {
                for (FastOrderServices.FastOrderServicesItem i: selectedItems) {
                    if (i.id == item.id) {
                        i.number = item.number;
                    }
                }
            }
        }
        updateTotal();
    }

    /**
     * Uses the same count rule as updateTotal: only entries still flagged selected are added.
     */
    public BigDecimal getSelectedNumber() {
        BigDecimal result = BigDecimal.ZERO;
        for (FastOrderServices.FastOrderServicesItem item: selectedItems) {
            if (item.isSelected) result = result.add(item.number);
        }
        return result;
    }

    /**
     * Unlike getSelectedNumber this ignores isSelected, and it rounds the running sum half-up to
     * two places after each item; e.g. 2.5 x 3 then 0.333 x 1 gives 7.50, then 7.833 rounded to
     * 7.83.
     */
    public double getSelectedTotal() {
        double result = 0;
        for (FastOrderServices.FastOrderServicesItem item: selectedItems) {
            BigDecimal amount = new BigDecimal(item.soldPrice).multiply(item.number);
            result = new BigDecimal(result).add(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return result;
    }
}
