/*
 * Lets the user pick their relation to a child from a fixed list whose last row is a custom option
 * filled in through a dialog. It sends the chosen relation and the child id to the server. On
 * success it leaves the screen in one of three ways chosen by the "type" extra. select_position
 * links the list, the dialog callback and the send step.
 */
package com.galnotra.redcard.index.baby_info_v4.setting_info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.fragment.children.TinyBusEvent;
import com.galnotra.redcard.fragment.children.adapter.RelationAdapter;
import com.galnotra.redcard.fragment.children.dialog.RelationUserDefindDalog;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.ActivityScreenManager;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.OnResultLintener;
import com.galnotra.redcard.util.ToastUtils;

import java.util.HashMap;

public class SettingBabyRelationActivity extends BaseActivity {

    @BindView(R.id.relation_list)
    ListView relation_list;
    @BindView(R.id.affirm)
    Button affirm;


    private Intent mIntent;
    private String CID;


    /**
     * The last entry is the custom slot. Its text is replaced with the user's input wrapped as
     * 自定义(...), and renewalData strips that wrapper again.
     */
    String[] relationArr = new String[]{"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "舅舅", "姑姑", "叔叔", "阿姨", "自定义"};
    private RelationAdapter mRelationAdapter;
    private RelationUserDefindDalog mUserDefindDalog;

    /**
     * -1 means nothing chosen yet; renewalData refuses to send in that state.
     */
    private int select_position = -1;
    /**
     * Exit mode read from the intent with 1 as the default. 1 returns to MainActivity, 2 clears
     * the tracked activity stack, 3 finishes only this screen, and any other value leaves the
     * screen open.
     */
    private int type = 1;

     /*点击回调事件*/

    @OnClick(R.id.affirm)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.affirm:

                renewalData();
                break;
        }
    }

    void init() {
        // Registering with the screen manager lets exit mode 2 close this activity along with the
        // others it tracks.
        ActivityScreenManager.getActivityScreenManager().pushActivity(this);
        mIntent = getIntent();
        CID = getIntent().getStringExtra("CID");
        type = getIntent().getIntExtra("type",1);
        mRelationAdapter = new RelationAdapter(this);
        relation_list.setAdapter(mRelationAdapter);
        mRelationAdapter.setArr(relationArr);
        mUserDefindDalog = new RelationUserDefindDalog(this);
        relation_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Tapping the custom row opens the dialog instead of selecting it; it becomes
                // selected only when the dialog returns a value.
                if (i == relationArr.length - 1) {
                    mUserDefindDalog.init();
                } else {
                    mRelationAdapter.setSelectPosition(i);
                    select_position = i;
                }


            }
        });
        //点击自定义中输入框回调
        mUserDefindDalog.setResultLintener(new OnResultLintener() {
            @Override
            public void result(String arg1, String arg2, String arg3) {
                // For example, the input "Uncle" becomes "自定义(Uncle)", which is then shown and
                // selected.
                relationArr[relationArr.length - 1] = "自定义(" + arg1 + ")";
                mRelationAdapter.setArr(relationArr);
                select_position = relationArr.length - 1;
                mRelationAdapter.setSelectPosition(select_position);

            }
        });

        // Stores the setting "refreshCurrentHeadImage" as "1" as soon as the screen opens, before
        // any relation is sent.
        CacheData.setSettingData("refreshCurrentHeadImage", "1");
    }


    private void renewalData() {
        if (select_position == -1) {
            showErrorToast("请选择你和孩子的关系");
            return;
        }
        String relation = relationArr[select_position];
        if (select_position == relationArr.length - 1) {
            // Removes the four-character prefix 自定义( and the closing bracket. For "自定义(Uncle)", of
            // length 10, substring(4, 9) yields "Uncle".
            relation = relation.substring("自定义(".length(), relation.length() - 1);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("relation",relation);
        map.put("cid",CID);
        // Results are delivered on the main thread and tied to this activity's lifecycle, so a
        // destroyed screen receives no callback.
        getApp().getHttp().modifyChildInfo(map)
                .compose(SwitchSchedulers.<BaseResponseEntity>toMainThread())
                .compose(this.<BaseResponseEntity>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponseEntity>(this,true,false) {
                    @Override
                    public void onHandleSuccess() {

                        ToastUtils.showToastCustom(getApplicationContext(), "信息已完善", 0, R.mipmap.icon_toast_finish);

                        settingFinish();


                    }
                });

    }

    private void settingFinish(){

        if(type == 1){
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            /**
             * FLAG_ACTIVITY_CLEAR_TOP
             * 若设置了这个标志位，则：先要销毁该Activity之上的所有Activity
             */
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            //清除完毕
            RxBus.getDefault().post(new TinyBusEvent(0));
        }else if (type == 2) {
            ActivityScreenManager.getActivityScreenManager().clearStacks();
        }else if (type == 3){
            finish();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() runs last because it uses relation_list, which must already be bound to the
        // inflated layout.
        setContentView(R.layout.activity_setting_baby_relation);
        super.onCreate(savedInstanceState);
        init();
    }


    @Override
    public String getMyTitle() {
        return "与孩子的关系";
    }
}
