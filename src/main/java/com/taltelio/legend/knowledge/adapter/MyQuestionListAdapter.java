/*
 * Lists issues whose rows are drawn entirely by an IssueLayoutHelper. Each ViewHolder creates its
 * own helper in my-question mode. On bind, the whole item view, the issue and the activity passed
 * to the constructor are handed to that helper.
 */
package com.taltelio.legend.knowledge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selroza.acr.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.knowledge.view.IssueLayoutHelper;

public class MyQuestionListAdapter extends BaseRecyclerListAdapter<Issue, MyQuestionListAdapter.ViewHolder> {
    private BaseActivity activity;

    public MyQuestionListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        Issue issue = dataList.get(position);
        // issue内容
        holder.layoutHelper.bindIssue(holder.itemView, issue, activity);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_item_my_question, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One helper per holder, set to my-question mode once in the constructor and reused on
         * every bind of that row.
         */
        IssueLayoutHelper layoutHelper;
        /**
         * Holds the same view as RecyclerView.ViewHolder's own itemView, which this field shadows.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            layoutHelper = new IssueLayoutHelper();
            layoutHelper.setMyQuestionMode(true);
        }
    }
}
