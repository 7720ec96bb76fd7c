/*
 * checkPlugin takes a context and does nothing with it.
 */
package com.weldatra.paysdk.bean.wx;

import android.content.Context;

public class PluginStub {
	public void checkPlugin(Context context){
	}
}
