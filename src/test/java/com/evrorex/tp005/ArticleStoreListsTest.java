/*
 * Drives the article and store list screens against the local site. Each test opens a screen from
 * a start-screen tab or directly, waits on the main looper for the site's replies, then checks
 * rows, paging, filters and the activities that taps start. Helpers read rows from adapters, drag
 * lists to their end to trigger load-more, and pull them down to refresh. When a test needs other
 * replies, it edits site.data before opening the screen.
 */
package com.evrorex.tp005;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Article.ArticleList2;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.enterprise.EnterpriseList2;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.other.WebViewActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The 资讯 and 店铺 tabs: the article list and the store list, their paging and what they open. */
@RunWith(RobolectricTestRunner.class)
public class ArticleStoreListsTest {

	/**
	 * A fresh site and data set for every test, so edits to site.data do not carry over between
	 * tests.
	 */
	@Rule
	public final Harness.Site site = new Harness.Site();

	/** Taps that tab of the start screen and starts the screen it names. */
	private static <A extends Activity> A fromTab(String tab, Class<A> type) {
		// Starting the target with the tab's own intent keeps whatever extras the tab sends.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		view(main, tab).performClick();
		Intent intent = next(main);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static <A extends Activity> A open(Class<A> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	/** Drags the list up to its end, where it loads more. */
	private static void toEnd(ListView list) {
		// Always drags at least once, because load-more fires on the idle after a drag even when
		// the end is already in view. Up to 50 drags reach the end of a long list.
		for (int i = 0; i == 0 || i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			long t = SystemClock.uptimeMillis();
			int h = list.getHeight();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, h - 10, 0));
			// Ten moves from near the bottom to near the top; with a height of 800 each step is 78
			// pixels. A second between events keeps the drag slow, so the list comes to rest on
			// release.
			for (int s = 1; s <= 10; s++) {
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 * s, MotionEvent.ACTION_MOVE, 100, h - 10 - s * (h - 20) / 10, 0));
			}
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 12000, MotionEvent.ACTION_UP, 100, 10, 0));
		}
	}

	/** Pulls the list down from its top: a refresh. */
	private static void pull(ListView list) {
		// The refresh list only watches for a pull if position 0 is visible when the finger goes
		// down.
		list.setSelection(0);
		Harness.settle();
		Harness.pull(list);
	}

	private static String footer(ListView list) {
		// At the end of the list, its last child is the load-more footer.
		return texts(list.getChildAt(list.getChildCount() - 1)).toString();
	}

	// ---- 资讯: ArticleList2 ----

	private static ArticleList2 articles(ArticleList2 a) {
		// Also waits until the category tabs have an adapter.
		await(() -> rows(a).size() > 0 && ((AdapterView<?>) view(a, "tools_view2")).getAdapter() != null);
		return a;
	}

	private static List<ArticleListBean> rows(ArticleList2 a) {
		AdapterView<?> v = view(a, "defult2list");
		List<ArticleListBean> out = new ArrayList<ArticleListBean>();
		// While no adapter is set, the result is an empty list.
		for (int i = 0; v.getAdapter() != null && i < v.getAdapter().getCount(); i++) {
			out.add((ArticleListBean) v.getAdapter().getItem(i));
		}
		return out;
	}

	private static void loadMore(ArticleList2 a, int expected) {
		toEnd(view(a, "refresh_lv"));
		await(() -> rows(a).size() == expected);
	}

	private static View popup(ArticleList2 a) {
		view(a, "btn_left").performClick();
		return shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void articleTabListsArticlesPinnedFirstUnderCategoryTabs() {
		ArticleList2 a = articles(fromTab("tab_article", ArticleList2.class));
		List<ArticleListBean> rows = rows(a);
		// The first page holds ten rows, with the pinned articles 17, 8 and 3 ahead of the rest.
		assertEquals(10, rows.size());
		assertEquals("17,8,3,25,24", rows.get(0).itemid + "," + rows.get(1).itemid + "," + rows.get(2).itemid + ","
				+ rows.get(3).itemid + "," + rows.get(4).itemid);
		AdapterView<?> list = view(a, "defult2list");
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("置顶"));
		// Row 3 is the first unpinned row and carries no pinned label.
		assertFalse(texts(list.getAdapter().getView(3, null, list)).contains("置顶"));
		AdapterView<?> tabs = view(a, "tools_view2");
		assertEquals(6, tabs.getAdapter().getCount());
		assertEquals("[全部]", texts(tabs.getAdapter().getView(0, null, tabs)).toString());
	}

	@Test
	public void categoryTabAndFilterReload() {
		ArticleList2 a = articles(open(ArticleList2.class));
		AdapterView<?> tabs = view(a, "tools_view2");
		// Position 1 is the first tab after 全部; it holds five articles, from 21 down to 1.
		tabs.performItemClick(null, 1, 1);
		await(() -> rows(a).size() == 5);
		assertEquals("21", rows(a).get(0).itemid);
		assertEquals("1", rows(a).get(4).itemid);

		View pop = popup(a);
		((EditText) view(pop, "edit")).setText("物流");
		AdapterView<?> grid = view(pop, "fenlei");
		// Keyword and grid category 3 together leave only article 8.
		grid.performItemClick(null, 3, 3);
		view(pop, "yes").performClick();
		await(() -> rows(a).size() == 1);
		assertEquals("8", rows(a).get(0).itemid);

		pop = popup(a);
		view(pop, "chongzhi").performClick();
		// Reset empties the keyword, so the next search brings back the full first page.
		assertEquals("", ((EditText) view(pop, "edit")).getText().toString());
		view(pop, "yes").performClick();
		await(() -> rows(a).size() == 10);
	}

	@Test
	public void loadMoreAppendsPagesUntilTheLastAndStartsOverOnReload() {
		ArticleList2 a = articles(open(ArticleList2.class));
		loadMore(a, 20);
		// Page two begins at row index 10 with article 18; the third page adds five more and the
		// total stops at 25.
		assertEquals("18", rows(a).get(10).itemid);
		loadMore(a, 25);
		// A further drag past the last page loads nothing, and the footer reports no more data.
		toEnd(view(a, "refresh_lv"));
		Harness.settle();
		assertEquals(25, rows(a).size());
		assertTrue(footer(view(a, "refresh_lv")).contains("没有更多数据"));

		// a keyword that 12 articles hold: its page 2 keeps the keyword, paging is on again
		for (Object o : site.data.getJSONArray("articles")) {
			JSONObject art = (JSONObject) o;
			// This gives ten matches on page one and two on page two, the 12 that loadMore waits
			// for.
			if (Integer.parseInt(art.getString("itemid")) <= 12) {
				art.put("title", "快讯 " + art.getString("title"));
			}
		}
		View pop = popup(a);
		((EditText) view(pop, "edit")).setText("快讯");
		view(pop, "yes").performClick();
		await(() -> rows(a).size() == 10);
		loadMore(a, 12);
		for (ArticleListBean b : rows(a)) {
			assertTrue(b.title, b.title.startsWith("快讯"));
		}
	}

	@Test
	public void articleOpensArticleShowAndBannerOpensWebViewActivty() {
		// Set before the screen opens, so the banner is built with this address.
		site.data.getJSONArray("ads").getJSONObject(6).put("image_url", "http://127.0.0.1:8787/img/ad1.png");
		ArticleList2 a = articles(open(ArticleList2.class));
		AdapterView<?> list = view(a, "defult2list");
		// Position 2 is the third row, article 3, so this list has no header ahead of its rows;
		// catid is sent as an empty string.
		list.performItemClick(null, 2, 2);
		Intent show = next(a);
		assertEquals(ArticleShow.class.getName(), show.getComponent().getClassName());
		assertEquals("3", show.getStringExtra("id"));
		assertEquals("", show.getStringExtra("catid"));

		// Waits for the banner's click listener before tapping it.
		await(() -> view(a, "guanggaowei").hasOnClickListeners());
		view(a, "guanggaowei").performClick();
		Intent web = next(a);
		assertEquals(WebViewActivty.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8787/img/ad1.png", web.getStringExtra("data"));
		assertEquals("资讯频道推荐", web.getStringExtra("title"));
	}

	// ---- 店铺: EnterpriseList2 ----

	private static ListView stores(EnterpriseList2 e, int count) {
		ListView list = view(e, "refresh_lv");
		// RefreshListView wraps the adapter to add its header and footer, so the store count is
		// read from the wrapped adapter.
		await(() -> list.getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count);
		return list;
	}

	/** The texts of the store row at that list position (the refresh header and banner come first). */
	private static List<String> row(ListView list, int position) {
		return texts(list.getAdapter().getView(position, null, list));
	}

	@Test
	public void storeTabListsStoresLoadsMoreUntilEmptyAndRefreshStartsOver() {
		EnterpriseList2 e = fromTab("tab_store", EnterpriseList2.class);
		ListView list = stores(e, 10);
		assertTrue(texts(e.getWindow().getDecorView()).contains("店铺"));
		// Position 2 is the first store, after the refresh header and the banner.
		assertEquals("[张氏电子商行, 浙江杭州|文三路88号, 13, 张氏电子商行新品上架，限时特惠, 浏览：, 197]", row(list, 2).toString());
		toEnd(list);
		stores(e, 12);
		// Positions 2 to 11 hold page one, so position 12 is the first row of page two.
		assertEquals("匠心五金", row(list, 12).get(0));
		toEnd(list);
		// The third page is empty: the screen shows a toast and keeps its 12 rows.
		await(() -> "抱歉，暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

		// A refresh goes back to page one, and the next load fetches page two again.
		pull(list);
		stores(e, 10);
		toEnd(list);
		stores(e, 12);
	}

	@Test
	public void storeRowsOpenEnterpriseShowAndBannerOpensWebViewActivty() {
		site.data.getJSONArray("ads").getJSONObject(8).put("image_url", "http://127.0.0.1:8787/img/ad2.png");
		EnterpriseList2 e = open(EnterpriseList2.class);
		ListView list = stores(e, 10);
		list.performItemClick(null, 1, 1);
		// Position 1 is the banner header and starts nothing.
		assertNull(next(e));
		for (int p = 2; p <= 11; p++) {
			list.performItemClick(null, p, p);
			Intent show = next(e);
			assertEquals(EnterpriseShow.class.getName(), show.getComponent().getClassName());
			// Store ids run from 1, so position p opens store p - 1.
			assertEquals(String.valueOf(p - 1), show.getStringExtra("id"));
		}

		await(() -> view(e, "guanggaowei").hasOnClickListeners());
		view(e, "guanggaowei").performClick();
		Intent web = next(e);
		assertEquals(WebViewActivty.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8787/img/ad2.png", web.getStringExtra("data"));
		assertEquals("好店推荐", web.getStringExtra("title"));

		// a refresh with no stores keeps the rows shown, and a tap opens the store it shows
		site.data.getJSONArray("stores").clear();
		pull(list);
		Harness.settle();
		list.performItemClick(null, 2, 2);
		assertEquals("1", next(e).getStringExtra("id"));
	}

	@Test
	public void likingAStoreCountsOnceAndASecondLikeIsRefused() {
		EnterpriseList2 e = open(EnterpriseList2.class);
		ListView list = stores(e, 10);
		// The child index is the list position minus the first visible position.
		View like = view(list.getChildAt(2 - list.getFirstVisiblePosition()), "storeatt_item_dianzan_tv");
		like.performClick();
		// The count on screen goes from 13 to 14 at once; the wait is for the site's count and the
		// saved record.
		assertTrue(texts(like).contains("14"));
		await(() -> "14".equals(site.data.getJSONArray("stores").getJSONObject(0).getString("agree"))
				&& !e.getSharedPreferences("dianzan", 0).getString("1dianzan/dp", "").isEmpty());
		like.performClick();
		// A second tap is refused with a toast, and after settling the site's count is still 14.
		assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
		Harness.settle();
		assertEquals("14", site.data.getJSONArray("stores").getJSONObject(0).getString("agree"));

		EnterpriseList2 again = open(EnterpriseList2.class);
		// A new screen reads the count back from the site.
		assertTrue(row(stores(again, 10), 2).contains("14"));
	}
}
