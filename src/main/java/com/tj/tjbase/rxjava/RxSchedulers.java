package com.tj.tjbase.rxjava;

import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by every request: the work runs on the io scheduler and results arrive on
 * the main thread.
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applyObservableAsync() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * For answers the caller parses itself (raw strings, token beans): only the threading.
     */
    public static <T> ObservableTransformer<T, T> handleOtherObservableResult() {
        return applyObservableAsync();
    }

    /**
     * Unwraps a {"suc","message","data"} answer: data goes on when suc is 1, otherwise the stream
     * fails with the server's message.
     */
    public static <T> ObservableTransformer<BaseOldResponse<T>, T> handleObservableOldResult() {
        return new ObservableTransformer<BaseOldResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseOldResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseOldResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseOldResponse<T> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new IllegalStateException(response.getMessage()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
