/*
 * Supplies the test helpers: a site server per test, waits that run the main looper until replies
 * are handled, view lookups by resource name, the texts a view tree shows, a pull gesture, and
 * started-activity checks. await polls a condition. settle instead watches the HTTP client's
 * worker pool, so it also covers requests whose result shows nothing on screen.
 */
package com.evrorex.tp005;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrorex.tp005.utils.MCResource;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/**
 * Test helpers: the replacement site server on the port of the setting "url", waiting for its
 * replies on the main looper, and reading what a screen shows.
 */
public class Harness {

	public static final int PORT = 8787;

	/** Starts the site; while another test run holds the port, waits for it (2 minutes at most). */
	public static SiteServer startSite() {
		// A bind failure means the port is busy, so it is retried every 100 ms; any other I/O
		// failure ends the test at once.
		long end = System.currentTimeMillis() + 120000;
		while (true) {
			try {
				return SiteServer.start(PORT);
			} catch (java.net.BindException e) {
				if (System.currentTimeMillis() > end) {
					throw new IllegalStateException(e);
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException i) {
					throw new IllegalStateException(i);
				}
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The site for one test (a JUnit rule): started with fresh data before it. */
	public static class Site extends org.junit.rules.ExternalResource {
		/** The data the site answers from; a test may change it. */
		public com.alibaba.fastjson.JSONObject data;

		@Override
		protected void before() {
			// Each test gets the data of a newly started server, which it may edit before opening
			// a screen.
			data = startSite().data;
		}
	}

	/** Runs the main looper until the condition holds (the replies have arrived), 10 s at most. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Callbacks posted to the main looper run only when it is idled here; the sleep gives
			// worker threads time to answer.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for the site's replies");
	}

	/** Lets the requests in flight finish and their replies be handled (10 s at most). */
	public static void settle() {
		java.util.concurrent.ThreadPoolExecutor pool;
		try {
			// The static field client of BaseActivity is read by reflection, with get(null), to
			// reach the pool its requests run on.
			java.lang.reflect.Field client = com.evrorex.tp005.base.BaseActivity.class.getDeclaredField("client");
			client.setAccessible(true);
			pool = (java.util.concurrent.ThreadPoolExecutor) ((com.loopj.android.http.AsyncHttpClient) client.get(null)).getThreadPool();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		long end = System.currentTimeMillis() + 10000;
		int quiet = 0;
		// Finishes only after three rounds in a row with no active worker, since a reply handled
		// on the main looper may start another request.
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = pool.getActiveCount() == 0 ? quiet + 1 : 0;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Runs whatever the last worker posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static int id(String name) {
		// Ids are looked up by name at run time through MCResource.
		return MCResource.getInstance(RuntimeEnvironment.getApplication()).getViewId(name);
	}

	@SuppressWarnings("unchecked")
	public static <V extends View> V view(View root, String name) {
		return (V) root.findViewById(id(name));
	}

	@SuppressWarnings("unchecked")
	public static <V extends View> V view(Activity activity, String name) {
		return (V) activity.findViewById(id(name));
	}

	/** Every text shown in the tree, in order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// Hidden subtrees are skipped, so a gone footer text adds nothing; empty texts are left
		// out too.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Pulls the list down from its top, far past its refresh header: a refresh. */
	public static void pull(android.widget.ListView list) {
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Moves in 30-pixel steps from 10 to 1500. The refresh list counts half the travel, 745
		// pixels, which is well past its header height, so the release starts a refresh.
		for (int y = 30; y <= 1500; y += 30) {
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1600, android.view.MotionEvent.ACTION_UP, 100, 1500, 0));
	}

	public static Intent next(Activity activity) {
		// Takes the next started intent, or null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}
}
