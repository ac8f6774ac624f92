/*
 * Carries the outcome of submitting an order: a success flag, the new order id, a message and the
 * total as text, each with a plain getter and setter and no checks. Until set, IsSuccess is false
 * and NewOrderId is 0.
 */
package com.norrinix.mall.flygood.entity.orders;

public class OrderSubmitResult {

	private boolean IsSuccess;
	private int NewOrderId;
	private String Message;
	private String Total;

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public int getNewOrderId() {
		return NewOrderId;
	}

	public void setNewOrderId(int newOrderId) {
		NewOrderId = newOrderId;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	@Override
	public String toString() {
		return "OrderSubmitResult [IsSuccess=" + IsSuccess + ", NewOrderId="
				+ NewOrderId + ", Message=" + Message + ", Total=" + Total
				+ "]";
	}

}
