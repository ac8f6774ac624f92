/*
 * Search keyword row stored through LiteOrm in the "search_history" table.
 */
package com.norrinix.mall.flygood.entity.products;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 * 搜索历史，保存在本地数据库
 */
@Table("search_history")
public class SearchHistory {

	/**
	 * The id is assigned by the database on insert because of AUTO_INCREMENT, so new entries leave
	 * it unset.
	 */
	@Column("id")
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	public long id;

	@Column("searchKey")
	private String searchKey;

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
}
