/*
 * Shows the details of one stock item. Once loaded, the presenter calls showOrder, which fills the
 * labels and formats prices to two decimals. When compatible-vehicle text is present, it also
 * turns the car type row into a toggle. Tapping that row flips expanded, swaps the arrow icon and
 * shows or hides the detail text. initView sets up the action bar and then asks the presenter to
 * load.
 */
package com.taltelio.legend.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.StockOrder;
import com.taltelio.legend.presenter.StockOrderDetailsPresenter;
import com.taltelio.legend.util.AppUtil;

import java.util.Locale;

public class StockOrderDetailsActivity
        extends BaseActivity<StockOrderDetailsPresenter>
        implements StockOrderDetailsPresenter.StockOrderDetailsView {

    @Bind(R.id.tv_good_sn)
    TextView mGoodSnTextView;
    @Bind(R.id.tv_name)
    TextView mNameText;
    @Bind(R.id.tv_price)
    TextView mPriceTextView;
    @Bind(R.id.tv_inventory_price)
    TextView mInventoryPriceTextView;
    @Bind(R.id.tv_format)
    TextView mFormatTextView;
    @Bind(R.id.tv_stock_measure)
    TextView mStockMeasureTextView;
    @Bind(R.id.tv_last_price)
    TextView mLastPriceTextView;
    @Bind(R.id.tv_time)
    TextView mTimeTextView;
    @Bind(R.id.tv_total_price)
    TextView mTotalPriceTextView;
    @Bind(R.id.tv_car_type)
    TextView mCarTypeTextView;
    @Bind(R.id.tv_car_type_details)
    TextView mCarTypeDetailsTextView;
    @Bind(R.id.tv_depot)
    TextView mStockTextView;

    /**
     * Starts false, matching the down arrow that showOrder sets; each tap on the car type row
     * flips it.
     */
    private boolean expanded = false;

    @Override
    public void showOrder(StockOrder order) {
        mGoodSnTextView.setText(String.format("配件编号：%s", AppUtil.safeString(order.goodsSn)));
        mNameText.setText(AppUtil.safeString(order.name));
        // Prices are rendered in red through Html.fromHtml with two decimals, e.g. 12.5 becomes
        // 12.50; Locale.CHINA keeps the decimal separator a dot.
        mPriceTextView.setText(Html.fromHtml(String.format(Locale.CHINA,
                "销售价：<br><font color=\"#fe1515\">%.2f</font>", order.price)));
        mInventoryPriceTextView.setText(Html.fromHtml(String.format(Locale.CHINA,
                "成本价：<br><font color=\"#fe1515\">%.2f</font>", order.inventoryPrice)));
        mFormatTextView.setText(AppUtil.safeString(order.format));
        mStockMeasureTextView.setText(AppUtil.safeString(order.stockMeasureUnitStr));
        mLastPriceTextView.setText(String.format(Locale.CHINA, "%.2f", order.lastInPrice));
        mTimeTextView.setText(AppUtil.safeString(order.lastInTimeStr));
        mTotalPriceTextView.setText(String.format(Locale.CHINA, "%.2f", order.totalAmount));
        // The count is added in blue parentheses only when carInfoNumStr is non-empty, e.g. first
        // "X" and count "3" render as X(3) with the 3 colored.
        String carInfoNum = TextUtils.isEmpty(order.carInfoNumStr) ? "" :
                String.format("(<font color=\"#06a9e2\">%s</font>)", order.carInfoNumStr);
        mCarTypeTextView.setText(Html.fromHtml(AppUtil.safeString(order.carInfoFirst) + carInfoNum));
        mStockTextView.setText(AppUtil.safeString(order.depot));
        // Without carInfoStr the row is not clickable, gets no arrow and the details text stays
        // unset, so there is nothing to unfold.
        mCarTypeTextView.setClickable(!TextUtils.isEmpty(order.carInfoStr));
        if (!TextUtils.isEmpty(order.carInfoStr)) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used as its bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCarTypeTextView.setCompoundDrawables(null, null, drawable, null);
            mCarTypeDetailsTextView.setText(order.carInfoStr);
        }
    }

    @OnClick(R.id.tv_car_type)
    void OnClick() {
        // The first tap sets expanded true, shows the up arrow and makes the details visible; the
        // next tap reverts all three.
        expanded = !expanded;
        Drawable drawable = getResources().getDrawable(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCarTypeTextView.setCompoundDrawables(null, null, drawable, null);
        mCarTypeDetailsTextView.setVisibility(expanded ? View.VISIBLE : View.GONE);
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
    protected int getLayoutId() {
        return R.layout.activity_stock_details;
    }

    @Override
    protected StockOrderDetailsPresenter initPresenter() {
        return new StockOrderDetailsPresenter(this);
    }

    @Override
    public void initView() {
        initActionBar("仓库库存");
        showLeftBtn();
        // Loading is requested last, after the action bar is in place; the data comes back through
        // showOrder.
        mPresenter.loadOrder();
    }
}
