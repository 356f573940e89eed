/*
 * Observer base whose context constructors always ask for a cancellable loading dialog and show it
 * as soon as the observer is constructed. The no-argument constructor creates no dialog.
 */
package com.galnotra.redcard.http;

import android.content.Context;

public abstract class BaseHttpLoadingObserver<D, E> extends BaseHttpObserver<D, E> {
    public BaseHttpLoadingObserver() {

    }

    public BaseHttpLoadingObserver(Context context) {
        super(context, true, true);
        showProgress();
    }

    public BaseHttpLoadingObserver(Context context, String message) {
        super(context, true, true, message);
        showProgress();
    }
}
