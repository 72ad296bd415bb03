/*
 * Supplies count, item and id from the list it wraps; subclasses build the rows in getView.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over the list it is given: one row per entry. Subclasses supply getView.
 */
public abstract class MyBaseAdapter<T, Q> extends BaseAdapter {

	protected List<?> list;
	protected Context context;

	public MyBaseAdapter(List<?> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view draws no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list order changes.
		return position;
	}
}
