/*
 * Tests the new child form. Its next button checks avatar, sex, name and school in that order and
 * reports the first one missing in a toast. A full run saves a child with school, grade, class and
 * birthday to the server. Helpers click with a looper idle after each click, return a gallery
 * result for the avatar and tap rows in the city and school lists. The saving test starts its own
 * server and stops it in finally, because the added child stays on that server.
 */
package com.galnotra.redcard.fragment.children.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.fragment.children.WheelView;
import com.galnotra.redcard.util.BitmapUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingBabyInfoPageActivityTest {

    /** Clicks as a user does: the views' click debouncer lets one click through per frame. */
    private static void click(SettingBabyInfoPageActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * String.valueOf turns a missing toast into "null", so the assertion fails with a message
     * instead of a NullPointerException.
     */
    private static void next(SettingBabyInfoPageActivity screen, String expected) {
        click(screen, R.id.next);
        assertTrue(TestSupport.lastToast(), String.valueOf(TestSupport.lastToast()).contains(expected));
    }

    /** The avatar comes back from the gallery (PhotoDialog's first item) and is uploaded. */
    private static void uploadAvatar(SettingBabyInfoPageActivity screen) {
        // The bitmap is saved first so that its path can be returned under select_result.
        Intent data = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(
                BitmapUtil.saveBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))));
        click(screen, R.id.icon);
        // item_1 starts the gallery for a result, and the line below answers it with the saved
        // picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_1).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // The upload is asynchronous, so the poll presses next until the avatar toast stops
        // coming; the latest toast is then the next check's message.
        TestSupport.waitUntil("avatar uploaded", () -> {
            click(screen, R.id.next);
            return !String.valueOf(TestSupport.lastToast()).contains("请上传孩子头像");
        });
    }

    @Test
    public void checksAvatarSexNameAndSchoolInOrder() {
        TestSupport.login();
        SettingBabyInfoPageActivity screen = TestSupport.start(SettingBabyInfoPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingBabyInfoPageActivity.class));
        next(screen, "请上传孩子头像");
        uploadAvatar(screen);
        next(screen, "请选择孩子性别");
        screen.findViewById(R.id.boy).performClick();
        next(screen, "请填写孩子姓名");
        EditText name = (EditText) screen.findViewById(R.id.name);
        // Nine characters are typed; the field keeps the first eight and shows the length toast.
        name.setText("一二三四五六七八九");
        assertTrue(TestSupport.lastToast().contains("太长了,请在8个汉字以内"));
        assertEquals("一二三四五六七八", name.getText().toString());
        next(screen, "请选择孩子学校");
        click(screen, R.id.grade);
        // Without a school, tapping grade gives the school toast too, so the grade picker needs a
        // chosen school.
        assertTrue(TestSupport.lastToast().contains("请选择孩子学校"));
    }

    /** Taps the row of a city / school list (SelectCityAdapter / SelectSchoolAdapter) that shows the text. */
    private static void pick(Activity screen, String text) {
        // Both lists use lv_contacts; item lays the list out tall and finds a bound row with the
        // text once it has loaded.
        TestSupport.waitUntil(text, () -> RedCardActivityTest.item(screen.findViewById(R.id.lv_contacts), text) != null);
        ArrayList<View> found = new ArrayList<>();
        // Clicks the parent of the first matching view rather than the text view itself.
        RedCardActivityTest.item(screen.findViewById(R.id.lv_contacts), text).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    @Test
    public void savesANewChildWithSchoolClassAndBirthday() {
        StandInServer own = TestSupport.ownServerStart(); // the new child stays on the server
        try {
            TestSupport.login();
            SettingBabyInfoPageActivity screen = TestSupport.start(SettingBabyInfoPageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SettingBabyInfoPageActivity.class));
            uploadAvatar(screen);
            screen.findViewById(R.id.gril).performClick();
            ((EditText) screen.findViewById(R.id.name)).setText("李小华");

            // school: city, then a school of that city
            click(screen, R.id.organization);
            // The form starts SelectChildORGActivity for a result; the test starts it by hand with
            // that same intent and later feeds its result back.
            Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
            SelectChildORGActivity org = TestSupport.start(SelectChildORGActivity.class, request);
            pick(org, "昆明市");
            pick(org, "昆明市实验小学");
            // Picking a school finishes the picker with RESULT_CODE and the chosen school as its
            // result.
            assertTrue(org.isFinishing());
            assertEquals(SelectChildORGActivity.RESULT_CODE, shadowOf(org).getResultCode());
            shadowOf(screen).receiveResult(request, shadowOf(org).getResultCode(), shadowOf(org).getResultIntent());
            assertEquals("昆明市实验小学", ((TextView) screen.findViewById(R.id.organization)).getText().toString());

            // grade and class: the picker's wheels (shown side by side) start on the school's first grade and its first class
            // (turning a wheel needs font metrics, which Robolectric's default graphics do not give)
            click(screen, R.id.grade);
            TestSupport.waitUntil("grade picker", () -> screen.findViewById(R.id.wheel_1) != null);
            WheelView grades = (WheelView) screen.findViewById(R.id.wheel_1);
            WheelView classes = (WheelView) screen.findViewById(R.id.wheel_2);
            // The wheels must have a width before ok is pressed; ok sits two levels above the
            // grade wheel and accepts both wheels' first entries, which gives "一年级1班".
            TestSupport.waitUntil("picker laid out", () -> grades.getWidth() > 0 && classes.getWidth() > 0);
            ((View) grades.getParent().getParent()).findViewById(R.id.ok).performClick();
            assertEquals("一年级1班", ((TextView) screen.findViewById(R.id.grade)).getText().toString());

            // birthday: the picker's default, eight years back
            click(screen, R.id.birthday);
            screen.findViewById(R.id.picker_submit).performClick();
            String birthday = ((TextView) screen.findViewById(R.id.birthday)).getText().toString();
            // For a run in year Y, the picker's default gives a birthday that starts with Y-8 and
            // a dash.
            assertTrue(birthday, birthday.startsWith((Calendar.getInstance().get(Calendar.YEAR) - 8) + "-"));

            click(screen, R.id.next);
            assertNotNull(TestSupport.next(MainActivity.class));
            List<DeviceInfo> children = ((App) RuntimeEnvironment.getApplication()).getHttp()
                    .studentList(new HashMap()).blockingFirst().getData();
            // The seeded server has two children, so the new child is the third, at index 2.
            assertEquals(3, children.size());
            DeviceInfo added = children.get(2);
            // Name, sex, org code and birthday are compared as one string, so a failure shows all
            // four.
            assertEquals("李小华 女 KM01-G1-C1 " + birthday, added.getName() + " " + added.getSex() + " "
                    + added.getOrgCode() + " " + added.getBirthday());
            // A non-empty icon id shows that the uploaded avatar is linked to the new child.
            assertTrue(added.getIconId().length() > 0);
        } finally {
            TestSupport.ownServerStop(own);
        }
    }
}
