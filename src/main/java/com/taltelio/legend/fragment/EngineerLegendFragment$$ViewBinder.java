/*
 * Binds the views and click handlers that the fragment declares with Butter Knife annotations.
 * bind finds each id under source through the Finder and casts it to the field's type. It stores
 * the view on target, and for each id in the fragment's OnClick list it attaches a listener that
 * forwards to target.onClick. Thirteen fields are stored and twenty-two views get a listener; some
 * views get only a field and others only a listener. unbind clears the stored fields but leaves
 * the listeners on the views.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

/**
 * Typed on T extends EngineerLegendFragment, so a subclass can be bound too; it writes the fields
 * directly, which works because they are package-private and this class is in the same package.
 */
public class EngineerLegendFragment$$ViewBinder<T extends EngineerLegendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup that also needs a listener; it must be reassigned before each
        // setOnClickListener, or the listener would land on the previous view.
        View view;
        // This id backs both a field and the click method, so the view is looked up once, then
        // cast and wired.
        view = finder.findRequiredView(source, R.id.attend_btn, "field 'mAttendBtn' and method 'onClick'");
        target.mAttendBtn = finder.castView(view, R.id.attend_btn, "field 'mAttendBtn'");
        // The debouncing listener drops a click that arrives while an earlier debounced click has
        // not yet been re-enabled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view v, so onClick can switch on its id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_technician_authenticate, "field 'mTechnicianAuthenticate' and method 'onClick'");
        target.mTechnicianAuthenticate = finder.castView(view, R.id.iv_technician_authenticate, "field 'mTechnicianAuthenticate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.construction_drawings_btn, "field 'mConstructionBtn' and method 'onClick'");
        target.mConstructionBtn = finder.castView(view, R.id.construction_drawings_btn, "field 'mConstructionBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.video_btn_one, "field 'mVideoBtnOne' and method 'onClick'");
        target.mVideoBtnOne = finder.castView(view, R.id.video_btn_one, "field 'mVideoBtnOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.video_btn_two, "field 'mVideoBtnTwo' and method 'onClick'");
        target.mVideoBtnTwo = finder.castView(view, R.id.video_btn_two, "field 'mVideoBtnTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These six views have no click handling, so each is found and cast in one expression with
        // no listener; the fragment only toggles their visibility.
        target.mEmptyButton = finder.castView((View) finder.findRequiredView(source, R.id.empty_button, "field 'mEmptyButton'"), R.id.empty_button, "field 'mEmptyButton'");
        target.tvSCTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_sc_title, "field 'tvSCTitle'"), R.id.tv_sc_title, "field 'tvSCTitle'");
        target.llSCView = finder.castView((View) finder.findRequiredView(source, R.id.ll_sc_view, "field 'llSCView'"), R.id.ll_sc_view, "field 'llSCView'");
        // layout_battery and layout_just_battery must both exist in the layout, even though the
        // fragment shows at most one of them at a time.
        target.layout_battery = finder.castView((View) finder.findRequiredView(source, R.id.layout_battery, "field 'layout_battery'"), R.id.layout_battery, "field 'layout_battery'");
        target.layout_just_battery = finder.castView((View) finder.findRequiredView(source, R.id.layout_just_battery, "field 'layout_just_battery'"), R.id.layout_just_battery, "field 'layout_just_battery'");
        target.ivSCSplit = finder.castView((View) finder.findRequiredView(source, R.id.iv_sc_split, "field 'ivSCSplit'"), R.id.iv_sc_split, "field 'ivSCSplit'");
        // order_signing and order_quotation get both a field and a listener; the fragment shows
        // them only when the user is logged in.
        view = finder.findRequiredView(source, R.id.order_signing, "field 'order_signing' and method 'onClick'");
        target.order_signing = finder.castView(view, R.id.order_signing, "field 'order_signing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.order_quotation, "field 'order_quotation' and method 'onClick'");
        target.order_quotation = finder.castView(view, R.id.order_quotation, "field 'order_quotation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views get only a listener and no field, so the description names just
        // the method.
        view = finder.findRequiredView(source, R.id.tv_search_drop, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.apply_record_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.audit_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.battery_container_apply, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.scan_vin_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_return and btn_outbound_list are separate views whose clicks end in the same onClick
        // case.
        view = finder.findRequiredView(source, R.id.btn_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_outbound_list, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_redirect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_manual_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.battery_query_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_buy_battery and tv_buy_battery also share one case in onClick.
        view = finder.findRequiredView(source, R.id.iv_buy_battery, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_buy_battery, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.data_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_vin is handled in the same case as scan_vin_btn.
        view = finder.findRequiredView(source, R.id.tv_vin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search_customer, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mAttendBtn = null;
        target.mTechnicianAuthenticate = null;
        target.mConstructionBtn = null;
        target.mVideoBtnOne = null;
        target.mVideoBtnTwo = null;
        target.mEmptyButton = null;
        target.tvSCTitle = null;
        target.llSCView = null;
        target.layout_battery = null;
        target.layout_just_battery = null;
        target.ivSCSplit = null;
        target.order_signing = null;
        target.order_quotation = null;
    }
}
