/*
 * Handles timeline messages on the handler's thread: message 0 confirms the current time to the
 * listener, if a time is selected and a listener is set, and queues message 1 thirty seconds later
 * to refresh the current area.
 */
package com.qihoo.jiasdk;

import android.os.Handler;
import android.os.Message;

import com.qihoo.jiasdk.util.Logger;

final class TimeLineHandler extends Handler {
	final TimeLineView timeLine;
	TimeLineHandler(TimeLineView timeLine) {
		this.timeLine = timeLine;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				if (this.timeLine.selectedTime != 0L && this.timeLine.updateListener != null) {
					this.timeLine.updateListener.onTimeConfirmed(this.timeLine.currentTime);
					this.timeLine.handler.sendEmptyMessageDelayed(1, 30000L);
					Logger.info("mCurrentTime:" + this.timeLine.formatDate(this.timeLine.currentTime));
				}
				break;
			case 1:
				this.timeLine.updateCurrentArea();
				break;
		}
	}
}
