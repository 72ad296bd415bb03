package com.evrorex.tp005.pager;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.zxing.zxingdemoforlm.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home pages Index129-136 and 138-140, each created as MainActivity creates the page named by
 * the setting "index" and shown in it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HomePages2Test {

	/**
	 * Per page: what its sections show once the site has answered ("view=rows" of a list or grid,
	 * "view=text" of a slot); what a tap opens ("kind:view", besides the personal button, the
	 * banner and the two ad slots every page has); the drawable of the selected banner dot (none:
	 * the page hides its dot row).
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> pages() {
		return Arrays.asList(new Object[][] {
			{"Index129", "sy_tools_gv=4 sy_goods_gv=10 sy_news_lv=10",
				"cate:sy_tools_gv goods:sy_goods_gv news:sy_news_lv", null},
			{"Index130", "sy_tools_gv=4 sy_mall_lv=6 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv col:sy_mall_lv goods:sy_goods_gv news:sy_news_lv", null},
			{"Index131", "sy_tools_gv=4 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv goods:sy_goods_gv news:sy_news_lv", null},
			{"Index132", "sy_tools_gv=8 title1=数码家电 title4=家居家装 dp_tj=10 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv col:onclickll4 store:dp_tj goods:sy_goods_gv news:sy_news_lv", "but_sy26"},
			{"Index133", "sy_tools_gv=4 sy_store_lv=10 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv store:sy_store_lv goods:sy_goods_gv news:sy_news_lv", "but_sy26"},
			{"Index134", "sy_tools_gv=4 sy_class_gv=3 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv col:sy_class_gv goods:sy_goods_gv news:sy_news_lv", "dot34"},
			{"Index135", "sy_tools_gv=8 sy_class_gv=6 sy_store_gv=4 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv col:sy_class_gv store:sy_store_gv goods:sy_goods_gv news:sy_news_lv", "dot34"},
			{"Index136", "sy_tools_gv=4 sy_class_gv=4 company_name1=张氏电子商行 company_name2=李记茶叶铺 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv col:sy_class_gv store:store1 store:store2 goods:sy_goods_gv news:sy_news_lv", "dot34"},
			{"Index138", "sy_tools_gv=8 title1=数码家电 title4=家居家装 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv col:onclickll4 goods:sy_goods_gv news:sy_news_lv", "dot34"},
			{"Index139", "sy_tools_gv=4 sy_goods_gv=10 sy_news_lv=10",
				"search scan cate:sy_tools_gv goods:sy_goods_gv news:sy_news_lv", "dot34"},
			{"Index140", "sy_tools_gv=8 title1=数码家电 title5=美妆个护 sy_store_lv=8 sy_goods_gv=10",
				"search scan cate:sy_tools_gv col:onclickll5 store:sy_store_lv goods:sy_goods_gv", "btn"},
		});
	}

	/** The site's tables a home page lists. */
	static final String[] TABLES = {"types", "columns", "goods", "articles", "supply", "buy", "stores"};

	/** Pulls the page to refresh while the site's tables are empty, then puts the entries back. */
	static void refreshWithNoEntries(JSONObject data, ListView refresh) {
		Map<String, Object> full = new HashMap<String, Object>(data);
		for (String table : TABLES) {
			data.put(table, new JSONArray());
		}
		Harness.pull(refresh);
		Harness.settle();
		data.putAll(full);
	}

	private final String name;
	private final String sections;
	private final String taps;
	private final String selectedDot;
	@Rule
	public final Harness.Site site = new Harness.Site();
	private MainActivity main;
	private View page;

	public HomePages2Test(String name, String sections, String taps, String selectedDot) {
		this.name = name;
		this.sections = sections + " pager=3";
		this.taps = taps;
		this.selectedDot = selectedDot;
	}

	/** Creates the page as MainActivity does, shows it and waits until every section is filled. */
	static View open(MainActivity main, String name, String sections) throws Exception {
		BasePager pager = (BasePager) Class.forName("com.evrorex.tp005.pager." + name)
				.getConstructor(Context.class).newInstance(main);
		main.setContentView(pager.rootView);
		try {
			await(() -> unmet(pager.rootView, sections).isEmpty());
		} catch (AssertionError e) {
			throw new AssertionError(name + " lacks " + unmet(pager.rootView, sections));
		}
		return pager.rootView;
	}

	private static List<String> unmet(View root, String sections) {
		List<String> out = new ArrayList<String>();
		for (String s : sections.split(" ")) {
			String[] kv = s.split("=");
			View v = view(root, kv[0]);
			String shown = v instanceof TextView ? ((TextView) v).getText().toString()
					: v instanceof ViewPager ? "" + ((ViewPager) v).getAdapter().getCount()
					: "" + (((AdapterView<?>) v).getAdapter() == null ? 0 : ((AdapterView<?>) v).getAdapter().getCount());
			if (!shown.equals(kv[1])) {
				out.add(s + " (" + shown + ")");
			}
		}
		return out;
	}

	private void open() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		page = open(main, name, sections);
	}

	@Test
	public void sectionsAreFilledFromTheSite() throws Exception {
		open();
	}

	@Test
	public void everyTapOpensItsTargetWithItsExtras() throws Exception {
		site.data.getJSONArray("ads").getJSONObject(4).put("image_url", "http://127.0.0.1:8787/img/ad1.png");
		open();
		view(page, "imgv").performClick();
		assertEquals(Center_Index.class.getName(), next(main).getComponent().getClassName());

		ViewPager banner = view(page, "pager");
		banner.setCurrentItem(0);
		view(banner, "header_imageview").performClick();
		Intent ad = next(main);
		assertEquals(WebViewActivty.class.getName(), ad.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8787/img/ad1.png", ad.getStringExtra("data"));
		assertEquals("春季大促", ad.getStringExtra("title"));
		// The first ad slot's entry has no link, so it opens nothing; the second one's has.
		await(() -> view(page, "guanggaowei").hasOnClickListeners() && view(page, "guanggaowei2").hasOnClickListeners());
		view(page, "guanggaowei").performClick();
		assertNull(next(main));
		view(page, "guanggaowei2").performClick();
		ad = next(main);
		assertEquals("http://127.0.0.1:8787/img/ad1.png", ad.getStringExtra("data"));
		assertEquals("李记新茶", ad.getStringExtra("title"));

		for (String tap : taps.split(" ")) {
			String[] kv = tap.split(":");
			if (kv[0].equals("search")) {
				view(page, "search").performClick();
				assertEquals(SerchFylist.class.getName(), next(main).getComponent().getClassName());
			} else if (kv[0].equals("scan")) {
				view(page, "shoucang").performClick();
				ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
				assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
				assertEquals(0, scan.requestCode);
			} else {
				tap(kv[0], view(page, kv[1]));
			}
		}
	}

	/** Taps the second row (or the slot itself) and checks the target shows the entry it showed. */
	private void tap(String kind, View where) {
		View shown = where;
		if (where instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) where;
			shown = list.getAdapter().getView(1, null, list);
			list.performItemClick(shown, 1, 1);
		} else {
			where.performClick();
		}
		Intent it = next(main);
		String[] t = kind.equals("goods") ? new String[] {MallShow.class.getName(), "goods", "id", "itemid", "title"}
				: kind.equals("news") ? new String[] {ArticleShow.class.getName(), "articles", "id", "itemid", "title"}
				: kind.equals("cate") ? new String[] {MallList.class.getName(), "types", "mycatid", "typeid", "typename"}
				: kind.equals("col") ? new String[] {MallList.class.getName(), "columns", "id", "catid", "catname"}
				: new String[] {EnterpriseShow.class.getName(), "stores", "id", "userid", "company"};
		assertEquals(label(kind, where), t[0], it.getComponent().getClassName());
		JSONObject entry = null;
		for (Object o : site.data.getJSONArray(t[1])) {
			if (((JSONObject) o).getString(t[3]).equals(it.getStringExtra(t[2]))) {
				entry = (JSONObject) o;
			}
		}
		assertTrue(label(kind, where), texts(shown).toString().contains(entry.getString(t[4])));
		if (kind.equals("cate") || kind.equals("col")) {
			assertEquals(entry.getString(t[4]), it.getStringExtra("name"));
		} else if (kind.equals("news")) {
			assertEquals("", it.getStringExtra("catid"));
		}
	}

	private String label(String kind, View where) {
		return name + " " + kind + ":" + where.getResources().getResourceEntryName(where.getId());
	}

	@Test
	public void pullToRefreshReloadsThePage() throws Exception {
		open();
		Harness.settle();
		AdapterView<?> goods = view(page, "sy_goods_gv");
		String first = texts(goods.getAdapter().getView(0, null, goods)).toString();
		site.data.getJSONArray("goods").removeIf(g -> first.contains(((JSONObject) g).getString("title")));
		ListView list = view(page, "refresh_lv");
		Harness.pull(list);
		await(() -> !texts(goods.getAdapter().getView(0, null, goods)).toString().equals(first));
		assertEquals(10, goods.getAdapter().getCount());
	}

	/** A refresh that the site answers with no entries keeps each list's rows, and a row opens what it shows. */
	@Test
	public void emptyRefreshKeepsTheRowsAndWhatTheyOpen() throws Exception {
		open();
		Harness.settle();
		refreshWithNoEntries(site.data, view(page, "refresh_lv"));
		for (String tap : taps.split(" ")) {
			String[] kv = tap.split(":");
			if (kv.length > 1 && view(page, kv[1]) instanceof AdapterView) {
				tap(kv[0], view(page, kv[1]));
			}
		}
	}

	/** Swiping the banner to and fro keeps only the pages beside the one shown. */
	@Test
	public void bannerKeepsOnlyThePagesBesideTheShownOne() throws Exception {
		sixBanners(site.data);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		page = open(main, name, sections.replace("pager=3", "pager=6"));
		swipeToAndFro(view(page, "pager"));
	}

	/**
	 * Makes the site answer the banner, category and article requests with its error object, not
	 * a list; returns the data to put back.
	 */
	static Map<String, Object> answerNoList(JSONObject data) {
		Map<String, Object> full = new HashMap<String, Object>(data);
		JSONArray ads = (JSONArray) data.getJSONArray("ads").clone();
		// a carousel entry without a status stops the site's carousel query
		ads.add(new JSONObject().fluentPut("pid", "2"));
		data.put("ads", ads);
		for (String table : new String[] {"types", "columns", "articles"}) {
			data.remove(table);
		}
		return full;
	}

	/** A refresh whose banner, category and article replies are no list leaves the page as it was. */
	@Test
	public void repliesThatAreNoListLeaveThePageAsItWas() throws Exception {
		open();
		Harness.settle();
		answerNoList(site.data);
		Harness.pull(view(page, "refresh_lv"));
		Harness.settle();
		assertEquals(name, "[]", unmet(page, sections).toString());
	}

	/** Gives the carousel slot (pid 2) three more entries: six banners. */
	static void sixBanners(JSONObject data) {
		JSONArray ads = data.getJSONArray("ads");
		for (int i = 0; i < 3; i++) {
			JSONObject ad = (JSONObject) ads.getJSONObject(i).clone();
			ad.put("aid", String.valueOf(30 + i));
			ads.add(ad);
		}
	}

	/** Shows the banner's last page, its first, its last again, its first: only the pages beside it stay. */
	static void swipeToAndFro(ViewPager banner) {
		await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 6);
		for (int item : new int[] {5, 0, 5, 0}) {
			banner.setCurrentItem(item, false);
			Harness.settle();
		}
		assertEquals(banner.getOffscreenPageLimit() + 1, banner.getChildCount());
	}

	@Test
	public void dotRowFollowsTheBanner() throws Exception {
		open();
		ViewGroup dots = view(page, "ll");
		if (selectedDot == null) {
			assertEquals(View.GONE, dots.getVisibility());
			assertEquals(0, dots.getChildCount());
			return;
		}
		assertEquals(3, dots.getChildCount());
		((ViewPager) view(page, "pager")).setCurrentItem(2);
		int selected = main.getResources().getIdentifier(selectedDot, "drawable", main.getPackageName());
		for (int i = 0; i < 3; i++) {
			int drawn = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
			assertEquals(name + " dot " + i, i == 2, drawn == selected);
		}
	}
}
