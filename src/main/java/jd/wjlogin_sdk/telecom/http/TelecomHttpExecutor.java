/*
 * Sends a POST to a URL that carries its parameters in the query string, forcing it over the
 * cellular data network, and reports the body or an error to listeners. The three-argument
 * constructor builds the URL and a fresh HttpResult. execute, also reached through run, first
 * checks mobile readiness, then performRequest opens a connection. On older Android versions it
 * uses the active mobile network directly; on Lollipop and later it requests a cellular network
 * and posts once that network becomes available. post and streamToString record the outcome in
 * result through setHttpResult and setHttpError, and performOnSuccess and performOnError read it,
 * notify the listener and unregister any network callback. Listeners and the timeout should be set
 * before execute runs, since they are read when the post happens.
 */
package jd.wjlogin_sdk.telecom.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.telecom.util.TelecomNetworkUtils;
import jd.wjlogin_sdk.util.BytesCodec;
import jd.wjlogin_sdk.util.LogUtil;
import jd.wjlogin_sdk.util.NetworkUtil;
import jd.wjlogin_sdk.util.http.ErrorListener;
import jd.wjlogin_sdk.util.http.HttpResult;
import jd.wjlogin_sdk.util.http.SuccessListener;

/**
 * 通过移动数据网络向电信接口发起POST请求
 */
public class TelecomHttpExecutor implements Runnable {

    private static final String TAG = TelecomHttpExecutor.class.getName();

    /**
     * Used by the readiness checks in isMobileNetworkReady and isNetworkUsable.
     */
    private Context context;

    private String url;

    /**
     * Stays null with the no-argument constructor, in which case execute skips the network and
     * takes the error branch.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Kept so the pending cellular request can be unregistered after success or error, or before a
     * new request on this executor.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Created only by initRequest and shared by all paths; performOnError passes its error result
     * and performOnSuccess passes its data.
     */
    private HttpResult result;

    /**
     * http请求默认10s超时
     */
    private int timeout = 10 * 1000;

    private SuccessListener listener;

    private ErrorListener errorListener;

    /**
     * Same values as the platform constants NetworkCapabilities.TRANSPORT_CELLULAR (0) and
     * NET_CAPABILITY_INTERNET (12), passed to NetworkRequest.Builder below.
     */
    public static final int TRANSPORT_CELLULAR = 0;
    public static final int CAPABILITY_INTERNET = 12;

    public TelecomHttpExecutor() {

    }

    public TelecomHttpExecutor(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LogUtil.logInfoTagged(TAG, " TelecomHttpExecut new=");
    }

    /**
     * Prepares the request at once, so the executor can be queued straight after its listeners are
     * set.
     */
    public TelecomHttpExecutor(Context context, String address, String encodedData) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LogUtil.logInfoTagged(TAG, " TelecomHttpExecut new=");
        initRequest(address, encodedData);
    }

    private String buildUrl(String address, String query) {
        StringBuffer url = new StringBuffer();
        url.append(address).append("?").append(query);
        return url.toString();
    }

    /**
     * Replaces the URL and starts a new HttpResult, so an earlier outcome does not carry over into
     * the next run.
     */
    public void initRequest(String address, String encodedData) {
        this.url = buildUrl(address, encodedData);
        result = new HttpResult();
        LogUtil.logInfoTagged(TAG, " initRequest=");
    }

    /**
     * 移动网络就绪时发起请求，否则回调网络错误
     */
    public void execute() {
        LogUtil.logInfoTagged(TAG, " Execut=");

        // The readiness check needs a Telecom operator, a good state, a usable mobile link and a
        // data id; if any of these fails, no connection is attempted.
        if (connectivityManager != null && isMobileNetworkReady()) {

            performRequest();

        } else {
            LogUtil.logInfoTagged(TAG, "can't not Execut=");
            // The code -100 is used for every connectivity failure in this class; -101 means a
            // non-200 response and -102 means a read or close failure.
            setHttpError(-100,
                    "网络请求失败，请检查您的网络设置",
                    new Exception("network type_mobile disable"));
            performOnError(result.getErrorResult());
        }

    }

    private void performRequest() {
        try {
            final String murl = url;
            LogUtil.logInfoTagged(TAG, "url=" + url);
            final URL targetUrl = new URL(murl);
            // Below API 21 a connection cannot be bound to one network, so the request is sent
            // only when the default active network is mobile and connected.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                LogUtil.logInfoTagged(TAG, " post android5.0 下");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        && activeNetworkInfo.isConnected()) {
                    try {
                        final URLConnection urlConnection = targetUrl.openConnection();
                        // The connection is passed through the instrumentation wrapper before use;
                        // the cast assumes an HTTP or HTTPS URL.
                        final HttpURLConnection connection = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(urlConnection);
                        post(connection);
                    } catch (Exception e) {
                        setHttpError(-100,
                                "网络请求失败，请检查您的网络设置", e);
                        e.printStackTrace();
                        performOnError(result.getErrorResult());
                    }
                } else {
                    setHttpError(-100,
                            "网络请求失败，请检查您的网络设置",
                            new Exception("network type_mobile disable"));
                    performOnError(result.getErrorResult());
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Removes a callback left from an earlier run so that two registrations cannot
                    // both post. If removing it throws, the reference is dropped and an error is
                    // reported, but execution still goes on to request a new network below.
                    if (networkCallback != null) {
                        try {
                            LogUtil.logInfoTagged(TAG, "exeRequest unregisterNetworkCallback");
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                        } catch (Exception e) {
                            networkCallback = null;
                            e.printStackTrace();
                            setHttpError(-100,
                                    "网络请求失败，请检查您的网络设置", e);
                            performOnError(result.getErrorResult());
                        }
                    }
                    // Asks for a network that has internet capability over cellular transport, so
                    // the post uses mobile data even when Wi-Fi is the default network.
                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    //设置网络请求的能力
                    builder.addCapability(CAPABILITY_INTERNET);
                    //只使用蜂窝数据网络
                    builder.addTransportType(TRANSPORT_CELLULAR);
                    NetworkRequest request = builder.build();
                    LogUtil.logWarn("request network");
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        // onAvailable can fire more than once for one registration; getAndSet lets
                        // only the first call post.
                        private AtomicBoolean called = new AtomicBoolean(false);
                        //当网络可用时会回调
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            LogUtil.logInfoTagged(TAG, " post onAvailable android5.0");
                            if (!called.getAndSet(true)) {
                                try {
                                    LogUtil.logInfoTagged(TAG, " post onAvailable android5.0  connection");
                                    // Opening the connection from this Network binds its socket to
                                    // the cellular link rather than to the default network.
                                    HttpURLConnection connection = (HttpURLConnection) network.openConnection(targetUrl);
                                    post(connection);
                                } catch (Exception e) {
                                    setHttpError(-100,
                                            "网络请求失败，请检查您的网络设置", e);
                                    e.printStackTrace();
                                    performOnError(result.getErrorResult());
                                }
                            }

                        }

                        //当网络已连接，但是在一些能力的配置上发生了改变
                        @Override
                        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                            super.onCapabilitiesChanged(network, networkCapabilities);
                            LogUtil.logInfoTagged(TAG, " post onCapabilitiesChanged");
                        }

                        //当网络已经连接，但是其配置发生了改变，比如dhcp
                        @Override
                        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                            super.onLinkPropertiesChanged(network, linkProperties);
                            LogUtil.logInfoTagged(TAG, " post onLinkPropertiesChanged");
                        }

                        //当网络准备要断开的时候，在参数中包含一个保持的延迟时间
                        @Override
                        public void onLosing(Network network, int maxMsToLive) {
                            super.onLosing(network, maxMsToLive);
                            LogUtil.logInfoTagged(TAG, " post onLosing");
                        }

                        //当网络断开之后
                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                            LogUtil.logInfoTagged(TAG, " post onLost");
                        }

                        //当网络不可用
                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                            LogUtil.logInfoTagged(TAG, " post onUnavailable");
                        }
                    };
                    // requestNetwork returns at once; the request itself runs later, from
                    // onAvailable.
                    connectivityManager.requestNetwork(request, networkCallback);
                }
            }
        } catch (Exception e) {
            // Also catches a malformed URL thrown by new URL above, reporting it as -100.
            e.printStackTrace();
            LogUtil.logInfoTagged(TAG, "Exception =" + e.toString());
            setHttpError(-100,
                    "网络请求失败，请检查您的网络设置", e);
            performOnError(result.getErrorResult());
        }
    }


    /**
     * 当网络准备就绪和一些必要的请求属性都设置完毕之后去调用该方法
     */
    private void post(HttpURLConnection connection) throws Exception {
        LogUtil.logInfoTagged(TAG, " post=");
        //设置请求方法
        connection.setRequestMethod("POST");
        //设置连接超时：如果在指定的时间内与服务器连接不上，则抛出连接超时异常
        connection.setConnectTimeout(getTimeout());
        //设置读取数据超时:如果在指定的时间内服务器没有返回数据，则抛出读取超时异常
        connection.setReadTimeout(getTimeout());

        //允许输出
        connection.setDoOutput(true);
        //允许输入
        connection.setDoInput(true);
        //设置是否使用缓存
        connection.setUseCaches(false);
        //设置请求的Header
        connection.setRequestProperty("Charset", "UTF-8");
        //用于请求参数的格式：请求实体的数据类型
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        //建立连接
        connection.connect();

        // getResponseCode sends the request and blocks until a status arrives, or until a timeout
        // throws to the caller's catch.
        int responseCode = connection.getResponseCode();
        LogUtil.logInfoTagged(TAG, responseCode + "");

        // Only 200 counts as success; any other status, including other 2xx codes, is reported as
        // -101.
        if (HttpURLConnection.HTTP_OK == responseCode) {
            LogUtil.logInfoTagged(TAG, " post HTTP_OK");
            //获取返回流
            InputStream inputStream = connection.getInputStream();
            //读取响应内容
            ErrorResult errorBeforeRead = result.getErrorResult();
            // The reference captured just above changes only if setHttpError runs inside
            // streamToString, which stores a different error result; post relies on that to avoid
            // reporting success after a read failure.
            String response = streamToString(inputStream);
            // If streamToString failed it has already reported an error and returned an empty
            // string, so success is not reported after that.
            if (result.getErrorResult() != errorBeforeRead) {
                return;
            }
            setHttpResult(response);
            LogUtil.logInfoTagged(TAG, response.toString());
            // getData returns the response just stored by setHttpResult.
            performOnSuccess(result.getData());

        } else {
            setHttpError(-101,
                    "网络在开小差，检查后再试吧",
                    new Exception("response not 200"));
            LogUtil.logInfoTagged(TAG, "请求失败 responseCode=" + responseCode);
            performOnError(result.getErrorResult());
        }

    }

    /**
     * Joins the lines without separators, so a body "a\nb" becomes "ab", and decodes it with the
     * platform's default charset. A read failure reports -102 and returns "". A close failure also
     * reports -102 but still returns the text read; post then sees the changed error result and
     * skips success.
     */
    public String streamToString(InputStream inputStream) {
        BufferedReader reader = null;
        String json = "";
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String inputLine;
            StringBuilder response = new StringBuilder();
            while ((inputLine = reader.readLine()) != null) {
                response.append(inputLine);
            }
            LogUtil.logInfoTagged(TAG, "streamToString response = " + response);
            json = response.toString();

            LogUtil.logInfoTagged(TAG, "httppost json = " + json);
        } catch (Exception e) {
            LogUtil.logInfoTagged(TAG, e.toString());
            setHttpError(-102,
                    "矮油，程序出错了", e);
            performOnError(result.getErrorResult());
            return "";
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                setHttpError(-102,
                        "矮油，程序出错了", e);
                performOnError(result.getErrorResult());
            }

            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                setHttpError(-102,
                        "矮油，程序出错了", e);
                performOnError(result.getErrorResult());
            }
        }
        return json;
    }

    public HttpResult getResult() {
        return result;
    }

    /**
     * Clears the failed flag; the stored data is the full joined body.
     */
    private void setHttpResult(String response) {
        result.setData(response);
        result.setFailed(false);
        LogUtil.logInfoTagged(TAG, " setHttpResult new=");
    }

    /**
     * Each call overwrites the previous error, so listeners see only the latest code, message and
     * exception.
     */
    private void setHttpError(int errorStatus, String errorMsg, Exception ex) {
        result.setErrorResult(BytesCodec.buildErrorResult(errorStatus, errorMsg, ex));
        result.setFailed(true);
        LogUtil.logInfoTagged(TAG, " setHttpError new=");
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * 设置超时时间
     */
    public void setTimeout(int timeout) {
        // Milliseconds; it only affects posts started after it is set.
        this.timeout = timeout;
    }

    /**
     * 设置请求成功后的监听器方法
     */
    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    /**
     * 设置请求异常回调的监听器
     */
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * The listener is notified first, then the cellular request is released. networkCallback is
     * not cleared after a successful unregister, so the next performRequest on this executor
     * unregisters it again.
     */
    private void performOnError(ErrorResult error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (networkCallback != null) {
                try {
                    LogUtil.logInfoTagged(TAG, "performOnError unregisterNetworkCallback");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {
                    networkCallback = null;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same release step as performOnError, run after the success listener returns.
     */
    private void performOnSuccess(String body) {
        if (listener != null) {
            listener.onSuccess(body);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (networkCallback != null) {
                try {
                    LogUtil.logInfoTagged(TAG, "performOnSuccess unregisterNetworkCallback");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {
                    networkCallback = null;
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * All four of stateGood, operator, usable mobile and dataId != -1 must hold.
     * NetworkUtil.isNetworkAvailable is computed only for the log and does not affect the result.
     */
    private boolean isMobileNetworkReady() {
        boolean isStateGood = TelecomNetworkUtils.isStateGood(context);
        boolean isTelecomOperaterType = TelecomNetworkUtils.isTelecomOperator(context);
        boolean isOpenMobile = isNetworkUsable(context);
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(context);
        int dataId = TelecomNetworkUtils.getDataId(context);
        boolean hasDataId = dataId != -1;
        LogUtil.logInfoTagged(TAG, " isTelecomOperaterType=" + isTelecomOperaterType +
                " isOpenMobile = " + isOpenMobile +
                " isNetworkAvailable = " + isNetworkAvailable +
                " dataId =" + dataId +
                " stateGood = " + isStateGood);
        return isStateGood && isTelecomOperaterType && isOpenMobile && hasDataId;
    }

    private boolean isNetworkAvailable() {
        boolean isAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mmobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mmobile != null) {
                isAvailable = mmobile.isAvailable();
            }

        } catch (Exception ex) {

        }
        return isAvailable;
    }

    private boolean isMobileDataEnabledReflex(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            boolean isEnabled = (boolean) method.invoke(connectivityManager);
            LogUtil.logInfoTagged(TAG, "isMobileEnableReflex getDataEnable=" + isEnabled);
            return isEnabled;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfoTagged(TAG, "isMobileEnableReflex Exception getDataEnable=" + false);
            return false;
        }
    }

    /**
     * Calls the hidden getMobileDataEnabled through reflection on the given manager; any failure,
     * such as the method being absent, yields false.
     */
    private boolean isMobileDataEnabled(Context context, ConnectivityManager cm){
        try {
            Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            boolean isMobileDataEnable = (Boolean) getMobileDataEnabledMethod.invoke(cm);
            return isMobileDataEnable;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true when Wi-Fi is active, CHANGE_NETWORK_STATE is granted and mobile data is
     * switched on, since the cellular request can then run alongside Wi-Fi. It also returns true
     * when mobile is active and CONNECTED. Other network types, a missing or unavailable active
     * network, or any exception give false.
     */
    public boolean isNetworkUsable(Context context) {
        boolean isAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                int netType = networkInfo.getType();
                if (ConnectivityManager.TYPE_WIFI == netType) {
                    LogUtil.logInfoTagged(TAG, "WIFI");
                    boolean isNetPermition = false;
                    // requestNetwork in performRequest needs this permission, so without it Wi-Fi
                    // plus mobile data is not treated as usable.
                    int check = context.getPackageManager().checkPermission("android.permission.CHANGE_NETWORK_STATE", context.getPackageName());
                    if (check == PackageManager.PERMISSION_GRANTED) {
                        isNetPermition = true;
                    }
                    LogUtil.logInfoTagged(TAG, "CHANGE_NETWORK_STATE checkPermisson=" + isNetPermition);
                    if (isNetPermition) {
                        if (isMobileDataEnabled(context, connectivityManager)) {
                            LogUtil.logInfoTagged(TAG, "流量数据 WIFI 同开");
                            return true;
                        }
                    }
                    return false;
                } else if (ConnectivityManager.TYPE_MOBILE == netType) {
                    LogUtil.logInfoTagged(TAG, "流量");
                    NetworkInfo networkINfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // A null result from getNetworkInfo throws here, and the catch below turns
                    // that into false.
                    NetworkInfo.State mobile = networkINfo.getState();
                    LogUtil.logInfoTagged(TAG, "TYPE_MOBILE State= " + mobile);
                    if (NetworkInfo.State.CONNECTED == mobile) {
                        LogUtil.logInfoTagged(TAG, "流量 CONNECTED");
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
            LogUtil.logInfoTagged(TAG, "!networkInfo.isAvailable()");
        } catch (Exception ex) {

        }

        return isAvailable;
    }


    /**
     * Lets the executor be queued as a Runnable; running it is the same as calling execute.
     */
    @Override
    public void run() {
        execute();
    }


}
