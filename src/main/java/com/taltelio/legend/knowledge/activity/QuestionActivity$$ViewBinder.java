/*
 * Binds QuestionActivity's view fields and its shared click handler to the views found in a layout
 * source. bind looks up each id, casts the view into the matching field, and for ids that also
 * route clicks attaches a listener that forwards to target.onClick. unbind sets those fields back
 * to null. bind has to run before the activity reads any of these fields, and after unbind they
 * read as null again.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

/**
 * The type parameter is bounded by QuestionActivity, so one binder serves that activity and any
 * subclass of it, with every field written directly on the target.
 */
public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each pair of statements overwrites it before
        // it is read again.
        View view;
        // findRequiredView reports the quoted description when the id is absent from source, so a
        // layout lacking any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.etSend, "field 'etSend'");
        target.etSend = finder.castView(view, R.id.etSend, "field 'etSend'");
        view = finder.findRequiredView(source, R.id.rlSender, "field 'rlSender'");
        target.rlSender = finder.castView(view, R.id.rlSender, "field 'rlSender'");
        // This id is both a field and a click source, so the same found view is cast into the
        // field and also gets a listener.
        view = finder.findRequiredView(source, R.id.question_media_layout, "field 'mQuestionMediaLayout' and method 'onClick'");
        target.mQuestionMediaLayout = finder.castView(view, R.id.question_media_layout, "field 'mQuestionMediaLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.kl_create_issue_add_audio, "field 'mAddAudio' and method 'onClick'");
        target.mAddAudio = finder.castView(view, R.id.kl_create_issue_add_audio, "field 'mAddAudio'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.question_audio_dialog, "field 'mQuestionAudioDialog'");
        target.mQuestionAudioDialog = finder.castView(view, R.id.question_audio_dialog, "field 'mQuestionAudioDialog'");
        view = finder.findRequiredView(source, R.id.question_audio_img, "field 'mQuestionAudioImg'");
        target.mQuestionAudioImg = finder.castView(view, R.id.question_audio_img, "field 'mQuestionAudioImg'");
        view = finder.findRequiredView(source, R.id.question_audio_text, "field 'mQuestionAudioText'");
        target.mQuestionAudioText = finder.castView(view, R.id.question_audio_text, "field 'mQuestionAudioText'");
        view = finder.findRequiredView(source, R.id.finish_layout, "field 'mFinishLayout'");
        // mFinishLayout is declared as a plain View, so the found view is stored without a cast.
        target.mFinishLayout = view;
        view = finder.findRequiredView(source, R.id.ivMore, "field 'mIvMore' and method 'onClick'");
        target.mIvMore = finder.castView(view, R.id.ivMore, "field 'mIvMore'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // This id and the five after it only receive listeners and are not kept in fields, which
        // is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tvSender, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.kl_create_issue_add_picture, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.kl_create_issue_add_video, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.finished, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.unfinished, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the ten field references are cleared; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.etSend = null;
        target.rlSender = null;
        target.mQuestionMediaLayout = null;
        target.mAddAudio = null;
        target.mQuestionAudioDialog = null;
        target.mQuestionAudioImg = null;
        target.mQuestionAudioText = null;
        target.mFinishLayout = null;
        target.mIvMore = null;
    }
}
