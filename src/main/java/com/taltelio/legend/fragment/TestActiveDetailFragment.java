/*
 * Adds an address field to the active detail web page: typing a URL and pressing Go or Enter, or
 * tapping the button, loads it into the inherited mWebview. The layout is fragment_active_detail,
 * and the WebView is destroyed on teardown.
 */
package com.taltelio.legend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;

public class TestActiveDetailFragment extends ActiveDetailFragment {
    @Bind(R.id.edit)
    EditText mEdit;

    @Override
    public void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for Go or Enter, so other editor actions keep their default
                // handling; unlike onClick, an empty field is still passed to loadUrl here.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    handled = true;
                    mWebview.loadUrl(mEdit.getText().toString());
                }
                return handled;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_detail;
    }

    /**
     * Loads the text only when it is non-empty; it is not checked to be a valid URL.
     */
    @OnClick(R.id.button)
    void onClick() {
        if (!TextUtils.isEmpty(mEdit.getText().toString())) {
            mWebview.loadUrl(mEdit.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the WebView is destroyed if it exists.
        super.onDestroy();
        if (mWebview != null) {
            mWebview.destroy();
        }
    }
}
