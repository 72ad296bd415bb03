/*
 * Adds pull-to-refresh and load-more to a list. Touch events move a hidden header down as the
 * finger drags from the top. setState switches the header's text and padding through DONE, PULL,
 * RELEASE and REFRESHING. Releasing past the header's height calls the refresh listener, and the
 * caller ends the refresh with onRefreshComplete. An internal scroll listener calls the load
 * listener once the list comes to rest on its last position, keeps loading set until
 * onLoadMoreComplete, and records the row heights that getMscrollY sums.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more.
 * Its own refresh header is always list position 0, ahead of the caller's header views and the
 * adapter rows, so item-click positions are one higher than without it. A small footer shows the
 * load-more state while a load listener is set.
 */
public class RefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public interface ScrollViewListener {
		void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private static final int DONE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;

	private LinearLayout headerView;
	private TextView headerText;
	/**
	 * Measured height of the header text; a top padding of minus this value hides the header.
	 */
	private int headerHeight;
	private LinearLayout footerView;
	private TextView footerText;

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadListener;
	private ScrollViewListener scrollViewListener;

	private int state = DONE;
	/**
	 * True while the current gesture is watched for a pull, which needs position 0 to be the first
	 * visible one.
	 */
	private boolean recording;
	/**
	 * True once a downward drag has taken over the gesture; the list gets a cancel and no further
	 * events from it until the next DOWN.
	 */
	private boolean pulling;
	private float startY;
	private boolean canLoadMore = true;
	private boolean loading;
	/** Heights of the rows seen so far, by list position, for getMscrollY. */
	private final SparseIntArray rowHeights = new SparseIntArray();

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setPadding(0, pad, 0, pad);
		headerText.setText("下拉刷新");
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Measured with no limits so that headerHeight is known before the first layout.
		headerText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerText.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		// Added before any caller header and not selectable, so it is always position 0.
		addHeaderView(headerView, null, false);

		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, pad, 0, pad);
		footerView = new LinearLayout(context);
		footerView.addView(footerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The footer view stays in the list even when its text is hidden, so it always takes the
		// last position.
		addFooterView(footerView, null, false);
		updateFooter();

		// Set on super; a later setOnScrollListener call would replace it and stop both load-more
		// and height tracking, so callers use setScrollViewListener.
		super.setOnScrollListener(scrollListener);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		loadListener = listener;
		updateFooter();
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		scrollViewListener = listener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		updateFooter();
	}

	/** Ends the pull-to-refresh indicator. */
	public void onRefreshComplete() {
		setState(DONE);
	}

	/** Ends a load-more in progress, so the next scroll to the end may load again. */
	public void onLoadMoreComplete() {
		loading = false;
		updateFooter();
	}

	/** The list's vertical scroll offset in pixels. */
	public int getMscrollY() {
		// Sums the heights of the rows above the first visible one, using the first child's height
		// for rows never recorded, plus how far that child sits above the top. For example, first
		// visible 2, recorded heights 40 and 100, and child top -30 give 30 + 40 + 100 = 170.
		View c = getChildAt(0);
		if (c == null) {
			return 0;
		}
		int first = getFirstVisiblePosition();
		int y = -c.getTop();
		for (int i = 0; i < first; i++) {
			y += rowHeights.get(i, c.getHeight());
		}
		return y;
	}

	private void updateFooter() {
		// With no load listener only the text is hidden; the empty footer keeps its place.
		if (loadListener == null) {
			footerText.setVisibility(View.GONE);
			return;
		}
		footerText.setVisibility(View.VISIBLE);
		if (!canLoadMore) {
			footerText.setText("没有更多数据");
		} else if (loading) {
			footerText.setText("正在加载...");
		} else {
			footerText.setText("加载更多...");
		}
	}

	private void setState(int newState) {
		// A repeated state is skipped, except DONE, which always reapplies the hiding padding.
		if (newState == state && newState != DONE) {
			return;
		}
		state = newState;
		switch (state) {
		case PULL:
			headerText.setText("下拉刷新");
			break;
		case RELEASE:
			headerText.setText("松开刷新");
			break;
		case REFRESHING:
			headerText.setText("正在刷新...");
			headerView.setPadding(0, 0, 0, 0);
			break;
		default:
			headerText.setText("下拉刷新");
			headerView.setPadding(0, -headerHeight, 0, 0);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pulling = false;
			// A pull can only start while position 0 is in view.
			recording = getFirstVisiblePosition() == 0;
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// During a refresh, moves go to the list as ordinary scrolls.
			if (state == REFRESHING) {
				break;
			}
			// If the list reaches the top partway through a gesture, tracking starts there, so the
			// pull is measured from that point.
			if (!recording && getFirstVisiblePosition() == 0) {
				recording = true;
				startY = ev.getY();
			}
			if (recording) {
				// Half the finger travel counts. With headerHeight 48, a 100-pixel drag gives dy
				// 50, padding 2 and RELEASE; a 60-pixel drag gives dy 30, padding -18 and PULL.
				int dy = (int) ((ev.getY() - startY) / 2);
				if (dy > 0 && getFirstVisiblePosition() == 0) {
					if (!pulling) {
						// The list stops tracking this gesture, so it neither scrolls nor clicks.
						pulling = true;
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.onTouchEvent(cancel);
						cancel.recycle();
					}
					headerView.setPadding(0, dy - headerHeight, 0, 0);
					setState(dy >= headerHeight ? RELEASE : PULL);
					return true;
				} else if (pulling) {
					setState(DONE);
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			if (pulling) {
				pulling = false;
				if (state == RELEASE) {
					setState(REFRESHING);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					} else {
						setState(DONE);
					}
				} else if (state == PULL) {
					setState(DONE);
				}
				// The list already received a cancel, so the release is consumed here.
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private final OnScrollListener scrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// getCount includes the header and footer, so the test holds when the footer position
			// is in view. loading stops a second idle from loading again before
			// onLoadMoreComplete.
			if (scrollState == SCROLL_STATE_IDLE && loadListener != null && canLoadMore && !loading
					&& state != REFRESHING && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
				loading = true;
				updateFooter();
				loadListener.onLoadMore();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			for (int i = 0; i < getChildCount(); i++) {
				// Keyed by list position, header included, so getMscrollY can sum rows that have
				// scrolled away.
				rowHeights.put(firstVisibleItem + i, getChildAt(i).getHeight());
			}
			if (scrollViewListener != null) {
				scrollViewListener.onScrollChanged(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	};
}
