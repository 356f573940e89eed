/*
 * Covers the family-member screen opened from the red card screen's row 2: the admin's own row,
 * one member's details, and removing that member through its action sheet and a confirm dialog.
 * Helpers from RedCardActivityTest log in with children, open the card screen and find list items
 * by the text they show. The test then checks the removal both in the refreshed list and after
 * reopening the screen.
 */
package com.galnotra.redcard.mystuff.binding_linkman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.fragment.children.activity.RedCardActivity;
import com.galnotra.redcard.fragment.children.activity.RedCardActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindingLinkmanActivityTest {

    @Rule
    public final TestSupport.OwnServer own = new TestSupport.OwnServer();

    @Test
    public void theAdminRemovesAFamilyMember() {
        RedCardActivityTest.loginWithChildren();
        RedCardActivity card = RedCardActivityTest.open(false);
        RedCardActivityTest.row(card, 2).findViewById(R.id.item).performClick();
        BindingLinkmanActivity members = TestSupport.next(BindingLinkmanActivity.class);
        ViewGroup list = members.findViewById(R.id.member_list);
        // Members are found by the phone number they show, and the list fills asynchronously.
        TestSupport.waitUntil("members", () -> RedCardActivityTest.item(list, "13800000003") != null);
        assertEquals("妈妈(自己)", ((TextView) members.findViewById(R.id.admin_ralation)).getText().toString());
        assertEquals(View.VISIBLE, members.findViewById(R.id.tv_admin).getVisibility());
        View father = RedCardActivityTest.item(list, "13800000003");
        assertEquals("爸爸", ((TextView) father.findViewById(R.id.name)).getText().toString());

        // the member's sheet: 删除, then the confirm dialog's 删除
        father.findViewById(R.id.item_layout).performClick();
        // tv_action2 on the sheet leads to the confirm dialog, which then becomes the latest
        // dialog; that is why the wait checks both that it is showing and its text.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action2).performClick();
        TestSupport.waitUntil("confirm", () -> ShadowDialog.getLatestDialog().isShowing() && TestSupport.texts(ShadowDialog
                .getLatestDialog().getWindow().getDecorView()).contains("删除家庭成员会同时解除与孩子红卡的绑定，是否要删除？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_confirm).performClick();
        TestSupport.waitForToast("解除成功!");
        // the list is fetched again from the server
        TestSupport.waitUntil("refreshed", () -> RedCardActivityTest.item(list, "13800000003") == null);
        members.finish();
        // Reopening the screen from the card checks that the removal holds on a fresh load, not
        // only in the refreshed list.
        RedCardActivityTest.row(card, 2).findViewById(R.id.item).performClick();
        BindingLinkmanActivity again = TestSupport.next(BindingLinkmanActivity.class);
        TestSupport.waitUntil("own row", () -> TestSupport.shows(again, "妈妈(自己)"));
        assertNull(RedCardActivityTest.item(again.findViewById(R.id.member_list), "13800000003"));
    }
}
