/*
 * Runs every check once for each centre variant 1, 2 and 3, and inside each check once for each
 * form that screens() builds: the Index_p page hosted by a MainActivity, and the Center_Index
 * activity. Signing in means committing a token under appauthid in the dianzan preferences before
 * the screens are built or reloaded. The Site rule supplies what the centre then shows. Each check
 * either waits for the centre to fill in and reads its labels, badges and ll_flag strip, or taps
 * entries and reads the Intent the host started through next().
 */
package com.evrorex.tp005.Personal_Center;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.settle;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrorex.tp005.Harness;
import com.evrorex.tp005.Personal_Center.CompanyProfile.CompanyProfile;
import com.evrorex.tp005.Personal_Center.account.AccountControl;
import com.evrorex.tp005.Personal_Center.address.AddressList;
import com.evrorex.tp005.Personal_Center.advert.MyAdvert;
import com.evrorex.tp005.Personal_Center.attention.GoodsAttention;
import com.evrorex.tp005.Personal_Center.attention.StoreAttention;
import com.evrorex.tp005.Personal_Center.myinfo.DynamicManagement;
import com.evrorex.tp005.Personal_Center.myinfo.GoodsManagement;
import com.evrorex.tp005.Personal_Center.myinfo.MyInfomation;
import com.evrorex.tp005.Personal_Center.myinfo.QualificationsManagement;
import com.evrorex.tp005.Personal_Center.mymessage.MineMessage;
import com.evrorex.tp005.Personal_Center.order.MyOrder;
import com.evrorex.tp005.Personal_Center.promotion.MyPromotion;
import com.evrorex.tp005.Personal_Center.publish.MyPublish;
import com.evrorex.tp005.Personal_Center.setting.Setting;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The personal centre of each variant (setting "center" 1, 2, 3), in both its forms: the page
 * Index_p<n> created by name with a MainActivity as context (as the 我的 tab does, the test calling
 * inData as the host does), and the activity the personal button leads to (Center_Index showing
 * Index_p1, or Center_Index2/3 as Center_Index opens them).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CenterTest {

	/**
	 * The display name puts the variant number into each test's name, so a failure shows which
	 * centre it came from.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "center {0}")
	public static List<Object[]> variants() {
		// Each row becomes the single constructor argument. A new variant above 1 needs both an
		// Index_p<n> page and a Center_Index<n> activity, or screens() throws
		// ClassNotFoundException.
		return Arrays.asList(new Object[] {1}, new Object[] {2}, new Object[] {3});
	}

	/**
	 * Selects the page class and the activity class in screens(), and also the expected badges and
	 * menu targets.
	 */
	private final int center;
	/**
	 * The field belongs to the per-test instance, so JUnit builds a new Site for every test
	 * method.
	 */
	@Rule
	public final Harness.Site site = new Harness.Site();

	public CenterTest(int center) {
		this.center = center;
	}

	/** One form of the centre: who starts the next screen, its view, and a return to it. */
	private static class Screen {
		/**
		 * The activity whose started intents next() reads. For the page form this is the
		 * MainActivity the page was built with.
		 */
		final Activity host;
		final View root;
		/**
		 * True for the page form. The menu check uses it to choose the account entry's id and to
		 * skip the back button, which is tapped only in the activity form.
		 */
		final boolean page;
		/**
		 * Brings the centre back after a new sign-in. The page form calls inData(0) again; the
		 * activity form pauses and resumes.
		 */
		final Runnable reload;

		Screen(Activity host, View root, boolean page, Runnable reload) {
			this.host = host;
			this.root = root;
			this.page = page;
			this.reload = reload;
		}
	}

	/**
	 * commit() writes synchronously, so the token is in place before the next screen is built or
	 * reloaded.
	 */
	private static void login(String token) {
		new SharedPrefUtil(RuntimeEnvironment.getApplication(), "dianzan").putString("appauthid", token).commit();
	}

	/**
	 * Builds both forms fresh for the current variant, page first. They read the same stored
	 * token, so one login() before this call applies to both.
	 */
	private List<Screen> screens() throws Exception {
		List<Screen> out = new ArrayList<Screen>();
		// setup() takes the MainActivity through create, start and resume so it can serve as the
		// page's context.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Index_p1 is found by name like the others, through its Context constructor, so one test
		// body covers every variant.
		BasePager page = (BasePager) Class.forName("com.evrorex.tp005.pager.Index_p" + center)
				.getConstructor(Context.class).newInstance(main);
		// Makes the inData(0) call a tab host would make; the reload lambda repeats this same
		// call.
		page.inData(0);
		out.add(new Screen(main, page.rootView, true, () -> page.inData(0)));
		// Variant 1 uses Center_Index itself, while 2 and 3 are found by name. asSubclass throws
		// if the class found is not an Activity.
		Class<? extends Activity> cls = center == 1 ? Center_Index.class
				: Class.forName("com.evrorex.tp005.Personal_Center.Center_Index" + center).asSubclass(Activity.class);
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup();
		// Uses the decor view as the root so view() and texts() search the whole window.
		out.add(new Screen(c.get(), c.get().getWindow().getDecorView(), false, () -> c.pause().resume()));
		return out;
	}

	private static String text(View root, String id) {
		return ((TextView) view(root, id)).getText().toString();
	}

	/** The order badges shown, as id=count. */
	private static List<String> badges(View root) {
		List<String> out = new ArrayList<String>();
		// A badge is listed only if it is visible. A hidden badge and one the layout lacks are
		// both left out, so the list holds just the badges the centre chose to show.
		for (String b : new String[] {"dfk", "dfh", "dsh", "dpj"}) {
			TextView v = view(root, "center_num_" + b);
			if (v != null && v.getVisibility() == View.VISIBLE) {
				out.add(b + "=" + v.getText());
			}
		}
		return out;
	}

	/** Taps the entry and returns the screen it started. */
	private static Intent tap(Screen s, String id) {
		// If an entry starts nothing, the assertion below fails with the entry id as its message.
		view(s.root, id).performClick();
		Intent intent = next(s.host);
		assertTrue(id, intent != null);
		return intent;
	}

	/**
	 * With no token stored, each form shows the guest label and a 0.00 balance, with no badges and
	 * no ll_flag strip. The order entry leads to Login, while the cart and forum entries open
	 * directly.
	 */
	@Test
	public void loggedOutShowsTheGuestHeaderAndOnlyCartAndForumOpenWithoutSignIn() throws Exception {
		for (Screen s : screens()) {
			// The guest state has no change to wait for, so the check finishes pending work and
			// then reads once.
			settle();
			assertTrue(texts(s.root).containsAll(Arrays.asList("登录/注册", "0.00")));
			assertEquals(new ArrayList<String>(), badges(s.root));
			assertEquals(View.GONE, view(s.root, "ll_flag").getVisibility());
			// Signed out, center_dfk opens Login; the menu check expects MyOrder from the same
			// entry once signed in.
			assertEquals(Login.class.getName(), tap(s, "center_dfk").getComponent().getClassName());
			assertEquals(ShoppingCart.class.getName(), tap(s, "center_cart_tv").getComponent().getClassName());
			assertEquals(ForumActivity.class.getName(), tap(s, "center_lt_tv").getComponent().getClassName());
		}
	}

	/**
	 * Reads one member's data, then switches the token on the same screens and reloads them. This
	 * checks that a reload replaces the name, balance, badges and strip instead of keeping the
	 * first member's values.
	 */
	@Test
	public void loggedInShowsNameBalanceBadgesOtherThanZeroAndTheReviewStripForStatusZero() throws Exception {
		login("tk-zhangsan-7f3a");
		List<Screen> screens = screens();
		for (Screen s : screens) {
			await(() -> text(s.root, "center_name_tv").equals("zhangsan"));
			assertEquals("1280.50", text(s.root, "center_price_tv"));
			// Only variant 1 shows a dfh badge (count 3); otherwise the expected lists are the
			// same.
			assertEquals(center == 1 ? Arrays.asList("dfk=1", "dfh=3", "dsh=1", "dpj=1")
					: Arrays.asList("dfk=1", "dsh=1", "dpj=1"), badges(s.root));
			assertEquals(View.GONE, view(s.root, "ll_flag").getVisibility());
		}
		// Finishes pending work from the first sign-in before the token changes.
		Harness.settle();
		// lisi: not yet reviewed (status "0"), nothing awaiting shipment or review
		login("tk-lisi-2c9d");
		for (Screen s : screens) {
			// The screens were built under the old token, and this reload makes them read the new
			// one.
			s.reload.run();
			// Waits for the name and the strip together; waiting for the name alone could read the
			// strip before it appears.
			await(() -> text(s.root, "center_name_tv").equals("lisi")
					&& view(s.root, "ll_flag").getVisibility() == View.VISIBLE);
			assertEquals("36.00", text(s.root, "center_price_tv"));
			assertEquals(Arrays.asList("dfk=1", "dsh=1"), badges(s.root));
		}
	}

	/** Entry, target, then the extra's name and value where the entry puts one. */
	private static final Object[][] MENU = {
			{"center_wdmsg", MineMessage.class, "flag", 1},
			{"center_zxzx", MineMessage.class, "flag", 1},
			{"center_zxjm", MineMessage.class, "flag", 2},
			{"center_zxly", MineMessage.class, "flag", 3},
			{"center_sqzw", MineMessage.class, "flag", 4},
			{"center_lljl_tv", BrowsingHistory.class},
			{"center_goods_attention_tv", GoodsAttention.class},
			{"center_stores_attention_tv", StoreAttention.class},
			{"center_stores_publish_tv", MyPublish.class},
			{"center_wdsc_tv", MyCollection.class},
			{"center_dfk", MyOrder.class, "flag", 1},
			{"center_order", MyOrder.class, "flag", 1},
			{"center_dsh", MyOrder.class, "flag", 2},
			{"center_dpj", MyOrder.class, "flag", 3},
			{"center_dzgl", AddressList.class},
			{"center_setting_iv", Setting.class},
			{"center_ye", RemainingSum.class},
			{"center_dtgl", DynamicManagement.class},
			{"center_spgl", GoodsManagement.class},
			{"center_zzgl", QualificationsManagement.class},
			{"center_gszl", CompanyProfile.class},
			{"center_wdxx", MyInfomation.class},
			{"center_wdtg", MyPromotion.class},
			{"center_cart_tv", ShoppingCart.class},
			{"center_lt_tv", ForumActivity.class},
	};

	/**
	 * Signed in with the second token, whose review status is "0", this taps every MENU entry plus
	 * the entries that vary by form and variant. It checks each started Intent's target class and
	 * extras, then closes the activity form with its back button.
	 */
	@Test
	public void everyMenuEntryOpensItsTargetWithItsExtrasAndBackLeaves() throws Exception {
		login("tk-lisi-2c9d");
		for (Screen s : screens()) {
			// the account entry forwards the member's review status once the site has sent it
			await(() -> view(s.root, "ll_flag").getVisibility() == View.VISIBLE);
			// Arrays.asList is fixed-size, so the rows are copied into an ArrayList. The copy is
			// rebuilt for each form so rows added for one form do not carry over to the next.
			List<Object[]> rows = new ArrayList<Object[]>(Arrays.asList(MENU));
			// The account entry is center_head on the page of variants 2 and 3, and
			// center_account_ll everywhere else. Its flag is the String "0" (the review status),
			// while the other flags are ints.
			rows.add(new Object[] {s.page && center > 1 ? "center_head" : "center_account_ll", AccountControl.class, "flag", "0"});
			// Variant 3 sends center_wdgg to the forum instead of MyAdvert.
			rows.add(new Object[] {"center_wdgg", center == 3 ? ForumActivity.class : MyAdvert.class});
			if (center == 1) {
				// Only variant 1 has the dfh entry, which opens MyOrder with flag 4.
				rows.add(new Object[] {"center_dfh", MyOrder.class, "flag", 4});
			}
			for (Object[] row : rows) {
				Intent intent = tap(s, (String) row[0]);
				assertEquals((String) row[0], ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
				// A two-element row means no extras at all, so getExtras() must be null rather
				// than an empty bundle. Otherwise there must be exactly one extra, compared with
				// equals, so the int 1 and the String "0" must match in type as well.
				if (row.length == 2) {
					assertNull((String) row[0], intent.getExtras());
				} else {
					assertEquals((String) row[0], 1, intent.getExtras().size());
					assertEquals((String) row[0], row[3], intent.getExtras().get((String) row[2]));
				}
			}
			// The page form has no back button of its own; only the activity is expected to
			// finish.
			if (!s.page) {
				view(s.root, "back").performClick();
				assertTrue(s.host.isFinishing());
			}
		}
	}
}
