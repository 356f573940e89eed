/*
 * Shows one image full-screen in a zoomable drawee view, loading it from the "avtralUrl" intent
 * extra during onCreate, with a back view whose click closes the activity.
 */
package com.galnotra.redcard.photo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.samples.zoomable.NeoZoomSimpleDraweeView;
import com.galnotra.redcard.R;

public class HugePhotoActivity extends AppCompatActivity implements View.OnClickListener {
    private NeoZoomSimpleDraweeView zoomableDraweeView;
    private View                    backBtn;

    @Override
    public void onClick(final View v) {
        // The activity is registered only on the back view, so this check only needs to tell that
        // view apart from any other caller.
        if (v == backBtn) {
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_dialog);
        zoomableDraweeView = (NeoZoomSimpleDraweeView) findViewById(R.id.simple_image);
        backBtn = findViewById(R.id.back_view_image);
        backBtn.setOnClickListener(this);
        String avtralString = getIntent().getStringExtra("avtralUrl");

        zoomableDraweeView.setImageURI(avtralString);
    }
}
