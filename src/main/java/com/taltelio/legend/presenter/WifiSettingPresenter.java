/*
 * Reads the connected Wi-Fi and derives three values: a name without quotes, an address string
 * built from that name plus the current shop id, and a dotted IP address. It shows the name and
 * address, then saveWifi sends all three values as loadCurrentWifi left them. They stay null if
 * loadCurrentWifi never ran or found no Wi-Fi.
 */
package com.taltelio.legend.presenter;

import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.WifiData;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.WifiApi;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.NetworkUtil;
import com.taltelio.legend.util.SpUtil;

public class WifiSettingPresenter extends BasePresenter<WifiSettingPresenter.WifiSettingView> {

  private String macAddress;
  private String wifiName;
  private String ipAddress;

  public WifiSettingPresenter(WifiSettingView view) {
    super(view);
  }

  @Override
  public void start(Bundle savedInstanceState) {
    mView.initView();
  }

  public void loadCurrentWifi() {
    WifiInfo info = NetworkUtil.getWifiInfo();
    if (info != null) {
      String name = info.getSSID();
      int id = SpUtil.getCurrentShopId();
      // Removes the quote characters that Android puts around the SSID. For example, "\"Shop\""
      // becomes Shop.
      wifiName = name.replace("\"", "");
      // Built from the name and the shop id, not read from the network hardware.
      macAddress = AppUtil.buildMacAddress(wifiName + id);

      // The int holds the lowest byte first. For example, 0x0100A8C0 gives 192.168.0.1.
      int ip = info.getIpAddress();
      ipAddress = (ip & 0xFF) + "." +
          ((ip >> 8) & 0xFF) + "." +
          ((ip >> 16) & 0xFF) + "." +
          (ip >> 24 & 0xFF);

      mView.showWifiInfo(macAddress, wifiName);

      // Shows the warning once for each entry in the "wifiList" extra that equals this address.
      String[] wifiMacs = mIntent.getStringArrayExtra("wifiList");
      if (wifiMacs != null) {
        for (String mac : wifiMacs) {
          if (macAddress.equals(mac)) {
            mView.showConnectedWarning();
          }
        }
      }
    } else {
      mView.showNoWifi();
    }
  }

  public void saveWifi() {
    WifiData wifiData = new WifiData();
    wifiData.ipAddress = ipAddress;
    wifiData.macAddress = macAddress;
    wifiData.wifiName = wifiName;
    Net.createService(WifiApi.class).saveWifiInfo(wifiData)
        .compose(initObservable())
        .subscribe(new TQSubscriber<String>() {
          @Override
          public void onResult(Result<String> response) {
            // Called on any delivered result, without checking the success flag.
            mView.onWifiSaved();
          }
        });
  }

  public interface WifiSettingView extends BaseView {
    void showWifiInfo(String macAddress, String wifiName);

    void showNoWifi();

    void showConnectedWarning();

    void onWifiSaved();

    void initView();
  }
}
