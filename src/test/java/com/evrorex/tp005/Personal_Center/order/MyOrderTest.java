/*
 * Checks the order list screen: each test stores a sign-in token under "appauthid" in the
 * "dianzan" preferences, opens MyOrder with an int "flag" extra, and waits for the site's reply to
 * fill the list. The token and flag together pick which orders the site returns: three rows, a tap
 * through to goods, or none at all.
 */
package com.evrorex.tp005.Personal_Center.order;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evrorex.tp005.Harness;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My orders as the personal centre opens it: signed in, with the int extra "flag". */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	/**
	 * The token must be committed before the activity is built, because setup() runs the screen's
	 * start, and that start is where the request is made.
	 */
	private static MyOrder open(String token, int flag) {
		new SharedPrefUtil(RuntimeEnvironment.getApplication(), "dianzan").putString("appauthid", token).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrder.class);
		intent.putExtra("flag", flag);
		return Robolectric.buildActivity(MyOrder.class, intent).setup().get();
	}

	@Test
	public void aMemberSeesTheOrdersAwaitingShipment() {
		MyOrder order = open("tk-zhangsan-7f3a", 4);
		ListView list = view(order, "dfk_lv");
		// The list is filled after a network reply, so the count is polled rather than read right
		// after setup().
		await(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(View.GONE, view(order, "tishi").getVisibility());
		assertTrue(texts(order.getWindow().getDecorView()).contains("我的订单"));
		// Row 1 lists status, title, unit price, quantity, item count and total: two at ￥352.90
		// give ￥705.80.
		assertEquals(List.of("等待卖家发货", "西湖龙井", "￥352.90", "x2", "共2件商品", "实付款：￥705.80"),
				texts(list.getAdapter().getView(1, null, list)));
	}

	@Test
	public void aTapOnAnOrderOpensItsGoods() {
		MyOrder order = open("tk-zhangsan-7f3a", 1);
		ListView list = view(order, "dfk_lv");
		await(() -> list.getAdapter().getCount() > 0);
		// The click is on the row's inner "goods_item" view, not an item click on the list, so
		// that view carries the listener.
		view(list.getAdapter().getView(2, null, list), "goods_item").performClick();
		Intent show = next(order);
		assertEquals(MallShow.class.getName(), show.getComponent().getClassName());
		assertEquals("16", show.getStringExtra("id"));
	}

	@Test
	public void aMemberWithNoneSeesTheEmptyState() {
		MyOrder order = open("tk-lisi-2c9d", 2);
		// Waiting for "tishi" to become visible is what proves the empty reply has been handled;
		// the zero count alone would already hold before any reply arrives.
		await(() -> view(order, "tishi").getVisibility() == View.VISIBLE);
		assertEquals(0, ((ListView) view(order, "dfk_lv")).getAdapter().getCount());
	}
}
