/*
 * Lets the user pick a city and then a school, showing one fragment at a time in fagment_layout,
 * and returns both choices to the caller. init shows the city fragment. setValue with id 1 stores
 * the city and swaps in the school fragment with the city code as cityId. setValue with id 2
 * stores the school and finishes with RESULT_CODE and four extras. Back from the school step
 * returns to the city step instead of closing.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.children.fragment.SelectChildCityFragment;
import com.galnotra.redcard.fragment.children.fragment.SelectChildSchoolFragment;

public class SelectChildORGActivity extends BaseActivity {

    /**
     * Both fragments are created once and reused by every replace, so the city step shown after
     * back is the same instance as before.
     */
    private SelectChildCityFragment Fm_1 = new SelectChildCityFragment();
    private SelectChildSchoolFragment Fm_2 = new SelectChildSchoolFragment();

    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;

    private String cityCode = null;
    private String schoolCode = null;
    private String cityName = null;
    private String schoolName = null;

    public static final int RESULT_CODE = 1234;


    private void next() {
        mFragmentManager = getSupportFragmentManager();
        mCurTransaction = mFragmentManager.beginTransaction();
        Bundle mb = new Bundle();
        mb.putString("cityId", cityCode);
        Fm_2.setArguments(mb);
        mCurTransaction.replace(R.id.fagment_layout, Fm_2);
        mCurTransaction.commit();
    }

    public void back() {
        mFragmentManager = getSupportFragmentManager();
        mCurTransaction = mFragmentManager.beginTransaction();
        mCurTransaction.replace(R.id.fagment_layout, Fm_1);
        mCurTransaction.commit();
    }


    void init() {
        mFragmentManager = getSupportFragmentManager();

        mCurTransaction = mFragmentManager.beginTransaction();
        mCurTransaction.replace(R.id.fagment_layout, Fm_1);
        mCurTransaction.commit();

    }

    public void pageFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // isVisible is true only while the school fragment is added and shown, so on the city step
        // the press falls through to the normal back behaviour.
        if (Fm_2.isVisible()) {
            back();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * A null code or label stores the null and stops there, so the step does not advance, and any
     * id other than 1 or 2 is ignored. The city values stay set while the school is chosen, so the
     * result carries both.
     */
    public void setValue(int id, String value, String label) {
        switch (id) {
            case 1:
                this.cityCode = value;
                this.cityName = label;
                if (this.cityCode != null && this.cityName != null) {
                    next();
                }
                break;

            case 2:
                this.schoolCode = value;
                this.schoolName = label;
                if (this.schoolCode != null && this.schoolName != null) {
                    Intent data = new Intent();
                    data.putExtra("cityCode", this.cityCode);
                    data.putExtra("cityName", this.cityName);
                    data.putExtra("schoolCode", this.schoolCode);
                    data.putExtra("schoolName", this.schoolName);
                    setResult(RESULT_CODE, data);
                    finish();
                }

                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_child_org);
        super.onCreate(savedInstanceState);
        init();
    }
}
