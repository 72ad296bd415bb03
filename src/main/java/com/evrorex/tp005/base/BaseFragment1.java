/*
 * Gives fragments the same request path as screens. onCreateView takes context from the host
 * activity and sets gRes, builds the view with initView, runs initData, and returns the view.
 * setRequst goes through BaseActivity.post, so replies come back to this fragment's onfinish with
 * their tag.
 */
package com.evrorex.tp005.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;

/**
 * Base of the fragments: sets context and gRes, shows initView's view and then runs initData.
 */
public abstract class BaseFragment1 extends Fragment {

	protected Context context;
	protected MCResource gRes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// context is null until onCreateView runs, so no request may be sent before it.
		context = getActivity();
		gRes = MCResource.getInstance(context);
		View view = initView(inflater);
		// initData runs before the view is returned. It may fill the views initView built, but the
		// view is not yet attached to the screen.
		initData();
		return view;
	}

	public abstract View initView(LayoutInflater inflater);

	public abstract void initData();

	protected abstract void onfinish(String json, String type);

	protected void setRequst(RequestParams params, String tag) {
		BaseActivity.post(context, params, tag, this::onfinish);
	}

	protected void alertToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
