/*
 * Shows a QR code built from the "serialNumber" Intent extra and offers a popup to save it as an
 * image or share it to WEIXIN through Umeng. init draws the code at two thirds of the window width
 * when the activity is created. Each click on tv_action builds a fresh popup. Its two rows either
 * save a QR bitmap through BitmapUtil or render a 500-pixel code and share it. Choosing a row
 * dismisses the popup and clears the reference, and the dismiss listener restores full window
 * opacity. Share outcomes go only to the log.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.children.DividerItemDecoration;
import com.galnotra.redcard.fragment.children.FunctionEntryItemViewProvider;
import com.galnotra.redcard.fragment.children.bean.FunctionEntry;
import com.galnotra.redcard.util.BitmapUtil;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.listener.OnRecyclerViewItemClickListener;

public class EquipmentRQCodeActovity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rqcode_img)
    ImageView rqcode_img;


    private PopupWindow popupWindow;

    /**
     * Sets the window alpha and turns on FLAG_DIM_BEHIND; here it is only called with 1f, from the
     * dismiss listener, which makes the window fully opaque again.
     */
    private void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Creates a new view, list and PopupWindow on every call. The order in which rows are added
     * below fixes the indices that onItemClick checks: 0 saves, 1 shares.
     */
    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.children_add_pop_up_window, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Items items = new Items();
        items.add(new FunctionEntry(R.drawable.ic_school_attendance, getString(R.string.rqcode_container_function_saveP)));
        items.add(new FunctionEntry(R.drawable.ic_school_medals, getString(R.string.rqcode_container_function_share)));
        SimpleAdapter adapter = new SimpleAdapter(this, items);
        adapter.register(FunctionEntry.class, new FunctionEntryItemViewProvider());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
            @Override
            public void onItemClick(int i) {
                if (i == 0) {
                    App mApp = (App) getApplication();
                    // The width is cast to int before scaling, so 1080.5 becomes 1080, and integer
                    // maths gives 1080 * 2 / 3 = 720 pixels.
                    int QRsize = ((int) App.getWindosWinth()) * 2 / 3;
                    Bitmap bitmap = BitmapUtil.createQRCode(shareContent, QRsize);
                    // saveBitmap returns the saved path or null; null produces the failure toast,
                    // otherwise the success toast includes the path.
                    String currentBitmapUrl = BitmapUtil.saveBitmap(bitmap);
                    showToast(currentBitmapUrl == null ? "保存失败" : "保存成功,路径：" + currentBitmapUrl);
                } else if (i == 1) {
                    // Sharing uses a fixed 500-pixel size, unlike the screen-width-based size used
                    // for display and saving.
                    Bitmap bitmap = BitmapUtil.createQRCode(shareContent, 500);
                    shareImage(bitmap);
                }
                // Runs for any row. dismiss fires the OnDismissListener, which restores alpha,
                // before the field is cleared; the next tv_action click rebuilds the popup through
                // initPopup.
                popupWindow.dismiss();
                popupWindow = null;
            }

            @Override
            public void onItemLongClick(int i) {

            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The focusable flag, outside touchability and background drawable let a touch outside
        // close the popup, which also fires the dismiss listener.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_notice_background);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    private void popupWindowShow(View v) {
        // Shows the popup below the anchor, aligned right. popupWindow must already exist, so
        // initPopup has to run first, as onClick does.
        popupWindow.showAsDropDown(v, 0, 0, Gravity.RIGHT);
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.equipment_RQ_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before super.onCreate, so the layout already exists when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_equipment_rqcode_actovity);

        super.onCreate(savedInstanceState);
        init();
    }

    void init() {
        // Replaces the field's "" default; getStringExtra returns null when the extra is missing.
        shareContent = getIntent().getStringExtra("serialNumber");
        getApp();
        int QRsize = ((int) App.getWindosWinth()) * 2 / 3;
        Bitmap bitmap = BitmapUtil.createQRCode(shareContent, QRsize);
        rqcode_img.setImageBitmap(bitmap);
        // tv_action is given an icon and this click listener but set GONE; onClick opens the popup
        // only when it is tapped while visible.
        tv_action.setBackgroundResource(R.mipmap.function_7);
        tv_action.setVisibility(View.GONE);
        tv_action.setOnClickListener(this);
    }

    private void shareImage(Bitmap bitmap) {
        UMImage image = new UMImage(this, bitmap);//bitmap文件

        // Shares straight to the WEIXIN platform without a chooser; progress and results reach
        // mUMShareListener.
        new ShareAction(this).withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .setCallback(mUMShareListener)//回调监听器
                .share();
    }

    /**
     * The text encoded into every QR code this screen produces, both displayed and
     * popup-generated.
     */
    private String shareContent = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action:
                initPopup();
                popupWindowShow(tv_action);
                break;
        }
    }

    /**
     * Each callback only writes to the log under the "Rx" tag; the user gets no on-screen feedback
     * about the share.
     */
    UMShareListener mUMShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.e("Rx", "分享开始---------------->" + platform.toString());

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("Rx", "分享结束---------------->" + platform.toString());

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.e("Rx", "分享出错了---------------->" + t.toString());

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.e("Rx", "取消分享---------------->" + platform.toString());

        }
    };
}
