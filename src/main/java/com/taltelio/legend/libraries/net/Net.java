/*
 * Builds and caches the app's Retrofit instance and the OkHttp client whose network interceptors
 * rewrite each request and response. init should run first: it sets the base URL, the
 * base-parameter listener, the Application used by PHCEngine and the app secret. buildService
 * keeps one Retrofit and rebuilds it on reset or when the secure flag changes. Outgoing requests
 * get fixed headers, listener headers and cookies, then base parameters merged with query or JSON
 * body fields plus a SHA-1 sign; incoming responses are gunzipped and may have their body replaced
 * by PHCEngine output.
 */
package com.taltelio.legend.libraries.net;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.phc.PHCEngine;
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.weltetia.sdk.oklog.OKLog;
import com.taltelio.legend.business.retrofit.NetParamConfig;
import com.taltelio.legend.business.util.OnlineConfigUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class Net {
    /**
     * Used only until init replaces it. A Retrofit built earlier keeps this URL until it is reset.
     */
    private static String baseUrl = "https://service.example";
    /**
     * init loads this from manifest meta-data only while it is empty. It is appended as the last
     * part of every sign input.
     */
    public static String appSecret;
    public static String mApiAppSecret;
    /**
     * There is a single cached instance, and the secure field below records the flag it was built
     * with so buildService can detect a change.
     */
    private static Retrofit retrofit;
    private static boolean secure;
    private static Application application;
    /**
     * The default returns fresh empty maps so the interceptors work before init. The interceptor
     * adds query, body and sign entries into the returned maps, so a listener that returns one
     * shared map sees those entries accumulate across requests.
     */
    private static BaseParamsMapListener baseParamsListener = new BaseParamsMapListener() {
        @Override
        public LinkedHashMap<String, Object> getParams() {
            return new LinkedHashMap<>();
        }

        @Override
        public LinkedHashMap<String, Object> getBodyParams() {
            return new LinkedHashMap<>();
        }
    };
    /**
     * Both lists are read on every request inside the interceptor, and their listeners are called
     * in the order they were added.
     */
    private static final List<OnAddCookieListener> cookieListeners = new ArrayList<>();
    private static final List<OnAddHeaderListener> headerListeners = new ArrayList<>();

  /**
   * 增加Cookie监听器，用于获取Cookie
   */
  public static void addCookieListener(OnAddCookieListener listener) { cookieListeners.add(listener); }

  /**
   * 增加请求Header监听器，用于获取请求Header
   */
  public static void addHeaderListener(OnAddHeaderListener listener) { headerListeners.add(listener); }

  /**
   * 清空Cookie监听器
   */
  public static void clearCookieListeners() { cookieListeners.clear(); }

  /**
   * 清空请求Header监听器
   */
  public static void clearHeaderListeners() { headerListeners.clear(); }

  /**
   * 获取Cookie监听器
   */
  public interface OnAddCookieListener {
    /**
     * The returned entries are merged over the base cookie map, so for the same name a later
     * listener's value wins.
     */
    LinkedHashMap<String, String> getCookies();
  }

  /**
   * 获取请求Header监听器
   */
  public interface OnAddHeaderListener {
    /**
     * A null listener or a null map is skipped. When encryption is off, the same header name from
     * a later listener replaces the earlier value.
     */
    LinkedHashMap<String, String> getHeaders();
  }

    public interface BaseParamsMapListener {
        /**
         * These entries seed the cookie set, while getBodyParams seeds the signed query or body
         * parameters.
         */
        LinkedHashMap<String, Object> getParams();

        LinkedHashMap<String, Object> getBodyParams();
    }

  /**
   * 组装body加密参数
   */
  private static Map<String, String> buildBodyParams(LinkedHashMap<String, Object> params) {
    // For example, {a=1} becomes {"body":"{\"a\":1}"}. This one-entry map is what
    // PHCEngine.d(application).b receives for headers, cookies and parameters.
    final JSONObject jsonObject = new JSONObject(params);

    Map<String, String> bodyParams = new HashMap<>();
    bodyParams.put("body", jsonObject.toString());

    return bodyParams;
  }

    /**
     * For example, {uid=7, t=x} gives "uid=7;t=x;": insertion order, a trailing semicolon and no
     * escaping of values.
     */
    private static String joinCookies(LinkedHashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append(";");
        }
        return builder.toString();
    }

    /**
     * create and getApi delegate here, all non-secure without reset, so they reuse the cached
     * Retrofit unless the last build was secure.
     */
    public static <T> T createService(Class<T> service) {
        return buildService(service, false, false);
    }

    public static <T> T create(Class<T> service) {
        return createService(service);
    }

    public static <T> T getApi(Class<T> service) {
        return createService(service);
    }

    /**
     * Passing true drops the cached Retrofit so the build picks up a base URL or listener changed
     * since.
     */
    public static <T> T recreateService(Class<T> service, boolean isReset) {
        return buildService(service, false, isReset);
    }

    public static <T> T buildService(Class<T> service, boolean secure, boolean isReset) {
        if (isReset) {
            retrofit = null;
        }
        // A flag change rebuilds too, so alternating secure and plain calls creates a new Retrofit
        // and OkHttpClient each time.
        if (retrofit == null || Net.secure != secure) {
            Net.secure = secure;
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.client(buildClient(secure));
            // This factory makes JSON request bodies JsonRequestBody instances, the only body type
            // the signing interceptor rewrites.
            builder.addConverterFactory(MyGsonConverterFactory.create());
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            retrofit = builder.build();
        }
        return retrofit.create(service);
    }

    public static OkHttpClient buildClient(final boolean secure) {
        OkHttpClient.Builder client =  ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder());
        // Secure clients get no connection retry and 40-second timeouts; plain ones get retry and
        // 15 seconds.
        client.retryOnConnectionFailure(!secure).connectTimeout(secure ? 40L : 15L, TimeUnit.SECONDS).readTimeout(secure ? 40L : 15L, TimeUnit.SECONDS);

        // Network interceptors see the request in the order added and the response in reverse.
        // This first one rewrites the request before the others and receives the response last,
        // after unzipping and body replacement.
        client.networkInterceptors().add(
                new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        boolean isEnableEncrypt = OnlineConfigUtil.isEncryptionEnabled();
                        Request originalRequest = chain.request();

                        // 加密黑名单
                        String currentUrl = originalRequest.url().toString();
                        // Any URL that isInApiWhiteList accepts has encryption turned off. The
                        // response interceptor repeats this check so both directions agree.
                        if (!TextUtils.isEmpty(currentUrl) && OnlineConfigUtil.isInApiWhiteList(currentUrl))
                            isEnableEncrypt = false;

                        // header() replaces any value the caller set. Setting Accept-Encoding
                        // explicitly stops OkHttp from decompressing gzip itself, which is why
                        // UnzippingInterceptor is added below.
                        Request.Builder request = originalRequest.newBuilder()
                            .header("Accept-Encoding", "gzip,deflate")
                            .header("Charset", "UTF-8")
                            .header("Accept", "application/json")
                            .header("Content-Type", "application/json; charset=UTF-8");
                        if (isEnableEncrypt) {
                          // Inside this branch the ternary always yields "1", so ef is only ever
                          // sent with the value 1.
                          request.header("ef", isEnableEncrypt ? "1" : "0");
                        }

                        // 增加Header 参数
                        final LinkedHashMap<String, Object> headerParams = new LinkedHashMap<>();
                        for (OnAddHeaderListener listener: headerListeners) {
                          if (listener == null) continue;
                          Map<String, String> map = listener.getHeaders();
                          if (map == null) continue;
                          // With encryption on, listener headers are gathered into one map, later
                          // keys overriding earlier ones, instead of being set one by one.
                          if (isEnableEncrypt) {
                            headerParams.putAll(map);
                            continue;
                          }
                          Set<Map.Entry<String, String>> entrySet = map.entrySet();
                          for (Map.Entry<String, String> entry : entrySet) {
                            request.header(entry.getKey(), entry.getValue());
                          }
                        }
                        if (isEnableEncrypt) {
                          if (0 < headerParams.size()) {
                            // An empty merged map adds no J-E-H header.
                            request.header("J-E-H", PHCEngine.d(application).b(buildBodyParams(headerParams)));
                          }
                        }

                        // 增加Cookie
                        final LinkedHashMap<String, Object> cookieParams = baseParamsListener.getParams();
                        if (null != cookieParams) {
                          for (OnAddCookieListener listener: cookieListeners) {
                            cookieParams.putAll(listener.getCookies());
                          }

                          // 进行加密
                          if (isEnableEncrypt) {
                            // With encryption on, the cookie set travels only as the J-E-C header;
                            // otherwise it becomes a plain Cookie header.
                            request.header("J-E-C", PHCEngine.d(application).b(buildBodyParams(cookieParams)));
                          } else {
                            request.header("Cookie", joinCookies((LinkedHashMap) cookieParams));
                          }
                        }

                      // The header changes are fixed into a request here, so the parameter steps
                      // below rebuild from it.
                      originalRequest = request.build();

                      // 获取基础参数
                        LinkedHashMap<String, Object> baseParams = baseParamsListener.getBodyParams();

                        if (originalRequest.method().equalsIgnoreCase("GET") || originalRequest.method()
                                .equalsIgnoreCase("DELETE")) {
                            HttpUrl url = originalRequest.url();
                            HttpUrl.Builder builder = originalRequest.url().newBuilder();

                            // GET 将URL上的参数取出进行签名
                            for (int i = 0; i < url.querySize(); i++) {
                                baseParams.put(url.queryParameterName(i), url.queryParameterValue(i));
                                builder.removeAllQueryParameters(url.queryParameterName(i));
                            }

                            // The sign covers base and query parameters and is computed before the
                            // sign key itself is added.
                            baseParams.put("sign", sign(baseParams, appSecret));

                            if (isEnableEncrypt) {
                                // With encryption on, every original query parameter is already
                                // removed, so the URL carries only bef=1 and the URL-encoded
                                // output in body.
                                builder.addEncodedQueryParameter("bef", "1");
                                builder.addEncodedQueryParameter("body", URLEncoder.encode(PHCEngine
                                        .d(application).b(buildBodyParams(baseParams))));
                            } else {
                                Iterator<Map.Entry<String, Object>> iterator = baseParams.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, Object> entry = iterator.next();
                                    Object value = entry.getValue();
                                    if (value == null) {
                                        continue;
                                    }

                                    // Null values are skipped both by sign and here, so they
                                    // vanish from the URL. Brackets are escaped, so [1,2] is sent
                                    // as %5B1,2%5D; the rest is passed as already encoded.
                                    builder.removeAllQueryParameters(entry.getKey());
                                    String encodedValue = String.valueOf(value);
                                    encodedValue = encodedValue.replace("[", "%5B");
                                    encodedValue = encodedValue.replace("]", "%5D");
                                    builder.addEncodedQueryParameter(entry.getKey(), encodedValue);
                                }
                            }

                            originalRequest = originalRequest.newBuilder().url(builder.build()).build();
                        } else {
                            RequestBody body = originalRequest.body();

                            // Form, multipart and other non-JsonRequestBody bodies pass through
                            // unsigned.
                            if (body instanceof JsonRequestBody) {
                                try {
                                    String oldbody = ((JsonRequestBody) body).getJson();
                                    // The body must be a JSON object. An array throws
                                    // JSONException, and the request continues with only its
                                    // header changes.
                                    JSONObject jsonObject = new JSONObject(oldbody);
                                    Iterator<String> keys = jsonObject.keys();
                                    while (keys.hasNext()) {
                                        String currentkey = keys.next();
                                        baseParams.put(currentkey, jsonObject.opt(currentkey));
                                    }

                                    baseParams.put("sign", sign(baseParams, appSecret));
                                    JSONObject base;
                                    if (isEnableEncrypt) {
                                        //加密body内容
                                        base = new JSONObject();
                                        String encodebody = PHCEngine.d(application)
                                                .b(buildBodyParams(baseParams));
                                        base.put("bef", "1");
                                        base.put("body", encodebody);
                                    } else {
                                        base = new JSONObject(baseParams);
                                    }

                                    // Only POST gets the rebuilt body. For PUT and other methods
                                    // the signed map is computed, but the original body is sent.
                                    if (originalRequest.method().equalsIgnoreCase("POST")) {
                                        RequestBody newBody = RequestBody
                                                .create(body.contentType(),
                                                        base.toString());
                                        // The new body's byte count differs from the original, so
                                        // Content-Length is reset to match it.
                                        originalRequest = originalRequest.newBuilder().post(newBody)
                                                .header("Content-Length", String.valueOf(newBody
                                                        .contentLength())).build();
                                    }
                                } catch (JSONException jsonException) {
                                    OKLog.d("jchshop-okhttp-log", "post加密参数错误信息:" + jsonException.getMessage());

                                    jsonException.printStackTrace();
                                }
                            }
                        }

                        return chain.proceed(originalRequest);
                    }
                });

        client.networkInterceptors().add(
                new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();

                        long t1 = System.nanoTime();
                        // The second interceptor sees the request after signing and the response
                        // after UnzippingInterceptor has gunzipped it.
                        String.format("Sending request %s", request.url());

                        Response response = chain.proceed(request);

                        MediaType mediaType = response.body().contentType();
                        // string() consumes the whole body, so every return path below must build
                        // a new body from content.
                        String content = response.body().string();
                        try {
                            boolean isEnableEncrypt = OnlineConfigUtil.isEncryptionEnabled();

                            // 加密黑名单
                            String currentUrl = request.url().toString();
                            if (!TextUtils.isEmpty(currentUrl) && OnlineConfigUtil.isInApiWhiteList(currentUrl))
                                isEnableEncrypt = false;

                            if (isEnableEncrypt) {
                                // With encryption on, a non-null map from
                                // PHCEngine.d(application).a replaces the body with its "result"
                                // entry, keeping the original media type.
                                Map<String, String> deJson = PHCEngine.d(application).a(content);
                                if (deJson != null) {
                                    ResponseBody resbody = ResponseBody.create(mediaType,
                                            deJson.get("result"));
                                    return response.newBuilder().body(resbody).addHeader(
                                            "Content-Encoding", "").build();
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception here falls back to returning the unmodified content
                            // below.
                            OKLog.e("jchshop-okhttp-log", "post解密参数错误信息:" + ex.getMessage());

                            ex.printStackTrace();
                        }

                        long t2 = System.nanoTime();
                        String.format("Received response for %s in %.2fms", response.request()
                                .url(), (t2 - t1) / 1e6d);
                        ResponseBody resbody = ResponseBody.create(mediaType, content);

                        return response.newBuilder().body(resbody).addHeader("Content-Encoding",
                                "").build();
                    }
                });

        // Added after the response-reading interceptor, so it runs before it on the way back and
        // hands over gunzipped bytes.
        client.networkInterceptors().add(new UnzippingInterceptor()); // 解压缩
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Bodies are logged only when the app is built debuggable. If init has not run,
        // application is null and logging stays off.
        boolean debuggable = application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        client.networkInterceptors().add(loggingInterceptor);

      // Connections go direct and ignore any system proxy setting.
      client.proxy(Proxy.NO_PROXY);

      return client.build();
    }

    /**
     * Base parameters come from NetParamConfig.instance, not the init listener, and URL values
     * override same-named ones. For example, base {v=1} with ?q=[a] returns ...?v=1&q=%5Ba%5D:
     * base keys keep their order and new keys are appended.
     */
    public static String buildSignedUrl(String url) {
        Request originRequest = new Request.Builder().url(url).build();
        LinkedHashMap<String, Object> baseParams = NetParamConfig.instance.getParams();
        HttpUrl httpUrl = originRequest.url();
        HttpUrl.Builder httpUrlbuilder = originRequest.url().newBuilder();
        for (int i = 0; i < httpUrl.querySize(); i++) {
            baseParams.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
            httpUrlbuilder.removeAllQueryParameters(httpUrl.queryParameterName(i));
        }
        Iterator<Map.Entry<String, Object>> iterator = baseParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry == null || entry.getValue() == null) {
                continue;
            }
            httpUrlbuilder.removeAllQueryParameters(entry.getKey());
            String encodedValue = entry.getValue().toString();
            encodedValue = encodedValue.replace("[", "%5B");
            encodedValue = encodedValue.replace("]", "%5D");
            httpUrlbuilder.addEncodedQueryParameter(entry.getKey(), encodedValue);
        }
        return httpUrlbuilder.build().url().toString();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void init(Application context, String domain, BaseParamsMapListener listener) {
        // Clearing retrofit makes the next buildService use the new domain and listener.
        baseUrl = domain;
        retrofit = null;
        baseParamsListener = listener;
        application = context;
        try {
            // The secret is loaded only when empty, so a value assigned before init is kept.
            if (TextUtils.isEmpty(appSecret))
                appSecret = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("TALTELIO_API_APPSECRET");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // mApiAppSecret mirrors whatever appSecret holds after loading.
        mApiAppSecret = appSecret;
    }

    private static String sign(Map<String, Object> params, String appSecret) throws
            UnsupportedEncodingException {
        // For example, {b=2, A=1, token=t} sorts as A, b, token and joins to
        // "t"+"A1"+"b2"+"tokent"+secret before encoding and hashing.
        java.util.Set<String> keys = params.keySet();
        String[] keyArray = keys.toArray(new String[keys.size()]);
        Arrays.sort(keyArray, String.CASE_INSENSITIVE_ORDER);
        StringBuilder stringBuilder = new StringBuilder();

        // The token value leads the string, ahead of the sorted pairs, and appears again among
        // them. When absent, StringBuilder appends the text null.
        stringBuilder.append(params.get("token"));
        for (String key : keyArray) {
            Object value = params.get(key);
            if (value != null) {
                stringBuilder.append(key).append(value);
            }
        }
        String joinString = stringBuilder.append(appSecret).toString();
        joinString = URLEncoder.encode(joinString, "UTF-8");
        // 空格处理一下
        joinString = joinString.replaceAll("\\+", "%20");
        // The input is ASCII after encoding. SHA-1 gives 20 bytes, shown as 40 uppercase hex
        // characters.
        return new String(Hex.encodeHex(DigestUtils.sha1(joinString.getBytes()))).toUpperCase();
    }
}
