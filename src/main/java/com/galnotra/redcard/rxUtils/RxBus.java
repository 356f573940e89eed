/*
 * A single process-wide event bus: post pushes any object through one shared serialized
 * PublishProcessor, and toFlowable gives each subscriber only the events of one class. A
 * PublishProcessor keeps no history, so subscribers see only what is posted after they subscribe.
 */
package com.galnotra.redcard.rxUtils;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.SerializedSubscriber;

public class RxBus {

    private static RxBus mInstance;
    private final FlowableProcessor<Object> observable;

    private RxBus() {
        observable = PublishProcessor.create().toSerialized();
    }

    /**
     * The whole method holds the class lock, so the first caller creates the single instance and
     * every later call returns that same one.
     */
    public static synchronized RxBus getDefault() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public boolean hasSubscribers() {
        return observable.hasSubscribers();
    }

    /**
     * Each post wraps the shared observable in a new SerializedSubscriber before emitting o.
     */
    public void post(Object o) {
        SerializedSubscriber flowableProcessor = new SerializedSubscriber(observable);
        flowableProcessor.onNext(o);
    }

    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        // ofType both filters and casts, so instances of subclasses of tClass are delivered too.
        return observable.ofType(tClass);
    }

}
