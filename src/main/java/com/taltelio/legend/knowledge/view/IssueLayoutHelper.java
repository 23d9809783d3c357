package com.taltelio.legend.knowledge.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.knowledge.model.IssueInfo;
import com.taltelio.legend.util.AudioPlayer;

/**
 * Fills the issue part of a layout (the views of layout knowledge_issue_layout, included by the
 * question screens and rows): the question text and, when the issue has a voice note, a button
 * that plays it and shows "playing" while it plays. In my-question mode (a list row) the text is
 * cut to two lines.
 */
public class IssueLayoutHelper {
    private boolean myQuestionMode;
    private TextView audioView;

    public void setMyQuestionMode(boolean myQuestionMode) {
        this.myQuestionMode = myQuestionMode;
    }

    public void bindIssue(View layout, Issue issue, Activity activity) {
        bind(layout, issue.content, issue.contentAudio);
    }

    public void bindIssue(View layout, IssueInfo info, Activity activity) {
        bind(layout, info.content == null ? null : info.content.toString(), info.contentAudio);
    }

    private void bind(View layout, String text, final String audio) {
        TextView content = layout.findViewById(R.id.issueContent);
        content.setText(text);
        content.setMaxLines(myQuestionMode ? 2 : Integer.MAX_VALUE);
        audioView = layout.findViewById(R.id.issueAudio);
        boolean hasAudio = !TextUtils.isEmpty(audio);
        audioView.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        audioView.setText(R.string.issue_audio_play);
        audioView.setOnClickListener(hasAudio ? (View.OnClickListener) v -> AudioPlayer.getInstance().play(audio) : null);
    }

    public void onPlayStarted() {
        if (audioView != null) {
            audioView.setText(R.string.issue_audio_playing);
        }
    }

    public void onPlayStopped() {
        if (audioView != null) {
            audioView.setText(R.string.issue_audio_play);
        }
    }

    public void startAudioAnim() {
        onPlayStarted();
    }

    public void stopAudioAnim() {
        onPlayStopped();
    }
}
