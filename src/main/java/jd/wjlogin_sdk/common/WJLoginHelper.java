package jd.wjlogin_sdk.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.net.NetworkException;
import jd.wjlogin_sdk.net.RequestQueue;
import jd.wjlogin_sdk.packet.RequestBuilder;
import jd.wjlogin_sdk.packet.TlvParser;
import jd.wjlogin_sdk.packet.TlvWriter;
import jd.wjlogin_sdk.response.ResponseHeader;
import jd.wjlogin_sdk.tlvtype.TlvBody;
import jd.wjlogin_sdk.tlvtype.TlvRawBytes;
import jd.wjlogin_sdk.util.BytesCodec;
import jd.wjlogin_sdk.util.CryptoUtil;
import jd.wjlogin_sdk.util.LanguageToast;
import jd.wjlogin_sdk.util.SessionCache;
import jd.wjlogin_sdk.util.ShareStore;
import jd.wjlogin_sdk.util.config.UrlConfig;

/**
 * The login SDK's entry point. Each login call makes sure the session keys are fresh, sends one
 * encrypted packet to the login server and reports the reply on the main thread; the ticket (A2)
 * of an accepted login is kept for the app's server.
 */
public class WJLoginHelper extends BaseApi {
    static final short CMD_LOGIN = 2;
    /** Log in with the token that the web page issued for binding an account. */
    static final short SUB_BIND_ACCOUNT = 1;
    /** Finish a login that the web safety check interrupted, with its safe_token. */
    static final short SUB_H5_BACK_TO_APP = 2;
    /** Log in with the account's name and password. */
    static final short SUB_PASSWORD = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String a2 = "";

    public WJLoginHelper(Context context, AccountInfo accountInfo) {
        Context appContext = context.getApplicationContext();
        AppContext.setContext(appContext);
        ShareStore.setAppContext(appContext);
        SessionCache.setAccountInfo(accountInfo);
        KeyExchange.loadKeys();
    }

    public void bindAccountLogin(String token, OnCommonCallback callback) {
        login(SUB_BIND_ACCOUNT, token, null, callback);
    }

    public void h5BackToApp(String safeToken, OnCommonCallback callback) {
        login(SUB_H5_BACK_TO_APP, safeToken, null, callback);
    }

    public void loginWithPassword(String account, String password, OnCommonCallback callback) {
        login(SUB_PASSWORD, account, password, callback);
    }

    /** The ticket of the last accepted login; empty before one and after logout. */
    public String getA2() {
        return a2;
    }

    /** Drops the login: its ticket and the session keys. */
    public void logout() {
        a2 = "";
        KeyExchange.clearKeys();
    }

    private void login(final short subCmd, final String token, final String password,
                       final OnCommonCallback callback) {
        final int sequence = seq++;
        RequestQueue.getInstance().add(new Runnable() {
            @Override
            public void run() {
                try {
                    KeyExchange.refreshKeysIfNeeded();
                    AccountInfo accountInfo = SessionCache.getAccountInfo();
                    ResponseHeader header = RequestBuilder.buildPacket(CMD_LOGIN, subCmd, accountInfo,
                            accountInfo.getAppId());
                    header.setSequence(sequence);
                    TlvWriter writer = new TlvWriter();
                    writer.setPacket(header);
                    RequestBuilder.writeLoginTlvs(writer);
                    RequestBuilder.writeTlv24(writer, token);
                    if (password != null) {
                        // The password goes in tag 53, under the packet's session encryption.
                        writer.writeTag((short) 53);
                        writer.writeIntString(password);
                    }

                    Pair<Integer, byte[]> reply = new jd.wjlogin_sdk.net.request.RequestBuilder()
                            .url(UrlConfig.getUrl("login"))
                            .body(CryptoUtil.encryptMessage(writer.toBytes()).getBytes())
                            .build().execute();
                    if (reply.first != 200) {
                        deliverFail(callback, createFailResult(), null);
                        return;
                    }
                    TlvParser parser = new TlvParser(CryptoUtil.decryptMessage(new String(reply.second)));
                    byte replyCode = parser.readPacket().getType();
                    TlvBody body = parser.parseTlvs();
                    if (replyCode == 0) {
                        TlvRawBytes ticket = body.getRawBytes();
                        if (ticket != null) {
                            a2 = new String(ticket.getData());
                        }
                        post(callback::onSuccess);
                    } else {
                        FailResult result = new FailResult();
                        fillFailResult(result, replyCode, body.getMessage());
                        deliverFail(callback, result, body);
                    }
                } catch (Exception e) {
                    int code = e instanceof NetworkException ? -100 : -102;
                    post(() -> callback.onError(
                            BytesCodec.buildErrorResult(code, LanguageToast.getToastMsg(code), e)));
                }
            }
        });
    }

    private void deliverFail(OnCommonCallback callback, FailResult result, TlvBody body) {
        post(() -> notifyFail(callback, result,
                body == null ? null : body.getRawBytes(), body == null ? null : body.getStringB()));
    }

    private void post(Runnable action) {
        mainHandler.post(action);
    }
}
