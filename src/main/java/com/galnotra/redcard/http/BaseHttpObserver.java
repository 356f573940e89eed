/*
 * Consumes a CustomResponseEntity stream, optionally behind a SimpleLoadDialog, and splits each
 * result into success or error callbacks. On a succeeded response, data and additional properties
 * go to two separate abstract hooks. On a failed response or a transport error, onHandleError
 * receives a code and a message, which it toasts by default. A code of "-1" while logged in also
 * starts MainActivity with a logout request.
 */
package com.galnotra.redcard.http;

import android.content.Context;
import android.content.Intent;

import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.loading.SimpleLoadDialog;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseHttpObserver<D, E> implements Observer<CustomResponseEntity<D, E>> {
    private SimpleLoadDialog mSimpleLoadDialog;
    /**
     * Set only by the context constructors. With the no-argument constructor the dialog stays
     * null, and showProgress and dismissProgress do nothing.
     */
    private boolean isShow;

    public BaseHttpObserver() {

    }

    public BaseHttpObserver(Context context, boolean showLoading, boolean isCanCancel) {
        mSimpleLoadDialog = new SimpleLoadDialog(context, isCanCancel);
        this.isShow = showLoading;
    }

    public BaseHttpObserver(Context context, boolean showLoading, boolean isCanCancel, String msg) {
        mSimpleLoadDialog = new SimpleLoadDialog(context, isCanCancel, msg);
        this.isShow = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(CustomResponseEntity<D, E> responseEntity) {
        // The dialog is dismissed before any callback runs, so the hooks always see it closed.
        dismissProgress();
        // Each hook is skipped when its value is null. A success with both data and additional
        // properties null calls neither hook.
        if (responseEntity.isSucceed()) {
            if (responseEntity.getData() != null) {
                onHandleSuccess(responseEntity.getData());
            }
            if (responseEntity.getAdditionalProperties() != null) {
                onHandleAddProSuccess(responseEntity.getAdditionalProperties());
            }

        } else {
            // 登录信息过期: MainActivity logs out
            if ("-1".equals(responseEntity.getCode()) && CacheData.isLogin()) {
                // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
                // onHandleError still runs after the logout is started.
                Utils.getContext().startActivity(new Intent(Utils.getContext(), MainActivity.class)
                        .putExtra("opration", "logout").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            onHandleError(responseEntity.getCode(), responseEntity.getMsg());
        }
    }


    public abstract void onHandleSuccess(D data);

    public abstract void onHandleAddProSuccess(E data);

    public void onHandleError(String code, String msg) {
        Utils.showToast(msg);
    }

    /**
     * Transport errors are logged and passed to onHandleError with an empty code.
     */
    @Override
    public void onError(Throwable e) {
        dismissProgress();
        Logger.e("网络请求出错", e.getMessage());
        // Falls back to toString when the throwable has no message, so msg is not null here.
        onHandleError("", e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {

    }

    private void dismissProgress() {
        if (mSimpleLoadDialog != null) {
            mSimpleLoadDialog.dismiss();
        }
    }


    /**
     * 显示进度
     */
    protected void showProgress() {
        // Shows the dialog only when one exists and showLoading was true. BaseHttpLoadingObserver
        // calls this from its constructors.
        if (mSimpleLoadDialog != null && isShow) {
            mSimpleLoadDialog.show();
        }
    }
}
