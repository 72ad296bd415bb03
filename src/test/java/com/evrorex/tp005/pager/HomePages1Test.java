/*
 * Runs one set of tests over every home page listed in pages. Each page is paired with a table of
 * steps separated by ";", which the constructor splits once. Each test opens the page and walks
 * the steps in order: click steps switch tabs, show steps are polled through shows until the
 * section matches the site data, and tap steps go through tap. tap taps a row or view and checks
 * the started intent against the site row whose name the tapped view shows. ordered and entry read
 * that row from the Site rule's data, so expected ids and names come from the same tables the page
 * loads.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.sell.SellShow;
import com.zxing.zxingdemoforlm.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The home pages of issue 10 and the start page Index123, each created as MainActivity creates
 * the page the setting "index" names. A page's table lists, in screen order: "show VIEW TABLE N"
 * (the section shows N entries of the site's TABLE; "title#" stands for title1..titleN), "tap VIEW
 * KIND" (a tap on the section, its second row, or VIEW/CHILD of that row, opens what KIND names)
 * and "click VIEW" (a tab).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HomePages1Test {

	/**
	 * Both ad slots only need a click listener to count as shown, because shows treats the table
	 * "ad" that way.
	 */
	private static final String ADS = "show guanggaowei ad;show guanggaowei2 ad;";
	/**
	 * Header steps have no site row, so tap skips the name wait for these kinds.
	 */
	private static final String HDR = "tap imgv personal;tap shoucang scan;tap search search";
	/**
	 * Written into every ad with pid 7 before the tap test opens the page, and expected back as
	 * the "data" extra of an ad tap.
	 */
	private static final String AD_LINK = "http://127.0.0.1:8787/img/ad2.png";

	/**
	 * Each run is named after its page.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> pages() {
		// Step order matters: Index121 lists its goods and news sections after the click on the
		// tab that shows them, so they are checked only once that tab is selected.
		return Arrays.asList(new Object[][] {
			{"Index17", "show pager lbt 3;" + ADS + "show myviewpager types 3;show mlist goods 10;show mgv supply 6;"
					+ "show zxlist articles 10;show sy_qg_lv buy 3;show sy_stores_lv stores 3;tap pager lbt;tap guanggaowei ad;"
					+ "tap myviewpager types;tap mlist goods;tap mgv supply;tap zxlist articles;tap sy_qg_lv buy;"
					+ "tap sy_stores_lv stores;tap btn_right personal;tap btn_left scan;tap lp search"},
			{"Index111", "show pager lbt 3;" + ADS + "show title# columns 3;show sy_goods_gv goods 6;show sy_list_view supply 10;"
					+ "tap pager lbt;tap guanggaowei ad;tap onclickll1 columns;tap sy_goods_gv goods;tap sy_list_view supply;" + HDR},
			{"Index112", ADS + "show tools types 8;show title# columns 4;show hot_goods1 goods 5;show hot_goods2 goods 5;"
					+ "show dp_tj stores 10;tap guanggaowei ad;tap tools types;tap onclickll4 columns;tap hot_goods1 goods;"
					+ "tap hot_goods2 goods;tap dp_tj stores;" + HDR},
			{"Index113", "show pager lbt 3;" + ADS + "show tools types 4;show title# columns 5;show sy_goods_gv goods 6;"
					+ "show sy_news_lv articles 4;tap pager lbt;tap guanggaowei ad;tap tools types;tap onclickll5 columns;"
					+ "tap sy_goods_gv goods;tap sy_news_lv articles;" + HDR},
			{"Index114", "show pager lbt 3;" + ADS + "show myviewpager types 3;show title# columns 2;show sy_goods_gv goods 6;"
					+ "show sy_news_lv articles 10;tap pager lbt;tap guanggaowei ad;tap myviewpager types;tap onclickll2 columns;"
					+ "tap sy_goods_gv goods;tap sy_news_lv articles;" + HDR},
			{"Index115", "show pager lbt 3;" + ADS + "show class_title_tv# columns 6;show sy_gy_gv supply 6;"
					+ "show mall_title_tv# types 6;show hot_goods1 goods 5;show hot_goods2 goods 5;show dp_tj stores 10;"
					+ "tap pager lbt;tap guanggaowei ad;tap class_title_tv6 columns;tap mall_title_tv1 types;tap sy_gy_gv supply;"
					+ "tap hot_goods1 goods;tap hot_goods2 goods;tap dp_tj stores;" + HDR},
			{"Index116", "show pager lbt 3;" + ADS + "show myviewpager types 3;show sy_goods_gv1 goods 4;show sy_goods_gv2 goods 4;"
					+ "show sy_qg_lv buy 6;show sy_zx_lv articles 5;tap pager lbt;tap guanggaowei ad;tap myviewpager types;"
					+ "tap sy_goods_gv1 goods;tap sy_goods_gv2 goods;tap sy_qg_lv buy;tap sy_qg_tv post;tap sy_zx_lv articles;" + HDR},
			{"Index119", ADS + "show sy_tools_gv types 6;show qg_tj supply 10;show sy_store_lv stores 8;show sy_goods_gv goods 10;"
					+ "show sy_news_lv articles 10;tap guanggaowei ad;tap sy_tools_gv types;tap qg_tj supply;tap sy_store_lv/ll stores;"
					+ "tap sy_goods_gv goods;tap sy_news_lv articles;tap imgv personal;tap shoucang scan"},
			{"Index120", "show pager lbt 3;" + ADS + "show name# types 4;show title# columns 3;show sy_goods_gv goods 10;"
					+ "show sy_news_lv articles 10;tap pager lbt;tap guanggaowei ad;tap class_ll1 types;tap lanmu3 columns;"
					+ "tap sy_goods_gv goods;tap sy_news_lv articles;tap imgv personal;tap shoucang scan"},
			{"Index121", "show pager lbt 3;show tools types 6;tap pager lbt;tap tools types;click sy_goods_tv;"
					+ "show guanggaowei ad;show sy_goods_lv goods 10;tap guanggaowei ad;tap sy_goods_lv goods;click sy_news_tv;"
					+ "show guanggaowei2 ad;show sy_news_lv articles 10;tap sy_news_lv articles"},
			{"Index122", "show pager lbt 3;" + ADS + "show class_title_tv# columns 6;show sy_goods_gv goods 10;"
					+ "show sy_news_lv articles 10;tap pager lbt;tap guanggaowei ad;tap class_title_tv1 columns;"
					+ "tap sy_goods_gv goods;tap sy_news_lv articles"},
			{"Index123", "show pager lbt 3;" + ADS + "show sy_tools_gv types 8;show sy_goods_lv goods 10;show sy_news_lv articles 10;"
					+ "tap pager lbt;tap guanggaowei ad;tap sy_tools_gv types;tap sy_goods_lv goods;tap sy_news_lv articles"},
			{"Index124", "show pager lbt 3;" + ADS + "show sy_tools_gv types 8;show sy_goods_lv goods 10;show sy_news_lv articles 10;"
					+ "tap pager lbt;tap guanggaowei ad;tap sy_tools_gv types;tap sy_goods_lv goods;tap sy_news_lv articles"},
			{"Index125", "show pager lbt 3;" + ADS + "show sy_tools_gv types 8;show title# columns 5;show sy_goods_gv goods 10;"
					+ "show sy_store_lv stores 10;show sy_news_lv articles 10;tap pager lbt;tap guanggaowei ad;tap sy_tools_gv types;"
					+ "tap onclickll1 columns;tap sy_goods_gv goods;tap sy_store_lv stores;tap sy_news_lv articles;" + HDR},
		});
	}

	private final String page;
	private final String[] lines;
	@Rule
	public final Harness.Site site = new Harness.Site();
	private MainActivity main;

	/**
	 * String.split drops trailing empty strings, so a table ending in ";" yields no empty step.
	 */
	public HomePages1Test(String page, String table) {
		this.page = page;
		this.lines = table.split(";");
	}

	/** The page created by name with a MainActivity as its context, shown as that activity's content. */
	private void open() throws Exception {
		// Same procedure as HomePageJobsTest's open, with the page name taken from the parameter.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BasePager pager = (BasePager) Class.forName("com.evrorex.tp005.pager." + page)
				.getConstructor(Context.class).newInstance(main);
		main.setContentView(pager.rootView);
		Harness.settle();
	}

	@Test
	public void showsTheSitesSections() throws Exception {
		open();
		// Tap steps are ignored here, so only tab clicks and section contents are checked.
		for (String line : lines) {
			String[] w = line.split(" ");
			if (w[0].equals("click")) {
				click(w[1]);
			} else if (w[0].equals("show")) {
				await(line, () -> shows(w));
			}
		}
	}

	@Test
	public void tapsOpenTheirTargets() throws Exception {
		// Only ads with pid 7 get the link, so an ad tap that opens another slot's ad fails the
		// "data" check.
		for (Object ad : site.data.getJSONArray("ads")) {
			if ("7".equals(((JSONObject) ad).getString("pid"))) {
				((JSONObject) ad).put("image_url", AD_LINK);
			}
		}
		open();
		for (String line : lines) {
			String[] w = line.split(" ");
			if (w[0].equals("click")) {
				click(w[1]);
			} else if (w[0].equals("tap")) {
				tap(line, w[1], w[2]);
			}
		}
	}

	@Test
	public void pullToRefreshReloadsThePage() throws Exception {
		open();
		Harness.settle();
		String goods = null;
		for (String line : lines) {
			String[] w = line.split(" ");
			if (w[0].equals("click")) {
				click(w[1]);
			} else if (w[0].equals("show") && w[2].equals("goods")) {
				goods = w[1];
				break;
			}
		}
		AdapterView<?> list = view(main, goods);
		await(goods, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The site row behind the first row is renamed in place, so the next load must bring the
		// new title.
		JSONObject first = entry("goods", texts(row(list, 0)));
		first.put("title", "新到货" + first.getString("title"));
		ListView refresh = view(main, "refresh_lv");
		Harness.pull(refresh);
		await("refresh", () -> texts(row(list, 0)).contains(first.getString("title")));
	}

	/** A refresh that the site answers with no entries keeps each list's rows, and a row opens what it shows. */
	@Test
	public void emptyRefreshKeepsTheRowsAndWhatTheyOpen() throws Exception {
		open();
		for (String line : lines) {
			if (line.startsWith("click")) {
				click(line.split(" ")[1]);
			}
		}
		HomePages2Test.refreshWithNoEntries(site.data, view(main, "refresh_lv"));
		// After the empty refresh the steps are walked again. Only taps on lists and category
		// pagers are repeated, with the banner left out, so each must still open the row it shows.
		for (String line : lines) {
			String[] w = line.split(" ");
			// The part before "/" names the section, as in "sy_store_lv/ll".
			View v = view(main, w[1].split("/")[0]);
			if (w[0].equals("click")) {
				click(w[1]);
			} else if (w[0].equals("tap") && !w[2].equals("lbt") && (v instanceof AdapterView || v instanceof ViewPager)
					// Index119's store strip shows what the site answers, no store included.
					&& !w[1].equals("sy_store_lv/ll")) {
				tap(line, w[1], w[2]);
			}
		}
	}

	/** A refresh whose banner, category and article replies are no list leaves the page as it was. */
	@Test
	public void repliesThatAreNoListLeaveThePageAsItWas() throws Exception {
		open();
		// answerNoList returns the full tables it replaced. Putting them back after the refresh
		// makes shows compare the page with the original data, which the page must still show.
		Map<String, Object> full = HomePages2Test.answerNoList(site.data);
		Harness.pull(view(main, "refresh_lv"));
		Harness.settle();
		site.data.putAll(full);
		for (String line : lines) {
			String[] w = line.split(" ");
			if (w[0].equals("click")) {
				click(w[1]);
			} else if (w[0].equals("show")) {
				await(line, () -> shows(w));
			}
		}
	}

	/** Swiping the banner to and fro keeps only the pages beside the one shown. */
	@Test
	public void bannerKeepsOnlyThePagesBesideTheShownOne() throws Exception {
		// Pages whose first step is not a three-page banner pass without checking anything.
		if (!lines[0].equals("show pager lbt 3")) {
			return;
		}
		HomePages2Test.sixBanners(site.data);
		open();
		HomePages2Test.swipeToAndFro(view(main, "pager"));
	}

	private void click(String id) {
		view(main, id).performClick();
		Harness.settle();
	}

	private boolean shows(String[] w) {
		String table = w[2];
		// A "#" step compares slot i with row i-1 of ordered. For example, "show title# columns 3"
		// checks title1 to title3 against the catname of the first three mall columns. A table
		// with fewer than N rows throws instead of returning false.
		if (w[1].endsWith("#")) {
			List<JSONObject> rows = ordered(table);
			for (int i = 1; i <= Integer.parseInt(w[3]); i++) {
				TextView slot = view(main, w[1].replace("#", String.valueOf(i)));
				if (!slot.getText().toString().equals(rows.get(i - 1).getString(nameKey(table)))) {
					return false;
				}
			}
			return true;
		}
		View v = view(main, w[1]);
		if (table.equals("ad")) {
			return v.hasOnClickListeners();
		}
		if (v instanceof ViewPager) {
			ViewPager pager = (ViewPager) v;
			// A pager must have exactly N pages. For the banner the count is enough; a category
			// pager's first grid cell must also name a site row.
			if (pager.getAdapter() == null || pager.getAdapter().getCount() != Integer.parseInt(w[3])) {
				return false;
			}
			return table.equals("lbt") || entry(table, texts(grid(pager).getChildAt(0))) != null;
		}
		AdapterView<?> list = (AdapterView<?>) v;
		// A list must have exactly N rows, and its first row must name a row of the table. For
		// example, "show sy_goods_gv goods 6" needs six rows with a goods title in row 0.
		return list.getAdapter() != null && list.getAdapter().getCount() == Integer.parseInt(w[3])
				&& entry(table, texts(row(list, 0))) != null;
	}

	private void tap(String line, String target, String kind) {
		// A "/" target taps the named child inside the row rather than the row itself.
		String[] path = target.split("/");
		View v = view(main, path[0]);
		List<String> shown;
		if (kind.equals("lbt")) {
			// The banner must hold three pages. The tap goes to the image on page 0, which must
			// open the first banner's link.
			await(line, () -> ((ViewPager) v).getAdapter().getCount() == 3);
			((ViewPager) v).setCurrentItem(0);
			view(v, "header_imageview").performClick();
			shown = null;
		} else if (kind.equals("ad")) {
			await(line, v::hasOnClickListeners);
			v.performClick();
			shown = null;
		} else if (v instanceof ViewPager) {
			// Category pagers are tapped through the "rl" view of the first cell of the first
			// laid-out grid. grid returns null until a page has children, hence the wait.
			await(line, () -> ((ViewPager) v).getAdapter() != null && grid((ViewPager) v) != null);
			View cell = grid((ViewPager) v).getChildAt(0);
			shown = texts(cell);
			view(cell, "rl").performClick();
		} else if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			// Lists need at least two rows, because the second row (position 1) is tapped and its
			// texts are kept for the lookup.
			await(line, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
			View row = row(list, 1);
			shown = texts(row);
			if (path.length > 1) {
				view(row, path[1]).performClick();
			} else {
				list.performItemClick(row, 1, 1);
			}
		} else {
			// For site-backed kinds, the view must first show a name from the table; header kinds
			// have no row to wait for.
			if (!kind.equals("personal") && !kind.equals("scan") && !kind.equals("search") && !kind.equals("post")) {
				await(line, () -> entry(kind, texts(v)) != null);
			}
			shown = texts(v);
			v.performClick();
		}
		if (kind.equals("scan")) {
			// Scan is started for a result with request code 0 and needs no row, so it is checked
			// here and returns early.
			ShadowActivity.IntentForResult scan = Shadows.shadowOf(main).getNextStartedActivityForResult();
			assertNotNull(line, scan);
			assertEquals(line, CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
			assertEquals(line, 0, scan.requestCode);
			next(main);
			return;
		}
		Intent intent = next(main);
		assertNotNull(line, intent);
		String opened = intent.getComponent().getClassName();
		// Kinds with a fixed target return here. The rest are checked against the row found from
		// the texts of what was tapped.
		switch (kind) {
			case "lbt":
				assertEquals(line, WebViewActivty.class.getName(), opened);
				assertEquals(line, "http://127.0.0.1:8787/img/ad1.png", intent.getStringExtra("data"));
				return;
			case "ad":
				assertEquals(line, WebViewActivty.class.getName(), opened);
				assertEquals(line, AD_LINK, intent.getStringExtra("data"));
				return;
			case "personal":
				assertEquals(line, Center_Index.class.getName(), opened);
				return;
			case "search":
				assertEquals(line, SerchFylist.class.getName(), opened);
				return;
			case "post":
				assertEquals(line, NewBuyFabu.class.getName(), opened);
				assertEquals(line, "-1", intent.getStringExtra("itemid"));
				return;
		}
		JSONObject e = entry(kind, shown);
		// The failure message carries the tapped texts, showing which name was looked for.
		assertNotNull(line + " " + shown, e);
		switch (kind) {
			case "goods":
				assertEquals(line, MallShow.class.getName(), opened);
				assertEquals(line, e.getString("itemid"), intent.getStringExtra("id"));
				break;
			case "types":
				assertEquals(line, MallList.class.getName(), opened);
				assertEquals(line, e.getString("typeid"), intent.getStringExtra("mycatid"));
				assertEquals(line, e.getString("typename"), intent.getStringExtra("name"));
				break;
			case "columns":
				assertEquals(line, MallList.class.getName(), opened);
				assertEquals(line, e.getString("catid"), intent.getStringExtra("id"));
				assertEquals(line, e.getString("catname"), intent.getStringExtra("name"));
				break;
			case "stores":
				assertEquals(line, EnterpriseShow.class.getName(), opened);
				assertEquals(line, e.getString("userid"), intent.getStringExtra("id"));
				break;
			default:
				// Articles, supply and any other kind (buy) map to their show activities, and all
				// three pass the row's itemid as "id".
				Class<?> show = kind.equals("articles") ? ArticleShow.class : kind.equals("supply") ? SellShow.class : BuyShow.class;
				assertEquals(line, show.getName(), opened);
				assertEquals(line, e.getString("itemid"), intent.getStringExtra("id"));
				// Index17 passes the catid of its first mall category, which a category has not (O5).
				assertEquals(line, page.equals("Index17") && kind.equals("articles") ? null : "", intent.getStringExtra("catid"));
		}
	}

	private static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The grid of a category page the ViewPager has laid out. */
	private static GridView grid(ViewPager pager) {
		// Returns the first GridView child that already has children, or null when none is laid
		// out yet.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i) instanceof GridView && ((GridView) pager.getChildAt(i)).getChildCount() > 0) {
				return (GridView) pager.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * The field that holds the shown name for each table.
	 */
	private static String nameKey(String table) {
		switch (table) {
			case "stores": return "company";
			case "types": return "typename";
			case "columns": return "catname";
			default: return "title";
		}
	}

	/** The table's rows as the site lists them: mall columns and top categories only. */
	private List<JSONObject> ordered(String table) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : site.data.getJSONArray(table)) {
			JSONObject r = (JSONObject) o;
			// A row is kept unless it is a column outside mid 16 or a type whose parentid is not
			// 0; other tables keep every row in order.
			if (!(table.equals("columns") && !"16".equals(r.getString("mid")))
					&& !(table.equals("types") && !"0".equals(r.getString("parentid")))) {
				rows.add(r);
			}
		}
		return rows;
	}

	/** The site's row whose name the shown texts hold (the longest such name). */
	private JSONObject entry(String table, List<String> shown) {
		JSONObject best = null;
		for (JSONObject r : ordered(table)) {
			String name = r.getString(nameKey(table));
			for (String s : shown) {
				// The longest name contained in any shown text wins. With rows named "Tea" and
				// "Tea Set", a shown "Tea Set 2" picks "Tea Set". On equal length the earlier row
				// stays, and null means nothing matched.
				if (s.contains(name) && (best == null || name.length() > best.getString(nameKey(table)).length())) {
					best = r;
				}
			}
		}
		return best;
	}

	private static void await(String what, BooleanSupplier condition) {
		try {
			Harness.await(condition);
		} catch (AssertionError e) {
			// Reports the failing step along with the message of the Harness wait.
			fail(what + ": " + e.getMessage());
		}
	}
}
