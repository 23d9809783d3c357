/*
 * Searches customer archives by keyword with paging, either on demand or live as the user types.
 * pageNo is shared by all three request paths: a fresh search and each debounced text change reset
 * it to 1, and every successful response advances it, so loadMoreCustomers asks for the page after
 * the last one received. Results of a fresh search go to showCustomers, further pages go to
 * showMoreCustomers, and failed fresh searches go to showSearchError.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomerSearchPresenter extends BasePresenter<CustomerSearchPresenter.CustomerSearchView> {

    /**
     * Next page to request. It starts at 1 and grows only after a successful response, e.g. after
     * the first search succeeds it is 2, so loadMoreCustomers fetches page 2.
     */
    private int pageNo;

    public CustomerSearchPresenter(CustomerSearchView view) {
        super(view);
        pageNo = 1;
    }

    public void searchCustomers(String keyword) {
        // Reset before the request so the page count of an earlier keyword does not carry over.
        pageNo = 1;
        Net.createService(HomePageApi.class).getArchiveInfo(keyword, pageNo)
                .compose(this.<Result<List<Customer>>>initObservable())
                .subscribe(new TQSubscriber<List<Customer>>() {
                    @Override
                    public void onResult(Result<List<Customer>> result) {
                        mView.showCustomers(result.data);
                        // Incremented after display, so a failed request leaves pageNo unchanged
                        // and the same page can be asked for again.
                        pageNo++;
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        super.onRequestError(errorType);
                        mView.showSearchError();
                    }
                });
    }

    public void bindSearchInput(EditText etKeyword) {
        // One subscriber serves the whole text-change stream, so it must stay subscribed across
        // failed requests; its handlers match those of searchCustomers.
        final TQSubscriber<List<Customer>> subscriber = new TQSubscriber<List<Customer>>() {
            @Override
            public void onResult(Result<List<Customer>> result) {
                mView.showCustomers(result.data);
                pageNo++;
            }

            @Override
            public void onRequestError(ErrorType errorType) {
                super.onRequestError(errorType);
                mView.showSearchError();
            }
        };
        // A request is sent only once typing has paused for 400 ms, e.g. typing "abc" quickly
        // gives one search for "abc" rather than three.
        RxTextView.textChangeEvents(etKeyword)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent event) {
                        // Every event passes, including one with empty text, which is searched
                        // like any other keyword.
                        return true;
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<TextViewTextChangeEvent, Observable<Result<List<Customer>>>>() {
                    @Override
                    public Observable<Result<List<Customer>>> call(TextViewTextChangeEvent event) {
                        pageNo = 1;
                        // A failed search is handled here, so that later typing still searches.
                        return Net.createService(HomePageApi.class).getArchiveInfo(event.text().toString(), pageNo)
                                .compose(CustomerSearchPresenter.this.<Result<List<Customer>>>initObservable())
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Passes the error to the shared subscriber so the view
                                        // shows the search error; the empty fallback below then
                                        // ends only this one request's stream.
                                        subscriber.onError(throwable);
                                    }
                                })
                                .onErrorResumeNext(Observable.<Result<List<Customer>>>empty());
                    }
                })
                .subscribe(subscriber);
    }


    /**
     * Uses the current pageNo without resetting it. There is no onRequestError override here, so
     * showSearchError is not called when a further page fails.
     */
    public void loadMoreCustomers(String keyword) {
        Net.createService(HomePageApi.class).getArchiveInfo(keyword, pageNo)
                .compose(this.<Result<List<Customer>>>initObservable())
                .subscribe(new TQSubscriber<List<Customer>>() {
                    @Override
                    public void onResult(Result<List<Customer>> result) {
                        mView.showMoreCustomers(result.data);
                        pageNo++;
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // Only builds the view; nothing is searched until a search method or the input binding is
        // used.
        mView.initView();
    }

    public interface CustomerSearchView extends BaseView {
        void initView();

        void showCustomers(List<Customer> customers);

        void showMoreCustomers(List<Customer> customers);

        void showSearchError();
    }
}
