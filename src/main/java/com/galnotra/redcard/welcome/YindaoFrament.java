/*
 * Shows one guide image and, only when isShowButton is set, a button that leaves the guide.
 * newInstance writes resId and isShowButton both to the fields and to the arguments Bundle. initUI
 * reads the Bundle back, using the field values as fallback, then shows the image and sets the
 * button's visibility and click handler.
 */
package com.galnotra.redcard.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.fragment.BaseNewFragment;
import com.galnotra.redcard.util.CommonUtils;

public class YindaoFrament extends BaseNewFragment {
    @BindView(R.id.yindao_image)
    SimpleDraweeView yindao_image;
    @BindView(R.id.button_into)
    Button button_into;
    /**
     * Image resource ID, loaded into yindao_image through CommonUtils.getResImage.
     */
    int resId;
    boolean isShowButton;


    /**
     * resId and isShowButton are stored in the arguments Bundle so they survive recreation.
     */
    public static YindaoFrament newInstance(int resId, boolean isShowButton) {

        Bundle bundle = new Bundle();
        bundle.putInt("resId", resId);
        bundle.putBoolean("isShowButton", isShowButton);
        YindaoFrament localYindaoFrament = new YindaoFrament();
        localYindaoFrament.resId = resId;
        localYindaoFrament.isShowButton = isShowButton;
        localYindaoFrament.setArguments(bundle);
        return localYindaoFrament;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_open_image;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key keeps what newInstance set.
            resId = args.getInt("resId", resId);
            isShowButton = args.getBoolean("isShowButton", isShowButton);
        }
        yindao_image.setImageURI(CommonUtils.getResImage(resId));
        // INVISIBLE rather than GONE keeps the button's space, so the layout around the image
        // stays the same on every page.
        button_into.setVisibility(isShowButton ? View.VISIBLE : View.INVISIBLE);
        button_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent;
                // Same choice as OpenActivity.init: a login plus loaded user info leads to
                // MainActivity; otherwise ContentActivity opens with key_fragment 1.
                if (CommonUtils.checkLogin() && (getApp().getUserInfo() != null)) {
                    intent = new Intent(context, MainActivity.class);
                } else {
                    intent = new Intent(context, ContentActivity.class);
                    intent.putExtra("key_fragment", 1);
                }
                startActivity(intent);
                finish();
            }
        });
    }
}
