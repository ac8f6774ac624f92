/*
 * Root layout that infers the soft keyboard's visibility from its own height: a shrink reads as
 * shown and a growth as hidden. The listener hears only when the state differs from the last one
 * reported, so repeated resizes in one direction fire once.
 */
package com.norrinix.mall.flygood.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根布局：从高度的变化判断软键盘的弹出(-3)与隐藏(-2)，初始为 -1
 */
public class InputMethodLayout extends RelativeLayout {

	public static final int KEYBOARD_STATE_INIT = -1;
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	public interface onKeyboardsChangeListener {
		void onKeyBoardStateChange(int state);
	}

	private onKeyboardsChangeListener listener;
	private int keyboardState = KEYBOARD_STATE_INIT;

	public InputMethodLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkeyboarddStateListener(onKeyboardsChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// oldh is 0 on the first sizing, so the initial layout never counts as a keyboard change.
		if (oldh == 0 || h == oldh) {
			return;
		}
		int state = h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE;
		if (state != keyboardState) {
			keyboardState = state;
			if (listener != null) {
				listener.onKeyBoardStateChange(state);
			}
		}
	}
}
