/*
 * Shows insurance orders as rows, each with an optional coupon amount, a status label with an
 * action button, and a nested form listing the order's insured items. In the constructor the
 * adapter registers itself as the presenter's view. A button tap hands the order and a pay flag to
 * presenter.selectInsurance. The view callback onInsuranceSelected then opens either a payment web
 * page or the info-completion screen. A plain header holder is also supplied to the base adapter.
 */
package com.taltelio.legend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selroza.acr.R;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.entity.AxInsuranceVO;
import com.taltelio.legend.presenter.InsuranceSearchPresenter;
import com.taltelio.legend.util.ActivityUtil;

public class InsuranceSearchListAdapter extends BaseRecyclerListAdapter<AxInsuranceVO,InsuranceSearchListAdapter.ViewHolder> implements InsuranceSearchPresenter.InsuranceSearchView {

    /**
     * Used to inflate the nested item rows and to launch screens from the view callback.
     */
    private Context context;
    private InsuranceSearchPresenter presenter;

    public InsuranceSearchListAdapter(Context context, InsuranceSearchPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        // Taps go through this presenter, so the registration must happen before any row is bound.
        presenter.setView(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493141,parent,false);
        return new HeadViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {

        final AxInsuranceVO insurance =  dataList.get(position);

        // A zero coupon hides the coupon block, but the text is still written, so 0 sets "0"
        // behind a hidden layout.
        holder.mCouponAmountLayout.setVisibility(insurance.couponAmount == 0 ? View.GONE : View.VISIBLE);
        holder.mCounponAmountTextView.setText(String.valueOf(insurance.couponAmount));

        // Holders are recycled, so without this clearing every rebind would append another copy of
        // the item rows.
        holder.mFormLayout.removeAllViews();
        // A null or empty item list hides the whole block and skips the loop.
        if(insurance.axInsuranceItemVOList != null && insurance.axInsuranceItemVOList.size() > 0) {
            holder.mTotalLayout.setVisibility(View.VISIBLE);
            for(int j = 0;j < insurance.axInsuranceItemVOList.size();j++){
                AxInsuranceVO.InsuranceItemVo insuranceInnerItem = insurance.axInsuranceItemVOList.get(j);
                // 处理按钮文字及是否可点击
                if(insurance.status == 1) {
                    holder.mStatus.setVisibility(View.VISIBLE);
                    holder.mSureBtn.setVisibility(View.VISIBLE);
                    holder.mStatus.setText("待完善");
                    holder.mSureBtn.setText("完善资料");
                    holder.mSureBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.selectInsurance(insurance,false);
                        }
                    });
                } else if(insurance.status == 0) {
                    holder.mStatus.setVisibility(View.VISIBLE);
                    holder.mSureBtn.setVisibility(View.VISIBLE);
                    holder.mStatus.setText("待付款");
                    holder.mSureBtn.setText("去支付");
                    holder.mSureBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.selectInsurance(insurance,true);
                        }
                    });
                } else {
                    holder.mStatus.setVisibility(View.GONE);
                    holder.mSureBtn.setVisibility(View.GONE);
                }
                // Each item row is freshly inflated without a parent, so its view state, such as a
                // hidden insurance name, starts from the layout's defaults.
                View viewItem = View.inflate(context,2131493140,null);
                TextView insuredName = (TextView)viewItem.findViewById(2131297936);
                TextView carLicense = (TextView)viewItem.findViewById(2131297401);
                TextView valideTime = (TextView)viewItem.findViewById(R.id.time);
                TextView insName = (TextView)viewItem.findViewById(2131298613);

                // An empty field shows only its label prefix, so a blank plate shows "车牌号:".
                if(TextUtils.isEmpty(insuranceInnerItem.insuredName)) {
                    insuredName.setText("被保人:");
                } else {
                    insuredName.setText(String.format("被保人:%s",insuranceInnerItem.insuredName));
                }
                if(TextUtils.isEmpty(insuranceInnerItem.carLicense)) {
                    carLicense.setText("车牌号:");
                } else {
                    carLicense.setText(String.format("车牌号:%s",insuranceInnerItem.carLicense));
                }
                if(TextUtils.isEmpty(insuranceInnerItem.packageStartTimeStr)) {
                    valideTime.setText("生效时间:");
                } else {
                    valideTime.setText(String.format("生效时间:%s",insuranceInnerItem.packageStartTimeStr));
                }
                if(TextUtils.isEmpty(insuranceInnerItem.insuranceName)) {
                    insName.setText("");
                } else {
                    insName.setText(insuranceInnerItem.insuranceName);
                }
                // Types 1 and 2 each get their own background; any other type hides the name even
                // though its text was set above.
                if(insuranceInnerItem.insuranceType == 1) {
                    insName.setBackgroundResource(2131231337);
                } else if(insuranceInnerItem.insuranceType == 2) {
                    insName.setBackgroundResource(2131231338);
                } else {
                    insName.setVisibility(View.GONE);
                }
                holder.mFormLayout.addView(viewItem);
            }
        } else {
            holder.mTotalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected InsuranceSearchListAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493142, parent, false);
        return new InsuranceSearchListAdapter.ViewHolder(view);
    }

    @Override
    public void onInsuranceSelected(AxInsuranceVO insurance,boolean isPayClick) {
        // A pay tap opens a web page titled 支付, whose address is the online config base plus the
        // pay page path, with insuranceOrderSn and totalInsuredFee as query values. Other taps
        // open the completion screen with the same two values. Both use request code 0.
        if(isPayClick) {
            String url = MyApplicationLike.getOnlineConfig() + "/legend/html/app/ax_insurance/paySelect.html?insuranceOrderSn=" +
                    insurance.insuranceOrderSn + "&totalInsuredFee=" + insurance.totalInsuredFee;
            ActivityUtil.launchWebPageForResult(context,url,"支付",0);
        } else {
            ActivityUtil.launchPerfectInfo(context,insurance.insuranceOrderSn,insurance.totalInsuredFee,0);
        }
    }

    /**
     * Holder for the header row; it binds no fields.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131298398)
        LinearLayout mTotalLayout;
        @Bind(2131297045)
        LinearLayout mFormLayout;
        @Bind(2131297192)
        Button mSureBtn;
        @Bind(2131296777)
        LinearLayout mCouponAmountLayout;
        @Bind(2131296776)
        TextView mCounponAmountTextView;
        @Bind(com.kernal.smartvision.R.id.status)
        TextView mStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
