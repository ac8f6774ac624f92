/*
 * Holds the three string values of a verification-code HTTP response (code, SMS and postResult)
 * behind plain getters and setters, and joins them into one labelled string in toString.
 */
package com.norrinix.mall.flygood.entity.user;

/**
 * 校验码 http请求返回结果
 */
public class RegisterCodeHttpResp {
	private String code;
	private String SMS;
	private String postResult;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getSMS() {
		return SMS;
	}
	public void setSMS(String sMS) {
		SMS = sMS;
	}
	public String getPostResult() {
		return postResult;
	}
	public void setPostResult(String postResult) {
		this.postResult = postResult;
	}
	@Override
	public String toString() {
		return "RegisterCodelHttpResp [code=" + code + ", SMS=" + SMS
				+ ", postResult=" + postResult + "]";
	}
	
}
