/*
 * Binds ChildrenEntryItemViewProvider to DeviceInfo objects and checks the texts of the row it
 * produces. bind creates a holder with a new LinearLayout as its parent and parses a device with a
 * fixed name and level from JSON through Gson. It then sets the offline status and battery under
 * test. Online at 21% shows the battery and the normal tip, and online at 20% switches to the
 * low-battery tip. Offline at 90% shows the offline state and tip, hides the battery and still
 * shows level 2 as LV2.
 */
package com.galnotra.redcard.fragment.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildrenEntryItemViewProviderTest {

    private final ChildrenEntryItemViewProvider provider = new ChildrenEntryItemViewProvider();

    private SimpleViewHolder bind(String offlineStatus, int battery) {
        Context context = RuntimeEnvironment.getApplication();
        SimpleViewHolder holder = provider.onCreateViewHolder(context, LayoutInflater.from(context), new LinearLayout(context));
        // Gson's lenient parsing accepts the unquoted keys and single quotes, and level '2' gives
        // the LV2 rank text checked below.
        DeviceInfo info = new Gson().fromJson("{serialNumber:'S1', memberCode:'M1', name:'王小明', iconId:'', level:'2'}", DeviceInfo.class);
        info.setOfflineStatus(offlineStatus);
        info.setBattery(battery);
        provider.onBindViewHolder(holder, info);
        return holder;
    }

    private static String text(SimpleViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }

    @Test
    public void statusAndBatteryTexts() {
        // 21 and 20 sit on either side of the low-battery limit: 21 keeps the normal tip and 20
        // gets the low one.
        SimpleViewHolder online = bind("1", 21);
        assertEquals("红卡在线", text(online, R.id.tv_offline_state));
        assertEquals("电量21%", text(online, R.id.tv_devices_battery));
        assertEquals("我在这儿呢", text(online, R.id.iv_devices_state_tips));

        SimpleViewHolder low = bind("1", 20);
        assertEquals("我的红卡快\n没有电啦！", text(low, R.id.iv_devices_state_tips));

        SimpleViewHolder offline = bind("0", 90);
        assertEquals("红卡离线", text(offline, R.id.tv_offline_state));
        assertEquals("红卡不在线，不是没电\n就是没网了，好着急~", text(offline, R.id.iv_devices_state_tips));
        // When offline, the battery line is not visible even at 90%.
        assertFalse(offline.getView(R.id.tv_devices_battery).getVisibility() == View.VISIBLE);
        assertEquals("LV2", text(offline, R.id.tv_children_rank));
    }
}
