/*
 * Binds the vehicle-info form views into ImproveCustomerInfoActivity and sends clicks on the car
 * model text, the submit button, the photo button and the province button to its onClick. Each
 * lookup fails with the given description if the view is absent or has the wrong type. unbind
 * clears the nine bound fields but leaves the listeners in place.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class ImproveCustomerInfoActivity$$ViewBinder<T extends ImproveCustomerInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup, and each call replaces it before the next
        // cast or listener uses it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.carImg, "field 'mImg'");
        target.mImg = (ImageView) finder.castView(view, R.id.carImg, "field 'mImg'");
        view = (View) finder.findRequiredView(source, R.id.province_choose_layout, "field 'mProviceChooseLayout'");
        // No castView is needed because the field is declared as a plain View, so any view type
        // with this id is accepted.
        target.mProviceChooseLayout = view;
        // carBrandChooseText is both a field and a click target; its text is later replaced with
        // the chosen car name.
        view = (View) finder.findRequiredView(source, R.id.carBrandChooseText, "field 'mCarBrandChooseText' and method 'onClick'");
        target.mCarBrandChooseText = (TextView) finder.castView(view, R.id.carBrandChooseText, "field 'mCarBrandChooseText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.vin, "field 'mVin'");
        target.mVin = (EditText) finder.castView(view, R.id.vin, "field 'mVin'");
        view = (View) finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
        target.mDistance = (EditText) finder.castView(view, R.id.distance, "field 'mDistance'");
        view = (View) finder.findRequiredView(source, R.id.contacts, "field 'mContacts'");
        target.mContacts = (EditText) finder.castView(view, R.id.contacts, "field 'mContacts'");
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = (EditText) finder.castView(view, R.id.phone, "field 'mPhone'");
        view = (View) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = (TextView) finder.castView(view, R.id.price, "field 'mPrice'");
        view = (View) finder.findRequiredView(source, R.id.washCarPerson, "field 'mWashCarPerson'");
        target.mWashCarPerson = (TextView) finder.castView(view, R.id.washCarPerson, "field 'mWashCarPerson'");
        // submit, take_photo and province_choose get only listeners and no fields, so unbind has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        // Debouncing drops a click that arrives while an earlier click is still being handled, so
        // a double tap on submit produces a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.take_photo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.province_choose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners keep their reference to the target until
     * their views are gone.
     */
    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mProviceChooseLayout = null;
        target.mCarBrandChooseText = null;
        target.mVin = null;
        target.mDistance = null;
        target.mContacts = null;
        target.mPhone = null;
        target.mPrice = null;
        target.mWashCarPerson = null;
    }
}
