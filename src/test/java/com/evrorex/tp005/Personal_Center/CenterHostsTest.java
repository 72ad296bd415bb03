/*
 * Checks the two screens that host the personal centre. One is the 我的 tab of the start screen,
 * which reloads the centre after a sign-in and whose back button returns home. The other is
 * Center_Index, which shows the centre page itself rather than starting another screen.
 */
package com.evrorex.tp005.Personal_Center;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.settle;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evrorex.tp005.Harness;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The hosts of the centre page as configured (center = 1): the 我的 tab and Center_Index. */
@RunWith(RobolectricTestRunner.class)
public class CenterHostsTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	@Test
	public void mineTabShowsTheCentreReloadsItOnReturnFromSignInAndBackGoesHome() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		view(main, "tab_mine").performClick();
		// Lets the centre's requests finish before its texts are read.
		settle();
		View content = view(main, "content");
		assertTrue(texts(content).contains("登录/注册"));
		// signed in meanwhile (Login stores the token), then back to the tab
		new SharedPrefUtil(main, "dianzan").putString("appauthid", "tk-zhangsan-7f3a").commit();
		// A pause and resume is how a return from sign-in reaches the tab, which then reloads
		// using the stored token.
		c.pause().resume();
		await(() -> texts(content).contains("zhangsan") && texts(content).contains("1280.50"));
		view(main, "back").performClick();
		// After back, the centre's views are gone and the home goods list is shown.
		assertNull(view(main, "center_name_tv"));
		assertNotNull(view(main, "sy_goods_lv"));
	}

	@Test
	public void centerIndexShowsTheConfiguredPageItself() {
		Center_Index index = Robolectric.buildActivity(Center_Index.class).setup().get();
		// Not finishing and no started intent: the page stays in this activity.
		assertFalse(index.isFinishing());
		assertNull(next(index));
		// center_dfh (待发货) is on Index_p1's layout only
		assertNotNull(view(index, "center_dfh"));
	}
}
