/*
 * Hosts the four bottom tabs in one container. Each tab's fragment is added the first time it is
 * chosen; after that it is only hidden and shown, so a visited tab keeps its fragment instance.
 * The fragments carry the tags tab0 to tab3, which lets switchTab find any that the fragment
 * manager restored after the activity was recreated. The message entry opens MessageActivity. An
 * intent whose opration extra is logout, whether at creation or later, clears the login and goes
 * back to the login page.
 */
package com.galnotra.redcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.galnotra.redcard.R;
import com.galnotra.redcard.ease_ui.controller.EaseUI;
import com.galnotra.redcard.fragment.CampusFragment;
import com.galnotra.redcard.fragment.RadioDiscoverFragment;
import com.galnotra.redcard.fragment.children.fragment.ChildrenContainerFragment;
import com.galnotra.redcard.fragment.mine.MyFragment;
import com.galnotra.redcard.util.CacheData;

/**
 * 主页面：底部四个标签（孩子、发现、校园、我的）切换对应的 Fragment（show/hide），
 * 消息入口打开通知列表。带 "opration"="logout" 启动时退出登录
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab1_image)
    ImageView tab1_image;
    @BindView(R.id.tab2_image)
    ImageView tab2_image;
    @BindView(R.id.tab3_image)
    ImageView tab3_image;
    @BindView(R.id.tab4_image)
    ImageView tab4_image;
    @BindView(R.id.message_image)
    ImageView message_image;
    @BindView(R.id.tab1_text)
    TextView tab1_text;
    @BindView(R.id.tab2_text)
    TextView tab2_text;
    @BindView(R.id.tab3_text)
    TextView tab3_text;
    @BindView(R.id.tab4_text)
    TextView tab4_text;
    @BindView(R.id.message_text)
    TextView message_text;

    /**
     * Tab fragments by index; a slot stays null until that tab is first shown or a fragment with
     * its tag is found.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, which makes the next switchTab look up restored fragments
     * instead of hiding a current one.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // A logout request returns before the chat login and before any tab is shown, since
        // outLogin finishes this activity.
        if (isLogoutOperation(getIntent())) {
            outLogin();
            return;
        }
        // 登录聊天服务器：红卡的回答、绑定结果和聊天消息经它送达
        if (!EMClient.getInstance().isLoggedInBefore()) {
            EaseUI.getInstance().loginEase(CacheData.getData("EXTRA_GLOBLE_EASE_CODE"), CacheData.getData("EXTRA_GLOBLE_USER_ID"));
        }
        registerMediaBrowser();
        switchTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent rather than the one that started
        // the activity.
        setIntent(intent);
        if (isLogoutOperation(intent)) {
            outLogin();
        }
    }

    private boolean isLogoutOperation(Intent intent) {
        return "logout".equals(intent.getStringExtra("opration"));
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab_message})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                switchTab(0);
                break;
            case R.id.tab2:
                switchTab(1);
                break;
            case R.id.tab3:
                switchTab(2);
                break;
            case R.id.tab4:
                switchTab(3);
                break;
            case R.id.tab_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            default:
                break;
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new ChildrenContainerFragment();
            case 1:
                return new RadioDiscoverFragment();
            case 2:
                return new CampusFragment();
            default:
                // Index 3, and any other value, gives the mine tab.
                return new MyFragment();
        }
    }

    /**
     * 切换到第 index 个标签：隐藏当前 Fragment，显示（第一次时添加）目标 Fragment
     */
    private void switchTab(int index) {
        // Choosing the tab already shown does nothing, so repeated taps don't start a new
        // transaction.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        } else {
            // First call only: pick up fragments restored under their tags and hide all but the
            // target. For example, after recreation with tab0 and tab2 restored, switchTab(0)
            // hides tab2 and shows tab0 without adding a second copy.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // A tab seen for the first time is created and added under the tag "tab" plus its index;
        // later visits only show it.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_fragment_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        currentIndex = index;

        ImageView[] images = {tab1_image, tab2_image, tab3_image, tab4_image};
        TextView[] texts = {tab1_text, tab2_text, tab3_text, tab4_text};
        // Only the chosen tab's icon and label get the selected state; the message entry is not
        // touched.
        for (int i = 0; i < images.length; i++) {
            images[i].setSelected(i == index);
            texts[i].setSelected(i == index);
        }
    }

    /**
     * 退出登录：清除缓存的登录与孩子信息，退出聊天账号，回到登录页
     */
    public void outLogin() {
        CacheData.clearData();
        CacheData.clearAllDeicesInfo();
        EMClient.getInstance().logout(true);
        // New task plus clear task drop this activity and everything under it, so back can't
        // return to the logged-in pages.
        Intent intent = getContentActivityIntent(this);
        intent.putExtra("key_fragment", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
