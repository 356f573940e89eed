/*
 * Offers two ways to add a child: one opens ScanDeviceActivity without a cid, so the scanned code
 * goes to the bindChild request, and the other opens SettingBabyInfoPageActivity. onCreate also
 * replaces the hint's last character with the exclamation mark icon sized to the text.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.base.BaseToolbarActivity;

/**
 * title:选择 设置宝贝信息
 */

public class SelectSettingBabyInfoActivity extends BaseToolbarActivity implements View.OnClickListener {
    private TextView mHintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_add_child);
        super.onCreate(savedInstanceState);
        initToolBar(getString(R.string.title_choice_add_child), -1, -1);
        mHintText = (TextView) findViewById(R.id.hint);
        findViewById(R.id.alreadyHasChild).setOnClickListener(this);
        findViewById(R.id.haveNotChild).setOnClickListener(this);
        changeHint();
    }

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SelectSettingBabyInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alreadyHasChild:
                scanBabyQRCode();
                break;
            case R.id.haveNotChild:
                SettingBabyInfoPageActivity.newInstance(this);
                break;
        }
    }

    private void scanBabyQRCode() {
        Intent intent = new Intent(this, ScanDeviceActivity.class);
        startActivity(intent);
    }

    /**
     * The icon square is the hint's text size plus 5 dp. At 42 px text and density 3 that is 42 +
     * 15 = 57 px, and the source bitmap is scaled by 57 over its width and 57 over its height to
     * fill it. The span covers only the last character, so that character is drawn as the icon. If
     * getDrawable returns null, the hint keeps its layout text.
     */
    private void changeHint() {
        String str = getString(R.string.hint_isOrNot_add_child);
        float textSize = mHintText.getTextSize();
        float newtextSize = textSize + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, getResources().getDisplayMetrics());
        BitmapDrawable drawable = (BitmapDrawable) getDrawable(R.mipmap.ico_exclamation_mark);
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap((int) newtextSize, (int) newtextSize,
                    drawable.getBitmap().getConfig());
            Canvas canvas = new Canvas(bitmap);
            float sx = newtextSize / width;
            float sy = newtextSize / height;
            canvas.scale(sx, sy);
            Paint paint = new Paint();
            canvas.drawBitmap(drawable.getBitmap(), 0, 0, paint);
            ImageSpan imageSpan = new ImageSpan(this, bitmap);
            SpannableStringBuilder mheck = new SpannableStringBuilder(str);
            mheck.setSpan(imageSpan, str.length() - 1, str.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mHintText.setText(mheck);
        }

    }
}
