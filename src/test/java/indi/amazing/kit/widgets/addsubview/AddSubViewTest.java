/*
 * Checks the plus and minus buttons of AddSubView, the count text and the change listener under
 * the two out-of-limit schemes.
 */
package indi.amazing.kit.widgets.addsubview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import indi.amazing.kit.R;

@RunWith(RobolectricTestRunner.class)
public class AddSubViewTest {

    @Test
    public void plusAndMinusStepTheCountAndTheToggleSchemeHidesItAtZero() {
        AddSubView view = new AddSubView(RuntimeEnvironment.getApplication());
        // -1 means the listener was never called.
        final int[] reported = {-1};
        view.setOnNumChangeListener(new AddSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View v, int number) {
                reported[0] = number;
            }
        });
        TextView count = (TextView) view.findViewById(R.id.num_text_id);

        // A new view starts at 1, so one plus gives 2 and reports it.
        view.findViewById(R.id.add_btn_id).performClick();
        assertEquals("2", count.getText().toString());
        assertEquals(2, reported[0]);

        // Two minuses take the count from 2 to 0; the default scheme then hides both the count and
        // the minus button.
        view.findViewById(R.id.sub_btn_id).performClick();
        view.findViewById(R.id.sub_btn_id).performClick();
        assertEquals(0, view.getNum());
        assertEquals(View.INVISIBLE, count.getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.sub_btn_id).getVisibility());
    }

    @Test
    public void toastSchemeKeepsTheCountAtOne() {
        AddSubView view = new AddSubView(RuntimeEnvironment.getApplication());
        // Under the toast scheme, minus at 1 leaves the count at 1 and the minus button visible.
        view.setOutOfLimitScheme(AddSubView.LIMIT_SCHEME_TOAST);

        view.findViewById(R.id.sub_btn_id).performClick();

        assertEquals(1, view.getNum());
        assertEquals(View.VISIBLE, view.findViewById(R.id.sub_btn_id).getVisibility());
    }
}
