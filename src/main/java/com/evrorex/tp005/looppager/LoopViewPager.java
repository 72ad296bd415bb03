/*
 * One Runnable on a main-thread Handler turns the page every 3.5 seconds and reposts itself, so
 * ticks continue until its callbacks are removed. Ticks start on attach, on setAdapter and when a
 * finger lifts. They stop on detach, on a touch down and on stopImageTimerTask. Every start first
 * removes pending callbacks, so there is never more than one chain of ticks.
 */
package com.evrorex.tp005.looppager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner ViewPager that turns its pages on its own timer while it is attached, and goes from
 * the last page back to the first. Positions are the adapter's real positions 0..count-1.
 */
public class LoopViewPager extends ViewPager {

	/**
	 * Delay between automatic turns, in milliseconds.
	 */
	private static final long INTERVAL = 3500;

	/** While true the timer keeps ticking but does not turn pages. */
	public boolean isStop = false;

	private boolean mAttached;
	/**
	 * Main looper, so setCurrentItem always runs on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mTurnPage = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (!isStop && adapter != null && adapter.getCount() > 1) {
				// With 3 pages: 0 goes to 1, 1 goes to 2, and 2 wraps to 0.
				int next = (getCurrentItem() + 1) % adapter.getCount();
				// Wrapping back to the first page jumps instead of scrolling through all pages.
				setCurrentItem(next, next != 0);
			}
			mHandler.postDelayed(this, INTERVAL);
		}
	};

	public LoopViewPager(Context context) {
		super(context);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Kept for callers; pages are not wrapped, so there are no boundary pages to cache. */
	public void setBoundaryCaching(boolean flag) {
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		startImageTimerTask();
	}

	/** Stops the page timer. Setting a new adapter starts it again. */
	public void stopImageTimerTask() {
		mHandler.removeCallbacks(mTurnPage);
	}

	private void startImageTimerTask() {
		mHandler.removeCallbacks(mTurnPage);
		// A pager outside a window gets no tick; onAttachedToWindow starts it later.
		if (mAttached) {
			mHandler.postDelayed(mTurnPage, INTERVAL);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mAttached = true;
		startImageTimerTask();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cleared before removing the callbacks, so a setAdapter while detached does not restart
		// them.
		mAttached = false;
		stopImageTimerTask();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// No automatic turn while a finger is on the pager; the wait restarts when it lifts.
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			stopImageTimerTask();
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			startImageTimerTask();
		}
		return super.dispatchTouchEvent(ev);
	}
}
