/*
 * Exercises the advert screen for a signed-in member. It has two ViewPager tabs, one for buying
 * slots and one for the member's records, each list filled from the Site rule's ads data. open()
 * returns only after both lists and the running counter have filled. Lists are read through their
 * HeaderViewListAdapter's wrapped adapter, and icons are compared by the drawable resource they
 * were made from, looked up by name through MCResource. Billing's paid flag is reset after every
 * test.
 */
package com.evrorex.tp005.Personal_Center.advert;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.settle;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;
/** 我的广告 as the personal centre opens it for a member logged in (zhangsan), and buying a slot. */
@RunWith(RobolectricTestRunner.class)
public class MyAdvertTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	/**
	 * Runs even when a test fails, so a test that set paid cannot leave it set for the next.
	 */
	@After
	public void unpaid() {
		Billing.setPaid(false);
	}

	private static MyAdvert open() {
		new SharedPrefUtil(RuntimeEnvironment.getApplication(), "dianzan").putString("appauthid", "tk-zhangsan-7f3a").commit();
		MyAdvert a = Robolectric.buildActivity(MyAdvert.class).setup().get();
		await(() -> rows(view(a, "ad_lv")) > 0 && rows(view(a, "jl_lv")) > 0
				&& ((TextView) view(a, "jl_tg_num_tv")).length() > 0);
		settle();
		return a;
	}

	private static int rows(ListView list) {
		// A list with no adapter yet counts as empty, so await can poll before the data arrives.
		// The cast holds because a list with header or footer views wraps its adapter.
		return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static View row(ListView list, int i) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
	}

	private static int drawn(Drawable d) {
		// Robolectric records the resource id a drawable was created from, so comparing ids tells
		// which icon is shown.
		return shadowOf(d).getCreatedFromResId();
	}

	private static int drawable(String name) {
		return MCResource.getInstance(RuntimeEnvironment.getApplication()).getDrawableId(name);
	}

	private static void assertTab(MyAdvert a, int page, String on, String off) {
		RadioButton tabOn = view(a, on);
		assertEquals(page, ((ViewPager) view(a, "view_pager")).getCurrentItem());
		assertTrue(tabOn.isChecked());
		// Compound drawable index 3 is the bottom one: the red line under the checked tab and the
		// white line under the other.
		assertEquals(drawable("tg_hong_line"), drawn(tabOn.getCompoundDrawables()[3]));
		assertEquals(drawable("tg_bai_line"), drawn(((RadioButton) view(a, off)).getCompoundDrawables()[3]));
	}

	@Test
	public void tabsSwitchByTapAndBySwipe() {
		MyAdvert a = open();
		view(a, "rb_jl").performClick();
		assertTab(a, 1, "rb_jl", "rb_tg");
		view(a, "rb_tg").performClick();
		assertTab(a, 0, "rb_tg", "rb_jl");

		ViewPager pager = view(a, "view_pager");
		// Ten moves, each a twelfth of the width and 20 ms apart, carry the finger leftward from
		// the right edge by about 83 per cent of the width, enough to land on page 1.
		int w = pager.getWidth();
		int y = pager.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, w - 10 - i * w / 12, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, w - 10 - 10 * w / 12, y, 0));
		assertTab(a, 1, "rb_jl", "rb_tg");
	}

	@Test
	public void slotsFollowTheModuleAndATapOpensAdvertPayWithTheSlot() {
		MyAdvert a = open();
		ListView slots = view(a, "ad_lv");
		// Module 0 shows four slots. Each row reads name, size, price with 元, and the buy label.
		assertEquals(4, rows(slots));
		assertEquals("[首页轮播图, 640*300, 500元, 购买]", texts(row(slots, 0)).toString());

		AdapterView<?> modules = view(a, "ad_mk_lv");
		modules.performItemClick(null, 1, 1);
		await(() -> rows(slots) == 1);
		assertEquals("[供应频道横幅, 640*200, 90元, 购买]", texts(row(slots, 0)).toString());
		// With one header row in front, position 1 is the single slot shown.
		slots.performItemClick(null, 1, 1);
		Intent pay = next(a);
		assertEquals(AdvertPay.class.getName(), pay.getComponent().getClassName());
		// The slot is passed as six String extras: name, size, price without 元, type, type id and
		// position id. They are joined with | here so one assertion compares them all.
		assertEquals("供应频道横幅|640*200|90|文字广告|6|40", pay.getStringExtra("admc") + "|" + pay.getStringExtra("adgg") + "|"
				+ pay.getStringExtra("adprice") + "|" + pay.getStringExtra("adtype") + "|"
				+ pay.getStringExtra("adtypeid") + "|" + pay.getStringExtra("adpid"));

		modules.performItemClick(null, 2, 2);
		// A module with no slots empties the list and shows tishi_ll.
		await(() -> rows(slots) == 0);
		assertEquals(View.VISIBLE, view(a, "tishi_ll").getVisibility());
	}

	@Test
	public void recordsByStatusShowTheirIconAndDaysLeftBesideTheCounters() {
		JSONObject running = site.data.getJSONArray("ads").getJSONObject(1);
		// Sets the running record to end 3 days and one hour from now, in Unix seconds. The extra
		// hour keeps the whole-day count at 3 while the test runs.
		running.put("totime", String.valueOf(System.currentTimeMillis() / 1000 + 3 * 86400 + 3600));
		MyAdvert a = open();
		// Shows the counters by status (2 in review, 3 running), with the in-review records listed
		// first.
		assertEquals("2", ((TextView) view(a, "jl_sh_num_tv")).getText().toString());
		assertEquals("3", ((TextView) view(a, "jl_tg_num_tv")).getText().toString());
		ListView records = view(a, "jl_lv");
		assertEquals(2, rows(records));
		assertEquals("张氏电子店铺推广", ((TextView) view(row(records, 0), "jl_name")).getText().toString());
		for (int i = 0; i < 2; i++) {
			assertEquals(drawable("tg_icon_shz"), drawn(((ImageView) view(row(records, i), "jl_tfzt_tv")).getDrawable()));
		}

		// Choosing running reloads the records: an upcoming one, an expired one at 0 days, and a
		// running one, each with its own icon.
		view(a, "jl_tg_ll").performClick();
		await(() -> rows(records) == 3);
		String[][] expected = {{"张氏电子预告", "ad_icon_wks"}, {"张氏电子旧活动", "ad_icon_ygq"}, {"张氏电子新品", "ad_icon_tfz"}};
		for (int i = 0; i < 3; i++) {
			View r = row(records, i);
			assertEquals(expected[i][0], ((TextView) view(r, "jl_name")).getText().toString());
			assertEquals(drawable(expected[i][1]), drawn(((ImageView) view(r, "jl_tfzt_tv")).getDrawable()));
		}
		assertEquals("0天", ((TextView) view(row(records, 1), "jl_date_num")).getText().toString());
		assertEquals("3天", ((TextView) view(row(records, 2), "jl_date_num")).getText().toString());
	}

	/** Opens the reward records with this many more in-review records than the site has. */
	private MyAdvert records(int more) {
		JSONArray ads = site.data.getJSONArray("ads");
		for (int i = 0; i < more; i++) {
			// Clones the in-review record at index 13 and gives each copy a new aid counting from
			// 20, so the in-review list grows by exactly more.
			JSONObject record = (JSONObject) ads.getJSONObject(13).clone();
			record.put("aid", String.valueOf(20 + i));
			ads.add(record);
		}
		MyAdvert a = open();
		view(a, "rb_jl").performClick();
		return a;
	}

	/** Slow drags up (no fling), each ending in an idle scroll state, until the last row shows. */
	private static void scrollToEnd(ListView records) {
		// Stops once the last row shows or after 200 drags, so a list that never grows cannot hang
		// the test.
		for (int i = 0; i < 200 && records.getLastVisiblePosition() < records.getCount() - 1; i++) {
			long t = SystemClock.uptimeMillis();
			records.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
			// Moves 20 px every 200 ms and lifts 4 s after the press, slow enough that no fling
			// starts and each drag ends idle.
			for (int y = 280; y >= 20; y -= 20) {
				records.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * (300 - y), MotionEvent.ACTION_MOVE, 100, y, 0));
			}
			records.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 100, 20, 0));
		}
	}

	private static String footer(ListView records) {
		// The footer sits at the adapter's last position, after the wrapped rows.
		return texts(records.getAdapter().getView(records.getCount() - 1, null, records)).toString();
	}

	@Test
	public void scrollingToTheEndOfTheRecordsLoadsMoreUntilAPageThatIsNoList() {
		ListView records = view(records(110), "jl_lv");
		// The site's own 2 in-review records plus 110 copies make 112: page one holds 100 rows and
		// page two the other 12.
		assertEquals(100, rows(records));
		// the second page (rows 101 to 200) holds 12 rows; the third is refused as signed out
		scrollToEnd(records);
		await(() -> rows(records) == 112);
		assertEquals("[加载更多...]", footer(records));
		// With the token cleared, the third page is refused. The screen toasts the no-data text,
		// marks the footer and keeps its 112 rows.
		new SharedPrefUtil(RuntimeEnvironment.getApplication(), "dianzan").putString("appauthid", "").commit();
		scrollToEnd(records);
		await(() -> "抱歉，暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[没有更多数据]", footer(records));
		assertEquals(112, rows(records));
	}

	@Test
	public void choosingAStatusAgainStartsPagingOver() {
		// With 10 extra records the in-review list has 12 rows on one page, and the running list
		// of 3 is already complete.
		MyAdvert a = records(10);
		ListView records = view(a, "jl_lv");
		view(a, "jl_tg_ll").performClick();
		await(() -> rows(records) == 3);
		assertEquals("[没有更多数据]", footer(records));
		// Choosing in-review again reloads from page one with 12 rows. The next scroll asks for an
		// empty second page and gets the no-data toast.
		view(a, "jl_sh_ll").performClick();
		await(() -> rows(records) == 12);
		scrollToEnd(records);
		await(() -> "抱歉，暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void advertPayShowsTheSlotAndTellsItWasNotBoughtWhenUnpaid() {
		// Builds the intent with the same six extras a slot tap sends.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertPay.class).putExtra("admc", "供应频道横幅")
				.putExtra("adgg", "640*200").putExtra("adprice", "90").putExtra("adtype", "文字广告")
				.putExtra("adtypeid", "6").putExtra("adpid", "40");
		AdvertPay pay = Robolectric.buildActivity(AdvertPay.class, intent).setup().get();
		assertEquals("[返回, 购买广告位, 供应频道横幅, 规格：640*200, 类型：文字广告, 价格：90元, 立即支付]",
				texts(pay.getWindow().getDecorView()).toString());
		// Unpaid, the purchase toasts that the slot was not bought and the screen stays open. Once
		// Billing is paid, it toasts success and finishes.
		view(pay, "pay").performClick();
		assertEquals("支付未完成，广告位未购买", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());

		Billing.setPaid(true);
		view(pay, "pay").performClick();
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
	}
}
