/*
 * Tests the red card phone book: listing and deleting entries, adding one by hand with its
 * validation, and importing from the phone's address book once the contact permissions are
 * handled. AddressBook is a ContentProvider that the import test registers under the Contacts
 * authority. It answers the contacts query with three people and the phone query with the number
 * of the person whose id ends the selection. openPhoneBook logs in with children, opens row 3 of
 * RedCardActivity and waits for a known entry, so each test starts from a loaded list. Results
 * from the add and select screens are handed back to the book by hand.
 */
package com.galnotra.redcard.mystuff.linkman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.fragment.children.activity.RedCardActivity;
import com.galnotra.redcard.fragment.children.activity.RedCardActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    @Rule
    public final TestSupport.OwnServer own = new TestSupport.OwnServer();

    /** RedCardActivity's "红卡通讯录" row. */
    private ContactsActivity openPhoneBook() {
        RedCardActivityTest.loginWithChildren();
        RedCardActivity card = RedCardActivityTest.open(false);
        RedCardActivityTest.row(card, 3).findViewById(R.id.item).performClick();
        ContactsActivity book = TestSupport.next(ContactsActivity.class);
        // The entry 13600000001 is used as the sign that the list has loaded.
        TestSupport.waitUntil("phone book", () -> entry(book, "13600000001") != null);
        return book;
    }

    private static View entry(ContactsActivity book, String phone) {
        // Callers look entries up by a phone number or, in the import test, by a name.
        return RedCardActivityTest.item((ViewGroup) book.findViewById(R.id.rv_list_cotact), phone);
    }

    @Test
    public void showsAndDeletesEntries() {
        ContactsActivity book = openPhoneBook();
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_add_contact_layout).getVisibility());
        View grandma = entry(book, "13600000001");
        assertTrue(TestSupport.texts(grandma).contains("外婆"));
        View father = entry(book, "13800000003");
        // The admin's entry shows the admin badge and hides the select button that other entries
        // use to open the action sheet.
        assertEquals(View.VISIBLE, father.findViewById(R.id.tv_admin).getVisibility());
        assertEquals(View.GONE, father.findViewById(R.id.select).getVisibility());

        grandma.findViewById(R.id.select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action3).performClick();
        // The wait needs the deleted entry gone and another entry still present, so a list that
        // simply emptied would not pass.
        TestSupport.waitUntil("deleted", () -> entry(book, "13600000001") == null && entry(book, "13600000002") != null);
    }

    @Test
    public void addsAContactByHand() {
        ContactsActivity book = openPhoneBook();
        book.findViewById(R.id.rl_manual_layout).performClick();
        AddDiverLinkmanActivity add = TestSupport.next(AddDiverLinkmanActivity.class);
        View confirm = add.findViewById(R.id.affirm);
        EditText name = add.findViewById(R.id.relation_ed);
        EditText phone = add.findViewById(R.id.phone_ed);
        // The confirm button starts out disabled on an empty form.
        assertFalse(confirm.isEnabled());

        name.setText("李老师!");
        phone.setText("1360000000");
        // The phone check comes before the name check: a 10-digit number raises the phone error
        // even though the name contains "!", and only once the number has 11 digits does the name
        // error appear.
        click(confirm);
        assertEquals("请输格式正确的电话号码", TestSupport.lastToast());
        phone.setText("13600000009");
        click(confirm);
        assertEquals("姓名不允许输入特殊字符", TestSupport.lastToast());
        name.setText("李老师");
        click(confirm);
        TestSupport.waitUntil("added", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The add screen's result is handed to the book by hand, after which the book must list
        // the new number.
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        TestSupport.waitUntil("listed", () -> entry(book, "13600000009") != null);
        assertTrue(TestSupport.texts(entry(book, "13600000009")).contains("李老师"));

        // opened to edit an entry: there is no endpoint for that
        AddDiverLinkmanActivity edit = TestSupport.start(AddDiverLinkmanActivity.class, new Intent(book, AddDiverLinkmanActivity.class)
                .putExtra(AddDiverLinkmanActivity.KEY_PARAMS_CONTACTS_NAME, "外婆").putExtra(AddDiverLinkmanActivity.KEY_PARAMS_CONTACTS_PHONE, "13600000001"));
        // With both extras filled in, the confirm button is enabled at once.
        assertTrue(edit.findViewById(R.id.affirm).isEnabled());
        click(edit.findViewById(R.id.affirm));
        assertEquals("改方法未实现，差接口", TestSupport.lastToast());
    }

    private static void click(View view) {
        view.performClick();
        TestSupport.waitUntil("click taken", () -> true); // lets the debounced listener take the next click
    }

    /** The phone's address book, as the Contacts provider answers GetContactsUtils. */
    public static class AddressBook extends ContentProvider {
        /**
         * Each row holds an id, a display name and a phone number. The numbers use dashes, spaces
         * and a country code: the import test expects 136-0000-0010 and 136 0000 0011 to be listed
         * as 13600000010 and 13600000011, and the +86 number to be rejected.
         */
        static final String[][] PEOPLE = {{"1", "张三", "136-0000-0010"}, {"2", "李四", "136 0000 0011"}, {"3", "王五", "+86 10 1234 5678"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The contacts query gets one row per person, with _ID and DISPLAY_NAME.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                for (String[] p : PEOPLE) c.addRow(new Object[]{p[0], p[1]});
                return c;
            }
            // Any other URI gets a cursor with number and photo columns, and only the Phone URI
            // puts rows into it.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Photo.PHOTO});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                for (String[] p : PEOPLE) {
                    // A person matches when the selection ends with "= " and their id; for
                    // example, a selection ending in "= 2" yields 136 0000 0011. The photo column
                    // is null in every row.
                    if (selection.endsWith("= " + p[0])) c.addRow(new Object[]{p[2], null});
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; getType, insert, delete and update answer null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importsFromTheAddressBook() {
        // Registering the provider under ContactsContract.AUTHORITY sends queries for the Contacts
        // URIs to AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        ContactsActivity book = openPhoneBook();
        book.findViewById(R.id.rl_contacts_layout).performClick();
        // Without the permissions, the click asks for them, and Robolectric records the request as
        // a started activity with the REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The result is delivered by hand with READ_CONTACTS denied, so the book shows the denial
        // toast and starts no screen.
        book.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("未授予读取通讯录的权限", TestSupport.lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With both permissions granted, the same click opens the selection screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        book.findViewById(R.id.rl_contacts_layout).performClick();
        SelectContactsActivity select = TestSupport.next(SelectContactsActivity.class);
        ViewGroup list = select.findViewById(R.id.lv_contacts);
        TestSupport.waitUntil("address book", () -> RedCardActivityTest.item(list, "李四") != null);

        RedCardActivityTest.item(list, "王五").findViewById(R.id.tv_go_select).performClick();
        // The +86 number fails the phone check, so this entry is not added.
        assertEquals("请输正确的电话号码", TestSupport.lastToast());
        RedCardActivityTest.item(list, "李四").findViewById(R.id.tv_go_select).performClick();
        TestSupport.waitForToast("添加成功");
        RedCardActivityTest.item(list, "张三").findViewById(R.id.tv_go_select).performClick();
        // For the second add, the wait is on the row's tv_select becoming visible, because the
        // same success toast text as before would not show that anything changed.
        TestSupport.waitUntil("second add", () -> RedCardActivityTest.item(list, "张三").findViewById(R.id.tv_select).getVisibility() == View.VISIBLE);
        select.onBackPressed();
        // Backing out of the selection screen sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        shadowOf(book).receiveResult(new Intent(book, SelectContactsActivity.class), Activity.RESULT_OK, null);
        // Once the result reaches the book, both normalised numbers must be listed.
        TestSupport.waitUntil("listed", () -> entry(book, "13600000011") != null && entry(book, "13600000010") != null);
        // The imported entry can also be found by its name.
        assertNotNull(entry(book, "李四"));
    }
}
