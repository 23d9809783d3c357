/*
 * Lets the user tick items in a list of belongings and returns the result to the caller. initView
 * sets up the action bar and the adapter, and the presenter supplies the list through
 * showBelongings. Each check box writes its state straight into its own Belongings object. The
 * confirm button asks the presenter to collect the checked items from the adapter's data, then
 * finishes with RESULT_OK and that result under the "Belongings" extra.
 */
package com.taltelio.legend.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.presenter.EditBelongingsPresenter;

import java.util.List;

public class EditBelongingsActivity extends BaseActivity<EditBelongingsPresenter> implements EditBelongingsPresenter.EditBelongingsView{

    @Bind(R.id.belongings_list)
    RecyclerView mBelongingsList;

    /**
     * Created in initView; showBelongings assumes it already exists.
     */
    private BelongingAdapter belongingAdapter;

    @Override
    protected EditBelongingsPresenter initPresenter() {
        return new EditBelongingsPresenter(this);
    }

    @Override
    public void showBelongings(List<Belongings> belongingsGroup) {
        belongingAdapter.setData(belongingsGroup);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_belongings;
    }

    @Override
    public void initView() {
        initActionBar("随车物品");
        showLeftBtn();
        actionBarRightBtn.setText("确定");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // The null branch only matters if the button fires before the adapter is created a
                // few lines below.
                data.putExtra("Belongings", belongingAdapter == null ? null
                        : mPresenter.collectCheckedBelongings(belongingAdapter.getData()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        belongingAdapter = new BelongingAdapter();
        mBelongingsList.setAdapter(belongingAdapter);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    class BelongingAdapter extends BaseRecyclerListAdapter<Belongings, ViewHolder> {
        @Override
        protected void onBindItemViewHolder(ViewHolder h, int i) {
            // Captured final so the listener updates this row's own object, not whatever item the
            // holder shows later.
            final Belongings belonging = dataList.get(i);
            // a recycled holder still carries the previous item's listener
            h.checkBox.setOnCheckedChangeListener(null);
            // With the listener removed, setChecked cannot write this item's state into the
            // previous item's object through the stale listener.
            h.checkBox.setChecked(belonging.isChecked);
            h.checkBox.setText(dataList.get(i).name);
            h.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The tick is stored in the model, so it survives scrolling and recycling and
                    // is part of the data passed to collectCheckedBelongings on confirm.
                    belonging.isChecked = b;
                }
            });
        }

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false because the RecyclerView attaches the row itself; parent is
            // passed so the layout params come from it.
            View layout = inflater.inflate(R.layout.item_belongings_list, parent, false);
            ViewHolder holder = new ViewHolder(layout);
            return holder;
        }
    }

    /**
     * An inner class whose CheckBox field is filled by ButterKnife in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.belonging_check)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
