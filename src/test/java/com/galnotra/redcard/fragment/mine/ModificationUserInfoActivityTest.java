/*
 * Walks the profile screen reached from the mine tab: replacing the avatar through a faked gallery
 * result, renaming through the nickname dialog, the fallback name shown when the stored name is
 * empty, and saving the QR code image. App holds the current UserInfo. The tests read it to
 * confirm that an upload or a rename reached it, and write to it to set up the empty-name case.
 * rename is shared by both renames and resets the recorded toasts before returning, so the next
 * rename waits for its own success toast.
 */
package com.galnotra.redcard.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.util.BitmapUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile and my QR code, reached from the mine tab's header. */
@RunWith(RobolectricTestRunner.class)
public class ModificationUserInfoActivityTest {

    private static void rename(ModificationUserInfoActivity profile, String name) {
        profile.findViewById(R.id.nickname_layout).performClick();
        // The latest dialog is the one the click just opened; checking its title makes sure the
        // name goes into the nickname dialog and not some other dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("修改昵称"));
        ((EditText) dialog.findViewById(R.id.ed_name)).setText(name);
        dialog.findViewById(R.id.ok).performClick();
        TestSupport.waitUntil("renamed", () -> String.valueOf(TestSupport.lastToast()).contains("修改成功"));
        // Without this reset, a following rename would find the previous success toast at once and
        // would not wait for its own save.
        ShadowToast.reset();
    }

    @Test
    public void nicknameIsSavedAndAnEmptyNameShowsAsFamily() {
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab4).performClick();
        TestSupport.waitUntil("mine tab", () -> main.findViewById(R.id.tv_user_phone) != null);
        main.findViewById(R.id.tv_user_phone).performClick();
        ModificationUserInfoActivity profile = TestSupport.next(ModificationUserInfoActivity.class);
        assertEquals("13800000001", ((TextView) profile.findViewById(R.id.phone_number)).getText().toString());

        // a photo from the gallery (PhotoDialog's first item) becomes the avatar
        String before = ((App) RuntimeEnvironment.getApplication()).getUserInfo().getImgUrl();
        // The fake result mimics a gallery pick: a string list extra holding the path of a freshly
        // saved 100×100 bitmap.
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(
                BitmapUtil.saveBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))));
        profile.findViewById(R.id.icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_1).performClick();
        // The intent started for result is read back from the shadow and answered with RESULT_OK
        // and the fake pick, as if the gallery had returned.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The avatar URL captured before the pick lets the wait detect any change, whatever the
        // new URL turns out to be.
        TestSupport.waitUntil("avatar uploaded", () -> !before.equals(((App) RuntimeEnvironment.getApplication()).getUserInfo().getImgUrl()));

        rename(profile, "芳芳");
        assertEquals("芳芳", ((TextView) profile.findViewById(R.id.nick_name)).getText().toString());
        // The rename must reach both the screen's label and the UserInfo held by App.
        assertEquals("芳芳", ((App) RuntimeEnvironment.getApplication()).getUserInfo().getName());
        // The second rename checks that the dialog flow works again after the toast reset.
        rename(profile, "王芳");

        App app = (App) RuntimeEnvironment.getApplication();
        UserInfo me = app.getUserInfo();
        me.setName("");
        // The name is emptied directly through App.update, without going through the rename
        // dialog.
        app.update(me);
        // A new instance is started so the screen reads the updated UserInfo when it is created
        // and shows the fallback name.
        ModificationUserInfoActivity again = TestSupport.start(ModificationUserInfoActivity.class, null);
        assertEquals("家人", ((TextView) again.findViewById(R.id.nick_name)).getText().toString());
        MainActivity fresh = TestSupport.start(MainActivity.class, null);
        fresh.findViewById(R.id.tab4).performClick();
        // The header view only exists once the mine tab is showing, so the wait checks that it is
        // present before reading its text.
        TestSupport.waitUntil("header name", () -> fresh.findViewById(R.id.tv_user_name) != null
                && "家人".equals(((TextView) fresh.findViewById(R.id.tv_user_name)).getText().toString()));
    }

    @Test
    public void qrCodeOfMyPhoneIsShownAndSaved() {
        TestSupport.login();
        ModificationUserInfoActivity profile = TestSupport.start(ModificationUserInfoActivity.class, null);
        profile.findViewById(R.id.qrcode_layout).performClick();
        PersonRQCodeActovity qr = TestSupport.next(PersonRQCodeActovity.class);
        // A non-null drawable shows that an image was set for the QR code of the user's phone.
        assertNotNull(((ImageView) qr.findViewById(R.id.rqcode_img)).getDrawable());

        qr.findViewById(R.id.rqcode_contribute).performClick();
        RecyclerView choices = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerview);
        // The popup's list is measured and laid out by hand at 600 px wide so that it has
        // positioned child rows before the tap.
        choices.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        choices.layout(0, 0, 600, choices.getMeasuredHeight());
        View save = choices.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // The tap is aimed at the vertical centre of the save row in list coordinates, and x = 10
        // stays inside the 600 px width.
        float y = save.getTop() + save.getHeight() / 2f;
        choices.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        choices.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling the main looper lets queued main-thread work from the tap finish before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.lastToast().contains("保存成功,路径："));
    }
}
