/*
 * Messages are read through the ORM from the shared database, filtered by the logged-in user's
 * name. The same messagesList instance backs the adapter and is what both delete actions act on,
 * so each reload replaces both the list and the adapter. Tapping a row marks it read in the
 * database before opening the detail screen. Each row's delete button removes that record after
 * confirmation.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.PushMessageInfo;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.NotificationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the current user's stored push messages, newest first, with single and delete-all options.
 * The list is reloaded from the database on every resume and whenever a push message arrives.
 */
public class MessageListActivity extends Activity {

	private Context mContext = this;
	private ListView listView;
	/**
	 * Replaced wholesale by each initView call; the adapter and both delete paths read this field,
	 * not a copy.
	 */
	private List<PushMessageInfo> messagesList;
	private MessageListAdapter mAdapter;

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver is registered from onCreate to onDestroy; a push that arrives meanwhile
			// reloads the list.
			if (intent.getAction().equals("Umeng_Push_Message_Flag")) {
				initView();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_message_list);

		initTitleView();

		// Cancels the notification posted under the message-box id when the screen is created.
		NotificationUtil
				.cancelNotification(this, ShowDialogUtils.MessgeBox_notifyId);

		registerBoradcastReceiver();
	}

	private void initTitleView() {
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView_id);
		titleBarView.setTitleText("我的消息");
		titleBarView.setBackButVisibity(true);
	}

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("Umeng_Push_Message_Flag");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.listView);

		messagesList = new ArrayList<PushMessageInfo>();
		QueryBuilder qb = new QueryBuilder(PushMessageInfo.class)
				.where(WhereBuilder.create().equals("UserName",
						UserLoginHelper.getSimpleLoginUser(mContext)
								.getUserName()));
		// Only records whose UserName equals the logged-in user's name are loaded.
		messagesList = LiteOrm.newSingleInstance(mContext,
				"figood_main.db").query(qb);
		// The empty case only shows a toast; the empty list is still bound below, so the list view
		// clears.
		if (messagesList == null || messagesList.size() == 0) {
			ShowDialogUtils.showShortShortToast(this, "你暂时没有消息");
		}
		// Reverses the query's order in place: records returned as A, B, C are shown as C, B, A.
		Collections.reverse(messagesList);
		// A fresh adapter over the new list is set each time rather than notifying the old one.
		mAdapter = new MessageListAdapter();
		listView.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("消息列表页面");

		initView();

		// The click listener is set on every resume, and each call replaces the previous one.
		Button btn_delete_all = (Button) findViewById(R.id.btn_delete_all);
		btn_delete_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delete-all is offered only once a list has been loaded.
				if (messagesList != null)
					showDeleteAllMagDialog();
			}
		});
	}

	protected void showDeleteAllMagDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("确定删除所有消息吗？").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Deletes exactly the rows in the current list, which are the current
						// user's messages, then reloads so the view reflects the new query result.
						deleteAllMessage();

						initView();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).create().show();
	}

	protected void showDeleteMagDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("确定删除这条消息吗？").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						LiteOrm liteOrm = LiteOrm.newSingleInstance(mContext,
								"figood_main.db");
						// The record is removed from the database first and then from the
						// in-memory list; notifying the adapter rebinds the rows, so their
						// captured positions match the shortened list.
						liteOrm.delete((Object) messagesList.get(position));
						messagesList.remove(position);
						if (mAdapter != null)
							mAdapter.notifyDataSetChanged();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).create().show();
	}

	protected void deleteAllMessage() {
		LiteOrm liteOrm = LiteOrm.newSingleInstance(mContext,
				"figood_main.db");
		// Passes the whole list to the ORM's collection delete; the view is not refreshed here, so
		// the caller reloads afterwards.
		liteOrm.delete(messagesList);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("消息列表页面");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate, then drops the reference.
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
			mBroadcastReceiver = null;
		}
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; true is returned for every key, so no key reaches the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	class MessageListAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		public MessageListAdapter() {
			layoutInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return messagesList == null ? 0 : messagesList.size();
		}

		@Override
		public Object getItem(int position) {
			return messagesList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they shift when a row above is deleted.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are inflated once and then reused through the ViewHolder stored as the view's
			// tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = layoutInflater.inflate(
						R.layout.item_push_message, null);
				viewHolder.layout = (LinearLayout) convertView
						.findViewById(R.id.root);
				viewHolder.readFlag = (ImageView) convertView
						.findViewById(R.id.cart_read_flag);
				viewHolder.pushTimeTextView = (TextView) convertView
						.findViewById(R.id.tv_pushTime);
				viewHolder.contentTextView = (TextView) convertView
						.findViewById(R.id.tv_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// A read state of 0 shows the unread marker; any other value hides it.
			if (messagesList.get(position).getReadState() == 0) {
				viewHolder.readFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.readFlag.setVisibility(View.GONE);
			}
			viewHolder.pushTimeTextView.setText(messagesList.get(position)
					.getReceiveTime());
			viewHolder.contentTextView.setText(messagesList.get(position)
					.getContent());

			// Listeners are set again on each bind because a recycled row may now show a different
			// position.
			viewHolder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The read state is saved before the detail screen opens, so the marker is
					// gone when the list reloads on resume.
					messagesList.get(position).setReadState(1);
					LiteOrm.newSingleInstance(mContext, "figood_main.db")
							.update((Object) messagesList.get(position));

					Intent intent = new Intent(mContext,
							MessageDetailActivity.class);
					// The detail screen looks the message up again by this id.
					intent.putExtra("MessageId",
							messagesList.get(position).getMessageId());
					mContext.startActivity(intent);
				}
			});

			// The delete button is looked up on every bind rather than cached when the holder is
			// created.
			viewHolder.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete);
			viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDeleteMagDialog(position);
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView pushTimeTextView;
			TextView contentTextView;
			LinearLayout layout;
			ImageView readFlag;
			Button btn_delete;
		}

	}

}
