/*
 * Shows the user's cached phone number as a QR code. A tap on rqcode_contribute opens a popup with
 * two actions: save a regenerated QR bitmap to storage, or share one to the WEIXIN platform
 * through the UMeng share SDK. init stores the phone number in shareContent, and the popup actions
 * encode that text again. The popup field is rebuilt on every tap and cleared after an action.
 * Share progress and results are only written to the log.
 */
package com.galnotra.redcard.fragment.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.listener.OnRecyclerViewItemClickListener;

public class PersonRQCodeActovity extends BaseActivity implements View.OnClickListener {

    /**
     * Wired by the view binding to click, which finishes the activity.
     */
    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.rqcode_img)
    ImageView rqcode_img;

    @BindView(R.id.rqcode_contribute)
    ConstraintLayout rqcode_contribute;
    private PopupWindow popupWindow;
    /**
     * Text encoded into the saved and shared QR codes; init sets it from the cached phone number.
     */
    private String shareContent="";

    @OnClick({R.id.back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.myRQcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, and init runs after it; init uses rqcode_img
        // and rqcode_contribute, which must be bound by then.
        setContentView(R.layout.activity_person_rqcode_actovity);
        super.onCreate(savedInstanceState);
        init();
    }

    void init() {
        String phone_no = CacheData.getPhone();
        rqcode_contribute.setOnClickListener(this);
        shareContent=phone_no;
        getApp();
        // The cast applies to the width before the arithmetic, so this is integer math: a width of
        // 1080 gives 1080 * 2 / 3 = 720 pixels for the QR side.
        int size = (int) App.getWindosWinth() * 2 / 3;
        rqcode_img.setImageBitmap(BitmapUtil.createQRCode(phone_no, size));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rqcode_contribute:
                initPopup();
                // The anchor is looked up inside the tapped rqcode_contribute layout, so the popup
                // drops down from its iv_right_open child.
                popupWindowShow(v.findViewById(R.id.iv_right_open));
                break;
        }
    }

    /**
     * Sets the activity window's alpha and turns on FLAG_DIM_BEHIND; here it is only called with
     * 1f, from the popup's dismiss listener.
     */
    private void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Builds a fresh popup on each call, listing two FunctionEntry rows (save, share) rendered by
     * FunctionEntryItemViewProvider.
     */
    private void initPopup() {
        View popup = LayoutInflater.from(this).inflate(R.layout.children_add_pop_up_window, null);
        RecyclerView recyclerView = (RecyclerView) popup.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        com.galnotra.redcard.widget.adapter.Items items = new Items();
        items.add(new FunctionEntry(R.drawable.ic_school_attendance, getString(R.string.rqcode_container_function_saveP)));
        items.add(new FunctionEntry(R.drawable.ic_school_medals, getString(R.string.rqcode_container_function_share)));
        SimpleAdapter adapter = new SimpleAdapter(this, items);
        adapter.register(FunctionEntry.class, new FunctionEntryItemViewProvider());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
            @Override
            public void onItemClick(int position) {
                // Row 0 saves a QR bitmap sized at two thirds of the screen width. It then toasts
                // either a failure message or the saved path returned by saveBitmap; a null path
                // counts as failure.
                if (position == 0) {
                    App application =(App)getApplication();
                    int size =(int) App.getWindosWinth() * 2 / 3;
                    Bitmap bitmap = BitmapUtil.createQRCode(shareContent, size);
                    String s=BitmapUtil.saveBitmap(bitmap);
                    showToast(s == null ? "保存失败" : "保存成功,路径："+s);
                } else if (position == 1) {
                    // Row 1 shares a fixed 500-pixel QR image rather than the screen-sized one.
                    shareImage(BitmapUtil.createQRCode(shareContent, 500));
                }
                // The popup is dismissed after either row and the field is reset, since the next
                // tap builds a new popup.
                popupWindow.dismiss();
                popupWindow = null;
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The last argument makes the popup focusable, so it takes focus while shown; together
        // with outside touch, a tap elsewhere dismisses it.
        popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable bgd = getResources().getDrawable(R.drawable.ic_notice_background);
        popupWindow.setBackgroundDrawable(bgd);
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

    private void popupWindowShow(View view) {
        popupWindow.showAsDropDown(view, 0, 0, 5);
    }

    private void shareImage(Bitmap bitmap) {
        // UMImage wraps the bitmap for the share, and the outcome is reported to mUMShareListener.
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(mUMShareListener)
                .share();
    }

    /**
     * Each callback only logs its share stage under the "Rx" tag; none changes state or UI.
     */
    UMShareListener mUMShareListener =new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("Rx","分享结束---------------->"+platform.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.e("Rx","分享出错了---------------->"+t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.e("Rx","取消分享---------------->"+platform.toString());
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.e("Rx","分享开始---------------->"+platform.toString());
        }
        
    };
}
