/*
 * Builds the detail screen for the device cached as current, as a list of rows. Each resume runs a
 * fixed chain: it fetches the student detail, then the hardware info, then builds the rows with
 * initBabyInfo. The parsed hardware values sit in fields that initBabyInfo reads, and a failed
 * hardware request still builds the rows from whatever those fields hold. One phone-number input
 * dialog is created in init and shared by the add-phone extra, the phone row and modifyInfo.
 * Unbinding, once confirmed, sets the resetChildrenInfo cache flag and finishes with RESULT_OK.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.fragment.children.adapter.RedCardAdapter;
import com.galnotra.redcard.fragment.children.bean.BabyInfoDEtailsEntity;
import com.galnotra.redcard.fragment.children.bean.BabyInfoEntity;
import com.galnotra.redcard.fragment.children.dialog.InfoDialog;
import com.galnotra.redcard.fragment.children.fragment.InputDialogFragment;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.mystuff.binding_linkman.BindingLinkmanActivity;
import com.galnotra.redcard.mystuff.linkman.ContactsActivity;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class RedCardActivity extends BaseActivity {

    /**
     * When this boolean extra is true, initDatas opens the phone dialog as soon as the activity is
     * created, and the user can't cancel it.
     */
    public static final String EXTRA_ADD_PHONE_NUMBER = "extra-add-phone-number";

    DeviceInfo kidInfo;

    /**
     * Unbinding starts only when the dialog reports exactly "OK"; a null result or any other value
     * does nothing.
     */
    @OnClick({ R.id.relieve_binding })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relieve_binding:
                new InfoDialog(RedCardActivity.this, "解除绑定", "是否解除绑定", "解除绑定后将无法获取宝贝定位,也不能和宝贝聊天",
                        new InfoDialog.OnDialogOnClick() {
                            @Override
                            public void OnDialogClick(String result) {
                                if (result != null && result.equals("OK"))
                                    relieveBinding();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_card);
        super.onCreate(savedInstanceState);
        // init sets kidInfo through initDatas, and onResume, which runs after onCreate, needs that
        // value for getBabyDetails.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getMyTitle() {
        return "红卡";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the same resetChildrenInfo flag that a successful unbind sets, each time the screen
        // leaves the foreground.
        CacheData.setSettingData("resetChildrenInfo", "1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the rows when the user comes back from a screen
        // opened by one of them.
        getBabyDetails();
    }

    /**
     * The hardware success handler fills these fields and initBabyInfo reads them. An empty
     * response or an error leaves the values from the previous resume in place. When parsing
     * fails, totalCap and restCap keep their old value, while noticeCap, radioCap and wifiStatus
     * are reset to 0.
     */
    private float totalCap;
    private float restCap;
    private float noticeCap;
    private float radioCap;
    private float elseCap;
    private long powerCap;
    private String storeInfo;
    private String wifiInfo;
    private String cellInfo;
    private int wifiStatus;

    /**
     * initBabyInfo dereferences this field. getHardwareInfo is called only after it is assigned,
     * so it is non-null when initBabyInfo runs.
     */
    private BabyInfoDEtailsEntity babyEntity;

    private void getBabyDetails() {
        final HashMap<String, String> param = new HashMap<>();
        param.put("cid", kidInfo.getSerialNumber());
        // This observer doesn't override onError, so the hardware request and the list build
        // happen only after a successful detail response.
        getApp().getHttp().studentDetail(param).compose(SwitchSchedulers.<BabyInfoDEtailsEntity>toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<BabyInfoDEtailsEntity, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void f) {
                    }

                    @Override
                    public void onHandleSuccess(BabyInfoDEtailsEntity entity) {
                        babyEntity = entity;
                        getHardwareInfo();
                    }
                });
    }

    @BindView(R.id.info_list)
    RecyclerView info_list;
    @BindView(R.id.binding_layout)
    LinearLayout binding_layout;
    @BindView(R.id.relieve_binding)
    Button relieve_binding;
    private RedCardAdapter infoAdapter;

    /**
     * initUIs must run before initDatas, because initDatas shows the dialog only if
     * mPhoneInputFragment already exists. The adapter is created here so that initBabyInfo can
     * later call setData on it.
     */
    void init() {
        initUIs();
        initDatas();
        info_list.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new RedCardAdapter(this);
        info_list.setAdapter(infoAdapter);
        // Needs a non-null kidInfo from the cache, as getBabyDetails does.
        Log.e("Rx", "孩子信息------------->" + kidInfo.toString());
    }

    private void getHardwareInfo() {
        HashMap<String, String> param = new HashMap<>();
        param.put("cid", CommonUtils.convertCid());
        getApp().getHttp().getDevice(param).compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Still builds the list, so the detail and navigation rows appear even
                        // with no hardware data.
                        initBabyInfo();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void f) {

                    }

                    @Override
                    public void onHandleSuccess(HashMap<String, Object> ret) {
                        // An empty map skips all parsing, and the fields keep their earlier
                        // values.
                        if (!ret.isEmpty()) {
                            // Each key is read with get(...).toString(), so every key below must
                            // be present in a non-empty response.
                            String toatlCap = ret.get("toatlCap").toString();
                            try {
                                totalCap = Float.parseFloat(toatlCap);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            String restCap = ret.get("restCap").toString();
                            try {
                                RedCardActivity.this.restCap = Float.parseFloat(restCap);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            String noticeCap = ret.get("noticeCap").toString();
                            try {
                                RedCardActivity.this.noticeCap = Float.parseFloat(noticeCap);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                RedCardActivity.this.noticeCap = 0;
                            }
                            String radioCap = ret.get("radioCap").toString();
                            try {
                                RedCardActivity.this.radioCap = Float.parseFloat(radioCap);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                RedCardActivity.this.radioCap = 0;
                            }
                            // For example, total 8, rest 5, notice 1 and radio 0.5 give elseCap
                            // 1.5.
                            elseCap = totalCap - RedCardActivity.this.restCap - RedCardActivity.this.noticeCap -
                                    RedCardActivity.this.radioCap;
                            // The used figure counts only radio plus notice, so with the numbers
                            // above it formats 1.5 used over 8 total.
                            storeInfo = "已使用" + CommonUtils.getFormatSize(RedCardActivity.this.radioCap + RedCardActivity.this.noticeCap) + "/" + CommonUtils.getFormatSize(totalCap);
                            String wifiStatus = ret.get("wifiOpenStatus").toString();
                            try {
                                RedCardActivity.this.wifiStatus = Integer.parseInt(wifiStatus);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                RedCardActivity.this.wifiStatus = 0;
                            }
                            // Quotes are stripped, so "\"Home\"" becomes Home. An empty value
                            // becomes null and is then shown as 未连接.
                            String connectedWifiName = ret.get("connectedWifiName").toString();
                            if (!CommonUtils.isEmpty(connectedWifiName)) {
                                connectedWifiName = connectedWifiName.replace("\"", "");
                            } else {
                                connectedWifiName = null;
                            }
                            // The literal "<unknown ssid>" counts as not connected.
                            if (!TextUtils.isEmpty(connectedWifiName) && !TextUtils.equals(connectedWifiName, "<unknown ssid>")) {
                                wifiInfo = connectedWifiName;
                            } else {
                                wifiInfo = "未连接";
                            }
                            // The raw value gets a percent sign, so 80 shows as "80%".
                            cellInfo = ret.get("powerCap").toString() + "%";
                        }
                        initBabyInfo();
                    }
                });
    }

    private void initBabyInfo() {
        // Pre-fills the dialog's title text with the current device phone.
        changeDevicePhoneForDilaogContext(babyEntity.getDevicePhone());
        // Row order matters, because modifyInfo updates position 1, which must stay the phone row.
        List<BabyInfoEntity> list = new ArrayList<>();
        list.add(new BabyInfoEntity().setBabyInfoDEtails(babyEntity).setmClass(ShowBabyInfoActivity.class));
        list.add(new BabyInfoEntity().setTitle("红卡手机号").setDispayOpen(true).setSubTitle(babyEntity
                .getDevicePhone()).setOnClickListener(mOnPhoneItemClick));
        list.add(new BabyInfoEntity().setTitle("家庭成员").setmClass(BindingLinkmanActivity.class));
        list.add(new BabyInfoEntity().setTitle("红卡通讯录").setDispayDiv(true).setmClass(ContactsActivity.class));
        // If no hardware data has arrived, cellInfo is null and the battery row shows an empty
        // subtitle.
        if (TextUtils.isEmpty(cellInfo)) {
            cellInfo = "";
        }
        list.add(new BabyInfoEntity().setTitle("电量").setSubTitle(cellInfo).setDispayOpen(false));
        Intent wifiIntent = new Intent();
        // The extra is true only when wifiStatus is exactly 1.
        wifiIntent.putExtra("wifi_state", wifiStatus == 1);
        list.add(new BabyInfoEntity().setTitle("wifi设置").setSubTitle(wifiInfo).setmClass(WifiListActivity.class)
                .setIntent(wifiIntent));
        Intent storeIntent = new Intent();
        // CapacityActivity receives the raw float values, not the formatted storeInfo text.
        storeIntent.putExtra("totalCap", totalCap);
        storeIntent.putExtra("restCap", restCap);
        storeIntent.putExtra("radioCap", radioCap);
        storeIntent.putExtra("noticeCap", noticeCap);
        storeIntent.putExtra("elseCap", elseCap);
        list.add(new BabyInfoEntity().setTitle("内存容量").setSubTitle(storeInfo).setmClass(CapacityActivity.class).setIntent(storeIntent)
                .setShowBottomDiv(false));
        infoAdapter.setData(list);
        // The unbind section is visible only when the cached role is "1".
        binding_layout.setVisibility(isCurrentDeviceManager() ? View.VISIBLE : View.GONE);
    }

    private void initUIs() {
        // On confirm, sends the device serial as cid and the entered text as devicePhone. The text
        // is not checked here.
        mPhoneInputFragment = InputDialogFragment.newInstance(getString(R.string.edit_phone_number_title), new InputDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(String content) {
                final HashMap<String, String> param = new HashMap<>();
                param.put("cid", kidInfo.getSerialNumber());
                param.put("devicePhone", content);
                modifyInfo(param);
            }
        });
        mPhoneInputFragment.setResetCharContextWhenShown(true);
    }

    private boolean isCurrentDeviceManager() {
        // A null kidInfo counts as not a manager.
        return kidInfo != null && "1".equals(kidInfo.getRole());
    }

    private void modifyInfo(final HashMap<String, String> param) {
        // On success, it updates the dialog title and notifies position 1 with a payload map
        // holding subTitle, so only that row is refreshed and the list is not rebuilt.
        getApp().getHttp().modifyChildInfo(param).compose(SwitchSchedulers.<BaseResponseEntity>toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponseEntity>(this, true, false) {
                    @Override
                    public void onHandleSuccess() {
                        showToast(getString(R.string.edit_datas_success, "手机号码"));
                        String devicePhone = param.get("devicePhone");
                        HashMap<String, String>  hashMapObj = new HashMap<>();
                        hashMapObj.put("subTitle", devicePhone);
                        changeDevicePhoneForDilaogContext(devicePhone);
                        infoAdapter.notifyItemChanged(1, hashMapObj);
                    }
                });
    }

    /**
     * On success, it sets the reset flag, returns RESULT_OK to the caller and closes the screen.
     */
    private void relieveBinding() {
        HashMap<String, String> param = new HashMap<>();
        param.put("cid", kidInfo.getSerialNumber());
        getApp().getHttp().unBindDevice(param).compose(SwitchSchedulers.<BaseResponseEntity>toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponseEntity>(this, true, false) {
                    @Override
                    public void onHandleSuccess() {
                        CacheData.setSettingData("resetChildrenInfo", "1");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private InputDialogFragment mPhoneInputFragment;

    private void changeDevicePhoneForDilaogContext(String devicePhone) {
        mPhoneInputFragment.setTitleCharContext(devicePhone);
    }

    private void initDatas() {
        // mPhoneInputFragment already exists at this point, because initUIs ran first in init.
        if (getIntent().getBooleanExtra(EXTRA_ADD_PHONE_NUMBER, false)) { // 添加手机号码
            if(mPhoneInputFragment != null) {
                showSetDatasDialog(false);
            }
        }
        kidInfo = CacheData.getCurrentDeviceInfo();
    }

    Pattern mAmountPattern = Pattern.compile("[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*");
    private CharSequence mSubForAmount = null;

    /**
     * It is called with false from the add-phone extra and with true from a tap on the phone row.
     * Both use the fragment tag "phone-number".
     */
    private void showSetDatasDialog(boolean cancelable) {
        assert mPhoneInputFragment != null;
        mPhoneInputFragment.setCancelable(cancelable);
        mPhoneInputFragment.show(getSupportFragmentManager(), "phone-number");
    }

    private View.OnClickListener mOnPhoneItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSetDatasDialog(true);
        }
    };

}
