/*
 * Holds the state for an inquiry screen that can show spray data, stock data, or tag and receiver
 * lists. Each is fetched by its own loader and handed to its own view callback. start reads three
 * mode flags from the launching intent, and the view reads them through the getters. For stock
 * filtering, onScreenSelected toggles a tapped option and records its name and id in one of three
 * slots chosen by position. getFilterName reads a slot's name back for display.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.SprayInquiry;
import com.taltelio.legend.entity.StockInquiry;
import com.taltelio.legend.entity.TagAndReceiver;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.OrderApi;
import com.taltelio.legend.retrofit.api.SprayApi;
import com.taltelio.legend.retrofit.api.StockApi;

public class InquiryPresenter extends BasePresenter<InquiryPresenter.InquiryView> {

    private boolean closeAccount;
    private boolean fromTechnicians;
    private boolean stockMode;
    /**
     * Ids of the chosen option in each of the three filter slots. Null means no filter, either
     * because nothing was chosen or because the choice was toggled off.
     */
    public Integer firstFilterId;
    public Integer secondFilterId;
    public Integer thirdFilterId;
    /**
     * Display names for the slots; each is null until onScreenSelected has run for that slot.
     */
    private String firstFilterName;
    private String secondFilterName;
    private String thirdFilterName;
    /**
     * The last option toggled, one reference shared across all three slots; it is used to clear
     * that option's flag when a different one is tapped.
     */
    private StockInquiry.StockInquiryScreen selectedScreen;


    public InquiryPresenter(InquiryView mView) {
        super(mView);
    }

    public void loadSprayInquiry() {
        Net.create(SprayApi.class).getSprayInquiry()
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<SprayInquiry>() {
                    @Override
                    public void onResult(Result<SprayInquiry> result) {
                        mView.showSprayInquiry(result.data);
                    }
                });
    }

    public void loadStockInquiry() {
        Net.create(StockApi.class).getStockInquiry()
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<StockInquiry>() {
                    @Override
                    public void onResult(Result<StockInquiry> result) {
                        mView.showStockInquiry(result.data);
                    }
                });
    }

    /**
     * Index 0 and 1 map to the first two slots; every other index, including 2 and negative
     * values, returns the third.
     */
    public String getFilterName(int index) {
        if (index == 0) {
            return firstFilterName;
        } else if (index == 1) {
            return secondFilterName;
        } else {
            return thirdFilterName;
        }
    }

    public void loadTagAndReceiver() {
        Net.create(OrderApi.class).getTagAndReceiverList()
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<TagAndReceiver>() {
                    @Override
                    public void onResult(Result<TagAndReceiver> result) {
                        mView.showTagAndReceiver(result.data);
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {
        // Each flag defaults to false when the intent lacks the extra.
        closeAccount = mIntent.getBooleanExtra("isCloseAccount", false);
        fromTechnicians = mIntent.getBooleanExtra("isFromtechnicians", false);
        stockMode = mIntent.getBooleanExtra("isStock", false);
        mView.initView();
    }

    public boolean isCloseAccount() {
        return closeAccount;
    }

    public boolean isFromTechnicians() {
        return fromTechnicians;
    }

    public boolean isStock() {
        return stockMode;
    }

    public void onScreenSelected(StockInquiry.StockInquiryScreen selectedScreen, int
            currentPosition) {
        // Tapping the same option twice turns it on, then off.
        selectedScreen.isSelected = !selectedScreen.isSelected;
        // A different earlier option is cleared here; the same option keeps the state it was just
        // toggled to.
        if (this.selectedScreen != null && this.selectedScreen != selectedScreen) {
            this.selectedScreen.isSelected = false;
        }
        // Example: tapping option A at position 0 sets firstFilterName to A's name and
        // firstFilterId to A's id. Tapping A again sets the name to the "all" label and the id to
        // null. Positions other than 0 to 2 change only the flags.
        if (currentPosition == 0) {
            firstFilterName = selectedScreen.isSelected ? selectedScreen.name : "全部";
            firstFilterId = selectedScreen.isSelected ? selectedScreen.id : null;
        } else if (currentPosition == 1) {
            secondFilterName = selectedScreen.isSelected ? selectedScreen.name : "全部";
            secondFilterId = selectedScreen.isSelected ? selectedScreen.id : null;
        } else if (currentPosition == 2) {
            thirdFilterName = selectedScreen.isSelected ? selectedScreen.name : "全部";
            thirdFilterId = selectedScreen.isSelected ? selectedScreen.id : null;
        }
        this.selectedScreen = selectedScreen;
    }

    public interface InquiryView extends BaseView {
        void initView();

        void showSprayInquiry(SprayInquiry sprayInquiry);

        void showStockInquiry(StockInquiry stockInquiry);

        void showTagAndReceiver(TagAndReceiver result);
    }
}
