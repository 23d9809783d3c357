/*
 * Drives a vehicle precheck preview in one of two modes chosen in start. With a CarOrder in the
 * intent it shows that order, and createPrecheck can submit it. With only a nonzero order id it
 * fetches the saved precheck and lays out its items. Both paths share PreCheckOrder items tagged
 * by itemType, which createPrecheck builds from the order and applyPreCheckItems reads back. Mp3
 * player events from the app bus are forwarded to the view throughout.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.entity.CarOrder;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.DetectOther;
import com.taltelio.legend.entity.MediaRecorderInfo;
import com.taltelio.legend.entity.PreCheckOrder;
import com.taltelio.legend.entity.PrecheckInfo;
import com.taltelio.legend.entity.PrecheckVOItem;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.retrofit.param.PrecheckParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PreviewPresenter extends BasePresenter<PreviewPresenter.PreviewView> {
    /**
     * Set only by start from the intent; createPrecheck dereferences it and its customer, so it
     * needs a CarOrder from the intent.
     */
    private CarOrder carOrder;
    private int orderId;
    /**
     * Collects every type 5 image path shown so far, and each showImage call gets the whole list.
     * It is only added to in applyPreCheckItems and is not cleared there, so a second load appends
     * to the earlier paths.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    public PreviewPresenter(PreviewView previewView) {
        super(previewView);
        // Subscribed at construction, so player events reach the view in either mode.
        mRxBusSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Mp3PlayerEvent) {
                    mView.onPlayerEvent((Mp3PlayerEvent) o);
                }
            }
        });
    }

    /**
     * Turns each recording into a type 4 item. A null recording list skips the loop.
     */
    private void addMediaOrders(List<PreCheckOrder> preCheckOrders, List<MediaRecorderInfo> mediaRecorderInfoList) {
        if (mediaRecorderInfoList != null) {
            for (int i = 0; i < mediaRecorderInfoList.size(); i++) {
                MediaRecorderInfo info = mediaRecorderInfoList.get(i);
                PreCheckOrder order = new PreCheckOrder();
                // The recording path goes into itemValue and its duration into itemSize;
                // applyPreCheckItems reverses this mapping when it rebuilds a MediaRecorderInfo.
                order.itemType = 4;
                order.itemValue = info.path;
                order.itemSize = info.time;
                preCheckOrders.add(order);
            }
        }
    }

    /**
     * Walks the items once and shows each one by its type, making that type's panel and value
     * visible the first time they are needed; the is...Shown checks skip repeat visibility calls.
     * Type 0 items are ignored because loadPrecheckInfo shows the requirement from precheckRequest
     * instead, and unknown types are ignored too.
     */
    private void applyPreCheckItems(List<PreCheckOrder> preCheckOrders) {

        boolean haveRecordings = false;
        boolean haveImages = false;
        for (int i = 0; i < preCheckOrders.size(); i++) {
            PreCheckOrder preCheckOrder = preCheckOrders.get(i);
            // item types: 0 requirement, 1 outward, 2 other, 3 belongings, 4 voice record, 5 image
            switch (preCheckOrder.itemType) {
                case 0:
                    break;
                case 1:
                    if (!mView.isOutwardPanelShown()) {
                        mView.setOutwardPanelVisibility(View.VISIBLE);
                    }
                    if (!mView.isOutwardValueShown()) {
                        mView.setOutwardValueVisibility(View.VISIBLE);
                    }
                    mView.showOutwardValue(preCheckOrder.itemValue);
                    break;
                case 2:
                    if (!mView.isOtherPanelShown()) {
                        mView.setOtherPanelVisibility(View.VISIBLE);
                    }
                    if (!mView.isOtherValueShown()) {
                        mView.setOtherValueVisibility(View.VISIBLE);
                    }
                    mView.showOtherValue(preCheckOrder.itemValue);
                    break;
                case 3:
                    if (!mView.isBelongingsPanelShown()) {
                        mView.setBelongingsPanelVisibility(View.VISIBLE);
                    }
                    if (!mView.isBelongingsValueShown()) {
                        mView.setBelongingsValueVisibility(View.VISIBLE);
                    }
                    mView.showBelongingsValue(preCheckOrder.itemValue);
                    break;
                case 4:
                    haveRecordings = true;

                    // Recordings and images run the same steps first: a shown media panel has its
                    // player released and a shown image panel has its view reset, and only then is
                    // the new item shown.
                    if (mView.isMediaPanelShown()) {
                        mView.releaseMediaPlayer();
                    }
                    if (mView.isImagePanelShown()) {
                        mView.resetImageView();
                    }

                    MediaRecorderInfo info = new MediaRecorderInfo();
                    info.path = preCheckOrder.itemValue;
                    info.time = preCheckOrder.itemSize;
                    mView.showMediaRecord(info);
                    break;
                case 5:
                    haveImages = true;

                    if (mView.isMediaPanelShown()) {
                        mView.releaseMediaPlayer();
                    }
                    if (mView.isImagePanelShown()) {
                        mView.resetImageView();
                    }

                    imageUrls.add(preCheckOrder.itemValue);
                    mView.showImage(preCheckOrder.itemValue, imageUrls);
                    break;
                default:
                    break;
            }
        }
        // Section visibility is decided only after the loop, from whether any item of that type
        // appeared. Example: items of types 1 and 5 leave the record section and list GONE and the
        // image section and list VISIBLE; an empty list hides all four.
        mView.setRecordSectionVisibility(haveRecordings ? View.VISIBLE : View.GONE);
        mView.setRecordListVisibility(haveRecordings ? View.VISIBLE : View.GONE);
        mView.setImageSectionVisibility(haveImages ? View.VISIBLE : View.GONE);
        mView.setImageListVisibility(haveImages ? View.VISIBLE : View.GONE);
    }

    /**
     * Flattens carOrder into items in a fixed order: the requirement text, its recordings and its
     * image urls, then the chosen outward values, the other notes and the belongings. It submits
     * them with the user id, the order id and the customer car. On success it shows a toast and
     * passes the returned customerCarId to the view.
     */
    public void createPrecheck() {
        List<PreCheckOrder> preCheckOrders = new ArrayList<>();

        // Without a requirement, neither its text nor its images are sent.
        if (carOrder.requirement != null) {
            PreCheckOrder order = new PreCheckOrder();
            order.itemType = 0;
            order.itemValue = carOrder.requirement.requirementText;
            preCheckOrders.add(order);

            // Recordings are added only when a requirement exists; a null mediaUrls list adds
            // none.
            addMediaOrders(preCheckOrders, carOrder.requirement.mediaUrls);

            if (carOrder.requirement.imgUrls != null) {
                for (int i = 0; i < carOrder.requirement.imgUrls.size(); i++) {
                    PreCheckOrder imageOrder = new PreCheckOrder();
                    imageOrder.itemType = 5;
                    imageOrder.itemValue = carOrder.requirement.imgUrls.get(i);
                    preCheckOrders.add(imageOrder);
                }
            }
        }

        if (carOrder.detectOutwardList != null) {
            for (int i = 0; i < carOrder.detectOutwardList.size(); i++) {
                PrecheckVOItem voItem = carOrder.detectOutwardList.get(i);

                // Only outward entries with a chosen precheckValueItem become type 1 items, and
                // they carry the entry's itemId and the chosen value's id rather than text. For
                // example, a group of three entries with two values chosen yields two items.
                for (int j = 0; j < voItem.itemVOList.size(); j++) {
                    if (voItem.itemVOList.get(j).precheckValueItem != null) {
                        PreCheckOrder order = new PreCheckOrder();
                        order.itemType = 1;
                        order.itemId = voItem.itemVOList.get(j).itemId;
                        order.valueId = voItem.itemVOList.get(j).precheckValueItem.id;
                        preCheckOrders.add(order);
                    }
                }
            }
        }

        if (carOrder.detectOtherList != null) {
            for (int i = 0; i < carOrder.detectOtherList.size(); i++) {

                DetectOther detectOther = carOrder.detectOtherList.get(i);
                PreCheckOrder order = new PreCheckOrder();
                order.itemType = 2;
                // Other notes keep their id as a string in itemId and their edited text in
                // itemValue; the belongings below send only the id.
                order.itemId = String.valueOf(detectOther.id);
                order.itemValue = detectOther.edit;
                preCheckOrders.add(order);
            }
        }

        if (carOrder.belongingsList != null) {
            for (int i = 0; i < carOrder.belongingsList.size(); i++) {
                Belongings belongings = carOrder.belongingsList.get(i);
                PreCheckOrder order = new PreCheckOrder();
                order.itemType = 3;
                order.itemId = String.valueOf(belongings.id);
                preCheckOrders.add(order);
            }
        }

        PrecheckParam param = new PrecheckParam();
        param.uid = SpUtil.getUserId();
        param.cid = carOrder.id;
        param.customerCar = carOrder.customer;
        param.itemVOList = preCheckOrders;
        param.customerCarId = carOrder.customer.id;
        Net.createService(CustomerApi.class).createPrecheck(param).compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<Customer>() {
                    @Override
                    public void onResult(Result<Customer> data) {
                        AppUtil.showToast("创建成功");
                        mView.onCustomerCreated(data.data.customerCarId);
                    }
                });
    }

    /**
     * Fetches the saved precheck for orderId in the current shop. The requirement is shown only
     * when precheckRequest exists and its content is non-empty. The customer car is always passed
     * to the view, and items are laid out only when itemVOList is non-null.
     */
    public void loadPrecheckInfo() {
        Net.createService(CustomerApi.class).getPrecheckInfo(SpUtil.getCurrentShopId(), orderId)
                .compose(initProgressDialogObservable()).subscribe(new TQSubscriber<PrecheckInfo>() {
            @Override
            public void onResult(Result<PrecheckInfo> data) {
                PrecheckInfo precheckInfo = data.data;

                if (precheckInfo.precheckRequest != null) {
                    String requirement = precheckInfo.precheckRequest.content;
                    if (!TextUtils.isEmpty(requirement)) {
                        mView.showRequirement(requirement);
                    }
                }

                Customer customer = precheckInfo.customerCar;
                mView.showCustomerCar(customer);

                List<PreCheckOrder> preCheckOrders = precheckInfo.itemVOList;
                if (preCheckOrders != null) {
                    applyPreCheckItems(preCheckOrders);
                }
            }
        });
    }

    @Override
    public void start(Bundle bundle) {
        // A CarOrder in the intent takes priority over the id. The id defaults to 0 and is used
        // only when no CarOrder is present, and with 0 nothing is shown after resetView.
        carOrder = (CarOrder) mIntent.getSerializableExtra("carOrder");
        orderId = mIntent.getIntExtra("id", 0);
        mView.resetView();
        if (carOrder != null) {
            mView.showOrderPanel();
            mView.showCarOrder(carOrder);
        } else {
            if (orderId != 0) {
                loadPrecheckInfo();
            }
        }
    }

    /**
     * The visibility arguments are Android View constants such as View.VISIBLE and View.GONE; the
     * is...Shown queries let the presenter skip visibility changes that are already in effect.
     */
    public interface PreviewView extends BaseView {
        void resetView();

        void showOrderPanel();

        void showCarOrder(CarOrder carOrder);

        void showRequirement(String requirement);

        void showMediaRecord(MediaRecorderInfo info);

        void setRecordSectionVisibility(int visibility);

        void setRecordListVisibility(int visibility);

        void setImageSectionVisibility(int visibility);

        void setImageListVisibility(int visibility);

        void showOutwardValue(String str);

        void showOtherValue(String value);

        void showBelongingsValue(String value);

        void setOutwardPanelVisibility(int visibility);

        void setOtherPanelVisibility(int visibility);

        void setBelongingsPanelVisibility(int visibility);

        void setOutwardValueVisibility(int visibility);

        void setOtherValueVisibility(int visibility);

        void setBelongingsValueVisibility(int visibility);

        void releaseMediaPlayer();

        void resetImageView();

        void showImage(String imageUrl, ArrayList<String> imageUrls);

        void showCustomerCar(Customer customer);

        void onCustomerCreated(int id);

        boolean isOutwardPanelShown();

        boolean isOutwardValueShown();

        boolean isOtherPanelShown();

        boolean isOtherValueShown();

        boolean isBelongingsPanelShown();

        boolean isBelongingsValueShown();

        boolean isMediaPanelShown();

        boolean isImagePanelShown();

        void onPlayerEvent(Mp3PlayerEvent mp3PlayerEvent);
    }
}
