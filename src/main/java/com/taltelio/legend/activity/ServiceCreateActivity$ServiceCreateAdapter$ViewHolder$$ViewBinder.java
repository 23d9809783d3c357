/*
 * Binds the name text and selection image of a ServiceCreateAdapter row from its inflated item
 * view, and nulls both on unbind; the ViewHolder constructor reaches this through
 * ButterKnife.bind.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ServiceCreateActivity$ServiceCreateAdapter$ViewHolder$$ViewBinder<T extends ServiceCreateActivity.ServiceCreateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both views are required, so a row layout lacking either id fails here when the holder is
        // created.
        view = finder.findRequiredView(source, 2131297614, "field 'mNameTextView'");
        target.mNameTextView = finder.castView(view, 2131297614, "field 'mNameTextView'");
        view = finder.findRequiredView(source, 2131297151, "field 'mImageView'");
        target.mImageView = finder.castView(view, 2131297151, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mNameTextView = null;
        target.mImageView = null;
    }
}
