/*
 * Shows a list of GridViews as ViewPager pages. instantiateItem adds the grid at a position to the
 * container and returns it as the page key, destroyItem removes it, and isViewFromObject matches
 * page and key by identity.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * One page per GridView, in list order.
 */
public class MyViewPagerAdapter extends PagerAdapter {

	private List<GridView> array;

	/**
	 * The context is not kept.
	 */
	public MyViewPagerAdapter(Context context, List<GridView> array) {
		this.array = array;
	}

	@Override
	public int getCount() {
		// array must not be null.
		return array.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem must have removed a grid before it is
		// added again.
		container.addView(array.get(position));
		return array.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
