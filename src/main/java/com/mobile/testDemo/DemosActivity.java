/*
 * Shows a menu whose buttons each start a separate player activity with a plain intent that
 * carries no extras. This activity stays open beneath the player, so going back returns to the
 * menu.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selroza.acr.R;

/**
 * Opens the VOD, file and live player screens.
 */
public class DemosActivity extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from a different R class than the button ids. It must contain views
        // with these three ids, or findViewById returns null and setOnClickListener throws.
        setContentView(com.dalsabex.mcrsdk.R.layout.real_play_activity);
        findViewById(R.id.vod_player_button).setOnClickListener(this);
        findViewById(R.id.file_player_button).setOnClickListener(this);
        findViewById(R.id.live_player_button).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vod_player_button:
                goToVodPlayer();
                break;
            case R.id.file_player_button:
                goToFilePlayer();
                break;
            case R.id.live_player_button:
                goToLive();
                break;
            // Clicks from any other view that uses this listener are ignored.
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
