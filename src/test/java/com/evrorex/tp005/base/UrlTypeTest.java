/*
 * Checks how UrlType derives its payment, upload, map and share addresses from the static
 * siteName. Each test overwrites that static field. The value read when the test object is created
 * is put back after each test, so the other tests keep the setting read from resources.
 */
package com.evrorex.tp005.base;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlTypeTest {

	/**
	 * Captured in a field initialiser, which runs before every test (JUnit makes a new instance
	 * per test), so it always holds the value read from resources.
	 */
	private final String configured = UrlType.siteName;

	@After
	public void restore() {
		UrlType.siteName = configured;
	}

	/**
	 * Joins the seven addresses with single spaces, so a site with no addresses comes out as six
	 * spaces.
	 */
	private static String all() {
		return UrlType.getUrlapay() + " " + UrlType.getUrlwpay() + " " + UrlType.getUrlapayc() + " "
				+ UrlType.getUrlwpayc() + " " + UrlType.getUrlimg() + " " + UrlType.getUrlmap() + " "
				+ UrlType.getUrlshare();
	}

	@Test
	public void siteSettingIsReadFromResources() {
		assertEquals("yuneb", configured);
	}

	@Test
	public void eachSiteNameGetsItsOwnAddresses() {
		UrlType.siteName = "shop.yuneb";
		assertEquals("http://api.site-one.example/api/pay/appalipay/notify_url.php"
				+ " http://api.site-one.example/api/pay/appweixin/notify.php"
				+ " http://api.site-one.example/api/pay/appalipay/charge_url.php"
				+ " http://api.site-one.example/api/pay/appweixin/charge.php"
				+ " http://www.site-one.example/appupload.php?"
				+ " http://www.site-one.example/zsearch/baidu_api.php?add= .site-one.example/", all());
		UrlType.siteName = "yunsys";
		assertEquals("http://api.site-two.example/api/pay/appalipay/notify_url.php"
				+ " http://api.site-two.example/api/pay/appweixin/notify.php"
				+ " http://api.site-two.example/api/pay/appalipay/charge_url.php"
				+ " http://api.site-two.example/api/pay/appweixin/charge.php"
				+ " http://www.site-two.example/appupload.php?"
				+ " http://www.site-two.example/zsearch/baidu_api.php?add= .site-two.example/", all());
		UrlType.siteName = "yunzhancn";
		assertEquals("http://api.site-three.example/api/pay/appalipay/notify_url.php"
				+ " http://api.site-three.example/api/pay/appweixin/notify.php"
				+ " http://api.site-three.example/api/pay/appalipay/charge_url.php"
				+ " http://api.site-three.example/api/pay/appweixin/charge.php"
				+ " http://d.site-three.example/appupload.php"
				+ " http://d.site-three.example/zsearch/baidu_api.php?add= .site-three.example/", all());
	}

	@Test
	public void firstMatchWinsAndOtherNamesGetNone() {
		// The name contains both "yunsys" and "yuneb" yet gets the "yuneb" share address, so that
		// check is made first.
		UrlType.siteName = "yunsys-yuneb";
		assertEquals(".site-one.example/", UrlType.getUrlshare());
		UrlType.siteName = "example";
		// A name that matches no known site leaves every address empty.
		assertEquals("      ", all());
	}
}
