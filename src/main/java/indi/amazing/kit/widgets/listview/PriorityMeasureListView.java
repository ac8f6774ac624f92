/*
 * ListView measured at full content height, so it shows every row inside a ScrollView.
 */
package indi.amazing.kit.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 优先测量全部高度的ListView，可嵌套在ScrollView中完整显示
 */
public class PriorityMeasureListView extends ListView {

	public PriorityMeasureListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// >> 2 keeps the size within MeasureSpec's size bits; the top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
