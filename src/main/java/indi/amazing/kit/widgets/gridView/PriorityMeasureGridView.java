/*
 * GridView measured at full content height, so it shows every row inside a ScrollView.
 */
package indi.amazing.kit.widgets.gridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 优先测量全部高度的GridView，可嵌套在ScrollView中完整显示
 */
public class PriorityMeasureGridView extends GridView {

	public PriorityMeasureGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// >> 2 keeps the size within MeasureSpec's size bits; the top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
