/*
 * Exercises behaviour that belongs to a single home page: a tab strip that swaps one list between
 * supply, articles and stores, store likes, rows whose entries carry no thumb, a section heading,
 * the goods cart icon, the go-to-top button and an empty category slot. Each test may edit the
 * data held by the Site rule, then opens a page, drives views looked up by id, and checks the
 * intents started, the toasts shown and the site data afterwards. Expected texts are read back
 * from that data through item rather than written out, so edits to the data keep the assertions in
 * step.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.RefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs only one home page has: Index111's tabs, store likes and rows without a thumb, Index119's
 * supply strip, Index115's cart, Index17's go-to-top.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobsTest {

	/**
	 * JUnit creates a new test instance for each test, so every test starts with its own Site and
	 * its own copy of the data.
	 */
	@Rule
	public final Harness.Site site = new Harness.Site();
	private MainActivity main;

	/**
	 * Builds a MainActivity, creates the named pager class reflectively through its one-argument
	 * Context constructor, and shows its rootView. A missing class or constructor fails the test
	 * with a reflection exception.
	 */
	private void open(String page) throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BasePager pager = (BasePager) Class.forName("com.evrorex.tp005.pager." + page)
				.getConstructor(Context.class).newInstance(main);
		main.setContentView(pager.rootView);
		Harness.settle();
	}

	/**
	 * Returns the first row of the table whose key equals value, so with duplicates the earliest
	 * one wins. No match fails with the value as the message.
	 */
	private JSONObject item(String table, String key, String value) {
		for (Object o : site.data.getJSONArray(table)) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		throw new AssertionError(value);
	}

	/**
	 * Passing no convertView makes the adapter bind a fresh row, so taps on it go through the
	 * listeners set in getView, not through a view on screen.
	 */
	private static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void index111TabsListArticlesAndStoresAndAStoreIsLikedOnce() throws Exception {
		open("Index111");
		AdapterView<?> tabs = view(main, "tools_view");
		ListView list = view(main, "sy_list_view");
		// Adapters may still be null right after open, so rows are read only once both are set.
		await(() -> tabs.getAdapter() != null && list.getAdapter() != null);
		// Position 1 is the second tab, and the list must then show article 25 first.
		tabs.performItemClick(row(tabs, 1), 1, 1);
		await(() -> texts(row(list, 0)).contains(item("articles", "itemid", "25").getString("title")));
		list.performItemClick(row(list, 0), 0, 0);
		assertEquals(ArticleShow.class.getName(), next(main).getComponent().getClassName());

		tabs.performItemClick(row(tabs, 2), 2, 2);
		// The store tab must hold ten rows with store 1 first, so the wait covers both the count
		// and the first row.
		await(() -> list.getAdapter().getCount() == 10 && texts(row(list, 0)).contains(item("stores", "userid", "1").getString("company")));
		list.performItemClick(row(list, 0), 0, 0);
		assertEquals("1", next(main).getStringExtra("id"));
		// The second row holds its own grid of thumbs. Its first thumb opens store 2, not the
		// store of the first row.
		AdapterView<?> thumbs = view(row(list, 1), "item_gv");
		thumbs.performItemClick(row(thumbs, 0), 0, 0);
		Intent store = next(main);
		assertEquals(EnterpriseShow.class.getName(), store.getComponent().getClassName());
		assertEquals("2", store.getStringExtra("id"));

		TextView like = view(row(list, 0), "storeatt_item_dianzan_tv");
		assertEquals("13", like.getText().toString());
		// The count moves from 13 to 14 at once, before any site reply is awaited, so the label
		// changes locally.
		like.performClick();
		assertEquals("14", like.getText().toString());
		SharedPrefUtil prefs = new SharedPrefUtil(main, "dianzan");
		// The liked flag sits in the "dianzan" preferences under a key built from the store id. It
		// is not set yet right after the click, hence the wait.
		await(() -> "1".equals(prefs.getString("1dianzan/dp", "")));
		assertEquals("14", item("stores", "userid", "1").getString("agree"));
		// A freshly bound row is used, so the second like is refused by the stored flag and not by
		// state held in the earlier view.
		view(row(list, 0), "storeatt_item_dianzan_tv").performClick();
		assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
		// Settling lets anything the second tap sent reach the site before the count is checked
		// again; it must still be 14.
		Harness.settle();
		assertEquals("14", item("stores", "userid", "1").getString("agree"));

		// a refresh on the stores tab leaves the stores under it
		Harness.pull(view(main, "refresh_lv"));
		Harness.settle();
		// The first row must still name store 1, not a supply entry.
		assertTrue(texts(row(list, 0)).contains(item("stores", "userid", "1").getString("company")));
	}

	@Test
	public void index111ShowsSupplyAndArticleRowsThatHaveNoThumb() throws Exception {
		// Removing thumb from every supply and article row before open makes the page load rows
		// without one; their titles must still show.
		for (String table : new String[] {"supply", "articles"}) {
			site.data.getJSONArray(table).forEach(o -> ((JSONObject) o).remove("thumb"));
		}
		open("Index111");
		AdapterView<?> tabs = view(main, "tools_view");
		ListView list = view(main, "sy_list_view");
		await(() -> tabs.getAdapter() != null && list.getAdapter() != null);
		assertTrue(texts(row(list, 0)).contains(item("supply", "itemid", "12").getString("title")));
		tabs.performItemClick(row(tabs, 1), 1, 1);
		await(() -> texts(row(list, 0)).contains(item("articles", "itemid", "25").getString("title")));
	}

	@Test
	public void index119HeadsItsSupplyStripAsSupply() throws Exception {
		open("Index119");
		View strip = view(main, "qg_tj");
		ViewGroup box = (ViewGroup) strip.getParent();
		// The view just before the strip in its parent must be a TextView holding the supply
		// heading.
		assertEquals("最新供应", ((TextView) box.getChildAt(box.indexOfChild(strip) - 1)).getText().toString());
	}

	@Test
	public void index115CartIconPutsTheGoodsInTheCart() throws Exception {
		open("Index115");
		AdapterView<?> goods = view(main, "hot_goods2");
		await(() -> goods.getAdapter() != null);
		View first = row(goods, 0);
		// The cart icon of the first goods cell stores that goods and shows the added toast.
		view(first, "cart_iv").performClick();
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		// A ShoppingCart built afterwards reads what the tap stored, and its list must hold
		// exactly one row.
		ShoppingCart cart = Robolectric.buildActivity(ShoppingCart.class).setup().get();
		ListView rows = view(cart, "list");
		assertEquals(1, rows.getAdapter().getCount());
		JSONObject bean = null;
		// Finds the goods entry the first cell shows; with several matches, the last one in the
		// table wins.
		for (Object o : site.data.getJSONArray("goods")) {
			bean = texts(first).contains(((JSONObject) o).getString("title")) ? (JSONObject) o : bean;
		}
		// The cart row reads title, price with quantity 1, and the spec text, in that order.
		assertEquals("[" + bean.getString("title") + ", ¥" + bean.getString("price") + " x 1, 默认 标准 礼盒装]",
				texts(rows.getAdapter().getView(0, null, rows)).toString());
	}

	@Test
	public void index17GoToTopAppearsWhenScrolledAndReturnsToTheTop() throws Exception {
		open("Index17");
		RefreshListView list = view(main, "refresh_lv");
		AdapterView<?> stores = view(main, "sy_stores_lv");
		await(() -> stores.getAdapter() != null);
		View top = view(main, "gofirst");
		assertEquals(View.GONE, top.getVisibility());
		// Four scrolls of 300 pixels move the list about 1200 down. The check only needs more than
		// 900, and its message reports the actual offset.
		for (int i = 0; i < 4; i++) {
			list.scrollListBy(300);
		}
		Harness.settle();
		assertTrue(String.valueOf(list.getMscrollY()), list.getMscrollY() > 900);
		assertEquals(View.VISIBLE, top.getVisibility());
		// The button brings the offset back to 0 and hides itself again.
		top.performClick();
		Harness.settle();
		assertEquals(0, list.getMscrollY());
		assertEquals(View.GONE, top.getVisibility());
	}

	@Test
	public void aColumnSlotWithoutColumnsSaysThereIsNoData() throws Exception {
		// Clearing columns leaves Index125's first slot with no category, so its tap must toast
		// the no-data text and start nothing.
		site.data.getJSONArray("columns").clear();
		open("Index125");
		view(main, "onclickll1").performClick();
		assertEquals("抱歉，暂无相关数据", ShadowToast.getTextOfLatestToast());
		assertEquals(null, next(main));
	}
}
