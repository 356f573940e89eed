/*
 * Robolectric test that walks from the IM contacts page to a chat. It opens ContentActivity with
 * fragment key 17, then the class list, class KM01-G3-C2, a member's profile, and finally a chat
 * in which a sent message appears. The member helper finds a member's row by the UserInfo set as
 * its view tag rather than by text.
 */
package com.galnotra.redcard.ease_ui.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.bean.OrgInfo;
import com.galnotra.redcard.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Class address book from the IM contacts page, a member's profile and a chat with them. */
@RunWith(RobolectricTestRunner.class)
public class ClassesActivityTest {

    /**
     * Depth-first search from v for the first view whose tag is a UserInfo with that name. It
     * returns null when none matches, which the members wait reads as not yet loaded.
     */
    private static View member(View v, String name) {
        if (v.getTag() instanceof UserInfo && name.equals(((UserInfo) v.getTag()).getName())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = member(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void classMemberOpensTheirProfileAndChat() {
        TestSupport.login();
        ContentActivity contacts = TestSupport.start(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 17));
        ListView list = (ListView) contacts.findViewById(R.id.em_contact_list);
        // The first contact row leads to the class list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ClassesActivity classes = TestSupport.next(ClassesActivity.class);
        ListView classList = (ListView) classes.findViewById(R.id.list);
        TestSupport.waitUntil("classes", () -> classList.getAdapter().getCount() > 0);
        // Scans the adapter's items by org code. The index found is used as the clicked child, the
        // position and the id alike.
        int third = 0;
        while (!"KM01-G3-C2".equals(((OrgInfo) classList.getAdapter().getItem(third)).getOrgCode())) {
            third++;
        }
        classList.performItemClick(classList.getChildAt(third), third, third);

        ClassesContactActivity members = TestSupport.next(ClassesContactActivity.class);
        View decor = members.getWindow().getDecorView();
        // The decor view is searched as a whole, since the member list's view id is never used.
        TestSupport.waitUntil("members", () -> member(decor, "陈老师") != null);
        member(decor, "陈老师").performClick();
        UserProfileActivity profile = TestSupport.next(UserProfileActivity.class);
        TestSupport.waitUntil("profile", () -> TestSupport.shows(profile, "陈老师"));

        profile.findViewById(R.id.em_profile_chat).performClick();
        ChatActivity chat = TestSupport.next(ChatActivity.class);
        // The chat opened from a profile must show the member's name.
        assertTrue(TestSupport.shows(chat, "陈老师"));
        ((EditText) chat.findViewById(R.id.em_chat_input)).setText("您好");
        chat.findViewById(R.id.em_chat_send).performClick();
        TestSupport.waitUntil("sent", () -> TestSupport.shows(chat, "您好"));
    }
}
