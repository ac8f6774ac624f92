/*
 * Holds the reply to a cart change as a list of Result entries, each pairing a product id with the
 * cart warnings text for it.
 */
package com.norrinix.mall.flygood.entity.shoppingcart;

import java.util.ArrayList;

//修改购物车时返回结果对应的JavaBean
public class CartUptateResult {
	private ArrayList<Result> Result;

	public ArrayList<Result> getResult() {
		return Result;
	}

	public void setResult(ArrayList<Result> result) {
		Result = result;
	}
	
	/**
	 * An inner, non-static class, so each Result is tied to an enclosing CartUptateResult
	 * instance.
	 */
	public class Result {
		private String ProdcutId ;
		private String CartWarnings ;
		
		public String getProdcutId() {
			return ProdcutId;
		}
		public void setProdcutId(String prodcutId) {
			ProdcutId = prodcutId;
		}
		public String getCartWarnings() {
			return CartWarnings;
		}
		public void setCartWarnings(String cartWarnings) {
			CartWarnings = cartWarnings;
		}
		@Override
		public String toString() {
			return "Result [ProdcutId=" + ProdcutId + ", CartWarnings="
					+ CartWarnings + "]";
		}
		
		
	}

	

}
