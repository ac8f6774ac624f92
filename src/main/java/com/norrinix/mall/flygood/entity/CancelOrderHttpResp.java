/*
 * Response body for order actions: IsSuccess tells whether the request succeeded and Message
 * carries the server's text.
 */
package com.norrinix.mall.flygood.entity;

/**
 * 取消订单、继续等待、确认收货等请求的返回结果
 */
public class CancelOrderHttpResp {

	/** true表示请求成功 false表示请求失败 */
	public boolean IsSuccess;
	private String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	@Override
	public String toString() {
		return "CancelOrderHttpResp [IsSuccess=" + IsSuccess + ", Message=" + Message + "]";
	}
}
