/*
 * Connects PersonalFragment to its layout. bind looks up each view by resource id in source
 * through the Finder, casts it to the field's type and stores it on the target. For ten of the ids
 * it also attaches a click listener that forwards to target.onClick. unbind clears the eight view
 * fields so the fragment stops holding the views, and leaves the listeners in place. bind must run
 * before the fragment touches any of those fields, which stay null until then.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;
import com.taltelio.legend.components.view.CircleImageView;

public class PersonalFragment$$ViewBinder<T extends com.taltelio.legend.fragment.PersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent from source, so
        // every view listed here must exist in the layout; castView also fails with that
        // description when the view has a different type than the field.
        target.mUserInformation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_user_information, "field 'mUserInformation'"), R.id.personal_user_information, "field 'mUserInformation'");
        // A view that is both a field and a click target is looked up once into a local, so the
        // instance stored on the fragment is the same one that gets the listener; the description
        // names both uses for the error text.
        View view2 = (View)finder.findRequiredView(source, R.id.personal_technician_tag,"field 'mTechnicianTag' and method 'onClick'");
        target.mTechnicianTag = (TextView)finder.castView(view2, R.id.personal_technician_tag, "field 'mTechnicianTag'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted re-enable, so a quick double tap opens the authentication screen once; doClick
        // only delegates to the fragment's switch on view id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View mHeadCircleView = (View)finder.findRequiredView(source, R.id.personal_head_circle, "field \'mHeadCircle\' and method \'onClick\'");
        target.mHeadCircle = (CircleImageView)finder.castView(mHeadCircleView, R.id.personal_head_circle, "field \'mHeadCircle\'");
        mHeadCircleView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View mPersonalTryoutBtnView = (View)finder.findRequiredView(source, R.id.personal_tryout_btn, "field \'mPersonalTryoutBtn\' and method \'onClick\'");
        target.mPersonalTryoutBtn = (ImageView)finder.castView(mPersonalTryoutBtnView, R.id.personal_tryout_btn, "field \'mPersonalTryoutBtn\'");
        mPersonalTryoutBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View mInternetView = (View)finder.findRequiredView(source, R.id.personal_internet, "field \'mInternet\' and method \'onClick\'");
        target.mInternet = (TextView)finder.castView(mInternetView, R.id.personal_internet, "field \'mInternet\'");
        mInternetView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The divider line is only stored, not made clickable; showNetworkStatus shows and hides
        // it together with mInternet.
        target.mInternetLine = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.personal_internet_line,
                "field \'mInternetLine\'"), R.id.personal_internet_line, "field \'mInternetLine\'");
        View mPersonalPerformanceView = (View)finder.findRequiredView(source, R.id.personal_performance, "field \'mPersonalPerformance\' and method \'onClick\'");
        target.mPersonalPerformance = (TextView) finder.castView(mPersonalPerformanceView, R.id.personal_performance, "field \'mPersonalPerformance\'");
        mPersonalPerformanceView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View mPersonalVideoMonitorView = (View)finder.findRequiredView(source, R.id.personal_video_monitor, "field \'mPersonalVideoMonitor\' and method \'onClick\'");
        target.mPersonalVideoMonitor = (TextView)finder.castView(mPersonalVideoMonitorView, R.id.personal_video_monitor, "field \'mPersonalVideoMonitor\'");
        mPersonalVideoMonitorView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.personal_grade_btn, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            // The grade, collection, settings and about entries have no field on the fragment,
            // only a listener, so unbind has nothing to clear for them.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.personal_collection_btn, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.personal_settings, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.personal_about_btn, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the eight fields set in bind; a field added to bind needs a matching line
        // here, or the fragment keeps a reference to a detached view.
        target.mUserInformation = null;
        target.mTechnicianTag = null;
        target.mHeadCircle = null;
        target.mPersonalTryoutBtn = null;
        target.mInternet = null;
        target.mInternetLine = null;
        target.mPersonalPerformance = null;
        target.mPersonalVideoMonitor = null;
    }
}
