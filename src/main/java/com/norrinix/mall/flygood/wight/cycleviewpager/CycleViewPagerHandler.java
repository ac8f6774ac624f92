/*
 * Android Handler subclass that only keeps the Context passed to its constructor, adding no
 * message handling.
 */
package com.norrinix.mall.flygood.wight.cycleviewpager;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
	
	Context context;
	
	public CycleViewPagerHandler(Context context) {
		this.context = context;
	}
}
