/*
 * Turns an App.Result into a call to either onSuccess or onFailed for subclasses. A result that is
 * not ok fails with its own code and the default network-error text. An ok result is parsed into T
 * with HttpUtils, and it counts as a success only when its code is "0" and isSucceed holds. The
 * optional WeakReference lets a subclass reach an activity-like object without keeping it alive.
 */
package com.galnotra.redcard.http;

import android.text.TextUtils;

import com.galnotra.redcard.App;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;

import java.lang.ref.WeakReference;

import com.google.gson.reflect.TypeToken;

/**
 * Desc : 网络请求结果的解析，可在结果成功时/结果失败时回调所需的方法
 */
public abstract class DefaultResponseParser<T extends BaseResponseEntity, A> implements ResponseParser<T> {
    protected WeakReference<A> activityReference;

    public DefaultResponseParser(A activity) {
        this.activityReference = new WeakReference<>(activity);
    }

    public DefaultResponseParser() {

    }

    @Override
    public void parseRsponseResult(App.Result result, TypeToken<T> token) {
        T baseDM = null;
        boolean isSuccess = false;
        int errorCode = -1;
        String errorMsg = "网络连接错误";
        if (result.isOk()) {
            baseDM = HttpUtils.parseAppResultToModel(result, token);
            String code = baseDM == null ? null : baseDM.getCode();
            // A null model or null code gives -1. A non-numeric code makes Integer.valueOf throw
            // NumberFormatException, which propagates out of this method.
            errorCode = code == null ? -1 : Integer.valueOf(code);
            if (code != null && baseDM.isSucceed() && code.equals("0")) {
                isSuccess = true;
                errorMsg = "";
            } else {
                // The server message replaces the default text only when it is non-empty. For
                // example, code "5" with an empty msg fails with errorCode 5 and "网络连接错误".
                if (baseDM != null && !TextUtils.isEmpty(baseDM.getMsg())) {
                    errorMsg = baseDM.getMsg();
                }
                isSuccess = false;
            }
        } else {
            // 网络连接错误
            errorCode = result.code;
            // On this branch baseDM stays null, so onFailed receives a null model together with
            // result.code.
            isSuccess = false;
        }
        if (isSuccess) {
            onSuccess(result, baseDM);
        } else {
            onFailed(baseDM, errorMsg, errorCode);
        }
    }


    /**
     * 网络请求成功
     *
     * @param dm     请求成功后服务端返回的数据结构体
     * @param result 服务端返回的原始数据结构体
     */
    public abstract void onSuccess(App.Result result, T dm);

    /**
     * 网络请求失败
     *
     * @param failedDm  请求失败后服务端返回的数据结构体
     * @param errorMsg  错误信息
     * @param errorCode 错误码
     */
    public abstract void onFailed(T failedDm, String errorMsg, int errorCode);

}
