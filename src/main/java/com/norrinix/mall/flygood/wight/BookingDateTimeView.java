/*
 * Shows a booking dialog as soon as it is constructed, with a left list of dates and a right list
 * of times filled from BookingDateTimeUtil. The current choice is echoed in a message line.
 * Picking a date rebuilds the time list, and picking a time updates selectTime. Each adapter
 * highlights the row whose index matches dateSelectIndex or timeSelectIndex. Confirming dismisses
 * the dialog and sends a broadcast with action "booking" carrying the start and end strings of the
 * chosen interval; cancelling only dismisses.
 */
package com.norrinix.mall.flygood.wight;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.utils.BookingDateTimeUtil;

import indi.amazing.kit.Constants;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BookingDateTimeView {
	
	/**
	 * Mode values for setInteractionMode; its switch defines the cancel behaviour of each.
	 */
	public static final int INTERACTION_MODE_STRICT 		= 0;
	public static final int INTERACTION_MODE_CANCELABLE 	= 1;
	public static final int INTERACTION_MODE_RELAXED 		= 2;

	private int interactionMode 			= INTERACTION_MODE_STRICT;
	private Context context;
	private AlertDialog alertDialog;
	private Button cancel;
	private Button okButton;
	private TextView messageView;
	private TextView titleView;
	ListView dateListView;
	ListView timeListView;
	ArrayList<String> dateList;
	ArrayList<String> timeList;
	DateListViewAdapter dateAdapter;
	TimeListViewAdapter timeAdapter;
	
	/**
	 * Offset passed to BookingDateTimeUtil.getDayTimeList: getStartIndex() for the first date, 0
	 * for any other date.
	 */
	int startIndex;
	String selectDate;
	String selectTime;
	/**
	 * Row indexes the adapters highlight. The click handlers write them and getView reads them.
	 */
	int dateSelectIndex = 0;
	int timeSelectIndex = 0;
	public BookingDateTimeView(Context context, Boolean isWindowTransparent) {
		startIndex = 0;
		this.context = context;
		// A null argument counts as false. The themed builder is used only when the platform flag
		// allows it.
		if (isWindowTransparent != null && isWindowTransparent) {
			if (Constants.IS_SUPPORTS_ICE_CREAM_SANDWICH) {
				alertDialog = new AlertDialog.Builder(context,R.style.jvr_ui_dialog).create();
			} else {
				alertDialog = new AlertDialog.Builder(context).create();
			}
		} else {
			alertDialog = new AlertDialog.Builder(context).create();
		}
		// show() runs before initViews, so the layout set on the window replaces the dialog's
		// default content. The setters that touch titleView or messageView work only after the
		// constructor has finished.
		alertDialog.show();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		initViews();
	}

	private void initViews() {
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.booking_view);
		titleView = (TextView) window.findViewById(R.id.title);
		messageView = (TextView) window.findViewById(R.id.tv_time);

		initLeftNavigation(window);
		initRightNavigation(window);
		cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		okButton = (Button) window.findViewById(R.id.btn_confirm);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				// times must have at least two elements: index 0 becomes startDate and index 1
				// becomes endDate.
				String[] times = BookingDateTimeUtil.getSelectBookingTimeInterval(selectDate, selectTime);
				System.out.println(" 发广播>>" + times[0] + " ~ " + times[1]);
				Intent i = new Intent();
				i.putExtra("startDate", times[0]);
				i.putExtra("endDate", times[1]);
				i.setAction("booking");
				// The chosen interval reaches only receivers registered for the "booking" action;
				// nothing is returned to the caller.
				context.sendBroadcast(i);
				// 发广播确认时间
			}
		});
	}
	private void initLeftNavigation(final Window window){
		// Both lists come from BookingDateTimeUtil. Each list must be non-empty, since element 0
		// becomes the initial selection.
		dateList = BookingDateTimeUtil.buildDateList();
		// The first date's time list starts at getStartIndex(), not at 0.
		startIndex = BookingDateTimeUtil.getStartIndex();
		timeList = BookingDateTimeUtil.getDayTimeList(startIndex);
		selectDate = dateList.get(0);
		selectTime = timeList.get(0);
		messageView.setText(selectDate + " " + selectTime);
		
		dateAdapter = new DateListViewAdapter(dateList);
		dateListView = (ListView) window.findViewById(R.id.listView_date);
		dateListView.setAdapter(dateAdapter);
		dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
                // Both indexes are set before any rebuild, so the new adapters highlight the
                // tapped date and the first time.
                dateSelectIndex = position;
				timeSelectIndex = 0;
				dateAdapter.notifyDataSetChanged();
				if(position == 0){		// 点击第一天
					// Re-running initLeftNavigation rebuilds the date list and adapter, resets
					// selectDate and selectTime to the first entries and installs a fresh click
					// listener.
					initLeftNavigation(window);	// 第1步, 刷新左侧日期
					startIndex = BookingDateTimeUtil.getStartIndex();
					timeList = BookingDateTimeUtil.getDayTimeList(startIndex);
					initRightNavigation(window);	// 第2步,刷新右侧时间 
				}else{	// 点击其他日期
					// Any other date uses getDayTimeList(0), and the selection becomes that date
					// with the first time of its list.
					startIndex = 0;
					timeList = BookingDateTimeUtil.getDayTimeList(startIndex);
					initRightNavigation(window);	// 刷新右侧时间
					
					selectDate = dateList.get(position);
					selectTime = timeList.get(0);
					messageView.setText(selectDate + " " + selectTime);
				}
			}
		});
	}
	
	private void initRightNavigation(Window window){
		timeListView = (ListView) window.findViewById(R.id.listView_time);
		// A new adapter is made on each call so it wraps the current timeList object, which the
		// date handler replaces rather than changes in place.
		timeAdapter = new TimeListViewAdapter(timeList);
		timeListView.setAdapter(timeAdapter);
		timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
				timeSelectIndex = position;
				// selectDate stays as it was, so the message shows the earlier chosen date with
				// the new time.
				selectTime = timeList.get(position);
				messageView.setText(selectDate + " " + selectTime);
				timeAdapter.notifyDataSetChanged();
			}
		});
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Overwrites the selection text until the next date or time click writes it again.
	 */
	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	
	/**
	 * STRICT lets neither the back key nor an outside touch cancel; CANCELABLE allows only the
	 * back key; RELAXED allows both. Unknown values act like STRICT. Until this is called, the
	 * dialog keeps its default cancel settings whatever interactionMode holds.
	 */
	public void setInteractionMode(int mode) {
		interactionMode = mode;
		switch(mode) {
		case INTERACTION_MODE_STRICT:
			setCanceledOnTouchOutside(false);
			setCancelable(false);
			break;
		case INTERACTION_MODE_CANCELABLE:
			setCanceledOnTouchOutside(false);
			setCancelable(true);
			break;
		case INTERACTION_MODE_RELAXED:
			setCanceledOnTouchOutside(true);
			setCancelable(true);
			break;
		default:
			setCanceledOnTouchOutside(false);
			setCancelable(false);
			break;
		}
	}
	private void setCanceledOnTouchOutside(Boolean isCanceledOnTouchOutside){
		if(alertDialog != null && isCanceledOnTouchOutside){
			alertDialog.setCanceledOnTouchOutside(true);
		}else if(alertDialog != null){
			alertDialog.setCanceledOnTouchOutside(false);
		}
	}
	private void setCancelable(Boolean isCancelable){
		if (alertDialog != null && isCancelable){
			alertDialog.setCancelable(true);
		}else if(alertDialog != null){
			alertDialog.setCancelable(false);
		}
	}

	public void setMessage(String msg) {
		messageView.setText(msg);
	}

	public void dismiss(){
		alertDialog.dismiss();
	}

	// 左侧日期ListView的适配器
	public class DateListViewAdapter extends BaseAdapter {
		/**
		 * Holds the reference passed in; the date handler replaces the whole adapter rather than
		 * updating this list.
		 */
		private ArrayList<String> list;
		private LayoutInflater inflater;
		
		public DateListViewAdapter(ArrayList<String> list) {
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are inflated once and then reused through the Holder tag. The background is set
			// on every call because a reused row would otherwise keep the previous row's colour.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_choosing_category,
						null);
				holder = new Holder();
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.tv_category_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.titleTextView.setText(list.get(position));
			if(position == dateSelectIndex){
				// Opaque grey marks the selected row; 0 is fully transparent.
				convertView.setBackgroundColor(0xffcccccc);
			}else{
				convertView.setBackgroundColor(0);
			}
			return convertView;
		}

		private class Holder {
			public TextView titleTextView;
		}
	}
	
	/**
	 * Same row layout and highlight logic as the date adapter, keyed on timeSelectIndex.
	 */
	public class TimeListViewAdapter extends BaseAdapter {
		private ArrayList<String> list;
		private LayoutInflater inflater;
		
		public TimeListViewAdapter(ArrayList<String> list) {
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_choosing_category,
						null);
				holder = new Holder();
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.tv_category_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.titleTextView.setText(list.get(position));
			
			if(position ==  timeSelectIndex){
				convertView.setBackgroundColor(0xffcccccc);
			}else{
				convertView.setBackgroundColor(0);
			}
			return convertView;
		}

		private class Holder {
			public TextView titleTextView;
		}
	}
}
