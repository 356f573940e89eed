/*
 * Shows a splash image, checks the server for a newer app version and forwards to the next screen
 * after one second. onCreate starts the asynchronous update check, loads the image and calls init,
 * which picks the target Intent from CacheData and the login state and starts a 1000 ms
 * CountDownTimer. If the server's versionCode is higher than the installed one, initUpData shows a
 * dialog whose confirm button asks for file permissions through PermissionsManager and then
 * downloads the APK. updateDialog is the state the two paths share: if the timer ends while that
 * dialog is showing, the forward is held back until the dialog is dismissed.
 */
package com.galnotra.redcard.welcome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.update.UpdateAppInfo;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.runtimepermissions.PermissionsConstant;
import com.galnotra.redcard.runtimepermissions.PermissionsManager;
import com.galnotra.redcard.runtimepermissions.PermissionsResultAction;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.UpdateUtils;
import com.galnotra.redcard.util.Utils;

import java.util.HashMap;

public class OpenActivity extends BaseActivity {
    @BindView(R.id.welcome_image)
    SimpleDraweeView welcome_image;
    /**
     * Set by initUpData and read by the timer's onFinish; it stays null when no update was
     * offered, and then the timer forwards at once.
     */
    private AlertDialog updateDialog;

    
    private void checkUpdate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request body is an empty map. SwitchSchedulers delivers the result on the main
        // thread, which the dialog code reached from onHandleSuccess needs, and bindToLifecycle
        // ties the subscription to this activity's lifecycle.
        getApp().getHttp().checkUpdate(hashMap)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<UpdateAppInfo, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void o) {

                    }

                    @Override
                    public void onHandleSuccess(UpdateAppInfo request) {
                        int serviceCode = request.getVersionCode();
                        int localCode = UpdateUtils.getVersionCode(Utils.getContext());
                        Logger.e("RxCheck","当前版本------------------->"+localCode);
                        // Only a strictly higher server code prompts: server 12 against local 11
                        // shows the dialog, while 11 against 11, or 10 against 11, does nothing.
                        if (serviceCode > localCode) {
                            initUpData(request);
                        }
                    }
                });
    }
    
    private void initUpData(final UpdateAppInfo info){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("有新版本啦,赶紧更新吧~~~");
        builder.setMessage("版本更新:"+UpdateUtils.getVersion(this)+"->"+info.getVersionName());
        // Captured as a final local so the permission callback, which runs later, can still read
        // it.
        final String updateUrl = info.getFileUrl();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.i(getClass().getName(),"下载apk,更新");
                // The download starts only in onGranted; a denial is only logged, and the dialog
                // has already closed on the button press.
                requestPermissions(PermissionsConstant.FILE_PERMISSION, new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                        Logger.e("RxCheck","拒绝权限");

                    }

                    @Override
                    public void onGranted() {
                        UpdateUtils.downLoadApk(OpenActivity.this,updateUrl);
                        Logger.e("RxCheck","同意权限 PermissionsConstant.FILE_PERMISSION");
                    }
                });

                
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        // Kept in the field so the splash timer can tell whether the dialog is still showing.
        updateDialog = dialog;
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
        // Makes the dialog window 90% opaque.
        lp.alpha = 0.9f; 
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Hands the request to the shared PermissionsManager instance, with this activity as host and
     * action as the result callback.
     */
    private void requestPermissions(String[] permissions,PermissionsResultAction action){
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(OpenActivity.this,permissions,action);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and welcome_image is used right after it
        // returns; OpenActivity_ViewBinding looks views up in the decor view, so the content must
        // already be there when binding runs.
        setContentView(R.layout.activity_open);
        super.onCreate(savedInstanceState);

        // The check runs asynchronously, so init and its timer start without waiting for the
        // server.
        checkUpdate();
        welcome_image.setImageURI(CommonUtils.getResImage(R.mipmap.start_ico));

        init();

    }

    private void init() {

        // Final because the timer's anonymous class reads it when it finishes.
        final Intent intent;

        // When isFirst() is true, a user with a login and loaded user info goes to MainActivity
        // and everyone else to ContentActivity with key_fragment 1; when it is false, the guide
        // screen YinDaoActivity opens instead.
        if (CacheData.isFirst()) {
            if (CommonUtils.checkLogin() && (getApp().getUserInfo() != null)) {
                intent = new Intent(this, MainActivity.class);
                
            } else {
                intent = new Intent(this, ContentActivity.class);
                intent.putExtra("key_fragment", 1);
            }
        } else {
            intent = new Intent(this, YinDaoActivity.class);

            // 记录已进入过引导页，下次启动不再显示

            CacheData.setSettingData(CacheData.isFirst, "1");
        }

        // Runs 1000 ms in total. The 500 ms ticks do nothing. Only onFinish matters, and finish()
        // drops the splash from the back stack. While the update dialog is up, the forward waits
        // until it is closed.
        new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (updateDialog != null && updateDialog.isShowing()) {
                    // Calls this method again on dismiss, so the check repeats with isShowing
                    // false and the forward happens then.
                    updateDialog.setOnDismissListener(dialog -> onFinish());
                    return;
                }
                startActivity(intent);
                finish();
            }
        }.start();

    }
}
