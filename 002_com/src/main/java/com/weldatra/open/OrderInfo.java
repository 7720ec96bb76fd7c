/*
 * Plain bean with no checks: amount is an int in fen, so 6 yuan is set as 600, and the strings
 * stay null until set.
 */
package com.weldatra.open;

/**
 * 订单信息, built by the game: the amount is in fen.
 */
public class OrderInfo {

	private String productName;
	private String productDesc;
	private String extendInfo;
	/**
	 * As an int, the amount can be at most 2,147,483,647 fen.
	 */
	private int amount;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(String extendInfo) {
		this.extendInfo = extendInfo;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
