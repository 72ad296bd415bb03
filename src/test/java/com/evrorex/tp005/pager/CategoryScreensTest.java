/*
 * Tests the three category screens. Category is reached from the home page's category tab.
 * Category2 lists every top-level with its children, and Category3 adds a strip of second-level
 * names over collapsible groups. The helpers read rows by building them from each list's adapter,
 * take the first text of each row's "name" view, and tap leaves inside a row's "class_gv2" grid.
 * They return the Intent the tap starts, so the tests can check which MallList each leaf opens.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.zxing.zxingdemoforlm.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The category screens of the 分类 tab (setting "category"). */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	private static <A extends Activity> A open(Class<A> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	private static View row(Activity a, String list, int position) {
		AdapterView<?> v = view(a, list);
		return v.getAdapter().getView(position, null, v);
	}

	/** The name shown by each row of the list. */
	private static List<String> names(Activity a, String list) {
		AdapterView<?> v = view(a, list);
		List<String> out = new ArrayList<String>();
		// A list whose adapter is not set yet gives an empty result instead of failing, so names()
		// can be polled while the reply is pending.
		for (int i = 0; v.getAdapter() != null && i < v.getAdapter().getCount(); i++) {
			out.add(texts(view(row(a, list, i), "name")).get(0));
		}
		return out;
	}

	/** The names in the grid of that row of the list. */
	private static List<String> leaves(Activity a, String list, int position) {
		AdapterView<?> grid = view(row(a, list, position), "class_gv2");
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			out.add(texts(grid.getAdapter().getView(i, null, grid)).get(0));
		}
		return out;
	}

	/** Selects that row of the left-hand list. */
	private static void select(Activity a, int position) {
		AdapterView<?> v = view(a, "class_lv1");
		v.performItemClick(row(a, "class_lv1", position), position, position);
	}

	/** Taps the leaf in the grid of that row of the list; returns the Intent it starts. */
	private static Intent tapLeaf(Activity a, String list, int row, int leaf) {
		AdapterView<?> grid = view(row(a, list, row), "class_gv2");
		view(grid.getAdapter().getView(leaf, null, grid), "name").performClick();
		return next(a);
	}

	private static void assertMallList(Intent intent, String mycatid, String name) {
		assertEquals(MallList.class.getName(), intent.getComponent().getClassName());
		assertEquals(mycatid, intent.getStringExtra("mycatid"));
		assertEquals(name, intent.getStringExtra("name"));
	}

	@Test
	public void categoryTabOpensCategoryWhichListsTopLevelThenTheSelectedOnesChildren() {
		MainActivity main = open(MainActivity.class);
		view(main, "tab_category").performClick();
		Intent tab = next(main);
		assertEquals(Category.class.getName(), tab.getComponent().getClassName());
		// The activity is built from the captured tab Intent, so it starts exactly as the tab
		// would start it.
		Category c = Robolectric.buildActivity(Category.class, tab).setup().get();
		// At first the top-level entry in row 0 counts as selected, so its two children fill the
		// right-hand list.
		await(() -> names(c, "class_gv2").size() == 2);
		assertEquals(Arrays.asList("数码家电", "服装鞋帽", "食品饮料", "家居家装", "美妆个护", "母婴玩具", "运动户外",
				"图书文具", "汽车用品", "其他"), names(c, "class_lv1"));
		assertEquals(Arrays.asList("手机通讯", "电脑办公"), names(c, "class_gv2"));
		assertEquals(Arrays.asList("智能手机", "手机配件"), leaves(c, "class_gv2", 0));

		select(c, 1);
		await(() -> names(c, "class_gv2").equals(Arrays.asList("男装", "女装")));
		// Row 1 of the selected parent's children is 女装; the first leaf in its grid is 连衣裙, id 27.
		assertMallList(tapLeaf(c, "class_gv2", 1, 0), "27", "连衣裙");

		// A parent without children: the site answers an empty array, the old children are gone.
		select(c, 9);
		Harness.settle();
		// The emptied list shows that a new reply replaces the children instead of being added to
		// the old ones.
		assertEquals(0, names(c, "class_gv2").size());
	}

	@Test
	public void category2ListsEveryTopLevelWithItsChildrenAndMarkerColours() {
		Category2 c = open(Category2.class);
		await(() -> names(c, "class_lv").size() == 10);
		assertEquals("数码家电", names(c, "class_lv").get(0));
		assertEquals(Arrays.asList("手机通讯", "电脑办公"), leaves(c, "class_lv", 0));
		// The last top-level, 其他, has no children, so its grid is empty.
		assertEquals(0, leaves(c, "class_lv", 9).size());
		// The marker colours repeat every four rows: rows 0 to 3 are all different and row 4 has
		// the same colour as row 0.
		assertEquals(colour(c, 0), colour(c, 4));
		assertEquals(4, new HashSet<Integer>(Arrays.asList(colour(c, 0), colour(c, 1), colour(c, 2), colour(c, 3)))
				.size());
		assertMallList(tapLeaf(c, "class_lv", 1, 1), "26", "女装");
	}

	private static int colour(Activity a, int row) {
		// The marker's background must be a ColorDrawable; any other drawable makes this cast
		// throw.
		return ((ColorDrawable) view(row(a, "class_lv", row), "img_line").getBackground()).getColor();
	}

	@Test
	public void category3ListsThreeLevelsAndFollowsTheSelection() {
		Category3 c = open(Category3.class);
		await(() -> names(c, "class_gv2").size() == 2);
		assertEquals(10, names(c, "class_lv1").size());
		assertEquals(Arrays.asList("手机通讯", "电脑办公"), names(c, "class_hlv"));
		assertEquals(Arrays.asList("智能手机", "手机配件"), names(c, "class_gv2"));
		// Groups start collapsed; tapping a group's name expands its leaves.
		assertEquals(View.GONE, view(row(c, "class_gv2", 1), "class_gv2").getVisibility());
		view(row(c, "class_gv2", 1), "name").performClick();
		assertEquals(View.VISIBLE, view(row(c, "class_gv2", 1), "class_gv2").getVisibility());
		assertEquals(Arrays.asList("充电器", "手机壳"), leaves(c, "class_gv2", 1));
		assertMallList(tapLeaf(c, "class_gv2", 1, 1), "17", "手机壳");

		// Tapping the second strip entry, 电脑办公, swaps the groups for its children.
		view(row(c, "class_hlv", 1), "name").performClick();
		await(() -> names(c, "class_gv2").equals(Arrays.asList("笔记本", "键盘鼠标")));

		select(c, 1);
		// Selecting a new top-level fills the strip at once, while the groups below come from a
		// further reply and so are awaited.
		assertEquals(Arrays.asList("男装", "女装"), names(c, "class_hlv"));
		await(() -> names(c, "class_gv2").equals(Arrays.asList("衬衫", "夹克")));

		// A parent without children leaves the strip and the groups empty.
		select(c, 9);
		Harness.settle();
		assertEquals(0, names(c, "class_hlv").size());
		assertEquals(0, names(c, "class_gv2").size());

		// so does a sub-category reply that is no list
		site.data.remove("types");
		select(c, 1);
		Harness.settle();
		assertEquals(0, names(c, "class_gv2").size());
	}

	@Test
	public void adScanAndPersonalButtonOfEachCategoryScreen() {
		JSONObject ad = null;
		// The loop keeps the last ad with pid 30, and its fields are changed in place in
		// site.data, so every screen opened later receives the edited ad.
		for (Object o : site.data.getJSONArray("ads")) {
			if ("30".equals(((JSONObject) o).getString("pid"))) {
				ad = (JSONObject) o;
			}
		}
		for (Class<? extends Activity> type : Arrays.asList(Category.class, Category2.class, Category3.class)) {
			// With no link the ad does nothing; with one it opens the link.
			ad.put("image_url", "");
			Activity noLink = open(type);
			// The ad's click listener is set only once its reply arrives, so the test waits for
			// the listener before clicking.
			await(() -> view(noLink, "guanggao").hasOnClickListeners());
			view(noLink, "guanggao").performClick();
			// next() returns null when nothing was started, which shows that an ad without a link
			// opens nothing.
			assertNull(next(noLink));

			ad.put("image_url", "http://127.0.0.1:8787/img/ad2.png");
			Activity c = open(type);
			await(() -> view(c, "guanggao").hasOnClickListeners());
			view(c, "guanggao").performClick();
			Intent web = next(c);
			assertEquals(WebViewActivty.class.getName(), web.getComponent().getClassName());
			assertEquals("http://127.0.0.1:8787/img/ad2.png", web.getStringExtra("data"));
			assertEquals(ad.getString("title"), web.getStringExtra("title"));

			view(c, "shoucang").performClick();
			Intent scan = next(c);
			assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
			// The scanner's Intent is answered with a result; the screen then opens the scanned
			// text in WebViewActivty, as the home page does.
			shadowOf(c).receiveResult(scan, Activity.RESULT_OK,
					new Intent().putExtra("result", "http://127.0.0.1:8787/img/goods1.png"));
			Intent scanned = next(c);
			assertEquals(WebViewActivty.class.getName(), scanned.getComponent().getClassName());
			assertEquals("http://127.0.0.1:8787/img/goods1.png", scanned.getStringExtra("data"));

			view(c, "imgv").performClick();
			assertEquals(Center_Index.class.getName(), next(c).getComponent().getClassName());
		}
	}
}
