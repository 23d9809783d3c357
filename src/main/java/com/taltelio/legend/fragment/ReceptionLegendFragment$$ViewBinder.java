/*
 * Connects a ReceptionLegendFragment's view fields and its single click handler to the views of a
 * source layout. bind looks up each id through the Finder. findRequiredView throws when the id is
 * absent, and the description string names the field or method in that error. Where the field is
 * typed, bind casts the view to the field's type and attaches a DebouncingOnClickListener that
 * forwards to target.onClick. unbind clears exactly the fields that bind stored; views bound only
 * for clicks have no field and are not touched there. The fragment may use these fields only after
 * bind and before unbind.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

/**
 * The type parameter is bounded by ReceptionLegendFragment, so the same binder also serves
 * subclasses, whose inherited fields it fills.
 */
public class ReceptionLegendFragment$$ViewBinder<T extends ReceptionLegendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails fast when the layout lacks this id, so a missing view shows up at
    // bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.reception_legend_shop_order_count, "field 'mShopOrderCount'");
    // castView converts to the type inferred from the field, here TextView; if the layout holds
    // another widget type it throws with this description instead of a bare ClassCastException.
    target.mShopOrderCount = finder.castView(view, R.id.reception_legend_shop_order_count, "field 'mShopOrderCount'");
    view = finder.findRequiredView(source, R.id.reception_legend_shop_dbj_count, "field 'mShopDbjCount'");
    target.mShopDbjCount = finder.castView(view, R.id.reception_legend_shop_dbj_count, "field 'mShopDbjCount'");
    view = finder.findRequiredView(source, R.id.reception_legend_shop_djs_count, "field 'mShopDjsCount'");
    target.mShopDjsCount = finder.castView(view, R.id.reception_legend_shop_djs_count, "field 'mShopDjsCount'");
    view = finder.findRequiredView(source, R.id.reception_legend_shop_dhf_count, "field 'mShopDhfCount'");
    target.mShopDhfCount = finder.castView(view, R.id.reception_legend_shop_dhf_count, "field 'mShopDhfCount'");
    view = finder.findRequiredView(source, R.id.reception_legend_shop_ygz_count, "field 'mShopYgzCount'");
    target.mShopYgzCount = finder.castView(view, R.id.reception_legend_shop_ygz_count, "field 'mShopYgzCount'");
    // The description names both the field and the method because this one view is stored in a
    // field and also given a click listener.
    view = finder.findRequiredView(source, R.id.top_third_button, "field 'mTopThirdButton' and method 'onClick'");
    target.mTopThirdButton = finder.castView(view, R.id.top_third_button, "field 'mTopThirdButton'");
    // The debouncing listener suppresses rapid repeat taps before forwarding, so a double tap does
    // not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind calls the same target.onClick; the fragment tells the sources
        // apart only by v.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reception_legend_shop_dhf_btn, "field 'mShopDhfBtn' and method 'onClick'");
    target.mShopDhfBtn = finder.castView(view, R.id.reception_legend_shop_dhf_btn, "field 'mShopDhfBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reception_legend_shop_djs, "field 'mShopDjs' and method 'onClick'");
    // No castView here, because the field is declared as a plain View and needs no conversion.
    target.mShopDjs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reception_legend_shop_ygz, "field 'mShopYgz' and method 'onClick'");
    target.mShopYgz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reception_legend_shop_dbj, "field 'mShopDbj' and method 'onClick'");
    target.mShopDbj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closeaccount, "field 'mCloseAccount' and method 'onClick'");
    target.mCloseAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reception_legend_insurance_btn, "field 'mReceptionLegendInsuranceBtn' and method 'onClick'");
    target.mReceptionLegendInsuranceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout is bound only as a field with no click listener, since its id is not among the
    // fragment's click ids.
    view = finder.findRequiredView(source, R.id.reception_layout_insurance, "field 'mInsuranceLayout'");
    target.mInsuranceLayout = finder.castView(view, R.id.reception_layout_insurance, "field 'mInsuranceLayout'");
    view = finder.findRequiredView(source, R.id.reception_legend_insurance_narrowly_btn, "field 'mReceptionLegendNarrowlyBtn' and method 'onClick'");
    target.mReceptionLegendNarrowlyBtn = finder.castView(view, R.id.reception_legend_insurance_narrowly_btn, "field 'mReceptionLegendNarrowlyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_battery_status_title, "field 'tvSCTitle'");
    target.tvSCTitle = finder.castView(view, R.id.tv_battery_status_title, "field 'tvSCTitle'");
    view = finder.findRequiredView(source, R.id.sv_battery_status, "field 'llSCView'");
    target.llSCView = finder.castView(view, R.id.sv_battery_status, "field 'llSCView'");
    view = finder.findRequiredView(source, R.id.rl_battery, "field 'service_layout_battery'");
    target.service_layout_battery = finder.castView(view, R.id.rl_battery, "field 'service_layout_battery'");
    view = finder.findRequiredView(source, R.id.layout_just_battery, "field 'layout_just_battery'");
    target.layout_just_battery = finder.castView(view, R.id.layout_just_battery, "field 'layout_just_battery'");
    view = finder.findRequiredView(source, R.id.iv_sc_horizontal_split, "field 'ivSCSplit'");
    target.ivSCSplit = finder.castView(view, R.id.iv_sc_horizontal_split, "field 'ivSCSplit'");
    view = finder.findRequiredView(source, R.id.reception_legend_order_sign, "field 'reception_legend_order_sign' and method 'onClick'");
    target.reception_legend_order_sign = finder.castView(view, R.id.reception_legend_order_sign, "field 'reception_legend_order_sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reception_legend_order_quotation, "field 'reception_legend_order_quotation' and method 'onClick'");
    target.reception_legend_order_quotation = finder.castView(view, R.id.reception_legend_order_quotation, "field 'reception_legend_order_quotation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are wired for clicks only; no field keeps them, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.service_layout_main, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_second_button_see, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_creatcar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_selectcus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_second_button_see_car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_newcus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reception_legend_fastorder_the_mole_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_lending, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_waitloan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reception_legend_shop_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_wash, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_inquiry, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is written as a literal number; it must equal the literal used in the fragment's
    // onClick case, or the tap reaches the switch's default and does nothing.
    view = finder.findRequiredView(source, 2131297922, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Literal id again; it has to stay in step with the matching literal case in the fragment's
    // switch.
    view = finder.findRequiredView(source, 2131297075, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_face_stock_query, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout_VIN, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Literal id; it must stay equal to the matching case in the fragment's onClick.
    view = finder.findRequiredView(source, 2131297078, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the one bound next share one fall-through case in the fragment, so both taps run
    // the same battery-purchase code.
    view = finder.findRequiredView(source, R.id.btn_battery_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_battery, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This last lookup completes the set of click ids that the fragment's @OnClick annotation
    // lists.
    view = finder.findRequiredView(source, R.id.service_layout_face_stock_head_zero, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this line runs, any fragment method that still touches these fields, such as
    // setSettlementVisible or showOrderCount, would throw a NullPointerException, so callbacks
    // must stop before unbind.
    target.mShopOrderCount = null;
    target.mShopDbjCount = null;
    target.mShopDjsCount = null;
    target.mShopDhfCount = null;
    target.mShopYgzCount = null;
    target.mTopThirdButton = null;
    target.mShopDhfBtn = null;
    target.mShopDjs = null;
    target.mShopYgz = null;
    target.mShopDbj = null;
    target.mCloseAccount = null;
    target.mReceptionLegendInsuranceBtn = null;
    target.mInsuranceLayout = null;
    target.mReceptionLegendNarrowlyBtn = null;
    target.tvSCTitle = null;
    target.llSCView = null;
    target.service_layout_battery = null;
    target.layout_just_battery = null;
    target.ivSCSplit = null;
    target.reception_legend_order_sign = null;
    target.reception_legend_order_quotation = null;
  }
}
