/*
 * Shows the Wi-Fi networks known to the device identified by CommonUtils.convertCid() and lets the
 * user connect one of them. Start-up logs in the chat client and registers a receiver for
 * "ACTION_WIFI_CMD" broadcasts. HTTP calls only send commands. The list and the outcomes come back
 * later as broadcasts, which the receiver routes by cmdCode to the list parser, the connect-result
 * branch or the setup-result handler. Picking a row opens a password screen, or the manual-add
 * screen for the trailing placeholder row. The result is written into the adapter item at
 * currentPosition and then sent with setWifi. That field must therefore be set before any child
 * screen, result or dialog reads it.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.ease_ui.controller.EaseUI;
import com.galnotra.redcard.fragment.children.adapter.WifiInfoListAdapter;
import com.galnotra.redcard.fragment.children.bean.WifiStateBean;
import com.galnotra.redcard.fragment.children.dialog.ConfirmDialog;
import com.galnotra.redcard.fragment.children.fragment.TitleAndContextDialogFragment;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wifi列表
 */
public class WifiListActivity extends BaseActivity implements XRecyclerView.LoadingListener, WifiInfoListAdapter.WifiCallback {

    private static final String TAG = WifiListActivity.class.getSimpleName();

    /**
     * wifi list请求
     **/
    private static final int MESSAGE_REQUEST_WIFI_LIST = 100;

    /**
     * 当前wifi状态
     */
    private boolean status;
    /**
     * Only onRefresh assigns this, and it sets it to 0, so fillData passes false as the adapter's
     * first refresh argument.
     */
    private int page;
    private static final int limit = 10;

    /**
     * Request codes that tell onActivityResult which child screen produced the result.
     */
    private static final int REQUEST_PASSWORD = 10010;
    private static final int REQUEST_DETAIL = 10011;
    private static final int REQUEST_SSID_PASSWORD = 10012;
    private XRecyclerView xRecyclerView;
    private WifiInfoListAdapter adapter;

    private ConfirmDialog confirmDialog;
    /**
     * Adapter position of the row the user last tapped. onConnect and onStateShow set it, and the
     * receiver, onActivityResult, setWifi and both dialogs read it.
     */
    private int currentPosition;

    /**
     * Label of the placeholder row appended to every successfully parsed list. onConnect compares
     * the row's ssid with it to choose the manual-add screen. Once a manual entry overwrites that
     * row's ssid, the row no longer matches.
     */
    private static final String UNKONW_SSID = "手动添加网络";

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. It
     * reacts only to the delayed list message: it dismisses the progress indicator, then
     * refreshes, which reaches onRefresh through the loading listener set in initViews.
     */
    private Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_REQUEST_WIFI_LIST) {
                progressDismis();
                xRecyclerView.refresh();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        initViews();
        loginEase();
        registerMyReceiver();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed refresh so the handler cannot touch views after the activity is
        // gone.
        _handler.removeMessages(MESSAGE_REQUEST_WIFI_LIST);
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    private void registerMyReceiver() {
        // The filter matches only this action with the default category. Other actions never reach
        // onReceive.
        IntentFilter filter = new IntentFilter("ACTION_WIFI_CMD");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("ACTION_WIFI_CMD".equals(intent.getAction())) {

                Bundle bundle = intent.getExtras();
                // "content" is a JSON string holding cmdCode plus a "params" field that is itself
                // a JSON-encoded string, hence the second parse in each branch.
                String content = bundle.getString("content");
                try {
                    JSONObject object = new JSONObject(content);
                    int code = Integer.parseInt(object.optString("cmdCode"));

                    boolean success;
                    String paramsStr;
                    // Codes other than the four listed are ignored without any UI change.
                    switch (code) {
                        case 1121:
                            resolveWifiList(object);
                            break;
                        case 1104:
                        // Both codes get the same handling. A 200 code marks the row at
                        // currentPosition as state 0 and every other row as 2, and any other code
                        // shows the retry dialog.
                        case 1101: {
                            paramsStr = object.optString("params");
                            JSONObject params = new JSONObject(paramsStr);
                            success = params.optInt("code") == 200;
                            if (success) {
                                // The adapter stays null until the first list has been filled, so
                                // a result arriving earlier changes nothing.
                                if (adapter != null) {
                                    WifiStateBean item = adapter.getItem(currentPosition);
                                    updateItemAndThenRefreshUi(item, 0);
                                }
                            } else {
                                showErrorDialog();
                            }
                        }
                        break;
                        case 1111:
                            resolveSetupWifi(object);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 处理wifi列表请求结果
     *
     * @param object
     * @throws JSONException
     */
    private void resolveWifiList(JSONObject object) throws JSONException {
        xRecyclerView.loadMoreComplete();
        xRecyclerView.refreshComplete();
        String paramsStr = object.optString("params");
        JSONObject params = new JSONObject(paramsStr);
        boolean success = params.optInt("code") == 200;
        if (success) {
            JSONObject data = params.optJSONObject("data");
            JSONArray jsonArray = data.optJSONArray("wifiList");
            String connectedWiFi = data.optString("connectedWiFi");
            List<WifiStateBean> wifis = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                wifis.add(WifiStateBean.getBean(obj));
            }

            // Sorts ascending by absolute strength. For strengths -40 and -70 the comparator
            // returns 40 - 70 = -30, so -40 is placed first.
            Collections.sort(wifis, new Comparator<WifiStateBean>() {
                @Override
                public int compare(WifiStateBean o1, WifiStateBean o2) {
                    return Math.abs(o1.strength)
                            - Math.abs(o2.strength);
                }
            });

            // Quotes are stripped before the exact ssid match: "\"Home\"" becomes Home, so only a
            // row whose ssid is Home gets state 0 and the rest get 2. With an empty value, the
            // states from getBean are kept.
            if (!TextUtils.isEmpty(connectedWiFi)) {
                connectedWiFi = connectedWiFi.replace("\"", "");
                for (WifiStateBean bean : wifis) {
                    if (bean.ssid.equals(connectedWiFi)) {
                        bean.state = 0;
                    } else {
                        bean.state = 2;
                    }
                }
            }
            // Added after sorting so the placeholder always stays last, with disPlayRight off and
            // strength 0.
            WifiStateBean bean = new WifiStateBean();
            bean.ssid = UNKONW_SSID;
            bean.state = 2;
            bean.disPlayRight = false;
            bean.strength = 0;
            wifis.add(bean);

            fillData(wifis);
        } else {
            Utils.showToast(params.optString("msg"), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles the setup reply. It dismisses progress and cancels the pending delayed refresh
     * because the reply has arrived. On success it shows msg as a toast and refreshes only when
     * wifiStatus is "1". On failure it shows a dialog whose OK button resends setWifi.
     */
    private void resolveSetupWifi(JSONObject object) throws JSONException {
        progressDismis();
        String paramsStr = object.optString("params");
        JSONObject params = new JSONObject(paramsStr);
        boolean success = params.optInt("code") == 200;
        String wifiState = params.optString("wifiStatus");
        String msg = params.optString("msg");
        _handler.removeMessages(MESSAGE_REQUEST_WIFI_LIST);
        if (success) {
            showErrorToast(msg);
            if (wifiState.equals("1")) {
                xRecyclerView.refresh();
            }
        } else {
            showSetUpWifiErrorDialog(msg);
        }
    }

    /**
     * The first list creates and attaches the adapter. Later lists go through adapter.refresh with
     * the page-based flag.
     */
    private void fillData(List<WifiStateBean> wifis) {
        if (adapter == null) {
            adapter = new WifiInfoListAdapter(wifis, WifiListActivity.this);
            xRecyclerView.setAdapter(adapter);
        } else {
            adapter.refresh(page != 0, wifis);
        }
    }

    /**
     * Load-more is disabled, so the list is a single page. getIntent().getExtras() must be
     * non-null here, or reading "wifi_state" throws.
     */
    private void initViews() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        xRecyclerView.setLoadingMoreEnabled(false);
        initRecyclerView(xRecyclerView, new LinearLayoutManager(this), Utils.dip2px(1));
        xRecyclerView.setLoadingListener(this);
        status = getIntent().getExtras().getBoolean("wifi_state", false);
        if (!status) {//wifi开关关闭，先打开
            openOrCloseWifi("1");
        } else {//wifi开关已打开
            xRecyclerView.refresh();
        }
    }

    @Override
    public String getMyTitle() {
        return "红卡Wifi设置";
    }

    private void loginEase() {
        // Skips login when the client reports an earlier login. Otherwise it uses the two values
        // cached under the shown keys as user name and password.
        if (!EMClient.getInstance().isLoggedInBefore()) { //如果没有登录 （本地免登陆的判断）
            String userName = CacheData.getData("EXTRA_GLOBLE_EASE_CODE");
            String password = CacheData.getData("EXTRA_GLOBLE_USER_ID");
            EaseUI.getInstance().loginEase(userName, password);
        }
    }

    /**
     * On success, the list refresh is not started until 10 * 1000 = 10 000 ms later, through the
     * handler message.
     */
    private void openOrCloseWifi(String wifiOpenStatus) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("wifiOpenStatus", wifiOpenStatus);
        map.put("cid", CommonUtils.convertCid());
        getApp().getHttp()
                .openorclosewifi(map)
                .compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onHandleSuccess(HashMap<String, Object> objectHashMap) {
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_REQUEST_WIFI_LIST;
                        _handler.sendMessageDelayed(msg, 10 * 1000);
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 0;
        requestData();
    }

    /**
     * The response map is not read. Success and error only stop the indicators, and the rows are
     * filled when the list broadcast reaches resolveWifiList.
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("cid", CommonUtils.convertCid());
        getApp().getHttp()
                .getWifiInfo(map)
                .compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {
                    }

                    @Override
                    public void onHandleSuccess(HashMap<String, Object> objectHashMap) {
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                    }

                });
    }

    /**
     * Load-more is disabled in initViews, so this only ends the indicator.
     */
    @Override
    public void onLoadMore() {
        xRecyclerView.loadMoreComplete();
    }

    /**
     * Same path as tapping an ordinary row in onConnect: remember the row, then ask for a
     * password.
     */
    @Override
    public void onStateShow(int position) {
        currentPosition = position;
        openPasswordInputAct();
    }

    private void openPasswordInputAct() {
        startActivityForResult(new Intent(this, WifiPasswordActivity.class), REQUEST_PASSWORD);
    }

    @Override
    public void onConnect(int position) {
        currentPosition = position;
        WifiStateBean item = adapter.getItem(position);
        String ssid = item.ssid;
        if (ssid.equals(UNKONW_SSID)) {
            startActivityForResult(new Intent(this, ManualAddNetworkActivity.class), REQUEST_SSID_PASSWORD);
        } else {
            openPasswordInputAct();
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled child screen leaves the rows untouched. In both
     * password cases the password is stored in the item before setWifi, because setWifi reads ssid
     * and psd from the item at currentPosition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String password;
            switch (requestCode) {
                case REQUEST_DETAIL:
                    xRecyclerView.refresh();
                    break;
                case REQUEST_PASSWORD:
                    password = data.getExtras().getString("password");
                    WifiStateBean item = adapter.getItem(currentPosition);
                    item.psd = password;
                    updateItemAndThenRefreshUi(item, 1);
                    setWifi();
                    break;
                case REQUEST_SSID_PASSWORD:
                    password = data.getExtras().getString("password");
                    String ssid = data.getExtras().getString("ssid");
                    // Overwrites the placeholder row's ssid and psd with the manually entered
                    // network.
                    WifiStateBean bean = adapter.getItem(currentPosition);
                    bean.psd = password;
                    bean.ssid = ssid;
                    updateItemAndThenRefreshUi(bean, 1);
                    setWifi();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches rows by ssid, not by position, so every row sharing the item's ssid gets
     * targetState. For rows A, B, C with item B and target 1, the result is A=2, B=1, C=2. An
     * empty or null list is left as is but still redraws.
     */
    private void updateItemAndThenRefreshUi(WifiStateBean item, int targetState) {
        List<WifiStateBean> data = adapter.getData();
        if (data != null && data.size() > 0) {
            for (WifiStateBean bean : data) {
                if (bean.ssid.equals(item.ssid)) {
                    bean.state = targetState;
                } else {
                    bean.state = 2; //未连接
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置wifi
     */
    private void setWifi() {
        // Sends one network per call as {"wifis":[{"ssid":…,"psd":…}],"cid":…}. The outcome
        // arrives later through the broadcast receiver, not this observer.
        WifiStateBean item = adapter.getItem(currentPosition);
        List<HashMap<String, String>> mlist = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("ssid", item.ssid);
        map.put("psd", item.psd);
        mlist.add(map);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("wifis", mlist);
        params.put("cid", CommonUtils.convertCid());
        getApp().getHttp()
                .setwifi(params)
                .compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onHandleSuccess(HashMap<String, Object> objectHashMap) {
                    }
                });
    }

    /**
     * Confirming reopens the password screen for the same currentPosition. Cancelling passes 2 as
     * targetState, so every row ends up in state 2.
     */
    private void showErrorDialog() {
        TitleAndContextDialogFragment dialog = TitleAndContextDialogFragment
                .newInstance("连接失败", "未能连接至该无线网络\n可能因为密码错误",
                        "取消连接", "重新输入密码",
                        new TitleAndContextDialogFragment.ConfirmListener() {

                            @Override
                            public void onConfirm(boolean flag) {
                                if (flag) {
                                    openPasswordInputAct();
                                } else {
                                    WifiStateBean item = adapter.getItem(currentPosition);
                                    updateItemAndThenRefreshUi(item, 2);
                                    //取消连接
                                }
                            }
                        });

        dialog.show(getSupportFragmentManager(), TitleAndContextDialogFragment.class.getSimpleName());
    }

    /**
     * The dialog is created once and reused. Its OK button resends setWifi for whatever
     * currentPosition holds at that moment.
     */
    private void showSetUpWifiErrorDialog(String msg) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, new ConfirmDialog.OnDialogOnClick() {

                @Override
                public void OnDialogOKClick() {
                    setWifi();
                }

                @Override
                public void OnDialogCancleClick() {
                }


            });
        }
        confirmDialog.show("打开或关闭WiFi失败", msg);
    }

    /**
     * Changes only the row at currentPosition and redraws it alone through adapter.refresh.
     */
    private void updateCurrentWifiState(int targeState) {
        WifiStateBean bean = adapter.getItem(currentPosition);
        bean.state = targeState;
        adapter.refresh(bean, currentPosition);
    }
}
