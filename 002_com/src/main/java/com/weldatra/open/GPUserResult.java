/*
 * Plain result bean handed to IGPUserObsv.onFinish. All fields start unset (0 and null), so a
 * result whose error code was never set reads 0, which is neither 1 nor -1.
 */
package com.weldatra.open;

/**
 * 登录结果: mErrCode 1 成功, -1 失败; the other values are set on success.
 */
public class GPUserResult {

	private int mErrCode;
	private String accountNo;
	private String account;
	/**
	 * sign, timeStamp and token are kept as text exactly as set; nothing here checks or builds the
	 * signature.
	 */
	private String sign;
	private String timeStamp;
	private String token;

	public int getmErrCode() {
		return mErrCode;
	}

	public void setmErrCode(int mErrCode) {
		this.mErrCode = mErrCode;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
