package com.weldatra.open;

/**
 * Gets a GPExitResult code when the exit dialog, logout or the personal centre's exit finishes.
 */
public interface IGPExitObsv {
	/**
	 * @see GPExitResult
	 */
	public void onExitFinish(GPExitResult result);

}
