/*
 * Shows the profile of the child whose device is cached in CacheData, and lets the user edit each
 * field or unbind the device. Each edit goes through renewalData, which sends one changed field to
 * the server. On success it refetches the details, so initBabyInfo redraws the screen from server
 * data. A new avatar takes a longer path: the image path is compressed on a background thread,
 * posted back through mHandler, uploaded by updataImage, and the returned file id is saved as
 * iconId. onResume loads kidInfo, which every request reads, so it must run before any click is
 * handled.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.android.percent.support.PercentRelativeLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.base.BaseHanlder;
import com.galnotra.redcard.bean.FileInfo;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.fragment.children.TimePickerView;
import com.galnotra.redcard.fragment.children.bean.BabyInfoDEtailsEntity;
import com.galnotra.redcard.fragment.children.dialog.InfoDialog;
import com.galnotra.redcard.fragment.children.dialog.InputStringDialong;
import com.galnotra.redcard.fragment.children.dialog.PhotoDialog;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.index.baby_info_v4.setting_info.SettingBabyRelationActivity;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.BitmapUtil;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.OnResultLintener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MultipartBody;

//点击宝贝头像,弹出框,修改头像 宝贝姓名,修改 宝贝性别,下拉框选择 宝贝生日,日期选择框
public class ShowBabyInfoActivity extends BaseActivity {
    /**
     * Request codes matched in onActivityResult: REQUEST_IMAGE's result Intent carries paths under
     * select_result, while REQUEST_PHOTOGRAPH's result is not read and the path comes from
     * mImageFileName.
     */
    private static final int REQUEST_IMAGE = 0;
    private static final int REQUEST_PHOTOGRAPH = 1;
    /**
     * Latest server details, replaced on every successful getBabyDetails and read only by
     * initBabyInfo.
     */
    private BabyInfoDEtailsEntity babyEntity;
    /**
     * Birthday text as last loaded, used as the date picker's starting value.
     */
    private String birthday_str;
    @BindView(R.id.icon)
    SimpleDraweeView icon;

    @BindView(R.id.icon_layout)//头像图片
            PercentRelativeLayout icon_layout;
    @BindView(R.id.name_layout)//姓名所在的图层
            PercentRelativeLayout name_layout;
    @BindView(R.id.gender_layout)//性别所在的图层
            PercentRelativeLayout gender_layout;
    @BindView(R.id.birthday_layout)//生日所在的图层
            PercentRelativeLayout birthday_layout;
    @BindView(R.id.relation_layout)//关系所在的图层
            PercentRelativeLayout relation_layout;
    @BindView(R.id.grade_layout)//年级所在的图层
            PercentRelativeLayout grade_layout;
    @BindView(R.id.removeChild)//解除绑定
            Button removeChild;
    @BindView(R.id.show_QR_code)//二位码
            View show_QR_code;
    @BindView(R.id.name)//姓名所TextView
            TextView name;
    @BindView(R.id.gender)//性别TextView
            TextView gender;
    @BindView(R.id.birthday)//生日TextView
            TextView birthday;
    @BindView(R.id.relation)//关系TextView
            TextView relation;
    @BindView(R.id.grade)//年级TextView
            TextView grade;

    /**
     * Every level of the organisation's full name; all levels go to the school screen even though
     * only the last three are shown in grade.
     */
    private String[] orgArr;

    /**
     * One handler for all eight clickable views, dispatched on view id; the ViewBinding class
     * routes each click here.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_QR_code:
                Intent intent = new Intent(ShowBabyInfoActivity.this, EquipmentRQCodeActovity.class);
                intent.putExtra("serialNumber", kidInfo.getSerialNumber());
                startActivity(intent);
                break;

            case R.id.icon_layout:
                // The dialog reports a path through this callback, and it is kept in
                // mImageFileName so a later REQUEST_PHOTOGRAPH result, which carries no path,
                // knows which file to compress.
                PhotoDialog dialong = new PhotoDialog(ShowBabyInfoActivity.this);
                dialong.setResultOnListener(new InfoDialog.OnDialogOnClick() {
                    @Override
                    public void OnDialogClick(String imgUrl) {
                        mImageFileName = imgUrl;
                    }
                });
                break;
            case R.id.relation_layout:
                Intent relationIntent = new Intent(ShowBabyInfoActivity.this, SettingBabyRelationActivity.class);
                relationIntent.putExtra("CID", kidInfo.getSerialNumber());
                relationIntent.putExtra("type", 3);
                startActivity(relationIntent);
                break;
            case R.id.grade_layout:
                Intent gradeIntent = new Intent(ShowBabyInfoActivity.this, ModificationBabySchoolInfoActivity.class);
                gradeIntent.putExtra("orgArr", orgArr);
                gradeIntent.putExtra("name", name.getText().toString());
                startActivity(gradeIntent);
                break;
            //弹出name对话框
            case R.id.name_layout:
                // The new name is shown at once and then sent; if the request fails the text stays
                // until the next getBabyDetails refills it.
                new InputStringDialong(ShowBabyInfoActivity.this, "孩子姓名", name.getText().toString(), new OnResultLintener() {
                    @Override
                    public void result(String back, String back1, String back2) {
                        name.setText(back);
                        renewalData("name", back);
                    }
                }, false);
                break;
            case R.id.gender_layout:
                //弹出性别修改
                new InfoDialog(ShowBabyInfoActivity.this, "宝贝性别", new InfoDialog.OnDialogOnClick() {
                    @Override
                    public void OnDialogClick(String back) {
                        Logger.e("Rx", "收到的结果----------------------->" + back);
                        // A null result leaves the sex unchanged and sends nothing.
                        if (back != null) {
                            gender.setText(back);
                            renewalData("sex", back);
                        }
                    }
                });
                break;
            case R.id.birthday_layout:
                //弹出生日修改
                initDatePicker(birthday_str);
                break;

            case R.id.removeChild:
                //确认后解除绑定并删除缓存
                new InfoDialog(ShowBabyInfoActivity.this, "解除绑定", "是否解除绑定", "解除绑定后将无法获取宝贝定位,也不能和宝贝聊天", new InfoDialog.OnDialogOnClick() {
                    @Override
                    public void OnDialogClick(String back) {
                        if (back != null) {
                            // Only an "OK" result unbinds; any other value, or null, does nothing.
                            if (back.equals("OK")) {
                                removeChildRequest();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Set in onResume from CacheData and read by every request here, so it is null until the first
     * onResume.
     */
    DeviceInfo kidInfo;

    /**
     * Looks up details by serial number; bindToLifecycle drops a reply that arrives after the
     * activity's lifecycle has ended.
     */
    private void getBabyDetails() {
        HashMap<String, String> obj = new HashMap<>();
        obj.put("cid", kidInfo.getSerialNumber());
        getApp().getHttp().getChildDetail(obj)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<BabyInfoDEtailsEntity, Void>() {
                    @Override
                    public void onHandleSuccess(BabyInfoDEtailsEntity entity) {
                        babyEntity = entity;
                        initBabyInfo();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }
                });
    }

    /**
     * A new formatter on each call because SimpleDateFormat instances are not thread-safe; the
     * hyphenated result is what gets sent as the birthday.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initBabyInfo() {
        icon.setImageURI(Uri.parse(CommonUtils.getImageUrl(babyEntity.getIconId())));
        name.setText(babyEntity.getName());
        gender.setText(babyEntity.getSex());
        birthday_str = babyEntity.getBirthdayStr();
        birthday.setText(birthday_str);
        relation.setText(babyEntity.getRelation());
        orgArr = babyEntity.getOrganAllName().split("/");
        String org = "";
        // 只显示机构全名的最后三级
        if (orgArr.length >= 3) {
            // Keeps the last three levels only: "A/B/C/D" splits into four parts and shows
            // "B/C/D"; with fewer than three parts grade is left blank.
            org = orgArr[orgArr.length - 3] + "/" + orgArr[orgArr.length - 2] + "/" + orgArr[orgArr.length - 1];
        }
        grade.setText(org);
    }

    //初始化日期选择器,输入的参数是 字符串,格式xxxx.xx.xx
    private void initDatePicker(String time_str) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar cd = Calendar.getInstance();
        // Selectable years run from twelve years before the current year up to the current year.
        pvTime.setRange(cd.get(Calendar.YEAR) - 12, cd.get(Calendar.YEAR));// 起始年到结束年
        // The default selection is today's month and day eight years back, kept when time_str is
        // empty or fails to parse.
        cd.set(cd.get(Calendar.YEAR) - 8, cd.get(Calendar.MONTH), cd.get(Calendar.DAY_OF_MONTH));
        Date date = cd.getTime();
        // Parsing expects dot-separated year, month and day; on ParseException the trace is
        // printed and the default stays.
        if (!CommonUtils.isEmpty(time_str)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            Date parse = null;
            try {
                parse = formatter.parse(time_str);
                date = parse;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        pvTime.setTime(date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        // The chosen date is sent as "birthday" right away; the birthday text changes only after
        // the refetch in renewalData.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = getTime(date);
                renewalData("birthday", time);

            }
        });
        pvTime.show();
    }

    private void removeChild() {
        List<DeviceInfo> allInfos = CacheData.getAllDevicesInfo();
        // Breaking right after remove stops the for-each before its iterator touches the changed
        // list, which would otherwise throw ConcurrentModificationException.
        for (DeviceInfo info1 : allInfos) {
            if (info1.getId().equals(kidInfo.getId())) {
                allInfos.remove(info1);
                break;
            }
        }
        CacheData.saveAllDevicesInfos(allInfos);
    }


    /**
     * The cached device list is changed only after the server reports the unbind succeeded.
     */
    private void removeChildRequest() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serialNumber", kidInfo.getSerialNumber());
        getApp().getHttp().unBindChild(map)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponseEntity>(this, true, false) {
                    @Override
                    public void onHandleSuccess() {
                        // The cache is updated first so that originChildrenSize below already
                        // excludes this device.
                        removeChild();
                        CacheData.setSettingData("resetChildrenInfo", "1");
                        Intent intent = new Intent();
                        intent.putExtra("originChildrenSize", CacheData.getAllDevicesInfo().size());
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
    }


    //更改后更新至服务器,
    //方法是上层传下来的,目标是更新对应的info态
    private void renewalData(String method, Object obj) {
        // A null value sends nothing; method names the single field changed, so renewalData("sex",
        // back) sends memberCode, cid and sex.
        if (obj != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("memberCode", kidInfo.getMemberCode());
            map.put("cid", kidInfo.getSerialNumber());
            map.put(method, obj);
            getApp().getHttp().modifyChildInfo(map)
                    .compose(SwitchSchedulers.toMainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<BaseResponseEntity>(this, true, false) {
                        @Override
                        public void onHandleSuccess() {
                            // Both flags are left in CacheData for other screens; getBabyDetails
                            // then redraws this one, including the icon.
                            CacheData.setSettingData("resetChildrenInfo", "1");
                            getBabyDetails();
                            CacheData.setSettingData("refreshCurrentHeadImage", "1");
                            ShowBabyInfoActivity.this.showToast("修改成功");
                        }
                    });

        }

    }


    @Override
    public String getMyTitle() {

        return "孩子信息";
    }


    /**
     * Path of the image to compress; volatile because the main thread writes it and the compress
     * thread reads it, and it is saved across recreation.
     */
    private volatile String mImageFileName;
    /**
     * A single worker, so compress jobs run one at a time, in submit order, off the main thread.
     */
    private ExecutorService mCompressTask = Executors.newSingleThreadExecutor();
    private BaseHanlder<ShowBabyInfoActivity> mHandler = new BaseHanlder<>(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Only the first selected path is used, and it also becomes mImageFileName, which
                // the job below reads.
                ArrayList<String> imagePathList = data.getStringArrayListExtra("select_result");
                mImageFileName = imagePathList.get(0);
                mCompressTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String path = BitmapUtil.compress(getBaseContext(), mImageFileName);
                        final File imageFile = new File(path);
                        Logger.e("Rx", "相册照片压缩后的体积是-------------------------->" + imageFile.length());
                        // The upload is posted back to the main thread only while mHandler still
                        // references the activity.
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

        // Nothing is read from data here; the job compresses whatever mImageFileName holds, set by
        // PhotoDialog's callback or restored in onCreate.
        if (requestCode == REQUEST_PHOTOGRAPH) {
            if (resultCode == RESULT_OK) {
                mCompressTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String path = BitmapUtil.compress(getBaseContext(), mImageFileName);
                        final File imageFile = new File(path);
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
    }


    private void updataImage(File file) {
        MultipartBody body = CommonUtils.filesToMultipartBody(file);
        getApp().getHttp().uploadFile(body)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<FileInfo>, Void>() {
                    @Override
                    public void onHandleSuccess(List<FileInfo> objEntity) {
                        // Only the first returned file's id is used, saved as iconId through
                        // renewalData, whose refetch reloads icon.
                        FileInfo info = objEntity.get(0);
                        renewalData("iconId", info.getFileId().toString());
                    }

                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the pending image path, so a camera result delivered after recreation still
        // finds its file.
        if (savedInstanceState != null) {
            mImageFileName = savedInstanceState.getString("fileName");
        }
        setContentView(R.layout.activity_show_baby_info);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从亲友关系界面跳转到此界面,重新设置关系
        kidInfo = CacheData.getCurrentDeviceInfo();
        getBabyDetails();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString("fileName", mImageFileName);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // shutdown lets an already queued compress job finish but accepts no new ones.
        mCompressTask.shutdown();
        super.onDestroy();
    }
}
