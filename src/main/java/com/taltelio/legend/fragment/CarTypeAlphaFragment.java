/*
 * Lists car types in an expandable list whose groups and children come from CarTypeAlphaPresenter.
 * initData chooses what to load from isSelectMode and parentId. The presenter answers through the
 * view callbacks, which fill the adapter's group list or children map and hide the failure layout.
 * Expanding a group or tapping a child passes the current adapter data to the presenter, which
 * either opens ExtraCarTypeActivity for the next level or returns the choice through
 * setResultAndFinish. Tapping the failure view repeats the same load choice.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.Constants;
import com.taltelio.legend.R;
import com.taltelio.legend.activity.ExtraCarTypeActivity;
import com.taltelio.legend.adapter.CarTypeExpandableListAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.CarType;
import com.taltelio.legend.presenter.CarTypeAlphaPresenter;
import com.taltelio.legend.util.TrackUtil;

import java.util.List;

public class CarTypeAlphaFragment extends BaseFragment<CarTypeAlphaPresenter> implements CarTypeAlphaPresenter.CarTypeAlphaView {
    // 0 loads the brands, any other value loads the models of that parent
    public int parentId = 0;
    /**
     * Passed to the adapter's constructor in initData, so it must be set before that runs.
     */
    public boolean isCarModel;
    /**
     * When true, initData and the retry load every car type instead of brands or models, and the
     * tracking event uses the hot-menu key.
     */
    public boolean isSelectMode;
    private CarTypeExpandableListAdapter adapter;

    @Bind(R.id.lv_car_type)
    ExpandableListView mExpandableListView;
    @Bind(R.id.failed_layout)
    LinearLayout mFailedLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_type_alpha;
    }

    @Override
    protected CarTypeAlphaPresenter initPresenter() {
        return new CarTypeAlphaPresenter(this);
    }

    @Override
    public void initData() {
        adapter = new CarTypeExpandableListAdapter(isCarModel);
        mExpandableListView.setAdapter(adapter);
        if (isSelectMode) {
            mPresenter.loadAllCarTypes();
        } else {
            if (parentId == 0) {
                mPresenter.loadBrands(false);
            } else {
                mPresenter.loadCarModels(parentId, false);
            }
        }

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The presenter receives the groups, the expanded position, the children map and
                // whether the host is ExtraCarTypeActivity.
                mPresenter.onCarTypeClicked(adapter.getGroupList(), groupPosition, getActivity() instanceof ExtraCarTypeActivity, adapter.getChildren());
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child list is looked up in the children map under the group's carTypeId.
                int groupId = adapter.getGroupList().get(groupPosition).carTypeId;
                List<CarType> list = adapter.getChildren().get(groupId);
                return mPresenter.onCarTypeSelected(list, childPosition, getActivity() instanceof ExtraCarTypeActivity, adapter.getGroupList().get(groupPosition));
            }
        });

    }

    @Override
    public void showBrands(List<CarType> brands) {
        adapter.setGroupList(brands);
        adapter.notifyDataSetChanged();
        // Passing false hides the failure layout once data has arrived.
        setLoadingState(false);
    }

    @Override
    public void gotoCarModels(int parentId, boolean isBrandRightNow) {
        // isBrandRightNow is sent as the "isCarModel" extra. The result goes back to the host
        // activity under request code 1, not to this fragment.
        Intent intent = new Intent(getActivity(), ExtraCarTypeActivity.class);
        intent.putExtra("pid", parentId);
        intent.putExtra("isCarModel", isBrandRightNow);
        if (null != thisActivity) {
            thisActivity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void showCarTypes(List<CarType> types, int position, boolean keepAll) {
        // With keepAll, the types become the children stored under the given key and the groups
        // stay as they are; otherwise the types replace the group list.
        if (keepAll) {
            adapter.getChildren().put(position, types);
        } else {
            adapter.setGroupList(types);
        }
        adapter.notifyDataSetChanged();
        setLoadingState(false);
    }

    @Override
    public void notifySeriesChanged(int groupPosition) {
        // Moves the list selection to the given group.
        mExpandableListView.setSelectedGroup(groupPosition);
    }

    @Override
    public void showSeries(List<CarType> series, int groupPosition) {
        adapter.getChildren().put(groupPosition, series);
        adapter.notifyDataSetChanged();
        setLoadingState(false);
    }

    @Override
    public void setResultAndFinish(Intent carTypeInfo) {
        // The tracking key depends on isSelectMode, and the activity is finished only when it is
        // still attached.
        TrackUtil.trackEvent(isSelectMode ? Constants.CAR_MODEL_HOT_MENU : Constants.CAR_MODEL_ALL_MENU);
        if (null != thisActivity) {
            thisActivity.setResult(Activity.RESULT_OK, carTypeInfo);
            thisActivity.finish();
        }
    }

    /**
     * true shows the failure layout with its retry view; false hides it.
     */
    @Override
    public void setLoadingState(boolean state) {
        mFailedLayout.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(getActivity());
    }

    @OnClick(R.id.failed_view)
    void onClick(View view) {
        // Only the retry view is bound to this handler, and it repeats the load choice made in
        // initData.
        switch (view.getId()) {
            case R.id.failed_view:
                if (isSelectMode) {
                    mPresenter.loadAllCarTypes();
                } else {
                    if (parentId == 0) {
                        mPresenter.loadBrands(false);
                    } else {
                        mPresenter.loadCarModels(parentId, false);
                    }
                }
                break;
        }
    }
}
