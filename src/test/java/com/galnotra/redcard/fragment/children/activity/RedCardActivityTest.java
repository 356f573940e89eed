/*
 * Exercises the current child's card screen, whose info list shows, by position: 0 name, 1 card
 * number, 2 members, 3 phone book, 4 battery, 5 Wi-Fi and 6 storage. The tests cover reading the
 * status, editing the number, the redirect with Wi-Fi off, what a member sees, unbinding and
 * clearing radio storage. Public static helpers (loginWithChildren, open, row, rowText, item,
 * dialogText) lay lists out at a fixed size and read their texts, and other tests in the package
 * reuse them. Most tests log in with loginWithChildren and then call open, which waits until the
 * rows hold loaded values.
 */
package com.galnotra.redcard.fragment.children.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.redcard.App;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.mystuff.binding_linkman.BindingLinkmanActivity;
import com.galnotra.redcard.mystuff.linkman.ContactsActivity;
import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.util.CacheData;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RedCardActivityTest {

    /** These tests change the card, so each gets a fresh seeded server and the shared one stays as seeded. */
    @Rule
    public final TestSupport.OwnServer own = new TestSupport.OwnServer();

    /** The view in the list (laid out on a large screen) that shows the text. */
    public static View item(android.view.ViewGroup list, String text) {
        // Measuring and laying out at 1080 by 4000 pixels makes the list bind views for as many
        // items as fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only children that are currently attached are searched, so an item below the 4000-pixel
        // height is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Null lets callers poll through waitUntil until the item shows up.
        return null;
    }

    public static void loginWithChildren() {
        TestSupport.login();
        // The current device appearing in CacheData is the sign that the children list loaded
        // after login.
        TestSupport.waitUntil("children list", () -> CacheData.getCurrentDeviceInfo() != null);
    }

    /** The home tab's card button (ChildrenContainerFragment.redCard / gotoCall) for the current child S1001. */
    public static RedCardActivity open(boolean addPhoneNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedCardActivity.class);
        if (addPhoneNumber) {
            intent.putExtra("extra-add-phone-number", true);
        }
        RedCardActivity card = TestSupport.start(RedCardActivity.class, intent);
        // Ready means row 6 exists and row 4 holds a value: before loading it reads only its
        // label, ending in "电量", and afterwards it reads "电量 80%".
        TestSupport.waitUntil("card rows", () -> row(card, 6) != null && !rowText(card, 4).endsWith("电量"));
        return card;
    }

    public static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.info_list);
        // Null when the adapter is missing or has no item at that position, which keeps waitUntil
        // polling instead of throwing.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
            return null;
        }
        // Scrolling first makes the following 1080 by 1920 layout bind the holder for a far
        // position such as 6.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The holder can still be null if the position was not bound by that layout.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Texts are joined with single spaces, which gives strings such as "红卡手机号 13700000001".
     */
    public static String rowText(Activity screen, int position) {
        return String.join(" ", TestSupport.texts(row(screen, position)));
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was shown or the latest one was dismissed, so
        // contains checks fail instead of throwing.
        return d == null || !d.isShowing() ? "" : String.join(" ", TestSupport.texts(d.getWindow().getDecorView()));
    }

    /**
     * The expected values come from the seeded server; binding_layout is visible here for the
     * logged-in account, while membersGetNoAdminRows shows it gone for a member.
     */
    @Test
    public void showsTheCardStatus() {
        loginWithChildren();
        RedCardActivity card = open(false);
        assertTrue(rowText(card, 0).contains("王小明"));
        assertEquals("红卡手机号 13700000001", rowText(card, 1));
        assertEquals("电量 80%", rowText(card, 4));
        assertEquals("wifi设置 Home-WiFi", rowText(card, 5));
        assertEquals("内存容量 已使用600.00MB/8.00GB", rowText(card, 6));
        assertEquals(View.VISIBLE, card.findViewById(R.id.binding_layout).getVisibility());

        row(card, 5).findViewById(R.id.item).performClick();
        // The Wi-Fi row opens the network list with wifi_state true, because the card's Wi-Fi is
        // on in the seeded data.
        assertTrue(TestSupport.next(WifiListActivity.class).getIntent().getBooleanExtra("wifi_state", false));
    }

    @Test
    public void setsThePhoneNumberOfTheCard() {
        loginWithChildren();
        RedCardActivity card = open(false);
        row(card, 1).findViewById(R.id.item).performClick();
        // The number editor is a DialogFragment added asynchronously under the tag "phone-number",
        // so the test polls for it before reading its field.
        TestSupport.waitUntil("phone dialog", () -> card.getSupportFragmentManager().findFragmentByTag("phone-number") != null);
        DialogFragment dialog = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("phone-number");
        EditText input = dialog.getDialog().findViewById(R.id.et_context);
        assertEquals("13700000001", input.getText().toString());

        // A ten-digit number is rejected with a toast, and the dialog stays open for another try.
        input.setText("2370000000");
        dialog.getDialog().findViewById(R.id.tv_action_confirm).performClick();
        assertEquals("请输正确的电话号码", TestSupport.lastToast());
        assertTrue(dialog.getDialog().isShowing());

        // Spaces around the number are accepted, and the row shows it trimmed.
        input.setText(" 13711112222 ");
        dialog.getDialog().findViewById(R.id.tv_action_confirm).performClick();
        TestSupport.waitForToast("手机号码修改成功");
        assertEquals("红卡手机号 13711112222", rowText(card, 1));
        // A newly opened screen reloads the card, which shows that the number was saved and not
        // only written into the first screen's row.
        card.finish();
        assertEquals("红卡手机号 13711112222", rowText(open(false), 1));
    }

    @Test
    public void wifiOffAndTheCallRedirect() {
        loginWithChildren();
        // the card's Wi-Fi is switched off: it is connected to no network
        HashMap<String, Object> wifi = new HashMap<>();
        wifi.put("cid", "S1001");
        wifi.put("wifiOpenStatus", "0");
        // Switches the card's Wi-Fi off through the HTTP client, without the UI, and requires the
        // call to succeed.
        assertTrue(((App) RuntimeEnvironment.getApplication()).getHttp().openorclosewifi(wifi).blockingFirst().isSucceed());

        // the home tab's call button without a card number: the number must be given first
        RedCardActivity card = open(true);
        // With Wi-Fi off, the row shows the not-connected text instead of a network name.
        assertEquals("wifi设置 未连接", rowText(card, 5));
        DialogFragment dialog = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("phone-number");
        // The number dialog is already showing right after open, without a tap on row 1, and
        // cannot be cancelled.
        assertFalse(dialog.isCancelable());
    }

    /** 13800000003, a member (role 0) of S1001, logs in with an SMS code: no unbind, no removing, no adding. */
    @Test
    public void membersGetNoAdminRows() {
        // This test skips loginWithChildren: it opens ContentActivity with key_fragment 2 and the
        // account flags for 13800000003, and that screen shows the SMS code form used below.
        TestSupport.bindPlayer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key_fragment", 2).putExtra("phone", "13800000003")
                .putExtra("hasAccount", true).putExtra("hasActivate", true);
        ContentActivity login = TestSupport.start(ContentActivity.class, intent);
        TestSupport.waitUntil("sms code", () -> own.server().lastCode("13800000003") != null);
        ((EditText) login.findViewById(R.id.sms_login_code)).setText(own.server().lastCode("13800000003"));
        login.findViewById(R.id.sms_login_bt).performClick();
        TestSupport.next(MainActivity.class);
        TestSupport.waitUntil("children list", () -> CacheData.getCurrentDeviceInfo() != null);

        RedCardActivity card = open(false);
        assertEquals(View.GONE, card.findViewById(R.id.binding_layout).getVisibility());
        // Row 2 opens the member list, where this member sees the admin entry 13800000001 with no
        // delete button and with tv_admin hidden.
        row(card, 2).findViewById(R.id.item).performClick();
        BindingLinkmanActivity members = TestSupport.next(BindingLinkmanActivity.class);
        TestSupport.waitUntil("members", () -> item(members.findViewById(R.id.member_list), "13800000001") != null);
        assertEquals("爸爸(自己)", ((TextView) members.findViewById(R.id.admin_ralation)).getText().toString());
        assertEquals(View.GONE, members.findViewById(R.id.tv_admin).getVisibility());
        assertEquals(View.GONE, item(members.findViewById(R.id.member_list), "13800000001").findViewById(R.id.delete).getVisibility());
        // Row 3 opens the phone book, which has no add layout and no select box on the entry
        // 13600000001.
        row(card, 3).findViewById(R.id.item).performClick();
        ContactsActivity book = TestSupport.next(ContactsActivity.class);
        TestSupport.waitUntil("phone book", () -> item(book.findViewById(R.id.rv_list_cotact), "13600000001") != null);
        assertEquals(View.GONE, book.findViewById(R.id.ll_add_contact_layout).getVisibility());
        assertEquals(View.GONE, item(book.findViewById(R.id.rv_list_cotact), "13600000001").findViewById(R.id.select).getVisibility());
    }

    @Test
    public void theAdminUnbindsTheCard() {
        loginWithChildren();
        RedCardActivity card = open(false);
        card.findViewById(R.id.relieve_binding).performClick();
        assertTrue(dialogText().contains("解除绑定后将无法获取宝贝定位,也不能和宝贝聊天"));
        // Accepting unbinds the card: the screen finishes with RESULT_OK and sets
        // resetChildrenInfo to "1", as leaving a child does in LeaveChildTest.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitUntil("unbound", card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertEquals("1", CacheData.getSettingData("resetChildrenInfo"));
        // the server no longer has a card for the child
        TestSupport.start(RedCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), RedCardActivity.class));
        // Opening the card screen again for the same child now only gives a toast.
        TestSupport.waitForToast("王小明还没有绑定红卡");
    }

    @Test
    public void clearsRadioStorage() {
        loginWithChildren();
        RedCardActivity card = open(false);
        // Row 6 opens the storage screen, which shows 8.00GB in total, 500.00MB of radio and
        // 600.00MB used.
        row(card, 6).findViewById(R.id.item).performClick();
        CapacityActivity capacity = TestSupport.next(CapacityActivity.class);
        assertEquals("8.00GB", ((android.widget.TextView) capacity.findViewById(R.id.tv_total_capacity)).getText().toString());
        assertEquals("500.00MB", ((android.widget.TextView) capacity.findViewById(R.id.tv_radio_capacity)).getText().toString());
        assertEquals("600.00MB", ((android.widget.TextView) capacity.findViewById(R.id.tv_inavailable_capacity)).getText().toString());

        capacity.findViewById(R.id.tv_radio_storage_clean).performClick();
        // The clean button raises a ConfirmDialogFragment, which appears asynchronously.
        TestSupport.waitUntil("confirm", () -> capacity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null);
        DialogFragment confirm = (DialogFragment) capacity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        assertTrue(TestSupport.texts(confirm.getDialog().getWindow().getDecorView()).contains("是否清除电台"));
        confirm.getDialog().findViewById(R.id.tv_action_confirm).performClick();
        // After confirming, a plain dialog says the request was sent, and the radio size is
        // replaced by "--".
        TestSupport.waitUntil("cleared", () -> dialogText().contains("请求已下发，稍后查看清理结果。"));
        assertEquals("--", ((android.widget.TextView) capacity.findViewById(R.id.tv_radio_capacity)).getText().toString());

        card.finish();
        // The 500MB of radio no longer counts, so used storage drops from 600MB to 100MB: 600 -
        // 500 = 100.
        assertEquals("内存容量 已使用100.00MB/8.00GB", rowText(open(false), 6));
    }
}
