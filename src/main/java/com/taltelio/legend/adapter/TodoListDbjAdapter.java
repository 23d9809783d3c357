/*
 * Shows shop orders as rows with plate, car details, time, amount, status, shop name and a tag
 * image, and opens the order's detail screen from the fragment set through setFragment when a row
 * is tapped. Every bind rewrites all texts, colors and image visibility, so a recycled holder
 * carries nothing over from the row it showed before.
 */
package com.taltelio.legend.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.util.ActivityUtil;

public class TodoListDbjAdapter extends BaseRecyclerListAdapter<ShopOrderItem, TodoListDbjAdapter.ViewHolder> {

    /**
     * Launch origin for the detail screen; it must be set before any row is tapped, since the
     * click listener reads it at that moment.
     */
    private BaseFragment fragment;

    /**
     * A null string becomes empty text, and every occurrence of the substring null is removed,
     * e.g. "¥ null" shows as "¥ " and String.valueOf(null) shows as nothing.
     */
    private void setTextOrEmpty(TextView tv, String str) {
        if (null != str)
            tv.setText(str.contains("null") ? str.replace("null", "") : str);
        else
            tv.setText("");
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        final ShopOrderItem item = dataList.get(position);

        // A null entry returns early, so the holder keeps whatever views it last showed.
        if (item == null) {
            return;
        }

        setTextOrEmpty(holder.mPlate, item.carLicense);
        setTextOrEmpty(holder.mModel, item.carInfo);
        setTextOrEmpty(holder.mDate, item.timeStr);

        // Only when isSelfShop is the string "0" is an amount shown: orderAmount while payStatus
        // is 0, otherwise payAmount; any other value, including null, shows a dash.
        if ("0".equals(item.isSelfShop)) {
            setTextOrEmpty(holder.mMoney, "¥ " + (item.payStatus == 0 ? item.orderAmount : item.payAmount));
        } else {
            setTextOrEmpty(holder.mMoney, "—");
        }
        setTextOrEmpty(holder.mShopName, item.shopName);
        // payStatus 1 shows a grey 挂帐 label followed by signAmount in red; any other status shows
        // the client status name, and a null name ends up blank through setTextOrEmpty.
        if (item.payStatus == 1) {
            holder.mState.setText(Html.fromHtml("<font color=\"#999999\">挂帐</font>  <font color=\"#FA0000\">¥ " + item.signAmount + "</font>"));
        } else {
            setTextOrEmpty(holder.mState, String.valueOf(item.orderStatusClientName));
        }

        // Base colors are set on every bind; the font tags in the 挂帐 text still color their own
        // spans.
        holder.mState.setTextColor(0xff999999);
        holder.mMoney.setTextColor(0xfffa0000);
        // Visibility is reset first because the default case hides the image; without this, a
        // recycled holder hidden earlier would stay hidden.
        holder.mImg.setVisibility(View.VISIBLE);

        // orderTag values 1 to 5 each select their own drawable; any other value hides the tag
        // image.
        switch (item.orderTag) {
            case 5:
                holder.mImg.setImageResource(2131231251);
                break;
            case 4:
                holder.mImg.setImageResource(2131231131);
                break;
            case 2:
                holder.mImg.setImageResource(2131231293);
                break;
            case 3:
                holder.mImg.setImageResource(2131231236);
                break;
            case 1:
                holder.mImg.setImageResource(2131231275);
                break;
            default:
                holder.mImg.setVisibility(View.GONE);
                break;
        }

        // A new listener is attached on every bind and captures this position's item, so a
        // recycled row opens the order it now shows, passing request code 0 and the item's id.
        holder.mInquiryListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.launchWorkOrderDetailsForResultFromFragment(fragment, 0, item.id);
            }
        });
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493136, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(2131297177)
        TextView mPlate;
        @Bind(2131297174)
        View mInquiryListItemLayout;
        @Bind(2131297175)
        TextView mModel;
        @Bind(2131297172)
        TextView mDate;
        @Bind(2131297179)
        TextView mState;
        @Bind(2131297176)
        TextView mMoney;
        @Bind(2131297178)
        TextView mShopName;
        @Bind(2131297173)
        ImageView mImg;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
