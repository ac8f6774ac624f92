/*
 * Draws a radio button that shows one drawable when unchecked and another when checked, placed
 * beside the text as a TextView compound drawable instead of the standard round indicator. init
 * loads both drawables, their size and the text gap once at construction. onDraw then runs on
 * every pass: it picks the drawable that matches the checked state, gives it its size, attaches it
 * on the side chosen by buttonPosition, and only then lets the base class paint. The real button
 * image is set to transparent both in setButtonDrawable and at each draw, so the compound drawable
 * alone shows the state.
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

public class CompoundDrawableRadioButton extends RadioButton {
	private Context mContext;
	private static final int BUTTON_POSITION_NULL=0,
			BUTTON_POSITION_LEFT=1,
			BUTTON_POSITION_RIGHT=2,
			BUTTON_POSITION_TOP=3,
			BUTTON_POSITION_BOTTOM=4;
	/**
	 * Chooses the side that onDraw's switch gives the drawable; it starts at the left, so the left
	 * case is taken by default.
	 */
	private int buttonPosition = BUTTON_POSITION_LEFT;
	Drawable drawable = null,checkedDrawable = null;
	/**
	 * Height in pixels used for the drawable bounds at each draw.
	 */
	private int drawableH=0;
	private int drawableW=0;
	private int drawableLeftPadding=0;
	private int drawableTopPadding=0;
	private int drawableRightPadding=0;
	private int drawableBottomPadding=0;
	/**
	 * Pixel gap between drawable and text, passed to setCompoundDrawablePadding at each draw.
	 */
	private int drawableTextSpace = 0;
	public CompoundDrawableRadioButton(Context context) {
		super(context);
		mContext = context;
		init(null, 0);
	}

	public CompoundDrawableRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(attrs, 0);
	}

	public CompoundDrawableRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		mContext = context;
		init(attrs, defStyle);
	}

	/**
	 * With attributes, size and text gap come from the styleable, falling back to 24dp by 24dp and
	 * 4dp; without them the same defaults apply.
	 */
	private void init(AttributeSet attrs, int defStyle) {
		if(attrs!=null){
			TypedArray a = mContext.obtainStyledAttributes(attrs,
					R.styleable.CompoundDrawableRadioButton, defStyle, 0);
			// getDimension returns a float in pixels and the int cast truncates it, so 23.7px
			// becomes 23.
			drawableH = (int)a.getDimension(R.styleable.CompoundDrawableRadioButton_drawableH,ScreenUtil.dip2px(mContext, 24));
			drawableW = (int)a.getDimension(R.styleable.CompoundDrawableRadioButton_drawableW,ScreenUtil.dip2px(mContext, 24));
			drawableTextSpace = (int)a.getDimension(R.styleable.CompoundDrawableRadioButton_drawableTextSpace,ScreenUtil.dip2px(mContext, 4));
			Resources resources = mContext.getResources();
			// The two state images come from fixed resources, not from the attributes, so XML can
			// change their size and gap but not the images themselves.
			drawable = resources.getDrawable(R.drawable.radio_cart_uncheck);
			checkedDrawable = resources.getDrawable(R.drawable.radio_cart_checked);
			// Returns the TypedArray once every attribute has been read; it must not be read after
			// this call.
			a.recycle();
		}else{
			drawableH = ScreenUtil.dip2px(mContext, 24);
			drawableW = ScreenUtil.dip2px(mContext, 24);
			drawableTextSpace = ScreenUtil.dip2px(mContext, 4);
			Resources resources = mContext.getResources();
			drawable = resources.getDrawable(R.drawable.radio_cart_uncheck);
			checkedDrawable = resources.getDrawable(R.drawable.radio_cart_checked);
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
	}  	public void setDrawableRightPadding(int right) {  
		drawableRightPadding = right;  
	}  	public void setDrawableBottomPadding(int bottom) {   
		drawableBottomPadding = bottom;  
	}		
	@Override
	public boolean isChecked() {
		return super.isChecked();
	}
	@Override
	public void setButtonDrawable(int resid) {
		// Ignores the requested resource and always installs a transparent one, so callers cannot
		// bring back the standard circle over the compound drawable.
		super.setButtonDrawable(android.R.color.transparent);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// Applied again on every draw, so the button image stays transparent whatever was set
		// after construction.
		super.setButtonDrawable(android.R.color.transparent);
		if (this.isChecked()) {
			// setCompoundDrawables keeps the bounds a drawable already has, and a fresh drawable's
			// bounds are empty, so without this call it would draw at zero size; here it gets
			// drawableW by drawableH, such as the 24dp by 24dp default from init.
			checkedDrawable.setBounds(0, 0, drawableW, drawableH);
			setCompoundDrawablePadding(drawableTextSpace);				
			// Exactly one side receives the drawable and the other three get null, which also
			// clears anything an earlier pass left there; NULL clears all four sides, and a value
			// outside 0 to 4 matches no case and keeps the previous drawables.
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
		// Called after the drawables are attached, so TextView paints the text together with the
		// drawable for the current state in this same pass.
		super.onDraw(canvas);
	}
}
