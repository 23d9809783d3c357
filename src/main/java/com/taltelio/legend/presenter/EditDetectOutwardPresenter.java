/*
 * Edits the outward precheck: a list of check items, each with a before value and an after value
 * picked from a shared list of value options. start takes the earlier selection from the
 * "DetectOutwar" extra and requests the shop's precheck setup. The response gives each item the
 * sub-items of a same-named selected item, shows the items, then appends the none option and shows
 * the values. setPrecheckValue writes chosen values into an item's first two sub-items, and
 * getItemsWithValues returns the items where either of them holds a value.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.DetectOutward;
import com.taltelio.legend.entity.PrecheckVOItem;
import com.taltelio.legend.entity.PrecheckValueItem;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.util.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditDetectOutwardPresenter extends BasePresenter<EditDetectOutwardPresenter.EditDetectOutwardView> {

    /**
     * Value options, including the appended none option at the end; the before and after indexes
     * given to setPrecheckValue are positions in this list.
     */
    private List<PrecheckValueItem> precheckValues;
    private List<PrecheckVOItem> precheckVOItems;
    /**
     * May be null, in which case the server's items are shown without merging.
     */
    private ArrayList<PrecheckVOItem> selectedItems;

    public EditDetectOutwardPresenter(EditDetectOutwardView view) {
        super(view);
    }

    private void loadDetectOutward() {
        Net.createService(CustomerApi.class).getPrecheckInit(SpUtil.getCurrentShopId())
                .compose(this.<Result<DetectOutward>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<DetectOutward>() {
                    @Override
                    public void onResult(Result<DetectOutward> result) {
                        precheckVOItems = result.data.precheckVOList;
                        if (precheckVOItems != null && selectedItems != null) {
                            for (int i = 0; i < precheckVOItems.size(); i++) {
                                PrecheckVOItem precheckVOItem = precheckVOItems.get(i);
                                for (int j = 0; j < selectedItems.size(); j++) {
                                    PrecheckVOItem selectedItem = selectedItems.get(j);
                                    // Matching is by name, not id. The whole sub-item list object
                                    // is taken over from the selection, replacing the server's
                                    // list for that item.
                                    if (precheckVOItem.name.equals(selectedItem.name)) {
                                        precheckVOItem.itemVOList = selectedItem.itemVOList;
                                    }
                                }
                            }
                        }
                        mView.showPrecheckItems(precheckVOItems);

                        precheckValues = result.data.precheckValueList;
                        // id -1 marks the "none" option
                        PrecheckValueItem precheckValueItem = new PrecheckValueItem();
                        precheckValueItem.value = "无";
                        precheckValueItem.id = -1;
                        // Added after the server's values, so it takes the last index, e.g. with 3
                        // server values the none option sits at index 3.
                        precheckValues.add(precheckValueItem);
                        mView.showPrecheckValues(precheckValues);
                    }
                });
    }

    public ArrayList<PrecheckVOItem> getItemsWithValues() {
        ArrayList<PrecheckVOItem> itemWithValues = new ArrayList<>();
        // Always returns a new list and never null; it is empty when no items are loaded.
        if (precheckVOItems == null || precheckVOItems.isEmpty()) return itemWithValues;

        itemWithValues.clear();
        List<PrecheckVOItem> list = precheckVOItems;
        for (int i = 0; i < list.size(); i++) {
            PrecheckVOItem precheckVOItem = list.get(i);
            List<PrecheckVOItem.Item> precheckVOItemSubList = precheckVOItem.itemVOList;
            // An item counts only if it has at least two sub-items and its first (before) or
            // second (after) one holds a value, e.g. before set and after none is included, while
            // both none is left out.
            if (precheckVOItemSubList != null && precheckVOItemSubList.size() > 1 &&
                    (precheckVOItem.itemVOList.get(0).precheckValueItem != null ||
                            precheckVOItem.itemVOList.get(1).precheckValueItem != null)) {
                itemWithValues.add(precheckVOItem);
            }
        }
        return itemWithValues;
    }

    /**
     * before and after index precheckValues, and position indexes precheckVOItems. The item needs
     * at least two sub-items: the first takes the before value and the second the after value.
     * Choosing the option with id -1 stores null, so that sub-item counts as empty in
     * getItemsWithValues.
     */
    public void setPrecheckValue(int before, int after, int position) {
        PrecheckVOItem item = precheckVOItems.get(position);
        if (item != null) {
            PrecheckVOItem.Item subItem = item.itemVOList.get(0);
            PrecheckValueItem beforeValue = precheckValues.get(before);
            subItem.precheckValueItem = beforeValue.id == -1 ? null : beforeValue;

            PrecheckVOItem.Item subItem2 = item.itemVOList.get(1);
            PrecheckValueItem afterValue = precheckValues.get(after);
            subItem2.precheckValueItem = afterValue.id == -1 ? null : afterValue;
            mView.refreshItems();
        }
    }

    @Override
    public void start(Bundle savedInstanceState) {
        Serializable detectOutward = mIntent.getSerializableExtra("DetectOutwar");
        WarnUtil.check(detectOutward);
        selectedItems = (ArrayList<PrecheckVOItem>) detectOutward;
        // The load starts after selectedItems is set, because the response handler merges against
        // it.
        loadDetectOutward();
        mView.initView();
    }

    public interface EditDetectOutwardView extends BaseView {
        void initView();

        void showPrecheckItems(List<PrecheckVOItem> precheckVOItems);

        void showPrecheckValues(List<PrecheckValueItem> precheckValues);

        void refreshItems();
    }
}
