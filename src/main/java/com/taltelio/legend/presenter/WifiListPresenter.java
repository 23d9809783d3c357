/*
 * Loads the shop's saved Wi-Fi entries and deletes one by network id. start builds the view before
 * the first load, and the view shows an empty state when nothing comes back. The deleted row's
 * position is passed through the request so that the view removes exactly that row.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.WifiDelete;
import com.taltelio.legend.entity.WifiItem;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.WifiApi;

import java.util.List;

public class WifiListPresenter extends BasePresenter<WifiListPresenter.WifiListView> {
  public WifiListPresenter(WifiListView view) {
    super(view);
  }

  @Override
  public void start(Bundle savedInstanceState) {
    mView.initView();
    loadWifiList();
  }

  public void loadWifiList() {
    Net.createService(WifiApi.class)
        .getWifiList()
        .compose(initProgressDialogObservable())
        .subscribe(new TQSubscriber<List<WifiItem>>() {
          @Override
          public void onResult(Result<List<WifiItem>> response) {
            // A null list and an empty list both lead to the empty state.
            if (response.data != null && response.data.size() > 0) {
              mView.showWifiList(response.data);
            } else {
              mView.showEmpty();
            }
          }
        });
  }

  /**
   * position is returned to the view unchanged. The row is removed only when the server reports
   * success.
   */
  public void deleteNetwork(int networkId, final int position) {
    WifiDelete wifiDelete = new WifiDelete();
    wifiDelete.networkId = networkId;
    Net.createService(WifiApi.class)
        .deleteWifi(wifiDelete)
        .compose(initProgressDialogObservable())
        .subscribe(new TQSubscriber<String>() {
          @Override
          public void onResult(Result<String> response) {
            if (response.success) {
              mView.onNetworkDeleted(position);
            }
          }
        });
  }

  public interface WifiListView extends BaseView {
    void initView();

    void showWifiList(List<WifiItem> data);

    void showEmpty();

    void onNetworkDeleted(int position);
  }
}
