package com.taltelio.legend.base;

import android.content.Intent;
import android.os.Bundle;

import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.libraries.net.exception.ResultFailedException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter base of the Java screens. Requests go through initObservable (or its progress dialog
 * variant): they run on the io scheduler, answer on the main thread, and a Result with success
 * false arrives at the subscriber as a ResultFailedException, which TQSubscriber routes by code.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;
    protected Intent mIntent;
    /** A fragment presenter's fragment arguments (also among mIntent's extras). */
    protected Bundle mArgumentsBundle;
    /** The presenter's RxBus subscription, ended by unRegistrePresenter. */
    protected Subscription mRxBusSubscription;

    public BasePresenter(V view) {
        mView = view;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public void start(Bundle savedState) {
    }

    public void unRegistrePresenter() {
        if (mRxBusSubscription != null && !mRxBusSubscription.isUnsubscribed()) {
            mRxBusSubscription.unsubscribe();
        }
        mRxBusSubscription = null;
    }

    public <T> Observable.Transformer<T, T> initObservable() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .map(new Func1<T, T>() {
                            @Override
                            public T call(T t) {
                                return checkResult(t);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * As initObservable, with the view's progress shown from the request's start to its end.
     */
    public <T> Observable.Transformer<T, T> initProgressDialogObservable() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(BasePresenter.this.<T>initObservable())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (mView != null) {
                                    mView.showProgress();
                                }
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (mView != null) {
                                    mView.dismiss();
                                }
                            }
                        });
            }
        };
    }

    static <T> T checkResult(T t) {
        if (t instanceof Result && !((Result<?>) t).success) {
            Result<?> result = (Result<?>) t;
            throw new ResultFailedException(result.errorCode, result.errorMsg);
        }
        return t;
    }
}
