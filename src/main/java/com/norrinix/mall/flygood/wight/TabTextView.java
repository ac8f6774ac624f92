/*
 * Category tab text view that can draw an underline along its bottom edge in the top-bar color;
 * setIsHorizontaline stores the flag and invalidates so onDraw repaints.
 */
package com.norrinix.mall.flygood.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;

/**
 * 分类标签：选中时在文字下方画一条横线
 */
public class TabTextView extends TextView {

	private boolean isHorizontaline = false;
	private final Paint linePaint = new Paint();

	public TabTextView(Context context) {
		super(context);
		setTextSize(18);
		linePaint.setColor(context.getResources().getColor(R.color.color_bg_ab_top));
		// 3 dp in pixels, e.g. 6 px at density 2.
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 3);
	}

	public void setIsHorizontaline(boolean isHorizontaline) {
		this.isHorizontaline = isHorizontaline;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isHorizontaline) {
			// Centering the line half a stroke above the bottom keeps the whole stroke inside the
			// view.
			float y = getHeight() - linePaint.getStrokeWidth() / 2;
			canvas.drawLine(0, y, getWidth(), y, linePaint);
		}
	}
}
