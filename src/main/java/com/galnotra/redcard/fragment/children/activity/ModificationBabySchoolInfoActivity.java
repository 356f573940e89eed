/*
 * Shows the child's bound school and lets the user pick a grade and class, then saves that choice
 * to the server. init reads the "orgArr" extra and the current child's info from CacheData, and
 * sets up the tips dialog, whose result opens the phone dialer. It then queries the bound school,
 * sending the child's "serialNumber" as "cid". Tapping the grade label loads the organisation list
 * and opens a picker whose choice fills gradeOrgCode and classOrgCode. Tapping affirm sends those
 * codes with the "name" extra. On success it stores "resetChildrenInfo" as "1" and closes.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.fragment.children.GradePickerView;
import com.galnotra.redcard.fragment.children.bean.OrgEntity;
import com.galnotra.redcard.fragment.children.dialog.BabyInfoSchoolTipsDialog;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.OnResultLintener;
import com.galnotra.redcard.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ModificationBabySchoolInfoActivity extends BaseActivity {

    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.grade)
    TextView grade;

    @BindView(R.id.school_tips)
    ImageButton school_tips;
    @BindView(R.id.affirm)
    Button affirm;

    private BabyInfoSchoolTipsDialog mSchoolTipsDialog;
    /**
     * Organisation names passed in by the caller. Only its last two entries are read, joined to
     * show the current grade and class.
     */
    private String[] orgArr;
    /**
     * Set only by the picker callback, together with gradeOrgCode. Both must be non-empty before
     * affirm will save.
     */
    private String classOrgCode;
    private String gradeOrgCode;
    /**
     * Current child's info from the cache. Each request calls toString on its "serialNumber"
     * entry, so that entry must be present.
     */
    private HashMap<String,Object> kidInfo;

    @Override
    public String getMyTitle() {
        return "校园信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modification_baby_school_info);
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick({R.id.grade, R.id.school_tips, R.id.affirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grade:
                getOrgList();
                break;
            case R.id.school_tips:
                mSchoolTipsDialog.init();
                break;
            case R.id.affirm:
                // Saving happens only once a grade label is shown and a grade and class have been
                // picked; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(grade.getText().toString())
                        && !TextUtils.isEmpty(gradeOrgCode) && !TextUtils.isEmpty(classOrgCode)) {
                    saveOrg();
                }
                break;
        }
    }

    void init(){
        orgArr = getIntent().getStringArrayExtra("orgArr");
        kidInfo=CacheData.getCurrentKidInfoCollection();
        mSchoolTipsDialog = new BabyInfoSchoolTipsDialog(this);
        // The callback ignores all three values: any result from the tips dialog starts a dial
        // intent in a new task.
        mSchoolTipsDialog.setResultLintener(new OnResultLintener() {
            @Override
            public void result(String firstValue, String secondValue, String thirdValue) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        getSchool();
    }

    /**
     * 查询绑定校园
     */
    private void getSchool(){
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("cid", kidInfo.get("serialNumber").toString());
        // The response is delivered on the main thread, and bindToLifecycle ties the subscription
        // to this activity's lifecycle.
        getApp().getHttp().getSchoolInfo(requestParams).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle()).subscribe(new BaseHttpObserver<HashMap<String, Object>, Void>() {
            @Override
            public void onHandleAddProSuccess(Void v) {
            }

            @Override
            public void onHandleSuccess(HashMap<String,Object> datas) {
                // School and grade are filled in only when the response carries a non-empty
                // "name". For example, with orgArr {"A","B","Grade 3","Class 2"} the grade label
                // reads "Grade 3Class 2", joined with no separator.
                if(datas.get("name")!=null && !datas.get("name").toString().equals("") && !TextUtils.isEmpty(datas.get("name").toString())){
                    school.setText(datas.get("name").toString());
                    if(orgArr!=null && orgArr.length>0){
                        grade.setText(orgArr[orgArr.length-2] + orgArr[orgArr.length-1]);
                    }
                }
            }
        });
    }

    private void getOrgList() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("cid", kidInfo.get("serialNumber").toString());
        getApp().getHttp().getOrgInfos(requestParams).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle()).subscribe(new BaseHttpObserver<List<OrgEntity>, Void>() {
            @Override
            public void onHandleAddProSuccess(Void v) {
            }

            @Override
            public void onHandleSuccess(List<OrgEntity> schoolInfos) {
                initGradeSelect(schoolInfos);
            }
        });
    }

    private void initGradeSelect(final List<OrgEntity> mOrgEntitys) {
        GradePickerView schoolPickerView = new GradePickerView(this, mOrgEntitys);
        schoolPickerView.setCyclic(false);
        schoolPickerView.show();
        // The picker reports its choice as "gradeIndex,classIndex". For example, "1,0" selects the
        // second grade and that grade's first class. The label shows grade name plus class name,
        // and both organ codes are kept for saveOrg.
        schoolPickerView.setOnTimeSelectListener(new GradePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String option) {
              String[] opt = option.split(",");
              int index = Integer.parseInt(opt[0]);
              int classIndex = Integer.parseInt(opt[1]);
                grade.setText(mOrgEntitys.get(index).getName() + mOrgEntitys.get(index).getChildren().get(classIndex).getName());
                gradeOrgCode = mOrgEntitys.get(index).getAttr().getOrganCode();
                classOrgCode = mOrgEntitys.get(index).getChildren().get(classIndex).getAttr().getOrganCode();
            }
        });
    }

    private void saveOrg(){
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("cid", kidInfo.get("serialNumber").toString());
        requestParams.put("gradeOrgCode",gradeOrgCode);
        requestParams.put("classOrgCode",classOrgCode);
        // The student name comes from the "name" extra of the launching intent, not from the
        // cached child info.
        requestParams.put("stuName",getIntent().getStringExtra("name"));
        getApp().getHttp().updateSchoolInfo(requestParams).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResponseEntity>(this,true,false){
            @Override
            public void onHandleSuccess() {
                // Marks "resetChildrenInfo" as "1" in the cached settings before the success toast
                // and finish.
                CacheData.setSettingData("resetChildrenInfo","1");
                ToastUtils.showToastCustom(getApplicationContext(),"修改成功 !",0,R.mipmap.icon_toast_finish);
                finish();
            }
        });
    }

}
