package com.taltelio.legend.retrofit;

import com.taltelio.legend.activity.BankBean;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.RedEnvelopeDetail;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.WithdrawParam;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The callback-style services (built by ApiClient): each screen call {@code method(args..., callback)}
 * enqueues the Retrofit call beside it with the callback.
 */
public interface ApiService {

    interface CustomerApi {
        /** Whether the technician has passed the certification (withdrawing needs it). */
        @GET("/legend/app/technician/check")
        Call<Result<Boolean>> technicianCheck();

        default void checkTechnician(Callback<Result<Boolean>> callback) {
            technicianCheck().enqueue(callback);
        }

        /** One page of the shop's customers whose name, mobile or plate holds the keyword. */
        @GET("/legend/app/customer/search")
        Call<Result<ContentResult<List<Customer>>>> customerSearch(@Query("keyword") String keyword,
                                                                   @Query("page") int page);

        default void searchCustomer(String keyword, int page, Callback<Result<ContentResult<List<Customer>>>> callback) {
            customerSearch(keyword, page).enqueue(callback);
        }

        /** One page of the shop's appointments; a null keyword lists them all. */
        @GET("/legend/app/appoint/list")
        Call<Result<ContentResult<List<Order>>>> orderList(@Query("keyword") String keyword,
                                                            @Query("page") int page);

        default void getOrderList(String keyword, int page, Callback<Result<ContentResult<List<Order>>>> callback) {
            orderList(keyword, page).enqueue(callback);
        }

        /** The main banks a withdrawal can go to. */
        @GET("/legend/app/withdraw/bankList")
        Call<Result<List<BankBean>>> bankList();

        default void getBankList(Callback<Result<List<BankBean>>> callback) {
            bankList().enqueue(callback);
        }
    }

    interface RedEnvelopeApi {
        /** The red envelope balance. */
        @GET("/legend/app/redEnvelope/account")
        Call<Result<Account>> account();

        default void getAccount(Callback<Result<Account>> callback) {
            account().enqueue(callback);
        }

        /** One page of the red envelopes received. */
        @GET("/legend/app/redEnvelope/detailList")
        Call<Result<ContentResult<List<RedEnvelopeDetail>>>> detailList(@Query("page") int page);

        default void getDetailList(int page, Callback<Result<ContentResult<List<RedEnvelopeDetail>>>> callback) {
            detailList(page).enqueue(callback);
        }

        class Account {
            /** The balance, e.g. "12.50". */
            public String amount;
            /** The withdrawal rules shown under the balance. */
            public String tip;
        }
    }

    interface WithdrawApi {
        @POST("/legend/app/withdraw/apply")
        Call<Result<Object>> apply(@Body WithdrawParam param);

        default void withdraw(WithdrawParam param, Callback<Result<Object>> callback) {
            apply(param).enqueue(callback);
        }

        /** The saved withdrawal account and the least amount one can withdraw. */
        @GET("/legend/app/withdraw/info")
        Call<Result<WithdrawInfo>> withdrawInfo();

        default void getWithdrawInfo(Callback<Result<WithdrawInfo>> callback) {
            withdrawInfo().enqueue(callback);
        }

        class WithdrawInfo {
            public String userName;
            public String withdrawAccount;
            public String withdrawAccountBank;
            public int withdrawAccountId;
            public String minAmount;
        }
    }
}
