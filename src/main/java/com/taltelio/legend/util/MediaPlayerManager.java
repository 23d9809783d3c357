package com.taltelio.legend.util;

/**
 * The AudioPlayer under the name that the question lists (MyIssueListFragment,
 * QuestionNoAnswerListFragment) use.
 */
public class MediaPlayerManager extends AudioPlayer {
}
