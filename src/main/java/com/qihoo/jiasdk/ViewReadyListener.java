/*
 * Relays the GL video view's ready event to the owning CameraVideoView by calling its
 * onViewIsReady.
 */
package com.qihoo.jiasdk;

import com.qihoo.jia.play.oper.GL2VideoView;

final class ViewReadyListener implements GL2VideoView.StatusChangeListener {
	final CameraVideoView rl;
	ViewReadyListener(CameraVideoView view) {
		this.rl = view;
		
	}
	@Override
	public void onViewIsReady() {
		this.rl.onViewIsReady();
	}

}
