/*
 * Keeps cart items, addresses and transport methods in static lists shared by the whole app, and
 * derives the cart total from the items.
 */
package com.norrinix.mall.flygood.entity.shoppingcart;

import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.entity.orders.TransportMethods;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CartGlobalStuff {
	// 购物车数据
	public  static ArrayList<ProductInCart> list;
	// 地址数据
	public static ArrayList<Address> addressList;
	// 运送方式
	public static ArrayList<TransportMethods> methodsList;
	// 计算总价
	public static float getTotalPrice() {
		// Each UnitPrice must hold ¥ followed by a number with optional commas; ¥1,299.50 with
		// quantity 2 adds 2599.0.
		float totalPrice = 0;
		for (int i = 0; i < list.size(); i++) {
			ProductInCart bean = list.get(i);
			String activePrice = bean.getUnitPrice().split("¥")[1]
					.replace(",", "");
			float instanceTotalPrice = Float.parseFloat(activePrice)
					* bean.getQuantity();
			totalPrice += instanceTotalPrice;
			// The running total is rounded to three decimals after each item through BigDecimal,
			// then turned back into a float.
			BigDecimal big = new BigDecimal(totalPrice);
			totalPrice = big.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
		}
		return totalPrice;
	};
	// 重新排列addressList
	public static void reOrderAdressList(int selectedPos) {
		// Moves the chosen address to the end; [A,B,C] with selectedPos 0 becomes [B,C,A].
		Address address = addressList.get(selectedPos);
		addressList.remove(selectedPos);
		addressList.add(address);
	}
}
