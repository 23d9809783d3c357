/*
 * Broadcast receiver for JPush notification intents. When a notification is opened, it reports the
 * open to JPush with the message id, then parses the JSON extra and hands its type and value to
 * AppUtil.handlePushMessage. When a notification is received, it rebroadcasts the whole extras
 * bundle under the app's own MESSAGE_RECEIVED action. Other actions are ignored, as are intents
 * that arrive without a context, intent or extras.
 */
package com.taltelio.legend.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelio.legend.activity.MainActivity;
import com.taltelio.legend.libraries.jpush.Jpush;
import com.taltelio.legend.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        String extra = bundle.getString("cn.jpush.android.EXTRA");
        System.out.println(">>>>>MyReceiver: " + extra);

        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // 统计极光推送打开的数量
            String msgId = bundle.getString("cn.jpush.android.MSG_ID");
            Jpush.reportNotificationOpened(context, msgId);

            // 处理推送打开之后的特殊操作
            JSONObject extraJson;
            try {
                extraJson = new JSONObject(extra == null ? "" : extra);
                // The extra is read as JSON with an int type field and a value field; if it cannot
                // be parsed, the user is sent to MainActivity instead.
                AppUtil.handlePushMessage(context, true, AppUtil.getJsonInt(extraJson, "type"),
                        AppUtil.getJsonValue(extraJson, "value"));
            } catch (JSONException e) {
                e.printStackTrace();
                // 跳转到Main界面
                Intent intent1 = new Intent(context, MainActivity.class);
                // The receiver's context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            if (bundle == null) {
                return;
            }
            Intent msgIntent = new Intent("com.taltelio.legend.intent.MESSAGE_RECEIVED");
            // Setting the package limits delivery of the relayed broadcast to this app's own
            // receivers.
            msgIntent.setPackage(context.getPackageName());
            msgIntent.putExtras(bundle);
            context.sendBroadcast(msgIntent);
        } else {
            String str = "Unhandled intent - " + intent.getAction();
        }
    }

}
