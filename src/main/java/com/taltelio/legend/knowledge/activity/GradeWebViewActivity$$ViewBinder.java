/*
 * bind fills GradeWebViewActivity's web view and progress bar fields by id from the source, and
 * unbind clears both. Each lookup fails, naming the quoted field description, if its id is missing
 * from the layout.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class GradeWebViewActivity$$ViewBinder<T extends GradeWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.grade_wv, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.grade_wv, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.grade_webview_progress, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.grade_webview_progress, "field 'mProgressBar'");
    }

    @Override public void unbind(T target) {
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
