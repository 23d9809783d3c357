/*
 * Screen shown when no network is available. It offers a button that opens the system network
 * settings and a refresh button that just closes the screen.
 */
package com.taltelio.legend.activity;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.util.ActivityUtil;

public class NoWorkNetworkActivity extends BaseActivity {

    @Override protected int getLayoutId() {
        return R.layout.activity_no_work_network;
    }

    @OnClick({R.id.btn_set, R.id.btn_refresh})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set:
                ActivityUtil.openNetworkSettings(this);
                break;
            case R.id.btn_refresh:
                // Refresh only finishes this screen and leaves any retry to whatever screen comes
                // back into view.
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // -1 is the platform value of RESULT_OK, so leaving with back reports success just
            // like a normal finish.
            setResult(-1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
