/*
 * Hosts a web page inside ActiveDetailFragment and routes back navigation, activity results and
 * photo uploads to that fragment. afterViews reads the url, the optional title and the
 * close-button flag from the intent, sets up the action bar and installs the fragment. Back
 * handling tries the page's own script first, then the web history, and leaves the screen only
 * after both.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.fragment.ActiveDetailFragment;

public class WebPageActivity extends TakePhotoActivity {
    String url;
    String title;
    boolean closeButtonVisible;

    private ActiveDetailFragment activeDetailFragment;

    @Override
    public void afterViews(Bundle savedInstanceState) {

        url = mIntent.getStringExtra("webUrl");
        title = mIntent.getStringExtra("title");
        // The close button is shown unless the caller explicitly passes false.
        closeButtonVisible = mIntent.getBooleanExtra("webview_closebtn", true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (title != null) {
            initActionBar(title);
        } else {
            initActionBar();
        }
        showLeftBtn();
        // The left text becomes a close control that finishes at once, bypassing handleBack; its
        // compound drawables are cleared so only the text shows.
        actionBarLeftText.setText("关闭");
        actionBarLeftText.setVisibility(closeButtonVisible ? View.VISIBLE : View.GONE);
        actionBarLeftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        actionBarLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activeDetailFragment = new ActiveDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        activeDetailFragment.setArguments(bundle);
        transaction.replace(2131296759, activeDetailFragment);
        transaction.commit();

        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return 2131493029;
    }

    @Override
    public void onPhotoReady() {
        uploadPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the fragment sees every result too; afterViews must already
        // have created the fragment.
        activeDetailFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed here, so the system never finishes the activity on its
        // own.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void handleBack() {
        // When the page has set the bridge flag, the press goes to the page's webViewGoBack script
        // and the flag is reset, so the next press falls through to history or exit unless the
        // page sets it again.
        if (activeDetailFragment.getJsBridge().isGoBackFlag()) {
            activeDetailFragment.getWebView().loadUrl("javascript:webViewGoBack()");
            activeDetailFragment.getJsBridge().resetGoBackFlag();
        } else if (activeDetailFragment.canGoBack()) {
            activeDetailFragment.goBack();
        } else {
            popLastActivity();
        }
    }

    @Override
    public void handleUploadEntity(UploadEntity uploadEntity) {
        activeDetailFragment.handleUploadEntity(uploadEntity);
    }

}
