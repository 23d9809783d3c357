/*
 * Keeps an editable list of DetectOther entries. afterViews shows the items as numbered rows in a
 * RecyclerView, and each row's remove button deletes its own entry. The add button passes the
 * adapter's list to an editing screen with request code 7. When that screen returns,
 * onActivityResult replaces the list with the one sent back under "detectOther". getOtherItems
 * exposes the adapter's current list.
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
import com.taltelio.legend.entity.DetectOther;
import com.taltelio.legend.util.ActivityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetectOtherFragment extends BaseFragment {

    @Bind(R.id.detect_other_list)
    RecyclerView testItemsList;

    @Bind(R.id.tv_tips)
    TextView tipsText;

    /**
     * Starts empty and is replaced as a whole in onActivityResult, not filled in place.
     */
    private ArrayList<DetectOther> items = new ArrayList<>();
    protected DetectAdapter adapter;

    /**
     * Returns null until afterViews has created the adapter, or when the adapter holds no list.
     */
    public List<DetectOther> getOtherItems() {
        if(adapter!=null){
        List<DetectOther> result=adapter.getData();
            if(result!=null){
                return result;
            }
        }
        return null;
    }

    protected int getTitleResId() {
        return R.string.detect_other;
    }


    @Override
    public void afterViews(Bundle savedInstanceState) {
        // getTitleResId is protected, so a subclass can show a different title in the same layout.
        tipsText.setText(getTitleResId());
        adapter = new DetectAdapter();
        testItemsList.setAdapter(adapter);
        adapter.setData(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detect_other;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The extra is cast unchecked to an ArrayList of DetectOther. A null extra is only
            // warned about; items then becomes null and the adapter keeps its previous list.
            Serializable serializableExtra = data.getSerializableExtra("detectOther");
            WarnUtil.warnIfNull(serializableExtra);
            ArrayList<DetectOther> result= (ArrayList<DetectOther>) serializableExtra;
            items=result;
            if(items!=null){
                adapter.setData(items);
            }
        }
    }

    static class DetectAdapter extends BaseRecyclerListAdapter<DetectOther, ViewHolder> {

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_own_car_test, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, final int position) {

            // Inside the static adapter, dataList is the adapter's own list, not the fragment's
            // field.
            DetectOther value = dataList.get(position);
            // Rows are numbered from 1: position 0 shows "1. " followed by the item's toString().
            holder.testContent.setText(String.format(Locale.CHINA, "%1$d. %2$s",
                    position + 1, value.toString()));
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when the row was bound; notifyDataSetChanged
                    // rebinds every row, so removing the second of three makes the former third
                    // row read "2.".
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
            // Binds testContent and removeButton from the row view as soon as the holder is
            // created, so onBindItemViewHolder can use them.
            ButterKnife.bind(this, itemView);
        }
    }

    @OnClick(R.id.add_test_item)
    void onClick() {

        // The editor receives the adapter's current list, including removals made in the rows; the
        // cast assumes the adapter keeps an ArrayList.
        List<DetectOther> result=adapter.getData();
        WarnUtil.warnIfNull(result);
        ArrayList<DetectOther> others = (ArrayList<DetectOther>) result;
        ActivityUtil.launchEditDetectOtherFromFragment(thisFragment,7, others);

    }
}
