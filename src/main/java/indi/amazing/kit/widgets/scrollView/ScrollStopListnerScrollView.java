package indi.amazing.kit.widgets.scrollView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 功能描述：监听滚动停止的scrollview
 */
public class ScrollStopListnerScrollView extends ScrollView {
    // 内容填充范围小于等于此值时，判定为滑动到左右边缘
    private static final int STOPLISTENER_MINIMUM_PIXEL_VALUE = 4;
    private int newCheck = 100;
    private int intitPosition;
    private int childHeight = 0;

    public ScrollStopListnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnScrollStopListner onScrollstopListner;

    /**
     * Polls every newCheck ms using scrollY and the last child's bottom edge. It counts as stopped
     * when scrollY is unchanged between two polls. The listener then gets onScrollStoped and one
     * position callback (left edge = top, right edge = bottom).
     */
    private Runnable scrollerTask = new Runnable() {

        private int subViewHeight;

        @Override
        public void run() {
            int newPosition = getScrollY();
            if (intitPosition - newPosition == 0) { // has stopped
                if (onScrollstopListner != null) {
                    onScrollstopListner.onScrollStoped();

                    Rect outRect = new Rect();
                    getDrawingRect(outRect);
                    View view = getChildAt(getChildCount() - 1);
                    if (view != null) {
                        subViewHeight = view.getBottom();
                        // A last child that ends within the view height means nothing to scroll, so
                        // only onScrollUnavailable follows.
                        if (subViewHeight - getHeight() <= 0) {
                            onScrollstopListner.onScrollUnavailable();
                            return;
                        }
                    }
                    // Within 4 px of an end counts as that edge; bottom 1000, height 400, scrollY
                    // 597 leaves 3 px, so bottom edge.
                    if (newPosition <= STOPLISTENER_MINIMUM_PIXEL_VALUE) {
                        onScrollstopListner.onScrollToLeftEdge();
                    } else if (subViewHeight - newPosition - getHeight() <= STOPLISTENER_MINIMUM_PIXEL_VALUE) { // 滑动到右侧
                        onScrollstopListner.onScrollToRightEdge();
                    } else {
                        onScrollstopListner.onScrollToMiddle();
                    }
                }
            } else {
                intitPosition = getScrollY();
                // Still moving: remember this position and poll again.
                ScrollStopListnerScrollView.this.postDelayed(scrollerTask, newCheck);
            }
        }
    };

    public void setOnScrollStopListner(OnScrollStopListner listner) {
        onScrollstopListner = listner;
    }

    /**
     * Each call posts another polling chain.
     */
    public void startScrollerTask() {
        intitPosition = getScrollY();
        ScrollStopListnerScrollView.this.postDelayed(scrollerTask, newCheck);
        checkTotalHeight();
    }

    private void checkTotalHeight() {
        if (childHeight <= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                childHeight += getChildAt(i).getHeight();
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
