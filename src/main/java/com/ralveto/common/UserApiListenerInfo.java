package com.ralveto.common;

/**
 * Callback for account events; the adapter calls onLogout when the user is logged out.
 */
public class UserApiListenerInfo {

	// 退出登陆
	public void onLogout(Object data) {
	}
}
