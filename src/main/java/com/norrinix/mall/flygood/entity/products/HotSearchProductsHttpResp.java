/*
 * One hot search keyword returned by the server.
 */
package com.norrinix.mall.flygood.entity.products;

/**
 * 热门搜索词
 */
public class HotSearchProductsHttpResp {

	private String Keyword;

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
}
