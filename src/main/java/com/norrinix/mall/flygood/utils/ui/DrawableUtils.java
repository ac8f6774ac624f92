/*
 * Builds rounded-rectangle GradientDrawables and pressed/normal StateListDrawables from dp values,
 * and reports a bitmap drawable's size in bytes. Every dp value is turned into pixels with the
 * application's display density. createSelector calls createDrawable once per state, so both
 * states share the same size and corner radius.
 */
package com.norrinix.mall.flygood.utils.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;

import com.norrinix.mall.flygood.MyApplication;

/**
 * Drawable工具类
 */
public class DrawableUtils {

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 5 dip gives 7.5
	 * + 0.5 = 8 px. Density comes from the application, not from a passed context.
	 */
	private static int dip2px(int dip){
		DisplayMetrics dm = MyApplication.getApplication().getResources().getDisplayMetrics();
		int px = (int)((float)dip * dm.density + 0.5f);
		return px;
	}
	public static GradientDrawable createDrawable(int[] size, int contentColor, int strokeSizeDp, int strokeColor, int radiusDp){
		 GradientDrawable mDrawable = new GradientDrawable();
		 mDrawable.setGradientType(GradientDrawable.RECTANGLE);
		 mDrawable.setColor(contentColor);
		 mDrawable.setCornerRadius(dip2px(radiusDp));
		 // A stroke is applied only for a positive width. With 0 the shape has no border and
		 // strokeColor is ignored.
		 if(strokeSizeDp > 0){
			 mDrawable.setStroke(dip2px(strokeSizeDp), strokeColor);
		 }
		 // size is {widthDp, heightDp}. An intrinsic size is set only when the array is non-null
		 // and both entries are positive; otherwise none is set.
		 if(size != null && size[0] > 0 && size[1] > 0){
			 mDrawable.setSize(dip2px(size[0]), dip2px(size[1]));
		 }
		 return mDrawable;
	}
	/**
	 * In each array, index 0 is the pressed state and index 1 the normal state. When strokeSizeDp
	 * is null, neither state gets a stroke. When it is not null, strokeColor must also hold two
	 * entries.
	 */
	public static StateListDrawable createSelector(int[] size, int[] contentColor, int[] strokeSizeDp, int[] strokeColor, int radiuseDp) {
		StateListDrawable mColorList = new StateListDrawable();
		GradientDrawable bgPressed = null ;
		if(strokeSizeDp != null){
			bgPressed = DrawableUtils.createDrawable(size, contentColor[0], strokeSizeDp[0], strokeColor[0], radiuseDp);
		}
		else{
			bgPressed = DrawableUtils.createDrawable(size, contentColor[0],0,0, radiuseDp);
		}
		GradientDrawable bgNormal = null ;
		if(strokeSizeDp != null){
			bgNormal = DrawableUtils.createDrawable(size, contentColor[1],strokeSizeDp[1], strokeColor[1], radiuseDp);
		}
		else{
			bgNormal = DrawableUtils.createDrawable(size, contentColor[1],0,0, radiuseDp);
		}
		// StateListDrawable uses the first entry that matches, so pressed+enabled must come before
		// enabled. The empty set, placed last, matches any remaining state (such as disabled) and
		// gives it the normal look.
		mColorList.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, bgPressed);
		mColorList.addState(new int[]{android.R.attr.state_enabled},bgNormal);
		mColorList.addState(new int[]{}, bgNormal);
		return mColorList;
	}
	
	
	/**
	 * 获取 Drawable 的字节大小
	 */
	public static int getDrawableSize(Drawable d){
		if(d==null){
			return 0;
		}
		// d must be a BitmapDrawable or the cast fails. getByteCount exists only from API 12, so
		// older versions compute row stride times height.
		Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
		if(Build.VERSION.SDK_INT >= 12) {
			return bitmap.getByteCount();
		} else {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	}
}
