/*
 * Shows the user's personal page: name, phone and avatar above a list of six function entries,
 * plus a settings button. initViewsAndEvents binds the views, fills items from mockData and sets
 * up the adapter and click handling. setupUserInfo refreshes the header each time the tab becomes
 * visible. Settings opens for a result, and onActivityResult turns its result codes into either
 * the cache-clearing dialog, which uses DataCleanManager, or the logout confirmation.
 */
package com.galnotra.redcard.fragment.mine;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.udesk.UdeskHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.activity.discover.author.AuthorListActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumListActivity;
import com.galnotra.redcard.activity.setting.AboutUsActivity;
import com.galnotra.redcard.activity.setting.SettingActivity;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.fragment.BaseLazyFragment;
import com.galnotra.redcard.fragment.children.dialog.ConfirmDialog;
import com.galnotra.redcard.fragment.mine.widget.FunctionItem;
import com.galnotra.redcard.fragment.mine.widget.FunctionItemViewProvider;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.UmengShareBoard;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseLazyFragment {

    @BindView(R.id.iv_setting)
    ImageView iv_setting;

    @BindView(R.id.iv_user_icon)
    SimpleDraweeView iv_user_icon;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    @BindView(R.id.rv_function_list)
    RecyclerView rv_function_list;

    @BindView(R.id.nsv_root_view)
    NestedScrollView nsv_root_view;

    /**
     * Backing list shared with simpleAdapter. The click listener and the item decoration both
     * index into it, so every change must be followed by notifyDataSetChanged.
     */
    private Items items = new Items();

    private SimpleAdapter simpleAdapter;

    Unbinder unbinder;

    DataCleanManager dataCleanManager;

    @Override protected int getContentViewLayoutID() {
        return R.layout.fragment_new_my_layout;
    }

    @Override protected void onFirstUserVisible() {
    }

    /**
     * Refreshes the header on every return to the tab, so edits made in
     * ModificationUserInfoActivity show up.
     */
    @Override protected void onUserVisible() {
        setupUserInfo();
    }

    @Override protected void onUserInvisible() {

    }

    @Override protected void initViewsAndEvents(View rootView) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        items.addAll(mockData());
        final int gap = Utils.dip2px(10.0F);
        rv_function_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_function_list.setHasFixedSize(true);
        rv_function_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative bottom offset pulls the next entry up by 10dp so the cards overlap.
                // With six items, positions 0 to 4 get -gap and position 5, the last, keeps a
                // normal bottom.
                int position = parent.getChildAdapterPosition(view);
                // 除最后一项外，各项向上重叠
                if (position != items.size() - 1) {
                    outRect.bottom = -gap;
                }
            }
        });
        dataCleanManager = new DataCleanManager();

        simpleAdapter = new SimpleAdapter(getActivity(), items);
        simpleAdapter.register(FunctionItem.class, new FunctionItemViewProvider());
        rv_function_list.setAdapter(simpleAdapter);
        rv_function_list.addOnItemTouchListener(new OnRecyclerViewItemClickListener(rv_function_list) {
            @Override public void onItemClick(int position) {
                // The cast assumes every entry is a FunctionItem, the only type registered with
                // the adapter.
                FunctionItem item = (FunctionItem) items.get(position);
                onFunctionItemClick(item.getTitle());
            }

            @Override public void onItemLongClick(int position) {
            }
        });
        setupUserInfo();
        // Starts the page scrolled to the top.
        nsv_root_view.scrollTo(0, 0);
    }

    private List<FunctionItem> mockData() {
        // Six entries in display order, each with a title resource, an empty second text, an icon
        // and a background. The titles also serve as dispatch keys in onFunctionItemClick.
        List<FunctionItem> list = new ArrayList<>();
        list.add(new FunctionItem(getString(R.string.fragment_my_function_my_followers_hint), "", R.drawable.ic_fragment_function_follow, R.drawable.album_detail_function_bg_one));
        list.add(new FunctionItem(getString(R.string.fragment_my_function_collect_hint), "", R.drawable.ic_fragment_function_collocte, R.drawable.album_detail_function_bg_two));
        list.add(new FunctionItem(getString(R.string.fragment_my_function_purchase_hint), "", R.drawable.ic_fragment_function_buy, R.drawable.album_detail_function_bg_three));
        list.add(new FunctionItem(getString(R.string.fragment_my_function_share_to_friend_hint), "", R.drawable.ic_fragment_function_share, R.drawable.album_detail_function_bg_four));
        list.add(new FunctionItem(getString(R.string.fragment_my_function_about_us_hint), "", R.drawable.ic_fragment_function_about_us, R.drawable.album_detail_function_bg_five));
        list.add(new FunctionItem(getString(R.string.fragment_my_function_conecte_stuff_hint), "", R.drawable.ic_fragment_function_stuff, R.drawable.album_detail_function_bg_six));
        return list;
    }

    private void onFunctionItemClick(String functionTitle) {
        // Because dispatch matches on localized titles, each title string must stay distinct; a
        // title that matches none does nothing.
        if (functionTitle.equals(getString(R.string.fragment_my_function_my_followers_hint))) {
            UserInfo userInfo = getApp().getUserInfo();
            // The user id is passed as a string together with a fixed title and the value 1. The
            // album list is opened with 0 for the "收藏" title and 1 for "已购买".
            AuthorListActivity.newInstance(getActivity(), userInfo.getId() + "", "我的关注", 1);
        } else if (functionTitle.equals(getString(R.string.fragment_my_function_collect_hint))) {
            AlbumListActivity.newInstance(getActivity(), "收藏", 0);
        } else if (functionTitle.equals(getString(R.string.fragment_my_function_purchase_hint))) {
            AlbumListActivity.newInstance(getActivity(), "已购买", 1);
        } else if (functionTitle.equals(getString(R.string.fragment_my_function_share_to_friend_hint))) {
            ShareWeb();
        } else if (functionTitle.equals(getString(R.string.fragment_my_function_about_us_hint))) {
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        } else if (functionTitle.equals(getString(R.string.fragment_my_function_conecte_stuff_hint))) {
            UdeskHelper.entryChat(getActivity());
        }
    }

    /**
     * 填充用户信息
     */
    private void setupUserInfo() {
        UserInfo userInfo = getApp().getUserInfo();
        // Skipped entirely when no user is cached, which leaves the previous header text in place.
        if (userInfo != null) {
            String userName = userInfo.getName();
            String userPhone = userInfo.getMobile();
            String userAvaterUrl = userInfo.getImgUrl();
            // TextUtils.isEmpty treats null the same as empty, and both show the default name.
            tv_user_name.setText(TextUtils.isEmpty(userName) ? "家人" : userName);
            iv_user_icon.setImageURI(Uri.parse(CommonUtils.getImageUrl(userAvaterUrl)));
            tv_user_phone.setText(userInfo.getMobile());

            //初始化用户信息
            try {
                // The phone number is passed twice, followed by the name and the avatar URL. A
                // failure here is only printed, so it cannot interrupt the header refresh.
                UdeskHelper.setUserInfo(getActivity(), userPhone, userPhone, userName, CommonUtils.getImageUrl(userAvaterUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references held for this fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({ R.id.iv_setting, R.id.iv_user_icon, R.id.tv_user_phone }) public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_setting: {
                intent = new Intent(getActivity(), SettingActivity.class);
                // Opened for a result so the settings page can ask for cache clearing or logout
                // through onActivityResult.
                startActivityForResult(intent, SettingActivity.REQUEST_SETTING);
                break;
            }
            // Tapping the phone number and tapping the avatar both open the profile editor.
            case R.id.tv_user_phone:
            case R.id.iv_user_icon: {
                //个人信息
                intent = new Intent(getActivity(), ModificationUserInfoActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 设置页选了清除缓存或退出登录后回到这里执行
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored.
        if (requestCode == SettingActivity.REQUEST_SETTING) {
            if (resultCode == SettingActivity.RESULT_CLEAR_CACHE) {
                showClearDialog();
            } else if (resultCode == SettingActivity.RESULT_LOGOUT) {
                logout();
            }
        }
    }

    protected void showClearDialog() {
        new ConfirmDialog(getActivity(), new ConfirmDialog.OnDialogOnClick() {

            @Override public void OnDialogCancleClick() {
            }

            @Override public void OnDialogOKClick() {
                // Clearing runs synchronously on the main thread. The one-second timer then only
                // keeps the progress indicator up for a moment before the finish steps run.
                progressLoading("开始清除缓存");
                dataCleanManager.clearAllCache(getActivity());
                CountDownTimer timer = new CountDownTimer(1000, 1000) {

                    @Override public void onTick(long millisUntilFinished) {

                    }

                    @Override public void onFinish() {
                        progressDismis();

                        // Animating the integer visibility property from VISIBLE to GONE over 1500
                        // ms shows the success view at first and leaves it hidden at the end.
                        ObjectAnimator.ofInt(getActivity().findViewById(R.id.ll_clean_success), "visibility", View.VISIBLE, View.GONE)
                            .setDuration(1500)
                            .start();

                        showToast("清除成功");

                        // Rebuilds the same six entries and redraws the list.
                        items.clear();
                        items.addAll(mockData());
                        simpleAdapter.notifyDataSetChanged();
                    }
                };
                timer.start();
            }
        }).show("是否清除缓存");
    }

    /**
     * 注销登陆
     */
    private void logout() {

        String title = getString(R.string.user_logout_dialog_title);
        // The confirm callback casts the host activity to MainActivity and calls outLogin, so this
        // fragment must be hosted by MainActivity.
        new ConfirmDialog(getActivity(), new ConfirmDialog.OnDialogOnClick() {

            @Override public void OnDialogCancleClick() {
            }

            @Override public void OnDialogOKClick() {
                ((MainActivity) getActivity()).outLogin();
            }
        }).show(title, "");
    }

    //分享app
    private void ShareWeb() {
        // Builds a web share of the download page with the launcher icon as its thumbnail, then
        // passes it to the share board with the value 1.
        UmengShareBoard umengShareBoard = new UmengShareBoard(getActivity());
        UMImage thumb = new UMImage(getActivity(), R.mipmap.ic_launcher);
        UMWeb web = new UMWeb("https://download.example/app/download.html");
        web.setThumb(thumb);
        web.setTitle("数字红卡");
        web.setDescription("数字红卡，相约中国梦");
        umengShareBoard.setData(1, web);
    }
}
