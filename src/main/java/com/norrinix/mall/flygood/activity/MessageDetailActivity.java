/*
 * Shows the text of one stored push message. The id passed in the launching intent is looked up in
 * the local database, and the first matching record's content goes into the text view; if nothing
 * matches, a toast says so.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.PushMessageInfo;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;

import java.util.ArrayList;

public class MessageDetailActivity extends Activity {

	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_message_details);

		initTitleView();

		getIntentExtra();
	}

	private void initTitleView() {
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView_id);
		titleBarView.setTitleText("消息详情");
		titleBarView.setBackButVisibity(true);
	}

	private void getIntentExtra() {
		Bundle bundle = getIntent().getExtras();
		// Read as an int under the "MessageId" key, the same key the message list uses when a row
		// is tapped.
		int messgeId = bundle.getInt("MessageId");

		// Opens the same database name the message list uses, so both screens read the same
		// records.
		LiteOrm liteOrm = LiteOrm.newSingleInstance(mContext,
				"figood_main.db");
		QueryBuilder qb = new QueryBuilder(PushMessageInfo.class)
				.where(WhereBuilder.create().equals("MessageId", messgeId));
		// Only the first match is shown if several records share the id.
		ArrayList<PushMessageInfo> messages = liteOrm.query(qb);
		if (messages != null && messages.size() > 0) {
			PushMessageInfo messageInfo = messages.get(0);

			TextView textView = (TextView) findViewById(R.id.tv);
			textView.setText(messageInfo.getContent());
		} else {
			ShowDialogUtils.showShortShortToast(mContext, "不存在的消息");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("消息详情页面");
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("消息详情页面");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with addActivity in onCreate so the app-wide activity registry drops this screen.
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; true is returned for every key code, so no key press reaches
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

		}
		return true;
	}

}
