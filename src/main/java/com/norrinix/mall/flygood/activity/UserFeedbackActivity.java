/*
 * Feedback screen that shows a Umeng feedback conversation and lets the user add replies to it.
 * onCreate registers a broadcast receiver, warns when offline and finds the views, then binds a
 * ReplyListAdapter to the agent's default conversation and syncs it. sync runs at start, after
 * each sent reply and whenever a "Umeng_User_FeedBack_Flag" broadcast arrives; each run hands the
 * conversation a new MyUserFeedBackSyncListener that holds the adapter. The receiver is
 * unregistered in onDestroy.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.adapters.ReplyListAdapter;
import com.norrinix.mall.flygood.listeners.MyUserFeedBackSyncListener;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.PhoneUtils;

/**
 *  * 意见和反馈
 *   
 */
public class UserFeedbackActivity extends Activity {
	private EditText comment_editText;
	private ListView replyListView;
	/**
	 * Set in initFeedbackAgent; sync and the send button both use it, so both depend on that setup
	 * having run.
	 */
	private Conversation defaultConversation;
	private ReplyListAdapter adapter;
	private FeedbackAgent agent;

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("Umeng_User_FeedBack_Flag")) {
				// Skips the sync until initFeedbackAgent has created the adapter.
				if (adapter != null) {
					sync();
				}
			}
		}
	};

	/****************************生命周期-begin****************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_user_feedback);

		
		initTitleView();
		
		registerBoradcastReceiver(); // 注册广播
		
		checkNetState(); // 检测网络状态,如果断开显示提示信息
		// Must run before initFeedbackAgent, which sets the adapter on replyListView.
		initfindviewbyid();
		initFeedbackAgent();
	}


	private void initTitleView() {
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("意见反馈");
		barView.setBackButVisibity(true);
		
	}
	
	/**
	 * 注册广播
	 */
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("Umeng_User_FeedBack_Flag");
		
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	
	/**
	 * 检测网络状态,如果断开显示提示信息
	 */
	private void checkNetState() {
		// 检测网络是否正常连接，未连接进行提示
		if (!PhoneUtils.isNetworkAvailable(this)) {
			// Only warns; setup carries on, and the sync still runs without a connection.
			ShowDialogUtils.showShortShortToast(this, "网络已断开！");
		}
	}

	private void initfindviewbyid() {
		comment_editText = (EditText) findViewById(R.id.comment_editText);
		replyListView = (ListView) findViewById(R.id.userfeedback_pullrefresh_listview);
	}

	
	private void initFeedbackAgent(){
		agent = new FeedbackAgent(this);
		defaultConversation = agent.getDefaultConversation();
		adapter = new ReplyListAdapter(this, defaultConversation);
		replyListView.setAdapter(adapter);
		
		sync();
	}
	
	
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	    MobclickAgent.onPageStart("用户反馈");
	}

	@Override
	protected void onPause() {
	   MobclickAgent.onPageEnd("用户反馈");
	   MobclickAgent.onPause(this);
	    super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		if(mBroadcastReceiver!=null){
			// Pairs with the registration in onCreate; because it is unregistered only here, the
			// receiver stays active while the activity is paused.
			unregisterReceiver(mBroadcastReceiver); // 注销广播
		}
		
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	
	/****************************生命周期-end****************************/

	/**
	 * 返回调用的Activity
	 */
	private void goBack() {
		finish(); // 关闭当前的activity
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		// Returns true for every key, so all key events are consumed and only back does anything.
		return true;
	}
	

	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping this area hides the soft keyboard.
		case R.id.feedback_all_ly:
			InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.seed_mssage_tx:
			String seedUserBackStr = comment_editText.getEditableText()
					.toString().trim();
			// The text is trimmed first, so input made only of spaces counts as empty and gets the
			// prompt.
			if (TextUtils.isEmpty(seedUserBackStr)) {
				ShowDialogUtils.showShortShortToast(this, "请输入您想说的话...");
			} else {

				// The field is cleared and the reply is added to the local conversation before
				// sync runs.
				comment_editText.getEditableText().clear();
				defaultConversation.addUserReply(seedUserBackStr);
				sync();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(
							comment_editText.getWindowToken(), 0);
				}
			}
			break;
		}
	}

	
	/**
	 * 同步数据
	 */
	private void sync() { 
		// A new listener is made on every call, built with this activity and the current adapter.
		MyUserFeedBackSyncListener mSyncListener = new MyUserFeedBackSyncListener(this, adapter);
		defaultConversation.sync(mSyncListener);
	}
}
