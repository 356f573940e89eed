/*
 * Builds one reusable bottom dialog in the constructor. For each medal, setData fills the card's
 * images and texts, and show opens it only while the activity exists and is not finishing. Sharing
 * turns the card's drawing cache into a UMImage and sends it with ShareAction to WEIXIN or
 * WEIXIN_CIRCLE. The listener only logs, except for a toast when the error text contains code
 * 2008. The expected order is construct once, then setData and show per medal, then detached when
 * the activity is destroyed.
 */
package com.galnotra.redcard.fragment.children.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galnotra.redcard.R;
import com.galnotra.redcard.campus.CampusActivity;
import com.galnotra.redcard.util.Logger;

/**
 * 勋章分享: shows the medal card of a campus notice (picture, medal, level, child) at the bottom
 * and shares a snapshot of the card to a WeChat chat or to Moments. One dialog serves every medal
 * row of the campus list; setData replaces its content before each show.
 */
public class MedalShareDialog implements View.OnClickListener {
    private CampusActivity activity;
    private Dialog mDialog;
    private CardView cardview;
    private SimpleDraweeView medal_image, medal_icon, object_icon;
    private TextView medal_level, object_name;

    /**
     * Views are looked up once here and kept, so setData only rebinds them.
     */
    public MedalShareDialog(CampusActivity activity) {
        this.activity = activity;
        mDialog = new Dialog(activity, R.style.dialog_bg_transparent);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.children_dialog_medal_share, null);
        cardview = (CardView) rootView.findViewById(R.id.cardview);
        medal_image = (SimpleDraweeView) rootView.findViewById(R.id.medal_image);
        medal_icon = (SimpleDraweeView) rootView.findViewById(R.id.medal_icon);
        medal_level = (TextView) rootView.findViewById(R.id.medal_level);
        object_icon = (SimpleDraweeView) rootView.findViewById(R.id.object_icon);
        object_name = (TextView) rootView.findViewById(R.id.object_name);
        rootView.findViewById(R.id.iv_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.iv_moment).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        // The share buttons read the card's drawing cache.
        cardview.setDrawingCacheEnabled(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // MATCH_PARENT width lets the bottom sheet span the screen; its height follows the
        // content.
        mDialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void setData(String imageUrl, String medalUrl, String medalLevelName, String objectIcon, String objectName) {
        // A null url keeps the previous image because the dialog is reused, e.g. a notice with no
        // medal url still shows the last medal shown.
        if (imageUrl != null)
            medal_image.setImageURI(Uri.parse(imageUrl));
        if (medalUrl != null)
            medal_icon.setImageURI(Uri.parse(medalUrl));
        if (objectIcon != null)
            object_icon.setImageURI(Uri.parse(objectIcon));
        // Texts are always set, so a null level name or child name clears the old text rather than
        // keeping it.
        medal_level.setText(medalLevelName);
        object_name.setText(objectName);
    }

    public void show() {
        // After detached the activity is null, so show does nothing from then on.
        if (activity != null && !activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Closes the dialog and lets go of the activity, when the activity is destroyed.
     */
    public void detached() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Dropping the reference keeps this dialog from holding the destroyed activity.
        activity = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                mDialog.dismiss();
                break;
            case R.id.iv_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_moment:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    private void share(SHARE_MEDIA platform) {
        // Reads the drawing cache enabled in the constructor, so the bitmap is the card as last
        // drawn.
        UMImage image = new UMImage(activity, cardview.getDrawingCache());
        new ShareAction(activity).withMedia(image).setPlatform(platform)
                .setCallback(mUMShareListener).share();
    }

    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.e("Rx", "分享开始---------------->" + share_media.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("Rx", "分享结束---------------->" + platform.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.e("Rx", "分享出错了---------------->" + t.toString());
            // Matches on the exception's text; any other error is only logged.
            if (activity != null && t.toString().indexOf("错误码：2008") != -1) {
                Toast.makeText(activity, "没安装对应的分享软件", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.e("Rx", "取消分享---------------->" + platform.toString());
        }
    };
}
