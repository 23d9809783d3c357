/*
 * Lets the user pick a province from a nine-column grid and returns its name to the caller.
 * onCreate sets the content view, creates the presenter and starts it; onDestroy unregisters it.
 * initView must run before showProvinces, because it creates the adapter that showProvinces fills.
 * Tapping a province finishes with RESULT_OK and a "province" extra holding its name. Tapping the
 * outer layout finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.ProvinceAdapter;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Province;
import com.taltelio.legend.presenter.ProvinceChoosePresenter;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class ProvinceChooseActivity extends Activity implements ProvinceChoosePresenter.ProvinceChooseView {


    private ProvinceChoosePresenter presenter;
    private ProvinceAdapter provinceAdapter;

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(this);
    }

    @Override
    public void showProvinces(List<Province> provinces) {
        // provinceAdapter is only created in initView, so calling this first would fail on a null
        // adapter.
        provinceAdapter.setData(provinces);
    }

    @Override
    public void initView() {
        final ListRecyclerView list = (ListRecyclerView) findViewById(R.id.list);

        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Provinces are laid out in 9 columns.
        list.setLayoutManager(new GridLayoutManager(this, 9));
        provinceAdapter = new ProvinceAdapter();
        provinceAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data list, so it reflects the list
                // last passed to showProvinces.
                Province province = provinceAdapter.getData().get(position);
                Intent i = new Intent();
                i.putExtra("province", province.name);
                setResult(RESULT_OK, i);
                finish();
            }
        });
        list.setAdapter(provinceAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Marks the start of onCreate for startup tracing, before any setup work is done.
        StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.ProvinceChooseActivity");

        super.onCreate(savedInstanceState);
        setContentView(2131493297);
        presenter = new ProvinceChoosePresenter(this);
        presenter.start(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.unRegistrePresenter();
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(this);
    }
}
