/*
 * Shows business statistics as a horizontally scrolling column chart, one column per entry, plus
 * three amount labels for the column at the center of the visible window. initView asks the
 * presenter for data, and the presenter answers through showStatistics, which rebuilds the chart
 * and viewport each time. A viewport listener tracks the center column, updates the labels, and at
 * the first or last column asks the presenter to prepend or append entries.
 */
package com.taltelio.legend.fragment;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.BusinessStatisticsVO;
import com.taltelio.legend.presenter.TurnoverStatisticsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
 * 营业统计
 */
public class TurnoverStatisticsFragment extends BaseFragment<TurnoverStatisticsPresenter> implements TurnoverStatisticsPresenter.TurnoverStatisticsView {

    @Bind(R.id.columnChart)
    ColumnChartView mColumnChartView;

    @Bind(R.id.paid_in_amount)
    TextView mPaidInAmount;

    @Bind(R.id.purchase_amount)
    TextView mPurchaseAmount;

    @Bind(R.id.paid_out_amount)
    TextView mPaidOutAmount;

    ColumnChartData chartData;

    /**
     * False while the center sits on an interior column; an edge request fires only when it is
     * false and then sets it back to true, so each arrival at an edge loads once.
     */
    private boolean canLoadMore = true;

    /**
     * Left edge the current viewport is moved to when the chart is rebuilt; set from the type in
     * initView and changed by the listener before each load.
     */
    private float viewportX = 0f;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turnover_statistics;
    }

    @Override
    protected TurnoverStatisticsPresenter initPresenter() {
        return new TurnoverStatisticsPresenter(this);
    }

    @Override
    public void initView() {
        mPresenter.loadStatistics(mBundle.getInt("type", 0), mBundle.getString("date", ""));

        if (mBundle.getInt("type") == 1) {
            viewportX = 25.5f;
        } else {
            viewportX = 7.5f;
        }

    }

    @Override
    public void showStatistics(final List<BusinessStatisticsVO> statistics) {
        int numColumns = statistics.size();

        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {

            List<SubcolumnValue> values = new ArrayList<>();
            // Each column has one bar whose height is the business amount, labeled with dateStr;
            // the axis value under it shows simplifyTimeStr at index i.
            SubcolumnValue subcolumnValue = new SubcolumnValue(statistics.get(i).businessAmount, Color.parseColor("#f08781")).setLabel(statistics.get(i).dateStr);
            values.add(subcolumnValue);

            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(statistics.get(i).simplifyTimeStr);
            axisValues.add(axisValue);

            Column column = new Column(values);
            column.setHasLabels(true);
            columns.add(column);
        }

        chartData = new ColumnChartData(columns);
        Axis axisX = new Axis(axisValues);
        axisX.setTextColor(Color.BLACK);
        axisX.setTextSize(14);
        chartData.setAxisXBottom(axisX);

        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelsTextColor(Color.parseColor("#F08781"));
        chartData.setValueLabelTextSize(14);

        chartData.setFillRatio(1f);
        chartData.setStacked(false);

        mColumnChartView.cancelDataAnimation();


        mColumnChartView.setValueTouchEnabled(false);
        mColumnChartView.setColumnChartData(chartData);
        mColumnChartView.setValueSelectionEnabled(true);
        mColumnChartView.setMaxZoom(Float.MAX_VALUE);
        mColumnChartView.setZoomType(ZoomType.HORIZONTAL);
        // Zoom grows with the entry count, for example 30 entries give level 3.
        mColumnChartView.setZoomLevel(0, 0, numColumns / 10f);
        mColumnChartView.setZoomEnabled(false);

        mColumnChartView.getCurrentViewport().offsetTo(viewportX, 0f);

        // Widening the maximum viewport by 5 units on each side lets the window scroll past the
        // first and last columns, so the center can reach index 0 and the last index.
        mColumnChartView.getMaximumViewport().left -= 5f;
        mColumnChartView.getMaximumViewport().right += 5f;
        mColumnChartView.getChartComputator().setViewportTopLeft(mColumnChartView.getCurrentViewport().left + 0f,
                mColumnChartView.getCurrentViewport().top + 0f);

        mColumnChartView.setViewportChangeListener(new ViewportChangeListener() {
            @Override
            public void onViewportChanged(Viewport viewport) {
                if (statistics.isEmpty()) {
                    return;
                }
                // The column under the middle of the visible window.
                int position = Math.max(0, Math.min(statistics.size() - 1, Math.round(viewport.centerX())));
                // The center is rounded and clamped, e.g. 3.4 gives column 3; an interior column
                // clears canLoadMore. With one or two entries no column is interior, so no load
                // ever starts.
                if (position < statistics.size() - 1 && position > 0)// 滑动过程中 设置状态为false,恢复滑动
                    if (canLoadMore) {
                        canLoadMore = false;
                    }

                if (position == 0 && !canLoadMore) {// 可以加载更多了
                    // 到达首位
                    if (mBundle.getInt("type", 0) == 1) {
                        viewportX = 25.5f;
                    } else {
                        viewportX = 7.5f;
                    }
                    // 加载之前日期的统计
                    mPresenter.prependStatistics(mBundle.getInt("type", 0), statistics.get(position).dateOrg);

                    // Re-arming here means the next load needs the center to pass through an
                    // interior column first.
                    canLoadMore = true;
                } else if (position == statistics.size() - 1 && !canLoadMore) {// 可以加载后面的
                    // 到达末尾
                    viewportX = position - 4.5f;
                    // viewportX above starts the next window 4.5 before this column, e.g. 24.5
                    // with 30 entries; the request passes the last entry's dateOrg.
                    mPresenter.appendStatistics(mBundle.getInt("type", 0), statistics.get(position).dateOrg);
                    canLoadMore = true;
                }

                BusinessStatisticsVO vo = statistics.get(position);
                // Labels always show the center entry with two decimals, e.g. 12.5 becomes ¥12.50.
                mPaidInAmount.setText(String.format(Locale.CHINA, "¥%.2f", vo.paidInAmount));
                mPurchaseAmount.setText(String.format(Locale.CHINA, "¥%.2f", vo.purchaseAmount));
                mPaidOutAmount.setText(String.format(Locale.CHINA, "¥%.2f", vo.paidOutAmount));
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }
}
