/*
 * Binds views from the screen's layout to the fields of a FastOrderChooseActivity and routes two
 * click targets to its OnClick method. bind looks up each id in the given source, casts it to the
 * field's type and assigns it, then attaches click listeners. unbind only clears those fields
 * again. The listeners set in bind stay on their views.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.view.SideBar;

/**
 * 快速开单，服务，配件列表
 */
public class FastOrderChooseActivity$$ViewBinder<T extends FastOrderChooseActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Each findRequiredView fails with an error naming the field or method in its message when the
     * id is missing from the source, so every id listed here must exist in the layout. castView
     * then converts the view to the target field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSearchText = finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'mSearchText'"), R.id.search, "field 'mSearchText'");
        target.mList = finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
        target.mSidebar = finder.castView((View) finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'"), R.id.sidebar, "field 'mSidebar'");
        target.mDialogTextView = finder.castView((View) finder.findRequiredView(source, R.id.dialog, "field 'mDialogTextView'"), R.id.dialog, "field 'mDialogTextView'");
        target.mLoadingFailLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_fail_layout, "field 'mLoadingFailLayout'"), R.id.loading_fail_layout, "field 'mLoadingFailLayout'");
        target.mLoadingEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_empty_layout, "field 'mLoadingEmptyLayout'"), R.id.loading_empty_layout, "field 'mLoadingEmptyLayout'");
        target.mShopOrderCountTextView = finder.castView((View) finder.findRequiredView(source, R.id.shop_order_count, "field 'mShopOrderCountTextView'"), R.id.shop_order_count, "field 'mShopOrderCountTextView'");
        target.mTotalPriceTextView = finder.castView((View) finder.findRequiredView(source, R.id.total_price, "field 'mTotalPriceTextView'"), R.id.total_price, "field 'mTotalPriceTextView'");
        View v;
        // Both click targets share one handler, and target.OnClick tells them apart by view id;
        // DebouncingOnClickListener filters rapid repeated taps.
        v = (View) finder.findRequiredView(source, R.id.popup_submit, "method 'OnClick'");
        ((View) v).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }

        });
        v = (View) finder.findRequiredView(source, R.id.shop_order_view, "method 'OnClick'");
        ((View) v).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }

        });
    }

    /**
     * Nulls each bound field so the target no longer holds these views.
     */
    @Override
    public void unbind(T target) {
        target.mSearchText = null;
        target.mList = null;
        target.mSidebar = null;
        target.mDialogTextView = null;
        target.mLoadingFailLayout = null;
        target.mLoadingEmptyLayout = null;
        target.mShopOrderCountTextView = null;
        target.mTotalPriceTextView = null;
    }
}
