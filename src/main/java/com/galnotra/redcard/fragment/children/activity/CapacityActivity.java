/*
 * Shows a device's storage breakdown from float sizes passed in the intent and lets the user clear
 * radio or notification storage. init reads the extras, fills the text fields through
 * CommonUtils.getFormatSize and hands all five sizes to the SpeedControlAllView chart. Each clear
 * button opens a ConfirmDialogFragment, and on confirm a clear request is sent for the current
 * cid. On success the matching cached size is set to 0 and the chart is redrawn from totalCap,
 * noticeCap and radioCap. Failures go to dialogChangToShowError, and successes to a ConfirmDialog
 * saying the request was sent.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.children.dialog.ConfirmDialog;
import com.galnotra.redcard.fragment.children.fragment.ConfirmDialogFragment;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.FileSizeUtil;
import com.galnotra.redcard.view.SpeedControlAllView;

import java.util.HashMap;

import org.yndongyong.progresshud.DProgressHUD;

/**
 * 存储空间
 */
public class CapacityActivity extends BaseActivity {

    @BindView(R.id.capacity_control)
    SpeedControlAllView capacity_control;

    @BindView(R.id.tv_total_capacity)
    TextView tv_total_capacity;

    @BindView(R.id.tv_available_capacity)
    TextView tv_available_capacity;

    @BindView(R.id.tv_inavailable_capacity)
    TextView tv_inavailable_capacity;

    @BindView(R.id.tv_radio_capacity)
    TextView tv_radio_capacity;

    @BindView(R.id.tv_notification_capacity)
    TextView tv_notification_capacity;
    @BindView(R.id.tv_else_capacity)
    TextView tv_else_capacity;
    @BindView(R.id.tv_radio_storage_clean)
    TextView tv_radio_storage_clean;
    @BindView(R.id.tv_radio_notice_clean)
    TextView tv_radio_notice_clean;
    private Context mContext;
    /**
     * Sizes from the launching intent, set once in init; radioCap and noticeCap are zeroed after a
     * successful clear and reused for the chart.
     */
    Float restCap;
    Float totalCap;
    Float noticeCap;
    Float radioCap;
    Float elseCap;
    /**
     * Progress overlay used by dialogChangToShowError when not null.
     */
    DProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate runs. init reads the @BindView fields, so
        // they must be bound before it is called.
        setContentView(R.layout.activity_capacity);
        super.onCreate(savedInstanceState);
        mContext = this;

        init();
    }

    private void init() {
        // Bundle.getFloat returns 0 for a missing key, so an absent size shows as zero; values are
        // boxed into the Float fields.
        Bundle extras = getIntent().getExtras();
        restCap = extras.getFloat("restCap");
        totalCap = extras.getFloat("totalCap");
        noticeCap = extras.getFloat("noticeCap");
        radioCap = extras.getFloat("radioCap");
        elseCap = extras.getFloat("elseCap");
        // The unavailable figure is notification plus radio storage; for example 2.5 and 1.5 give
        // 4.0 before formatting.
        String inavaiCapa = CommonUtils.getFormatSize(noticeCap + radioCap);
        tv_inavailable_capacity.setText(inavaiCapa);
        String restCaps = CommonUtils.getFormatSize(restCap);
        tv_available_capacity.setText(restCaps);
        String totalCaps = CommonUtils.getFormatSize(totalCap);
        tv_total_capacity.setText(totalCaps);

        String noticeCaps = CommonUtils.getFormatSize(noticeCap);
        tv_notification_capacity.setText(noticeCaps);
        String radioCaps = CommonUtils.getFormatSize(radioCap);
        tv_radio_capacity.setText(radioCaps);
        String elseCaps = CommonUtils.getFormatSize(elseCap);
        tv_else_capacity.setText(elseCaps);
        // The chart takes whole numbers, so each size is truncated by longValue; 4.9 becomes 4.
        capacity_control.setData(totalCap.longValue(), noticeCap.longValue(), radioCap.longValue(), restCap.longValue(), elseCap.longValue());
    }

    private void requestData() {

        HashMap<String, Object> kid = CacheData.getCurrentKidInfoCollection();
        String serialNumber = kid.get("serialNumber").toString();

        HashMap<String, String> paramsMap = new HashMap<>();
        //设备编号
        paramsMap.put("cid", serialNumber);


        getApp().getHttp().getStorage(paramsMap)
                .compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onHandleSuccess(HashMap<String, Object> data) {
                        //数据拼接
                        long restCap = 1024 * Long.parseLong(data.get("restCap").toString());
                        long totalCap = 1024 * Long.parseLong(data.get("totalCap").toString());

                        String usedCapFormat = FileSizeUtil.formetFileSize(restCap);
                        String totalCapFormat = FileSizeUtil.formetFileSize(totalCap - restCap);
                        int totalP = Integer.parseInt(data.get("cap_per").toString());

                        tv_available_capacity.setText(usedCapFormat);
                        tv_total_capacity.setText(totalCapFormat);
                    }

                    @Override
                    public void onHandleAddProSuccess(Void data) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tv_available_capacity.setText("--");
                        tv_total_capacity.setText("--");
                        capacity_control.setValue(0);
                    }
                });
    }


    @Override
    public String getMyTitle() {
        return "红卡存储空间";
    }


    @Override
    public void onBack(View backView) {
        finish();

    }


    /**
     * Closes the screen like onBack; the View parameter lets it serve as a click handler.
     */
    public void capacity_set(View v) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (capacity_control != null) {
            capacity_control.setSpeed(0);
            capacity_control.setStart(false);
        }
    }

    /**
     * Both clean buttons reach this method through the listeners set in the binding class; the
     * view id decides which confirmation to show.
     */
    @OnClick({R.id.tv_radio_storage_clean, R.id.tv_radio_notice_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_radio_storage_clean:
                ShowDelRadioStorage();
                break;
            case R.id.tv_radio_notice_clean:
                ShowDelNotificationStorage();
                break;
        }
    }

    /**
     * 清理通知存储
     */
    private void ShowDelNotificationStorage() {
        // The clear request is sent only when the user confirms; a cancel does nothing.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("是否清除通知", new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(boolean isConfirm) {
                if (isConfirm) {
                    showCleanNoticeStorageDialog();
                }
            }
        });
        // The class's simple name serves as the fragment tag, the same tag used by the radio
        // dialog.
        dialog.show(getSupportFragmentManager(),ConfirmDialogFragment.class.getSimpleName());
    }

    /**
     * 是否清除电台存储对话框
     */
    private void ShowDelRadioStorage() {
        // Same flow as the notification version but calls showCleanRadioStorageDialog.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("是否清除电台", new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(boolean isConfirm) {
                if (isConfirm) {
                    showCleanRadioStorageDialog();
                }
            }
        });
        dialog.show(getSupportFragmentManager(),ConfirmDialogFragment.class.getSimpleName());
    }

    /**
     * dialog改变显示信息
     *
     * @param msg
     */
    public void dialogChangToShowError(String msg) {
        // Falls back to a ConfirmDialog when progressHUD is null. The follow-up call is posted on capacity_control
        // so it runs on the main thread 1500 ms later.
        if (progressHUD != null) {
            progressHUD.setLabel(msg);
            progressHUD.setCustomView(DProgressHUD.Style.ALERT_ACTION_ERROR);
            capacity_control.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressHUD.dismiss();
                }
            }, 1500);
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.OnDialogOnClick() {
                @Override
                public void OnDialogOKClick() {

                }

                @Override
                public void OnDialogCancleClick() {

                }
            });
            dialog.show(msg);
        }
    }

    /**
     * dialog改变显示信息
     */
    public void dialogChangToShowSuccess() {
        // Both buttons do nothing; the dialog only reports that the clear request was sent and
        // that the result comes later.
        final ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.OnDialogOnClick() {
            @Override
            public void OnDialogOKClick() {

            }

            @Override
            public void OnDialogCancleClick() {

            }
        });
        dialog.show("请求已下发，稍后查看清理结果。");
    }

    /**
     * 清理电台
     */
    public void showCleanRadioStorageDialog() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The request carries only the device cid from CommonUtils.convertCid.
        paramsMap.put("cid", CommonUtils.convertCid());
        getApp().getHttp().clearRadio(paramsMap).compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onHandleSuccess(HashMap<String, Object> data) {
                        // On success the radio figure shows -- and radioCap becomes 0 so the chart
                        // redraws without it. The three-argument setData is used here, with
                        // totalCap and noticeCap unchanged.
                        dialogChangToShowSuccess();
                        tv_radio_capacity.setText("--");
                        radioCap=0f;
                        capacity_control.setData(totalCap.longValue(), noticeCap.longValue(), radioCap.longValue());

                    }

                    @Override
                    public void onHandleAddProSuccess(Void data) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, a stream error reports 清除失败 through
                        // dialogChangToShowError; the shown sizes are left as they were.
                        super.onError(e);
                        dialogChangToShowError("清除失败");
                    }
                });
    }

    /**
     * 清理通知存储
     */
    public void showCleanNoticeStorageDialog() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", CommonUtils.convertCid());
        getApp().getHttp().clearNotification(paramsMap).compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onHandleSuccess(HashMap<String, Object> data) {
                        // Mirrors the radio path: the notice figure is replaced by -- and
                        // noticeCap is set to 0 before the chart is redrawn.
                        dialogChangToShowSuccess();
                        tv_notification_capacity.setText("--");
                        noticeCap=0f;
                        capacity_control.setData(totalCap.longValue(), noticeCap.longValue(), radioCap.longValue());
                    }

                    @Override
                    public void onHandleAddProSuccess(Void hashMapHashMapBaseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure keeps the old notice size on screen and shows the error
                        // message.
                        super.onError(e);
                        dialogChangToShowError("清除失败");
                    }
                });
    }
}
