package com.taltelio.legend.util;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.business.model.OssUploadType;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.entity.UploadType;
import com.taltelio.legend.jd_oss.JDOSSUtils;
import com.taltelio.legend.jd_oss.OnUploadListener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Uploads local files to the object storage as rx streams: each path becomes the uploaded file,
 * with the address it is served at.
 */
public class UploadManager {

    public Observable<UploadEntity> upload(Observable<String> localPaths, final UploadType type) {
        return localPaths.flatMap(new Func1<String, Observable<UploadEntity>>() {
            @Override
            public Observable<UploadEntity> call(final String path) {
                return Observable.create(new Observable.OnSubscribe<UploadEntity>() {
                    @Override
                    public void call(final Subscriber<? super UploadEntity> subscriber) {
                        OssUploadType ossType = type.getOssType();
                        final String key = com.taltelio.legend.business.util.AppUtil.INSTANCE.buildOssKey(ossType);
                        JDOSSUtils.getInstance(MyApplicationLike.appContext).upload(ossType.getBucket(), key, path,
                                new OnUploadListener() {
                                    @Override
                                    public void onUploadSuccess() {
                                        subscriber.onNext(new UploadEntity(path, "https://img.example/" + key));
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onUploadFail(Exception e) {
                                        subscriber.onError(e);
                                    }

                                    @Override
                                    public void onUploadProgress(long currentSize, long totalSize) {
                                    }
                                });
                    }
                });
            }
        });
    }
}
