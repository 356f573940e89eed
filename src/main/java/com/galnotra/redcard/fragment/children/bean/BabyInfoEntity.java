package com.galnotra.redcard.fragment.children.bean;

import android.content.Intent;
import android.view.View;

/**
 * One row of an information list. The first row carries the child's details and is drawn as a
 * header; the others are title/subtitle rows that open mClass (with intent's extras), run
 * onClickListener, or are edited in place. The setters return this so rows can be built in one
 * chain.
 */
public class BabyInfoEntity {
    private BabyInfoDEtailsEntity babyInfoDEtails;
    private Class<?> mClass;
    private Intent intent;
    /**
     * 0 means the row has no icon.
     */
    private int icon;
    private String title;
    private CharSequence subTitle;
    private View.OnClickListener onClickListener;
    /**
     * 是否显示右侧箭头
     */
    private boolean dispayOpen;
    /**
     * 是否显示分隔(行下方留空)
     */
    private boolean dispayDiv;
    private boolean showBottomDiv = true;
    /**
     * Rows only usable once a child is bound.
     */
    private boolean limitEmploy;

    public BabyInfoDEtailsEntity getBabyInfoDEtails() {
        return babyInfoDEtails;
    }

    public BabyInfoEntity setBabyInfoDEtails(BabyInfoDEtailsEntity babyInfoDEtails) {
        this.babyInfoDEtails = babyInfoDEtails;
        return this;
    }

    public Class<?> getmClass() {
        return mClass;
    }

    public BabyInfoEntity setmClass(Class<?> mClass) {
        this.mClass = mClass;
        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    public BabyInfoEntity setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public BabyInfoEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public CharSequence getSubTitle() {
        return subTitle;
    }

    public BabyInfoEntity setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public BabyInfoEntity setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public boolean isDispayOpen() {
        return dispayOpen;
    }

    public BabyInfoEntity setDispayOpen(boolean dispayOpen) {
        this.dispayOpen = dispayOpen;
        return this;
    }

    public boolean isDispayDiv() {
        return dispayDiv;
    }

    public BabyInfoEntity setDispayDiv(boolean dispayDiv) {
        this.dispayDiv = dispayDiv;
        return this;
    }

    public boolean isShowBottomDiv() {
        return showBottomDiv;
    }

    public BabyInfoEntity setShowBottomDiv(boolean showBottomDiv) {
        this.showBottomDiv = showBottomDiv;
        return this;
    }

    public boolean isLimitEmploy() {
        return limitEmploy;
    }
}
