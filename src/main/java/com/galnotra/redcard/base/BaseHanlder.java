/*
 * Handler that refers to its activity only weakly, so queued messages don't keep it alive; get()
 * may return null.
 */
package com.galnotra.redcard.base;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class BaseHanlder<A extends Activity> extends Handler {

    public WeakReference<A> aWeakReference;

    public BaseHanlder(A activity) {
        aWeakReference = new WeakReference<A>(activity);
    }
}
