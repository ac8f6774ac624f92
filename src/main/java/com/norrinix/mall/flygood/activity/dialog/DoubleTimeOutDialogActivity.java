/*
 * Shows a blocking notice about an order. The text from the OrderUrl extra is displayed, and the
 * activity closes when its button is pressed or when a broadcast with its kill action arrives
 * while it is in the foreground. Extras are read into fields in onCreate and read again in
 * onNewIntent, so a reused instance shows the latest message. Key presses are swallowed, so the
 * button and the broadcast are how the screen itself closes.
 */
package com.norrinix.mall.flygood.activity.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;

public class DoubleTimeOutDialogActivity extends Activity 
{
	private String Url;
	
	private String Activity;
	
	private String Remark;
	
	private String ReceiveTime;
	
	private String UserName;
	
	private int MessageTypeId;
	
	private int OrderId;
	
	private String OrderMoney;
	
	private String OrderTime;
	
	private String OrderUrl;
	
	private String OrderState;
	
	/**
	 * Defaults to true when the sender leaves the extra out.
	 */
	boolean IsContinueToWait;
	/**
	 * Non-null exactly while the receiver is registered, so onResume and onPause can use it as the
	 * registration flag.
	 */
	MyBroadcastReceive broadcastReceive;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_undeal_twice_dialog);	
		getIntentExtra();
		
		bindData();
	}
	
	
	/**
	 * 获取上个页面传过来的信息
	 */
	private void getIntentExtra()
	{
		 UserName = getIntent().getExtras().getString("UserName");
		 MessageTypeId = getIntent().getExtras().getInt("MessageTypeId" , 0);
		 OrderId = getIntent().getExtras().getInt("OrderId" , 0);
		 OrderTime = getIntent().getExtras().getString("OrderTime");
		 OrderState = getIntent().getExtras().getString("OrderState");
		 OrderMoney = getIntent().getExtras().getString("OrderMoney");
		 OrderUrl = getIntent().getExtras().getString("OrderUrl");
		 IsContinueToWait = getIntent().getExtras().getBoolean("IsContinueToWait", true);
		
	}
	
	
	
	
	private void bindData() 
	{	
		((TextView)findViewById(R.id.msg)).setText(OrderUrl);
		
		((Button)findViewById(R.id.item_dialog_view_finish_bt)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				finishActivity();	
			}
		});
	}
	
	protected void finishActivity() 
	{
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		// Replaces the stored intent first, because getIntentExtra reads getIntent() and would
		// otherwise reload the extras from the first launch.
		setIntent(intent);
		getIntentExtra();
		bindData();
	}

	@Override
	protected void onResume() {
	    super.onResume();
		
		// Registered only while resumed and dropped in onPause, so the kill broadcast closes the
		// dialog only when it is in the foreground.
		if(broadcastReceive == null)
		{
			 broadcastReceive = new MyBroadcastReceive();
			 registerReceiver(broadcastReceive, new IntentFilter("killActivity_OrderUndealTwiceDialogActivity"));
		}
		    MobclickAgent.onResume(this);
		    MobclickAgent.onPageStart("订单状态变化的弹出框");
	}

	@Override
	protected void onPause() 
	{
		if(broadcastReceive != null)
		{
			unregisterReceiver(broadcastReceive);
			broadcastReceive = null;
		}
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("订单状态变化的弹出框");
	}

	
	@Override
	protected void onDestroy() 
	{
			
		super.onDestroy();
	}
	
	/**
	 * Returning true marks every key-down as handled, so the back key does not dismiss the dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        //拦截默认的返回键监听
        return true;
    }
	
	private class MyBroadcastReceive extends BroadcastReceiver
	{
		
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			finish();
			
		}
		
		
	}

}
