/*
 * Full-screen image viewer: a ViewPager of zoomable Fresco views over a list of image strings,
 * each turned into a URL by CommonUtils.getImageUrl, with a page indicator, a back button and a
 * download button. Callers set the list and the start index before the dialog is first shown,
 * because onCreate builds the pager from them. The download button fetches the current image's
 * decoded bitmap and writes it as a JPEG under external storage. It then registers the image with
 * the media store and reports the outcome through a main-thread handler that shows a toast.
 */
package com.galnotra.redcard.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.samples.zoomable.NeoZoomSimpleDraweeView;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.ToastUtils;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.indicator.IndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class PhotoGalleryDialog extends Dialog {

    /**
     * Image strings shown in order; must be set before onCreate, which reads the list's size.
     */
    private List<String> mDataSourceList;

    /**
     * Page shown first; 0 unless set.
     */
    private int mCurrentIndex;

    private ImageView mBack;
    private ViewPager mGallery;
    private IndicatorView mIndicator;
    private ImageView mDownload;

    private Context mContext;

    /**
     * Storage root, chosen once when the class loads: external storage when mounted, otherwise a
     * fixed fallback path.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final int TOAST_SUCCESS = 1;
    private static final int TOAST_FAILED = 2;

    public PhotoGalleryDialog(Context context) {
        super(context, R.style.photo_gallery_dialog);
        mContext = context;
    }

    private void findView() {
        mBack = (ImageView) findViewById(R.id.back);
        mGallery = (ViewPager) findViewById(R.id.gallery);
        mIndicator = (IndicatorView) findViewById(R.id.indicator);
        mDownload = (ImageView) findViewById(R.id.download);
    }

    private void initGallery() {
        mIndicator.setCount(mDataSourceList.size());
        // Keeps up to 9 pages on each side in memory: 4 images give a limit of 4, 12 images give
        // 9.
        mGallery.setOffscreenPageLimit(mDataSourceList.size() <= 9 ? mDataSourceList.size() : 9);
        final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mGallery.addOnPageChangeListener(listener);
        mGallery.setAdapter(new ImageGalleryPagerAdapter());
        mGallery.setCurrentItem(mCurrentIndex);
        // Posted so it runs after layout; calling the listener directly makes the indicator show
        // the start page even when no page-change event is delivered for it.
        mGallery.post(new Runnable() {
            @Override
            public void run() {
                listener.onPageSelected(mCurrentIndex);
            }
        });
        mDownload.setOnClickListener(mDownloadListener);
    }

    private View.OnClickListener mDownloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds the request for the page that is showing at click time.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(CommonUtils.getImageUrl(mDataSourceList.get(mGallery.getCurrentItem()))))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
            // CallerThreadExecutor runs these callbacks on whatever thread delivers the result,
            // which is why outcomes are handed to mHandler.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    try {
                        // Files go into an image folder under the storage root, named by the
                        // current time in milliseconds with a .jpg suffix.
                        String path = SAVE_PIC_PATH + "/image";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        path = path + "/" + System.currentTimeMillis() + ".jpg";
                        File destFile = new File(path);
                        FileOutputStream fos;
                        fos = new FileOutputStream(destFile);
                        // The stream is closed even when compress fails; a null bitmap throws here
                        // and ends in the failure message.
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                        Uri uri = Uri.fromFile(destFile);
                        // Also adds a copy to the system image store, titled with the timestamp,
                        // and asks the media scanner to index the written file.
                        MediaStore.Images.Media.insertImage(getContext().getContentResolver(), uri.getPath(), System.currentTimeMillis() + "", null);
                        mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                        mHandler.sendEmptyMessage(TOAST_SUCCESS);
                        Utils.showToast("保存成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(TOAST_FAILED);
                    }
                }

                @Override
                protected void onFailureImpl(DataSource dataSource) {
                    mHandler.sendEmptyMessage(TOAST_FAILED);
                }
            }, CallerThreadExecutor.getInstance());

            // Builds a standalone holder and controller for the same request and forwards a click
            // to the controller; the holder is not attached to any view here.
            DraweeHolder<GenericDraweeHierarchy> holder = DraweeHolder.create(new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setFadeDuration(300)
                    .setProgressBarImage(new ProgressBarDrawable())
                    .build(), mContext);
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.getController())
                    .setImageRequest(imageRequest)
                    .build();
            controller.onClick();
        }
    };

    /**
     * Bound to the main looper so toasts run on the UI thread; TOAST_SUCCESS shows the success
     * text and any other message shows the failure text.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TOAST_SUCCESS) {
                ToastUtils.showToast(App.getContext(), "图片保存成功", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToast(App.getContext(), "图片保存失败", Toast.LENGTH_SHORT);
            }
        }
    };

    private void initToolbarOperation() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setup() {
        findView();
        initToolbarOperation();
        initGallery();
    }

    /**
     * Empty override: the dialog offers no keyboard shortcuts.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    /**
     * setup looks up views in the inflated layout, so it runs only after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_gallery);
        setup();
    }

    public void setCurrentIndex(int currentIndex){
        mCurrentIndex = currentIndex;
    }

    public void setDataSourceList(List<String> dataSourceList){
        mDataSourceList = dataSourceList;
    }

    /**
     * Each page's view also serves as its page key, hence the identity check in isViewFromObject.
     */
    private class ImageGalleryPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDataSourceList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added before its layout params are read, since the container supplies
            // them on add; they are then set to fill the page.
            NeoZoomSimpleDraweeView childView = new NeoZoomSimpleDraweeView(mContext);
            container.addView(childView);
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            childView.setImageURI(Uri.parse(CommonUtils.getImageUrl(mDataSourceList.get(position))));
            return childView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
