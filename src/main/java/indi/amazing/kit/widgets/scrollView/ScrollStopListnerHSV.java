/*
 * A HorizontalScrollView that finds when scrolling has stopped by polling scrollX, then tells a
 * listener where it came to rest. A caller sets the listener and calls startScrollerTask. The task
 * reposts itself every newCheck ms until two polls see the same scrollX. It then sends
 * onScrollStoped, followed by one of unavailable, left edge, right edge or middle.
 */
package indi.amazing.kit.widgets.scrollView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 功能描述：监听滚动的水平scrollview
 */
public class ScrollStopListnerHSV extends HorizontalScrollView {
    // 内容填充范围小于等于此值时，判定为滑动到左右边缘
    private static final int STOPLISTENER_MINIMUM_PIXEL_VALUE = 4;
    /**
     * The polling interval in milliseconds, passed to postDelayed.
     */
    private int newCheck = 100;
    /**
     * The scrollX from the previous poll, which the task compares the current position against.
     */
    private int intitPosition;
    /**
     * The sum of the child widths, added up by checkTotalWidth only while it is zero or less.
     */
    private int childWidth = 0;

    public ScrollStopListnerHSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnScrollStopListner onScrollstopListner;

    private Runnable scrollerTask = new Runnable() {

        // The right edge of the last child; it keeps its earlier value when the view has no
        // children.
        private int subViewWidth;

        @Override
        public void run() {
            int newPosition = getScrollX();
            if (intitPosition - newPosition == 0) { // has stopped
                if (onScrollstopListner != null) {
                    onScrollstopListner.onScrollStoped();

                    Rect outRect = new Rect();
                    getDrawingRect(outRect);
                    View view = getChildAt(getChildCount() - 1);
                    if (view != null) {
                        subViewWidth = view.getRight();
                        // Content that ends within the view's width leaves nothing to scroll, so
                        // only onScrollUnavailable follows the stop callback.
                        if (subViewWidth - getWidth() <= 0) {
                            onScrollstopListner.onScrollUnavailable();
                            return;
                        }
                    }
                    // Within 4 px of an end counts as that edge: a child right edge of 800, a
                    // width of 300 and a scrollX of 498 leave 2 px, so it is the right edge.
                    if (newPosition <= STOPLISTENER_MINIMUM_PIXEL_VALUE) {
                        onScrollstopListner.onScrollToLeftEdge();
                    } else if (subViewWidth - newPosition - getWidth() <= STOPLISTENER_MINIMUM_PIXEL_VALUE) { // 滑动到右侧
                        onScrollstopListner.onScrollToRightEdge();
                    } else {
                        onScrollstopListner.onScrollToMiddle();
                    }
                }
            } else {
                // While still moving, the task stores the new position and polls again; the chain
                // ends only when a poll matches.
                intitPosition = getScrollX();
                ScrollStopListnerHSV.this.postDelayed(scrollerTask, newCheck);
            }
        }
    };

    public void setOnScrollStopListner(OnScrollStopListner listner) {
        onScrollstopListner = listner;
    }

    public void startScrollerTask() {
        intitPosition = getScrollX();
        ScrollStopListnerHSV.this.postDelayed(scrollerTask, newCheck);
        checkTotalWidth();
    }

    private void checkTotalWidth() {
        if (childWidth <= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                childWidth += getChildAt(i).getWidth();
            }
        }
    }

    public interface OnScrollStopListner {
        void onScrollStoped();

        void onScrollToLeftEdge();

        void onScrollToMiddle();

        void onScrollToRightEdge();

        void onScrollUnavailable();
    }
}
