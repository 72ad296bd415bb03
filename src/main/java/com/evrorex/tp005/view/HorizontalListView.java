/*
 * Keeps child views only for the items on screen. Each layout pass turns the wanted scroll mNextX
 * into a shift dx from mCurrentX. It drops children the shift pushes fully off either edge into a
 * recycle queue, adds adapter views on the right and then the left until the width is covered, and
 * lays the children side by side from mDisplayOffset. A GestureDetector changes mNextX directly
 * for drags and through mScroller for flings, then asks for layout. mMaxX stays unbounded until
 * the last item is added.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's views out from left to right and scrolls horizontally.
 * A tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** Adapter position just left of the first child. */
	private int mLeftViewIndex = -1;
	/** Adapter position just right of the last child. */
	private int mRightViewIndex = 0;
	/**
	 * Scroll position, in pixels, that the current children are laid out for.
	 */
	private int mCurrentX;
	/**
	 * Scroll position wanted by the next layout; drags and flings write here.
	 */
	private int mNextX;
	private int mMaxX = Integer.MAX_VALUE;
	/**
	 * Left coordinate of the first child, zero or negative when it is partly scrolled off.
	 */
	private int mDisplayOffset;
	private boolean mDataChanged;
	private Scroller mScroller;
	private GestureDetector mGesture;
	/**
	 * Views taken off screen, handed back to getView as convertView.
	 */
	private final Queue<View> mRemovedViews = new LinkedList<View>();

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Invalidated data also drops the scroll position, while onChanged keeps it.
			reset();
			invalidate();
			requestLayout();
		}
	};

	/**
	 * Posted so that another layout pass runs after the current one has ended.
	 */
	private final Runnable mRequestLayout = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		init(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling where it is.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A mostly horizontal drag stops parents, such as a vertical list, from taking the
				// gesture.
				if (getParent() != null && Math.abs(distanceX) > Math.abs(distanceY)) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// distanceX is positive when the finger moves left, which scrolls right; onLayout
				// clamps the result to 0..mMaxX.
				mNextX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because a fling to the left reveals items further right; the
				// fling is bounded to 0..mMaxX.
				mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
							&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
						// Child i is adapter position mLeftViewIndex + 1 + i; with mLeftViewIndex
						// 4, child 2 is item 7.
						int position = mLeftViewIndex + 1 + i;
						performItemClick(child, position, mAdapter.getItemId(position));
						break;
					}
				}
				return true;
			}
		});
	}

	private void reset() {
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller.forceFinished(true);
		// The in-layout removal avoids a new layout request; the removed views do not go into the
		// recycle queue.
		removeAllViewsInLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// Recycled views of the old adapter must not reach the new adapter's getView.
		mRemovedViews.clear();
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Scrolls so that the item at position starts at the left edge, assuming all items are as
	 * wide as the first one shown.
	 */
	@Override
	public void setSelection(int position) {
		View first = getChildAt(0);
		int width = first != null ? first.getMeasuredWidth() : 0;
		mScroller.forceFinished(true);
		// For example position 3 with 120 px items asks for 360, cut to mMaxX once the end is
		// known.
		mNextX = Math.max(0, Math.min(position * width, mMaxX));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Without an exact height (e.g. wrap_content in a list header) the first item sets it.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
				&& mAdapter != null && mAdapter.getCount() > 0) {
			View child = mAdapter.getView(0, null, this);
			measureItem(child, 0, 0);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		if (mDataChanged) {
			// reset clears mNextX, so it is saved and restored to keep the user's place across
			// data changes.
			int oldX = mNextX;
			reset();
			mNextX = oldX;
			mDataChanged = false;
		}
		if (mScroller.computeScrollOffset()) {
			// A running fling supplies this frame's position.
			mNextX = mScroller.getCurrX();
		}
		if (mNextX < 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX > mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}

		// Negative dx moves content left; for example mCurrentX 100 and mNextX 130 give dx -30.
		int dx = mCurrentX - mNextX;
		// Removing before filling lets the removed views be reused at once for newly shown items.
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		mCurrentX = mNextX;

		// The right end may have been found only now; another pass pulls the list back to it.
		if (!mScroller.isFinished() || mNextX > mMaxX) {
			post(mRequestLayout);
		}
	}

	private void addAndMeasureChild(View child, int viewPos) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// addViewInLayout adds without a new layout request while already inside onLayout.
		addViewInLayout(child, viewPos, params, true);
		measureItem(child, getWidth(), getHeight() - getPaddingTop() - getPaddingBottom());
	}

	/** Measures a child at its own fixed size, or at most the space given (0 for no limit). */
	private void measureItem(View child, int width, int height) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		int lpWidth = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
		int lpHeight = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
		child.measure(childSpec(lpWidth, width), childSpec(lpHeight, height));
	}

	private static int childSpec(int lpSize, int available) {
		// A fixed size is used exactly; MATCH_PARENT and WRAP_CONTENT are negative and fall
		// through.
		if (lpSize >= 0) {
			return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
		}
		if (available > 0) {
			return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
		}
		return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	private void fillList(int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);

		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		// dx is included so the fill covers where the edge will be after this shift.
		while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
			View child = mAdapter.getView(mRightViewIndex, mRemovedViews.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (mRightViewIndex == mAdapter.getCount() - 1) {
				// Known only once the last item is added: mCurrentX 0, right edge 900 and width
				// 600 give 300; shorter content gives 0.
				mMaxX = Math.max(0, mCurrentX + rightEdge - getWidth());
			}
			mRightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		// mLeftViewIndex -1 means item 0 is already shown, so nothing is added left of it.
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			View child = mAdapter.getView(mLeftViewIndex, mRemovedViews.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			// The new child sits left of the old first one, so the layout start moves left by its
			// width.
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child whose right edge is at or before 0 after the shift is fully hidden.
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViews.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// Children starting at or past the right edge are dropped, and their positions can be
		// filled again.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRemovedViews.offer(child);
			removeViewInLayout(child);
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// dx is applied once here for all children; removals and left additions have already
			// adjusted the offset.
			mDisplayOffset += dx;
			int left = mDisplayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
				left += width;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get each event first, and the detector then sees every event as well, so drags
		// work over clickable items.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}
}
