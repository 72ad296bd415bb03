/*
 * Starts WebViewAct with an HTML string in the data extra, then checks through Robolectric's
 * WebView shadow that web_act was loaded with exactly that string as UTF-8 HTML.
 */
package com.evrorex.tp005.Personal_Center.CompanyProfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evrorex.tp005.utils.MCResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActTest {

	@Test
	public void showsTheHtmlItIsGiven() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class)
				.putExtra("data", "<p>公司简介</p>");
		WebViewAct act = Robolectric.buildActivity(WebViewAct.class, intent).setup().get();
		// The view id is resolved by name at run time through MCResource.
		WebView web = (WebView) act.findViewById(MCResource.getInstance(act).getViewId("web_act"));
		assertEquals("<p>公司简介</p>", shadowOf(web).getLastLoadData().data);
		assertEquals("text/html; charset=UTF-8", shadowOf(web).getLastLoadData().mimeType);
	}
}
