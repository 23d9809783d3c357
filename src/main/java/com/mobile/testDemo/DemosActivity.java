package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selroza.acr.R;

/**
 * Opens the VOD, file and live player screens. No listener is set in onCreate, so onClick runs
 * only if something else registers it.
 */
public class DemosActivity extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalsabex.mcrsdk.R.layout.real_play_activity);

    }

    @Override
    public void onClick(View v) {
        // These ids must match the views in the inflated layout, or the click falls to the default
        // branch and nothing happens.
        switch (v.getId()) {
            case R.dimen.abc_dialog_padding_material:
                goToVodPlayer();
                break;
            case R.dimen.abc_dialog_padding_top_material:
                goToFilePlayer();
                break;
            case R.dimen.abc_dialog_min_width_minor:
                goToLive();
                break;
            default:
                break;
        }
    }

    private void goToFilePlayer() {
        Intent intent = new Intent(this, FilePlayerActivity.class);
        startActivity(intent);
    }

    private void goToVodPlayer() {
        Intent intent = new Intent(this, VodPlayerActivity.class);
        startActivity(intent);
    }

    private void goToLive() {
        Intent intent = new Intent(this, LivePlayerActivity.class);
        startActivity(intent);
    }
}
