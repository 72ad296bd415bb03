/*
 * Opens the mall list, goods detail, article detail and web view screens directly with the extras
 * the home page's taps put, then compares what they show with site.data. The list is reached both
 * by "mycatid" and by "id", and both must give the same number of goods. The detail screens are
 * checked against entries read from the served lists by index.
 */
package com.evrorex.tp005.mall;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.other.WebViewActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The screens the home page opens, with the extras its taps put. */
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	private static <A extends Activity> A open(Class<A> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void mallListShowsTheCategorysGoodsByEitherKeyAndOpensOne() {
		// "mycatid" selects goods by category id, and "name" becomes the screen's title.
		MallList byType = open(MallList.class, "mycatid", "1", "name", "数码家电");
		ListView list = view(byType, "list");
		await(() -> list.getAdapter().getCount() > 0);
		assertTrue(texts(byType.getWindow().getDecorView()).contains("数码家电"));
		int count = list.getAdapter().getCount();
		// The expected "id" is read from the adapter's first MallBean, not from the site data, so
		// the check holds whatever order the site serves.
		list.performItemClick(null, 0, 0);
		Intent show = next(byType);
		assertEquals(MallShow.class.getName(), show.getComponent().getClassName());
		assertEquals(((MallBean) list.getAdapter().getItem(0)).itemid, show.getStringExtra("id"));

		// The "id" key reaches the same goods for category 1 as "mycatid" did, so the counts must
		// be equal.
		MallList byColumn = open(MallList.class, "id", "1", "name", "数码");
		ListView list2 = view(byColumn, "list");
		await(() -> list2.getAdapter().getCount() > 0);
		assertEquals(count, list2.getAdapter().getCount());
	}

	@Test
	public void mallShowAndArticleShowShowTheirItem() {
		MallShow goods = open(MallShow.class, "id", "3");
		await(() -> texts(goods.getWindow().getDecorView()).size() > 3);
		List<String> shown = texts(goods.getWindow().getDecorView());
		// Goods id 3 is expected at index 2, which relies on the served goods being in id order
		// starting at 1; the price is shown with a leading ¥.
		assertTrue(shown.toString(), shown.contains(site.data.getJSONArray("goods").getJSONObject(2).getString("title")));
		assertTrue(shown.toString(), shown.contains("¥" + site.data.getJSONArray("goods").getJSONObject(2).getString("price")));

		// Article id 4 is likewise expected at index 3 of the served articles.
		ArticleShow article = open(ArticleShow.class, "id", "4", "catid", "");
		await(() -> texts(article.getWindow().getDecorView()).size() > 3);
		assertTrue(texts(article.getWindow().getDecorView())
				.contains(site.data.getJSONArray("articles").getJSONObject(3).getString("title")));
	}

	@Test
	public void webViewActivtyLoadsTheLinkWithItsTitle() {
		WebViewActivty web = open(WebViewActivty.class, "data", "http://127.0.0.1:8787/img/ad1.png", "title", "活动");
		// The shadow records the URL the WebView was asked to load, so no page needs to be
		// fetched.
		assertEquals("http://127.0.0.1:8787/img/ad1.png", shadowOf((WebView) view(web, "web")).getLastLoadedUrl());
		assertTrue(texts(web.getWindow().getDecorView()).contains("活动"));
	}
}
