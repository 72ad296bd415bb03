/*
 * Drives the home page (MainActivity) against the site's data. It checks the counts of the goods,
 * article and category lists and the banner, and what each tap starts. It also covers
 * pull-to-refresh, an empty article reply and a scan result. Expected ids are not fixed per row:
 * shown() finds the site entry whose title appears in the row, so the checks follow whatever order
 * the site serves.
 */
package com.evrorex.tp005.index;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.WebViewActivty;
import com.zxing.zxingdemoforlm.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	/**
	 * The home page is loaded only when all three lists have rows and the looping banner has three
	 * pages; reading any of them earlier would race the replies.
	 */
	private MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> count(main, "sy_goods_lv") > 0 && count(main, "sy_news_lv") > 0 && count(main, "sy_tools_gv") > 0
				&& ((LoopViewPager) view(main, "pager")).getAdapter().getCount() == 3);
		return main;
	}

	private static int count(Activity a, String list) {
		AdapterView<?> v = view(a, list);
		// A list with no adapter yet counts as 0, so the wait in start() can poll before the first
		// reply.
		return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
	}

	/** The site's entry of that list whose title the row shows. */
	private JSONObject shown(Activity a, String list, String items, int position) {
		AdapterView<?> v = view(a, list);
		// The row's texts are joined into one string and the first entry whose title occurs in it
		// wins, so a title contained in another title could match the wrong entry.
		String title = texts(v.getAdapter().getView(position, null, v)).toString();
		for (Object o : site.data.getJSONArray(items)) {
			if (title.contains(((JSONObject) o).getString("title"))) {
				return (JSONObject) o;
			}
		}
		throw new AssertionError(title);
	}

	private static void tap(Activity a, String list, int position) {
		AdapterView<?> v = view(a, list);
		// The row view is built and passed with the position as both position and id, as a real
		// tap would, in case the listener reads the view.
		v.performItemClick(v.getAdapter().getView(position, null, v), position, position);
	}

	@Test
	public void homePageShowsTheSitesBannerCategoriesGoodsAndArticles() {
		MainActivity main = start();
		assertEquals(10, count(main, "sy_goods_lv"));
		assertEquals(10, count(main, "sy_news_lv"));
		assertEquals(8, count(main, "sy_tools_gv"));
		// Goods come newest first: itemid 25 is at the top.
		assertEquals("25", shown(main, "sy_goods_lv", "goods", 0).getString("itemid"));
	}

	@Test
	public void tapsOpenGoodsCategoryArticleAndAd() {
		MainActivity main = start();
		tap(main, "sy_goods_lv", 1);
		Intent goods = next(main);
		assertEquals(MallShow.class.getName(), goods.getComponent().getClassName());
		assertEquals(shown(main, "sy_goods_lv", "goods", 1).getString("itemid"), goods.getStringExtra("id"));

		tap(main, "sy_tools_gv", 0);
		Intent cate = next(main);
		assertEquals(MallList.class.getName(), cate.getComponent().getClassName());
		AdapterView<?> tools = view(main, "sy_tools_gv");
		assertTrue(texts(tools.getAdapter().getView(0, null, tools)).contains(cate.getStringExtra("name")));
		// The first category tile carries "mycatid" 1.
		assertEquals("1", cate.getStringExtra("mycatid"));

		tap(main, "sy_news_lv", 0);
		Intent article = next(main);
		assertEquals(ArticleShow.class.getName(), article.getComponent().getClassName());
		assertEquals(shown(main, "sy_news_lv", "articles", 0).getString("itemid"), article.getStringExtra("id"));
		assertEquals("", article.getStringExtra("catid"));

		LoopViewPager pager = view(main, "pager");
		// The banner is moved to its first page so that "header_imageview" is found inside the
		// first ad's page, which links to ad1.png.
		pager.setCurrentItem(0);
		view(pager, "header_imageview").performClick();
		Intent ad = next(main);
		assertEquals(WebViewActivty.class.getName(), ad.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8787/img/ad1.png", ad.getStringExtra("data"));
	}

	@Test
	public void pullToRefreshReloadsThePage() {
		MainActivity main = start();
		// settle() lets pending image and layout work finish, so the refresh starts from a quiet
		// page.
		Harness.settle();
		String newest = shown(main, "sy_goods_lv", "goods", 0).getString("title");
		// Removing the newest goods from the served data means a real reload must put itemid 24 on
		// top; a page that did not reload would still show 25.
		site.data.getJSONArray("goods").removeIf(g -> "25".equals(((JSONObject) g).getString("itemid")));
		ListView list = view(main, "refresh_lv");
		Harness.pull(list);
		AdapterView<?> goods = view(main, "sy_goods_lv");
		await(() -> !texts(goods.getAdapter().getView(0, null, goods)).contains(newest));
		assertEquals("24", shown(main, "sy_goods_lv", "goods", 0).getString("itemid"));
	}

	@Test
	public void emptyArticleReplyShowsNoDataToast() {
		// With the articles list emptied before the page is built, the article request gets an
		// empty array; that reply must show the no-data toast and leave the list empty.
		site.data.getJSONArray("articles").clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> "抱歉，暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, count(main, "sy_news_lv"));
	}

	@Test
	public void scanResultOpensTheScannedLink() {
		MainActivity main = start();
		main.startActivityForResult(new Intent(main, CaptureActivity.class), 0);
		// The Intent that started the scanner is returned as the answer, with the scanned text
		// under "result"; the page then opens that text in the web view.
		Shadows.shadowOf(main).receiveResult(next(main), Activity.RESULT_OK,
				new Intent().putExtra("result", "http://127.0.0.1:8787/img/goods1.png"));
		Intent web = next(main);
		assertEquals(WebViewActivty.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8787/img/goods1.png", web.getStringExtra("data"));
	}
}
