/*
 * Declares one callback that receives the row, the clicked child view, the position and a which
 * code.
 */
package com.norrinix.mall.flygood.utils;

import android.view.View;

/**
 *
 * 购物车 ListView item 点击事件
 *
 */

public interface CartListItemClick {

    void onClick(View clickedItem, View clickedView, int position, int which);
}
