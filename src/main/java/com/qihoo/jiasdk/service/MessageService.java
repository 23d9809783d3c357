/*
 * Keeps one push connection per user id alive inside a sticky Android service. It decrypts and
 * parses each incoming payload and routes it to SDK callbacks. startPush records the uid and the
 * enabled flag in static fields, then runs ReconnectTask directly to build a MessageConnection
 * that reports back through the shared PushListener. When the connection drops while a network is
 * available, PushListener schedules another ReconnectTask two seconds later, which reconnects only
 * if push is still enabled and not connected. stopPush clears the flag and uid and closes the
 * connection, so any later reconnect attempt does nothing.
 */
package com.qihoo.jiasdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.qihoo.jiasdk.CameraPushApi;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.connection.ConnectionListener;
import com.qihoo.jiasdk.connection.MessageConnection;
import com.qihoo.jiasdk.connection.message.MessageBlock;
import com.qihoo.jiasdk.util.AesCrypto;
import com.qihoo.jiasdk.util.ContextHolder;
import com.qihoo.jiasdk.util.JsonParser;
import com.qihoo.jiasdk.util.Logger;
import com.qihoo.jiasdk.entity.Event;
import com.qihoo.jiasdk.entity.Push;
import com.qihoo.jiasdk.entity.PushValues;
import com.qihoo.jiasdk.log.StatLogger;
import com.qihoo.jiasdk.net.HttpClient;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MessageService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; startPush reads it to decide whether the service
     * has to be started first.
     */
    private static boolean serviceRunning;
    /**
     * Current connection: null before the first connect and after stopPush, and replaced each time
     * ReconnectTask runs its body.
     */
    private static MessageConnection pushClient;
    /**
     * Uid the connection is built for; incoming message batches are checked against it, and
     * stopPush resets it to null.
     */
    private static String pushUid;
    /**
     * Gate for ReconnectTask: a delayed retry that fires after stopPush sees false and builds
     * nothing.
     */
    private static boolean pushEnabled;
    /**
     * One listener instance is passed to every connection ReconnectTask creates.
     */
    private static ConnectionListener listener = new PushListener();

    public MessageService() {
        super();
    }

    /**
     * True only when a connection object exists and it reports itself available.
     */
    public static boolean isConnected() {
        return (null != pushClient) && pushClient.isAvailable();
    }

    /**
     * Returns true only when this call starts a new connection attempt, and false for an empty uid
     * or when already connected. Example: connected as "a", startPush("b") calls stopPush, sets
     * uid "b", runs ReconnectTask and returns true.
     */
    public static boolean startPush(String uid, Context c) {
        if (!serviceRunning) {
            Intent intent = new Intent(c, MessageService.class);
            c.startService(intent);
        }
        // The service start above runs before this check, so even an empty uid starts the service.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // A different uid needs a fresh connection; stopPush also nulls pushClient, so the
        // isConnected check below falls through to a reconnect.
        if (isConnected() && (!TextUtils.equals(pushUid, uid))) {
            stopPush();
        }

        pushEnabled = true;
        pushUid = uid;
        if (!isConnected()) {
            // Runs on the calling thread rather than being scheduled, so the new connection object
            // exists by the time this method returns.
            new ReconnectTask().run();
            return true;
        }
        return false;
    }

    /**
     * Returns null when no push key is set, when decryption fails or when the JSON cannot be
     * parsed; the caller treats null as an undecodable block.
     */
    private static Push decodePush(String data) {
        if (TextUtils.isEmpty(Qihoo360Camera.getUserToken().getPushKey())) {
            return null;
        }
        boolean encrypt = true;
        // A payload counts as plain JSON when all three field names appear anywhere in the text;
        // anything else is treated as AES ciphertext keyed by the push key.
        if ((data.contains("type") && data.contains("createtime") && data.contains("value"))) {
            //普通的json,直接解析
            encrypt = false;
        }

        if (encrypt) {
            //推送加密，通过 push key 解密
            try {
                Logger.logWithTag("JSONUtils", " 解密前 " + data);
                data = AesCrypto.decrypt(Qihoo360Camera.getUserToken().getPushKey(), data);
            } catch (Exception e) {
                e.printStackTrace();
                // A decryption failure is reported to the SDK callback with code 10000 and to the
                // stat logger before the method returns null.
                if (null != Qihoo360Camera.getCallback()) {
                    Qihoo360Camera.getCallback().onError(10000, "Decrypt push data failed!");
                }

                StatLogger.getInstance().report("sn", "taskid", StatLogger.TYPE_PUSH, 0, 0, "push decrypt failed!");
                Logger.error("Decrypt push data failed!");
                return null;
            }
        }
        try {
            Logger.logWithTag("JSONUtils", " 解密后 " + data);
            Push push = JsonParser.gson.fromJson(data, Push.class);
            Logger.debug("push:" + push);
            return push;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Clearing pushEnabled before closing makes any ReconnectTask that runs afterwards a no-op.
     */
    public static void stopPush() {
        pushEnabled = false;
        pushUid = null;
        if (null != pushClient) {
            pushClient.close();
            pushClient = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final Handler mainHandler = new Handler();

        serviceRunning = true;

        Logger.info("messageservice onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.debug("Service destroyed!");
        serviceRunning = false;

        super.onDestroy();

        // Calls startService on itself after teardown, so a destroyed service is started again.
        Intent intent = new Intent(this, MessageService.class);
        startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    /**
     * Either run directly by startPush or scheduled by PushListener. It closes any stale
     * connection before creating a new one for the current pushUid.
     */
    final static class ReconnectTask extends TimerTask {
        @Override
        public final void run() {
            synchronized (this) {
                if (pushEnabled && (!isConnected())) {
                    Logger.debug("start push client uid:" + pushUid);
                    if (null != pushClient) {
                        pushClient.close();
                    }
                    pushClient = new MessageConnection(pushUid, listener);
                }
            }
        }
    }

    final static class PushListener implements ConnectionListener {

        @Override
        public final void onConnectionLost() {
            // Schedules a retry only when the device reports a network; otherwise nothing is
            // scheduled here.
            if (ContextHolder.isNetworkAvailable(ContextHolder.context)) {
                if (!isConnected()) {
                    Logger.debug("retry...");
                    // A new Timer is created for each loss, and the task runs once after 2 * 1000
                    // = 2000 ms.
                    Timer timer = new Timer();
                    timer.schedule(new ReconnectTask(), 2 * 1000);
                }
            }

            // Status code 1 tells both callbacks the connection was lost; onConnected sends 0.
            if (null != Qihoo360Camera.getCallback()) {
                Qihoo360Camera.getCallback().onConnectionChanged(1, "");
            }

            if (null != CameraPushApi.getPushCallback()) {
                CameraPushApi.getPushCallback().onConnectionChanged(1, "网络不可用");
            }

            Logger.error("Connection losted!");
        }

        @Override
        public final void onMessages(String uid, List<MessageBlock> blocks) {
            // A batch addressed to any uid other than pushUid is ignored as a whole.
            if (!TextUtils.equals(uid, pushUid)) {
                return;
            }
            for (int i = 0; i < blocks.size(); i++) {
                MessageBlock block = blocks.get(i);
                // The payload bytes are turned into text with the platform default charset.
                String data = new String(block.getPayload());

                Push push = decodePush(data);
                // A block that cannot be decoded ends the loop, so later blocks in the same batch
                // are not processed.
                if (null == push) {
                    Logger.error("push == null");
                    return;
                }

                // An empty session token skips only this block; the loop continues with the rest
                // of the batch.
                if (TextUtils.isEmpty(Qihoo360Camera.getUserToken().getSessionToken())) {
                    //if logout, ignore push
                    continue;
                }

                // Type 3 carries an Event for the push callback and type 4 a task status update;
                // every other type is ignored.
                switch (push.type) {
                    case 3:
                        Event event = push.value.getData(Event.class);
                        if (null != CameraPushApi.getPushCallback() && null != event) {
                            CameraPushApi.getPushCallback().onEvent(event);
                        }
                        break;
                    case 4:
                        //update task status
                        PushValues pv = push.value;
                        if (null != pv.taskid) {
                            // The serial number is taken from the outer push and copied into the
                            // values before the status update is sent.
                            pv.sn = push.sn;
                            HttpClient.updateTaskStatus(pv);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public final void onConnected() {
            if (null != Qihoo360Camera.getCallback()) {
                Qihoo360Camera.getCallback().onConnectionChanged(0, "连接成功！");
            }

            if (null != CameraPushApi.getPushCallback()) {
                CameraPushApi.getPushCallback().onConnectionChanged(0, "连接成功！");
            }
        }
    }
}
