/*
 * Robolectric tests of the push-setting dialog that the album page's subscribe radio opens. One
 * test walks the timed-push form through its refusals (no time, then no days) to a schedule saved
 * on the test server, and then cancels it. The other checks that a paid album shows a toast and no
 * dialog. Each test runs between PlayingActivityTest.compatSession and
 * PlayingActivityTest.restoreSdk. The dialog helper finds a fragment by its class's simple name,
 * so the time and week pickers are looked up in the setting fragment's child manager, not the
 * activity's.
 */
package com.galnotra.redcard.activity.discover.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushSettingDialogFragmentTest {

    @Before
    public void setUp() throws Exception {
        PlayingActivityTest.compatSession();
    }

    @After
    public void tearDown() {
        PlayingActivityTest.restoreSdk();
    }

    /**
     * Returns the decor view of the dialog fragment tagged with type's simple name once that view
     * is shown. The one-element array carries the view out of the lambda, which can only capture
     * effectively final locals. A fragment that exists but has no dialog yet gives null, so the
     * condition stays false.
     */
    static View dialog(FragmentManager fm, Class<? extends DialogFragment> type) {
        View[] view = new View[1];
        TestSupport.waitUntil(type.getSimpleName(), () -> {
            DialogFragment f = (DialogFragment) fm.findFragmentByTag(type.getSimpleName());
            view[0] = f == null || f.getDialog() == null ? null : f.getDialog().getWindow().getDecorView();
            return view[0] != null && view[0].isShown();
        });
        return view[0];
    }

    @Test
    public void timedPushAsksForATimeAndDaysBeforeItIsSet() {
        AlbumDetailActivity album = PlayingActivityTest.album("AL1", "安徒生童话", "海的女儿");
        album.findViewById(R.id.dingyue_radio).performClick();
        View push = dialog(album.getSupportFragmentManager(), PushSettingDialogFragment.class);
        PushSettingDialogFragment setting = (PushSettingDialogFragment) album.getSupportFragmentManager()
                .findFragmentByTag(PushSettingDialogFragment.class.getSimpleName());

        // Turn timed push on and confirm at once: with no time chosen, the form must answer with
        // the time toast instead of saving.
        push.findViewById(R.id.iv_push_switch).performClick();
        push.findViewById(R.id.tv_action_confirm).performClick();
        TestSupport.waitForToast("请选择推送时间");

        push.findViewById(R.id.rl_push_layout).performClick();
        // The time picker is a child of the setting fragment, not of the activity. Confirming it
        // untouched takes whatever it starts on, so the label is only checked to fit HH:mm.
        View time = dialog(setting.getChildFragmentManager(), PushTimeDialogFragment.class);
        time.findViewById(R.id.tv_push_time_confirm).performClick();
        TestSupport.waitUntil("time shown", () -> ((TextView) push.findViewById(R.id.tv_time)).getText().toString()
                .matches("\\d\\d:\\d\\d"));
        push.findViewById(R.id.tv_action_confirm).performClick();
        TestSupport.waitForToast("请选择重复推送时间");

        push.findViewById(R.id.rl_repeat_layout).performClick();
        View week = dialog(setting.getChildFragmentManager(), PushWeekDialogFragment.class);
        // no day chosen is refused
        week.findViewById(R.id.tv_push_week_confirm).performClick();
        TestSupport.waitForToast("请选择重复推送时间");
        View monday = PlayingActivityTest.findRow(week, "周一");
        assertTrue(monday != null);
        monday.findViewById(R.id.rl_root).performClick();
        week.findViewById(R.id.tv_push_week_confirm).performClick();
        TestSupport.waitUntil("days shown", () -> "周一".equals(((TextView) push.findViewById(R.id.tv_repeat)).getText().toString()));

        // The server keeps the shown time with seconds appended, then the chosen day as a number.
        // For example, Monday at a shown 08:30 is expected as "08:30:00 1".
        String at = ((TextView) push.findViewById(R.id.tv_time)).getText() + ":00";
        push.findViewById(R.id.tv_action_confirm).performClick();
        TestSupport.waitUntil("closed", () -> album.getSupportFragmentManager()
                .findFragmentByTag(PushSettingDialogFragment.class.getSimpleName()) == null);
        TestSupport.waitUntil("schedule kept", () -> (at + " 1").equals(TestSupport.server().pushSchedule("S1001", "AL1")));
        TestSupport.waitForToast("操作成功");

        // confirming with the switch off cancels the timed push
        ShadowToast.reset();
        album.findViewById(R.id.dingyue_radio).performClick();
        // The switch is not clicked here: the reopened dialog is confirmed as it comes up, and the
        // server's schedule for S1001 and AL1 must become null.
        dialog(album.getSupportFragmentManager(), PushSettingDialogFragment.class).findViewById(R.id.tv_action_confirm).performClick();
        TestSupport.waitUntil("schedule dropped", () -> TestSupport.server().pushSchedule("S1001", "AL1") == null);
        TestSupport.waitForToast("操作成功");
    }

    @Test
    public void aPaidAlbumRefusesTimedPush() {
        AlbumDetailActivity album = PlayingActivityTest.album("AL2", "小小科学家", "天为什么是蓝的");
        album.findViewById(R.id.dingyue_radio).performClick();
        TestSupport.waitForToast("您还没有购买专辑");
        // The refusal must leave no fragment under the tag that dialog() searches for.
        assertEquals(null, album.getSupportFragmentManager().findFragmentByTag(PushSettingDialogFragment.class.getSimpleName()));
    }
}
