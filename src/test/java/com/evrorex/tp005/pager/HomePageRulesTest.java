/*
 * Checks banner and category-slot rules shared by several home pages, looping over page names
 * inside one test and passing each name as the assertion message, so a failure names its page.
 * Each iteration builds a fresh MainActivity and opens the page through HomePages2Test.open with a
 * string of id=value pairs. The site data edited at the top of a test is shared by all of its
 * iterations.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.settle;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules the home pages' banner and category slots rest on, on the pages that have them. */
@RunWith(RobolectricTestRunner.class)
public class HomePageRulesTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	@Test
	public void bannerReplyOfEightCharactersOrFewerLeavesTheBanner() throws Exception {
		// With no entry in the carousel slot the site answers "[]".
		site.data.getJSONArray("ads").removeIf(a -> "2".equals(((JSONObject) a).getString("pid")));
		for (String name : new String[] {"Index132", "Index133", "Index140"}) {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			View page = HomePages2Test.open(main, name, "sy_goods_gv=10");
			settle();
			ViewPager banner = view(page, "pager");
			// The banner keeps two pages and two dots, and a tap on its image starts no activity.
			assertEquals(name, 2, banner.getAdapter().getCount());
			assertEquals(name, 2, ((ViewGroup) view(page, "ll")).getChildCount());
			view(banner, "header_imageview").performClick();
			assertNull(name, next(main));
		}
	}

	@Test
	public void dotsFollowTheBannerAfterARefreshWithFewerBanners() throws Exception {
		String[][] pages = {{"Index113", "btn_cur"}, {"Index124", "btn_zs"}, {"Index125", "btn_sy25"},
				{"Index132", "but_sy26"}, {"Index133", "but_sy26"}, {"Index134", "dot34"}, {"Index135", "dot34"},
				{"Index136", "dot34"}, {"Index138", "dot34"}, {"Index139", "dot34"}, {"Index140", "btn"}};
		// The third ad is taken out once and put back at index 2 at the start of every iteration,
		// so each page opens with three banners and refreshes with two.
		JSONObject third = (JSONObject) site.data.getJSONArray("ads").remove(2);
		for (String[] p : pages) {
			site.data.getJSONArray("ads").add(2, third);
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			View page = HomePages2Test.open(main, p[0], "pager=3");
			ViewPager banner = view(page, "pager");
			// Showing the last banner before the refresh leaves the current item past the end of
			// the shorter list. Afterwards, moving to item 1 must mark only dot 1.
			banner.setCurrentItem(2, false);
			settle();
			site.data.getJSONArray("ads").remove(third);
			Harness.pull(view(page, "refresh_lv"));
			Harness.await(() -> banner.getAdapter().getCount() == 2);
			banner.setCurrentItem(1, false);
			ViewGroup dots = view(page, "ll");
			// Resolves the page's selected-dot drawable by name so each dot's background can be
			// compared with it.
			int selected = main.getResources().getIdentifier(p[1], "drawable", main.getPackageName());
			assertEquals(p[0], 2, dots.getChildCount());
			for (int i = 0; i < 2; i++) {
				// getCreatedFromResId gives the resource a dot's background came from; dot i must
				// use the selected drawable exactly when i is 1.
				int drawn = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
				assertEquals(p[0] + " dot " + i, i == 1, drawn == selected);
			}
		}
	}

	@Test
	public void slotWithoutItsCategoryShowsNoDataToast() throws Exception {
		// Dropping every column with a catid above 2 leaves the third slot without a category.
		site.data.getJSONArray("columns").removeIf(c -> ((JSONObject) c).getIntValue("catid") > 2);
		for (String name : new String[] {"Index132", "Index138", "Index140"}) {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			View page = HomePages2Test.open(main, name, "title2=服装鞋帽");
			// Clearing earlier toasts makes the latest toast the one this tap produced.
			ShadowToast.reset();
			view(page, "onclickll3").performClick();
			assertNull(name, next(main));
			assertEquals(name, "抱歉，暂无相关数据", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void index115FillsOnlyTheCategorySlotsTheSiteHas() throws Exception {
		int[] top = {0};
		// Keeps the first four top-level types and drops the rest. The counter sits in an array
		// because a lambda can only capture effectively final locals. The && means only top-level
		// rows are counted, so the fifth top-level row reaches 5 and is removed.
		site.data.getJSONArray("types").removeIf(t -> "0".equals(((JSONObject) t).getString("parentid")) && ++top[0] > 4);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = HomePages2Test.open(main, "Index115", "mall_title_tv1=数码家电 mall_title_tv4=家居家装");
		settle();
		// With only four top-level types, the fifth mall slot stays blank.
		assertEquals("", ((TextView) view(page, "mall_title_tv5")).getText().toString());
		view(page, "mall_title_tv4").performClick();
		Intent list = next(main);
		assertEquals(MallList.class.getName(), list.getComponent().getClassName());
		// The fourth slot opens MallList with the fourth category's typeid, 4, and its name.
		assertEquals("4|家居家装", list.getStringExtra("mycatid") + "|" + list.getStringExtra("name"));
	}
}
