package com.galnotra.redcard.rxUtils;

import unnamed.aop;
import unnamed.aui;
import unnamed.auj;
import unnamed.aup;

public class RxBus {

    private static RxBus mInstance;
    private final aui<Object> observable;

    private RxBus() {
        observable = auj.g().f();
    }

    /**
     * Creates the single bus on first call; every later call returns that same instance.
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
        return observable.e();
    }

    /**
     * Each post wraps the shared observable in a new aup before emitting o.
     */
    public void post(Object o) {
        aup flowableProcessor = new aup(observable);
        flowableProcessor.onNext(o);
    }

    public <T> aop<T> toFlowable(Class<T> tClass) {
        return observable.b(tClass);
    }

}
