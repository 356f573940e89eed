/*
 * Shows and edits the signed-in user's avatar and nickname. init fills the views from the app's
 * cached UserInfo. Tapping the nickname row opens an input dialog, and tapping the avatar opens a
 * photo dialog whose image comes back through onActivityResult. That image is compressed on a
 * single background thread, then posted back to the main thread for upload, and the returned file
 * id is saved as imgUrl through modificationUserInfo. Each edit also updates the cached UserInfo
 * and the view right away.
 */
package com.galnotra.redcard.fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.base.BaseHanlder;
import com.galnotra.redcard.bean.FileInfo;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.fragment.children.dialog.InfoDialog;
import com.galnotra.redcard.fragment.children.dialog.InputStringDialong;
import com.galnotra.redcard.fragment.children.dialog.PhotoDialog;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.BitmapUtil;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.OnResultLintener;
import com.galnotra.redcard.util.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MultipartBody;

public class ModificationUserInfoActivity extends BaseActivity {
    @BindView(R.id.icon)
    SimpleDraweeView icon;

    @BindView(R.id.qrcode_layout)
    RelativeLayout qrcode_layout;

    @BindView(R.id.nickname_layout)
    RelativeLayout nickname_layout;

    @BindView(R.id.phone_number)
    TextView phone_number;

    @BindView(R.id.nick_name)
    TextView nick_name;

    /**
     * Request codes compared in onActivityResult. 0 is an album pick whose paths arrive in the
     * "select_result" extra; 1 is a taken photo whose path is already held in mImageFileName.
     */
    private static final int REQUEST_IMAGE = 0;
    private static final int REQUEST_PHOTOGRAPH = 1;

    /**
     * A single worker thread, so compressions run one at a time in request order; it is shut down
     * in onDestroy.
     */
    private ExecutorService mCompressTask = Executors.newSingleThreadExecutor();
    private BaseHanlder<ModificationUserInfoActivity> mHandler = new BaseHanlder<>(this);
    /**
     * Written on the main thread by the photo dialog callback, onCreate and onActivityResult, and
     * read on the compression thread, hence volatile. It is also saved across recreation under
     * "fileName".
     */
    private volatile String mImageFileName;

    //修改用户信息
    private void modificationUserInfo(String key, String value) {

        // Sends a single field per request, and success only shows a toast. Callers update the
        // local UserInfo themselves without waiting for this request.
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);

        getApp().getHttp().updateUserInfo(params).compose(SwitchSchedulers.<BaseResponseEntity>toMainThread())
            .compose(this.<BaseResponseEntity>bindToLifecycle())
            .subscribe(new BaseObserver<BaseResponseEntity>(this, true, false) {
                @Override public void onHandleSuccess() {
                    showToast("修改成功");
                }
            });

    }

    /**
     * Uploads the compressed file and takes the first returned FileInfo. Its file id is used both
     * as the server-side imgUrl and in the cached UserInfo, and the avatar is then reloaded from
     * the matching image URL.
     */
    private void updataImage(final File file) {
        MultipartBody body = CommonUtils.filesToMultipartBody(file);
        getApp().getHttp().uploadFile(body).compose(SwitchSchedulers.<List<FileInfo>>toMainThread())
            .compose(this.<List<FileInfo>>bindToLifecycle())
            .subscribe(new BaseHttpObserver<List<FileInfo>, Void>() {
                @Override public void onHandleSuccess(List<FileInfo> fileInfos) {
                    FileInfo fileInfo = fileInfos.get(0);
                    modificationUserInfo("imgUrl", fileInfo.getFileId());

                    UserInfo userInfo = getApp().getUserInfo();
                    userInfo.setImgUrl(fileInfo.getFileId());
                    getApp().update(userInfo);
                    icon.setImageURI(Uri.parse(CommonUtils.getImageUrl(fileInfo.getFileId())));
                }

                @Override public void onHandleAddProSuccess(Void response) {
                }
            });
    }

    @OnClick void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.icon:
                new PhotoDialog(this).setResultOnListener(new InfoDialog.OnDialogOnClick() {

                    // Only the path is stored here. Compression and upload wait for the
                    // REQUEST_PHOTOGRAPH result, whose branch reads this field.
                    @Override public void OnDialogClick(String bitmap) {
                        mImageFileName = bitmap;
                    }
                });
                break;
            case R.id.qrcode_layout:
                intent = new Intent(ModificationUserInfoActivity.this, PersonRQCodeActovity.class);
                startActivity(intent);
                break;
            case R.id.nickname_layout:
                // The dialog opens prefilled with the current nickname, and only the first result
                // string is used as the new name.
                new InputStringDialong(ModificationUserInfoActivity.this, "修改昵称", nick_name.getText().toString(), new OnResultLintener() {
                    @Override
                    public void result(String s, String s1, String s2) {
                        modificationUserInfo("name", s);

                        UserInfo userInfo = getApp().getUserInfo();
                        userInfo.setName(s);
                        getApp().update(userInfo);
                        nick_name.setText(s);
                    }
                }, false);

                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Restores the pending photo path first, so a photo result delivered after the activity
        // was recreated still finds its file.
        if (savedInstanceState != null) {
            mImageFileName = savedInstanceState.getString("fileName");
        }

        setContentView(R.layout.activity_modification_user_info);
        super.onCreate(savedInstanceState);

        init();
    }

    void init() {
        UserInfo userInfo = getApp().getUserInfo();
        String imgUrl = userInfo.getImgUrl();
        if (!CommonUtils.isEmpty(imgUrl)) {
            Utils.setImageUri(icon, 150, 150, imgUrl);
        } else {
            icon.setImageURI(Uri.parse(CommonUtils.getDefaultHeadImage()));
        }
        String name = userInfo.getName();
        String phone = userInfo.getMobile();
        // Falls back to a default display name when the stored name is null, empty or the literal
        // text "null".
        if (null == name || name.equals("null") || TextUtils.isEmpty(name)) name = "家人";
        nick_name.setText(name);
        phone_number.setText(phone == null ? "" : phone);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Only the first selected path is used, and it overwrites any earlier value in
            // mImageFileName.
            mImageFileName = data.getStringArrayListExtra("select_result").get(0);
            // 压缩选中的图片后上传
            mCompressTask.execute(new Runnable() {
                @Override
                public void run() {
                    final String compressFile = BitmapUtil.compress(getBaseContext(), mImageFileName);
                    final File imageFile = new File(compressFile);

                    Logger.e("Rx", "相册照片压缩后的体积是-------------------------->" + imageFile.length());
                    // Checking the handler's weak reference skips the upload once the activity has
                    // been collected. The post moves the upload back to the main thread.
                    if (mHandler != null && mHandler.aWeakReference.get() != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updataImage(imageFile);
                            }
                        });
                    }
                }
            });
        }
        // Same compression and upload as above, but the path comes from mImageFileName, as set
        // earlier by the photo dialog or restored in onCreate.
        if (requestCode == REQUEST_PHOTOGRAPH && resultCode == RESULT_OK) {
            // 压缩拍摄的照片后上传
            mCompressTask.execute(new Runnable() {
                @Override
                public void run() {
                    final String compressFile = BitmapUtil.compress(getBaseContext(), mImageFileName);
                    final File imageFile = new File(compressFile);

                    Logger.e("Rx", "相册照片压缩后的体积是-------------------------->" + imageFile.length());
                    if (mHandler != null && mHandler.aWeakReference.get() != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updataImage(imageFile);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString("fileName", mImageFileName);
        }
        super.onSaveInstanceState(outState);
    }

    @Override protected void onDestroy() {
        // shutdownNow interrupts a running compression and discards any queued ones.
        mCompressTask.shutdownNow();
        super.onDestroy();
    }

    @Override public String getMyTitle() {
        return getString(R.string.person_title);
    }
}
