/*
 * Shows a dialog as soon as the activity is created. The dialog has a fixed title and takes its
 * message from the "tipString" intent extra. The first listener opens the phone dialer with a
 * preset number and then closes the activity. The second listener only closes it. The activity
 * therefore lives only as long as its dialog.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.taltelio.legend.util.AppUtil;

public class MyDialogActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The startup trace is recorded before super.onCreate so that the traced span covers the
        // whole of creation.
        StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.MyDialogActivity");
        super.onCreate(savedInstanceState);
        setContentView(2131493055);
        AppUtil.showDialog(this, "提示", getIntent().getStringExtra("tipString")
        , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:400-000-0000"));
                            MyDialogActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Both listeners end with finish, so no empty activity is left behind once
                        // the dialog is answered.
                        finish();
                    }
                }
        , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                }
        );
    }
}
