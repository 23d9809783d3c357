package com.taltelio.legend.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taltelio.legend.libraries.net.entity.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the screens' request callbacks, built as {@code new XCallback(screen, TAG)}: a Result
 * with success true hands its data to onSuccess; an HTTP error, a failed Result or a network
 * failure hands a message to onFailed.
 *
 * @param <H> the screen (activity or fragment) called back
 * @param <T> the Result's data type
 */
public abstract class ApiCallback<H, T> implements Callback<Result<T>> {
    protected final H host;
    protected final String tag;

    public ApiCallback(H host, String tag) {
        this.host = host;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        Result<T> result = response.body();
        if (response.isSuccessful() && result != null && result.success) {
            onSuccess(result.data);
        } else if (result != null && !TextUtils.isEmpty(result.errorMsg)) {
            onFailed(result.errorMsg);
        } else {
            onFailed("请求失败(" + response.code() + ")");
        }
    }

    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {
        Log.e(tag, "request failed: " + call.request().url(), t);
        onFailed("网络连接失败，请稍后重试");
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailed(String message);

    protected static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
