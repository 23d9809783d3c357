/*
 * Shows a data screen that hosts a single TaltelioDataFragment, picking the action bar title and
 * the analytics event from the "type" extra: 10 selects one pair and any other value selects the
 * other. The launching extras are handed to the fragment as its arguments. After recreation the
 * fragment already in the container is reused. The back key first asks that fragment to clear its
 * keywords, and leaves the screen only when clearKeywords returns false.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.knowledge.fragment.TaltelioDataFragment;
import com.taltelio.legend.libraries.umeng.Umeng;

/**
 * Description 资料
 */
public class TaltelioDataActivity extends BaseActivity {
    private TaltelioDataFragment dataFragment;
    @Override
    public void afterViews(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // A missing type reads as 0, which takes the non-10 title and event.
        int type = bundle.getInt("type");
        String title = type == 10 ? "案例资料" : "维修资料";
        Umeng.onEvent(this,type == 10 ? "180000" : "170000");
        initActionBar(title);
        showLeftBtn();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On restore the system has already re-added the fragment, so adding another here would
        // stack a second copy in the container.
        if (savedInstanceState != null) {
            dataFragment = (TaltelioDataFragment) fragmentManager.findFragmentById(R.id.container);
        }
        if (dataFragment == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            dataFragment = new TaltelioDataFragment();
            dataFragment.setArguments(bundle);
            ft.add(R.id.container, dataFragment);
            ft.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taltelio_data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!dataFragment.clearKeywords()) {
                    popLastActivity();
                }
            }
            return true;
        }
        // Other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
