/*
 * Base for the app's fragments, built on RxFragment so subclasses can tie Rx streams to the
 * fragment lifecycle. It offers an optional error view in the layout, inflated from the errorStub
 * ViewStub when a subclass returns true from needErrorView. Toast and progress calls go to the
 * host only when it is a BaseActivity and are skipped otherwise. It also turns network responses
 * into status codes and matching empty or error states on an XRecyclerView. While the error view
 * is shown, loading calls are suppressed and dismiss calls close the error view instead of the
 * activity's progress.
 */
package com.galnotra.redcard.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.util.InitUtil;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.requesterror.RequestErrorBase;
import com.galnotra.redcard.widget.requesterror.SimpleRequestErrorWrapper;

import java.util.HashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Fragment基类，根据实际需求添加功能和接口
 */
public abstract class BaseFragment extends RxFragment implements Thread.UncaughtExceptionHandler  {
    /**
     * Lets a subclass supply its own wrapper; a non-null wrapper makes initErrorView skip
     * inflating the stub.
     */
    public void setErrorWrapper(RequestErrorBase mRequestWrapper) {
        this.mRequestWrapper = mRequestWrapper;
    }

    private RequestErrorBase mRequestWrapper;

    /**
     * Returned by checkResponseForXRecyclerViewEmptyError when the fragment has no activity.
     */
    private static final int ACTIVITY_NULL_STATE = 2147473648;

    /**
     * Retry taps on the error view call retryloading, which subclasses override.
     */
    private RequestErrorBase.RetryListener mRetryListener = new RequestErrorBase.RetryListener() {
        @Override
        public void retry() {
            retryloading();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needErrorView()) {
            initErrorView();
        }
    }

    private void initErrorView() {
        if (needErrorView()) {
            View view = getView();
            // The stub is inflated only once. After inflate the ViewStub leaves the view
            // hierarchy, so findViewById(R.id.errorStub) returns null, and by then mRequestWrapper
            // is also set.
            if (view != null && view.findViewById(R.id.errorStub) != null && mRequestWrapper == null) {
                ViewStub errorStub = (ViewStub) getView().findViewById(R.id.errorStub);
                errorStub.setLayoutResource(R.layout.view_request_error);
                errorStub.inflate();
                View profileRequestError = getView().findViewById(R.id.containerErrorView);
                mRequestWrapper = new SimpleRequestErrorWrapper(profileRequestError);
                mRequestWrapper.setRetryListener(mRetryListener);
                mRequestWrapper.show();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 是否显示错误view
     *
     * @return 显示-true，不显示-false
     */
    protected boolean needErrorView() {
        // Off by default, so initErrorView and the show methods below do nothing until a subclass
        // overrides this.
        return false;
    }

    protected boolean isErrorViewShown() {
        return needErrorView() && mRequestWrapper != null && mRequestWrapper.isShown();
    }

    protected void retryloading() {

    }

    public void showToast(String content) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).showToast(content);
        }
    }

    public void progressLoading(String msg) {
        // No progress indicator is shown over a visible error view.
        if (!isErrorViewShown()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity)activity).progressLoading(msg);
            }
        }
    }

    public void progressDismis() {
        if (isErrorViewShown()) {
            mRequestWrapper.dissmiss();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity)activity).progressDismis();
            }
        }
    }

    public void progressLoading() {
        if (!isErrorViewShown()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity)activity).progressLoading();
            }
        }
    }

    public void showErrorToast(String error) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).showErrorToast(error);
        }
    }

    public HashMap<String, Object> getResultData(HashMap<String, Object> result) {
        // Returns the "data" entry cast to HashMap: null when the entry is absent, and a
        // ClassCastException when it holds another type.
        return (HashMap)result.get("data");
    }

    public App getApp() {
        // Gets the application from Utils.getContext; BaseNewFragment overrides this to read it
        // from the host activity instead.
        return (App)Utils.getContext();
    }

    /**
     * 根据返回结果显示错误状态
     *
     * @param response    返回结果
     * @param recyclerViewExtra 刷新view
     */
    protected <T extends BaseResponseEntity> void onXShowErrorWithRequestError(T response, XRecyclerView recyclerViewExtra, int count) {
        // A null response means no reply from the server: a count above 0 shows a request error,
        // otherwise a no-network error. Codes "500" and "404" show an error or empty state and
        // stop further loading; any other code leaves the list unchanged.
        if (response == null) {
            if (count > 0) {
                recyclerViewExtra.showRequestError();
            } else {
                recyclerViewExtra.showNoNetWorkError();
            }
        } else {
            switch (response.getCode()) {
                case "500":
                    recyclerViewExtra.showRequestError();
                    recyclerViewExtra.setNoMore(true);
                    break;
                case "404":
                    recyclerViewExtra.showEmpty();
                    recyclerViewExtra.setNoMore(true);
                    break;
            }
        }
    }

    /**
     * Returns a status: ACTIVITY_NULL_STATE with no host, -2 when offline, 500 for a failed
     * request, 404 for a missing body, and otherwise the JSON "code" as an int.
     */
    public int checkResponseForXRecyclerViewEmptyError(XRecyclerView recyclerView, App.Result response) {
        Integer integer;

        Activity mActivity = this.getActivity();
        if (mActivity == null) {
            integer = ACTIVITY_NULL_STATE;
            return integer;
        }

        // For a failed request the connectivity check chooses between the offline path, which also
        // calls InitUtil.setNetworkMethod, and a generic request error; both paths close the
        // progress first.
        if (!response.isOk()) {
            if (!InitUtil.isConn(mActivity.getApplicationContext())) {
                InitUtil.setNetworkMethod(mActivity);
                progressDismis();
                recyclerView.showNoNetWorkError();
                integer =  Integer.valueOf("-2");
                return integer;
            } else {
                progressDismis();
                recyclerView.showRequestError();
                integer = Integer.valueOf("500");
                return integer;
            }
        }

        if (response.object == null) {
            recyclerView.showEmpty();
            integer = Integer.valueOf("404");
            return integer;
        }

        // The body must be a JSON object with a "code" entry; a non-numeric code makes
        // Integer.valueOf throw at the end.
        JsonObject jsonObjects = new JsonParser().parse(response.object).getAsJsonObject();
        String state = jsonObjects.get("code").getAsString();
        // The message is read from "message", falls back to "msg", and stays empty when neither is
        // present.
        JsonElement jsonElement = jsonObjects.get("message");
        if (jsonElement == null) {
            jsonElement = jsonObjects.get("msg");
        }

        String msg = "";

        if (jsonElement != null) {
            msg = jsonElement.getAsString();
        }
        switch (state) {
            case "0":
                Object object = jsonObjects.get("data");
                // Only a missing "data" key counts as empty. For {"code":"0"} this returns 404,
                // but {"code":"0","data":null} returns 0, because Gson stores a JSON null as
                // JsonNull.
                if (object == null) {
                    state = "404";
                    recyclerView.showEmpty();
                }
                break;
            case "404":
                recyclerView.showEmpty();
                break;
            case "500":
                recyclerView.showRequestError();
                break;
            // Code -1 shows the server message and opens MainActivity with the extra "opration"
            // set to "logout".
            case "-1":
                showErrorToast(msg);
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("opration", "logout");
                this.startActivity(intent);
                break;
            default:
                break;
        }
        integer = Integer.valueOf(state);
        return integer;
    }

    public void showNetWorkError(CharSequence errorMessage) {
        if (needErrorView()) {
            // Requires mRequestWrapper to be set, by initErrorView or setErrorWrapper, whenever
            // needErrorView returns true.
            mRequestWrapper.showError(errorMessage, 0);
            mRequestWrapper.show();
        }

    }

    public void showServerError(CharSequence errorMessage) {
        if (needErrorView()) {
            mRequestWrapper.showError(errorMessage, 1);
            mRequestWrapper.show();
        }

    }

    public void showLoading() {
        if (needErrorView()) {
            mRequestWrapper.startLoading();
            mRequestWrapper.show();
        }

    }

    public void dissmissErrorBase() {
        // Unlike the show methods, this does not check needErrorView, so the wrapper must already
        // be set.
        mRequestWrapper.dissmiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Logs the concrete subclass's name.
        Logger.d("BaseFragment", "Class:" + getClass().getSimpleName() + "is destroyed");
        super.onDetach();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Prints the thread name and message to standard output and the stack trace to standard
        // error.
        System.out.println("This is:" + t.getName() + ",Message:" + e.getMessage());
        e.printStackTrace();
    }
}
