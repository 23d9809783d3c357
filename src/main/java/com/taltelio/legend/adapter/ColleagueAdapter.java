/*
 * Shows one card per role in a list. Each card has the role name and, under it, one inflated row
 * per colleague in that role. onBindItemViewHolder decides whether the row container is visible
 * and hands the users to renderRolesUsers, which rebuilds the rows on every bind. Tapping a row
 * opens the colleague detail screen, and the phone button dials that colleague; both go through
 * the activity field.
 */
package com.taltelio.legend.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Colleague;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

import java.util.List;
import java.util.Locale;

public class ColleagueAdapter extends BaseRecyclerListAdapter<Colleague, ColleagueAdapter.ViewHolder> {
    private BaseActivity activity;

    @Override
    protected void onBindItemViewHolder(ColleagueAdapter.ViewHolder holder, final int position) {
        final Colleague colleague = dataList.get(position);
        if (colleague != null) {
            holder.name.setText(colleague.rolesName);
            // A null or empty user list only hides the container and leaves any earlier rows in
            // it, just out of sight.
            if (colleague.rolesUserVOList != null && colleague.rolesUserVOList.size() > 0) {
                holder.layout.setVisibility(View.VISIBLE);
                renderRolesUsers(holder, colleague.rolesUserVOList);
            } else {
                holder.layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493020, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131296726)
        TextView name;
        @Bind(2131296722)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void renderRolesUsers(ViewHolder holder, List<Colleague.RolesUserVO> rolesUserVOList) {
        // The container is cleared first because holders are recycled; without this, rows from the
        // role bound earlier would pile up under the new one.
        holder.layout.removeAllViews();
        for (int i = 0; i < rolesUserVOList.size(); i++) {
            final Colleague.RolesUserVO user = rolesUserVOList.get(i);
            // Inflated with the card row's own context.
            View colleagueView = View.inflate(holder.layout.getContext(), 2131493021, null);
            // Each listener captures its own final user, so a tap opens the colleague of that row
            // and not the last one in the loop.
            colleagueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.launchColleagueDetail(activity, user.managerId, user.managerName, user.managerMobile);
                }
            });
            // The name is trimmed before display, and the order count is formatted with
            // Locale.CHINA so its digits do not change with the device locale.
            String name = user.managerName;
            // Names longer than 8 characters keep the first 8 and get "..." added, so a
            // 10-character name shows as 8 characters and three dots.
            if (name.length() > 8){
                name = name.substring(0,8) +"...";
            }
            ((TextView) colleagueView.findViewById(2131297614)).setText(name);
            ((TextView) colleagueView.findViewById(2131297669)).setText(String.format(Locale.CHINA, "%d单", user.orderInfoCount));
            ImageView imageView = (ImageView) colleagueView.findViewById(2131296721);
            // workStatus values 0, 1 and 2 each set a different icon, and any other value leaves
            // the image that the freshly inflated row already has.
            switch (user.workStatus) {
                case 0:
                    imageView.setImageResource(2131231111);
                    break;
                case 1:
                    imageView.setImageResource(2131231101);
                    break;
                case 2:
                    imageView.setImageResource(2131231277);
                    break;
            }
            // The mobile number is checked when the button is tapped: a null or empty number shows
            // a toast, and any other number is passed to AppUtil.callPhone.
            colleagueView.findViewById(2131297782).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(user.managerMobile)) {
                        AppUtil.showToast(activity, "找不到同事的号码");
                    } else {
                        AppUtil.callPhone(activity, user.managerMobile);
                    }
                }
            });
            // Rows are added in list order, so the first user in the list is the first child of
            // the container.
            holder.layout.addView(colleagueView);
        }
    }
}
