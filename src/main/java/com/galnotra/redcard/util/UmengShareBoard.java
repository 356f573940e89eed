/*
 * A bottom sheet that shares a web page or a piece of music to WeChat or Moments through Umeng. A
 * setData call stores the type and media and builds and shows a new sheet at once. The chosen
 * button calls share, which picks the stored media by mType and sends it with ShareAction. One
 * listener turns the outcome into a toast. The fields keep media from earlier calls, so each
 * setData only replaces the media it is given.
 */
package com.galnotra.redcard.util;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.galnotra.redcard.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

/**
 * 分享面板: a bottom sheet offering WeChat and Moments, sharing through Umeng.
 */
public class UmengShareBoard {

    /**
     * What setData handed in: 1 a web page, 3 music.
     */
    private int mType;
    private UMWeb mWeb;
    private UMusic mMusic;
    private final Activity mActivity;

    public UmengShareBoard(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the board at once; pass type 1 so the web page is the media that share uses.
     */
    public void setData(int type, UMWeb web) {
        mType = type;
        mWeb = web;
        show();
    }

    /**
     * Type must be 3, or share sends mWeb instead of this music.
     */
    public void setData(int type, UMusic music) {
        mType = type;
        mMusic = music;
        show();
    }

    private void show() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        View layout = mActivity.getLayoutInflater().inflate(R.layout.share_dialog_bottom_sheet, null);
        // The image on the shared layout is not used on this board.
        layout.findViewById(R.id.share_img).setVisibility(View.GONE);
        layout.findViewById(R.id.iv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before sharing, so it is gone when the target app opens.
                dialog.dismiss();
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        layout.findViewById(R.id.iv_share_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        layout.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    private void share(SHARE_MEDIA platform) {
        ShareAction action = new ShareAction(mActivity).setPlatform(platform).setCallback(mShareListener);
        // Only type 3 shares music; every other value, type 1 included, shares the web page.
        if (mType == 3) {
            action.withMedia(mMusic);
        } else {
            action.withMedia(mWeb);
        }
        action.share();
    }

    /**
     * onStart does nothing; the other callbacks show a toast for success, failure or cancel.
     */
    private final UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Utils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.showToast("分享已取消");
        }
    };
}
