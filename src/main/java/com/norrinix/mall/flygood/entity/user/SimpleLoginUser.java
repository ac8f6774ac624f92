/*
 * Locally stored login user with id, email, user name and password.
 */
package com.norrinix.mall.flygood.entity.user;

/**
 * 登录后保存在本地的用户信息
 */
public class SimpleLoginUser {

	private int Id;
	private String Email;
	private String UserName;
	private String Password;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	@Override
	public String toString() {
		// Prints only Id, Email and UserName; Password is not included.
		return "SimpleLoginUser [Id=" + Id + ", Email=" + Email + ", UserName=" + UserName + "]";
	}
}
