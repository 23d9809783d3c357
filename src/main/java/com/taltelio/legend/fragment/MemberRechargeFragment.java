/*
 * Draws recharge amounts as a horizontally scrolled column chart. Below the chart it shows
 * couponNum, comboNum and memberCardNum for the column at the middle of the view. initView asks
 * the presenter for statistics, and each response arrives in showAccounts, which builds a new
 * chart. When the centre of the view reaches the first or last column, the listener requests
 * earlier or later data. Before that request it sets scrollOffset, so the chart built from the
 * response opens near the same place. The bundle's "type" value chooses the starting offset and is
 * sent with every request.
 */
package com.taltelio.legend.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.AccountCardStatisticsVO;
import com.taltelio.legend.presenter.MemberRechargePresenter;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ViewportChangeListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 汽车会员中粉红色的会员充值数据走势
 */
public class MemberRechargeFragment extends BaseFragment<MemberRechargePresenter>
        implements MemberRechargePresenter.MemberRechargeView{

    @Bind(R.id.columnchartview)
    ColumnChartView mColumnChartView;
    @Bind(R.id.tv_ticket)
    TextView mTicker;
    @Bind(R.id.tv_count)
    TextView mCountCard;
    @Bind(R.id.tv_member_card)
    TextView mMemberCard;
    ColumnChartData chartData;
    /**
     * Set to false once the centre column is strictly inside the list, and back to true after each
     * edge request. An edge request fires only while this is false, so the user must scroll inward
     * before each one. With two or fewer columns no such index exists, so no request is ever made.
     */
    private boolean canLoad = true;
    /**
     * Left x of the visible window that showAccounts applies. initView and the edge requests set
     * it before the new data arrives.
     */
    private float scrollOffset = 0f;
    @Override
    protected MemberRechargePresenter initPresenter() {
        return new MemberRechargePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forecast_week;
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showAccounts(final List<AccountCardStatisticsVO> accounts) {
        // An empty list builds an empty chart.
        int columnNums = accounts.size();
        List<AxisValue> axisValues = new ArrayList<>();
        WarnUtil.check(axisValues);
        List<Column> columns = new ArrayList<>();
        WarnUtil.check(columns);
        for(int i = 0;i < columnNums; i++){
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            // Each column has a single subcolumn: its height is cardRechargeAmount and its label
            // is dateStr. The axis entry below sits at x equal to the index and carries
            // simplifyTimeStr.
            SubcolumnValue subcolumnValue = new SubcolumnValue(accounts.get(i).cardRechargeAmount,
                    Color.parseColor("#f08781")).setLabel(accounts.get(i).dateStr);
            subcolumnValues.add(subcolumnValue);

            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(accounts.get(i).simplifyTimeStr);
            axisValues.add(axisValue);

            Column column = new Column(subcolumnValues);
            column.setHasLabels(true);
            columns.add(column);
        }


        chartData = new ColumnChartData(columns);

        Axis axis = new Axis(axisValues);
        axis.setTextColor(Color.BLACK);
        axis.setTextSize(14);
        chartData.setAxisXBottom(axis);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelsTextColor(Color.parseColor("#F08781"));
        chartData.setValueLabelTextSize(14);
        // A fill ratio of 1 lets each column take its whole slot, leaving no gap between columns.
        chartData.setFillRatio(1f);
        chartData.setStacked(false);
        mColumnChartView.cancelDataAnimation();
        mColumnChartView.setValueTouchEnabled(false);
        mColumnChartView.setColumnChartData(chartData);//初始化


        mColumnChartView.setValueSelectionEnabled(true);
        mColumnChartView.setMaxZoom(Float.MAX_VALUE);
        mColumnChartView.setZoomType(ZoomType.HORIZONTAL);
        // The zoom is the column count divided by ten, which keeps about ten columns in view. For
        // example, 30 accounts give a zoom of 3.
        mColumnChartView.setZoomLevel(0f, 0f, accounts.size() / 10.f);
        // Zoom is fixed at the level set above, so the user can scroll but cannot pinch.
        mColumnChartView.setZoomEnabled(false);
        mColumnChartView.getCurrentViewport().offsetTo(scrollOffset, 0f);//滑动到对应位置
        // With about ten columns in view, half the window is about five units wide. Widening the
        // limits by 5 on each side lets the window's centre reach the first and last column, which
        // is what triggers a request.
        mColumnChartView.getMaximumViewport().left -= 5f;
        mColumnChartView.getMaximumViewport().right += 5f;
        // Moves the drawn viewport to the left and top just set, so the scroll offset takes effect
        // at once.
        mColumnChartView.getChartComputator().setViewportTopLeft(mColumnChartView.getCurrentViewport().left + 0f, mColumnChartView.getCurrentViewport().top + 0f);
        mColumnChartView.setViewportChangeListener(new ViewportChangeListener() {

            @Override
            public void onViewportChanged(Viewport viewport) {
                if (accounts.isEmpty()) {
                    return;
                }
                // The column under the middle of the visible window.
                int index = Math.max(0, Math.min(accounts.size() - 1, Math.round(viewport.centerX())));
                // A centre strictly between the two edges arms the next edge request.
                if(index < accounts.size() - 1 && index > 0){
                    if(canLoad){
                        canLoad = false;
                    }
                }
                //手势滑动，调用后台接口拼接数据
                if(index == 0 && !canLoad){
                    // These are the same per-type offsets initView uses, so the earlier data
                    // reopens at the starting position.
                    if(mBundle != null && mBundle.getInt("type") == 1){

                        scrollOffset = 25.5f;
                    }else{
                        scrollOffset = 7.5f;
                    }
                    // Sends the first column's dateOrg as the anchor. With no bundle, the type
                    // defaults to 0.
                    mPresenter.loadPreviousStatistics(mBundle != null ? mBundle.getInt("type") : 0, accounts.get(index).dateOrg);
                    canLoad = true;
                }else if(index == accounts.size() - 1 && !canLoad){
                    // For example, 30 columns put the last one at index 29, which gives 24.5. The
                    // window then starts about five columns before the old last column.
                    scrollOffset = index - 4.5f;
                    mPresenter.loadMoreStatistics(mBundle != null ? getArguments().getInt("type") : 0, accounts.get(index).dateOrg);
                    canLoad = true;
                }

                // The labels follow the centre column on every viewport change, including the ones
                // that send a request.
                AccountCardStatisticsVO mAccountCardStatisticsVO = accounts.get(index);
                mTicker.setText(String.format("%s张" , mAccountCardStatisticsVO.couponNum));
                mCountCard.setText(String.format("%s张" , mAccountCardStatisticsVO.comboNum));
                mMemberCard.setText(String.format("%s张" , mAccountCardStatisticsVO.memberCardNum));
            }
        });


    }

    @Override
    public void initView() {
        // Without arguments nothing is requested, so no chart is built.
        if(mBundle != null) {
            mPresenter.refreshStatistics(mBundle.getInt("type"), mBundle.getString("date", ""));
            // This is set before the response arrives, so showAccounts opens the chart at this x.
            if(mBundle.getInt("type") == 1){
                scrollOffset = 25.5f;
            }else{
                scrollOffset = 7.5f;
            }
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }


}
