/*
 * Drives the QR scan screen that binds a card to a child or joins a child, and feeds it codes in
 * two ways. One way saves a picture to disk and returns it as the image selector's result; the
 * other hands text straight to the screen's decode callback through reflection, with no camera
 * involved. open logs in, grants the camera permission and adds the child id extra when one is
 * given. The tests that bind or join end by unbinding or leaving through the HTTP client and check
 * that the server answered code 0.
 */
package com.galnotra.redcard.fragment.children.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.fragment.children.fragment.BindForFirstFragment;
import com.galnotra.redcard.util.BitmapUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.yxp.permission.util.lib.PermissionUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanDeviceActivityTest {

    /**
     * Granting CAMERA before the screen starts keeps the permission request from firing on open; a
     * null childId opens the scanner with no child, which is the join flow.
     */
    private static ScanDeviceActivity open(String childId) {
        TestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanDeviceActivity.class);
        if (childId != null) {
            intent.putExtra("extra_key_children_id", childId);
        }
        return TestSupport.start(ScanDeviceActivity.class, intent);
    }

    /** Picks the picture from the gallery as the image selector would return it. */
    private static void pick(ScanDeviceActivity scan, Bitmap picture) {
        scan.findViewById(R.id.btn_gallery).performClick();
        // getNextStartedActivityForResult pops started intents in order, and the loop skips those
        // without a component until the gallery selector's intent arrives.
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        while (picker.getComponent() == null) { // the camera permission asked first
            picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        }
        // The selector returns file paths under select_result, and saveBitmap writes the picture
        // and returns the path the screen will read.
        Intent data = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(BitmapUtil.saveBitmap(picture))));
        // Delivering the result against the very intent the screen started makes it decode the
        // saved picture.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, data);
    }

    /** Hands the text to the camera's decode callback as a scanned QR code. */
    private static void scan(ScanDeviceActivity scan, String text) throws Exception {
        // Reads the screen's declared field named callback and makes it accessible; the Result
        // below carries the text with no raw bytes or result points, and the BarcodeResult has no
        // source image.
        Field field = ScanDeviceActivity.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((BarcodeCallback) field.get(scan)).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void bindsTheScannedCardFromAGalleryPicture() {
        ScanDeviceActivity scan = open("S1002");
        // The QR holds a URL with cid=RC0002, the same card number that is scanned as plain text
        // in aRefusedBindIsShownAndTheNextScanTriesAgain; a successful bind goes back to
        // MainActivity with a success toast.
        pick(scan, BitmapUtil.createQRCode("http://card.example/redcard?cid=RC0002&v=1", 400));
        TestSupport.next(MainActivity.class);
        assertTrue(TestSupport.lastToast().contains("绑定成功"));
        HashMap<String, Object> unbind = new HashMap<>();
        unbind.put("cid", "S1002");
        // Unbinding S1002 with code 0 also shows that the bind had reached the server.
        assertEquals("0", String.valueOf(((App) scan.getApplication()).getHttp().unBindDevice(unbind).blockingFirst().getCode()));
    }

    @Test
    public void refusesWithoutACodeAndRejectsAPictureWithoutOne() throws Exception {
        ScanDeviceActivity scan = open("S1002");
        // Pressing next with nothing scanned only gives a toast.
        scan.findViewById(R.id.id_next_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next click through
        assertTrue(TestSupport.lastToast().contains("请先扫描硬件"));
        // A blank 200 by 200 bitmap holds no QR code, so decoding fails and the invalid-code
        // dialog shows.
        pick(scan, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        TestSupport.waitUntil("error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("二维码无效", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void joinsAChildFromTheScannedCode() throws Exception {
        ScanDeviceActivity scan = open(null);
        // With no child id, scanning the serial number S1003 starts the join flow, and the result
        // screen gets bind-state 0 and shows BindForFirstFragment.
        scan(scan, "S1003");
        BindDeviceResutInfoActivity result = TestSupport.next(BindDeviceResutInfoActivity.class);
        assertEquals(0, result.getIntent().getIntExtra("bind-state", -1));
        assertTrue(result.getSupportFragmentManager().getFragments().get(0) instanceof BindForFirstFragment);
        // The next button goes on to the child details form; after that the test leaves S1003
        // through unBindChild so the join is undone.
        result.findViewById(R.id.nextBtn).performClick();
        TestSupport.next(SettingBabyInfoPageActivity.class);
        HashMap<String, Object> leave = new HashMap<>();
        leave.put("serialNumber", "S1003");
        assertEquals("0", String.valueOf(((App) scan.getApplication()).getHttp().unBindChild(leave).blockingFirst().getCode()));
    }

    @Test
    public void aRefusedBindIsShownAndTheNextScanTriesAgain() throws Exception {
        ScanDeviceActivity scan = open("S1002");
        // The server refuses RC9999; after ok dismisses the error dialog, the screen takes another
        // scan, and RC0002 then binds.
        scan(scan, "RC9999");
        TestSupport.waitUntil("error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("红卡编号无效", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        scan(scan, "RC0002");
        TestSupport.next(MainActivity.class);
        HashMap<String, Object> unbind = new HashMap<>();
        unbind.put("cid", "S1002");
        assertEquals("0", String.valueOf(((App) scan.getApplication()).getHttp().unBindDevice(unbind).blockingFirst().getCode()));
    }

    @Test
    public void aCameraRefusedForGoodIsNotAskedForAgain() {
        TestSupport.login();
        ScanDeviceActivity scan = TestSupport.start(ScanDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanDeviceActivity.class));
        // With no permission granted, PermissionUtil adds a fragment tagged "PermissionUtil" to
        // ask for the camera, and the test answers it directly with a denial.
        PermissionUtil.PermissionFragment asking = (PermissionUtil.PermissionFragment) scan.getFragmentManager().findFragmentByTag("PermissionUtil");
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The denial gives a toast about the camera and removes the asking fragment, so no request
        // is left pending.
        assertTrue(TestSupport.lastToast().contains("摄像头"));
        assertNull(scan.getFragmentManager().findFragmentByTag("PermissionUtil"));
    }
}
