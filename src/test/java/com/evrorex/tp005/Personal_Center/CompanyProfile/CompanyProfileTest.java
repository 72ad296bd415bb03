/*
 * Checks the company-profile screen and the two pickers that RegisterCompany opens, one for
 * company type and one for business mode. open() commits a token and starts an activity from a
 * bare intent. pick() taps a row, starts the picker from the intent RegisterCompany asked a result
 * for, and taps list rows. back() then hands the picker's result code and intent to
 * RegisterCompany, as a returning activity would. Expected values come from the Site rule's data,
 * which one check edits before any screen opens.
 */
package com.evrorex.tp005.Personal_Center.CompanyProfile;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.settle;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Harness;
import com.evrorex.tp005.other.RegistCompanyClass;
import com.evrorex.tp005.other.RegistCompanyMode;
import com.evrorex.tp005.other.RegisterCompany;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** 公司资料 as the centre opens it (signed in, no extras), and the registration pickers. */
@RunWith(RobolectricTestRunner.class)
public class CompanyProfileTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	/**
	 * The token is committed before setup(), so it is already stored while the activity is being
	 * created.
	 */
	private static <A extends Activity> A open(Class<A> type, String token) {
		new SharedPrefUtil(RuntimeEnvironment.getApplication(), "dianzan").putString("appauthid", token).commit();
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	/** Taps the row of RegisterCompany, runs the picker it starts with taps, returns the picker. */
	private static <A extends Activity> A pick(RegisterCompany register, String row, Class<A> type, int... taps) {
		((View) view(register, row)).performClick();
		// Fails if the row did not start its picker for a result: the call then returns null and
		// the next line throws.
		IntentForResult started = shadowOf(register).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		// The picker is built from the exact intent RegisterCompany sent, so any extras it passed
		// reach the picker.
		A picker = Robolectric.buildActivity(type, started.intent).setup().get();
		ListView list = view(picker, "class_lv");
		// Waits for the first rows and then settles, so the taps below do not land on an empty
		// list.
		await(() -> list.getAdapter().getCount() > 0);
		settle();
		for (int position : taps) {
			// The view is passed as null and the id equals the position, so the item listener must
			// work from the position alone.
			list.performItemClick(null, position, position);
		}
		return picker;
	}

	private static void back(RegisterCompany register, Activity picker) {
		// Delivers what the finished picker set with setResult, using picker.getIntent() as the
		// request intent.
		shadowOf(register).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void showsTheMembersCompanyAndOpensRegistrationAndTheIntroduction() {
		CompanyProfile profile = open(CompanyProfile.class, "tk-zhangsan-7f3a");
		// The expected company, type, mode and introduction are all read from the first entry of
		// members.
		JSONObject member = site.data.getJSONArray("members").getJSONObject(0);
		await(() -> texts(profile.getWindow().getDecorView()).contains(member.getString("company")));
		assertTrue(texts(profile.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("公司资料",
				"公司类型：" + member.getString("com_type"), "经营模式：" + member.getString("com_mode"))));

		((View) view(profile, "introduce")).performClick();
		Intent web = next(profile);
		assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
		// The introduction travels in the data extra, which WebViewAct loads as HTML.
		assertEquals(member.getString("introduce"), web.getStringExtra("data"));

		((View) view(profile, "edit")).performClick();
		assertEquals(RegisterCompany.class.getName(), next(profile).getComponent().getClassName());
	}

	@Test
	public void aRefusedTokenShowsTheSitesMessage() {
		CompanyProfile profile = open(CompanyProfile.class, "tk-expired");
		// Waits for any toast, then expects the site's refusal text and an empty company field.
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) view(profile, "company")).getText().toString());
	}

	@Test
	public void aPickedTypeShowsInRegistrationAndACancelledPickChangesNothing() {
		RegisterCompany register = open(RegisterCompany.class, "tk-zhangsan-7f3a");
		RegistCompanyClass picker = pick(register, "type_ll", RegistCompanyClass.class, 1);
		// A type tap picks and closes at once with result code 20, whereas the mode picker waits
		// for done.
		assertTrue(picker.isFinishing());
		assertEquals(20, shadowOf(picker).getResultCode());
		back(register, picker);
		TextView type = view(register, "com_type");
		assertEquals("个体经营", type.getText().toString());

		((View) view(register, "type_ll")).performClick();
		// A cancel with a null intent must leave the earlier choice in place.
		shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("个体经营", type.getText().toString());
	}

	@Test
	public void modesArePickedUpToTheSitesCapDroppingTheOldest() {
		RegisterCompany register = open(RegisterCompany.class, "tk-zhangsan-7f3a");
		RegistCompanyMode picker = pick(register, "mode_ll", RegistCompanyMode.class);
		View done = view(picker, "done");
		// done is hidden while nothing is picked, and shown after three picks.
		assertEquals(View.GONE, done.getVisibility());
		ListView list = view(picker, "class_lv");
		// below the cap a picked row is taken off again
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 0, 0);
		assertEquals(View.GONE, done.getVisibility());
		for (int position : new int[] { 0, 1, 2 }) {
			list.performItemClick(null, position, position);
		}
		assertEquals(View.VISIBLE, done.getVisibility());
		assertNull(ShadowToast.getLatestToast());
		// at the cap of 3: a new row drops the oldest (0), a picked row (1) is taken off
		list.performItemClick(null, 3, 3);
		assertEquals("最多可选择3项", ShadowToast.getTextOfLatestToast());
		// Trace: after picks 0, 1, 2, tapping 3 gives 1, 2, 3 plus the toast. Tapping 1 drops it,
		// leaving 2, 3, and tapping 4 gives 2, 3, 4, so the three names come from rows 2, 3 and 4.
		list.performItemClick(null, 1, 1);
		list.performItemClick(null, 4, 4);
		done.performClick();
		// A mode result comes back as 21 and a type result as 20.
		assertEquals(21, shadowOf(picker).getResultCode());
		back(register, picker);
		assertEquals("生产型,贸易型,服务型", ((TextView) view(register, "com_mode")).getText().toString());
	}

	@Test
	public void withoutAUsableCapTheDefaultOfTwoHolds() {
		// With mode_max gone from setting, the picker falls back to 2, so the third tap brings the
		// cap toast.
		site.data.getJSONObject("setting").remove("mode_max");
		RegisterCompany register = open(RegisterCompany.class, "tk-zhangsan-7f3a");
		pick(register, "mode_ll", RegistCompanyMode.class, 0, 1, 2);
		assertEquals("最多可选择2项", ShadowToast.getTextOfLatestToast());
	}
}
