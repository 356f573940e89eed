/*
 * Bottom-anchored dialog that shows a share card with a head image, a background picture, three
 * medal texts and the current child's name, and shares a snapshot of that card. setData fills the
 * card. The WeChat and Moments buttons each wrap cardview's drawing cache in a UMImage and hand it
 * to a ShareAction with mUMShareListener, which only logs, or shows a toast for one error text.
 * The close button dismisses the dialog.
 */
package com.galnotra.redcard.fragment.children.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galnotra.redcard.R;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;

public class GrowUpShowShareDialog extends Dialog implements View.OnClickListener {
    private ImageView iv_close;
    private View rootView;
    private Activity activity;
    private ImageView bg_img;
    private TextView medal_text_1, medal_text_2, medal_text_3;
    private TextView img_title;
    private SimpleDraweeView icon;
    private String img, name, text_1, text_2, text_3;
    private CardView cardview;
    private ImageView ivWechat;
    private ImageView ivMoment;

    /**
     * Builds the whole view in the constructor, so setData can be called before show.
     */
    public GrowUpShowShareDialog(Activity activity) {
        super(activity, R.style.dialog_bg_transparent);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        rootView = Utils.inflate(R.layout.layout_grow_up_share_dialog);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        bg_img = (ImageView) rootView.findViewById(R.id.bg_img);
        medal_text_1 = (TextView) rootView.findViewById(R.id.medal_text_1);
        medal_text_2 = (TextView) rootView.findViewById(R.id.medal_text_2);
        medal_text_3 = (TextView) rootView.findViewById(R.id.medal_text_3);
        icon = (SimpleDraweeView) rootView.findViewById(R.id.icon);
        img_title = (TextView) rootView.findViewById(R.id.img_title);
        cardview = (CardView) rootView.findViewById(R.id.cardview);
        ivWechat = (ImageView) rootView.findViewById(R.id.iv_wechat);
        ivMoment = (ImageView) rootView.findViewById(R.id.iv_moment);
        // Enables the drawing cache so that getDrawingCache() in onClick returns a bitmap of the
        // card as drawn at tap time; without it the call may return null.
        cardview.setDrawingCacheEnabled(true);
        ivWechat.setOnClickListener(this);
        ivMoment.setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Sizes the content to the full display width and height given by Utils.getDisplay().
        setContentView(rootView, new LinearLayoutCompat.LayoutParams(
                Utils.getDisplay().getWidth(), Utils.getDisplay().getHeight()));
        iv_close.setOnClickListener(this);
    }

    /**
     * 将bitmap分享到微信，并以图片地址作为缩略图。
     */
    private void ShareImage(Bitmap bitmap, String imgUrl) {
        UMImage image = new UMImage(activity, bitmap);//bitmap文件
        UMImage thumb = new UMImage(activity, imgUrl);//缩略图
        image.setThumb(thumb);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .setCallback(mUMShareListener)//回调监听器
                .share();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_wechat:
                // The snapshot is taken at tap time, so it shows whatever setData last put on the
                // card.
                UMImage image = new UMImage(activity, cardview.getDrawingCache());//bitmap文件
                // The dialog stays open after sharing; only the close button dismisses it.
                new ShareAction(activity).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(mUMShareListener).share();
                break;
            case R.id.iv_moment:
                UMImage imgs = new UMImage(activity, cardview.getDrawingCache());//bitmap文件
                // Sends the same snapshot as the WeChat case, but to WEIXIN_CIRCLE.
                new ShareAction(activity).withMedia(imgs).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(mUMShareListener).share();
                break;
        }
    }

    /**
     * A null headImg or bg_imgUrl leaves that image as it was; the three texts are set as given.
     */
    public void setData(String headImg, String bg_imgUrl, String text_1, String text_2, String text_3) {
        this.img = headImg;
        this.text_1 = text_1;
        this.text_2 = text_2;
        this.text_3 = text_3;
        this.name = name;

        if (headImg != null)
            icon.setImageURI(Uri.parse(headImg));

        if (bg_imgUrl != null) {
            // Loads asynchronously into bg_img and shows icon_stub while loading and on failure.
            Picasso.with(activity)
                    .load(bg_imgUrl)
                    .placeholder(R.drawable.icon_stub)//占位符
                    .error(R.drawable.icon_stub)//错误图
                    .into(bg_img);
        }
        medal_text_1.setText(text_1);
        medal_text_2.setText(text_2);
        medal_text_3.setText(text_3);

        // The title takes the cached current child's name rather than a parameter.
        Object kidName = CacheData.getCurrentKidInfoCollection().get("name");
        name = kidName == null ? null : kidName.toString();
        // A null or empty name becomes empty, so the title is "小宝贝" alone; a cached name "A" gives
        // "小宝贝A".
        if (name == null || name.equals("") || TextUtils.isEmpty(name))
            name = "";
        img_title.setText("小宝贝" + name);
    }

    /**
     * Created as a field initializer, so it is set before the constructor body runs and before any
     * share call.
     */
    UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("Rx", "分享结束---------------->" + platform.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.e("Rx", "分享出错了---------------->" + t.toString());
            // Only errors whose text contains this marker show a toast; all others are only
            // logged.
            if (t.toString().indexOf("错误码：2008") != -1) {
                Toast.makeText(activity, "没安装对应的分享软件", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.e("Rx", "取消分享---------------->" + platform.toString());
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.e("Rx", "分享开始---------------->" + share_media.toString());
        }
    };

}
