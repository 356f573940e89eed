/*
 * Base FragmentActivity for the chat pages; its only addition is back, which finishes the page.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 聊天模块页面的基类
 */
public class EaseBaseActivity extends FragmentActivity {

    /**
     * 标题栏返回按钮（布局里 android:onClick="back"）
     */
    public void back(View view) {
        finish();
    }
}
