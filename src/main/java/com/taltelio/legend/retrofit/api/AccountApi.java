package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;

/**
 * Callback-style service of the settlement screen (built by retrofit.ApiClient).
 */
public interface AccountApi {
    @GET("/legend/app/settlement/closeAccount")
    Call<Result<List<Customer>>> closeAccountData();

    default void getCloseAccountData(Callback<Result<List<Customer>>> callback) {
        closeAccountData().enqueue(callback);
    }
}
