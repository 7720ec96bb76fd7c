package com.switfpass.pay.bean;

/**
 * Stand-in for the SwiftPass pay SDK's RequestMsg (not served): the request the SDK fills, only the
 * setters it calls.
 */
public class RequestMsg {

	private String tokenId;
	private String tradeType;
	private String appId;

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
