/*
 * Picks the player implementation for a media Uri. A missing Uri or an empty scheme is rejected
 * with a MediaPlayerException. A "file" scheme in any letter case gives a FilePlayer. Any other
 * Uri has its path lowercased and split on "/", and a VodPlayer is returned if any segment matches
 * one of the playback tokens; otherwise a Live player is returned.
 */
package com.mobile.mediaplayer;

import android.net.Uri;

import com.mobile.exception.MediaPlayerException;

public class MediaPlayerFactory {
	private static final String LOCALFILE_FILED = "file";
	private static final String PLAYBACK_FILED_ONE = "vodbyname";
	private static final String PLAYBACK_FILED_TWO = "vodbytime";
	private static final String PLAYBACK_FILED_THREE = "vod";
	private static final String PLAYBACK_FILED_FOUR = "pcnvr:";
	private static final String PLAYBACK_FILED_FIVE = "vrm:";
	private static final String NCG_PLAYBACK = "ncg_playback:";

	public static MediaPlayer createMediaPlayer(Uri mUri) throws MediaPlayerException {
		if (mUri == null)
			throw new MediaPlayerException("Uri is null!", 6);

		String mScheme = mUri.getScheme();
		if (mScheme == null || "".equals(mScheme))
			throw new MediaPlayerException("Parse Uri failed!", 7);

		// The scheme is lowercased first, so "FILE" and "File" also take this branch.
		if (mScheme.toLowerCase().equals(LOCALFILE_FILED))
			return new FilePlayer(mUri);

		return createLiveorVodPlayer(mUri);
	}

	private static MediaPlayer createLiveorVodPlayer(Uri mUri) throws MediaPlayerException {
		if (mUri == null)
			throw new MediaPlayerException("Uri is null!", 6);

		String mPath = mUri.getPath();
		// A null or empty path yields an empty array, which is rejected below with code 7.
		String[] strFields = createSplitFields(mPath);
		if (strFields.length == 0)
			throw new MediaPlayerException("parse Uri failed!", 7);

		// Is playback or live and download ?
		int filedLen = strFields.length;
		for (int i = 0; i < filedLen; i++) {
			// Each token must equal a whole segment, not part of one: "/vod/ch1" splits to ["",
			// "vod", "ch1"] and matches, but "/vodfoo/ch1" does not and falls through to Live.
			if (strFields[i].equals(PLAYBACK_FILED_ONE) ||
				strFields[i].equals(PLAYBACK_FILED_TWO) ||
				strFields[i].equals(PLAYBACK_FILED_THREE) ||
				strFields[i].equals(PLAYBACK_FILED_FOUR) ||
				strFields[i].equals(PLAYBACK_FILED_FIVE) ||
				strFields[i].equals(LOCALFILE_FILED) || 
				strFields[i].equals(NCG_PLAYBACK)) {
				return new VodPlayer(mUri);
			}
		}

		return new Live(mUri);
	}

	private static String[] createSplitFields(String path) {
		if (path == null || "".equals(path)) {
			return new String[0];
		}

		String[] strFields = path.toLowerCase().split("/");
		if (strFields == null)
			return new String[0];

		return strFields;
	}
}
