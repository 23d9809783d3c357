/*
 * Shows an editable, numbered list of belongings in a RecyclerView. The list starts empty, and the
 * add button sends the adapter's current list to the belongings editor. The edited list comes back
 * through onActivityResult and replaces the adapter's data. Rows can also be removed in place, and
 * getBelongings lets the host read the current list.
 */
package com.taltelio.legend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.util.ActivityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BelongingsFragment extends BaseFragment {
    /**
     * Starts empty and is replaced by the list returned from the editor.
     */
    private ArrayList<Belongings> belongings = new ArrayList<Belongings>();
    protected BelongingAdapter adapter;

    @Bind(R.id.test_items_list)
    RecyclerView testItemsList;
    @Bind(R.id.tips_text)
    TextView tipsText;

    @OnClick(R.id.add_test_items)
    void onClick() {
        List<Belongings> list = adapter.getDataList();
        WarnUtil.check(list);
        // The cast requires getDataList to return an ArrayList, because the editor launch takes
        // that type.
        ArrayList<Belongings> belongingsList = (ArrayList<Belongings>) list;
        ActivityUtil.launchEditBelongingsFromFragment(thisFragment, 8, belongingsList);
    }


    /**
     * Returns null until afterViews has created the adapter, so callers must handle null.
     */
    public List<Belongings> getBelongings() {
        if (adapter != null) {
            List<Belongings> tempList = adapter.getDataList();
            return tempList;
        }
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_belongings;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        tipsText.setText(getTitleResId());
        adapter = new BelongingAdapter();
        testItemsList.setAdapter(adapter);
        adapter.setDataList(belongings);
    }

    /**
     * Subclasses override this to show a different tips string above the list.
     */
    protected int getTitleResId() {
        return R.string.key_manage_save_belongings;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an intent leaves the current list unchanged. requestCode and resultCode
        // are not checked, so any returned "Belongings" extra replaces the data.
        if (data != null) {
            Serializable serializable = data.getSerializableExtra("Belongings");
            WarnUtil.check(serializable);
            belongings = (ArrayList<Belongings>) serializable;
            if (belongings != null) {
                adapter.setDataList(belongings);
            }
        }
    }


    static class BelongingAdapter extends BaseRecyclerListAdapter<Belongings, ViewHolder> {
        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.belongings_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, final int position) {
            Belongings belongings = dataList.get(position);
            // Rows are numbered from 1: position 0 shows "1. " followed by the item name.
            holder.testContent.setText(String.format(Locale.CHINA, "%1$d. %2$s", (position + 1), belongings.name));
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item at the position captured when the row was bound, then
                    // redraws the whole list so the remaining rows are renumbered.
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holder for one row; its constructor fills the fields through the generated ViewHolder
     * binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.test_content)
        TextView testContent;
        @Bind(R.id.remove_button)
        ImageButton removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
