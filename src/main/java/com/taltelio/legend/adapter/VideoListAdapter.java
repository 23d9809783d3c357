/*
 * Binds video rows to a cover image, a title and a space-joined keyword line. Tapping a row opens
 * the video's detail screen from the owning fragment.
 */
package com.taltelio.legend.adapter;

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
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.Video;
import com.taltelio.legend.util.ActivityUtil;

public class VideoListAdapter extends BaseRecyclerListAdapter<Video, VideoListAdapter.ViewHolder> {

    private BaseFragment fragment;

    public VideoListAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        final Video video = dataList.get(position);
        // Glide shows the default product image until the cover loads, then fades the cover in.
        DrawableRequestBuilder builder = Glide
                .with(MyApplicationLike.appContext).load(video.cover);
        builder.placeholder(R.mipmap.ic_default_product);
        builder.crossFade();
        builder.into(holder.videoImg);
        holder.videoName.setText(video.title);

        // Each keyword is followed by one space, so ["a", "b"] becomes "a b " with a trailing
        // space. An empty list gives an empty line, and keywords must not be null.
        StringBuilder keywords = new StringBuilder();
        for (String keyword : video.keywords) {
            keywords.append(keyword);
            keywords.append(" ");
        }
        holder.videoTag.setText(keywords.toString());
        // The listener is set on every bind, so a recycled row opens the video it now shows, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.launchVideoDetailFromFragment(fragment, video);
            }
        });
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_content, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.video_img)
        ImageView videoImg;
        @Bind(R.id.text_name)
        TextView videoName;
        @Bind(R.id.text_tag)
        TextView videoTag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
