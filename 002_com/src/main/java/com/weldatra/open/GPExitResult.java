/*
 * Result passed to exit and log-off observers; every code is a negative constant.
 */
package com.weldatra.open;

/**
 * 
 * 退出游戏回调类
 * 
 */
public class GPExitResult
{

	/**
	 * 返回代码定义
	 * 
	 */
	public static final int GPSDKExitResultCodeError = -1;
	/*
	 * 退出游戏
	 */
	public static final int GPSDKExitResultCodeExitGame = -2;
	/*
	 * 关闭窗口
	 */
	public static final int GPSDKExitResultCodeCloseWindow = -3;
	
	/**
	 * 个人信息页返回代码定义
	 */
	public static final int GPSDKResultCodeOfPersonInfo = -4;
	
	
	/**注销成功**/
	public static final int GPSDKResultCodeOfLogOffSucc=-5;
	
	/**注销失败**/
	public static final int GPSDKResultCodeOfLogOffFail=-6;
	
	
	/**
	 * Holds one of the codes above; it is 0 until set.
	 */
	public int mResultCode;
}
