/*
 * Reads every contact from the device contacts provider into FamilyContactor objects. For each one
 * it takes the display name, the first phone number with hyphens removed, and a photo bitmap or a
 * default icon. This means two extra queries per contact, one for phones and one for the photo,
 * and each cursor is closed before the next step.
 */
package com.galnotra.redcard.mystuff.linkman;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.galnotra.redcard.R;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactor;

import java.util.ArrayList;

public class GetContactsUtils {

    /**
     * Contacts that have no phone number keep their phone unset but are still added to the list.
     */
    public static ArrayList<FamilyContactor> getAllContacts(Context context) {
        ArrayList<FamilyContactor> allContacts = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        // The query uses no projection, selection or sort order, so it returns all columns for all
        // contacts in the provider's default order.
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        String phoneNumberAll = "";
        String phoneName = "";
        while (cursor.moveToNext()) {
            FamilyContactor contactor = new FamilyContactor();
            String phoneId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            phoneName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            contactor.setName(phoneName);

            // Phone rows are filtered by the current contact's _ID, which is placed straight into
            // the selection string.
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + phoneId, null, null);
            //取联系人的第一个电话号码
            if (phones.moveToFirst()) {
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Only hyphens are removed; spaces and other separators stay in the stored number.
                phoneNumberAll = phoneNumber.replace("-", "");
                contactor.setPhone(phoneNumberAll);
            }
            // The phone cursor is closed on every pass, so cursors do not pile up over a long
            // contact list.
            phones.close();

            // Every contact gets a bitmap, either its photo or the decoded default icon.
            Bitmap bitmap = getContactPhoto(context, phoneId, R.mipmap.default_icon);
            contactor.setAvatarIcon(bitmap);
            allContacts.add(contactor);

        }
        cursor.close();
        return allContacts;
    }

    /**
     * 获取联系人头像缩略图
     * phoneRawId  联系人ID
     * context  - the Context
     * resId  - id of the resource to be decoded
     */
    private static Bitmap getContactPhoto(Context context, String phoneRawId, int resId) {
        // Starts as an empty array, so a contact with no photo row goes to the fallback branch.
        byte[] photoData = new byte[0];
        Uri uri = Uri.parse("content://com.android.contacts/data");
        // Selects the data row for this contact whose mimetype is the photo type.
        Cursor cursor = context.getContentResolver().query(uri, null, "contact_id = " + phoneRawId + " AND mimetype ='vnd.android.cursor.item/photo'", null, null);
        if (cursor.moveToFirst()) {
            photoData = cursor.getBlob(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));
        }
        cursor.close();
        Bitmap bitmap;
        // The blob can be null or empty even when a row exists; both cases decode resId instead.
        if (photoData != null && photoData.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

}
