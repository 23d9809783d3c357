/*
 * Finds the required vin_picture view through the ButterKnife finder and casts it into the
 * activity's vinPicture field. unbind sets that field back to null.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class ScanEditVinActivity$$ViewBinder<T extends ScanEditVinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vin_picture, "field 'vinPicture'");
    target.vinPicture = finder.castView(view, R.id.vin_picture, "field 'vinPicture'");
  }

  @Override
  public void unbind(T target) {
    target.vinPicture = null;
  }
}
