/*
 * Stops use of an outdated version of the app. onCreate shows a dialog with two choices. The
 * update choice passes the intent's AbaseUpdate to Abase.startUpdate and then shows a second
 * dialog wired only to exit. The exit choice sends the user to MainActivity with isExitApp set. No
 * listener here leads anywhere but the update or the exit.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.taltelio.legend.R;
import com.taltelio.legend.libraries.abase.Abase;
import com.taltelio.legend.libraries.abase.entity.AbaseUpdate;
import com.taltelio.legend.util.AppUtil;

public class ForceUpdateDialogctivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The start-up trace is keyed by this class name written as a string, so renaming the
		// class needs this literal changed too.
		StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.ForceUpdateDialogctivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);
		// Expects a Serializable AbaseUpdate under the key "AbaseUpdate"; a missing extra gives
		// null, which is handed to Abase.startUpdate unchanged.
		final AbaseUpdate AbaseUpdate = (AbaseUpdate) getIntent().getSerializableExtra("AbaseUpdate");
		
		DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Abase.startUpdate(AbaseUpdate);
				// After starting the update, a follow-up dialog is shown whose only listener leads
				// to returnToMainActivity.
				showVersionTooLowDialog();
			}
		};
		DialogInterface.OnClickListener onCancel = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				returnToMainActivity();
			}
		};
		AppUtil.showDialog(ForceUpdateDialogctivity.this, null
				, "抱歉，您当前使用的版本过低，请先升级应用后方可使用!", "立即更新", "退出应用", false, onOk,
				onCancel);
	}
	private void returnToMainActivity() {
		Intent intentMail = new Intent();
		intentMail.setClass(ForceUpdateDialogctivity.this, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the
		// activities above it, this one included. MainActivity receives isExitApp set to true.
		intentMail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intentMail.putExtra("isExitApp", true);
		startActivity(intentMail);
	}
	private void showVersionTooLowDialog(){
		// The first button gets no label and no listener, so the exit choice is the only wired
		// action.
		AppUtil.showDialog(ForceUpdateDialogctivity.this,
				 "提示", "抱歉，您当前使用的版本过低，请先升级应用后方可使用!"
				, null, "退出应用", false, null, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						returnToMainActivity();
					}
				});
	}
}
