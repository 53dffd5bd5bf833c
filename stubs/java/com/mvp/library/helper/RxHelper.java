package com.mvp.library.helper;

import com.mvp.library.net.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the maker's MVP module (com.mvp.library, not in this repository): Rx helpers for
 * Retrofit requests.
 */
public class RxHelper {

    /** Runs the request on the io scheduler and delivers on the Android main thread. */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the server's answer, also on io and delivered on the main thread: the data of a
     * successful one (suc 1 with data); otherwise an error carrying the server's message.
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response.isSuccess() && response.getData() != null) {
                return Observable.just(response.getData());
            }
            String message = response.getMessage();
            return Observable.<T>error(new Exception(message == null || message.isEmpty()
                    ? (response.isSuccess() ? "no data" : "request failed") : message));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
