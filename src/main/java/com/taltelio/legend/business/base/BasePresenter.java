package com.taltelio.legend.business.base;

import android.content.Intent;

import com.taltelio.legend.common.base.CommonView;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.libraries.net.exception.ResultFailedException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter base of the Kotlin-layer screens. Requests go through initObservable (or its progress
 * variant): they run on the io scheduler, answer on the main thread, and a Result with success
 * false arrives at the subscriber as a ResultFailedException, which TQSubscriber routes by code.
 */
public abstract class BasePresenter<V extends CommonView> {
    protected V view;
    protected Intent intent;
    /** The presenter's RxBus subscription, ended by unRegisterPresenter. */
    protected Subscription rxBusSubscription;

    public BasePresenter(V view) {
        this.view = view;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void start() {
    }

    public void unRegisterPresenter() {
        if (rxBusSubscription != null && !rxBusSubscription.isUnsubscribed()) {
            rxBusSubscription.unsubscribe();
        }
        rxBusSubscription = null;
    }

    public <T> Observable.Transformer<Result<T>, Result<T>> initObservable() {
        return new Observable.Transformer<Result<T>, Result<T>>() {
            @Override
            public Observable<Result<T>> call(Observable<Result<T>> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .map(new Func1<Result<T>, Result<T>>() {
                            @Override
                            public Result<T> call(Result<T> result) {
                                if (result != null && !result.success) {
                                    throw new ResultFailedException(result.errorCode, result.errorMsg);
                                }
                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * As initObservable, with the view's progress shown from the request's start to its end.
     */
    public <T> Observable.Transformer<Result<T>, Result<T>> initProgressDialogObservable() {
        return new Observable.Transformer<Result<T>, Result<T>>() {
            @Override
            public Observable<Result<T>> call(Observable<Result<T>> observable) {
                return observable.compose(BasePresenter.this.<T>initObservable())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (view != null) {
                                    view.showProgress();
                                }
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (view != null) {
                                    view.dismissProgress();
                                }
                            }
                        });
            }
        };
    }
}
