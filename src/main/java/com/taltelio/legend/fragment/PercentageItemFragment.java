/*
 * Shows one period's commission breakdown for a staff member as a list whose rows expand in place.
 * initView reads isDay, date and userId from the bundle and asks the presenter for the summary,
 * which comes back through showPercentage. showPercentage adds one row per repair service or sold
 * part, chosen by the bundle's "performanceType". Tapping a collapsed row asks the presenter for
 * per-order detail, with the row as the parent; showPercentageDetail appends the detail rows to
 * that row and records them in addedViews. Tapping an expanded row removes the recorded views from
 * it.
 */
package com.taltelio.legend.fragment;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selroza.acr.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.StaffPercentageSecondVO;
import com.taltelio.legend.entity.StaffPercentageVO;
import com.taltelio.legend.presenter.PercentageItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class PercentageItemFragment extends BaseFragment<PercentageItemPresenter> implements PercentageItemPresenter.PercentageItemView {

    @Bind(R.id.date)
    TextView mDateTextView;
    @Bind(R.id.performanceLayout)
    LinearLayout mPerformanceLayout;

    /**
     * Taken from the bundle's "isDay" flag (default true) and sent to the presenter as 1 or 0 on
     * both the summary and the detail loads.
     */
    private boolean isDay;

    /**
     * Filled only by showPercentageDetail and read on collapse; one list serves every row, and
     * removeView leaves a row unchanged for views that are not its children.
     */
    private List<View> addedViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 2131493112;
    }

    @Override
    protected PercentageItemPresenter initPresenter() {
        return new PercentageItemPresenter(this);
    }

    @Override
    public void initView() {
        isDay = mBundle.getBoolean("isDay", true);
        mDateTextView.setText(mBundle.getString("date", ""));
        // Uses the same date string shown in the header, with userId defaulting to 0 when the
        // bundle lacks it.
        mPresenter.loadPercentage(isDay ? 1 : 0, mBundle.getString("date", ""), mBundle.getInt("userId", 0));
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showPercentage(StaffPercentageVO vo) {
        // setCompoundDrawables draws a drawable at its current bounds, so both icons get bounds
        // equal to their minimum size; otherwise they would draw with the empty default bounds.
        final Drawable firstIcon = getResources().getDrawable(2131230916);
        int width = firstIcon.getMinimumWidth();
        int height = firstIcon.getMinimumHeight();
        firstIcon.setBounds(0, 0, width, height);
        final Drawable secondIcon = getResources().getDrawable(2131230918);
        int width1 = secondIcon.getMinimumWidth();
        int height1 = secondIcon.getMinimumHeight();
        secondIcon.setBounds(0, 0, width1, height1);
        // performanceType 0 selects the repair list and 1 the sale list; a missing key (-1), any
        // other value, or a null or empty list adds no rows.
        if (mBundle.getInt("performanceType", -1) == 0 && vo.repairPerformanceInfoVOList != null && vo.repairPerformanceInfoVOList.size() > 0) {
            for (int i = 0; i < vo.repairPerformanceInfoVOList.size(); i++) {
                final StaffPercentageVO.RepairPerformanceInfoVO info = vo.repairPerformanceInfoVOList.get(i);
                View child = View.inflate(getContext(), 2131493284, null);
                TextView title = (TextView) child.findViewById(R.id.title);
                final TextView percentage = (TextView) child.findViewById(R.id.percentage);
                // Html.fromHtml renders the font tags, so the count and amount show in colour; a
                // fixUpPercentage of 12.5 reads as "提成¥12.5".
                title.setText(Html.fromHtml(info.serverName + " " + String.format("<font color=\"#ff9935\">%s</font>", info.fixUpCount)));
                percentage.setText(Html.fromHtml(String.format("提成<font color=\"#ff9935\">¥%s</font>", String.valueOf(info.fixUpPercentage))));
                // tag 0: details collapsed, 1: details expanded
                child.setTag(0);
                // The tag is read before it is flipped on the handler's last line, so the icon
                // swap and the load-or-remove choice both see the state before this tap: tag 0
                // gets secondIcon and loads detail, tag 1 gets firstIcon and removes it.
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) v.findViewById(R.id.percentage)).setCompoundDrawables(null, null, (Integer) v.getTag() == 0 ? secondIcon : firstIcon, null);
                        if ((Integer) v.getTag() == 0) {
                            // The row itself is cast to LinearLayout and passed as the parent, so
                            // detail rows land inside the tapped row; this needs the inflated
                            // row's root to be a LinearLayout.
                            mPresenter.loadPercentageDetail(isDay ? 1 : 0, mBundle.getString("date", ""), info.serverId, (LinearLayout) v, mBundle.getInt("userId", 0));
                        } else {
                            if (addedViews != null && addedViews.size() > 0) {
                                for (View addView : addedViews) {
                                    ((LinearLayout) v).removeView(addView);
                                }
                            }
                        }
                        // Flipped last so the checks above work on the state before this tap.
                        v.setTag((Integer) v.getTag() == 0 ? 1 : 0);
                    }
                });
                mPerformanceLayout.addView(child);
            }
        } else if (mBundle.getInt("performanceType", -1) == 1 && vo.salePerInfoVOList != null && vo.salePerInfoVOList.size() > 0) {
            for (int i = 0; i < vo.salePerInfoVOList.size(); i++) {
                final StaffPercentageVO.SalePerInfoVO info = vo.salePerInfoVOList.get(i);
                View child = View.inflate(getContext(), 2131493284, null);
                TextView title = (TextView) child.findViewById(R.id.title);
                final TextView percentage = (TextView) child.findViewById(R.id.percentage);
                title.setText(Html.fromHtml(info.partsName + " " + String.format("<font color=\"#ff9935\">%s</font>", info.partsOrderCount)));
                percentage.setText(Html.fromHtml(String.format("提成<font color=\"#ff9935\">¥%s</font>", String.valueOf(info.partsPercentage))));
                child.setTag(0);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) v.findViewById(R.id.percentage)).setCompoundDrawables(null, null, (Integer) v.getTag() == 0 ? secondIcon : firstIcon, null);
                        if ((Integer) v.getTag() == 0) {
                            mPresenter.loadPercentageDetail(isDay ? 1 : 0, mBundle.getString("date", ""), info.partsId, (LinearLayout) v, mBundle.getInt("userId", 0));
                        } else {
                            if (addedViews != null && addedViews.size() > 0) {
                                for (View addView : addedViews) {
                                    ((LinearLayout) v).removeView(addView);
                                }
                            }
                        }
                        v.setTag((Integer) v.getTag() == 0 ? 1 : 0);
                    }
                });
                mPerformanceLayout.addView(child);
            }
        }
    }

    @Override
    public void showPercentageDetail(StaffPercentageSecondVO vo, LinearLayout parent) {
        // Uses the same performanceType choice as showPercentage, so detail rows match the kind of
        // summary row that requested them.
        if (mBundle.getInt("performanceType", -1) == 0 && vo.repairPerOrderVOList != null && vo.repairPerOrderVOList.size() > 0) {
            for (int i = 0; i < vo.repairPerOrderVOList.size(); i++) {
                final StaffPercentageSecondVO.RepairPerOrderVO info = vo.repairPerOrderVOList.get(i);
                View child = View.inflate(getContext(), 2131493285, null);
                TextView title = (TextView) child.findViewById(R.id.title);
                TextView licence = (TextView) child.findViewById(R.id.licence);
                final TextView percentage = (TextView) child.findViewById(R.id.percentage);
                TextView time = (TextView) child.findViewById(R.id.time);
                title.setText(info.orderName);
                licence.setText(info.carLicense);
                // Only the amount is wrapped in HTML for colour; title, licence and time are set
                // as plain text.
                percentage.setText(Html.fromHtml(String.format("提成<font color=\"#ff9935\">¥%s</font>", String.valueOf(info.fixUpPercentage))));
                time.setText(String.format("确认账单时间: %s", info.confirmBillTime));
                parent.addView(child);
                // Recorded so a later collapse can remove this view from its parent.
                addedViews.add(child);
            }
        } else if (mBundle.getInt("performanceType", -1) == 1 && vo.salePerOrderVOList != null && vo.salePerOrderVOList.size() > 0) {
            for (int i = 0; i < vo.salePerOrderVOList.size(); i++) {
                final StaffPercentageSecondVO.SalePerOrderVO info = vo.salePerOrderVOList.get(i);
                View child = View.inflate(getContext(), 2131493285, null);
                TextView title = (TextView) child.findViewById(R.id.title);
                TextView licence = (TextView) child.findViewById(R.id.licence);
                final TextView percentage = (TextView) child.findViewById(R.id.percentage);
                TextView time = (TextView) child.findViewById(R.id.time);
                // Sale detail titles join part name and count, e.g. partsName "Filter" and
                // partsCount 2 give "Filter 2".
                title.setText(String.format("%s %s", info.partsName, info.partsCount));
                licence.setText(info.carLicense);
                percentage.setText(Html.fromHtml(String.format("提成<font color=\"#ff9935\">¥%s</font>", String.valueOf(info.partsPercentage))));
                time.setText(String.format("确认账单时间: %s", info.confirmBillTime));
                parent.addView(child);
                // Recorded so a later collapse can remove this view from its parent.
                addedViews.add(child);
            }
        }
    }
}
