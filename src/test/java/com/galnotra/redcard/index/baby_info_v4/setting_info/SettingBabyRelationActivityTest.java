/*
 * Checks the relation picker's validation and save: confirming with nothing chosen, a blank custom
 * relation, then a filled-in one, after which the screen saves and finishes. custom drives the
 * list's row at position 10, whose dialog takes free text.
 */
package com.galnotra.redcard.index.baby_info_v4.setting_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingBabyRelationActivityTest {

    private static Dialog custom(ListView list, String text) {
        // The row view, the position and the id passed are all 10, so this relies on at least
        // eleven rows being laid out.
        list.performItemClick(list.getChildAt(10), 10, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name)).setText(text);
        dialog.findViewById(R.id.ok).performClick();
        return dialog;
    }

    @Test
    public void setsACustomRelationAfterTheChecks() {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingBabyRelationActivity.class)
                .putExtra("CID", "S1001").putExtra("type", 3);
        SettingBabyRelationActivity screen = TestSupport.start(SettingBabyRelationActivity.class, intent);
        ListView list = (ListView) screen.findViewById(R.id.relation_list);
        screen.findViewById(R.id.affirm).performClick();
        assertTrue(TestSupport.lastToast().contains("请选择你和孩子的关系"));
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next click through
        // Two spaces give the empty-content toast, so the input is checked after trimming.
        custom(list, "  ");
        assertTrue(TestSupport.lastToast().contains("你还没有填写内容"));
        custom(list, "干妈");
        // The custom text ends up in the adapter's item at position 10, wrapped in the row's
        // label.
        assertEquals("自定义(干妈)", list.getAdapter().getItem(10));
        screen.findViewById(R.id.affirm).performClick();
        TestSupport.waitUntil("saved", screen::isFinishing);
        assertTrue(TestSupport.lastToast().contains("信息已完善"));
        HashMap<String, Object> back = new HashMap<>();
        back.put("cid", "S1001");
        back.put("relation", "妈妈");
        // After the save, the relation for S1001 is set back directly through the app's HTTP
        // client, and that call must answer with code "0".
        assertEquals("0", ((App) screen.getApplication()).getHttp().modifyChildInfo(back).blockingFirst().getCode());
    }
}
