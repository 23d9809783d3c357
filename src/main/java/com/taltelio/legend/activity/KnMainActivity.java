/*
 * Entry screen for the knowledge section. It adds KnMainFragment at once when the agreement is
 * already signed, or when it is unsigned and the user's expert flag is non-empty and not "Y". An
 * unsigned expert ("Y") first gets a full-screen protocol popup. Its confirm button calls the
 * presenter's checkAuthorization, and the presenter answers through setBtnVisible, setTitleText
 * and showMainPage. showMainPage adds the fragment, closes the popup and records the signature.
 * Closing the popup any other way finishes the activity.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.KnowledgeProtocolFragment;
import com.taltelio.legend.knowledge.fragment.KnMainFragment;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.KnMainActivityPresenter;
import com.taltelio.legend.util.SpUtil;

public class KnMainActivity extends BaseActivity<KnMainActivityPresenter> implements KnMainActivityPresenter.KnMainActivityView {
    @Override
    protected KnMainActivityPresenter initPresenter() {
        return new KnMainActivityPresenter(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }

    /**
     * One fragment instance is created with the activity and added at most once, by restoreState
     * or by showMainPage.
     */
    private KnMainFragment fragment = new KnMainFragment();
    private PopupWindow popupWindow;
    /**
     * Read by the popup's dismiss listener to choose between staying open and finishing.
     */
    private boolean protocolAgreed = false;
    /**
     * Keeps the popup to one showing per activity instance, even though window focus returns many
     * times.
     */
    private boolean needShowPopup = true;
    /**
     * hintText and confirmButton are set only once showPopup inflates the popup, so the presenter
     * callbacks that use them need the popup built first.
     */
    private TextView hintText;
    private Button confirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_main;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Records the section-entry analytics event on every call.
        Umeng.onEvent(this, "150000");
        initActionBar("我要答案");
        showLeftBtn();
        if (!SpUtil.isAgreementSigned()) {
            // An unsigned user with an empty expert flag gets neither the fragment nor, later, the
            // popup.
            if (!TextUtils.isEmpty(SpUtil.getUser().isExpert()) && !SpUtil.getUser().isExpert().equals("Y")) {
                getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment).commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the fragment as well, since it may have started the activity that is
        // returning.
        fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still up avoids leaving a window attached to a destroyed
        // activity.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup waits for window focus because showAtLocation needs the anchor view attached
        // to a window.
        if (hasFocus && needShowPopup && !SpUtil.isAgreementSigned()) {
            if (!TextUtils.isEmpty(SpUtil.getUser().isExpert()) && SpUtil.getUser().isExpert().equals("Y")) {
                showPopup();
                needShowPopup = false;
            }
        }
    }

    @Override
    public void showMainPage() {
        // The flag is set before dismissPopup so the dismiss listener sees the agreement and does
        // not finish the activity.
        protocolAgreed = true;
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment).commit();
        dismissPopup();
        SpUtil.signAgreement();
    }

    @Override
    public void setBtnVisible(boolean jiesuanEnable) {
        // Needs confirmButton from showPopup; the presenter decides whether confirming is allowed.
        confirmButton.setEnabled(jiesuanEnable);
    }

    @Override
    public void setTitleText() {
        // Finds the protocol fragment by id and copies its web page title into the popup's hint.
        KnowledgeProtocolFragment protocolFragment = (KnowledgeProtocolFragment) getSupportFragmentManager().findFragmentById(R.id.protocol_fragment);
        hintText.setText(protocolFragment.webViewUtil.pageTitle);
    }

    private void dismissPopup() {
        // Requires a live popup: the field is nulled here, so a second call would find null.
        popupWindow.dismiss();
        popupWindow = null;
    }

    private void showPopup() {
        // The popup is built once and reused if shown again.
        if (popupWindow == null) {
            View contentView = View.inflate(thisActivity, R.layout.popup_protocol, null);
            hintText = (TextView) contentView.findViewById(R.id.hint_text);
            confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
            contentView.findViewById(R.id.cancel_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                }
            });
            contentView.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.checkAuthorization();
                }
            });
            // The popup is full screen and focusable, so it takes touches and the back key away
            // from the screen below.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal except the one after agreement, such as the close icon or
                    // back, ends the activity.
                    if (!protocolAgreed) {
                        finish();
                    }
                }
            });
        }
        // The action bar's custom view serves only as the anchor for the window token; placement
        // is START with zero offsets.
        popupWindow.showAtLocation(actionBar.getCustomView(), android.view.Gravity.START, 0, 0);
    }
}
