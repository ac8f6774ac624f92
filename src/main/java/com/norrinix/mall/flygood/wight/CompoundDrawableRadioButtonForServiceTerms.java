/*
 * Draws a radio button with a checked and an unchecked drawable beside its text, in place of the
 * standard indicator, and behaves the same as CompoundDrawableRadioButton apart from using a
 * different pair of images. At construction init reads size and text gap and loads both images. On
 * each draw onDraw picks the image for the current checked state, sets its bounds, puts it on the
 * side chosen by buttonPosition and then calls the base draw. The platform button image is always
 * forced to transparent, so only the compound drawable shows the state.
 */
package com.norrinix.mall.flygood.wight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.norrinix.mall.flygood.R;

import indi.amazing.kit.utils.ScreenUtil;

public class CompoundDrawableRadioButtonForServiceTerms extends RadioButton {
	private Context mContext;
	private static final int BUTTON_POSITION_NULL = 0, BUTTON_POSITION_LEFT = 1, BUTTON_POSITION_RIGHT = 2,
			BUTTON_POSITION_TOP = 3, BUTTON_POSITION_BOTTOM = 4;
	/**
	 * Side that receives the drawable in onDraw; its initial value is the left side.
	 */
	private int buttonPosition = BUTTON_POSITION_LEFT;
	Drawable drawable = null, checkedDrawable = null;
	/**
	 * Pixel size applied to the drawable through setBounds; it is filled from XML or from the 24dp
	 * default in init.
	 */
	private int drawableH = 0;
	private int drawableW = 0;
	private int drawableLeftPadding = 0;
	private int drawableTopPadding = 0;
	private int drawableRightPadding = 0;
	private int drawableBottomPadding = 0;
	/**
	 * Gap in pixels between drawable and text, reapplied on every draw.
	 */
	private int drawableTextSpace = 0;

	public CompoundDrawableRadioButtonForServiceTerms(Context context) {
		super(context);
		mContext = context;
		init(null, 0);
	}

	public CompoundDrawableRadioButtonForServiceTerms(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(attrs, 0);
	}

	public CompoundDrawableRadioButtonForServiceTerms(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		mContext = context;
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			// Reads the CompoundDrawableRadioButton styleable, so both classes share the same XML
			// attributes.
			TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.CompoundDrawableRadioButton, defStyle, 0);
			// Without the attribute, the height falls back to 24dp converted by ScreenUtil; the
			// float result is truncated by the int cast, so 23.7px gives 23.
			drawableH = (int) a.getDimension(R.styleable.CompoundDrawableRadioButton_drawableH,
					ScreenUtil.dip2px(mContext, 24));
			drawableW = (int) a.getDimension(R.styleable.CompoundDrawableRadioButton_drawableW,
					ScreenUtil.dip2px(mContext, 24));
			drawableTextSpace = (int) a.getDimension(R.styleable.CompoundDrawableRadioButton_drawableTextSpace,
					ScreenUtil.dip2px(mContext, 4));
			Resources resources = mContext.getResources();
			// Images are fixed resources for this class; the attributes only decide their size and
			// gap.
			drawable = resources.getDrawable(R.drawable.rb_service_terms_login_uncheck);
			checkedDrawable = resources.getDrawable(R.drawable.rb_service_terms_login);
			// Recycled only after every read, because a recycled TypedArray must not be read
			// again.
			a.recycle();
		} else {
			drawableH = ScreenUtil.dip2px(mContext, 24);
			drawableW = ScreenUtil.dip2px(mContext, 24);
			drawableTextSpace = ScreenUtil.dip2px(mContext, 4);
			Resources resources = mContext.getResources();
			drawable = resources.getDrawable(R.drawable.rb_service_terms_login_uncheck);
			checkedDrawable = resources.getDrawable(R.drawable.rb_service_terms_login);
		}
	}

	public void setDrawablePaddings(int left, int top, int right, int bottom) {
		drawableLeftPadding = left;
		drawableTopPadding = top;
		drawableRightPadding = right;
		drawableBottomPadding = bottom;
	}

	public void setDrawableLeftPadding(int left) {
		drawableLeftPadding = left;
	}

	public void setDrawableTopPadding(int top) {
		drawableTopPadding = top;
	}

	public void setDrawableRightPadding(int right) {
		drawableRightPadding = right;
	}

	public void setDrawableBottomPadding(int bottom) {
		drawableBottomPadding = bottom;
	}

	@Override
	public boolean isChecked() {
		return super.isChecked();
	}

	@Override
	public void setButtonDrawable(int resid) {
		// The requested resource is discarded and a transparent one is set in its place, so the
		// standard indicator never reappears.
		super.setButtonDrawable(android.R.color.transparent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Repeated at draw time, so the button image stays transparent even if one was set through
		// another path after construction.
		super.setButtonDrawable(android.R.color.transparent);
		if (this.isChecked()) {
			// Bounds must be set before setCompoundDrawables, which uses them as they are; an
			// unsized drawable has empty bounds and would not show.
			checkedDrawable.setBounds(0, 0, drawableW, drawableH);
			setCompoundDrawablePadding(drawableTextSpace);
			// One side gets the drawable and the rest get null, clearing what an earlier draw
			// attached; the NULL case removes all of them, and a value with no case keeps the last
			// arrangement.
			switch (buttonPosition) {
			case BUTTON_POSITION_NULL:
				setCompoundDrawables(null, null, null, null);
				break;
			case BUTTON_POSITION_LEFT:
				setCompoundDrawables(checkedDrawable, null, null, null);
				break;
			case BUTTON_POSITION_RIGHT:
				setCompoundDrawables(null, null, checkedDrawable, null);
				break;
			case BUTTON_POSITION_TOP:
				setCompoundDrawables(null, checkedDrawable, null, null);
				break;
			case BUTTON_POSITION_BOTTOM:
				setCompoundDrawables(null, null, null, checkedDrawable);
				break;
			}
		} else {
			drawable.setBounds(0, 0, drawableW, drawableH);
			setCompoundDrawablePadding(drawableTextSpace);
			switch (buttonPosition) {
			case BUTTON_POSITION_NULL:
				setCompoundDrawables(null, null, null, null);
				break;
			case BUTTON_POSITION_LEFT:
				setCompoundDrawables(drawable, null, null, null);
				break;
			case BUTTON_POSITION_RIGHT:
				setCompoundDrawables(null, null, drawable, null);
				break;
			case BUTTON_POSITION_TOP:
				setCompoundDrawables(null, drawable, null, null);
				break;
			case BUTTON_POSITION_BOTTOM:
				setCompoundDrawables(null, null, null, drawable);
				break;
			}
		}
		// Runs last so the base class paints the drawables just attached for the current checked
		// state.
		super.onDraw(canvas);
	}
}
