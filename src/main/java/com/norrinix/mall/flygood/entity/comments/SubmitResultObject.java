/*
 * Result of submitting reviews: a success flag plus the server's message.
 */
package com.norrinix.mall.flygood.entity.comments;

/**
 * 提交评论的返回结果
 */
public class SubmitResultObject {

	private boolean IsSuccess;
	private String Message;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
