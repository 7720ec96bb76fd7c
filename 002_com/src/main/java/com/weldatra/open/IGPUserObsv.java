package com.weldatra.open;

/**
 * Gets the login result (GPUserResult) when the SDK's login or registration finishes.
 */
public interface IGPUserObsv {
	/**
	 * 登录完成时触发，mErrCode 为 1 表示成功，-1 表示失败
	 */
	public void onFinish(GPUserResult result);

}
