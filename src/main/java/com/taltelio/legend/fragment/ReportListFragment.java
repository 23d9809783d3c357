/*
 * Shows a list of reports and opens each one as a web page when tapped. The base fragment receives
 * its adapter from createAdapter and its presenter from initPresenter. The ReportListPresenter
 * fills the rows with LastReportVO items. Each row shows the report's image, title, modification
 * time and a text on the rise in business amount. A tap reads the item at the tapped position and
 * launches a page whose address is the online configuration string followed by the item's
 * briefingUrl, titled with the report title.
 */
package com.taltelio.legend.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.entity.LastReportVO;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.ReportListPresenter;
import com.taltelio.legend.presenter.SimpleListViewPresenter;
import com.taltelio.legend.util.ActivityUtil;

public class ReportListFragment extends ListViewFragment implements SimpleListViewImpl {
    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        final ReportListAdapter adapter = new ReportListAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The address is built by plain string concatenation, so briefingUrl must be a
                // path that continues the configured prefix.
                String briefingUrl = adapter.getData().get(position).briefingUrl;
                ActivityUtil.launchWebPage(getActivity(), MyApplicationLike.getOnlineConfig() + briefingUrl, adapter.getData().get(position).reportTitle);
            }
        });
        return adapter;
    }

    @Override
    protected SimpleListViewPresenter initPresenter() {
        return new ReportListPresenter(this);
    }

    public class ReportListAdapter extends BaseRecyclerListAdapter<LastReportVO, ReportListAdapter.ViewHolder> {
        @Override
        protected void onBindItemViewHolder(ViewHolder holder, int position) {
            LastReportVO item = dataList.get(position);
            // Glide.with(getActivity()) ties the image load to the hosting activity's lifecycle.
            Glide.with(getActivity()).load(item.imgUrl).into(holder.mTopNewImg);
            holder.mTopNewTitle.setText(item.reportTitle);
            holder.mTopNewTime.setText(item.gmtModifiedStr);
            holder.mTopNewContent.setText(item.businessAmountRiseDesc);
        }

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            // Passing the parent with attach set to false gives the row the parent's layout
            // params; RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_top_new, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.topNewImg)
            ImageView mTopNewImg;
            @Bind(R.id.topNewTitle)
            TextView mTopNewTitle;
            @Bind(R.id.topNewTime)
            TextView mTopNewTime;
            @Bind(R.id.topNewContent)
            TextView mTopNewContent;

            public ViewHolder(View view) {
                super(view);
                // Fills the four fields through the matching ViewBinder class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
