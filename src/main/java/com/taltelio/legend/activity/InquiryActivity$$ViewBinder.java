/*
 * Connects the activity's layout views to its fields and sends clicks on them to its onClick
 * handler. bind looks up each view by resource id in the source, casts it to the field's declared
 * type and stores it on the target. For clickable views it also attaches a debouncing listener
 * that hands the clicked view to target.onClick, which picks the action from the view id. Three
 * views get only a listener and no field. unbind sets every field that bind assigned back to null,
 * so the fields hold views only between the two calls.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T, so one binder serves InquiryActivity and any subclass. It writes the activity's
 * package-private fields directly, which only works because it sits in the same package.
 */
public class InquiryActivity$$ViewBinder<T extends InquiryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed sequence. If an id is missing from the source, the Finder
     * throws, and every field after that point stays unassigned. A layout change that drops one of
     * these views therefore fails here rather than at first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures target rather than view, so
        // reassigning view later does not change what earlier listeners call.
        View view;
        // The description string names both the field and the handler, so the exception for a
        // missing view says which binding failed.
        view = finder.findRequiredView(source, 2131298050, "field 'mScreenTimeStartEdit' and method 'onClick'");
        // castView checks the found view against the field's declared type. A layout that uses a
        // different widget class for this id fails here.
        target.mScreenTimeStartEdit = (TextView) finder.castView(view, 2131298050, "field 'mScreenTimeStartEdit'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap on any of these views reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself. onClick must therefore tell the views apart by
                // getId rather than by which listener fired.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131298049, "field 'mScreenTimeEndEdit' and method 'onClick'");
        target.mScreenTimeEndEdit = (TextView) finder.castView(view, 2131298049, "field 'mScreenTimeEndEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here to the next listener are plain field bindings. The activity reads or
        // toggles them, but they have no click behaviour of their own.
        view = finder.findRequiredView(source, 2131298098, "field 'mServiceLayout'");
        target.mServiceLayout = (LinearLayout) finder.castView(view, 2131298098, "field 'mServiceLayout'");
        view = finder.findRequiredView(source, 2131297716, "field 'mOrderStatusLayout'");
        target.mOrderStatusLayout = (LinearLayout) finder.castView(view, 2131297716, "field 'mOrderStatusLayout'");
        view = finder.findRequiredView(source, 2131297723, "field 'mOrderTypeLayout'");
        target.mOrderTypeLayout = (LinearLayout) finder.castView(view, 2131297723, "field 'mOrderTypeLayout'");
        view = finder.findRequiredView(source, 2131297724, "field 'mOrderTypeLine'");
        target.mOrderTypeLine = (ImageView) finder.castView(view, 2131297724, "field 'mOrderTypeLine'");
        view = finder.findRequiredView(source, 2131298047, "field 'mScreenServiceName'");
        target.mScreenServiceName = (TextView) finder.castView(view, 2131298047, "field 'mScreenServiceName'");
        view = finder.findRequiredView(source, 2131297718, "field 'mOrderStatusName'");
        target.mOrderStatusName = (TextView) finder.castView(view, 2131297718, "field 'mOrderStatusName'");
        // The activity swaps this view's image and toggles mServiceLayout each time it is clicked;
        // mOrderStatusChoose below does the same for mOrderStatusLayout.
        view = finder.findRequiredView(source, 2131298046, "field 'mScreenServiceChoose' and method 'onClick'");
        target.mScreenServiceChoose = (ImageView) finder.castView(view, 2131298046, "field 'mScreenServiceChoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131297715, "field 'mOrderStatusChoose' and method 'onClick'");
        target.mOrderStatusChoose = (ImageView) finder.castView(view, 2131297715, "field 'mOrderStatusChoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Three ScrollView panels are bound: this one, mSprayScreenLayout and
        // mStockInquiryScreenLayout. The activity shows the one that matches its current mode.
        view = finder.findRequiredView(source, 2131298045, "field 'mScreenLayout'");
        target.mScreenLayout = (ScrollView) finder.castView(view, 2131298045, "field 'mScreenLayout'");
        // The confirm button is shared by all three panels. Its click applies whichever filters
        // the current mode collects.
        view = finder.findRequiredView(source, 2131297180, "field 'mInquirySureBtn' and method 'onClick'");
        target.mInquirySureBtn = (Button) finder.castView(view, 2131297180, "field 'mInquirySureBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131297722, "field 'mOrderType'");
        target.mOrderType = (LinearLayout) finder.castView(view, 2131297722, "field 'mOrderType'");
        view = finder.findRequiredView(source, 2131296699, "field 'mCloseAccountLayout'");
        target.mCloseAccountLayout = (LinearLayout) finder.castView(view, 2131296699, "field 'mCloseAccountLayout'");
        view = finder.findRequiredView(source, 2131296700, "field 'mCloseAccountLine'");
        target.mCloseAccountLine = (ImageView) finder.castView(view, 2131296700, "field 'mCloseAccountLine'");
        view = finder.findRequiredView(source, 2131296706, "field 'mCloseAccountTimeStartEdit' and method 'onClick'");
        target.mCloseAccountTimeStartEdit = (TextView) finder.castView(view, 2131296706, "field 'mCloseAccountTimeStartEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131296705, "field 'mCloseAccountTimeEndEdit' and method 'onClick'");
        target.mCloseAccountTimeEndEdit = (TextView) finder.castView(view, 2131296705, "field 'mCloseAccountTimeEndEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Text inputs bound without listeners. Their contents are read only on the confirm click
        // and are cleared by the filter reset.
        view = finder.findRequiredView(source, 2131296812, "field 'mCusomerUnitEdit'");
        target.mCusomerUnitEdit = (EditText) finder.castView(view, 2131296812, "field 'mCusomerUnitEdit'");
        view = finder.findRequiredView(source, 2131298203, "field 'mSprayScreenLayout'");
        target.mSprayScreenLayout = (ScrollView) finder.castView(view, 2131298203, "field 'mSprayScreenLayout'");
        view = finder.findRequiredView(source, 2131297858, "field 'mProductionLineTypeLayout'");
        target.mProductionLineTypeLayout = (LinearLayout) finder.castView(view, 2131297858, "field 'mProductionLineTypeLayout'");
        view = finder.findRequiredView(source, 2131296745, "field 'mConstructionStateLayout'");
        target.mConstructionStateLayout = (LinearLayout) finder.castView(view, 2131296745, "field 'mConstructionStateLayout'");
        view = finder.findRequiredView(source, 2131296789, "field 'mCurrentProcessLayout'");
        target.mCurrentProcessLayout = (LinearLayout) finder.castView(view, 2131296789, "field 'mCurrentProcessLayout'");
        // The stock panel and its inputs. They are bound in every mode, so the layout must contain
        // them even when the stock mode is not in use.
        view = finder.findRequiredView(source, 2131298235, "field 'mStockInquiryScreenLayout'");
        target.mStockInquiryScreenLayout = (ScrollView) finder.castView(view, 2131298235, "field 'mStockInquiryScreenLayout'");
        view = finder.findRequiredView(source, 2131297088, "field 'mGoodsCatEditText'");
        target.mGoodsCatEditText = (EditText) finder.castView(view, 2131297088, "field 'mGoodsCatEditText'");
        // These three text views open list pickers for the stock filters. Afterwards they display
        // the chosen filter name, or the reset label.
        view = finder.findRequiredView(source, 2131297087, "field 'mGoodsBrandsTextView' and method 'onClick'");
        target.mGoodsBrandsTextView = (TextView) finder.castView(view, 2131297087, "field 'mGoodsBrandsTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131298238, "field 'mStockStateTextView' and method 'onClick'");
        target.mStockStateTextView = (TextView) finder.castView(view, 2131298238, "field 'mStockStateTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131298135, "field 'mShelveStateTextView' and method 'onClick'");
        target.mShelveStateTextView = (TextView) finder.castView(view, 2131298135, "field 'mShelveStateTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A free-text input for the stock filter. The activity reads it, trimmed, when the confirm
        // button is clicked.
        view = finder.findRequiredView(source, 2131296625, "field 'mCarInfoLikeEditText'");
        target.mCarInfoLikeEditText = (EditText) finder.castView(view, 2131296625, "field 'mCarInfoLikeEditText'");
        // The order-status section wrapper and its divider. The activity hides both in
        // close-account mode.
        view = finder.findRequiredView(source, 2131297721, "field 'mOrderStatusTotalLayout'");
        target.mOrderStatusTotalLayout = (RelativeLayout) finder.castView(view, 2131297721, "field 'mOrderStatusTotalLayout'");
        view = finder.findRequiredView(source, 2131297717, "field 'mOrderStatusLine'");
        target.mOrderStatusLine = (ImageView) finder.castView(view, 2131297717, "field 'mOrderStatusLine'");
        // This view is bound only for its click, with no field on the activity. The activity
        // treats this id as a reset of the current mode's filters.
        view = finder.findRequiredView(source, 2131297963, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Another listener-only view; its click also resets the current mode's filters.
        view = finder.findRequiredView(source, 2131298202, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last listener-only binding. After it, all thirty fields and all thirteen click
        // targets are wired.
        view = finder.findRequiredView(source, 2131298237, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the same thirty fields that bind assigned, in the same order. The click listeners
     * stay on the views; only the activity's references to them are dropped.
     */
    @Override
    public void unbind(T target) {
        target.mScreenTimeStartEdit = null;
        target.mScreenTimeEndEdit = null;
        target.mServiceLayout = null;
        target.mOrderStatusLayout = null;
        target.mOrderTypeLayout = null;
        target.mOrderTypeLine = null;
        target.mScreenServiceName = null;
        target.mOrderStatusName = null;
        target.mScreenServiceChoose = null;
        target.mOrderStatusChoose = null;
        target.mScreenLayout = null;
        target.mInquirySureBtn = null;
        target.mOrderType = null;
        target.mCloseAccountLayout = null;
        target.mCloseAccountLine = null;
        target.mCloseAccountTimeStartEdit = null;
        target.mCloseAccountTimeEndEdit = null;
        target.mCusomerUnitEdit = null;
        target.mSprayScreenLayout = null;
        target.mProductionLineTypeLayout = null;
        target.mConstructionStateLayout = null;
        target.mCurrentProcessLayout = null;
        target.mStockInquiryScreenLayout = null;
        target.mGoodsCatEditText = null;
        target.mGoodsBrandsTextView = null;
        target.mStockStateTextView = null;
        target.mShelveStateTextView = null;
        target.mCarInfoLikeEditText = null;
        target.mOrderStatusTotalLayout = null;
        target.mOrderStatusLine = null;
    }
}
