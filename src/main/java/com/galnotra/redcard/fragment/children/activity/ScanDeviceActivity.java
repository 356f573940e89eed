/*
 * Reads a device code, either from the camera by continuous decoding or from one picture chosen in
 * the gallery, and sends it to the server to bind. The camera path starts in permissionGet, which
 * hands callback to the scanner. Each hit pauses the scanner, turns the text into device_code
 * through verifyCode and calls next. The gallery path decodes the picture in a background task and
 * feeds the same next. The two paths share device_code and canScan, and next picks its request by
 * whether a cid extra was passed.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.fragment.children.dialog.ConfirmDialog;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.QRCodeDecoder;
import com.galnotra.redcard.util.Utils;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * title:扫码设备
 */

public class ScanDeviceActivity extends BaseActivity {
    @Override
    public String getMyTitle() {
        return "";
    }

    /**
     * Intent key for the id that newInstance stores and init reads into cid; whether it is present
     * decides which request next makes.
     */
    public static final String EXTRA_KEY_CHILDREN_ID = "extra_key_children_id";
    @BindView(R.id.id_back_scan)
    PercentLinearLayout id_back_scan;

    @BindView(R.id.btn_gallery)
    Button btn_gallery;

    /**
     * Next needs a code from an earlier decode, since device_code starts empty and only a decode
     * fills it. Gallery pauses the camera first so it stops decoding while the picker is open,
     * then asks for a single picture without a camera tile. The result comes back in
     * onActivityResult under REQUEST_IMAGE.
     */
    @OnClick({R.id.id_back_scan, R.id.id_next_scan, R.id.btn_gallery})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_scan:
                finish();
                break;
            case R.id.id_next_scan:
                if ("".equalsIgnoreCase(device_code)) {
                    showErrorToast("请先扫描硬件");
                } else {
                    next();
                }
                break;
            case R.id.btn_gallery:
                id_barcode_scan.pause();
                MultiImageSelector.create(this).showCamera(false).single().start(ScanDeviceActivity.this, REQUEST_IMAGE);
                break;
        }
    }

    @BindView(R.id.id_next_scan)
    Button id_next_scan;

    @BindView(R.id.id_barcode_scan)
    DecoratedBarcodeView id_barcode_scan;

    @BindView(R.id.id_main_scan_device)
    PercentFrameLayout id_main_scan_device;

    /**
     * mDialog shows a failed bind. Its buttons do nothing; dismissing it resumes the camera scanner.
     */
    private ConfirmDialog mDialog, mErrorDialog;
    /**
     * Notification sound, looked up on the first tipRing call and reused after that; it stays null
     * if the system returns none.
     */
    Ringtone ringtone = null;
    /**
     * False while a bind request is in flight, so later camera hits do not call next() again. It
     * becomes true when the bind request ends or when the gallery error dialog is dismissed.
     */
    private Boolean canScan = true;
    /**
     * Id taken from the intent extra in init; empty means next uses bindChild, otherwise
     * bindDevice.
     */
    private String cid = "";

    /**
     * Runs once from onCreate: reads cid, builds the shared failure dialog, shows an optional
     * info_mesg toast, and last asks for the camera permission, which is what starts scanning.
     */
    private void init() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey(EXTRA_KEY_CHILDREN_ID)) {
                cid = args.getString(EXTRA_KEY_CHILDREN_ID);
            }
        }
        mDialog = new ConfirmDialog(this, new ConfirmDialog.OnDialogOnClick() {
            @Override
            public void OnDialogCancleClick() {

            }

            @Override
            public void OnDialogOKClick() {

            }
        });
        mDialog.setNagtiveBtn(null).setPostiveBtn("确定");
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != id_barcode_scan) {
                    id_barcode_scan.resume();
                }
            }
        });

        String tip = getIntent().getStringExtra("info_mesg");
        if (!CommonUtils.isEmpty(tip)) {
            showToast(tip);
        }
        // Decoding starts only from the permission callbacks, so without the camera permission the
        // camera never produces a code and the gallery is the only source.
        permissionGet();

    }

    /**
     * Both granted callbacks start continuous decoding into callback, so a grant through either
     * path begins scanning.
     */
    private void permissionGet() {
        PermissionUtil.getInstance().request(ScanDeviceActivity.this, new String[]{Manifest.permission.CAMERA}, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                id_barcode_scan.decodeContinuous(callback);
            }

            @Override
            public void onPermissionDenied(String... permission) {
                // On denial the toast is shown and the request is made again, until the user has
                // chosen not to be asked again.
                String text = "";
                for (String s : permission) {
                    text += s.substring(s.lastIndexOf(".") + 1) + " ";
                }
                ScanDeviceActivity.this.showErrorToast("扫描硬件设备需要打开您的摄像头");
                if (ActivityCompat.shouldShowRequestPermissionRationale(ScanDeviceActivity.this, Manifest.permission.CAMERA)) {
                    permissionGet();
                }
            }

            @Override
            public void onRationalShow(String... permission) {
                String text = "";
                for (String s : permission) {
                    text += s.substring(s.lastIndexOf(".") + 1) + " ";
                }

            }

            @Override
            public void onPermissionGranted(String... permission) {
                id_barcode_scan.decodeContinuous(callback);
            }
        });
        return;

    }

    /**
     * Starts this screen with a cid, so next uses bindDevice; SelectSettingBabyInfoActivity starts
     * it with no extra instead.
     */
    public static void newInstance(Context context, String cid) {
        Intent intent = new Intent(context, ScanDeviceActivity.class);
        intent.putExtra(EXTRA_KEY_CHILDREN_ID, cid);
        context.startActivity(intent);
    }

    /**
     * The camera is paused whenever the screen leaves the front and resumed when it returns, which
     * includes coming back from the gallery picker.
     */
    @Override
    protected void onPause() {
        super.onPause();
        id_barcode_scan.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        id_barcode_scan.resume();

    }


    /**
     * Sets the mActivity field of the object returned by PermissionUtil.getInstance() to null by reflection, so that
     * object no longer refers to this activity. Any failure, such as a missing field, is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            PermissionUtil p = PermissionUtil.getInstance();
            Field field = p.getClass().getDeclaredField("mActivity");
            field.setAccessible(true);
            field.set(p, null);
        } catch (Exception e) {
        }
    }

    /**
     * Last code read from the camera or a picture, already passed through verifyCode; empty until
     * the first decode, which the Next button checks.
     */
    private String device_code = "";
    private BarcodeCallback callback = new BarcodeCallback() {

        // The scanner is paused before anything else so no more hits arrive. device_code is
        // overwritten even while canScan is false, so a later Next click uses the newest code.
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                ScanDeviceActivity.this.device_code = verifyCode(result.getText());
                id_barcode_scan.pause();
                if (canScan == true) {
                    next();
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Returns the cid query value when the text starts with http and carries one, otherwise the
     * text unchanged. For example, a scanned URL whose query is cid=AB12&x=1 gives AB12, while
     * plain AB12 stays AB12.
     */
    private String verifyCode(String code) {
        if (code.startsWith("http")) {
            Map<String, Object> args = parseQueryString(code);
            if (args != null && args.containsKey("cid")) {
                code = args.get("cid").toString();
            }
        }
        return code;
    }

    /**
     * Sends the bind request for device_code and clears canScan until it ends; each handler sets
     * it back. With a cid, bindDevice sends the scanned code under cid and the extra under
     * serialNumber; success marks resetChildrenInfo, posts 0 on RxBus and opens the main screen.
     * Without one, bindChild sends the code as serialNumber, and success hands over to
     * BindDeviceResutInfoActivity and closes this screen. Errors from either request show the
     * server message in mDialog.
     */
    private void next() {
        if (!TextUtils.isEmpty(cid)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cid", device_code);
            params.put("serialNumber", cid);
            canScan = false;
            getApp().getHttp().bindDevice(params)
                    .compose(SwitchSchedulers.toMainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<BaseResponseEntity>(this, true, false) {
                        @Override
                        public void onHandleSuccess() {
                            CacheData.setSettingData("resetChildrenInfo", "1");
                            canScan = true;
                            Utils.showToast("绑定成功");
                            RxBus.getDefault().post(0);
                            gotoMain();
                        }

                        @Override
                        public void onHandleError(String code, String msg) {
                            canScan = true;
                            mDialog.show(msg);
                        }
                    });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNumber", device_code);
            canScan = false;
            getApp().getHttp().bindChild(params)
                    .compose(SwitchSchedulers.toMainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseHttpObserver<HashMap<String, Object>, HashMap<String, Object>>() {
                        @Override
                        public void onHandleAddProSuccess(HashMap<String, Object> data) {
                            // isAdmin counts as true only when its text parses as true, ignoring
                            // case; a missing key or any other text leaves the flag false.
                            Boolean hasAdmin = false;
                            if (data.get("isAdmin") == null) {
                                hasAdmin = false;
                            } else {
                                hasAdmin = Boolean.parseBoolean(data.get("isAdmin").toString());
                            }
                            if (hasAdmin) {
                                CacheData.setSettingData("resetChildrenInfo", "1");
                            }
                        }

                        @Override
                        public void onHandleSuccess(HashMap<String, Object> data) {
                            canScan = true;
                            String adminName = "";
                            boolean isNonadmin = true;
                            // A present admin key sets bind-state to 1 and passes its text as
                            // adminName; without it bind-state is 0 and adminName is empty.
                            if (data.containsKey("admin")) {
                                isNonadmin = false;
                                adminName = data.get("admin").toString();
                            }
                            Intent intent = new Intent();
                            intent.setClass(ScanDeviceActivity.this, BindDeviceResutInfoActivity.class);
                            intent.putExtra("bind-state", isNonadmin ? 0 : 1);
                            intent.putExtra("admin_is", "");
                            intent.putExtra("extra_key_cid", cid);
                            intent.putExtra("adminName", adminName);
                            ScanDeviceActivity.this.startActivity(intent);
                            ScanDeviceActivity.this.finish();
                        }

                        @Override
                        public void onHandleError(String code, String msg) {
                            canScan = true;
                            mDialog.show(msg);
                        }
                    });
        }
    }


    /**
     * Opens MainActivity on top without finishing this screen.
     */
    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Splits the part after the first ? on & and each pair on the first =. So a query
     * cid=AB12&flag&k=a=b gives cid to AB12, flag to an empty string and k to a=b. Text without ?
     * is split as a whole, and empty or null input returns null. A repeated key keeps its last
     * value.
     */
    public Map<String, Object> parseQueryString(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        int k = query.indexOf("?");
        if (k != -1) {
            query = query.substring(++k);
        }
        Map<String, Object> map = new HashMap<>();
        String param[] = query.split("&");
        String queryDatas[];
        for (int i = 0; i < param.length; i++) {
            queryDatas = param[i].split("=", 2);
            if (queryDatas.length != 2) {
                map.put(queryDatas[0], "");
            } else {
                map.put(queryDatas[0], queryDatas[1]);
            }
        }
        return map;
    }

    /**
     * 相册读取要扫描的图片
     */
    protected Result scanningImage(String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }

        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 获得待解析的图片
        Bitmap bitmap = getDecodeAbleBitmap(picPath);

        Map<DecodeHintType, Object> tmpHintsMap = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        tmpHintsMap.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);


        Result result = null;
        RGBLuminanceSource source = null;
        try {
            // 图片的宽度和高度
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel; a 300 x 400 picture needs 120,000 ints, which is why
            // getDecodeAbleBitmap downsamples large pictures first.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            source = new RGBLuminanceSource(width, height, pixels);
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), tmpHintsMap);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (source != null) {
                    result = new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), tmpHintsMap);
                }

            } catch (Throwable closeError) {
                closeError.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Loads the picture downsampled by its height. The first decode only fills outHeight, then
     * inSampleSize is outHeight / 400: 1700 gives 4, and anything under 800 gives 1, because a 0
     * from under 400 is raised to 1. Any exception returns null.
     */
    private static Bitmap getDecodeAbleBitmap(String picPath) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picPath, opts);
            // 设置缩放比例
            opts.inSampleSize = opts.outHeight / 400;
            opts.inSampleSize = opts.inSampleSize > 0 ? opts.inSampleSize : 1;
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(picPath, opts);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Request code for the gallery picker started from onClick and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // Get the selected image path
                    String path = data.getStringArrayListExtra("select_result").get(0);
                    Task.callInBackground(new Callable<String>() {
                        @Override
                        public String call() {
                            return QRCodeDecoder.syncDecodeQRCode(path);
                        }
                    }).onSuccess(new Continuation<String, Void>() {
                        @Override
                        public Void then(Task<String> task) {
                            ScanDeviceActivity.this.device_code = verifyCode(task.getResult().toString());
                            next();
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Void, Void>() {
                        @Override
                        public Void then(Task<Void> task) {
                            if (task.isFaulted()) {
                                // OnDialogOKClick resumes the camera, and the dismiss listener set
                                // below resets canScan.
                                mErrorDialog = new ConfirmDialog(ScanDeviceActivity.this, new ConfirmDialog.OnDialogOnClick() {
                                    @Override
                                    public void OnDialogCancleClick() {
                                    }

                                    @Override
                                    public void OnDialogOKClick() {
                                        id_barcode_scan.resume();
                                    }
                                });
                                mErrorDialog.setNagtiveBtn(null).setPostiveBtn("确定");
                                mErrorDialog.show("二维码无效", ScanDeviceActivity.this.getApplication().getApplicationContext().getString(R.string.tip_scan));
                                mErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        canScan = true;
                                    }
                                });
                            }
                            return null;
                        }

                    }, Task.UI_THREAD_EXECUTOR);

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plays the default notification sound unless it is already playing, and returns quietly if no
     * ringtone exists. When the manufacturer string contains the checked vendor name, a background
     * thread stops the sound after three seconds.
     */
    public void tipRing() {
        if (ringtone == null) {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(this, alarmSound);
            if (ringtone == null)
                return;
        }
        if (!ringtone.isPlaying()) {
            String vendor = Build.MANUFACTURER;
            ringtone.play();
            if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                Thread thread = new Thread() {

                    @Override
                    public void run() {
                        try {
                            sleep(3000);
                            if (ringtone.isPlaying()) {
                                ringtone.stop();
                            }
                        } catch (Exception e) {
                        }
                    }

                };

                thread.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and init runs last because the permission
        // callbacks it triggers use id_barcode_scan.
        setContentView(R.layout.activity_scan_device);
        super.onCreate(savedInstanceState);
        init();
    }
}
