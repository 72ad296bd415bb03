/*
 * Drives the forum screens in order: the board list in ForumActivity, a board's threads in
 * ForumListActivity, and one thread with its replies in ForumDetailsActivity. Each is started from
 * the intent the previous one sent. Rows are counted and read through the adapter with header and
 * footer views left out, and buttons without ids are found by their visible text. Loading more and
 * reloading are driven by slow touch drags, and results are read from toasts, with await polling
 * until the expected text appears.
 */
package com.evrorex.tp005.Personal_Center;

import static com.evrorex.tp005.Harness.await;
import static com.evrorex.tp005.Harness.next;
import static com.evrorex.tp005.Harness.texts;
import static com.evrorex.tp005.Harness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Harness;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The forum, from ForumActivity started as the personal centre starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	@Rule
	public final Harness.Site site = new Harness.Site();

	/**
	 * Calling this after a screen is open takes effect at that screen's next tap, which the
	 * board-tap check relies on.
	 */
	private static void login() {
		new SharedPrefUtil(RuntimeEnvironment.getApplication(), "dianzan").putString("appauthid", "tk-zhangsan-7f3a").commit();
	}

	private static <A extends Activity> A start(Class<A> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Extras come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException at the
	 * last name.
	 */
	private static <A extends Activity> A start(Class<A> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return start(type, intent);
	}

	private static ForumActivity forum() {
		// Waits for the first page of boards, so callers can read rows straight away.
		ForumActivity a = start(ForumActivity.class);
		await(() -> rows(a) > 0);
		return a;
	}

	/** Adapter rows of the screen's list "lv", without the list's own header and footer. */
	private static int rows(Activity a) {
		ListView lv = view(a, "lv");
		// For example, a count of 12 with one header and one footer means 10 data rows.
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static List<String> row(Activity a, int i) {
		ListView lv = view(a, "lv");
		// getView with a null convertView builds a fresh row, whatever is on screen. Adding the
		// header count turns the data index into an adapter position.
		return texts(lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv));
	}

	private static void tapRow(Activity a, int i) {
		ListView lv = view(a, "lv");
		int position = i + lv.getHeaderViewsCount();
		// Passes the built row and uses the position as both position and id, the values a real
		// tap hands to the item listener.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
	}

	/** Taps the view showing that text (the XML onClick buttons have no id). */
	private static void tap(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertTrue(text, v != null);
		v.performClick();
	}

	private static View find(View v, String text) {
		// Searches depth-first and returns the first match in child order, so when two views share
		// a text the earlier one in the tree wins.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** A finger dragging the list from y to y + by, slowly, and lifting without a fling. */
	private static void drag(ListView lv, int y, int by) {
		// Each move goes 40 px, 50 ms apart, and the last move comes after a 500 ms pause, so the
		// finger lifts at rest and no fling starts. For example, by = -2000 makes 50 moves ending
		// at y-1960, then the final move to y-2000.
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int d = 0; Math.abs(d) < Math.abs(by); d += Integer.signum(by) * 40) {
			t += 50;
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + d, 0));
		}
		t += 500;
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + by, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, y + by, 0));
	}

	private static void toast(String text) {
		// Checks only the latest toast, so a repeat of the previous text would pass at once. Each
		// chain of checks below expects a different text at every step.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void boardsAreListedWithTheirThreadAndPostCounts() {
		ForumActivity a = forum();
		// The first page holds 10 boards. Each row reads name, thread label, count, post label,
		// count.
		assertEquals(10, rows(a));
		assertEquals(Arrays.asList("站务公告", "主题：", "12", "帖子：", "16"), row(a, 0));
	}

	@Test
	public void loadMoreAppendsTheNextPageThenSaysNoMoreAndPullingStartsOver() {
		ForumActivity a = forum();
		ListView lv = view(a, "lv");
		// A long upward drag reaches the end of the list and loads page two, which adds two
		// boards.
		drag(lv, 400, -2000);
		await(() -> rows(a) == 12);
		assertEquals(Arrays.asList("车友俱乐部", "主题：", "1", "帖子：", "1"), row(a, 11));
		// A further drag finds no third page, and both the toast and the footer text say so.
		drag(lv, 400, -400);
		toast("没有更多数据");
		assertTrue(texts(lv).contains("没有更多数据"));
		// A downward drag from the top reloads page one alone, and paging then starts again from
		// page two.
		drag(lv, 10, 2000);
		await(() -> rows(a) == 10);
		drag(lv, 400, -2000);
		await(() -> rows(a) == 12);
	}

	@Test
	public void aFurtherPageCutShortByAnEntryWithoutAFieldShowsTheEntriesBeforeIt() {
		ForumActivity a = forum();
		// Feeds a page straight into onfinish with the "more" tag. The second entry lacks thumb
		// and pl_number, so only the first is added and the no-more toast follows. The trace also
		// shows 主题 taking pl_number (2) and 帖子 taking count (3).
		a.onfinish("[{\"catid\":\"11\",\"catname\":\"读书笔记\",\"count\":\"3\",\"thumb\":\"\",\"pl_number\":\"2\"},"
				+ "{\"catid\":\"12\",\"catname\":\"车友俱乐部\",\"count\":\"1\"}]", "more");
		Harness.settle();
		assertEquals(11, rows(a));
		assertEquals(Arrays.asList("读书笔记", "主题：", "2", "帖子：", "3"), row(a, 10));
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBoardTapGoesToLoginWhenLoggedOutAndToTheBoardWhenLoggedIn() {
		ForumActivity a = forum();
		// A signed-out tap goes to Login. The login() that follows is enough for the same screen's
		// next tap to open the board, so sign-in is read at tap time.
		tapRow(a, 1);
		assertEquals(Login.class.getName(), next(a).getComponent().getClassName());
		login();
		tapRow(a, 1);
		Intent board = next(a);
		assertEquals(ForumListActivity.class.getName(), board.getComponent().getClassName());
		assertEquals("新手交流", board.getStringExtra("title"));
		assertEquals("2", board.getStringExtra("catid"));
	}

	@Test
	public void aBoardListsItsThreadsPageByPageAndOpensOneWithItsReplies() {
		login();
		ForumActivity forum = forum();
		tapRow(forum, 0);
		// Builds the board from the exact intent the forum sent, which carries title and catid.
		ForumListActivity board = start(ForumListActivity.class, next(forum));
		await(() -> rows(board) == 10);
		assertTrue(texts(board.getWindow().getDecorView()).contains("站务公告"));
		assertEquals("常见问题汇总", row(board, 0).get(0));
		drag(view(board, "lv"), 400, -2000);
		await(() -> rows(board) == 12);
		tap(board, "发帖");
		// While the post box is open, this row tap hides the box and still opens the thread. The
		// intent read after the box is reopened is therefore this row's: pid 1 of catid 1.
		tapRow(board, 11);
		View box = view(board, "bottom_ll");
		assertEquals(View.GONE, box.getVisibility());
		tap(board, "发帖");
		assertEquals(View.VISIBLE, box.getVisibility());

		Intent open = next(board);
		assertEquals("1", open.getStringExtra("pid"));
		assertEquals("1", open.getStringExtra("catid"));
		ForumDetailsActivity thread = start(ForumDetailsActivity.class, open);
		// Waits for both the reply rows and the thread header, which can fill in at different
		// times.
		await(() -> rows(thread) == 3 && ((TextView) view(thread, "name_tv")).length() > 0);
		List<String> shown = texts(thread.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("站务公告", "论坛使用须知", "管理员",
				"论坛使用须知。本帖内容由站务组发布，如有疑问请在下方回复。", "全部回复", "zhangsan", "收到，谢谢管理员。")));
	}

	/**
	 * The checks come in a fixed order: empty content, then a missing title, then over-length, and
	 * only then success. Each toast here appears only once the earlier checks pass; for example,
	 * with both fields empty the content message wins.
	 */
	@Test
	public void aThreadNeedsContentAndTitleWithin500CharsAndShowsOnTheNextLoad() {
		login();
		ForumListActivity board = start(ForumListActivity.class, "title", "数码讨论", "catid", "4");
		await(() -> rows(board) == 1);
		tap(board, "发帖");
		tap(board, "发送");
		toast("请输入帖子内容");
		TextView content = view(board, "content_et");
		// Sets 501 copies of one character. The counter reports 501/500 rather than cutting the
		// text.
		content.setText(new String(new char[501]).replace('\0', '字'));
		assertEquals("501/500", ((TextView) view(board, "zishu_tv")).getText().toString());
		tap(board, "发送");
		toast("请输入帖子标题");
		((TextView) view(board, "title_et")).setText("新帖");
		tap(board, "发送");
		toast("帖子字数超过500上限");
		// Cutting to exactly 500 passes, so the limit is inclusive.
		content.setText(content.getText().subSequence(0, 500));
		tap(board, "发送");
		toast("发布成功");
		assertEquals(View.GONE, view(board, "bottom_ll").getVisibility());
		// A downward drag from the top reloads, and the new thread comes first of the two rows.
		drag(view(board, "lv"), 10, 600);
		await(() -> rows(board) == 2);
		assertEquals("新帖", row(board, 0).get(0));
	}

	/**
	 * The limit applies to trimmed text: 300 characters plus one more fails, but the same 300 with
	 * a space at each end passes. The stored reply is the 300 characters without the spaces.
	 */
	@Test
	public void aReplyNeedsContentWithin300TrimmedCharsAndShowsOnTheNextLoad() {
		login();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ForumDetailsActivity.class)
				.putExtra("title", "数码讨论").putExtra("pid", "15").putExtra("catid", "4");
		ForumDetailsActivity thread = start(ForumDetailsActivity.class, open);
		await(() -> ((TextView) view(thread, "name_tv")).length() > 0);
		// flag_tv is hidden before this member has replied, and the reopened thread shows it.
		assertEquals(View.GONE, view(thread, "flag_tv").getVisibility());
		tap(thread, "回复");
		tap(thread, "发送");
		toast("请输入回复内容");
		String full = new String(new char[300]).replace('\0', '回');
		TextView reply = view(thread, "pinlun_et");
		reply.setText(full + "复");
		tap(thread, "发送");
		toast("帖子字数超过300上限");
		reply.setText(" " + full + " ");
		tap(thread, "发送");
		toast("回复成功");

		// A second activity built from the same intent stands in for reopening the thread, and it
		// reads the new reply.
		ForumDetailsActivity again = start(ForumDetailsActivity.class, open);
		await(() -> rows(again) == 1);
		assertEquals("zhangsan", row(again, 0).get(0));
		assertEquals(full, row(again, 0).get(2));
		assertEquals(View.VISIBLE, view(again, "flag_tv").getVisibility());
	}

	@Test
	public void aReportShowsTheSitesMessage() {
		// Reporting is refused when signed out and succeeds once signed in; a second report on the
		// same thread gets the already-reported message.
		ForumDetailsActivity thread = start(ForumDetailsActivity.class, "title", "站务公告", "pid", "2", "catid", "1");
		tap(thread, "举报");
		toast("请先登录");
		login();
		tap(thread, "举报");
		toast("举报成功");
		tap(thread, "举报");
		toast("您已举报过该帖");
	}
}
