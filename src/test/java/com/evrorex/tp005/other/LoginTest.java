/*
 * Exercises the sign-in screen: fills in "username" and "password", taps "submit", then reads the
 * token stored under "appauthid" in the "dianzan" preferences. A right password stores the site's
 * token and closes the screen. A wrong one shows the site's message, stores nothing and leaves the
 * screen open. An empty field is refused before any request is made.
 */
package com.evrorex.tp005.other;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evrorex.tp005.Harness;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	private static Login submit(String name, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) view(login, "username")).setText(name);
		((EditText) view(login, "password")).setText(password);
		view(login, "submit").performClick();
		return login;
	}

	private static String token(Login login) {
		// An empty string means no token was stored.
		return new SharedPrefUtil(login, "dianzan").getString("appauthid", "");
	}

	@Test
	public void rightPasswordStoresTheSitesTokenAndCloses() {
		Login login = submit("zhangsan", "123456");
		await(login::isFinishing);
		assertEquals("tk-zhangsan-7f3a", token(login));
	}

	@Test
	public void wrongPasswordShowsTheSitesMessageAndEmptyFieldsAreRefused() {
		Login login = submit("zhangsan", "000000");
		await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("", token(login));

		Login empty = submit("zhangsan", "");
		// Read at once, without waiting, because the empty field is refused locally before any
		// request is sent.
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		// settle() lets any queued work run, so the screen having stayed open and stored no token
		// is shown to hold afterwards and not only at the moment of the tap.
		Harness.settle();
		assertTrue(!empty.isFinishing() && token(empty).isEmpty());
	}
}
