/*
 * Declares one callback that receives the clicked view, its row, a tag, the position and a
 * ProductModelInList.
 */
package com.norrinix.mall.flygood.utils;

import android.view.View;

import com.norrinix.mall.flygood.entity.products.ProductModelInList;

/**
 * 搜索结果 ListView item 点击事件
 */
public interface ResultListItemClickHelp {

    void onClick(View v, View item, int tag, int position, ProductModelInList product);
}
