/*
 * Collects a child's profile (photo, sex, name, school, class and birthday) and submits it to
 * create the child, then opens MainActivity and finishes. Photos from the gallery or the camera
 * are compressed on a single background thread, then uploaded on the main thread, and the returned
 * file id becomes child_icon. Picking a school returns orgCode through onActivityResult, which
 * enables the grade picker; the picker in turn fills gradeOrgCode and classOrgCode. The next
 * button checks these fields in a fixed order and calls saveChild only when photo, sex, name and
 * both codes are present.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.base.BaseHanlder;
import com.galnotra.redcard.bean.FileInfo;
import com.galnotra.redcard.fragment.children.SelectGradePickerView;
import com.galnotra.redcard.fragment.children.TimePickerView;
import com.galnotra.redcard.fragment.children.bean.BabyInfoDEtailsEntity;
import com.galnotra.redcard.fragment.children.bean.SelectGradeEntity;
import com.galnotra.redcard.fragment.children.dialog.BabyInfoSchoolTipsDialog;
import com.galnotra.redcard.fragment.children.dialog.InfoDialog;
import com.galnotra.redcard.fragment.children.dialog.OnlyDalog;
import com.galnotra.redcard.fragment.children.dialog.PhotoDialog;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.ActivityScreenManager;
import com.galnotra.redcard.util.BitmapUtil;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.OnResultLintener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MultipartBody;

/**
 * 设置宝宝的信息
 */

public class SettingBabyInfoPageActivity extends BaseActivity {
    private String icon_url;
    /**
     * 头像
     */
    @BindView(R.id.icon)
    SimpleDraweeView icon;
    /**
     * 设置头像
     */
    @BindView(R.id.setting_icon)
    ImageView setting_icon;
    /**
     * 男
     */
    @BindView(R.id.boy)
    RadioButton boy;
    /**
     * 女
     */
    @BindView(R.id.gril)
    RadioButton gril;
    /**
     * 性别组
     */
    @BindView(R.id.gender_radio_group)
    RadioGroup gender_radio_group;
    /**
     * 姓名
     */
    @BindView(R.id.name)
    EditText name;
    /**
     * 学校
     */
    @BindView(R.id.organization)
    TextView organization;
    /**
     * 生日输入
     */
    @BindView(R.id.birthday)
    TextView birthday;
    /**
     * 年级选择器
     */
    @BindView(R.id.grade)
    TextView grade;
    /**
     * 下一步按钮
     */
    @BindView(R.id.next)
    Button next;
    /**
     * 跳转
     */
    @BindView(R.id.check_flow)
    ConstraintLayout check_flow;
    /**
     * Opens the school tips dialog; its callback starts the phone dialer.
     */
    @BindView(R.id.school_tips)
    ImageButton school_tips;
    private OnlyDalog mOnlyDalog;
    /**
     * Set from the "type" intent extra in init; a value of 3 changes the next button's label to
     * "确认".
     */
    private int type = 1;
    /**
     * Set only by the gender radio group listener; while null, the next button stops at the sex
     * check.
     */
    private String child_sex = null;
    /**
     * File id returned by the avatar upload; it must be non-null before the child can be saved.
     */
    private String child_icon = null;
    private String gradeOrgCode = null;
    /**
     * Code of the chosen class, sent as "orgCode" by saveChild; gradeOrgCode is only checked for
     * null.
     */
    private String classOrgCode = null;
    /**
     * Code of the chosen school, returned by the school picker; getOrgList needs it to load
     * grades.
     */
    private String orgCode = null;
    private static final int REQUEST_IMAGE = 0;
    private static final int REQUEST_PHOTOGRAPH = 1;
    /**
     * Path of the picked or captured image. It is saved and restored with the instance state, so
     * the camera branch of onActivityResult still has the path after the activity is recreated.
     */
    private String mImageFileName;
    /**
     * A single thread runs compressions one at a time, off the main thread; onDestroy shuts it
     * down.
     */
    private ExecutorService mCompressTask = Executors.newSingleThreadExecutor();
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Caps the name at 8 characters by deleting the excess. The delete triggers this
            // callback again, but the length is then 8, so it does not loop.
            if (s.length() > 8) {
                showErrorToast("太长了,请在8个汉字以内");
                s.delete(8, s.length());
            }
        }
    };
    /**
     * Posts finished compressions back to the main thread; its weak reference tells the worker
     * whether the activity is still alive.
     */
    private BaseHanlder<SettingBabyInfoPageActivity> mHandler = new BaseHanlder<>(this);
    private BabyInfoSchoolTipsDialog mSchoolTipsDialog;
    private BabyInfoDEtailsEntity babyEntity;

    @Override
    public String getMyTitle() {
        return "孩子信息";
    }

    /**
     * Runs after the layout is set, so the bound view fields it uses (next, gender_radio_group,
     * name) must already be assigned.
     */
    void init() {
        CacheData.saveData(CacheData.USER_BIND_STAT, "1");
        ActivityScreenManager.getActivityScreenManager().pushActivity(this);
        type = getIntent().getIntExtra("type", 1);
        if (type == 3) {
            next.setText("确认");
        }
        mSchoolTipsDialog = new BabyInfoSchoolTipsDialog(this);
        // The callback ignores its three arguments and only opens the system dialer;
        // FLAG_ACTIVITY_NEW_TASK lets the dial intent start in its own task.
        mSchoolTipsDialog.setResultLintener(new OnResultLintener() {
            @Override
            public void result(String type, String phone, String nickName) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));// 启动系统拨号器
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        /**
         * 性别选择这块
         */
        gender_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.boy) {
                    child_sex = "男";
                }
                if (checkedId == R.id.gril) {
                    child_sex = "女";
                }
            }
        });
        name.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns a list under "select_result"; only its first entry is used as the
        // image path.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mImageFileName = data.getStringArrayListExtra("select_result").get(0);
            mCompressTask.execute(new Runnable() {
                @Override
                public void run() {
                    if (mImageFileName != null) {
                        String filePath = BitmapUtil.compress(getBaseContext(), mImageFileName);
                        final File imageFile = new File(filePath);
                        Logger.e("Rx", "相册照片压缩后的体积是-------------------------->" + imageFile.length());
                        // Posts only while the activity is still referenced, so an upload does not
                        // start for an activity that has been collected.
                        if (mHandler.aWeakReference.get() != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updataImage(imageFile);
                                }
                            });
                        }
                    }
                }
            });

        }
        // The camera returns no data here; the path comes from mImageFileName, which the
        // PhotoDialog callback set before capture.
        if (requestCode == REQUEST_PHOTOGRAPH && resultCode == RESULT_OK) {
            mCompressTask.execute(new Runnable() {
                @Override
                public void run() {
                    if (mImageFileName != null) {
                        String filePath = BitmapUtil.compress(getBaseContext(), mImageFileName);
                        final File imageFile = new File(filePath);
                        Logger.e("Rx", "相册照片压缩后的体积是-------------------------->" + imageFile.length());
                        if (mHandler.aWeakReference.get() != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updataImage(imageFile);
                                }
                            });
                        }
                    }
                }
            });
        }
        // 1234 matches the request code used when the organization view starts
        // SelectChildORGActivity; only a non-null result is read.
        if (requestCode == 1234 && data != null) {
            Logger.e("Rx", "设置baby信息的收到的返回值------------>" + data.getStringExtra("cityName"));
            organization.setText(data.getStringExtra("schoolName"));
            // orgCode gates the grade picker. The grade and class codes chosen earlier are cleared,
            // since they belong to the previous school.
            orgCode = data.getStringExtra("schoolCode");
            gradeOrgCode = null;
            classOrgCode = null;
            grade.setText("");
        }
    }

    /**
     * Uploads the compressed file as multipart. On success it takes the first FileInfo's id as
     * child_icon and shows it through its image URL. Observers are bound to the lifecycle, so
     * results arriving after the activity ends are not delivered.
     */
    private void updataImage(File file) {
        MultipartBody multipartBody = CommonUtils.filesToMultipartBody(file);
        getApp().getHttp()
                .uploadFile(multipartBody)
                .compose(SwitchSchedulers.<List<FileInfo>>toMainThread())
                .compose(this.<List<FileInfo>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<FileInfo>, Void>() {

                    @Override
                    public void onHandleAddProSuccess(Void entity) {

                    }

                    @Override
                    public void onHandleSuccess(List<FileInfo> entity) {
                        FileInfo fileInfo = entity.get(0);
                        child_icon = fileInfo.getFileId();
                        icon.setImageURI(Uri.parse(CommonUtils.getImageUrl(child_icon)));
                    }
                });
    }

    @OnClick
    public void onClick(View view) {
        // Each click id handled here is one of the eight that the view binding wires to this
        // method.
        switch (view.getId()) {
            case R.id.icon:
            case R.id.setting_icon:
                new PhotoDialog(this)
                        .setResultOnListener(new InfoDialog.OnDialogOnClick() {
                            @Override
                            public void OnDialogClick(String fileName) {
                                mImageFileName = fileName;
                            }
                        });
                break;
            case R.id.school_tips:
                mSchoolTipsDialog.init();
                break;
            // Grades are loaded per school, so the picker opens only after a school has set
            // orgCode; otherwise the user is asked to pick a school.
            case R.id.grade: {
                if (orgCode != null) {
                    getOrgList();
                } else {
                    showToast("请选择孩子学校");
                }

            }
            break;
            case R.id.check_flow:
                Intent intent = new Intent(SettingBabyInfoPageActivity.this, ContentActivity.class);
                intent.putExtra("key_fragment", 18);
                startActivity(intent);
                break;
            case R.id.birthday:
                initDatePicker("孩子生日");
                break;
            case R.id.organization:
                Intent intent1 = new Intent();
                intent1.setClass(SettingBabyInfoPageActivity.this, SelectChildORGActivity.class);
                startActivityForResult(intent1, 1234);//得到新Activity 关闭后返回的数据
                break;
            // Checks run in order: photo, sex, name, then both class codes, then the grade text.
            // Only the first missing item is reported, and birthday is not checked. Example: with
            // a photo and a sex chosen but an empty name, only "请填写孩子姓名" is shown.
            case R.id.next:
                if (child_icon == null) {
                    showToast("请上传孩子头像");
                } else {
                    if (child_sex == null) {
                        showToast("请选择孩子性别");
                    } else {
                        if (TextUtils.isEmpty(name.getText().toString())) {
                            showToast("请填写孩子姓名");
                        } else {
                            if (classOrgCode != null && gradeOrgCode != null) {
                                if (TextUtils.isEmpty(grade.getText().toString())) {
                                    showToast("请选择孩子班级");
                                } else {
                                    saveChild();
                                }
                            } else {
                                showToast("请选择孩子学校");
                            }

                        }
                    }
                }
                break;
        }

    }

    /**
     * 进入主页
     */
    private void next(String serialNum) {
        // Both branches start MainActivity and finish, so type does not change where the user
        // lands.
        if (type == 3) {
            Intent intent = new Intent(SettingBabyInfoPageActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(SettingBabyInfoPageActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 创建孩子
     */
    private void saveChild() {
        // The class code is sent under "orgCode", and the birthday is the displayed text, which
        // may be empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("sex", child_sex);//性别
        params.put("name", name.getText().toString());//姓名
        params.put("iconId", child_icon);//头像
        params.put("birthday", birthday.getText().toString());//生日
        params.put("orgCode", classOrgCode);//班级编码
        getApp().getHttp()
                .createChild(params)
                .compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread())
                .compose(this.<HashMap<String, Object>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<HashMap<String, Object>, Void>() {

                    @Override
                    public void onHandleAddProSuccess(Void entity) {

                    }

                    @Override
                    public void onHandleSuccess(HashMap<String, Object> entity) {
                        // On success it sets the "resetChildrenInfo" setting flag, then reads
                        // "serialNumber" from the response before leaving the page.
                        CacheData.setSettingData("resetChildrenInfo", "1");
                        String serialNum = entity.get("serialNumber").toString();

                        next(serialNum);
                    }
                });
    }

    /**
     * 读取年级信息
     */
    private void getOrgList() {

        // Requests the grade list for the chosen school; each grade carries its classes and is
        // shown in the two-level picker.
        HashMap<String, String> params = new HashMap<>();
        params.put("orgCode", orgCode);
        getApp().getHttp()
                .getGradeInfo(params)
                .compose(SwitchSchedulers.<List<SelectGradeEntity>>toMainThread())
                .compose(this.<List<SelectGradeEntity>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<SelectGradeEntity>, Void>() {

                    @Override
                    public void onHandleAddProSuccess(Void entity) {

                    }

                    @Override
                    public void onHandleSuccess(List<SelectGradeEntity> entity) {
                        initGradeSelect(entity);
                    }
                });
    }

    /**
     * Starts the page without a "type" extra, so init falls back to type 1.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SettingBabyInfoPageActivity.class);

        context.startActivity(intent);
    }

    private static String getTime(Date date) {
        // Birthdays are shown and sent as yyyy-MM-dd, the same pattern initDatePicker parses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initDatePicker(String hint) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // For current year Y, the picker allows years Y-12 to Y, and the default date is Y-8 with
        // today's month and day.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 12, calendar.get(Calendar.YEAR));
        calendar.set(calendar.get(Calendar.YEAR) - 8, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        Date date = calendar.getTime();
        // The hint becomes the initial date only if it parses as yyyy-MM-dd. Otherwise the
        // ParseException is caught and the default date is kept; "孩子生日" from onClick takes this
        // path.
        if (!CommonUtils.isEmpty(hint)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                date = format.parse(hint);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        pvTime.setTime(date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthday.setText(getTime(date));
            }

        });
        pvTime.show();
    }


    private void initGradeSelect(List<SelectGradeEntity> mOrgEntitys) {
        SelectGradePickerView pvTime = new SelectGradePickerView(this, mOrgEntitys);
        pvTime.setCyclic(false);
        pvTime.show();
        pvTime.setOnTimeSelectListener(new SelectGradePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date) {
                // The picker reports "gradeIndex,classIndex". For example, "2,1" takes grade 2 and
                // its class 1, shows the grade name followed by the class name, and stores both
                // codes.
                String[] info_list = date.split(",");
                int position_one = Integer.parseInt(info_list[0]);
                int position_two = Integer.parseInt(info_list[1]);
                grade.setText(mOrgEntitys.get(position_one).getGradeName() + mOrgEntitys.get(position_one).getClasses().get(position_two).getClassName());
                gradeOrgCode = mOrgEntitys.get(position_one).getGradeCode();
                classOrgCode = mOrgEntitys.get(position_one).getClasses().get(position_two).getClassCode();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the image path before the UI is built, so a camera result arriving after
        // recreation can still find the file.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 1);
            mImageFileName = savedInstanceState.getString("fileName");
        }
        setContentView(R.layout.activity_setting_baby_info_page);
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        // Interrupts a running compression and drops queued ones, so no work continues after the
        // activity is gone.
        mCompressTask.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the image path and type across recreation; onCreate reads both back.
        outState.putString("fileName", mImageFileName);
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }
}
