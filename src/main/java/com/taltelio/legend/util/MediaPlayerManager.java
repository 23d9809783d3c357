package com.taltelio.legend.util;

/**
 * The AudioPlayer under the name the issue lists use.
 */
public class MediaPlayerManager extends AudioPlayer {
}
