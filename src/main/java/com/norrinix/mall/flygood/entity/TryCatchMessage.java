/*
 * Error body from the server; a non-empty Message means the request failed.
 */
package com.norrinix.mall.flygood.entity;

/**
 * 服务器返回的错误消息，Message 不为空表示请求失败
 */
public class TryCatchMessage {

	private String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
