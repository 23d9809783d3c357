package com.weltetia.sdk.jdupgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;
import com.weltetia.lib.light_http_toolkit.http.HttpRequest;
import com.weltetia.lib.light_http_toolkit.http.RequestCallback;
import com.weltetia.sdk.jdupgrade.inner.ui.RemindActivity;
import com.weltetia.sdk.jdupgrade.inner.ui.RemindDialog;

import org.json.JSONObject;

/**
 * Upgrade check: posts the app's package and version to the upgrade server, which answers
 * {"hasUpgrade": true, "versionCode", "versionName", "title", "subtitle", "content", "force",
 * "url"} when it holds a newer version. Then the remind view pops up in the SDK's remind screen.
 */
public class JDUpgrade {

    private static RemindView pending;

    /**
     * Checks now, whatever the limits of the ordinary check (interval, rejected versions), and pops
     * the remind view when there is a newer version; a null view pops the default RemindDialog.
     */
    public static void unlimitedCheckAndPop(final RemindView remindView) {
        final Context context = JdSdk.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            body.put("packageName", context.getPackageName());
            body.put("versionCode", info.versionCode);
            body.put("versionName", info.versionName);
        } catch (Exception e) {
            LightHttpToolkit.getLogger().e("JDUpgrade", "no package info", e);
            return;
        }
        new HttpRequest().setFunctionId("upgradeCheck").setBody(body.toString()).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject answer = new JSONObject(response);
                    if (answer.optBoolean("hasUpgrade", false)) {
                        pop(context, remindView != null ? remindView : new RemindDialog(), answer);
                    }
                } catch (Exception e) {
                    LightHttpToolkit.getLogger().e("JDUpgrade", "bad upgrade answer", e);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                LightHttpToolkit.getLogger().w("JDUpgrade", "upgrade check failed", error);
            }
        }).send();
    }

    private static synchronized void pop(Context context, RemindView remindView, JSONObject answer) {
        remindView.bind(answer, RemindType.UPGRADE_REMIND, true);
        pending = remindView;
        context.startActivity(new Intent(context, RemindActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The view waiting for the remind screen, handed over once. */
    public static synchronized RemindView takePending() {
        RemindView remindView = pending;
        pending = null;
        return remindView;
    }
}
