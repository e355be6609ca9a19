/*
 * Callback for network connection changes, given as an int type code.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.net;

public interface NetEvevt {
	/**
	 * 只通知网络连接状态
	 */
	 void onNetChange(int type);
}
