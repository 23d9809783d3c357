/*
 * Runs a session with a remote play service and turns its replies into player objects. initPlayer
 * sends a token and scheme, stores the returned client token and starts a repeating heartbeat
 * Timer that uses it. startPlayback and startPreview each send a fresh RSA public key. The reply's
 * key field is decrypted with the matching private key, and that key unlocks the para field, which
 * Gson turns into a VideoInfo that picks HikPlayer or EzPlayer. clientToken, the surface, the
 * application and the callbacks sit in shared fields, so initPlayer must succeed before the start
 * calls carry a usable token, and destroyConnection stops the heartbeat and ends the session.
 */
package com.dalsabex.opensdk.play;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dalsabex.opensdk.api.PlayApi;
import com.dalsabex.opensdk.base_http.BaseResObj;
import com.dalsabex.opensdk.base_http.EmptyCall;
import com.dalsabex.opensdk.base_http.NullCallBack;
import com.dalsabex.opensdk.base_http.RetrofitFactory;
import com.dalsabex.opensdk.bean.BuildConnectionReq;
import com.dalsabex.opensdk.bean.BuildConnectionRes;
import com.dalsabex.opensdk.bean.DestroyConnectionReq;
import com.dalsabex.opensdk.bean.GetBackListReq;
import com.dalsabex.opensdk.bean.GetBackListRes;
import com.dalsabex.opensdk.bean.GetDeviceInfoReq;
import com.dalsabex.opensdk.bean.GetDeviceInfoRes;
import com.dalsabex.opensdk.bean.HeartbeatReq;
import com.dalsabex.opensdk.bean.RecordTime;
import com.dalsabex.opensdk.bean.StopReq;
import com.dalsabex.opensdk.bean.VideoInfo;
import com.dalsabex.opensdk.callback.CreatePlayerCallback;
import com.dalsabex.opensdk.callback.GetRecordListCallback;
import com.dalsabex.opensdk.callback.InitCallback;
import com.dalsabex.opensdk.play.bean.CreatePlayResult;
import com.dalsabex.opensdk.utils.RSAUtils;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results reach callers only through the callback fields, each of which is null-checked before
 * use, so a caller that sets none gets no outcome reports.
 */
public class BasePlayer {

    /**
     * Null until a build-connection reply carries a non-empty token, then sent with heartbeat,
     * playback, preview and destroy requests and handed to the player factories.
     */
    private String clientToken;

    /**
     * Set by startCreatePlayback and cleared by stopPlayback; asynchronous replies read it at
     * delivery time, so clearing it drops results still in flight.
     */
    private GetRecordListCallback getRecordListCallback;

    /**
     * Set by either start method and cleared by stopPreview; in the playback path it receives only
     * failures that happen before a VideoInfo is decoded.
     */
    private CreatePlayerCallback createPlayerCallback;

    /**
     * Captured by initPlayer and passed to the factories; it stays null if a start method runs
     * before initPlayer.
     */
    private SurfaceView surfaceView;

    private Application application;

    /**
     * Holds the heartbeat task's Timer; a successful initPlayer cancels any previous one and
     * replaces it.
     */
    Timer timer;

    /**
     * Cancels the heartbeat before sending the destroy request, so no heartbeat uses the token
     * after the server is told to drop it. The timer is not set to null here; a later successful
     * initPlayer cancels it again and builds a new one.
     */
    protected void destroyConnection() {
        if (timer != null) {
            timer.cancel();
        }
        PlayApi playApi = RetrofitFactory.getInstance().create(PlayApi.class);
        DestroyConnectionReq destroyConnectionReq = new DestroyConnectionReq();
        destroyConnectionReq.setClientToken(clientToken);
        // The request is sent without waiting, and NullCallBack is given any reply, so callers get
        // no success or failure report.
        playApi.destroyConnection(destroyConnectionReq).enqueue(new NullCallBack());
    }

    /**
     * Must be set before the build-connection reply arrives, because it is read inside that
     * callback.
     */
    private InitCallback initCallback;

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * Read when a factory's create is called and by each heartbeat error, so it should be set
     * before starting playback or preview.
     */
    private PlayCallBack playCallBack;

    public void setPlayCallBack(PlayCallBack playCallBack) {
        this.playCallBack = playCallBack;
    }

    /**
     * fingerPrint is sent as the scheme and token as the auth token. The method returns at once,
     * and the outcome arrives later through initCallback.
     */
    public void initPlayer(final Application application, String token, String fingerPrint, SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.application = application;
        PlayApi playApi = RetrofitFactory.getInstance().create(PlayApi.class);
        BuildConnectionReq buildConnectionReq = new BuildConnectionReq();
        buildConnectionReq.setScheme(fingerPrint);
        buildConnectionReq.setAuthToken(token);
        playApi.buildConnection(buildConnectionReq).enqueue(new Callback<BuildConnectionRes>() {
            @Override
            public void onResponse(Call<BuildConnectionRes> call, Response<BuildConnectionRes> response) {
                // A missing response or a null body (for example an error status) is reported as
                // HTTP_ERROR, not ERROR.
                if (response != null && response.body() != null) {

                    // An empty or missing client token means the connection was refused, reported
                    // as ERROR, and any heartbeat already running is left alone.
                    if (!TextUtils.isEmpty(response.body().getClientToken())) {
                        clientToken = response.body().getClientToken();

                        // Calling initPlayer again cancels the old heartbeat first, so two Timers
                        // never send heartbeats at once; the check just below is then always true.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        if (timer == null) {
                            timer = new Timer();
                            // 每 15 秒发送一次心跳保持连接
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the Timer's own thread and reads clientToken at send
                                    // time, so a token from a later initPlayer is picked up.
                                    PlayApi playApi = RetrofitFactory.getInstance().create(PlayApi.class);
                                    HeartbeatReq heartbeatReq = new HeartbeatReq();
                                    heartbeatReq.setClientToken(clientToken);
                                    playApi.keepHeartbeat(heartbeatReq).enqueue(new EmptyCall<Object>() {
                                        @Override
                                        protected void onError(@NonNull Call<BaseResObj<Object>> call, @NonNull String msg) {
                                            // A failed heartbeat neither stops the Timer nor
                                            // retries, so every failing 15-second tick reports
                                            // HEART_ERROR again with -1.
                                            if (playCallBack != null)
                                                playCallBack.playCall(PlayerCode.HEART_ERROR, -1);
                                        }

                                        @Override
                                        protected void onSuccess(@NonNull Call<BaseResObj<Object>> call, @NonNull BaseResObj<Object> response, @Nullable Object data) {
                                        }
                                    });
                                }
                            }, 0, 15000);
                        }

                        // Success is reported only after the heartbeat is scheduled.
                        if (initCallback != null)
                            initCallback.onInitSuccess();

                    } else {
                        if (initCallback != null)
                            initCallback.onInitFail(PlayerCode.ERROR, "建立连接失败");
                    }

                } else {
                    if (initCallback != null)
                        initCallback.onInitFail(PlayerCode.HTTP_ERROR, "数据返回错误");
                }
            }

            @Override
            public void onFailure(Call<BuildConnectionRes> call, Throwable t) {
                if (initCallback != null)
                    initCallback.onInitFail(PlayerCode.HTTP_ERROR, "网络异常");
            }
        });
    }

    /**
     * Uses the token passed in, not the clientToken field. Clearing createPlayerCallback first
     * keeps a preview reply that is still pending from reporting after the stop.
     */
    protected void stopPreview(long id, String AppToken) {
        createPlayerCallback = null;
        PlayApi playApi = RetrofitFactory.getInstance().create(PlayApi.class);
        StopReq stopReq = new StopReq();
        stopReq.setClientToken(AppToken);
        stopReq.setFlow(id);
        playApi.stopPreview(stopReq).enqueue(new NullCallBack());
    }

    /**
     * Clears only getRecordListCallback, so createPlayerCallback can still receive playback-setup
     * failures that arrive after this call.
     */
    protected void stopPlayback(long id, String AppToken) {
        getRecordListCallback = null;
        PlayApi playApi = RetrofitFactory.getInstance().create(PlayApi.class);
        StopReq stopReq = new StopReq();
        stopReq.setClientToken(AppToken);
        stopReq.setFlow(id);
        playApi.stopPlayback(stopReq).enqueue(new NullCallBack());
    }

    /**
     * Both callbacks overwrite earlier ones, so a request still pending from an earlier call
     * reports to these. A successful player arrives through getRecordListCallback together with
     * its record list, not through createPlayerCallback.
     */
    public void startCreatePlayback(@Nullable final Calendar startTimeCalendar, @Nullable final Calendar endTimeCalendar, GetRecordListCallback getRecordListCallback, CreatePlayerCallback createPlayerCallback) {
        this.getRecordListCallback = getRecordListCallback;
        this.createPlayerCallback = createPlayerCallback;
        startPlayback(startTimeCalendar, endTimeCalendar);
    }

    /**
     * The result, success or failure, arrives through createPlayerCallback once the device-info
     * reply is handled.
     */
    public void startCreatePreview(CreatePlayerCallback createPlayerCallback) {
        this.createPlayerCallback = createPlayerCallback;
        startPreview();

    }

    /**
     * A new 2048-bit key pair is made on the calling thread for every request, and its private key
     * is kept only by the reply callback below.
     */
    private void startPlayback(@Nullable final Calendar startTimeCalendar, @Nullable final Calendar endTimeCalendar) {
        KeyPair key = RSAUtils.generateRSAKeyPair(2048);
        RSAPublicKey publicKey = (RSAPublicKey) key.getPublic();
        final RSAPrivateKey privateKey = (RSAPrivateKey) key.getPrivate();
        BigInteger publicExponent = publicKey.getPublicExponent();
        // BigInteger.toByteArray is two's complement, so a modulus whose top bit is set gets a
        // leading zero byte (257 bytes for 2048 bits). An exponent of 65537 encodes as bytes 01 00
        // 01, which is "AQAB".
        String modulus = Base64.encodeToString(publicKey.getModulus().toByteArray(), Base64.NO_WRAP);
        String exponent = Base64.encodeToString(publicExponent.toByteArray(), Base64.NO_WRAP);
        PlayApi playApi = RetrofitFactory.getInstance().create(PlayApi.class);
        GetBackListReq getBackListReq = new GetBackListReq();
        getBackListReq.setClientToken(clientToken);
        getBackListReq.setQueryVrm(1);
        // A null start or end calendar leaves the matching time unset in the request. Times go
        // out as local wall-clock strings, e.g.
        // "2024-01-05 08:00:00" style, with no zone attached.
        getBackListReq.setStartTime(startTimeCalendar == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(startTimeCalendar.getTime()));
        getBackListReq.setEndTime(endTimeCalendar == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(endTimeCalendar.getTime()));
        getBackListReq.setExponent(exponent);
        getBackListReq.setModulus(modulus);
        playApi.startPlayback(getBackListReq).enqueue(new Callback<GetBackListRes>() {
            @Override
            public void onResponse(Call<GetBackListRes> call, Response<GetBackListRes> response) {
                if (response != null && response.body() != null) {
                    // The reply needs code "0" and a non-empty key; anything else is reported as
                    // ERROR before any decryption is tried.
                    if (!response.body().getCode().equals("0") || TextUtils.isEmpty(response.body().getKey())) {
                        if (createPlayerCallback != null)
                            createPlayerCallback.onCreatePlayerFail(PlayerCode.ERROR, "查询录像失败");
                        return;
                    }

                    // 用 RSA 私钥解出密钥，再用该密钥解密设备信息
                    byte[] encodedData = Base64.decode(response.body().getKey(), Base64.NO_WRAP);
                    byte[] decodedData = RSAUtils.decryptData(encodedData, privateKey);
                    // new String uses the platform default charset, which is UTF-8 on Android.
                    String key = new String(decodedData);
                    String desJson = response.body().getPara();
                    String result;
                    try {
                        // If the decrypted key cannot decrypt para, the exception is logged and
                        // reported as ERROR, and no player is created.
                        result = RSAUtils.Decrypt(desJson, key);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (createPlayerCallback != null)
                            createPlayerCallback.onCreatePlayerFail(PlayerCode.ERROR, "设备信息不正确");
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson returns null for null or empty input, which creatPlaybackPlayer then
                    // reports as a parse error.
                    VideoInfo videoInfo = gson.fromJson(result, VideoInfo.class);
                    // The same calendars are passed on so the record-list query covers the range
                    // sent to the server.
                    creatPlaybackPlayer(videoInfo, startTimeCalendar, endTimeCalendar);
                } else {
                    // A null body here is reported as ERROR, while the preview path reports
                    // HTTP_ERROR for the same case.
                    if (createPlayerCallback != null)
                        createPlayerCallback.onCreatePlayerFail(PlayerCode.ERROR, "返回数据为空");
                }
            }

            @Override
            public void onFailure(Call<GetBackListRes> call, Throwable t) {
                if (createPlayerCallback != null)
                    createPlayerCallback.onCreatePlayerFail(PlayerCode.HTTP_ERROR, "网络错误");
            }
        });
    }

    /**
     * Builds the player and at once asks it for recordings in the range. Every outcome after this
     * point, factory errors included, goes to getRecordListCallback.
     */
    private void creatPlaybackPlayer(VideoInfo videoInfo, @Nullable final Calendar startTimeCalendar, @Nullable final Calendar endTimeCalendar) {
        if (videoInfo != null) {
            if (videoInfo.getEzviz() == null) {
                // 无萤石信息，使用 HikPlayer
                CreatePlayResult ret = HikPlayer.create(application, videoInfo, surfaceView, playCallBack, clientToken);
                if (ret.getCode() == 0) {
                    // A wrapper is used instead of passing the field directly, so the field is
                    // read when the result arrives and a stopPlayback in between keeps the result
                    // from being delivered.
                    ret.getBasePlayer().getRecordList(startTimeCalendar, endTimeCalendar, new GetRecordListCallback() {
                        @Override
                        public void onGetRecordList(@NonNull PlayerI hikPlayer, @NonNull List<RecordTime> recordList) {
                            if (getRecordListCallback != null)
                                getRecordListCallback.onGetRecordList(hikPlayer, recordList);
                        }

                        @Override
                        public void onGetRecordListError(int error, String msg) {
                            if (getRecordListCallback != null)
                                getRecordListCallback.onGetRecordListError(error, msg);
                        }
                    });
                } else {
                    // The factory's non-zero code is forwarded with an empty message, and no
                    // player reaches the caller.
                    if (getRecordListCallback != null)
                        getRecordListCallback.onGetRecordListError(ret.getCode(), "");
                }
            } else {
                // 萤石设备，使用 EzPlayer
                final CreatePlayResult ret = EzPlayer.create(application, videoInfo, surfaceView, playCallBack, clientToken);
                if (ret.getCode() == 0) {
                    // Same relay as the HikPlayer branch; only the factory differs.
                    ret.getBasePlayer().getRecordList(startTimeCalendar, endTimeCalendar, new GetRecordListCallback() {
                        @Override
                        public void onGetRecordList(@NonNull PlayerI basePlayer, @NonNull List<RecordTime> recordList) {
                            if (getRecordListCallback != null)
                                getRecordListCallback.onGetRecordList(basePlayer, recordList);
                        }

                        @Override
                        public void onGetRecordListError(int error, String msg) {
                            if (getRecordListCallback != null)
                                getRecordListCallback.onGetRecordListError(error, msg);
                        }
                    });
                } else {
                    if (getRecordListCallback != null)
                        getRecordListCallback.onGetRecordListError(ret.getCode(), "");
                }
            }
        } else {
            // Reached when the decrypted para did not yield a VideoInfo.
            if (getRecordListCallback != null)
                getRecordListCallback.onGetRecordListError(PlayerCode.ERROR, "数据解析错误");
        }
    }


    /**
     * Same key exchange and decryption as startPlayback, but there is no time range, and the
     * decoded VideoInfo goes to createPlay.
     */
    private void startPreview() {
        KeyPair key = RSAUtils.generateRSAKeyPair(2048);
        RSAPublicKey publicKey = (RSAPublicKey) key.getPublic();
        final RSAPrivateKey privateKey = (RSAPrivateKey) key.getPrivate();
        BigInteger publicExponent = publicKey.getPublicExponent();
        String modulus = Base64.encodeToString(publicKey.getModulus().toByteArray(), Base64.NO_WRAP);
        String exponent = Base64.encodeToString(publicExponent.toByteArray(), Base64.NO_WRAP);
        PlayApi playApi = RetrofitFactory.getInstance().create(PlayApi.class);
        GetDeviceInfoReq getDeviceInfoReq = new GetDeviceInfoReq();
        getDeviceInfoReq.setClientToken(clientToken);
        getDeviceInfoReq.setExponent(exponent);
        getDeviceInfoReq.setModulus(modulus);
        playApi.startPreview(getDeviceInfoReq).enqueue(new Callback<GetDeviceInfoRes>() {
            @Override
            public void onResponse(Call<GetDeviceInfoRes> call, Response<GetDeviceInfoRes> response) {
                if (response != null && response.body() != null) {
                    // Either a non-"0" code or an empty key ends the request here, before any
                    // decryption.
                    if (!response.body().getCode().equals("0") || TextUtils.isEmpty(response.body().getKey())) {
                        if (createPlayerCallback != null)
                            createPlayerCallback.onCreatePlayerFail(PlayerCode.ERROR, "设备信息不正确");
                        return;
                    }

                    // 用 RSA 私钥解出密钥，再用该密钥解密设备信息
                    byte[] encodedData = Base64.decode(response.body().getKey(), Base64.NO_WRAP);
                    byte[] decodedData = RSAUtils.decryptData(encodedData, privateKey);
                    String key = new String(decodedData);
                    String desJson = response.body().getPara();
                    String result;
                    try {
                        result = RSAUtils.Decrypt(desJson, key);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (createPlayerCallback != null)
                            createPlayerCallback.onCreatePlayerFail(PlayerCode.ERROR, "设备信息不正确");
                        return;
                    }
                    Gson gson = new Gson();
                    VideoInfo videoInfo = gson.fromJson(result, VideoInfo.class);
                    // createPlay reports the player or the error through createPlayerCallback.
                    createPlay(videoInfo);
                } else {
                    // A null body is reported as HTTP_ERROR, the same as a network failure.
                    if (createPlayerCallback != null)
                        createPlayerCallback.onCreatePlayerFail(PlayerCode.HTTP_ERROR, "网络异常");
                }
            }

            @Override
            public void onFailure(Call<GetDeviceInfoRes> call, Throwable t) {
                if (createPlayerCallback != null)
                    createPlayerCallback.onCreatePlayerFail(PlayerCode.HTTP_ERROR, "网络异常");
            }
        });
    }

    /**
     * Unlike the playback path, the created player is handed straight to onCreatePlayerSuccess,
     * with no record-list query.
     */
    private void createPlay(VideoInfo videoInfo) {
        if (videoInfo != null) {
            if (videoInfo.getEzviz() == null) {
                // 无萤石信息，使用 HikPlayer
                CreatePlayResult ret = HikPlayer.create(application, videoInfo, surfaceView, playCallBack, clientToken);
                // Code 0 means the factory succeeded; any other code is passed to the caller with
                // an empty message.
                if (ret.getCode() == 0) {
                    if (createPlayerCallback != null)
                        createPlayerCallback.onCreatePlayerSuccess(ret.getBasePlayer());
                } else {
                    if (createPlayerCallback != null)
                        createPlayerCallback.onCreatePlayerFail(ret.getCode(), "");
                }
            } else {
                // 萤石设备，使用 EzPlayer
                final CreatePlayResult ret = EzPlayer.create(application, videoInfo, surfaceView, playCallBack, clientToken);

                // Same success and failure handling as the HikPlayer branch.
                if (ret.getCode() == 0) {
                    if (createPlayerCallback != null)
                        createPlayerCallback.onCreatePlayerSuccess(ret.getBasePlayer());
                } else {
                    if (createPlayerCallback != null)
                        createPlayerCallback.onCreatePlayerFail(ret.getCode(), "");
                }
            }
        } else {
            // A null VideoInfo comes from empty or null decrypted JSON and is reported as ERROR.
            if (createPlayerCallback != null)
                createPlayerCallback.onCreatePlayerFail(PlayerCode.ERROR, "数据解析错误");
        }
    }
}
