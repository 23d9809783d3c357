/*
 * Screen that hosts ArchivesReserveListFragment to show appointments for one day. It passes the
 * fragment a boss flag and the dateStr extra from the starting intent.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.ArchivesReserveListFragment;
import com.taltelio.legend.util.ActivityUtil;

public class NowArchivesReserveActivity extends BaseActivity {

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar("当天预约");
        showLeftBtn();
        Fragment tqStatistic = new ArchivesReserveListFragment();
        Bundle bundle = new Bundle();
        // The fragment always gets isBoss set to true here. dateStr is passed along unchanged and
        // is null when the intent lacks that extra.
        bundle.putBoolean("isBoss", true);
        bundle.putString("dateStr", mIntent.getStringExtra("dateStr"));
        tqStatistic.setArguments(bundle);
        ActivityUtil.addFragment(getSupportFragmentManager(), tqStatistic, R.id.layout_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_now_archive_reserve;
    }
}
