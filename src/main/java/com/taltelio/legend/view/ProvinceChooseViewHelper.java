/*
 * Looks up a customer by licence plate and reports the result to a listener. The constructor binds
 * the prefix label and the number field, then goes one of two ways. With a supplied licence it
 * fills both views, locks them and searches at once. Without one it restores stored values and
 * lets edits trigger searches. Every lookup, whether from the constructor, a debounced edit or a
 * prefix change, goes through searchCustomer, which dismisses the progress view on both success
 * and error.
 */
package com.taltelio.legend.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.util.SpUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ProvinceChooseViewHelper extends BasePresenter<ProvinceChooseViewHelper.OnCustomerInfoSuccessListener> {

  /**
   * Holds the same object passed to the superclass, typed so the customer callbacks can be called
   * directly.
   */
  private OnCustomerInfoSuccessListener listener;
  /**
   * 车牌前缀
   */
  @Bind(R.id.licensePrefix)
  TextView mLicenseText;

  @Bind(R.id.license)
  EditText mLicense;

  /**
   * 是否自动请求客户信息
   */
  public boolean autoSearch = true;

  public ProvinceChooseViewHelper(OnCustomerInfoSuccessListener listener, View contentView, String license) {
    super(listener);
    this.listener = listener;
    // Binding must come before initLicense, which reads and writes both bound views.
    ButterKnife.bind(this, contentView);
    initLicense(license);
  }

  private void searchCustomer(String key) {
    CustomerApi customerApi = Net.createService(CustomerApi.class);
    // The query is scoped to the shop id stored in SpUtil; the key is the whole plate, prefix
    // included.
    customerApi.getCustomerByLicense(SpUtil.getCurrentShopId(), key)
        .compose(initObservable())
        .subscribe(new TQSubscriber<Customer>() {
          @Override
          public void onResult(Result<Customer> result) {
            // A null payload is replaced by an empty Customer, so onCustomerLoaded never receives
            // null.
            if (result.data == null) {
              result.data = new Customer();
            }
            listener.onCustomerLoaded(result.data);
            mView.dismiss();
          }

          @Override
          public void onRequestError(ErrorType errorType) {
            mView.dismiss();
            listener.onCustomerNotFound();
          }
        });
  }

  private void initLicense(String license) {
    if (!TextUtils.isEmpty(license)) {
      // A supplied licence is split after its first character: "Q123456" puts "Q" in the label and
      // "123456" in the field, and both are disabled.
      mLicenseText.setText(license.substring(0, 1));
      mLicenseText.setEnabled(false);
      mLicense.setText(license.substring(1, license.length()));
      mLicense.setEnabled(false);

      /*　初始化加载数据 */
      mView.showProgress();
      searchCustomer(license);

    } else {
      mLicenseText.setText(SpUtil.getLicensePrefix());
      mLicense.setText(SpUtil.getLicenseLetter());
    }

    // Moves the cursor after the existing text.
    mLicense.setSelection(mLicense.getText().length());

    if (autoSearch) {
      // An edit passes on only after 400 ms without further changes, so typing three characters
      // quickly causes one search; empty text is dropped, and the key is the label's prefix
      // followed by the field's text.
      RxTextView.textChangeEvents(mLicense)
          .debounce(400, TimeUnit.MILLISECONDS)
          .subscribeOn(AndroidSchedulers.mainThread())
          .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
            @Override
            public Boolean call(TextViewTextChangeEvent e) {
              return !TextUtils.isEmpty(e.text());
            }
          })
          .subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
              searchCustomer(mLicenseText.getText().toString() + textViewTextChangeEvent.text().toString());
            }

          });
    }
  }

  public boolean isValidLicense(String s) {
    // Only the length is checked: a one-character prefix plus six characters passes.
    return s.length() == 7;
  }

  public String getLicenseNumber() {
    return mLicenseText.getText().toString() + mLicense.getText().toString();
  }

  public void updateLicenseText(String text) {
    // A new prefix triggers a search only when the joined plate is exactly seven characters long.
    mLicenseText.setText(text);
    String licenseNumber = getLicenseNumber();
    if (isValidLicense(licenseNumber)) {
      searchCustomer(licenseNumber);
    }
  }

  @Override
  public void start(Bundle bundle) {

  }

  /**
   * Extends BaseView so the same object also serves as the presenter's view.
   */
  public interface OnCustomerInfoSuccessListener extends BaseView {
    void onCustomerNotFound();

    void onCustomerLoaded(Customer customer);
  }

}
