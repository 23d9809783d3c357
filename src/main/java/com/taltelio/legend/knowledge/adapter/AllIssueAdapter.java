/*
 * Lists issues under one of two headers, chosen from the stored user's brand id. Brand id 0 gets
 * an empty-picture header; any other value gets a car header with logo, brand and car name.
 * onCreateHeaderViewHolder inflates both headers, records the chosen one in currentHead and
 * attaches any listener already given to setHeadClickListener, so that setter must run before the
 * header is created. Each item row shows the asker's photo, nickname, time and a solved label, and
 * hands the issue body to the IssueLayoutHelper in layoutHelper, which every new ViewHolder
 * replaces.
 */
package com.taltelio.legend.knowledge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.selroza.acr.R;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.components.view.CircleImageView;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.knowledge.view.IssueLayoutHelper;
import com.taltelio.legend.util.SpUtil;

/**
 * 切换两种头部，公用一个adapter
 */
public class AllIssueAdapter extends BaseRecyclerListAdapter<Issue, AllIssueAdapter.ViewHolder> {
    /**
     * Shared by all rows. Each ViewHolder constructor assigns a fresh helper here, and
     * onBindItemViewHolder uses whichever one was assigned last.
     */
    private IssueLayoutHelper layoutHelper;
    private BaseActivity activity;
    /**
     * The header view in use; null until onCreateHeaderViewHolder first runs.
     */
    private View currentHead;
    private View emptyHead;
    private View carHead;
    private View.OnClickListener headClickListener;

    public AllIssueAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        emptyHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty_pic_content, parent, false);
        carHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_fragment_head_view, parent, false);
        // 判断用什么头部
        int brandId = SpUtil.getUser().getBrandId();
        // For example, brandId 0 selects emptyHead with isEmpty true, and brandId 12 selects
        // carHead, which HeadViewHolder then fills.
        boolean isEmpty = brandId == 0;
        currentHead = isEmpty ? emptyHead : carHead;
        if (headClickListener != null) {
            currentHead.setOnClickListener(headClickListener);
        }
        return new HeadViewHolder(currentHead, isEmpty);
    }

    /**
     * Returns null before the header holder has been created.
     */
    public View getHeadView() {
        if (currentHead != null) {
            return currentHead;
        }
        return null;
    }

    /**
     * Identity comparisons. Before the header is created, all three view fields are null, so both
     * this and isCarHead return true.
     */
    public boolean isEmptyHead() {
        return currentHead == emptyHead;
    }

    public boolean isCarHead() {
        return currentHead == carHead;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        Issue issue = dataList.get(position);
        holder.userHeader.setDefaultImageResId(R.drawable.icon_peopleno);
        holder.userHeader.setErrorImageResId(R.drawable.icon_peopleno);
        // The photo URL goes through filterImagePath at Small size. icon_peopleno is used both
        // while loading and on error.
        String url = BaseBean.filterImagePath(issue.userPhotoUrl, ImgSize.Small);
        holder.userHeader.loadImage(url, MyApplicationLike.appContext);
        holder.name.setText(issue.nickName);
        holder.time.setText(issue.timeToNow);
        // Answer time and the divider are always hidden in this list; INVISIBLE keeps their space
        // in the layout.
        holder.answerTime.setVisibility(View.INVISIBLE);
        holder.line.setVisibility(View.INVISIBLE);
        // Only status "YJJ" shows the solved label. Any other status, including null, sets empty
        // text, which clears a label left on a reused holder.
        String s = "YJJ".equals(issue.status) ? "已解决" : "";
        holder.statue.setText(s);
        // issue内容
        layoutHelper.bindIssue(holder.mIssueLayout, issue, activity);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_type_all_items, parent, false);
        return new ViewHolder(view);
    }

    public void setHeadClickListener(View.OnClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    /**
     * Binds the row's views through ButterKnife and replaces the adapter-wide layoutHelper on
     * creation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.mIssueLayout)
        View mIssueLayout;
        @Bind(R.id.userHeader)
        CircleImageView userHeader;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.statue)
        TextView statue;
        @Bind(R.id.answerTime)
        TextView answerTime;
        @Bind(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutHelper = new IssueLayoutHelper();
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the car header is filled, with the stored user's logo, brand and car name; the
         * empty header stays as inflated.
         */
        HeadViewHolder(View itemView, boolean isEmpty) {
            super(itemView);
            if (!isEmpty) {
                User user = SpUtil.getUser();
                ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
                TextView company = (TextView) itemView.findViewById(R.id.company);
                TextView carName = (TextView) itemView.findViewById(R.id.carName);
                // The logo is loaded at Medium size through Glide, with img_loading as both
                // placeholder and error image.
                DrawableRequestBuilder builder = Glide.with(MyApplicationLike.appContext)
                        .load(BaseBean.filterImagePath(user.getCarLogoUrl(), ImgSize.Medium));
                builder.placeholder(R.drawable.img_loading);
                builder.error(R.drawable.img_loading);
                builder.into(imageView);
                imageView.setVisibility(View.VISIBLE);
                company.setText(user.getCarBrand());
                carName.setText(user.getCarName());
            }
        }
    }
}
