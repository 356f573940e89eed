package com.galnotra.redcard.fragment.children.activity;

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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card's Wi-Fi (B20): the list the card reports, connecting with a password, manual entry. */
@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {

    /** The command the server forwards to the card's IM user; the card answers through IM. */
    private static void toCard(String command) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setTo("S1001");
        message.addBody(new EMCmdMessageBody(command));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static View row(Activity wifi, String ssid) {
        RecyclerView list = (RecyclerView) wifi.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(ssid)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listConnectAndManualEntry() {
        TestSupport.login();
        WifiListActivity wifi = TestSupport.start(WifiListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WifiListActivity.class).putExtra("wifi_state", true));
        toCard("{\"cmdCode\":1121}");
        TestSupport.waitUntil("wifi list", () -> row(wifi, "School-WiFi") != null);
        assertTrue(TestSupport.texts(row(wifi, "Home-WiFi")).contains("已连接"));
        assertNotNull(row(wifi, "手动添加网络"));

        row(wifi, "School-WiFi").performClick();
        WifiPasswordActivity password = TestSupport.next(WifiPasswordActivity.class);
        View connect = password.findViewById(R.id.btn_connect);
        assertFalse(connect.isEnabled());
        ((EditText) password.findViewById(R.id.et_pwd)).setText("wrong");
        assertTrue(connect.isEnabled());
        connect.performClick();
        shadowOf(wifi).receiveResult(password.getIntent(), Activity.RESULT_OK, shadowOf(password).getResultIntent());
        TestSupport.waitUntil("connecting", () -> TestSupport.texts(row(wifi, "School-WiFi")).contains("正在连接..."));
        toCard("{\"cmdCode\":1101,\"ssid\":\"School-WiFi\",\"psd\":\"wrong\"}");
        TestSupport.waitUntil("failure dialog", () -> wifi.getSupportFragmentManager().findFragmentByTag("TitleAndContextDialogFragment") != null);
        toCard("{\"cmdCode\":1101,\"ssid\":\"School-WiFi\",\"psd\":\"school2024\"}");
        TestSupport.waitUntil("connected", () -> TestSupport.texts(row(wifi, "School-WiFi")).contains("已连接"));
        assertFalse(TestSupport.texts(row(wifi, "Home-WiFi")).contains("已连接"));

        row(wifi, "手动添加网络").performClick();
        ManualAddNetworkActivity manual = TestSupport.next(ManualAddNetworkActivity.class);
        manual.findViewById(R.id.btn_connect).performClick();
        TestSupport.waitForToast("请输入WiFi名称");
        ((EditText) manual.findViewById(R.id.et_ssid)).setText("Hidden");
        manual.findViewById(R.id.btn_connect).performClick();
        TestSupport.waitForToast("请输入密码");
    }

    @Test
    public void switchingWifiOnWaitsForTheCardsAnswer() {
        TestSupport.login();
        WifiListActivity wifi = TestSupport.start(WifiListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WifiListActivity.class).putExtra("wifi_state", false));
        toCard("{\"cmdCode\":1111,\"wifiStatus\":\"1\"}");
        TestSupport.waitForToast("WiFi已打开");
        toCard("{\"cmdCode\":1121}");
        TestSupport.waitUntil("wifi list", () -> row(wifi, "Home-WiFi") != null);
    }
}
