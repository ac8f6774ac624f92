/*
 * Passes feedback conversation sync events on to the rest of the app. When developer replies
 * arrive, the last reply's text and the reply count are sent out as a broadcast. When a user reply
 * is sent, the reply list adapter is refreshed if one was supplied.
 */
package com.norrinix.mall.flygood.listeners;

import android.content.Context;
import android.content.Intent;

import com.norrinix.mall.flygood.adapters.ReplyListAdapter;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * 用户反馈 监听同步数据
 */
public class MyUserFeedBackSyncListener implements Conversation.SyncListener {
	private Context mContext;
	private ReplyListAdapter mAdapter;

	/**
	 * With no adapter, onSendUserReply does nothing.
	 */
	public MyUserFeedBackSyncListener(Context context) {
		this.mContext = context;
	}

	public MyUserFeedBackSyncListener(Context context, ReplyListAdapter adapter) {
		this.mContext = context;
		this.mAdapter = adapter;
	}

	@Override
	public void onReceiveDevReply(List<DevReply> devReplys) {
        if (devReplys==null||devReplys.size()==0) {
            return;
        }
		// Only the last element's text is sent; for three replies, size is 3 and the message is
		// the third reply's content.
		int size = devReplys.size();
		Intent intent = new Intent();
		intent.putExtra("message", devReplys.get(size - 1).getContent());
		intent.putExtra("size", size);
		intent.setAction("Umeng_User_FeedBack_Flag");
		// Receivers must register for the action set above to get these extras.
		mContext.sendBroadcast(intent);
	}

	@Override
	public void onSendUserReply(List<Reply> replyList) {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

}
