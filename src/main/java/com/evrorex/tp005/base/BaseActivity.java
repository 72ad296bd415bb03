/*
 * Runs every screen. onCreate sets context and gRes, then calls the four hooks in order, so a
 * layout exists before views are found and views exist before listeners and data. setRequst and
 * the static post, which fragments and pagers also use, send a POST through one shared client and
 * hand the reply body and tag to onfinish; a failed request reaches no one. onActivityResult opens
 * a scan result in WebViewActivty for every screen.
 */
package com.evrorex.tp005.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex80362yz.templte.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Base of every screen: sets context and gRes, then runs setContentView(), initView(),
 * setOnClickListener() and initData(). Requests go to the site (setting "url") and their replies
 * come back through onfinish, keyed by the tag given to setRequst.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/** Request code of the scan the pages' scan buttons start. */
	public static final int REQUEST_CODE_SCAN = 0;

	/**
	 * The client for every request. loopj hands all requests one shared HttpContext, in which
	 * concurrent requests read each other's connection ("Connection has been shut down"), so each
	 * request gets its own context on top of the shared one.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient() {
		// new BasicHttpContext(httpContext) reads through to the shared context for attributes it
		// lacks but keeps its own writes, so each request's connection state stays separate.
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
				HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
			return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), request, contentType,
					handler, context);
		}
	};

	/**
	 * Same object as this, kept as a field for code written against Context.
	 */
	protected Context context;
	protected MCResource gRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// gRes is set before setContentView because TitleActivity resolves its layout by name
		// through it.
		gRes = MCResource.getInstance(this);
		setContentView();
		// initView follows setContentView because findViewById needs the content; listeners come
		// after the views they use, and initData comes last.
		initView();
		setOnClickListener();
		initData();
	}

	protected abstract void setContentView();

	protected abstract void initView();

	protected abstract void setOnClickListener();

	protected abstract void initData();

	/**
	 * Receives each successful reply body with the tag it was sent under; one method serves every
	 * request of the screen.
	 */
	protected abstract void onfinish(String json, String type);

	@Override
	public void onClick(View v) {
	}

	protected void setRequst(RequestParams params, String tag) {
		// The method reference makes this screen's onfinish the Reply for the request.
		post(this, params, tag, this::onfinish);
	}

	/** Where a reply goes: the requester's onfinish. */
	interface Reply {
		void onfinish(String json, String type);
	}

	/**
	 * POSTs the params to the site and hands the reply body with the tag to onfinish, on the
	 * calling thread's looper.
	 */
	static void post(Context context, RequestParams params, final String tag, final Reply onfinish) {
		// The address is read from the string resource url on every call, so every screen talks to
		// one site.
		client.post(context.getString(R.string.url), params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String body) {
				// The body is passed on unparsed; each onfinish parses it according to its tag.
				onfinish.onfinish(body, tag);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String body, Throwable e) {
			}
		});
	}

	protected void alertToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** Dims (alpha below 1) or restores the whole window. */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// An alpha of 0.5f shows the window half transparent; 1f restores it.
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A scanned link opens in the web page screen.
		if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
			Intent intent = new Intent(this, WebViewActivty.class);
			// The scanner's result extra becomes the page's data, with an empty title.
			intent.putExtra("data", data.getStringExtra("result"));
			intent.putExtra("title", "");
			startActivity(intent);
		}
	}
}
