/*
 * Builds a 500-pixel-tall scroll view over 2000 pixels of content, scrolls part way, lets the stop
 * check run on the main looper, and checks which callbacks fire and in what order.
 */
package indi.amazing.kit.widgets.scrollView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScrollStopListnerScrollViewTest {

    @Test
    public void aStopHalfWayDownIsReportedAsTheMiddle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollStopListnerScrollView view = new ScrollStopListnerScrollView(activity, null);
        View content = new View(activity);
        // Content 2000 high in a 500-pixel viewport gives a maximum scroll of 1500.
        content.setMinimumHeight(2000);
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 2000));
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 500));
        // Runs the pending layout so the view knows its size before scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> reported = new ArrayList<String>();
        view.setOnScrollStopListner(new ScrollStopListnerScrollView.OnScrollStopListner() {
            public void onScrollStoped() {
                reported.add("stopped");
            }

            public void onScrollToLeftEdge() {
                reported.add("top");
            }

            public void onScrollToMiddle() {
                reported.add("middle");
            }

            public void onScrollToRightEdge() {
                reported.add("bottom");
            }

            public void onScrollUnavailable() {
                reported.add("unavailable");
            }
        });

        // 700 lies between 0 and the maximum of 1500, so it is neither edge.
        view.scrollTo(0, 700);
        // Starts the delayed check that compares the scroll position over time.
        view.startScrollerTask();
        // Moving the clock 300 milliseconds ahead lets the check see that the position stayed the
        // same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The stop is reported first, then the middle; no edge or unavailable callback fires.
        assertEquals(Arrays.asList("stopped", "middle"), reported);
    }
}
