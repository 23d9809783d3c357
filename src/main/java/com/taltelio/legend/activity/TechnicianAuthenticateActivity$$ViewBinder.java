/*
 * Binds the views of the technician certification screen to the activity's fields through
 * ButterKnife. bind looks up each required view by id in the source, casts it to the field's
 * declared type and stores it on the target. Eight of the views also get a debouncing click
 * listener, and every one of those listeners routes the tap to the target's single onClick(View).
 * unbind sets the same fourteen fields back to null. Until bind has run, none of these fields is
 * set.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class TechnicianAuthenticateActivity$$ViewBinder<T extends TechnicianAuthenticateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing from the layout. The
   * quoted string names the field or method, and ButterKnife puts it in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids and field names do not always match: R.id.name fills mName and R.id.year fills
    // mYear.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    // The one looked-up view serves both as the field value and as the click source, which is why
    // the description names both the field and onClick.
    view = finder.findRequiredView(source, R.id.mGender, "field 'mGender' and method 'onClick'");
    target.mGender = finder.castView(view, R.id.mGender, "field 'mGender'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap opens one picker
    // or chooser, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every listener calls the same target method, and that method branches on the id of the
          // tapped view.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mMobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.mMobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.mIdNumber, "field 'mIdNumber'");
    target.mIdNumber = finder.castView(view, R.id.mIdNumber, "field 'mIdNumber'");
    view = finder.findRequiredView(source, R.id.mEducationalBackground, "field 'mEducationalBackground' and method 'onClick'");
    target.mEducationalBackground = finder.castView(view, R.id.mEducationalBackground, "field 'mEducationalBackground'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mSchool, "field 'mSchool'");
    target.mSchool = finder.castView(view, R.id.mSchool, "field 'mSchool'");
    view = finder.findRequiredView(source, R.id.year, "field 'mYear' and method 'onClick'");
    target.mYear = finder.castView(view, R.id.year, "field 'mYear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mGoodAtLayout, "field 'mGoodAtLayout' and method 'onClick'");
    target.mGoodAtLayout = finder.castView(view, R.id.mGoodAtLayout, "field 'mGoodAtLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvTipOfGoodAt, "field 'mTvTipOfGoodAt' and method 'onClick'");
    target.mTvTipOfGoodAt = finder.castView(view, R.id.mTvTipOfGoodAt, "field 'mTvTipOfGoodAt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mLevel, "field 'mLevel' and method 'onClick'");
    target.mLevel = finder.castView(view, R.id.mLevel, "field 'mLevel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mCivPhoto, "field 'mCivPhoto' and method 'onClick'");
    target.mCivPhoto = finder.castView(view, R.id.mCivPhoto, "field 'mCivPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvTechClass, "field 'mTvTechClass' and method 'onClick'");
    target.mTvTechClass = finder.castView(view, R.id.mTvTechClass, "field 'mTvTechClass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The two certificate grids get no click listener here; the activity handles their taps
    // through the callbacks it passes to the grids' setup.
    view = finder.findRequiredView(source, R.id.mGridLayoutOfJDCert, "field 'mGridLayoutOfJDCert'");
    target.mGridLayoutOfJDCert = finder.castView(view, R.id.mGridLayoutOfJDCert, "field 'mGridLayoutOfJDCert'");
    view = finder.findRequiredView(source, R.id.mGridLayoutOfOtherCert, "field 'mGridLayoutOfOtherCert'");
    target.mGridLayoutOfOtherCert = finder.castView(view, R.id.mGridLayoutOfOtherCert, "field 'mGridLayoutOfOtherCert'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mGender = null;
    target.mMobile = null;
    target.mIdNumber = null;
    target.mEducationalBackground = null;
    target.mSchool = null;
    target.mYear = null;
    target.mGoodAtLayout = null;
    target.mTvTipOfGoodAt = null;
    target.mLevel = null;
    target.mCivPhoto = null;
    target.mTvTechClass = null;
    target.mGridLayoutOfJDCert = null;
    target.mGridLayoutOfOtherCert = null;
  }
}
