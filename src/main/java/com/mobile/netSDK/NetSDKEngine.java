/*
 * Declares the contract for a streaming engine: live start and stop, playback start, stop, pause,
 * resume, slow, fast and seek, a position query, file recording, plus a data listener and play and
 * player-state flags.
 */
package com.mobile.netSDK;

import android.net.Uri;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;

public interface NetSDKEngine {
	/**
	 * Packet type codes passed with each data callback; value 1 marks a stream header, which
	 * DNetSDKEngine buffers for recording.
	 */
	final int NETSDK_DATAHEADER = 1;
	final int NETSDK_DATASTREAM = 2;
	
	void liveStart(Uri url) throws DNetSDKException, PNetSDKException;
	void liveStop();	
	
	void playbackStart(Uri url) throws DNetSDKException, PNetSDKException;
	void playbackStop();
	void playbackPause() throws DNetSDKException, PNetSDKException;
	void playbackResume() throws DNetSDKException, PNetSDKException;
	void playbackSlow() throws DNetSDKException, PNetSDKException;
	void playbackFast() throws DNetSDKException, PNetSDKException;
	void playbackLocate(long position) throws DNetSDKException, PNetSDKException;
	void playbackLocate(long position, Uri url) throws DNetSDKException, PNetSDKException;
	int getPlaybackPosition() throws DNetSDKException, PNetSDKException;
	
	boolean startRecord(String filePath, String fileName);
	void stopRecord();
	
	void setDataAndMessageListener(DataAndMessageCallback listener);
	
	void setPlayStatus(boolean isOnPlay);
	
	void setMediaPlayerStatus(int netSDKState);
}
