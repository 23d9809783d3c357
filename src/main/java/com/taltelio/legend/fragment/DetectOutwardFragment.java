/*
 * Keeps an editable list of PrecheckVOItem entries, using the same layout and row design as the
 * other-items screen. afterViews shows items as numbered rows in a RecyclerView, and each row's
 * remove button deletes its own entry. The add button passes the items field to an editor with
 * request code 6. onActivityResult refills items in place from the list returned under
 * "DetectOutwar" and resets the adapter to it, and getOutwardItems exposes the adapter's list.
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

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.PrecheckVOItem;
import com.taltelio.legend.util.ActivityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetectOutwardFragment extends BaseFragment {
    protected DetectAdapter adapter;
    /**
     * This list object is kept for the fragment's lifetime; onActivityResult clears and refills it
     * rather than replacing it.
     */
    private ArrayList<PrecheckVOItem> items=new ArrayList<>();

    @Bind(R.id.detect_other_list)
    RecyclerView testItemsList;
    @Bind(R.id.tv_tips)
    TextView tipsText;

    /**
     * Returns null until afterViews has created the adapter, or when the adapter holds no list.
     */
    public List<PrecheckVOItem> getOutwardItems() {
        if(adapter!=null){
            List<PrecheckVOItem> result=adapter.getData();
            if(result!=null){
                return result;
            }
        }
        return null;
    }

    protected int getTitleResId() {
        return R.string.detect_outward;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detect_other;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        tipsText.setText(getTitleResId());
        adapter = new DetectAdapter();
        testItemsList.setAdapter(adapter);
        // Uses addData here, where the other-items screen uses setData.
        adapter.addData(items);
    }

    static class DetectAdapter extends BaseRecyclerListAdapter<PrecheckVOItem, ViewHolder> {


        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_own_car_test, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, final int position) {
            PrecheckVOItem value = dataList.get(position);
            holder.testContent.setText(String.format(Locale.CHINA, "%1$d. %2$s",
                    position + 1,value.toString()));
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time; notifyDataSetChanged rebinds
                    // every row, so removing the first of three makes the former "3." read "2.".
                    dataList.remove(position);
                    DetectAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.test_content)
        TextView testContent;

        @Bind(R.id.ib_remove_item)
        ImageButton removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @OnClick(R.id.add_test_item)
    void onClick() {
        // Passes the fragment's items field, whereas the other-items screen passes the adapter's
        // getData() list.
        ActivityUtil.launchEditDetectOutwardFromFragment(thisFragment, 6, items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data!=null){
            Serializable serializableExtra = data.getSerializableExtra("DetectOutwar");
            WarnUtil.warnIfNull(serializableExtra);
            ArrayList<PrecheckVOItem> result= (ArrayList<PrecheckVOItem>) serializableExtra;
            // A missing extra is warned about and then ignored, so the current list stays.
            if (result == null)  return;
            // Clearing and refilling keeps the same list object that onClick hands to the editor.
            this.items.clear();
            this.items.addAll(result);
            adapter.setData(this.items);
        }
    }
}
