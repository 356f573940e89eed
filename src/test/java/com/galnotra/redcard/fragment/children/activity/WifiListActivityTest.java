/*
 * Reaches the card's network list from the card screen's Wi-Fi row. It connects to a network first
 * with a wrong password and then with the right one, and checks the input checks of manual entry.
 * connect drives the password screen and hands its result intent back to the list. A second test
 * opens the list with Wi-Fi off and waits for it to come on.
 */
package com.galnotra.redcard.fragment.children.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card's Wi-Fi: the server passes each call to the card, whose answer reaches the screen
 * through IM. These tests change the card, so each gets a fresh seeded server.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {

    @Rule
    public final TestSupport.OwnServer own = new TestSupport.OwnServer();

    /**
     * Searches only the list's attached children without laying it out, so it returns null until
     * the row is shown.
     */
    private static View row(Activity wifi, String ssid) {
        RecyclerView list = (RecyclerView) wifi.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(ssid)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void connect(WifiListActivity wifi, String ssid, String psd) {
        row(wifi, ssid).performClick();
        WifiPasswordActivity password = TestSupport.next(WifiPasswordActivity.class);
        View connect = password.findViewById(R.id.btn_connect);
        // The connect button starts disabled while the password field is empty.
        assertFalse(connect.isEnabled());
        ((EditText) password.findViewById(R.id.et_pwd)).setText(psd);
        connect.performClick();
        // The list gets the password screen's result as if it came back from
        // startActivityForResult, using that screen's own intent as the request.
        shadowOf(wifi).receiveResult(password.getIntent(), Activity.RESULT_OK, shadowOf(password).getResultIntent());
    }

    @Test
    public void theCardsNetworksConnectingAndManualEntry() {
        RedCardActivityTest.loginWithChildren();
        RedCardActivityTest.row(RedCardActivityTest.open(false), 5).findViewById(R.id.item).performClick();
        WifiListActivity wifi = TestSupport.next(WifiListActivity.class);
        TestSupport.waitUntil("the card's networks", () -> row(wifi, "School-WiFi") != null);
        assertTrue(TestSupport.texts(row(wifi, "Home-WiFi")).contains("已连接"));
        assertNotNull(row(wifi, "手动添加网络"));

        connect(wifi, "School-WiFi", "wrong");
        // The card refuses the wrong password, and the failure arrives as a
        // TitleAndContextDialogFragment.
        TestSupport.waitUntil("failure dialog", () -> wifi.getSupportFragmentManager().findFragmentByTag("TitleAndContextDialogFragment") != null);
        connect(wifi, "School-WiFi", "school2024");
        // With the right password, School-WiFi is marked connected, Home-WiFi no longer is, and a
        // newly opened card screen shows School-WiFi in row 5.
        TestSupport.waitUntil("connected", () -> TestSupport.texts(row(wifi, "School-WiFi")).contains("已连接"));
        assertFalse(TestSupport.texts(row(wifi, "Home-WiFi")).contains("已连接"));
        assertEquals("wifi设置 School-WiFi", RedCardActivityTest.rowText(RedCardActivityTest.open(false), 5));

        row(wifi, "手动添加网络").performClick();
        ManualAddNetworkActivity manual = TestSupport.next(ManualAddNetworkActivity.class);
        // Manual entry checks the network name before the password.
        manual.findViewById(R.id.btn_connect).performClick();
        TestSupport.waitForToast("请输入WiFi名称");
        ((EditText) manual.findViewById(R.id.et_ssid)).setText("Hidden");
        manual.findViewById(R.id.btn_connect).performClick();
        TestSupport.waitForToast("请输入密码");
    }

    @Test
    public void switchingWifiOnWaitsForTheCardsAnswer() {
        TestSupport.login();
        // wifi_state false tells the list that the card's Wi-Fi is off; the list shows networks
        // only after the toast that Wi-Fi is on.
        WifiListActivity wifi = TestSupport.start(WifiListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WifiListActivity.class).putExtra("wifi_state", false));
        TestSupport.waitForToast("WiFi已打开");
        TestSupport.waitUntil("wifi list", () -> row(wifi, "Home-WiFi") != null);
    }
}
