/*
 * Shows a video browse history as one list split into titled groups. setSections starts the list
 * with its first group and addSection appends more; each records the group's title and the running
 * item count in two parallel lists. While binding, a row's position is compared with the recorded
 * starts, and a match shows the group title above the row with extra top spacing. Each row shows a
 * thumbnail, a title and watched-up-to text, and a tap opens the video at the saved playback
 * point.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.VideoHistory;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryListAdapter extends BaseRecyclerListAdapter<VideoHistory.UserBrowseRecordVO,
        VideoHistoryListAdapter.ViewHolder> {

    /**
     * Running number of records across all groups, which is also the start index of the next
     * group.
     */
    private int totalCount;
    private List<String> titles;
    /**
     * Start index of each group, with one more entry than titles. After setSections with 5 records
     * and addSection with 3, titles are [A, B] and offsets [0, 5, 8], so the titles show at
     * positions 0 and 5.
     */
    private List<Integer> titleOffsets;

    private BaseFragment fragment;

    public VideoHistoryListAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        final VideoHistory.UserBrowseRecordVO record = dataList.get(position);

        // Rows are recycled, so the margin and title visibility are reset before the header check
        // may set them again.
        RecyclerView.LayoutParams llp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, 0, 0, 0);
        holder.mTotalLayout.setLayoutParams(llp);
        holder.mTopTitleTextView.setVisibility(View.GONE);
        // Only the first titles.size() offsets are checked; the last offset marks the list end and
        // has no title. Both lists are null until setSections runs, so it must come before any
        // bind or addSection.
        for (int i = 0; i < titles.size(); i++) {
            if (position == titleOffsets.get(i)) {
                holder.mTopTitleTextView.setVisibility(View.VISIBLE);
                holder.mTopTitleTextView.setText(titles.get(i));
                llp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.setMargins(0, AppUtil.dpToPx(20), 0, 0);
                holder.mTotalLayout.setLayoutParams(llp);
            }
        }

        // The click handler reads the id back from the tag with an int cast, so docId must hold an
        // integer value.
        holder.mTotalLayout.setTag(record.docId);
        holder.mTotalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.launchVideoDetailWithPositionFromFragment(fragment, (int) v.getTag(),
                        record.docPosition);
            }
        });
        DrawableRequestBuilder builder = Glide
                .with(MyApplicationLike.appContext).load(record.docPic);
        builder.placeholder(R.mipmap.ic_default_product);
        builder.crossFade();
        builder.into(holder.mThumbnailImageView);
        holder.mVideoTitleTextView.setText(record.docTitle);
        holder.mVideoProcessTextView.setText(String.format("已看至 %s", record.docPositionStr));
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_video_history_content, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 添加分组数据
     */
    public void addSection(List<VideoHistory.UserBrowseRecordVO> list, String title) {
        titles.add(title);
        totalCount += list.size();
        titleOffsets.add(totalCount);
        super.addData(list);
    }

    public void setSections(List<VideoHistory.UserBrowseRecordVO> list, String title) {
        titles = new ArrayList<>();
        titleOffsets = new ArrayList<>();
        totalCount = 0;
        titles.add(title);
        titleOffsets.add(totalCount);
        totalCount = list.size();
        titleOffsets.add(totalCount);
        super.setData(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.top_title)
        TextView mTopTitleTextView;
        @Bind(R.id.totoal_layout)
        RelativeLayout mTotalLayout;
        @Bind(R.id.thumbnail)
        ImageView mThumbnailImageView;
        @Bind(R.id.video_title)
        TextView mVideoTitleTextView;
        @Bind(R.id.video_process)
        TextView mVideoProcessTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
