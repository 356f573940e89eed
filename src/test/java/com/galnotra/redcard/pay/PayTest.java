/*
 * Exercises the bill list and both payment routes under Robolectric without completing a payment.
 * The bills test opens OrderActivity twice with different order-type-request extras and waits for
 * seeded order numbers; the payment test calls PayUtil directly on a bare activity; the album test
 * follows the pay button of seeded AL2 to the shop screen and checks only what that screen was
 * started with.
 */
package com.galnotra.redcard.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.activity.discover.detail.PlayingActivityTest;
import com.galnotra.redcard.entity.WxOrderEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bills, paying an order and buying a paid album: nothing gets paid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void billsShowAlbumAndRechargeTabsOrRechargeOnly() {
        TestSupport.login();
        // order-type-request 2 gives the two-tab bill view, and the tab order is checked: the
        // first tab must be albums and the second recharges.
        OrderActivity all = TestSupport.start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("order-type-request", 2));
        assertTrue(TestSupport.shows(all, "我的账单"));
        TabLayout tabs = (TabLayout) all.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("专辑", tabs.getTabAt(0).getText().toString());
        assertEquals("充值", tabs.getTabAt(1).getText().toString());
        // waitFrames keeps the looper running until the text shows, since orders arrive after the
        // screen starts; selecting the second tab must then bring in both recharge orders.
        PlayingActivityTest.waitFrames("album orders", () -> TestSupport.shows(all, "订单号：TP20240520001"));
        tabs.getTabAt(1).select();
        PlayingActivityTest.waitFrames("recharge orders", () -> TestSupport.shows(all, "订单号：NW20240518001")
                && TestSupport.shows(all, "订单号：NW20240510001"));

        // With order-type-request 1 the screen takes its title from base-title and lists only the
        // recharges for the id in order-query-cid, with the tab bar gone.
        OrderActivity recharge = TestSupport.start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("order-type-request", 1).putExtra("base-title", "充值记录").putExtra("order-query-cid", "S1001"));
        assertTrue(TestSupport.shows(recharge, "充值记录"));
        assertEquals(View.GONE, recharge.findViewById(R.id.tab).getVisibility());
        PlayingActivityTest.waitFrames("orders of the child", () -> TestSupport.shows(recharge, "订单号：NW20240518001"));
        XRecyclerView list = (XRecyclerView) recharge.findViewById(R.id.container);
        // The view at adapter position 0 having height 0 is read as the refresh having ended once
        // loading finished.
        assertEquals("refresh ended", 0, list.findViewHolderForAdapterPosition(0).itemView.getHeight());
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Neither route may complete a payment: the Alipay answer must carry the cancelled-by-user
        // status, and wxPay must return false for an empty WxOrderEntity.
        Map<String, String> result = PayUtil.aliPay(activity, "app_id=1&biz_content={}");
        assertEquals(PayUtil.ALI_PAY_CANCEL_BY_USER, result.get("resultStatus"));
        WxOrderEntity order = new WxOrderEntity();
        assertFalse(PayUtil.wxPay(WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER"), order));
    }

    @Test
    public void paidAlbumOpensTheShopAndStaysUnpaid() {
        MainActivity main = TestSupport.login();
        AlbumDetailActivity.newInstance(main, "AL2", "小小科学家", "seed-img-al2");
        AlbumDetailActivity album = TestSupport.next(AlbumDetailActivity.class);
        TestSupport.waitUntil("price", () -> TestSupport.shows(album, "￥9.9"));
        album.findViewById(R.id.payButton).performClick();
        PayForYouzanActivity shop = TestSupport.next(PayForYouzanActivity.class);
        // The pay button must hand the shop link and an auth model to PayForYouzanActivity through
        // its intent; the test stops at these extras and pays nothing.
        assertEquals("https://shop.example/youzan/goods/AL2", shop.getIntent().getStringExtra(PayForYouzanActivity.YOUZAN_URL));
        assertTrue(shop.getIntent().hasExtra(PayForYouzanActivity.YOUZAN_AUTH_MODEL));
    }
}
