package com.galnotra.redcard.rxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for request chains, used with compose. The transformers are raw because
 * callers name whatever type argument suits them, not always the element type of the stream.
 */
public class SwitchSchedulers {

    /**
     * Subscribes on io and delivers on the Android main thread.
     */
    public static <T> ObservableTransformer toMainThread() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer applySchedulers() {
        return toMainThread();
    }

    /**
     * Subscribes and delivers on io, for results that are only written to the database.
     */
    public static <T> ObservableTransformer toIoThread() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }
}
