/*
 * Follows the same flow as BaseHttpObserver, but for BaseResponseEntity results that carry no
 * payload. A success calls the no-argument onHandleSuccess. A failure goes to onHandleError after
 * the same logout check for code "-1". The observed type is written fully qualified as the bean
 * class.
 */
package com.galnotra.redcard.http;

import android.content.Context;
import android.content.Intent;

import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.loading.SimpleLoadDialog;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<BaseResponseEntity> implements Observer<com.galnotra.redcard.bean.reponse.BaseResponseEntity> {
    private SimpleLoadDialog mSimpleLoadDialog;
    private boolean isShow;

    public BaseObserver() {

    }

    public BaseObserver(Context context, boolean showLoading, boolean isCanCancel) {
        mSimpleLoadDialog = new SimpleLoadDialog(context, isCanCancel);
        this.isShow = showLoading;
    }

    public BaseObserver(Context context, boolean showLoading, boolean isCanCancel, String msg) {
        mSimpleLoadDialog = new SimpleLoadDialog(context, isCanCancel, msg);
        this.isShow = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(com.galnotra.redcard.bean.reponse.BaseResponseEntity responseEntity) {
        // The dialog is closed before either callback runs.
        dismissProgress();
        if (responseEntity.isSucceed()) {
            onHandleSuccess();

        } else {
            // 登录信息过期: MainActivity logs out
            if ("-1".equals(responseEntity.getCode()) && CacheData.isLogin()) {
                // Needs FLAG_ACTIVITY_NEW_TASK because it is started from the application context.
                Utils.getContext().startActivity(new Intent(Utils.getContext(), MainActivity.class)
                        .putExtra("opration", "logout").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            onHandleError(responseEntity.getCode(), responseEntity.getMsg());
        }
    }


    public abstract void onHandleSuccess();

    public void onHandleError(String code, String msg) {
        Utils.showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        // Unlike BaseHttpObserver, the throwable's message is passed as both the code and the
        // message, and getMessage may return null.
        onHandleError(e.getMessage(), e.getMessage());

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
        // Requires both a dialog from a context constructor and showLoading set to true.
        if (mSimpleLoadDialog != null && isShow) {
            mSimpleLoadDialog.show();
        }
    }
}
