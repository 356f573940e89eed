package com.galnotra.redcard.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The loading dialog of the request observers. show and dismiss may be called from any thread;
 * the dialog itself is handled on the main thread.
 */
public class SimpleLoadDialog extends Handler {

    private static final int SHOW_PROGRESS_DIALOG = 1;
    private static final int DISMISS_PROGRESS_DIALOG = 2;

    private final WeakReference<Context> reference;
    private final boolean cancelable;
    private final String msg;
    private Dialog load;

    public SimpleLoadDialog(Context context, boolean cancelable) {
        this(context, cancelable, "正在加载...");
    }

    public SimpleLoadDialog(Context context, boolean cancelable, String msg) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(context);
        this.cancelable = cancelable;
        this.msg = msg;
    }

    public void show() {
        obtainMessage(SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    public void dismiss() {
        obtainMessage(DISMISS_PROGRESS_DIALOG).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        Context context = reference.get();
        // A finished activity can no longer show a window.
        boolean alive = context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
        switch (message.what) {
            case SHOW_PROGRESS_DIALOG:
                if (alive) {
                    if (load == null) {
                        load = CustomProgressDialog.createLoadingDialog(context, msg);
                        load.setCancelable(cancelable);
                    }
                    if (!load.isShowing()) {
                        load.show();
                    }
                }
                break;
            case DISMISS_PROGRESS_DIALOG:
                if (load != null && load.isShowing()) {
                    load.dismiss();
                }
                break;
        }
    }
}
