/*
 * A ScrollView that tells a pull-to-refresh host whether it rests at its top or its bottom. Both
 * answers are false while the latest move runs closer to horizontal than 30 degrees.
 * onInterceptTouchEvent stores the per-move distances that isHorizontalSlide reads, so canPullDown
 * and canPullUp depend on the last touch event this view saw.
 */
package indi.amazing.kit.widgets.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 功能描述：ScrollView下拉刷新
 */
public class PullableScrollView extends ScrollView implements Pullable {
    private float xDistance, yDistance, xLast, yLast;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0 && !isHorizontalSlide();
    }

    @Override
    public boolean canPullUp() {
        // The bottom counts as reached once scrollY covers the first child's height less the view
        // height: a child of 1000 in a view of 400 gives true from scrollY 600. The view needs a
        // child at index 0.
        return getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()) && !isHorizontalSlide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDistance = xDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance = Math.abs(curX - xLast);
                yDistance = Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // A step that is mostly sideways returns false without asking ScrollView, which
                // leaves the gesture to children such as a nested horizontal scroller.
                if (isHorizontalSlide()) {
                    xDistance = yDistance = 0f;
                    return intercept;
                }
                break;
            case MotionEvent.ACTION_UP:
                xDistance = yDistance = 0f;
                return intercept;
        }
        return super.onInterceptTouchEvent(ev) || intercept;

    }

    // 根据 y 轴和 x 轴滑动距离算出角度，并判断当前滑动角度是否小于 30°角，
    // 若小于就屏蔽当前滑动响应，目的是解决嵌套有横向滚动条时的滑动冲突
    private boolean isHorizontalSlide() {
        double radian = Math.atan2(yDistance, xDistance); // 弧度
        // A move of x 10 and y 5 gives about 26.6 degrees, so it counts as horizontal; x 5 and y
        // 10 gives about 63.4 degrees, so it does not.
        return radian * 180.0 / Math.PI < 30;
    }

    @Override
    public void fling(int velocityY) {
        // Flings run at 1.5 times the given velocity, truncated to an int.
        super.fling((int) (velocityY * 1.5));
    }
}
