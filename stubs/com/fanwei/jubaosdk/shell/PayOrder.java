/*
 * Keeps the seven order fields, each set through a setter that returns this for chaining. Only
 * payId can be read back, and toString prints all seven.
 */
package com.fanwei.jubaosdk.shell;

/**
 * Stand-in for the Jubao pay SDK's PayOrder (not served): the order the SDK fills before FWPay.pay,
 * only the members the SDK calls.
 */
public class PayOrder {

	private String appId;
	private String amount;
	private String goodsName;
	private String payId;
	private String playerId;
	private String channelId;
	private String remark;

	public PayOrder setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	public PayOrder setAmount(String amount) {
		this.amount = amount;
		return this;
	}

	public PayOrder setGoodsName(String goodsName) {
		this.goodsName = goodsName;
		return this;
	}

	public PayOrder setPayId(String payId) {
		this.payId = payId;
		return this;
	}

	public PayOrder setPlayerId(String playerId) {
		this.playerId = playerId;
		return this;
	}

	public PayOrder setChannelId(String channelId) {
		this.channelId = channelId;
		return this;
	}

	public PayOrder setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public String getPayId() {
		return payId;
	}

	@Override
	public String toString() {
		return "PayOrder{appId=" + appId + ", amount=" + amount + ", goodsName=" + goodsName + ", payId=" + payId
				+ ", playerId=" + playerId + ", channelId=" + channelId + ", remark=" + remark + "}";
	}
}
