package com.taltelio.legend.knowledge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.knowledge.R;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.knowledge.view.IssueLayoutHelper;

/**
 * 知道搜索结果：每行一个问题（问题文字与语音）。
 */
public class SearchResultListAdapter extends BaseRecyclerListAdapter<Issue, SearchResultListAdapter.ViewHolder> {

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_item_my_question, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        holder.layoutHelper.bindIssue(holder.itemView, dataList.get(position), null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final IssueLayoutHelper layoutHelper = new IssueLayoutHelper();

        ViewHolder(View itemView) {
            super(itemView);
            layoutHelper.setMyQuestionMode(true);
        }
    }
}
