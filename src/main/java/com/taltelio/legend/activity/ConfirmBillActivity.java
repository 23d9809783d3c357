/*
 * Hosts a ConfirmBillFragment that is given the launching extras, and routes two events to it. The
 * close-account button opens the fragment's dialog, and Back first closes the fragment's
 * discount-card popup if it is showing.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.ConfirmBillFragment;
import com.taltelio.legend.util.ActivityUtil;

public class ConfirmBillActivity extends BaseActivity{

    /**
     * Set in afterViews; onClick and onKeyDown both dereference it, so they rely on afterViews
     * having run.
     */
    private ConfirmBillFragment confirmBillFragment;

    @Override
    protected int getLayoutId() {
        return 2131493024;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        initActionBar("确认账单");
        showLeftBtn();

        confirmBillFragment = new ConfirmBillFragment();
        confirmBillFragment.setArguments(mIntent.getExtras());
        ActivityUtil.addFragment(getSupportFragmentManager(), confirmBillFragment, R.id.confirm_bill_fragment_container);
    }

    @OnClick(R.id.close_account_btn)
    void onClick() {
        confirmBillFragment.showCloseAccountDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When the popup is showing, Back only dismisses it and consumes the key by returning
        // true. Otherwise the key goes to the base class as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                if (confirmBillFragment.discountCardPopup != null
                        && confirmBillFragment.discountCardPopup.isShowing()) {
                    confirmBillFragment.discountCardPopup.dismiss();
                    return true;
                }
            }
        return super.onKeyDown(keyCode, event);
    }
}
