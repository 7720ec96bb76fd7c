/*
 * Callback that receives the SDK initialization result code, one of GPSDKInitResult's constants.
 */
package com.weldatra.open;

public interface IGPSDKInitObsv {
	/**
	 * 在初始化SDK完成时触发，result为初始化的结果码
	 * 
	 * @see GPSDKInitResult
	 * */
	public void onInitFinish(int result);

}
