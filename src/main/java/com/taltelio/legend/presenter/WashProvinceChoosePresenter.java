/*
 * Builds a full plate from a province prefix and the typed text, and gives it to the view after
 * two seconds without changes. bindPlateInput sets up the input chain. setPlatePrefix changes the
 * prefix for later keystrokes, ignoreNextCheck skips one value, and unbindPlateInput stops
 * delivery.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.util.AppUtil;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class WashProvinceChoosePresenter extends BasePresenter<WashProvinceChoosePresenter.ProviceChooseView> {
  private String platePrefix;
  private Subscriber<String> plateSubscriber;
  /**
   * When true, the next plate of three or more characters is dropped. It is then cleared whatever
   * the value.
   */
  public boolean ignoreNextCheck;

  public WashProvinceChoosePresenter(ProviceChooseView view) {
    super(view);
  }

  @Override
  public void start(Bundle savedInstanceState) {
    // The "license" extra may be absent, in which case the view receives null.
    String license = mIntent.getStringExtra("license");
    mView.showLicense(license);
  }

  public void bindPlateInput(String plateNumber, EditText input) {
    this.platePrefix = plateNumber;
    plateSubscriber = new Subscriber<String>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(String plateNumber) {
        mView.onProvinceChosen(plateNumber);
      }
    };

    RxTextView.textChangeEvents(input).map(new Func1<TextViewTextChangeEvent, String>() {
      @Override
      public String call(TextViewTextChangeEvent textViewTextChangeEvent) {
        // The prefix counts toward length. For example, prefix "X" and typed " AB " give "XAB",
        // which is three characters.
        return platePrefix + textViewTextChangeEvent.text().toString().trim();
      }
    }).filter(new Func1<String, Boolean>() {
      @Override
      public Boolean call(String s) {
        // The toast appears on every short value, including while the user is still typing.
        if (TextUtils.isEmpty(s) || s.length() < 3) {
          AppUtil.showToast("请输入车牌号");
        }
        // Long values pass unless they are being ignored.
        boolean result = !TextUtils.isEmpty(s) && s.length() > 2 && !ignoreNextCheck;
        ignoreNextCheck = false;
        // Short values pass on so they replace a pending plate; they are dropped after debounce.
        return result || TextUtils.isEmpty(s) || s.length() < 3;
      }
    }).debounce(2000, TimeUnit.MILLISECONDS).filter(new Func1<String, Boolean>() {
      @Override
      public Boolean call(String s) {
        return !TextUtils.isEmpty(s) && s.length() > 2;
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(plateSubscriber);
  }

  public void setPlatePrefix(String platePrefix) {
    this.platePrefix = platePrefix;
  }

  /**
   * Does nothing if bindPlateInput was never called.
   */
  public void unbindPlateInput() {
    if (plateSubscriber != null) {
      plateSubscriber.unsubscribe();
    }
  }

  public interface ProviceChooseView extends BaseView {
    void showLicense(String license);

    void onProvinceChosen(String plateNumber);
  }
}
