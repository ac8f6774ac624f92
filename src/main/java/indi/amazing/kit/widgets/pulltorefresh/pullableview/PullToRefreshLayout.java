/*
 * Pull-to-refresh container: dispatchTouchEvent turns vertical finger movement into a downward
 * offset (pullDownY) or upward one (pullUpY) and steps a small state machine. onLayout then stacks
 * header, content and footer, shifted by the sum of the two offsets. Releasing past the header or
 * footer height starts a refresh or load and calls the listener. loadmoreFinish shows the load
 * result, then resets. Children and their state texts are looked up on the first layout.
 */
package indi.amazing.kit.widgets.pulltorefresh.pullableview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import indi.amazing.kit.R;

/**
 * 下拉刷新、上拉加载更多的布局。子View依次为：头部(allview_refresh_head)、实现了Pullable的内容View、
 * 底部(allview_load_more)。
 */
public class PullToRefreshLayout extends RelativeLayout {

	/** 同时支持下拉刷新和上拉加载 */
	public static final int PULL_MODE_BOTH = 0;
	/** 只支持上拉加载更多 */
	public static final int PULL_MODE_LOAD_MORE = 1;

	/** loadmoreFinish 的结果：0 加载成功，1 加载失败，2 没有更多数据 */
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;
	public static final int NO_MORE = 2;

	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	/** 拉动距离与手指移动距离之比 */
	private static final float RADIO = 2;
	/** 结果显示的时间 */
	private static final long RESULT_SHOW_MILLIS = 1000;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener mListener;
	private int pullMode = PULL_MODE_BOTH;
	private int state = INIT;
	private float lastY;
	/**
	 * pullDownY stays at or above 0 and pullUpY at or below 0; a drag moves only one of them,
	 * since each branch needs the other to be 0.
	 */
	private float pullDownY;
	private float pullUpY;
	private View refreshView;
	private View pullableView;
	private View loadmoreView;
	private TextView refreshStateTextView;
	private TextView loadStateTextView;
	private final Handler handler = new Handler();

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public void setPullMode(int pullMode) {
		this.pullMode = pullMode;
	}

	/**
	 * 加载更多完毕，显示结果后收起底部
	 *
	 * @param result SUCCEED、FAIL 或 NO_MORE
	 */
	public void loadmoreFinish(int result) {
		if (loadStateTextView != null) {
			loadStateTextView.setText(result == SUCCEED ? R.string.load_succeed
					: result == FAIL ? R.string.load_fail : R.string.load_no_more);
		}
		// DONE blocks dragging and keeps ACTION_UP from resetting the offsets, so the footer stays
		// in view with the result text for RESULT_SHOW_MILLIS.
		state = DONE;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				changeState(INIT);
				pullUpY = 0;
				requestLayout();
			}
		}, RESULT_SHOW_MILLIS);
	}

	/**
	 * INIT resets both header and footer texts, other states set only their own, and DONE sets no
	 * text.
	 */
	private void changeState(int to) {
		state = to;
		switch (state) {
		case INIT:
			setText(refreshStateTextView, R.string.pull_to_refresh);
			setText(loadStateTextView, R.string.pullup_to_load);
			break;
		case RELEASE_TO_REFRESH:
			setText(refreshStateTextView, R.string.release_to_refresh);
			break;
		case REFRESHING:
			setText(refreshStateTextView, R.string.refreshing);
			break;
		case RELEASE_TO_LOAD:
			setText(loadStateTextView, R.string.release_to_load);
			break;
		case LOADING:
			setText(loadStateTextView, R.string.loading);
			break;
		default:
			break;
		}
	}

	private static void setText(TextView textView, int resId) {
		if (textView != null) {
			textView.setText(resId);
		}
	}

	private boolean canPullDown() {
		// PULL_MODE_LOAD_MORE disables pulling down; the content child is cast to Pullable, so it
		// must implement that interface.
		return pullMode != PULL_MODE_LOAD_MORE && ((Pullable) pullableView).canPullDown();
	}

	private boolean canPullUp() {
		return ((Pullable) pullableView).canPullUp();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Before the first layout the children are unknown, so touches pass straight through.
		if (pullableView == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement is divided by RADIO, e.g. a 100 px swipe moves the offset 50 px.
			float dy = (ev.getY() - lastY) / RADIO;
			lastY = ev.getY();
			if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
				// Pulling continues while already pulled down, or starts on a downward move the
				// content allows; returning true keeps the move from the children meanwhile.
				if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && canPullDown()))) {
					pullDownY = Math.max(0, pullDownY + dy);
					// E.g. with a 120 px header, an offset of 130 means release to refresh, and
					// dragging back below 120 returns to INIT.
					changeState(pullDownY >= refreshView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
					requestLayout();
					return true;
				} else if (pullDownY == 0 && (pullUpY < 0 || (dy < 0 && canPullUp()))) {
					pullUpY = Math.min(0, pullUpY + dy);
					changeState(-pullUpY >= loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
					requestLayout();
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release past the threshold parks the offset at exactly the header or footer height,
			// so it stays shown while the listener works.
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				pullDownY = refreshView.getMeasuredHeight();
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				pullUpY = -loadmoreView.getMeasuredHeight();
				if (mListener != null) {
					mListener.onLoadMore(this);
				}
			} else if (state == INIT) {
				pullDownY = 0;
				pullUpY = 0;
			}
			requestLayout();
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are taken by index as header, content and footer, so the layout must hold them
		// in that order.
		if (pullableView == null) {
			refreshView = getChildAt(0);
			pullableView = getChildAt(1);
			loadmoreView = getChildAt(2);
			refreshStateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
			loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
			changeState(INIT);
		}
		// Content sits at the offset with the header just above and the footer just below, e.g.
		// pullDownY 50 and a 120 px header put the header at -70 to 50.
		int offset = (int) (pullDownY + pullUpY);
		refreshView.layout(0, offset - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), offset);
		pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + pullableView.getMeasuredHeight());
		loadmoreView.layout(0, offset + pullableView.getMeasuredHeight(), loadmoreView.getMeasuredWidth(),
				offset + pullableView.getMeasuredHeight() + loadmoreView.getMeasuredHeight());
	}
}
