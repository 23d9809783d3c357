/*
 * Shows a list of grade entries. Each row gets the grade's name, its userEndTimeStr and a score
 * cell that combines points with pass state in text, colour and a left icon.
 * onCreateItemViewHolder inflates the row, and its ViewHolder binds the three text views through
 * ButterKnife.
 */
package com.taltelio.legend.knowledge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selroza.acr.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.knowledge.entity.Grade;

public class MyGradeListAdapter extends BaseRecyclerListAdapter<Grade, MyGradeListAdapter.ViewHolder> {
    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        Grade grade = dataList.get(position);
        // A null entry skips binding, so the row keeps whatever it last showed.
        if (grade != null) {
            holder.title.setText(grade.name);
            holder.date.setText(grade.userEndTimeStr);
            // The score cell has two lines: points with the 分 suffix, then 通过 or 未通过. For example,
            // userScore 85 with isPass true gives "85分\n通过".
            holder.score.setText(String.format("%s分\n%s", grade.userScore, grade.isPass ? "通过" : "未通过"));
            // The text colour and the left compound icon both follow isPass, matching the second
            // line.
            holder.score.setTextColor(grade.isPass ? 0xff55bae3 : 0xff999999);
            holder.score.setCompoundDrawablesWithIntrinsicBounds(grade.isPass ? R.drawable.pass_icon : R.drawable.nopass_icon, 0, 0, 0);
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_item_grade_list, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.score)
        TextView score;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
