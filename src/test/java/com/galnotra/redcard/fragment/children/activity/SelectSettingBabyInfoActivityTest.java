/*
 * Checks the choice screen's two buttons: alreadyHasChild opens ScanDeviceActivity and
 * haveNotChild opens SettingBabyInfoPageActivity. The main looper is idled between the clicks so
 * that the click debouncer lets the second one through.
 */
package com.galnotra.redcard.fragment.children.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectSettingBabyInfoActivityTest {

    @Test
    public void leadsToScanningOrToAddingAChild() {
        TestSupport.login();
        SelectSettingBabyInfoActivity choose = TestSupport.start(SelectSettingBabyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectSettingBabyInfoActivity.class));
        choose.findViewById(R.id.alreadyHasChild).performClick();
        TestSupport.next(ScanDeviceActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        choose.findViewById(R.id.haveNotChild).performClick();
        TestSupport.next(SettingBabyInfoPageActivity.class);
    }
}
