/*
 * Handles JPush custom messages and notifications for a logged-in user. The JSON extras are parsed
 * into JPushExtraEntity and a message id. A PushMessageInfo is built, marked unread and saved with
 * LiteOrm under the current user name. A notification box is then shown, a broadcast tells message
 * lists to refresh, and the order fields go to ShowDialogService.
 */
package com.norrinix.mall.flygood.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.norrinix.mall.flygood.entity.JPushExtraEntity;
import com.norrinix.mall.flygood.entity.PushMessageInfo;
import com.norrinix.mall.flygood.services.ShowDialogService;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;

import indi.amazing.kit.utils.DateUtils;
import indi.amazing.kit.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收极光推送的自定义消息和通知：保存为登录用户的消息，显示通知，通知消息列表刷新，并交给 ShowDialogService 处理订单状态
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String extras = bundle == null ? null : bundle.getString(JPushInterface.EXTRA_EXTRA);
		// Messages without extras, or received while nobody is logged in, are dropped without
		// being stored.
		if (TextUtils.isEmpty(extras) || !UserLoginHelper.isUserLogined(context)) {
			return;
		}
		JPushExtraEntity entity;
		int messageId;
		// The extras are parsed twice: Gson for the entity fields and JSONObject for the message
		// id. optInt gives 0 when the id key is missing.
		try {
			entity = new Gson().fromJson(extras, JPushExtraEntity.class);
			messageId = new JSONObject(extras).optInt(PushMessageInfo.MESSAGE_ID);
		} catch (RuntimeException | JSONException e) {
			LogUtils.e("推送消息无法解析: " + extras);
			return;
		}
		// Notifications and custom messages keep their title and text under different extras, so
		// this flag picks the right pair.
		boolean isNotification = JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction());

		PushMessageInfo info = new PushMessageInfo();
		info.setUserName(UserLoginHelper.getSimpleLoginUser(context).getUserName());
		info.setMessageId(messageId);
		info.setMessageTypeId(entity.getMessageTypeId());
		info.setTitle(bundle.getString(isNotification ? JPushInterface.EXTRA_NOTIFICATION_TITLE : JPushInterface.EXTRA_TITLE));
		info.setContent(bundle.getString(isNotification ? JPushInterface.EXTRA_ALERT : JPushInterface.EXTRA_MESSAGE));
		info.setUrl(entity.getUrl());
		info.setActivity(entity.getActivity());
		info.setOrderId(entity.getOrderId());
		info.setOrderTime(entity.getOrderTime());
		info.setOrderState(entity.getOrderState());
		info.setOrderMoney(entity.getOrderMoney());
		info.setOrderUrl(entity.getOrderUrl());
		info.setReadState(PushMessageInfo.MESSAGE_READ_STATUS_UNREAD);
		// Uses the payload's time when present, otherwise the current time formatted by DateUtils.
		info.setReceiveTime(!TextUtils.isEmpty(entity.getReceiveTime()) ? entity.getReceiveTime()
				: DateUtils.dateFormat(System.currentTimeMillis(), null));
		info.setRemark(entity.getRemark());
		// Saved before the refresh broadcast, so a list that reloads on that broadcast already
		// finds the new row.
		LiteOrm.newSingleInstance(context, Constants.DATABASE_NAME).save(info);

		ShowDialogUtils.showNotificationMessgeBox(context, info);
		context.sendBroadcast(new Intent(Constants.UMENG_PUSH_MESSAGE_FLAG));

		Intent dialogIntent = new Intent(context, ShowDialogService.class);
		dialogIntent.putExtra("MessageTypeId", entity.getMessageTypeId());
		dialogIntent.putExtra("OrderId", entity.getOrderId());
		// A null flag in the payload becomes false here.
		dialogIntent.putExtra("IsContinueToWait", Boolean.TRUE.equals(entity.getIsContinueToWait()));
		dialogIntent.putExtra("UserName", entity.getUserName());
		dialogIntent.putExtra("OrderTime", entity.getOrderTime());
		dialogIntent.putExtra("OrderState", entity.getOrderState());
		dialogIntent.putExtra("OrderMoney", entity.getOrderMoney());
		dialogIntent.putExtra("OrderUrl", entity.getOrderUrl());
		context.startService(dialogIntent);
	}
}
