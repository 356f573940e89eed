/*
 * Offers a bottom sheet with album, camera and cancel choices for getting a picture. Album starts
 * a single-selection image picker with request code REQUEST_IMAGE. Camera first checks the camera
 * and storage permissions; when they are granted it launches the camera with a time-named output
 * file and reports that file's path through the callback set by setResultOnListener. Without
 * permission it shows a rationale dialog or asks through PermissionUtil, whose all-granted
 * callback retries takePhoto(). Both pickers return their results to the host activity's
 * onActivityResult, and dismissing the sheet clears the activity reference held by the
 * PermissionUtil singleton through reflection.
 */
package com.galnotra.redcard.fragment.children.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;
import com.galnotra.redcard.R;
import com.galnotra.redcard.util.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

import me.nereo.multi_image_selector.MultiImageSelector;


/**
 * 设置信息_拍照，相册.
 */
public class PhotoDialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * Kept in a field so onClick can dismiss the sheet after any choice.
     */
    private Dialog mDialog;
    /**
     * Receives the full photo path when the camera is launched. It must be set before the camera
     * item is tapped, because takePhoto calls it without a check.
     */
    private InfoDialog.OnDialogOnClick callBcak;
    private Activity mActivity;
    /**
     * Name most recently produced by getFileNameForSystemTime, such as "123456789.jpg", relative
     * to the external storage root.
     */
    private String mImageFileName;

    /**
     * These request codes let the host activity's onActivityResult tell an album pick (0) from a
     * camera shot (1).
     */
    private static final int REQUEST_IMAGE = 0;
    private static final int REQUEST_PHOTOGRAPH = 1;

    public PhotoDialog(Activity activity) {
        mActivity = activity;
        show();
    }

    /**
     * Only the no-argument onPermissionGranted continues the flow, by calling takePhoto() again so
     * its permission check now passes. The denial, single-grant and rationale callbacks only log.
     */
    private PermissionResultCallBack sdPermissionResultCallBack = new PermissionResultCallBack() {
        @Override
        public void onPermissionDenied(String... permission) {
            Logger.e("Rx", "权限没有通过---------->" + permission);

        }

        @Override
        public void onPermissionGranted() {
            Logger.e("Rx", "权限通过");
            takePhoto();
        }

        @Override
        public void onPermissionGranted(String... permission) {
            Logger.e("Rx", "权限通过--1个-------->" + permission);
        }

        @Override
        public void onRationalShow(String... permission) {
            Logger.e("Rx", "权限没有通过---------->" + permission);
        }
    };

    /////////////////////////////相机权限//////////////////////////////////////////////////////////
    private void getPermission() {
        // Asks for all three permissions in one request. takePhoto itself checks only CAMERA and
        // WRITE_EXTERNAL_STORAGE.
        PermissionUtil.getInstance().request(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, sdPermissionResultCallBack);
    }

    /**
     * The rationale dialog is created once on first need and reused on later attempts.
     */
    private ConfirmDialog mPermissionShowDialog;

    private void show() {
        mDialog = new Dialog(mActivity, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_baby_setting_info_gander, null);
        TextView tv_xc = (TextView) view.findViewById(R.id.item_1);
        TextView tv_pz = (TextView) view.findViewById(R.id.item_2);
        TextView tv_qx = (TextView) view.findViewById(R.id.cancel);

        // Bottom gravity places the sheet along the lower screen edge.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // All three items share this class's onClick, which dispatches on the view id.
        tv_xc.setOnClickListener(this);
        tv_pz.setOnClickListener(this);
        tv_qx.setOnClickListener(this);
        tv_xc.setText("相册");
        tv_pz.setText("拍照");
        tv_qx.setText("取消");

        if (view != null) {
            mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            mDialog.setContentView(view);//dialog中显示的view
            mDialog.setCancelable(true);//传入false表示dialog不能被返回按钮取消(不包括取消按钮)
            mDialog.setCanceledOnTouchOutside(true);//传入false表示触摸屏幕其他地方不会取消掉dialog
            mDialog.setOnDismissListener(this);
            mDialog.show();
        }
    }


    private void takePhoto() {

        // Both permissions must already be granted. If either is missing, the code goes to the
        // rationale or request branch instead of starting the camera.
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The name comes from the current time in milliseconds plus ".jpg", so each launch
            // writes a new file.
            mImageFileName = getFileNameForSystemTime(".jpg");
            Logger.e("Rx", "返回的照片路径是----------->" + Environment.getExternalStorageDirectory() + "/" + mImageFileName);
            // The camera is launched only when external storage is mounted. Otherwise a toast is
            // shown and no path is reported.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT tells the camera app to write the full image into this file rather
                // than return a thumbnail in the result intent.
                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), mImageFileName)));
                mActivity.startActivityForResult(camera_intent, REQUEST_PHOTOGRAPH);
                // The path is reported right after launching, before the photo exists. Callers
                // must wait for the REQUEST_PHOTOGRAPH result before reading the file.
                callBcak.OnDialogClick(Environment.getExternalStorageDirectory() + "/" + mImageFileName);
            } else {
                Toast.makeText(mActivity,
                        "SD卡不存在", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {

            // The rationale is shown when the user has denied either permission before. Its OK
            // button then starts the actual request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (mPermissionShowDialog == null) {
                    mPermissionShowDialog = new ConfirmDialog(mActivity, new ConfirmDialog.OnDialogOnClick() {

                        @Override
                        public void OnDialogOKClick() {
                            getPermission();
                        }

                        @Override
                        public void OnDialogCancleClick() {

                        }
                    }).setNagtiveBtn(null).setPostiveBtn("确定");
                }
                mPermissionShowDialog.show("我们需要获取您的相机权限进行拍照");
            } else {
                // On a first request, or when no rationale applies, the code asks directly.
                getPermission();
            }
        }
    }

    /**
     * The picker allows a single image and hides its own camera tile, since the camera is a
     * separate option in this sheet.
     */
    private void pickPhoto() {
        MultiImageSelector.create(mActivity).showCamera(false)
                .single().start(mActivity, REQUEST_IMAGE);
    }

    /**
     * Returns the epoch milliseconds followed by the extension, e.g. ".jpg" becomes
     * "123456789.jpg". An extension that is empty or lacks a leading dot yields an empty name. Two
     * calls within the same millisecond return the same name.
     */
    public String getFileNameForSystemTime(String extension) {
        String fileName = "";
        if (extension.length() >= 1) {
            if (extension.startsWith(".")) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(Calendar.getInstance().getTime());
                fileName += String.valueOf(calendar.getTimeInMillis()) + extension;
            }
        }
        return fileName;
    }

    @Override
    public void onClick(View v) {
        // Each choice starts its action and then dismisses the sheet. For the camera, takePhoto
        // runs before dismiss, so the launch or permission request has already begun when
        // onDismiss runs.
        switch (v.getId()) {
            case R.id.cancel:
                mDialog.dismiss();
                break;
            case R.id.item_1://相册
                pickPhoto();

                mDialog.dismiss();
                break;
            case R.id.item_2://拍照
                takePhoto();
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // 通过反射清除权限工具单例持有的 Activity 引用
        try {
            // Sets the singleton's private field "mActivity" to null. The name must match the
            // field inside PermissionUtil; if lookup or assignment throws, the exception is
            // swallowed and the reference stays.
            PermissionUtil volleyTool = PermissionUtil.getInstance();
            Field field = volleyTool.getClass().getDeclaredField("mActivity");
            field.setAccessible(true);
            field.set(volleyTool, null);
        } catch (Exception e) {
            // 反射失败时忽略
        }
    }

    /**
     * Call this before the sheet is used. Only takePhoto reads the callback.
     */
    public void setResultOnListener(InfoDialog.OnDialogOnClick callback) {
        this.callBcak = callback;
    }

}
