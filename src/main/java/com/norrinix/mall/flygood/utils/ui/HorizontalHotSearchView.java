/*
 * Shows a horizontal strip with a fixed "热搜" label followed by a horizontally scrolling row of
 * single-line radio buttons, one per string passed to addNavigationCell. The constructor only
 * creates the empty containers. addNavigationCell fills the radio group, places it in the scroll
 * view, and then lets setListener put the label and the scroll view into the inner layout and wire
 * the scroll callbacks. Tapping a button reports its index to the NavigationListener and then
 * unchecks it. The styling setters only affect buttons built after they are called.
 */
package com.norrinix.mall.flygood.utils.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;

import indi.amazing.kit.widgets.scrollView.ScrollStopListnerHSV;

import java.util.ArrayList;

public class HorizontalHotSearchView extends LinearLayout {
	
	private static final int	ITEM_DEFAULT_NORMAL_BACKGROUND_RESOURCEID 	= R.drawable.navigation_item_layer_list;
	private static final int	ITEM_DEFAULT_SELECTED_BACKGROUND_RESOURCEID = R.drawable.navigation_item_layer_list_selected;
	private static final int	ITEM_DEFAULT_PADDING 						= 18;
	private static final int	ITEM_TEXT_COLOR 							= 0xFFFFFFFF;
	private static final float	SP_SIZE 									= 12;
	
	private float itemTextSize 					= SP_SIZE;
	private int itemTextColorNormal				= ITEM_TEXT_COLOR;
	private int itemTextColorSelected			= ITEM_TEXT_COLOR;
	/**
	 * Default paddings are raw pixels (18, and 18/3 = 6), whereas setItemPaddings converts its
	 * arguments from dp to pixels.
	 */
	private int itemLeftPadding 				= ITEM_DEFAULT_PADDING;
	private int itemTopPadding 					= ITEM_DEFAULT_PADDING / 3;
	private int itemRightPadding 				= ITEM_DEFAULT_PADDING;
	private int itemBottomPadding 				= ITEM_DEFAULT_PADDING / 3;
	private int itemNormalBackgroundResourceId 		= ITEM_DEFAULT_NORMAL_BACKGROUND_RESOURCEID;
	private int itemSelectedBackgroundResourceId 	= ITEM_DEFAULT_SELECTED_BACKGROUND_RESOURCEID;
	
	/**
	 * Guards the one-time rebuild of the buttons that onScrollUnavailable triggers.
	 */
	private Boolean isReinitRadioGroup = false;
	
	private ScrollStopListnerHSV mHorizontalScrollView;
	private RadioGroup mRadioGroup;
	/**
	 * Receives the tapped item's index, which equals both the button's id and its child position.
	 */
	public interface NavigationListener{
		public void onItemClick(int position);
	}
	private NavigationListener navigationListener;
	private LinearLayout layout;
	private Context context;
	private ArrayList<String> items;
	public HorizontalHotSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * items must be non-null. The list is kept so the buttons can be rebuilt later from it.
	 * Buttons are built before setListener attaches the scroll view to the layout.
	 */
	public void addNavigationCell(ArrayList<String> items) {
		this.items = items;
		initRadioGroup(this.items);
		setListener();
	}
	/**
	 * Only the inner layout is attached to this view here. The radio group and scroll view are
	 * attached later, by initRadioGroup and setListener. All three share one LayoutParams object.
	 */
	private void initViews() {
        layout = new LinearLayout(context);
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(layout, layoutParam);
        mRadioGroup = new RadioGroup(context);
        mRadioGroup.setLayoutParams(layoutParam);
        mRadioGroup.setOrientation(HORIZONTAL);

        mHorizontalScrollView = new ScrollStopListnerHSV(context, null);
        mHorizontalScrollView.setLayoutParams(layoutParam);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        mHorizontalScrollView.setFadingEdgeLength(0);
        int currentVersion = 8;
        try{
        	currentVersion = Build.VERSION.SDK_INT;
        }
        catch(NumberFormatException e){
        	
        }
        // Over-scroll is turned off on Gingerbread and later, the versions where setOverScrollMode
        // exists.
        if(currentVersion >= Build.VERSION_CODES.GINGERBREAD){
        	mHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
	/**
	 * Clears the inner layout first, so each addNavigationCell call leaves one label and one
	 * scroll view instead of stacking duplicates.
	 */
	private void setListener(){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		final TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		textView.setText("热搜");
		textView.setPadding(itemLeftPadding, itemTopPadding, itemRightPadding, itemBottomPadding);
		// The label uses a fixed 16sp, not itemTextSize.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		layout.removeAllViews();
		layout.addView(textView);
		layout.addView(mHorizontalScrollView);
		// The scroller task starts once here and is started again whenever a touch on the scroll
		// view ends.
		mHorizontalScrollView.startScrollerTask();
		mHorizontalScrollView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					mHorizontalScrollView.startScrollerTask();
				}
				// Returning false leaves the event unconsumed, so the scroll view still handles
				// the touch and scrolls.
				return false;
			}
		});
		mHorizontalScrollView.setOnScrollStopListner(new ScrollStopListnerHSV.OnScrollStopListner() {
			
			@Override
			public void onScrollToRightEdge() {
				// The label is visible only while the row sits at its left edge and is hidden once
				// the row moves away from it.
				textView.setVisibility(View.GONE);
			}
			
			@Override
			public void onScrollToMiddle() {
				textView.setVisibility(View.GONE);
			}
			
			@Override
			public void onScrollToLeftEdge() {
				textView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onScrollStoped() {
					
			}

			@Override
			public void onScrollUnavailable() {
				// Rebuilds the buttons at most once per view, however often this fires; the flag
				// is only ever set to true.
				if(isReinitRadioGroup == false)
				{
					initRadioGroup(items);
					isReinitRadioGroup = true;
				}
			}
		});
	}
    /**
     * Empties both the scroll view and the group before refilling, so repeated calls don't add
     * buttons twice. With an empty list the group stays detached and the scroll view stays empty.
     */
    private void initRadioGroup( ArrayList<String> items){
		mHorizontalScrollView.removeAllViews();
		mRadioGroup.removeAllViews();
    	if(items.size() == 0)
    	{
    	}
    	else
    	{
    		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		// Margins are half the horizontal padding and twice the vertical padding. With the
    		// default 18 and 6 px paddings, that is 9 px left and right and 12 px top and bottom.
    		layoutParams.setMargins(itemLeftPadding/2, itemTopPadding*2, itemRightPadding/2, itemBottomPadding*2);
    		for (int i = 0; i < items.size(); i++) {
    			RadioButton radioButton = new RadioButton(context);
    			radioButton.setLayoutParams(layoutParams);
    			// A transparent button drawable hides the radio circle, so only the background and
    			// the text show.
    			radioButton.setButtonDrawable(android.R.color.transparent);
    			radioButton.setText(items.get(i));
    			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
    			// Every button uses the selected background resource and the normal text color.
    			radioButton.setBackgroundResource(itemSelectedBackgroundResourceId);
    			radioButton.setTextColor(itemTextColorNormal);
    			radioButton.setPadding(itemLeftPadding,itemTopPadding, itemRightPadding, itemBottomPadding);
    			radioButton.setSingleLine();
    			radioButton.setGravity(Gravity.CENTER);
    			// Ids run 0..n-1 in child order, which lets clearCheck find the tapped button with
    			// getChildAt(checkedId).
    			radioButton.setId(i);
    			mRadioGroup.addView(radioButton);
    			
    		}

    		mRadioGroup.setGravity(Gravity.CENTER);
    		mHorizontalScrollView.addView(mRadioGroup);


    	}
        // The listener is installed even for an empty list, and each rebuild replaces the previous
        // one.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(navigationListener!=null){
                	navigationListener.onItemClick(checkedId);
                }
                // Runs after the listener has been notified, so after each tap the tapped button
                // no longer stays checked.
                clearCheck(checkedId);
            }
        });
    }
  	public void setNavigationListener(NavigationListener navigationListener){
		this.navigationListener = navigationListener;
	}
	/**
	 * Relies on button ids matching child positions, as initRadioGroup assigns them.
	 */
	void clearCheck(int checkedId){
		if(mRadioGroup!=null){
			((RadioButton)mRadioGroup.getChildAt(checkedId)).setChecked(false);
		}
	}
	
	
	
    /**
     * 获取条目的文字大小
     */
	public float getItemtextSize() {
		return itemTextSize;
	}
	
    /**
     * 设置条目的文字大小
     */
	public void setItemtextSize(float itemtextSize) {
		// Only buttons built after this call use the new size.
		this.itemTextSize = itemtextSize;
	}

    /**
     * 获取条目一般状态和被选中状态的文字颜色
     */
	public int[] getItemTextColor() {
		// Returns a new two-element array, {normal, selected}.
		return new int[]{itemTextColorNormal, itemTextColorSelected};
	}

    /**
     * 设置条目一般状态和被选中状态的文字颜色
     * @param textColorNormal
     * @param textColorSelected
     */
	public void setItemTextColor(int textColorNormal, int textColorSelected) {
		this.itemTextColorNormal = textColorNormal;
		this.itemTextColorSelected= textColorSelected;
	}

	/**
	 * 获取按钮一般状态和被选中状态的背景图
	 */
	public int[] getItemBackgroundResource(){
		return new int[]{itemNormalBackgroundResourceId, itemSelectedBackgroundResourceId};
	}

	/**
	 * 设置按钮一般状态和被选中状态的背景图
	 * @param itemNormalBackgroundResourceId
	 * @param itemSelectedBackgroundResourceId
	 */
	public void setItemBackgroundResource(int itemNormalBackgroundResourceId, int itemSelectedBackgroundResourceId){
		this.itemNormalBackgroundResourceId = itemNormalBackgroundResourceId;
		this.itemSelectedBackgroundResourceId = itemSelectedBackgroundResourceId;
	}

	/**
	 * 获取按钮的Paddings值
	 */
	public int[] getItemPaddings(){
		return new int[]{itemLeftPadding, itemTopPadding, itemRightPadding, itemBottomPadding};
	}

	/**
	 * 设置按钮的Paddings值
	 * @param itemLeftPadding
	 * @param itemTopPadding
	 * @param itemRightPadding
	 * @param itemBottomPadding
	 */
	public void setItemPaddings(int itemLeftPadding, int itemTopPadding, int itemRightPadding, int itemBottomPadding){
		// Arguments are dp and are stored as pixels. getItemPaddings returns those pixel values,
		// so passing them back here scales them a second time: at density 2, 9 dp becomes 18, then
		// 36.
		this.itemLeftPadding 	= convertDp2Px(itemLeftPadding);
		this.itemTopPadding 	= convertDp2Px(itemTopPadding);
		this.itemRightPadding 	= convertDp2Px(itemRightPadding);
		this.itemBottomPadding 	= convertDp2Px(itemBottomPadding);
	}

	/**
	 * Rounds to the nearest pixel. At density 2.0, 9 dp gives 18 + 0.5 = 18.5, which truncates to
	 * 18.
	 */
	private int convertDp2Px(float dpValue){
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
