/*
 * Shows a two-column, paged result list and a summary line with a count and an amount, fed by
 * WashCarResultPresenter through showTotal, showItems and onLoadItemsFailed. Scrolling to the
 * bottom, or tapping the third click id, asks the presenter for the page held in pageIndex.
 * pageIndex moves on only after a page arrives, so a failed request is retried with the same
 * number.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.WashCarResultAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.WashCarResultItem;
import com.taltelio.legend.entity.WashCarResultTotal;
import com.taltelio.legend.presenter.WashCarResultPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.view.SpacesItemDecoration;

import java.util.List;
import java.util.Locale;

public class WashCarResultActivity extends BaseActivity<WashCarResultPresenter> implements WashCarResultPresenter.WashCarResultView {

    @Bind(R.id.list)
    ListRecyclerView mList;
    @Bind(2131298749)
    TextView mWashCarResultTotalmsgCarNumber;
    @Bind(2131298750)
    TextView mWashCarResultTotalmsgEceivables;
    @Bind(2131297451)
    RelativeLayout mLoadingEmptyLayout;
    @Bind(2131297454)
    LinearLayout mLoadingFailLayout;

    private WashCarResultAdapter resultAdapter;

    /**
     * Next page to request. The value 1 means nothing has loaded yet, and showItems and
     * onLoadItemsFailed rely on that to tell a first load from an append.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return 2131493418;
    }

    @Override
    protected WashCarResultPresenter initPresenter() {
        return new WashCarResultPresenter(this);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showLoading() {
        initActionBar("新建成功");
        showLeftBtn();
    }

    @Override
    public void initViews() {
        mList.setLayoutManager(new GridLayoutManager(this, 2));
        //item间距
        int itemSpace = getResources().getDimensionPixelSize(2131165470);
        mList.addItemDecoration(new SpacesItemDecoration(2, itemSpace, false));
        mList.setFailedView(mLoadingFailLayout);
        mList.setEmptyView(mLoadingEmptyLayout);
        mList.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (mPresenter != null) {
                    mPresenter.loadItems(pageIndex);
                }
            }
        });
        resultAdapter = new WashCarResultAdapter();
        mList.setAdapter(resultAdapter);
    }

    @Override
    public void showTotal(WashCarResultTotal total) {
        // %d needs statsCount to be an integer type, or format throws; the amount is printed with
        // %s as it stands.
        mWashCarResultTotalmsgCarNumber.setText(String.format(Locale.CHINA, "今日洗车：%d单", total.statsCount));
        mWashCarResultTotalmsgEceivables.setText(String.format("累计收款：%s元", total.statsAmount));
    }

    @Override
    public void onLoadItemsFailed() {
        // Passes true only when the failure hit the first page (pageIndex still 1), and false for
        // any later page.
        mList.setLoadResult(pageIndex == 1);
    }

    @Override
    public void showItems(List<WashCarResultItem> items) {
        // Example: the first response (pageIndex 1) replaces the adapter data and moves pageIndex
        // to 2; the next scroll to the bottom asks for page 2, whose items are appended. An empty
        // page still advances pageIndex and passes true as the third argument below.
        if (pageIndex == 1) {
            resultAdapter.setData(items);
        } else {
            resultAdapter.addData(items);
        }

        mList.updateLoadState(false, 10, items.size() == 0);
        pageIndex++;
    }


    @OnClick({2131296624, 2131296784, 2131297455})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131296624:
                // Passes 1 as the request code and forwards this activity's own extras unchanged.
                ActivityUtil.launchImproveCustomerInfo(thisActivity, 1, getIntent().getExtras());
                break;
            case 2131296784:
                // Result code 2 differs from RESULT_OK, so the caller can tell this exit from the
                // one in onActivityResult.
                setResult(2);
                finish();
                break;
            case 2131297455:
                if (mPresenter != null) {
                    mPresenter.loadItems(pageIndex);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen launched from here that returns RESULT_OK closes this one and passes
        // RESULT_OK up, whatever the request code; other results leave it open.
        if(resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
