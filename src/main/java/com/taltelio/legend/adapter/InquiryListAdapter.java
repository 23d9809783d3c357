/*
 * Binds customer order records to rows of a list that serves as an order list or, when isPayMode
 * is set, as a payment list. Each bind fills plate, model, date, amount, status and a tag icon,
 * routing the texts through setTextOrEmpty. It also installs a click listener that picks a
 * destination screen from the pay mode, pay status and order tag. statusFilter and isPayMode are
 * public fields read at bind and click time, so rows already shown change only after a refresh.
 */
package com.taltelio.legend.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.OrderTag;
import com.taltelio.legend.entity.PayStatus;
import com.taltelio.legend.util.ActivityUtil;

import java.util.Locale;

/**
 * 询价列表适配器
 */
public class InquiryListAdapter extends BaseRecyclerListAdapter<Customer, InquiryListAdapter.ViewHolder> {

    /**
     * Host passed to every launch on click; setFragment must be called before rows are tapped.
     */
    private BaseFragment fragment;
    //是否是收款页面
    public boolean isPayMode;
    //筛选状态 根据不同的值来显示入口
    public int statusFilter;

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        //列表部分数据绑定
        final Customer item = dataList.get(position);
        // A null entry skips all binding, so the row keeps whatever it showed before.
        if (item != null) {
            //车牌
            setTextOrEmpty(holder.mPlate, (TextUtils.isEmpty(item.carLicense) ? item.license : item.carLicense));
            //车型
            setTextOrEmpty(holder.mModel, (TextUtils.isEmpty(item.carInfo) ? item.carBrand + " " + item.carSeries : item.carInfo));
            //报价时间
            setTextOrEmpty(holder.mDate, item.gmtCreateStr);
            //报价金额
            String money = "¥ " + String.format(Locale.CHINA, "%.2f", item.payStatus == PayStatus.DJS.getValue() ? item.orderAmount : item.payAmount);
            // Orders awaiting settlement (DJS) show orderAmount and others show payAmount, to two
            // decimals, so 12.5 shows as "¥ 12.50".
            setTextOrEmpty(holder.mMoney, money);
            // The credit branch applies when the filter is 1 or the item's own payStatus is 1.
            // Both branches set both colours because holders are recycled: here the state is red
            // and the amount grey, otherwise the reverse.
            if (statusFilter == 1 || item.payStatus == 1) {//挂帐
                holder.mState.setText(Html.fromHtml("<font color=\"#999999\">挂帐</font>  <font color=\"#FA0000\">¥ " + String.format(Locale.CHINA, "%.2f", item.signAmount) + "</font>"));
                holder.mState.setTextColor(0XFFFA0000);
                holder.mMoney.setTextColor(0XFF999999);
            } else {
                String status;
                if (isPayMode) {
                    // In the pay list the status is blank when filtering on awaiting settlement
                    // and is payStatusName otherwise; the order list shows orderStatusClientName.
                    status = statusFilter == PayStatus.DJS.getValue() ? "" : item.payStatusName;
                } else {
                    status = item.orderStatusClientName;
                }
                setTextOrEmpty(holder.mState, status);
                holder.mState.setTextColor(0XFF999999);
                holder.mMoney.setTextColor(0XFFFA0000);
            }
            //标签部分处理
            holder.mImg.setVisibility(View.VISIBLE);
            // The icon is made visible just before this switch so that a row recycled from a
            // hidden one shows again. Tags 1 to 5 each pick a drawable, and any other value hides
            // the icon.
            switch (item.orderTag) {
                case 1:
                    holder.mImg.setImageResource(2131231275);
                    break;
                case 2:
                    holder.mImg.setImageResource(2131231293);
                    break;
                case 3:
                    holder.mImg.setImageResource(2131231236);
                    break;
                case 4:
                    holder.mImg.setImageResource(2131231131);
                    break;
                case 5:
                    holder.mImg.setImageResource(2131231251);
                    break;
                default:
                    holder.mImg.setVisibility(View.GONE);
                    break;
            }
            // The listener captures this row's item, so a new one is set on every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPayMode) {//收款列表
                        // Settled orders open work order details, tags KXKB or WXD open settlement
                        // details with true, awaiting settlement opens the confirm bill, and
                        // anything else opens settlement details with false.
                        if (item.payStatus == PayStatus.YJS.getValue()) {//已结算跳到工单详情页
                            ActivityUtil.launchWorkOrderDetailsForResultFromFragment(fragment, 0, item.id);
                        } else if (item.orderTag == OrderTag.KXKB.getValue() || item.orderTag == OrderTag.WXD.getValue()) {
                            ActivityUtil.launchSettlementDetailsFromFragment(fragment, 0, item.id, true, item.carLicense);
                        } else {
                            if (item.payStatus == PayStatus.DJS.getValue()) {//待结算到确认单
                                ActivityUtil.launchConfirmBillFromFragment(fragment, 0, item.id, item.carLicense);
                            } else {//其他情况跳到结算详情页
                                ActivityUtil.launchSettlementDetailsFromFragment(fragment, 0, item.id, false, item.carLicense);
                            }
                        }
                    } else {//跳转工单详情
                        ActivityUtil.launchWorkOrderDetailsForResultFromFragment(fragment, 0, item.id);
                    }
                }
            });
        }
    }

    //有的状态有 null字符串需要去掉
    private void setTextOrEmpty(TextView view, String source) {
        // Every occurrence of the substring "null" is removed, not only a null value; a null
        // source clears the view so no stale text stays.
        if (source != null) {
            String trim = source.contains("null") ? source.replace("null", "") : source;
            view.setText(trim);
        } else {
            view.setText("");
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, so the layout params come from the parent
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493136, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131297177)
        TextView mPlate;
        @Bind(2131297175)
        TextView mModel;
        @Bind(2131297172)
        TextView mDate;
        @Bind(2131297179)
        TextView mState;
        @Bind(2131297176)
        TextView mMoney;
        @Bind(2131297173)
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
