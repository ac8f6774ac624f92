/*
 * Shows a feedback conversation. Each reply becomes a row whose layout gravity and background
 * colour depend on whether it is a developer reply (left) or a user reply (right), with its time
 * formatted as "yyyy-MM-dd HH:mm".
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import indi.amazing.kit.utils.DateUtils;

/**
 * 用户反馈对话列表：开发者的回复靠左，用户的反馈靠右
 */
public class ReplyListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Conversation mConversation;

	public ReplyListAdapter(Context context, Conversation conversation) {
		mConversation = conversation;
		layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// The conversation must not be null. The reply list is read again on every call, so
		// replies added later show up after notifyDataSetChanged.
		return mConversation.getReplyList().size();
	}

	public Object getItem(int position) {
		return mConversation.getReplyList().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.umeng_fb_list_item, null);
		}
		Reply reply = mConversation.getReplyList().get(position);
		// Any Reply that is not a DevReply is treated as the user's own message.
		boolean isDevReply = reply instanceof DevReply;
		((LinearLayout) convertView).setGravity(isDevReply ? Gravity.LEFT : Gravity.RIGHT);
		TextView content = (TextView) convertView.findViewById(R.id.umeng_fb_reply_content);
		content.setText(reply.getContent());
		content.setBackgroundResource(isDevReply ? R.color.reply_dev_bg : R.color.reply_user_bg);
		((TextView) convertView.findViewById(R.id.umeng_fb_reply_date))
				.setText(DateUtils.dateFormat(reply.getCreatedAt(), "yyyy-MM-dd HH:mm"));
		return convertView;
	}
}
