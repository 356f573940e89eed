/*
 * Drives the leave-child flow on Robolectric: log in, open the home tab, tap the first of the two
 * children's cards to reach that child's profile, then press the remove button twice. The first
 * press cancels the confirm dialog and the second accepts it. Two private helpers turn device
 * lists into serial numbers, so the app's cache and a fresh server query can be compared as
 * strings. The rule gives this test its own seeded server, so removing the child does not reach
 * other tests.
 */
package com.galnotra.redcard.fragment.children.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.util.CacheData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A parent leaves a child from the child's profile (own seeded server: the child is gone afterwards). */
@RunWith(RobolectricTestRunner.class)
public class LeaveChildTest {

    /**
     * JUnit creates this per test method; the seeded server holds two children, and after the
     * first one leaves only S1002 remains.
     */
    @Rule
    public final TestSupport.OwnServer own = new TestSupport.OwnServer();

    /**
     * Keeps the input order, so the string form such as [S1002] checks order as well as content;
     * an empty list gives [].
     */
    private static List<String> serialNumbers(List<DeviceInfo> children) {
        List<String> out = new ArrayList<>();
        for (DeviceInfo child : children) {
            out.add(child.getSerialNumber());
        }
        return out;
    }

    /**
     * Queries the server through the app's HTTP client with an empty parameter map and blocks for
     * the first emission, so the check does not depend on what the app cached.
     */
    private static List<String> onServer() {
        return serialNumbers(((App) RuntimeEnvironment.getApplication()).getHttp()
                .studentList(new HashMap()).blockingFirst().getData());
    }

    @Test
    public void leavesTheChildOnlyAfterTheConfirmation() {
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab1).performClick();
        RecyclerView picker = (RecyclerView) main.findViewById(R.id.children_picker);
        // Waits until the first card is bound and both children are in the adapter; clicking
        // earlier would hit a null holder.
        TestSupport.waitUntil("cards", () -> picker.findViewHolderForAdapterPosition(0) != null
                && picker.getAdapter().getItemCount() == 2);
        picker.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_children_name).performClick();
        ShowBabyInfoActivity info = TestSupport.next(ShowBabyInfoActivity.class);
        // The profile loads asynchronously; the child's name appearing means its data has arrived.
        TestSupport.waitUntil("profile", () -> TestSupport.shows(info, "王小明"));

        info.findViewById(R.id.removeChild).performClick();
        // The shared helper joins every text of the latest showing dialog with spaces, so the
        // expected string is the title, button label and message joined by single spaces.
        String confirm = RedCardActivityTest.dialogText();
        assertTrue(confirm, confirm.contains("解除绑定 是否解除绑定 解除绑定后将无法获取宝贝定位,也不能和宝贝聊天"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next click through
        // Cancelling must leave the profile open and both children in the cache.
        assertFalse(info.isFinishing());
        assertEquals(2, CacheData.getAllDevicesInfo().size());

        info.findViewById(R.id.removeChild).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming sends the leave request; the activity finishing is the sign that it
        // completed.
        TestSupport.waitUntil("left", info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The extra holds 1, which matches the one child left out of the two.
        assertEquals(1, shadowOf(info).getResultIntent().getIntExtra("originChildrenSize", -1));
        assertEquals("1", CacheData.getSettingData("resetChildrenInfo"));
        // The cache and the server must agree that only S1002 remains.
        assertEquals("[S1002]", serialNumbers(CacheData.getAllDevicesInfo()).toString());
        assertEquals("[S1002]", onServer().toString());
    }
}
