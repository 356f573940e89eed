/*
 * Opens the first child's profile from the home tab's picker, the same way LeaveChildTest does,
 * and checks the name, sex and a relation text. It then follows the QR code button, which passes
 * serial number S1001, and the grade row, which passes the child's name and loads the school.
 */
package com.galnotra.redcard.fragment.children.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowBabyInfoActivityTest {

    @Test
    public void showsTheChildProfileAndOpensItsQrCodeAndSchool() {
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab1).performClick();
        RecyclerView picker = (RecyclerView) main.findViewById(R.id.children_picker);
        // Both cards must be in the adapter before the first one is clicked.
        TestSupport.waitUntil("cards", () -> picker.findViewHolderForAdapterPosition(0) != null
                && picker.getAdapter().getItemCount() == 2);
        picker.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_children_name).performClick();
        ShowBabyInfoActivity info = TestSupport.next(ShowBabyInfoActivity.class);
        TestSupport.waitUntil("profile", () -> TestSupport.shows(info, "王小明"));
        assertTrue(TestSupport.shows(info, "男"));
        assertTrue(TestSupport.shows(info, "妈妈"));
        info.findViewById(R.id.show_QR_code).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next click through
        EquipmentRQCodeActovity qr = TestSupport.next(EquipmentRQCodeActovity.class);
        assertEquals("S1001", qr.getIntent().getStringExtra("serialNumber"));
        info.findViewById(R.id.grade_layout).performClick();
        ModificationBabySchoolInfoActivity school = TestSupport.next(ModificationBabySchoolInfoActivity.class);
        assertEquals("王小明", school.getIntent().getStringExtra("name"));
        // The school is loaded after the screen opens, so the test polls for it.
        TestSupport.waitUntil("school", () -> TestSupport.shows(school, "昆明市实验小学"));
    }
}
