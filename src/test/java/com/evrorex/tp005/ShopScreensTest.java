/*
 * Covers the screens that the pages open (store, supply and buy details, search, posting a buy
 * request, the cart) and the category-grid adapters. Most tests open an activity with string
 * extras and wait for its texts. They then compare those texts with entries read from site.data,
 * the JSON the site serves. That keeps the expected values tied to the served data, not written
 * out twice.
 */
package com.evrorex.tp005;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.base.AppAdapter3;
import com.evrorex.tp005.base.AppAdapter4;
import com.evrorex.tp005.base.AppAdapter5;
import com.evrorex.tp005.base.AppAdapter6;
import com.evrorex.tp005.base.AppAdapter7;
import com.evrorex.tp005.base.AppAdapter8;
import com.evrorex.tp005.base.AppAdapter_2;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.pager.Index123;
import com.evrorex.tp005.sell.SellShow;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The detail, search, posting and cart screens the pages open, and the category-grid adapters. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	/**
	 * Extras come as key/value pairs; an odd count makes extras[i + 1] run past the end and throw.
	 */
	private static <A extends Activity> A open(Class<A> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * More than three texts is taken as the sign that the reply has filled the screen beyond its
	 * static labels; the texts are read again once the wait ends.
	 */
	private static List<String> shownWhenLoaded(Activity a) {
		await(() -> texts(a.getWindow().getDecorView()).size() > 3);
		return texts(a.getWindow().getDecorView());
	}

	/**
	 * Returns the first entry of the named list whose field equals the value. The AssertionError
	 * carries the value that was not found, so a failure shows what was looked for.
	 */
	private JSONObject item(String list, String key, String value) {
		for (Object o : site.data.getJSONArray(list)) {
			if (value.equals(((JSONObject) o).getString(key))) {
				return (JSONObject) o;
			}
		}
		throw new AssertionError(value);
	}

	@Test
	public void storeSupplyAndBuyScreensShowTheItemTheirExtrasName() {
		// The store is looked up by "userid" 3, and that same value is passed as the "id" extra,
		// so the extra and the expected company and title come from one entry.
		List<String> store = shownWhenLoaded(open(EnterpriseShow.class, "id", item("stores", "userid", "3").getString("userid")));
		assertTrue(store.toString(), store.contains(item("stores", "userid", "3").getString("company")));
		assertTrue(store.contains(item("stores", "userid", "3").getString("new_title")));

		// The empty "catid" extra is still passed, since the detail screens are opened here the
		// way the pages open them.
		List<String> sell = shownWhenLoaded(open(SellShow.class, "id", "2", "catid", ""));
		assertTrue(sell.toString(), sell.contains(item("supply", "itemid", "2").getString("title")));

		List<String> buy = shownWhenLoaded(open(BuyShow.class, "id", "5", "catid", ""));
		assertTrue(buy.toString(), buy.contains(item("buy", "itemid", "5").getString("title")));
	}

	@Test
	public void searchListsMatchingGoodsOpensOneAndRefusesAnEmptyKeyword() {
		SerchFylist search = open(SerchFylist.class);
		// Submitting with the keyword box empty must only show a toast; no search is sent, so the
		// toast can be read at once.
		view(search, "submit").performClick();
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

		// Using the exact title of goods 7 as the keyword is meant to match that item alone, so
		// exactly one row and an "id" of "7" are expected.
		String title = item("goods", "itemid", "7").getString("title");
		((EditText) view(search, "kw")).setText(title);
		view(search, "submit").performClick();
		ListView list = view(search, "list");
		await(() -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		// performItemClick is given a null view; the list's item listener works from the position
		// alone.
		list.performItemClick(null, 0, 0);
		Intent show = next(search);
		assertEquals(MallShow.class.getName(), show.getComponent().getClassName());
		assertEquals("7", show.getStringExtra("id"));
	}

	@Test
	public void aPostedBuyRequestShowsInTheBuyListAndEmptyFieldsAreRefused() {
		// Posting needs a signed-in member, so a token is stored before the screen is built. The
		// "itemid" of "-1" opens the form for a new post.
		new SharedPrefUtil(RuntimeEnvironment.getApplication(), "dianzan").putString("appauthid", "tk-lisi-2c9d").commit();
		NewBuyFabu fabu = open(NewBuyFabu.class, "itemid", "-1");
		((EditText) view(fabu, "name")).setText("求购茶叶");
		// With only the title filled in, the form is refused, which shows that both title and
		// content are required.
		view(fabu, "submit").performClick();
		assertEquals("请填写标题和内容", ShadowToast.getTextOfLatestToast());

		((EditText) view(fabu, "text")).setText("明前龙井十斤");
		view(fabu, "submit").performClick();
		// The screen closes itself once the site accepts the post, so isFinishing is the signal to
		// look for.
		await(fabu::isFinishing);
		// The site keeps the new post in its "buy" list, so finding it by title both proves it was
		// stored and gives the itemid to open.
		JSONObject posted = item("buy", "title", "求购茶叶");
		List<String> shown = shownWhenLoaded(open(BuyShow.class, "id", posted.getString("itemid"), "catid", ""));
		assertTrue(shown.toString(), shown.contains("明前龙井十斤"));
	}

	@Test
	public void cartListsWhatAddcartStored() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Index123 page = new Index123(main);
		// Adding the same item twice must merge into one row with a quantity of 2, not two rows:
		// three adds give two rows.
		for (int i = 0; i < 2; i++) {
			page.addcart("3", "蓝牙耳机", "99.00", "img/goods1.png", "", "", "", "", "", "", "", "", "",
					"白色", "标准版", "一年保修", "11", "21", "31");
		}
		page.addcart("4", "移动电源", "59.00", "img/goods2.png", "", "", "", "", "", "", "", "", "",
				"黑色", "大容量", "无", "12", "22", "32");
		ShoppingCart cart = open(ShoppingCart.class);
		ListView list = view(cart, "list");
		assertEquals(2, list.getAdapter().getCount());
		List<String> row = texts(list.getAdapter().getView(0, null, list));
		// The row reads title, price with its quantity, then the three option values joined by
		// spaces.
		assertEquals("[蓝牙耳机, ¥99.00 x 2, 白色 标准版 一年保修]", row.toString());
	}

	@Test
	public void aCategoryGridPageHoldsItsFourCategoriesAndATapOpensMallList() throws Exception {
		List<CateListBean> cates = new ArrayList<CateListBean>();
		for (int i = 0; i < 10; i++) {
			CateListBean c = new CateListBean();
			c.typeid = "t" + i;
			c.typename = "分类" + i;
			cates.add(c);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (Class<?> type : new Class<?>[] {AppAdapter3.class, AppAdapter4.class, AppAdapter5.class, AppAdapter6.class,
				AppAdapter7.class, AppAdapter8.class, AppAdapter_2.class}) {
			// The adapters are built by reflection because all seven share the constructor
			// (Context, List, int); one missing it fails here with NoSuchMethodException.
			BaseAdapter first = (BaseAdapter) type.getConstructor(Context.class, List.class, int.class).newInstance(main, cates, 0);
			BaseAdapter last = (BaseAdapter) type.getConstructor(Context.class, List.class, int.class).newInstance(main, cates, 2);
			assertEquals(type.getName(), 4, first.getCount());
			assertEquals(type.getName(), 2, last.getCount());
			assertEquals("[分类8]", texts(last.getView(0, null, new FrameLayout(main))).toString());
			// The tap goes on the row's "rl" child, which is looked up by resource id because the
			// row has no parent activity to search by name.
			last.getView(1, null, new FrameLayout(main)).findViewById(Harness.id("rl")).performClick();
			Intent intent = next(main);
			assertEquals(MallList.class.getName(), intent.getComponent().getClassName());
			assertEquals("t9", intent.getStringExtra("mycatid"));
			assertEquals("分类9", intent.getStringExtra("name"));
		}
	}
}
