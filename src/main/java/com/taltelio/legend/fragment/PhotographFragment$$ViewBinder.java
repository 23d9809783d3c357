/*
 * Connects PhotographFragment to its layout: bind finds the info image, the car info text and the
 * save button by id in source, casts them and stores them on the target, and routes button clicks
 * to target.onClick through a debouncing listener. A missing or wrongly typed view makes bind fail
 * with the field description, and unbind clears the three fields.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class PhotographFragment$$ViewBinder<T extends com.taltelio.legend.fragment.PhotographFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mInfoImage = (ImageView) finder.castView((View) finder.findRequiredView(source, 
                R.id.info_image, "field 'mInfoImage'"), R.id.info_image, "field 'mInfoImage'");
        target.mCarInfo = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_info, "field 'mCarInfo'"), R.id.tv_info, "field 'mCarInfo'");
        View view = (View)finder.findRequiredView(source, R.id.save_image, "field 'mSaveImage' and method 'onClick'");
		target.mSaveImage = ((Button)finder.castView(view, R.id.save_image, "field 'mSaveImage'"));
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
    }

    @Override
    public void unbind(T target) {
        target.mInfoImage = null;
        target.mCarInfo = null;
		target.mSaveImage = null;
    }
}
