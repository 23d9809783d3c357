/*
 * Connects CreateIssueActivity to its layout. bind looks up each annotated view by id in the
 * source and casts it into the matching field of the target. It also hooks the four clickable
 * views to the target's single onClick method. unbind clears those same fields again, so the
 * activity drops its view references. bind must run before the activity reads any of its view
 * fields, because they stay null until then.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class CreateIssueActivity$$ViewBinder<T extends CreateIssueActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted description, when the id is absent from the
        // inflated layout, so every id used here must exist in that layout.
        view = finder.findRequiredView(source, R.id.kl_create_issue_edit, "field 'mEdit'");
        target.mEdit = finder.castView(view, R.id.kl_create_issue_edit, "field 'mEdit'");
        view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.kl_create_issue_add_picture, "field 'mAddPicture' and method 'onClick'");
        target.mAddPicture = finder.castView(view, R.id.kl_create_issue_add_picture, "field 'mAddPicture'");
        // The debouncing listener ignores a click that arrives while another click is still being
        // handled, so a quick double tap on an add button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.kl_create_issue_add_audio, "field 'mAddAudio' and method 'onClick'");
        target.mAddAudio = finder.castView(view, R.id.kl_create_issue_add_audio, "field 'mAddAudio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.kl_create_issue_add_video, "field 'mAddVideo' and method 'onClick'");
        target.mAddVideo = finder.castView(view, R.id.kl_create_issue_add_video, "field 'mAddVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.kl_create_issue_add_layout, "field 'mAddLayout'");
        target.mAddLayout = finder.castView(view, R.id.kl_create_issue_add_layout, "field 'mAddLayout'");
        view = finder.findRequiredView(source, R.id.kl_create_issue_text, "field 'mPhoneNumber'");
        target.mPhoneNumber = finder.castView(view, R.id.kl_create_issue_text, "field 'mPhoneNumber'");
        // The phone row gets only a click handler and no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.kl_create_issue_phone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled here; the click listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.mEdit = null;
        target.mLayout = null;
        target.mAddPicture = null;
        target.mAddAudio = null;
        target.mAddVideo = null;
        target.mAddLayout = null;
        target.mPhoneNumber = null;
    }
}
