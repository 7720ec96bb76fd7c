package com.weldatra.open;

/**
 * Success is 1 and every error code is negative, so a positive code means initialization
 * succeeded.
 */
public class GPSDKInitResult {
	/**
	 * SDK初始化的结果
	 * <li>{@link #GPInitSuccess} 初始化成功
	 * <li>{@link #GPInitErrorCodeConfig} 配置错误</li>
	 * <li>{@link #GPInitErrorCodeNeedUpdate} 版本更新</li>
	 * <li>{@link #GPInitErrorCodeNet} 网络问题</li>
	 */
	public int mInitErrCode;
	/**
	 * 配置错误
	 * */
	public static final int GPInitErrorCodeConfig = -1;
	/**
	 * 版本更新
	 * */
	public static final int GPInitErrorCodeNeedUpdate = -2;
	/**
	 * 网络问题
	 * */
	public static final int GPInitErrorCodeNet = -3;
	/**
	 * 初始化成功
	 * */
	public static final int GPInitSuccess = 1;
}
